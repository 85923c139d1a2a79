/*
 * Shows one of three lists, chosen by the int extra "id": 0 lists circulars, 1 lists messages for
 * the current user, and 3 lists opinion-poll events. onCreate only wires views and listeners.
 * onResume reloads the chosen list from the per-user DataBaseHelper every time the screen returns,
 * so read state changed elsewhere shows up. Tapping a circular or message marks it read in
 * sender_receiver_maps and opens NotificationDetails. Tapping a poll opens EventDetails.
 * Navigation runs through the hosting TabGroupActivity's startChildActivity and backPressed. Any
 * other id matches no case, so no adapter is set.
 */
package com.zenviren.edify;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationList extends BaseActivity {
	
	public static final Integer rightImage=R.drawable.frontarrow;
	/**
	 * Static, so the value set when id is 3 is shared by every instance and stays after this
	 * screen closes.
	 */
	public static Integer eventImg = null;
	/**
	 * Order matters because callers pick by index; index 1, the poll icon, is the one used for id
	 * 3.
	 */
	public static final Integer[] eventImage = { R.drawable.specialday_icon,
											 R.drawable.poll_icon,
											 R.drawable.meeting_icon,
											 R.drawable.exam_icon,
											 R.drawable.celebrationsnew,
										     R.drawable.fieldtrip_icon
											};
	ListView notificationlist;
	JSONObject jsonObj;
	JSONArray eventsarray;
	JSONObject data;
	/**
	 * List kind taken from the intent: 0, 1 or 3. The item-click callback has a parameter with the
	 * same name, so that code reads it as NotificationList.this.id.
	 */
	int id;
	Globals globals;
	String userid;
	DataBaseHelper dbhelper;
	/**
	 * Backs the list for ids 0 and 1; a click position indexes it directly.
	 */
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	/**
	 * Backs the list for id 3; a click position indexes it directly.
	 */
	List<EventRowItem> rowItemsList = new ArrayList<EventRowItem>();
	TextView header_tv;
	
	ImageView backarrow;
	
	String specialday="{" + 
	"\"events\":[" + 
	    "{\"event_id\":\"14\"," + 
	    "\"event_name\":\"MT_1\"," + 
	    "\"event_description\":\"test event for MT_1\"," + 
	    "\"event_date\":\"18-Apr-2014\"," + 
	    "\"event_end_date\":\"18-Apr-2014\"," + 
	    "\"event_venue\":\"Lakeside Hall\"," + 
	    "\"event_type\":\"3\"," + 
	    "\"event_time\":\"00:00:00\"" + 
	    "}," + 
	    "{\"event_id\":\"19\"," + 
	    "\"event_name\":\"MT_6\"," + 
	    "\"event_description\":\"This is test for MT_6\"," + 
	    "\"event_date\":\"17-Apr-2014\"," + 
	    "\"event_end_date\":\"01-Jan-1970\"," + 
	    "\"event_venue\":\"Lakeside MT_6\"," + 
	    "\"event_type\":\"3\"," + 
	    "\"event_time\":\"05:12:15\"" + 
	    "}," + 
	    "{\"event_id\":\"18\"," + 
	    "\"event_name\":\"MT_4\"," + 
	    "\"event_description\":\"thi stest for MT_4\"," + 
	    "\"event_date\":\"16-Apr-2014\"," + 
	    "\"event_end_date\":\"16-Apr-2014\"," + 
	    "\"event_venue\":\"Lakeside\"," + 
	    "\"event_type\":\"1\"," + 
	    "\"event_time\":\"14:43:48\"," + 
	    "\"teacher\":\"teacherone\"," + 
	    "\"subject\":\"circular_teacher_1\"," + 
	    "\"message\":\"Test circular_teacher_1\"" + 
	    "}" + 
	"]" + 
	  "}";
	
	String filedtrip="{" + 
			"\"events\":[" + 
			    "{\"event_id\":\"14\"," + 
			    "\"event_name\":\"MT_2\"," + 
			    "\"event_description\":\"test event for MT_1\"," + 
			    "\"event_date\":\"18-Apr-2014\"," + 
			    "\"event_end_date\":\"18-Apr-2014\"," + 
			    "\"event_venue\":\"Lakeside Hall\"," + 
			    "\"event_type\":\"3\"," + 
			    "\"event_time\":\"00:00:00\"" + 
			    "}," + 
			    "{\"event_id\":\"19\"," + 
			    "\"event_name\":\"MT_6\"," + 
			    "\"event_description\":\"This is test for MT_6\"," + 
			    "\"event_date\":\"17-Apr-2014\"," + 
			    "\"event_end_date\":\"01-Jan-1970\"," + 
			    "\"event_venue\":\"Lakeside MT_6\"," + 
			    "\"event_type\":\"3\"," + 
			    "\"event_time\":\"05:12:15\"" + 
			    "}," + 
			    "{\"event_id\":\"18\"," + 
			    "\"event_name\":\"MT_4\"," + 
			    "\"event_description\":\"thi stest for MT_4\"," + 
			    "\"event_date\":\"16-Apr-2014\"," + 
			    "\"event_end_date\":\"16-Apr-2014\"," + 
			    "\"event_venue\":\"Lakeside\"," + 
			    "\"event_type\":\"1\"," + 
			    "\"event_time\":\"14:43:48\"," + 
			    "\"teacher\":\"teachertwo\"," + 
			    "\"subject\":\"null\"," + 
			    "\"message\":\"Test circular_teacher_1\"" + 
			    "}" + 
			"]" + 
			  "}";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_notification_list);
		globals = ((Globals)(NotificationList.this.getApplication()));
		// The database helper is fetched per user id, so each user's notifications come from that
		// user's data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		userid=globals.getUserId_2();
		System.out.println("userid::"+userid);
		// getInt returns 0 when the key is absent, so a missing "id" shows circulars.
		id=this.getIntent().getExtras().getInt("id");
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		
        backarrow.setOnClickListener(new View.OnClickListener() {     
			
			@Override
			public void onClick(View v) {
				// For polls the back arrow starts NotificationsActivity as a new child rather than
				// popping the tab group's stack.
				if(id==3)
				{
					Intent i=new Intent(getParent(),NotificationsActivity.class);
					TabGroupActivity parentActivity = (TabGroupActivity)getParent();
					parentActivity.startChildActivity("NotificationDetails", i);
				}else{
					TabGroupActivity back = (TabGroupActivity)getParent();
	                back.backPressed();
				}
				
			}
		});
		
		notificationlist=(ListView)findViewById(R.id.notificationlist);	
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		
		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
              if(NotificationList.this.id==3)
				{
					// Placeholder lists are disabled in onResume, so a tap on the "No ..." row is
					// not meant to index an empty rowItemsList.
					EventRowItem eventRowItem = rowItemsList.get(position);
					final String eventId=eventRowItem.getEventId();
					final int pollstatus=eventRowItem.getPollstatus();
					
					Intent i=new Intent(getParent(),EventDetails.class);
					i.putExtra("eventData", eventRowItem);
					i.putExtra("eventId",eventId);	
					i.putExtra("pollstatus", pollstatus);
					i.putExtra("eventType", NotificationList.this.id);
					TabGroupActivity parentActivity = (TabGroupActivity)getParent();
					parentActivity.startChildActivity("EventDetails", i);
					
					
				}else{
					
					NotificationsRowItem rowdata=rowItems.get(position);
					
					// This is to mark the notification as read in DB once the user clicks on it
					SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
					// Sets view_status to the text 'true' for every map row of this notification.
					// The badge counts in NotificationImageAdapter only count rows still 'false',
					// so the badge drops after this.
					Cursor cursor = dbassignment.rawQuery( "update sender_receiver_maps SET view_status='true' where sender_receiver_maps.notification_id = "+rowdata.getNotificationid(),null);
					// Moving the cursor steps the statement so the update is applied before the
					// cursor is closed.
					cursor.moveToLast();
				cursor.close();
				
					Intent i=new Intent(getParent(),NotificationDetails.class);
					i.putExtra("notificationData", rowdata);
					TabGroupActivity parentActivity = (TabGroupActivity)getParent();
					parentActivity.startChildActivity("NotificationDetails", i);
					
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
	super.onResume();
	// Re-enabled each time because an earlier empty load may have left the list disabled.
	notificationlist.setEnabled(true);
	switch (id) {
	
	case 0:
			
			header_tv=(TextView)findViewById(R.id.header_tv);
			
			header_tv.setText("Circular Notifications");
                
                // Gets the newest 20 approved circulars (notification type 5, status 2) by
                // modified_date, each joined with the sender's user name from users.
                rowItems=dbhelper.getCircularsStudent("SELECT notifications.message, notifications.created_date, notifications.notification_type_id, notifications.sender, sender_receiver_maps.senderid, notifications.subject, notifications.attachment, notifications.id,sender_receiver_maps.view_status, users.user_name FROM notifications INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id AND notifications.sender = sender_receiver_maps.senderid INNER JOIN users ON sender_receiver_maps.senderid = users.id AND notifications.notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
				System.out.println("cerculer size is...."+rowItems.size());
				if(rowItems.size()>0)
				{
					NotificationAdapter adapter = new NotificationAdapter(
							this, R.layout.events_list, rowItems,globals.getFilesUrl());
					notificationlist.setAdapter(adapter);	
				}
				else{
					
					String[] values = new String[] { "No Circulars are available"};
					// A single-row string adapter stands in for an empty result, and the list is
					// disabled so that row cannot be tapped.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
					notificationlist.setAdapter(adapter);	
					notificationlist.setEnabled(false);
				}
		
		break;
	case 1:
			
			header_tv=(TextView)findViewById(R.id.header_tv);
			header_tv.setText("Message");
			   // Unlike the circular query, this one filters on sender_receiver_maps.receiverid,
			   // with the user id quoted as text. It keeps the newest 20 approved messages of type
			   // 1.
			   rowItems=dbhelper.getNotificationStudent("SELECT notifications.message, notifications.created_date, notifications.notification_type_id, notifications.sender, sender_receiver_maps.senderid, notifications.subject, notifications.attachment, notifications.id, sender_receiver_maps.view_status, users.user_name FROM notifications INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id AND notifications.sender = sender_receiver_maps.senderid  INNER JOIN users ON sender_receiver_maps.senderid = users.id WHERE sender_receiver_maps.receiverid = '"+ userid + "' AND notifications.notification_type_id = 1 AND notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
			  if(rowItems.size()>0){
			   	NotificationAdapter adapter = new NotificationAdapter(
							NotificationList.this, R.layout.events_list, rowItems,globals.getFilesUrl());
			   	notificationlist.setAdapter(adapter);	
			   }else{
					
					String[] values = new String[] { "No Message are available"};
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
					notificationlist.setAdapter(adapter);	
					notificationlist.setEnabled(false);
				}
		
		break;
	case 3:
		
		// Index 1 of eventImage is the poll icon.
		eventImg=eventImage[1];
		System.out.println("OpinionPolls Events");
		header_tv.setText("Opinion Poll Events");
		
		// Gets distinct approved poll events (event type 5, status 2) that event_maps links to
		// this user, newest start_date first, capped at 20.
		rowItemsList=dbhelper.getOpinionpolls("SELECT DISTINCT  events.id,events.event_type_id,events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.event_time, events.modified_date,events.poll_status FROM events ,students INNER JOIN event_maps ON event_maps.receiverid ='"+userid +"' AND event_maps.event_id = events.id AND events.event_type_id = 5 and events.status_type_id=2 ORDER BY events.start_date DESC LIMIT 20");
		 if(rowItemsList.size()>0){
		 EventAdapters adapter =new EventAdapters(NotificationList.this,R.layout.events_list,rowItemsList);
		 notificationlist.setAdapter(adapter);
		 }else{
				
				String[] values = new String[] { "No opinion polls were found at this time."};
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);	
				notificationlist.setEnabled(false);
			}
		
		break;
	}
		
}
	
	/**
	 * Swallows the system back key; leaving goes through the back arrow and the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
