/*
 * Runs the base TabGroupActivity setup first and then starts EventsActivity as the group's child,
 * registered under the string id "EventsActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.EventsActivity;

/**
 * the tab group whose first screen is EventsActivity
 */
public class TabGroupEventsActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("EventsActivity", new Intent(this, EventsActivity.class));
	}
}
