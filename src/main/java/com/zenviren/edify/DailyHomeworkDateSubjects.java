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
 * One subject's daily homework on the history date kept in Globals by HistoryDatesHomework. The
 * subject row ("dailyData") holds the class_subject_maps id in its date field and the subject
 * name in its title. A tap opens HistoryDailyDetails.
 */
public class DailyHomeworkDateSubjects extends BaseActivity {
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
		DiaryRowItem data = (DiaryRowItem) getIntent().getExtras().getSerializable("dailyData");
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(data.getCircularTitle());
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Read by position: teacher name 0 ("Edify Admin" when none), comment 1, date 2.
		lsd = dbhelper.getTeaDailysubjects("SELECT (SELECT user_name FROM users WHERE users.id = daily_home_works.created_by), "
				+ "daily_home_works.teacher_comments, daily_home_works.created_date FROM daily_home_works "
				+ "WHERE daily_home_works.class_subject_map_id = ? AND DATE(daily_home_works.modified_date) = DATE(?)"
				+ " ORDER BY daily_home_works.created_date DESC", data.getDate(), globals.getHomesyncdate());

		diarylist = (ListView) findViewById(R.id.diarylist);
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
				Intent i = new Intent(getParent(), HistoryDailyDetails.class);
				i.putExtra("notificationData", lsd.get(position));
				((TabGroupActivity) getParent()).startChildActivity("HistoryDailyDetails", i);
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
