/*
 * Builds a list screen inside a TabGroupActivity. onCreate sets the header to Syllabus, hides the
 * class header, and wires the back arrow to the parent's backPressed. It also gets the current
 * user's database helper through the Globals application object. The list shows SyllabusAdapter
 * rows from lsd when it holds items, and otherwise one disabled message row; tapping a row starts
 * GrowthChartNative as a child of the parent group.
 */
package com.zenviren.edify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusDetails;

import java.util.List;

public class GrowthCharts extends BaseActivity {

	TextView header_tv,sylabusClassHeader;
	ListView sylbuslist;
	ImageView backarrow;
	List<SyllabusDetails> lsd;
	DataBaseHelper dbhelper;
	Globals globals;
	public Context context;
	String userid=null;

	public static final String months[] = { "Janaury", "February", "March",
			"April", "May", "June", "July", "August", "September" };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.syllabus);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Syllabus");
		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getParent() must be a TabGroupActivity, or this cast throws ClassCastException.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		globals = ((Globals) getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		userid = globals.getUserId_2();

		
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		// A null list and an empty list both take the else branch, so the screen never shows a
		// blank list.
		if (lsd != null && lsd.size() > 0) {
			SyllabusAdapter adapter = new SyllabusAdapter(
					GrowthCharts.this, R.layout.sylbuslist, lsd);
			sylbuslist.setAdapter(adapter);
		} else {
			String[] values = new String[] { "No GrowthCharts found at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);

			sylbuslist.setAdapter(adapter);
			// Disabling the list keeps taps on the message row from reaching the click listener
			// below.
			sylbuslist.setEnabled(false);
		}
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id_) {
				Intent igrade = new Intent(getParent(),
						GrowthChartNative.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"StudentProfile", igrade);
			}
		});
	}

	/**
	 * Left empty so the hardware back key does nothing here; going back is done through the back
	 * arrow.
	 */
	@Override
	public void onBackPressed() {
	}

	}
