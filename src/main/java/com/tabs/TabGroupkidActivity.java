/*
 * Runs the base TabGroupActivity setup first and then starts MyKidActivity as the group's child,
 * registered under the string id "MyKidActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.MyKidActivity;

/**
 * the tab group whose first screen is MyKidActivity
 */
public class TabGroupkidActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("MyKidActivity", new Intent(this, MyKidActivity.class));
	}
}
