/*
 * Runs the base TabGroupActivity setup first and then starts DiaryActivity as the group's child,
 * registered under the string id "DiaryActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.DiaryActivity;

/**
 * the tab group whose first screen is DiaryActivity
 */
public class TabGroupDiaryActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("DiaryActivity", new Intent(this, DiaryActivity.class));
	}
}
