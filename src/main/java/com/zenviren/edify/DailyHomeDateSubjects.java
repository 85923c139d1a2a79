/*
 * Builds the student's homework history list from one SQL query: the user id from Globals both
 * selects the DataBaseHelper and is bound as the query's only parameter. DISTINCT on the date
 * keeps one row per day, however many subjects or homeworks that day had. Rows show through
 * DiaryAdapter, and a tap pushes the next screen into the parent TabGroupActivity.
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

import java.util.List;

/**
 * Homework history: the dates, newest first, on which the student's class got daily homework. A
 * date opens HistoryDatesHomework, the subjects of that date.
 */
public class DailyHomeDateSubjects extends BaseActivity {
	TextView header_tv;
	ListView diarylist;
	ImageView backarrow;
	List<DiaryRowItem> lsd;
	DataBaseHelper dbhelper;
	Globals globals;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Homework History");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// The date goes into each row's title; HistoryDatesHomework matches it with
		// DATE(daily_home_works.modified_date).
		lsd = dbhelper.getStudentDates("SELECT DISTINCT DATE(daily_home_works.modified_date) AS homework_date FROM students "
				+ "INNER JOIN class_subject_maps ON students.class_section_map_id = class_subject_maps.class_section_map_id "
				+ "INNER JOIN daily_home_works ON daily_home_works.class_subject_map_id = class_subject_maps.id "
				+ "WHERE students.user_id = ? ORDER BY homework_date DESC", globals.getUserId_2());

		diarylist = (ListView) findViewById(R.id.diarylist);
		// The placeholder list is disabled so the click listener never reads lsd while it is
		// empty.
		if (lsd.size() > 0) {
			diarylist.setAdapter(new DiaryAdapter(this, R.layout.diary_list, lsd));
		} else {
			String[] values = new String[] { "No Homeworks were found" };
			diarylist.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values));
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Each tap sends the row position as "id" and the DATE() string from the row title
				// as "text".
				Intent i = new Intent(getParent(), HistoryDatesHomework.class);
				i.putExtra("id", position);
				i.putExtra("text", lsd.get(position).getCircularTitle());
				((TabGroupActivity) getParent()).startChildActivity("HistoryDatesHomework", i);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		});
	}

	/**
	 * The back key is ignored; the back arrow hands back navigation to the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
