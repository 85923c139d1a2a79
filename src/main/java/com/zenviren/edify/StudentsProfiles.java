/*
 * Shows the students linked to the signed-in account and opens the tab screen for the one tapped.
 * onCreate reads the "userIds" JSON array from the launching intent and gives it to
 * StudentsProfilesAdapter, together with the per-user database helper and the files URL from
 * Globals; the adapter builds one row per array element. A tap copies the user id and location id
 * at that position from the Globals user array back into Globals, then starts StudentTabActivity.
 * onDestroy cancels any pending registration task and unregisters the message receiver.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SiblingDetails;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StudentsProfiles extends Activity implements
		AdapterView.OnItemClickListener {

	List<StudentsProfilesRowItem> rowItems;
	ListView specialofferslist;
	ImageView iv_home;
	Bitmap bmp = null;
	URL url = null;
	String device_type;
	AsyncTask<Void, Void, Void> mRegisterTask;
	ImageView profilelistimgv;
	TextView studentname, studentdob;
	String userid;
	public static final String[] title = new String[] { "Dishonored", "Creed3",
			"Hitman", "Asman" };
	public static final String[] subtitle = new String[] { "Island", "England",
			"japan", "India" };

	public static final Integer[] mainimageId = { R.drawable.about,
			R.drawable.aboutactive };

	public static final Integer[] fbimage = { R.drawable.right_arrow,
			R.drawable.right_arrow };
	TextView header_tv;
	Globals globals;
	JSONArray userdata;
	DataBaseHelper dbhelper;
	SiblingDetails details;
	JSONArray userids;
	String uuid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studentprofilelist);
		header_tv =  (TextView) findViewById(R.id.header_tv);
		iv_home=(ImageView) findViewById(R.id.iv_home);
		globals=(Globals) getApplication();
		userdata=globals.getUser_2();
		header_tv.setText("Students");
	iv_home.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
		}
	});
		rowItems = new ArrayList<StudentsProfilesRowItem>();
		globals=(Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),

		globals.getUserId_2()); 
		userid = globals.getUserId_2();
		// Joins student details, students and users to fetch photo URL, first name and date of
		// birth for students of the current user id.
		details=dbhelper.getSiblingDetails("SELECT photo_url,first_name,dob from STUDENT_PERSONAL_DETAILS INNER JOIN STUDENTS ON STUDENTS.ID = STUDENT_PERSONAL_DETAILS.student_id INNER JOIN USERS ON USERS.ID = STUDENTS.USER_ID where USERS.ID='"+userid+"'");
		 studentname = (TextView) findViewById(R.id.studentname);
		 studentdob = (TextView) findViewById(R.id.studentdob);
	
		try {
			// The launching intent must carry a JSON array string under "userIds". If it fails to
			// parse, the exception is only printed and userids stays null.
			userids=new JSONArray(getIntent().getExtras().getString("userIds"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs once per mainimageId entry (2) and reads fbimage, title and subtitle at the same
		// positions, so each of those needs at least that many entries.
		for (int i = 0; i < mainimageId.length; i++) {
			StudentsProfilesRowItem item = new StudentsProfilesRowItem(
					mainimageId[i], fbimage[i], title[i], subtitle[i]);
			rowItems.add(item);
		}
		specialofferslist = (ListView) findViewById(R.id.stuprofilelist);
		// The adapter takes its row count and each row's user_id from userids.
		StudentsProfilesAdapter adapter = new StudentsProfilesAdapter(this,
				R.layout.studentsiblings, userids,dbhelper,getBaseContext(),globals.getFilesUrl(),globals);
		specialofferslist.setAdapter(adapter);
		System.out.println("adapter:::::::"+adapter.toString());
		specialofferslist.setOnItemClickListener(this);
	}

	/**
	 * position indexes globals.getUser_2(), so that array must list students in the same order as
	 * the "userIds" array shown in the list. A missing key only prints the JSONException, and the
	 * tab screen still opens. id is always 0 because the adapter's getItemId returns 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("id:::"+id);
		System.out.println("position:::"+position);
		try {
			globals.setUserId(userdata.getJSONObject(position).getString("user_id"));
			globals.setLocid(userdata.getJSONObject(position).getString("location_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent locTypeIntent = new Intent(StudentsProfiles.this,

		StudentTabActivity.class);
		locTypeIntent.putExtra("position", position);
		startActivity(locTypeIntent);
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}



	@Override
	public void onBackPressed()
	{
		
	
	}
	
	
	@Override
	protected void onDestroy() {
		// The task is cancelled only if it has been assigned.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
		// The catch logs any exception so that super.onDestroy still runs.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		

		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Shows each broadcast's "message" extra as a long toast, holding a wake lock while it does.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Showing received message
			Toast.makeText(getApplicationContext(),
					"New Message: " + newMessage, Toast.LENGTH_LONG).show();

			// Release the wake lock
			WakeLocker.release();
		}
	};

}
