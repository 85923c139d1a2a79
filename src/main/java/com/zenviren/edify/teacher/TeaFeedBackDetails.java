/*
 * Shows one feedback message passed in as a JSON string, reusing the circular-detail layout with
 * its labels changed to feedback wording. onCreate parses the data extra into name, date, subject,
 * sender, message, class and section fields. It then hides the attachment button, the notification
 * link and the student row, and fills the text views. getclasses looks up the sender's class and
 * section in the per-user database, but the class and section texts finally shown are the ones
 * from the JSON.
 */
package com.zenviren.edify.teacher;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaFeedBackDetails extends BaseActivity {
	TextView header_tv, circularHeader;
	String name, mess,subj,date,fclass,fsection;
	ImageView iv;
	String senderid,className,sectionName ;
	Button attach;
	TextView createNotification;
	Globals globals;

	@Override
	protected void onPause() {
		super.onPause();
		// Marks on the shared Globals object that the app is paused.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = (Globals) getApplication();
		header_tv.setText("Circular Details");
		createNotification = (TextView) findViewById(R.id.createNotification);
		attach = (Button) findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);
		System.out.println("subj ::: " + subj);
		Bundle extras = this.getIntent().getExtras();
		String data = extras.getString("data");
		System.out.println("data from json::" + data);
		// getString throws JSONException on the first missing key. The trace is printed, and that
		// field and every later one stay null, so their views show empty text.
		try {
			JSONObject studentData = new JSONObject(data);
			name = studentData.getString("first_name");
			date = studentData.getString("created_date");
			subj = studentData.getString("subject");
			senderid = studentData.getString("sender");
			mess = studentData.getString("message");
			fclass = studentData.getString("class");
			fsection = studentData.getString("section");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		
		// Runs the lookup with senderid, which stays null if parsing stopped before the sender
		// key. The query then compares with NULL and matches nothing.
		getclasses(senderid);
		TextView notCls = (TextView) findViewById(R.id.notCls);
		TextView notClss = (TextView) findViewById(R.id.notClss);
		TextView notsec = (TextView) findViewById(R.id.notsec);
		TextView notsecc = (TextView) findViewById(R.id.notsecc);
		TextView notstu = (TextView) findViewById(R.id.notstu);
		TextView notstuu = (TextView) findViewById(R.id.notstuu);
		notClss.setText(className);
		notsecc.setText(sectionName);
		
		// These calls run after the ones above, so the JSON class and section replace the
		// looked-up names.
		notClss.setText(fclass);
		notsecc.setText(fsection);
		notstu.setVisibility(View.GONE);
		notstuu.setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.teacherName);
		tv.setText(name);
		TextView tv1 = (TextView) findViewById(R.id.dateValue);
		tv1.setText(date);
		TextView tv2 = (TextView) findViewById(R.id.circularSubject);
		TextView tv4 = (TextView) findViewById(R.id.textView10);
		Button attach = (Button) findViewById(R.id.button1);
		TextView tv7 = (TextView)findViewById(R.id.textView5);
		tv7.setText("Subject");
		header_tv = (TextView) findViewById(R.id.header_tv);
		circularHeader = (TextView) findViewById(R.id.circularHeader);
		// This replaces the "Circular Details" header set earlier. The rest of the circular layout
		// is relabeled here, and the attachment label and button are hidden.
		header_tv.setText("Feedback Details");
		circularHeader.setText("Feedback Details");
		tv4.setVisibility(View.GONE);
		attach.setVisibility(View.GONE);
		tv2.setText(subj);
		
		TextView tv3 = (TextView) findViewById(R.id.circularMessage);
		tv3.setText(mess);
		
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
	public void getclasses(String senderId) {
		// Joins students through class_section_maps to sections and school_classes to find the
		// class and section of the student whose user_id is the sender. The id is quoted with
		// sqlEscapeString.
		String classAndSection = "SELECT school_classes.class_name, sections.section_name FROM students," +
				"class_section_maps,school_classes,sections WHERE " +
				"students.class_section_map_id = class_section_maps.id AND " +
				"class_section_maps.section_id = sections.id AND " +
				"class_section_maps.school_class_id = school_classes.id AND students.user_id = "
				+ (senderId == null ? "null" : DatabaseUtils.sqlEscapeString(senderId));
		String[] classSecname;
		Globals globals = (Globals) getApplication();
		DataBaseHelper databaseHelper = DataBaseHelper.getDBHelper(TeaFeedBackDetails.this, globals.getUserId_2());
		// The returned array must have at least two entries, read as class name then section name.
		// A shorter array throws ArrayIndexOutOfBoundsException.
		classSecname = databaseHelper.getClassAndSection(classAndSection);
		className = classSecname[0];
		sectionName = classSecname[1];
	}

	@Override
	public void onBackPressed() {
		// The back key is swallowed, so leaving goes through the back arrow's call to the parent
		// tab group.
		return;
	}
}
