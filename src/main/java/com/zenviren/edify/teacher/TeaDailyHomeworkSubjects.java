/*
 * Shows one class section's daily homework entries dated on the day of the last sync. onCreate
 * reads the class section map id from the intent extras and takes the sync date from the per-user
 * database. It then runs one SQL query through DataBaseHelper and binds the DiaryRowItem results
 * to the list, or a one-line disabled message when nothing matches. Leaving goes through the back
 * arrow, which hands control to the parent TabGroupActivity.
 */
package com.zenviren.edify.teacher;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DairyListAdapterNew;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeaDailyHomeworkSubjects extends BaseActivity {
	TextView header_tv,sylabusClassHeader;
	ListView diarylist;
	ImageView backarrow;
	List<DiaryRowItem> lsd;
	DairyListAdapterNew adapter;
	DataBaseHelper dbhelper;
	String id,class_id;
	Globals globals;

	@Override
	protected void onPause() {
		super.onPause();
		// Marks on the shared Globals application object that the app is paused.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		System.out.println("teacher classes list");
		globals = (Globals) getApplication();
		// The launching intent must carry extras, because getExtras() is used here unchecked. A
		// missing id key gives null, which the query turns into SQL NULL.
		id = (String) getIntent().getExtras().getString("id");
		System.out.println("id from gridview::::" + id);
		 Bundle extras = this.getIntent().getExtras();
         if ((null != extras) && (extras.containsKey("dailyData"))) {
             DiaryRowItem data = (DiaryRowItem) extras.getSerializable("dailyData");
              class_id = data.getClass_subject_mapsid();
             System.out.println("class id"+class_id);
         }
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Daily Homework");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
// Getting Daily Home work details from db based on condition
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		String scDate = dbhelper.getSyncDateFromDb();
		
		// Values are quoted with sqlEscapeString before concatenation. A null id compares with
		// NULL, which is never true, so no rows come back. Only the sync date text before the
		// first space is kept, and scDate must not be null. DATE() on both sides compares calendar
		// days. GROUP BY DH.id gives one row per homework, newest first, at most 20.
		String query ="SELECT DISTINCT (SELECT user_name FROM users "+
			" WHERE users.id = DH.created_by ) AS userName, "+
			" SUB.subject_name, DH.teacher_comments, DH.created_date,DH.created_by  "+
			" FROM daily_home_works DH, subjects SUB, class_section_maps CSECM, users U "+
			" INNER JOIN class_subject_maps CSM ON DH.class_subject_map_id = CSM.id" +
			" AND SUB.id=CSM.subject_id " +
			" WHERE CSM.class_section_map_id="
				+ (id == null ? "null" : DatabaseUtils.sqlEscapeString(id))
				+"  AND DATE(DH.created_date) =  DATE("
				+ DatabaseUtils.sqlEscapeString(scDate.split(" ")[0]) + ") GROUP BY DH.id "
				+ "ORDER BY DH.created_date DESC LIMIT 20";
		
		System.out.println("data Query::"+query);
		lsd = dbhelper.getDailysubjectsTeacher(query);

		// An empty result uses a plain ArrayAdapter with a single message row, and the list is
		// disabled so the row cannot be tapped.
		if(lsd.size()>0){
			adapter = new DairyListAdapterNew(this, R.layout.diary_list,
					lsd);
			diarylist = (ListView) findViewById(R.id.diarylist);
			diarylist.setAdapter(adapter);
		}else{
			String[] values = new String[1];
			values[0] = "No Daily Assignments were found";
			diarylist = (ListView) findViewById(R.id.diarylist);
		 	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite,R.id.eventtitle, values);
			diarylist.setAdapter(adapter);
			diarylist.setEnabled(false);
		}
	

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			}
		});

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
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
		// The back key is swallowed, so leaving this screen goes through the back arrow.
		return;
	}
}
