/*
 * Shows one received notification, read from the serialized NotificationsRowItem under the
 * "notificationData" extra. onCreate fills the class label from getNotifiCls() and fills the
 * teacher name, date and message from the matching getters. The back arrow asks the parent
 * TabGroupActivity to go back. copyFile streams bytes from an input to an output in fixed-size
 * chunks.
 */
package com.zenviren.edify.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Teacher received notifications are displayed here
 */
public class TeacherStaffNotificationDetails extends BaseActivity {
	Globals globals;
	Button attach;
	TextView header_tv, circularHeader, createNotification;
	ImageView iv;

	@Override
	protected void onPause() {

		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staff_messages);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Message Details");
		createNotification = (TextView) findViewById(R.id.createNotification);
		attach = (Button) findViewById(R.id.button1);

		createNotification.setVisibility(View.GONE);

		iv = (ImageView) findViewById(R.id.backarrow);
		Bundle extras = this.getIntent().getExtras();
		// The launching intent must carry this extra, and the cast expects a NotificationsRowItem.
		NotificationsRowItem data = (NotificationsRowItem)extras.getSerializable("notificationData");

		globals = (Globals) getApplication();

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity)TeacherStaffNotificationDetails.this.getParent()).backPressed();
			}
		});
	
		String event = data.getNotifiCls();
		System.out.println("dataaa"+event);	
		TextView notCls = (TextView) findViewById(R.id.notCls);
		TextView notClds = (TextView) findViewById(R.id.notClss);
		// the part after "- ", without any "@" suffix
		String[] evntc = event.split("- ");
		// If getNotifiCls() has no "- ", the whole text is used as the second piece.
		if (evntc.length < 2) { evntc = new String[] { event, event }; }
		// Only the second piece is used. For example, "Maths - Lesson@10:00" gives "Lesson@10:00",
		// and the "@" split then shows "Lesson".
		if (evntc[1].contains("@")) {
			// Only the text before the first "@" is kept, so "Lesson@10:00@room" still shows
			// "Lesson".
			String[] times = evntc[1].split("@");

			notClds.setText(times[0]);

		} else {

			notClds.setText(evntc[1]);
		}

		TextView tName =(TextView)findViewById(R.id.teacherName);
		tName.setText(data.getTeachername());
		System.out.println("admin:::"+data.getTeachername());
		TextView notDate =(TextView)findViewById(R.id.dateValue);
		notDate.setText(data.getNotification_date());
		
		TextView notMsg =(TextView)findViewById(R.id.circularMessage);
		notMsg.setText(data.getMessage());

	}

	/**
	 * Reads into a 1024-byte buffer until read returns -1 and writes only the count actually read,
	 * so 2500 bytes go out as 1024, 1024 and 452; neither stream is closed here, so the caller
	 * must close both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Left empty so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
