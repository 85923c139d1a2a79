/*
 * Shows one homework entry on the layout shared with circular details; the entry arrives in the
 * launching intent as a serialized DiaryRowItem under notificationData. onCreate hides the class,
 * section, student, subject and attachment views. It then fills the remaining fields from the
 * item: its class_subject_mapsid in the teacherName view, its date, and its circularTitle as the
 * message. The back arrow returns through the parent TabGroupActivity.
 */
package com.zenviren.edify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class HistoryDailyDetails extends BaseActivity {
	TextView header_tv, circularHeader;
	Button attach;
	ImageView iv;
	TextView createNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Homework Details");

		createNotification = (TextView) findViewById(R.id.createNotification);
		attach = (Button) findViewById(R.id.button1);

		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);
		// The intent must carry extras with a DiaryRowItem under notificationData; without them
		// the reads below throw NullPointerException.
		Bundle extras = getIntent().getExtras();

		final DiaryRowItem data = (DiaryRowItem) extras
				.getSerializable("notificationData");

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		TextView notCls = (TextView) findViewById(R.id.notCls);
		TextView notClss = (TextView) findViewById(R.id.notClss);
		TextView notsec = (TextView) findViewById(R.id.notsec);
		TextView notsecc = (TextView) findViewById(R.id.notsecc);
		TextView notstu = (TextView) findViewById(R.id.notstu);
		TextView notstuu = (TextView) findViewById(R.id.notstuu);
		notCls.setVisibility(View.GONE);
		notClss.setVisibility(View.GONE);
		notsec.setVisibility(View.GONE);
		notsecc.setVisibility(View.GONE);
		notstu.setVisibility(View.GONE);
		notstuu.setVisibility(View.GONE);

		TextView eventName = (TextView) findViewById(R.id.teacherName);
		eventName.setText(data.getClass_subject_mapsid());
		TextView eventTime = (TextView) findViewById(R.id.dateValue);
		eventTime.setText(data.getDate());

		TextView eventVenue = (TextView) findViewById(R.id.circularSubject);
		// This local attach is a TextView that hides the Button field of the same name. That field
		// points at button1, as attachment does.
		TextView attach = (TextView) findViewById(R.id.textView10);
		Button attachment = (Button) findViewById(R.id.button1);
		TextView sub = (TextView) findViewById(R.id.textView5);
		// The header is looked up and set again here, and circularHeader gets the same text.
		header_tv = (TextView) findViewById(R.id.header_tv);
		circularHeader = (TextView) findViewById(R.id.circularHeader);
		header_tv.setText("Homework Details");
		circularHeader.setText("Homework Details");

		sub.setVisibility(View.GONE);
		eventVenue.setVisibility(View.GONE);
		attach.setVisibility(View.GONE);
		attachment.setVisibility(View.GONE);

		TextView eventDesc = (TextView) findViewById(R.id.circularMessage);
		eventDesc.setText(data.getCircularTitle());

	}

	/**
	 * Empty so the hardware back key has no effect; the back arrow is the way out.
	 */
	@Override
	public void onBackPressed() {
	}

}
