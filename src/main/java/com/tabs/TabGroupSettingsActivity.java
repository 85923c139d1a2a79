/*
 * Runs the base TabGroupActivity setup first and then starts SettingsActivity as the group's
 * child, registered under the string id "SettingsActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.SettingsActivity;

/**
 * the tab group whose first screen is SettingsActivity
 */
public class TabGroupSettingsActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("SettingsActivity", new Intent(this, SettingsActivity.class));
	}
}
