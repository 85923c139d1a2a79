/*
 * Runs the base TabGroupActivity setup first and then starts ChairAboutActivity as the group's
 * child, registered under the string id "ChairAboutActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.ChairAboutActivity;

/**
 * the tab group whose first screen is ChairAboutActivity
 */
public class TabGroupChairAboutActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ChairAboutActivity", new Intent(this, ChairAboutActivity.class));
	}
}
