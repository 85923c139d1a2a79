/*
 * Runs the base TabGroupActivity setup first and then starts ChairAdmiActivity as the group's
 * child, registered under the string id "ChairAdmiActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.ChairAdmiActivity;

/**
 * the tab group whose first screen is ChairAdmiActivity
 */
public class TabGroupChairAdmiActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ChairAdmiActivity", new Intent(this, ChairAdmiActivity.class));
	}
}
