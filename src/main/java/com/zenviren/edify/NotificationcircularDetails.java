/*
 * Shows a NotificationsRowItem passed under "eventData": its date goes into the eventName view and
 * its message into the eventTime view, under an "Event Details" header. The back arrow defers to
 * the TabGroupActivity parent, and the system back key is ignored.
 */
package com.zenviren.edify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationcircularDetails extends BaseActivity{
	
	TextView header_tv;
	ImageView iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Event Details");		
		iv = (ImageView)findViewById(R.id.backarrow);
		
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity)getParent();
                back.backPressed();
			}
		});
		
		// The caller must supply this extra, or the getters below throw on a null row.
		final NotificationsRowItem data=(NotificationsRowItem) this.getIntent().getExtras().getSerializable("eventData");
		
		TextView eventName=(TextView)findViewById(R.id.eventName);
		eventName.setText(data.getNotification_date());
		
		TextView eventTime=(TextView)findViewById(R.id.eventTime);
		eventTime.setText(data.getMessage());
		
	}
	
	@Override
	public void onBackPressed() {
		
	}

}
