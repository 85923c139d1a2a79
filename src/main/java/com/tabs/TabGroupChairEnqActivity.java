/*
 * Runs the base TabGroupActivity setup first and then starts ChairEnqActivity as the group's
 * child, registered under the id "ChairEnqActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.ChairEnqActivity;

/**
 * the tab group whose first screen is ChairEnqActivity
 */
public class TabGroupChairEnqActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ChairEnqActivity", new Intent(this, ChairEnqActivity.class));
	}
}
