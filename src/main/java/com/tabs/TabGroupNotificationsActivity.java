/*
 * Runs the base TabGroupActivity setup first and then starts NotificationsActivity as the group's
 * child, registered under the string id "NotificationsActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.NotificationsActivity;

/**
 * the tab group whose first screen is NotificationsActivity
 */
public class TabGroupNotificationsActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("NotificationsActivity", new Intent(this, NotificationsActivity.class));
	}
}
