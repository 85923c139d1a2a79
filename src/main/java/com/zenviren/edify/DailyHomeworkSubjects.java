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
 * The student's daily homework of the stored sync date, with subject, teacher and comment. Given
 * "dailyData" (a subject row of DiaryList), only that subject's homework is listed; without it, a
 * History button opens the homework history. A tap opens HistoryDailyDetails.
 */
public class DailyHomeworkSubjects extends BaseActivity {
	TextView header_tv;
	ListView diarylist;
	ImageView backarrow;
	List<DiaryRowItem> lsd;
	DataBaseHelper dbhelper;
	String class_id;
	Globals globals;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		globals = (Globals) getApplication();
		Bundle extras = getIntent().getExtras();
		// class_id is the class_subject_maps id of the subject picked in DiaryList.
		if (extras != null && extras.getSerializable("dailyData") != null) {
			DiaryRowItem data = (DiaryRowItem) extras.getSerializable("dailyData");
			class_id = data.getClass_subject_mapsid();
		}
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Daily Homework");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		// Opened from the Diary grid (no subject), it also leads to the homework history, as
		// DiaryList's History button does.
		if (class_id == null) {
			TextView history = (TextView) findViewById(R.id.iv_home1);
			history.setText("History");
			history.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getParent(), DailyHomeDateSubjects.class);
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
				}
			});
		}

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Only the date part of the sync timestamp is compared, as in DiaryList.
		String scDate = dbhelper.getSyncDateFromDb();
		// Read by position: teacher name 0, comment 2, date 3, subject 5. Without a subject, ?3 is
		// empty and every subject is listed.
		String query = "SELECT (SELECT user_name FROM users WHERE users.id = DH.created_by) AS userName, DH.id, "
				+ "DH.teacher_comments, DH.created_date, DH.created_by, SUB.subject_name FROM students "
				+ "INNER JOIN class_subject_maps CSM ON students.class_section_map_id = CSM.class_section_map_id "
				+ "INNER JOIN subjects SUB ON CSM.subject_id = SUB.id "
				+ "INNER JOIN daily_home_works DH ON DH.class_subject_map_id = CSM.id "
				+ "WHERE students.user_id = ?1 AND DATE(DH.modified_date) = DATE(?2) AND (?3 = '' OR CSM.id = ?3)"
				+ " ORDER BY DH.created_date DESC LIMIT 20";
		lsd = dbhelper.getDailysubjectsNew(query, globals.getUserId_2(), scDate.split(" ")[0], class_id == null ? "" : class_id);

		diarylist = (ListView) findViewById(R.id.diarylist);
		if (lsd.size() > 0) {
			diarylist.setAdapter(new DairyListAdapterNew(this, R.layout.diary_list, lsd));
		} else {
			String[] values = new String[] { "No Daily Assignments were found" };
			diarylist.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values));
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				DiaryRowItem row = lsd.get(position);
				// HistoryDailyDetails shows this field as the teacher's name.
				row.setClass_subject_mapsid(row.getTeachername());
				Intent i = new Intent(getParent(), HistoryDailyDetails.class);
				i.putExtra("notificationData", row);
				((TabGroupActivity) getParent()).startChildActivity("DailyDetails", i);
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
