/*
 * Runs the base TabGroupActivity setup first and then starts ChairFeeActivity as the group's
 * child, registered under the id "ChairFeeActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.ChairFeeActivity;

/**
 * the tab group whose first screen is ChairFeeActivity
 */
public class TabGroupChairFeeActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ChairFeeActivity", new Intent(this, ChairFeeActivity.class));
	}
}
