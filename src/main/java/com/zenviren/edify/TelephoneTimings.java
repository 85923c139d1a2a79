/*
 * Shows one telephone timing. It joins telephone_timings to weekdays, takes only the first
 * returned weekday/timing pair, and fills the day and time labels from it. If there are no rows,
 * the labels keep their layout text.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TelephoneTimings extends Activity {

	TextView on;
	ImageView backarrow;
	TextView header_tv;
	ListView eventlist;
	TextView day;
	TextView onTime;
	TextView dayTime;
	DataBaseHelper dbHelper;
	Globals globals;
	ImageView topImage;

	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telephonetimings);
		
		globals = (Globals) getApplication();
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		on = (TextView) findViewById(R.id.telephoneOn);
		onTime = (TextView) findViewById(R.id.telephonetime);
		day = (TextView) findViewById(R.id.telephoneday);
		dayTime = (TextView) findViewById(R.id.telephonedaytxt);
		header_tv.setText("Telephone Timings");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow relies on this screen being hosted inside a TabGroupActivity.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		
		dbHelper = DataBaseHelper.getDBHelper(getApplicationContext(), globals.getUserId_2());
		
		
		
		// This is a plain join with no ORDER BY, so which row comes first depends on the order the
		// database returns.
		String query = "SELECT WS.weekday, TT.timing "
				+ "FROM telephone_timings TT, weekdays WS "
				+ "WHERE TT.weekday_id = WS.id ";
		
		ArrayList<HashMap<String,String>> telephoneTimings = dbHelper.getTelephoneTimings(query);		
		
		// Returning early with no rows avoids calling get(0) on an empty list.
		if(telephoneTimings.size() == 0) {
			return;
		}
		// The values are read under the keys "weekday" and "timing", the column names the query
		// selects.
		HashMap<String, String> hashMap = telephoneTimings.get(0);
		String weekday = hashMap.get("weekday");
		String timing = hashMap.get("timing");
		
		on.setText("Time : ");
		onTime.setText(timing);
		day.setText("Day : ");
		dayTime.setText(weekday);		

	}

}
