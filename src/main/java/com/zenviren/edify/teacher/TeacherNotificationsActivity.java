/*
 * Builds the teacher notifications grid. It first calls the database helper's student and staff
 * message count methods with the last sync date from the "SYNC_DATE" preferences, then reads the
 * conversation and staff conversation counts into TeacherNotifiImgAdapter. Taps start child
 * activities in the parent TabGroupActivity: positions 0 and 2 open TeacherNotificationListStaff
 * with that position as "id", and 3 opens TeacherEventList with id 2. Any other position sets
 * class teacher values in globals and opens TeacherGradeList.
 */
package com.zenviren.edify.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

public class TeacherNotificationsActivity extends BaseActivity {
	
	private DataBaseHelper dbhelper;
	private String user_id;
	TextView header_tv;
	Globals globals;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecnotifications);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Notifications");
		
		GridView gridView;
		gridView = (GridView) findViewById(R.id.tecnotificationgrid_view);

		globals = ((Globals) this.getApplication());
		
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		//Student messages
		user_id = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getString("userid", "");
		globals = ((Globals) this.getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		
		System.out.println("coonected to :: Before: Userid:" + user_id);
		// An empty string when no sync date was stored.
		String sync_date = getSharedPreferences("SYNC_DATE", 0).getString(
				"date", "");
		
		Log.e("sync_date FROM SHRED", "sync_date FROM SHRED::"+ sync_date);
		// Both count methods are called before the counts are read below.
		dbhelper.getstudentMessageCont(globals.getUserId_2(), sync_date);
		
		//Staff Messages
		dbhelper.getStaffMessageCont(sync_date, user_id);

		int conversationCount =  dbhelper.getConversationCount();
		String staffCount = String.valueOf(dbhelper.getStaffConversationCount(globals.getUserId_2()));
		gridView.setAdapter(new TeacherNotifiImgAdapter(getParent(), globals,String.valueOf(conversationCount),staffCount));
	
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				System.out.println("from tab in grid : "+globals.getFormTab()+"//"+globals.getGridId());
				// Position 2 arrives in TeacherNotificationListStaff as id 2, its staff
				// notifications case; position 0 is its circulars case.
				if (position==2)
					{
					Intent previewMessage= new Intent(getParent(), TeacherNotificationListStaff.class);
					previewMessage.putExtra("id", position);
					((TabGroupActivity)getParent())
				    .startChildActivity("StudentOrStaffListActivity",previewMessage);
				    }
				else if (position==3)
				{
					Intent previewMessage= new Intent(getParent(), TeacherEventList.class);
					previewMessage.putExtra("id", 2);
					((TabGroupActivity)getParent())
				    .startChildActivity("TeacherEventList",previewMessage);
				}
				
				else if(position == 0)
				{
 				Intent previewMessage= new Intent(getParent(), TeacherNotificationListStaff.class);
 				previewMessage.putExtra("id", position);
  				((TabGroupActivity)getParent())
 			    .startChildActivity("TeacherEventList",previewMessage);
				}	
				
				else{
					Log.e("POSITION ELSE",""+position);
 					// Set in globals before the child activity starts, so they are already in
 					// place when TeacherGradeList is created.
 					globals.setFormTab(3);
					globals.setGridId(position);
					globals.setClassTeacherMsg("Class Teacher");
 					Intent previewMessage= new Intent(getParent(), TeacherGradeList.class);
	 				previewMessage.putExtra("id", position);
 					((TabGroupActivity)getParent())
 				    .startChildActivity("TeacherNotificationList",previewMessage);
 				}
				
			}
		});
		
	}
	/**
	 * System back is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {
	   //do nothing
	}
	@Override
	protected void onPause() {
		
		super.onPause();
		// Marks the application as paused in globals on every pause of this screen.
		globals.setAppPaused(true);
		System.out.println("on pause");
	
	}	

	
}
