/*
 * Runs the base TabGroupActivity setup first and then starts AboutActivity as the group's child,
 * registered under the string id "AboutActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.AboutActivity;

/**
 * the tab group whose first screen is AboutActivity
 */
public class TabAboutActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("AboutActivity", new Intent(this, AboutActivity.class));
	}
}
