/*
 * Runs the base TabGroupActivity setup first and then starts ChairAtteActivity as the group's
 * child, registered under the string id "ChairAtteActivity".
 */
package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.ChairAtteActivity;

/**
 * the tab group whose first screen is ChairAtteActivity
 */
public class TabGroupChairAtteActivity extends TabGroupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ChairAtteActivity", new Intent(this, ChairAtteActivity.class));
	}
}
