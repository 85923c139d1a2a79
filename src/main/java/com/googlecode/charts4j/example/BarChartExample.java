/*
 * Turns the "graphname" extra into one of five chart screens. onCreate shows a "Charts" header and
 * a back arrow that hands navigation back to the parent TabGroupActivity, then looks the name up
 * in CHARTS. On a hit it posts a task that starts the chart screen in the parent group. A name
 * that is missing or unknown leaves this screen showing only its header.
 */
package com.googlecode.charts4j.example;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.chairman.AdmissionsGraphOne;
import com.zenviren.edify.chairman.FeeCollectionByLocation;
import com.zenviren.edify.chairman.FeeGraphsFour;
import com.zenviren.edify.chairman.FeeGraphsOne;
import com.zenviren.edify.chairman.FeeGraphsTwo;

import java.util.HashMap;

/**
 * the chart named by the extra "graphname": the chart screen that draws it
 * takes this screen's place in the tab group
 */
public class BarChartExample extends BaseActivity {

	/**
	 * Keys are the "graphname" values callers send; a lookup of any other name, or of null,
	 * returns null.
	 */
	static final HashMap<String, Class<?>> CHARTS = new HashMap<String, Class<?>>();
	static {
		CHARTS.put("daily_fee_collection", FeeGraphsOne.class);
		CHARTS.put("latest_fee_collection", FeeGraphsTwo.class);
		CHARTS.put("fee_collection_location", FeeCollectionByLocation.class);
		CHARTS.put("total_fee_collection_location", FeeGraphsFour.class);
		CHARTS.put("daily_admissions", AdmissionsGraphOne.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schoolprofile);
		((TextView) findViewById(R.id.header_tv)).setText("Charts");
		findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		final Class<?> chart = CHARTS.get(getIntent().getStringExtra("graphname"));
		if (chart != null) {
			// The Handler posts to this thread's looper, so the switch runs only after onCreate
			// has returned.
			new Handler().post(new Runnable() {
				public void run() {
					// The id the parent's LocalActivityManager reports as current is reused, and
					// new Intent(getIntent()) keeps every extra, graphname included.
					String id = ((ActivityGroup) getParent())
							.getLocalActivityManager().getCurrentId();
					((TabGroupActivity) getParent()).startChildActivity(id,
							new Intent(getIntent()).setClass(getParent(), chart));
				}
			});
		}
	}
}
