/*
 * Lists the subjects that had daily homework on one date for the current user, then opens the one
 * chosen. onCreate takes the date from the text extra and saves it through
 * Globals.setHomesyncdate. It then runs a SQL query through DataBaseHelper.getDailyDates that
 * joins students, class_subject_maps, subjects and daily_home_works. The results fill a
 * DiaryAdapter, or a single disabled message row when nothing matches; a tap passes the row's
 * DiaryRowItem to DailyHomeworkDateSubjects under dailyData.
 */
package com.zenviren.edify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class HistoryDatesHomework extends BaseActivity {

	TextView header_tv, sylabusClassHeader;
	ListView diarylist;
	ImageView backarrow;
	List<DiaryRowItem> lsd;
	DataBaseHelper dbhelper;
	Globals globals;
	DiaryAdapter adapter;
	String class_id;

	int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		System.out.println("teacher classes list");
		globals = ((Globals) getApplication());
		// getExtras() must not be null, and a missing id reads as 0.
		id = getIntent().getExtras().getInt("id");
		System.out.println("id from gridview" + id);

		final String title = (String) getIntent().getExtras().getSerializable(
				"text");
		System.out.println("titletxt ::: " + title);

		globals.setHomesyncdate(title);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Homework Subjects");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// The date is embedded in a quoted SQL literal, so quotes are escaped
		String safeTitle = title == null ? null : title.replace("'", "''");

		lsd = dbhelper
				.getDailyDates("SELECT DISTINCT class_subject_maps.id,subjects.subject_name "
						+ "FROM students "
						+ "INNER JOIN class_subject_maps "
						+ "ON students.class_section_map_id = class_subject_maps.class_section_map_id "
						+ "INNER JOIN subjects "
						+ "ON class_subject_maps.subject_id = subjects.id "
						+ "INNER JOIN daily_home_works "
						+ "ON daily_home_works.class_subject_map_id = class_subject_maps.id  "
						+ "WHERE students.user_id = "
						+ globals.getUserId_2()
						+ " and DATE(daily_home_works.modified_date) = DATE('"
						+ safeTitle + "')");
		// The size check assumes getDailyDates returns a list rather than null.
		if (lsd.size() > 0) {

			adapter = new DiaryAdapter(HistoryDatesHomework.this,
					R.layout.diary_list, lsd);

			diarylist = (ListView) findViewById(R.id.diarylist);
			diarylist.setAdapter(adapter);

		} else {
			String[] values = new String[] { "No Homework Subjects were found" };
			diarylist = (ListView) findViewById(R.id.diarylist);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);

			diarylist.setAdapter(adapter);
			diarylist.setEnabled(false);
		}
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Reachable only when lsd has rows, because the empty case disables the list;
				// otherwise lsd.get would throw for position 0.
				DiaryRowItem rowdata = lsd.get(position);
				Intent i = new Intent(getParent(),
						DailyHomeworkDateSubjects.class);
				i.putExtra("dailyData", rowdata);

				((TabGroupActivity) getParent()).startChildActivity(
						"DailyDetails", i);

				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);

			}
		});
	}

	/**
	 * Copies in to out in 1024-byte chunks until read returns -1. Neither stream is flushed or
	 * closed here, so the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public void onBackPressed() {
	}

}
