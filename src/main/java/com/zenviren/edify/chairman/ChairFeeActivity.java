/*
 * Shows the chairman's fee-collection menu: five tiles under a "Fee Collection" header, each
 * opening the same BarChartExample screen. onCreate loads the bitmaps through Globals and attaches
 * a position-based click listener. That listener builds an intent carrying a different "graphname"
 * string per tile, plus the tile position. The intent is pushed into the enclosing
 * TabGroupActivity.
 */
package com.zenviren.edify.chairman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.charts4j.example.BarChartExample;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairFeeActivity extends BaseActivity {

	DataBaseHelper dbhelper;
	TextView header_tv;
	Globals globals;
	NewsLetterAdapter adapter;
	List<SchoolProfilDetails> rowItems;
	ListView portionList;
	String newletterlink;
	String resultlink;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Fee Collection");
		globals = (Globals) getApplication();
		// The database helper is looked up for the user id returned by Globals.getUserId_2.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		GridView gridview = (GridView) findViewById(R.id.aboutgrid_view);
		// Five tiles; array index matches grid position, so the image at index 2 belongs to the
		// tile whose click sends "fee_collection_location".
		Bitmap[] mThumbIds = new Bitmap[5];
		mThumbIds[0] = globals
				.getImage("chairmangridImages/tab3/daily_collection.png");
		mThumbIds[1] = globals
				.getImage("chairmangridImages/tab3/latest_collection.png");
		mThumbIds[2] = globals
				.getImage("chairmangridImages/tab3/location_collection.png");
		mThumbIds[3] = globals
				.getImage("chairmangridImages/tab3/total_collection.png");
		mThumbIds[4] = globals
				.getImage("chairmangridImages/tab3/comparision.png");
		gridview.setAdapter(new ChairImageAdapter(this, mThumbIds, globals));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				switch (position) {
				case 0:
					// All five branches target BarChartExample; only the "graphname" value and the
					// position differ between them.
					Intent rIntent1 = new Intent(getParent(),
							BarChartExample.class);
					// Tile 0 maps to "daily_fee_collection"; tiles 1 to 4 send latest, location,
					// total-by-location and comparison names.
					rIntent1.putExtra("graphname", "daily_fee_collection");
					rIntent1.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", rIntent1);

					break;
				case 1:
					Intent rIntent2 = new Intent(getParent(),
							BarChartExample.class);
					rIntent2.putExtra("graphname", "latest_fee_collection");
					rIntent2.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", rIntent2);

					break;

				case 2:
					Intent rIntent3 = new Intent(getParent(),
							BarChartExample.class);
					rIntent3.putExtra("graphname", "fee_collection_location");
					rIntent3.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", rIntent3);

					break;

				case 3:
					Intent rIntent5 = new Intent(getParent(),
							BarChartExample.class);
					rIntent5.putExtra("graphname",
							"total_fee_collection_location");
					rIntent5.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", rIntent5);

					break;

				case 4:
					Intent rIntent4 = new Intent(getParent(),
							BarChartExample.class);
					rIntent4.putExtra("graphname", "fee_collection_comparision");
					rIntent4.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", rIntent4);

					break;

				}

			}

		});
	}

	/**
	 * Copies in 1024-byte reads until -1, writing exactly the count read; 3000 bytes become writes
	 * of 1024, 1024 and 952. Closing the streams is left to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Back is swallowed: super is not called, so this screen is not finished.
	 */
	@Override
	public void onBackPressed() {

	}

}
