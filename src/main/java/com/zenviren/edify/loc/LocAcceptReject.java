/*
 * Shows one list screen inside a tab group. Two int extras pick a status value and a category. A
 * matching SQL query is built with the location id from Globals and run through DataBaseHelper,
 * and the resulting rows fill the ListView. Event categories (positions 0, 1, 4 and 6) give
 * EventRowItem lists shown by EventAdapters, and notification categories (positions 2 and 3) give
 * NotificationsRowItem lists shown by LocNotificationAdapter. An empty result swaps in a one-line
 * placeholder and disables the list. Tapping a row sends that item in an Intent to LocEventDetails
 * or TeaNotificationDetails, started as a child of the parent TabGroupActivity, and the back arrow
 * asks that parent to go back.
 */
package com.zenviren.edify.loc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.EventAdapters;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.teacher.TeaNotificationDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must run as a child of a TabGroupActivity: every row click handler and the back arrow cast
 * getParent() to that type. Hosted any other way, the cast fails only when the user taps, not when
 * the screen opens. All state is filled once in onCreate and never refreshed, so data changed
 * elsewhere shows only after the activity is created again.
 */
public class LocAcceptReject extends BaseActivity{
	/**
	 * header_tv receives the title of the chosen category inside each switch case; a combination
	 * with no case leaves whatever text the layout gives it.
	 */
	TextView createNotification,header_tv;
	/**
	 * Runs every list query in this screen; each case passes a complete SQL string to a
	 * per-category helper method and gets back a list of row objects.
	 */
	DataBaseHelper dbhelper;
	JSONArray eventsarray;
	JSONObject jsonObj,data;
	/**
	 * Both values are read once from the launching Intent; first_page_id is also forwarded as the
	 * "eventType" extra, but only by the click handlers of the first_page_id 2 branch.
	 */
	int position_id,first_page_id;
	/**
	 * Holds the event rows for the event categories; the click listeners read this field at tap
	 * time, so the index they receive must line up with the adapter built from this same list.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	/**
	 * Holds the notification rows for categories 2 and 3; like rowItems, it is both the adapter's
	 * data and the lookup table for the click listener, which keeps positions in step.
	 */
	List<NotificationsRowItem> notiItems = new ArrayList<NotificationsRowItem>();
	ListView eventlist;
	ImageView backarrow;
	/**
	 * Set only when an event query returned rows, then sent with each tapped event as the
	 * "eventName" extra; the values used are "opinion", "parents" and "fieldtrip", and it stays
	 * null for an empty list.
	 */
	String eventName;
	/**
	 * The application object, cast in onCreate; it supplies the user id for the database helper,
	 * the location id spliced into every query, and the files URL handed to the notification
	 * adapter.
	 */
	Globals globals;

	/**
	 * Builds the whole screen in one pass: inflate the layout, read the two extras, pick a query
	 * by status branch and category case, bind the rows or a placeholder, attach a click listener,
	 * and finally wire the back arrow. For example first_page_id 1 and position_id 3 filter on
	 * status_type_id 3 and notification_type_id 1, set the header to "Notifications", and open
	 * taps under the child id "simpleNotificationDetails".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first, before any view or window work, as Activity
		// requires.
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call; otherwise those lookups return null
		// and the later setText and setAdapter calls throw.
		setContentView(R.layout.activity_events_list);
		createNotification = (TextView) findViewById(R.id.createNotification);
		
		// The cast succeeds only if the manifest names Globals as the application class; otherwise
		// a ClassCastException ends onCreate here.
		globals=(Globals)getApplication();
		header_tv = (TextView)findViewById(R.id.header_tv);
		// Obtains the helper with the base context and the user id held in Globals, so the queries
		// below run against whatever database that helper opens for this user.
		dbhelper = DataBaseHelper.getDBHelper(this.getBaseContext(),globals.getUserId_2());
		// getExtras() must not return null, so the launching Intent has to carry at least one
		// extra; a missing key makes getInt return 0, which selects the status-2 branch or the
		// opinion poll case.
		position_id = this.getIntent().getExtras().getInt("position_id");
		first_page_id = this.getIntent().getExtras().getInt("first_page_id");
		// Debug output to standard out; it has no effect on what the screen shows.
		System.out.println("first page id::"+first_page_id);
		System.out.println("position id::"+position_id);
		
		// first_page_id selects the event status filter, position_id the category listed
		if(first_page_id==0)
		{
			// In this branch every query filters on status_type_id 2. A position_id with no case,
			// such as 5, leaves the header and list as the layout defines them and attaches no
			// click listener, though the back arrow is still wired below.
			switch(position_id)
			
			{
			// Opinion poll events are the events rows with event_type_id 5.
			case 0:
				System.out.println("opinion poll Events");
				
			
				header_tv.setText("Opinion Poll Events");
				
				// The joins chain event_maps to events, users to the map's senderid, and locations
				// to the user's location_id, so only events whose mapped sender belongs to the
				// Globals location survive. The LIKE test drops events whose receiver text ends
				// with "- ALL Teachers". DISTINCT collapses an event that has several map rows
				// into one, and the result is newest start_date first, at most 20 rows. The
				// location id is concatenated into the SQL text rather than bound as a parameter.
				rowItems = dbhelper
					 	.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "2 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				// The view is looked up again in each case because no lookup happens before the
				// switch; both branches below then use it.
				eventlist = (ListView) findViewById(R.id.eventlist);
				// A non-empty list gets the real adapter; an empty one gets the placeholder so the
				// user sees a message rather than a blank list.
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Set only in this non-empty branch, so an empty result leaves eventName at
					// its previous value, which is null on a fresh activity.
					eventName = "opinion";
					eventlist.setAdapter(adapter);
				}
				
				else {
					// A single fixed string shown through a plain ArrayAdapter bound to the
					// eventtitle view of the listwhite row layout.
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					// Disabling the list stops item clicks on the placeholder row; without it,
					// tapping that row would reach the listener below, which calls rowItems.get(0)
					// on an empty list and throws IndexOutOfBoundsException.
					eventlist.setEnabled(false);
				}
				
				// Attached in both the filled and the empty case; with the list disabled it simply
				// never fires.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						// position indexes rowItems directly, which works because EventAdapters
						// was built from this same list and the ListView has no header rows to
						// shift the index.
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);
	
						// The parent activity is used as the Intent context because the tab group,
						// not this child, starts the next screen.
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						// putExtra has no plain Object overload, so EventRowItem must be
						// Serializable or Parcelable for this to compile; the receiver reads it
						// back under the key "eventData".
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
						
					}
				});

				// Without this break, control would fall through into the parents meeting case and
				// overwrite the header, list and listener just set.
				break;
				
			// Parents meeting events are the events rows with event_type_id 3, loaded through
			// getLocParentsmeetingg.
			case 1:
				
				System.out.println("Parents Meeting");
				
				
				// Debug output only.
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("Parents Meeting Events");
				// Same join, receiver exclusion, ordering and 20-row limit as case 0; only the
				// event type value 3 differs.
				rowItems = dbhelper
					 	.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "2 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// The detail screen receives "parents" as the eventName for rows from this
					// list.
					eventName = "parents";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					// Disabled for the same reason as in case 0: the listener would otherwise
					// index an empty rowItems.
					eventlist.setEnabled(false);
				}
				
				// Opens tapped rows under the child id "parentsMeetingEventDetails"; the id is the
				// key the tab group uses for this child.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										
										EventRowItem rowdata = (EventRowItem) rowItems
												.get(position);

										Intent i = new Intent(LocAcceptReject.this.getParent(),
												LocEventDetails.class);
										i.putExtra("eventData", rowdata);
										i.putExtra("eventName", eventName);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("parentsMeetingEventDetails", i);
										
									}
								});

			break;
				
			// Circulars are notifications rows with notification_type_id 5, loaded through
			// getLocFirstCirculars into notiItems rather than rowItems.
			case 2:
				
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// Notifications are tied to the location through their sender's user row. The LEFT
				// OUTER JOIN on employees keeps notifications whose sender has no employees row,
				// with null photo and gender. Rows come newest modified_date first, 20 at most. In
				// this status-2 branch the sender name column is users.user_name.
				notiItems = dbhelper
						.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, users.user_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5"
								+" and notifications.status_type_id = 2  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					 // The notification adapter also receives the files URL from Globals along
					 // with the row layout and the list.
					 LocNotificationAdapter nadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(nadapter);

				} else {
					String[] values = new String[] { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					// Disabling matters here too: the listener below calls
					// notiItems.get(position), which would throw on the empty list behind the
					// placeholder.
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
										// No cast is needed because notiItems is already typed as
										// NotificationsRowItem, and positions match the
										// LocNotificationAdapter built from the same list.
										NotificationsRowItem rowdata = notiItems
												.get(position);
										// Notification rows open TeaNotificationDetails under the
										// "notificationData" key; this branch adds no "eventType"
										// extra.
										Intent i = new Intent(LocAcceptReject.this.getParent(),
												TeaNotificationDetails.class);
										i.putExtra("notificationData", rowdata);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("circularNotificationDetails", i);
										
									}
								});
				
				break;
				
			// Plain notifications are notifications rows with notification_type_id 1, loaded
			// through getLocFirstNotifications.
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Same shape as the circulars query in case 2, with type 1 instead of 5 and the
				// same location, status and 20-row limit.
				notiItems = dbhelper
						.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, users.user_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1"
								+" and notifications.status_type_id = 2  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					 LocNotificationAdapter snadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(snadapter);

				} else {
					String[] values = new String[] { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					// Keeps a tap on the placeholder from reaching notiItems.get on an empty list.
					eventlist.setEnabled(false);
				}
				
				// Opens tapped rows under the child id "simpleNotificationDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										
										NotificationsRowItem rowdata = notiItems
												.get(position);
										Intent i = new Intent(LocAcceptReject.this.getParent(),
												TeaNotificationDetails.class);
										i.putExtra("notificationData", rowdata);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("simpleNotificationDetails", i);
										
									}

								});
				
			break;
			
			// Category 4 lists events with event_type_id 2 under the header "News and Events",
			// loaded through getLocFieldfirstTrip.
			case 4:
				
				System.out.println("FieldTrip Events");
				
				
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("News and Events");
				 // Built into a local string first, then passed to the helper; the filters
				 // otherwise match the other status-2 event queries, with the extra events.id =
				 // event_maps.event_id test restating the join condition.
				 String query = "SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "2 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 2 AND events.id = event_maps.event_id AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
					rowItems = dbhelper
				 	.getLocFieldfirstTrip(query);
						
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
			
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Rows from this list reach the detail screen with eventName "fieldtrip".
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
			
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							this, R.layout.listwhite, R.id.eventtitle, values);
						eventlist.setAdapter(adapter);
						// Prevents item clicks on the placeholder, which would otherwise index the
						// empty rowItems.
						eventlist.setEnabled(false);
				}
			
				// Opens tapped rows under the child id "parentsMeetingEventDetails", the same id
				// case 1 uses.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									
									EventRowItem rowdata = (EventRowItem) rowItems
											.get(position);

									Intent i = new Intent(LocAcceptReject.this.getParent(),
											LocEventDetails.class);
									i.putExtra("eventData", rowdata);
									i.putExtra("eventName", eventName);

									((TabGroupActivity) LocAcceptReject.this.getParent())
											.startChildActivity("parentsMeetingEventDetails", i);
									
								}
							});

			break;
			// Category 6 lists events with event_type_id 6 under "Celebration Events"; there is no
			// case 5, so position_id 5 matches nothing.
			case 6:
				

				
				System.out.println("FieldTrip Events");
				
				
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("Celebration Events");
		
				// Unlike the other event queries, this one has neither the "- ALL Teachers"
				// receiver exclusion nor the sender/receiver clause, so every status-2, type-6
				// event whose mapped sender is at this location qualifies, still capped at 20.
				rowItems = dbhelper
			 	.getLocCelebrations("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "2 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 6 ORDER BY events.start_date DESC LIMIT 20");
			
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Celebration rows are also sent with eventName "fieldtrip".
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
			
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							this, R.layout.listwhite, R.id.eventtitle, values);
						eventlist.setAdapter(adapter);
						eventlist.setEnabled(false);
				}
			
				// Opens tapped rows under the child id "parentsMeetingEventDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									
						EventRowItem rowdata = (EventRowItem) rowItems
											.get(position);

						Intent i = new Intent(LocAcceptReject.this.getParent(),
											LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);

						((TabGroupActivity) LocAcceptReject.this.getParent())
											.startChildActivity("parentsMeetingEventDetails", i);
									
								}
							});

			break;
				
		}
		}
		else if(first_page_id==1)
				
		{
			// In this branch every query filters on status_type_id 3; the categories, helpers and
			// headers match the status-2 branch. For example position_id 2 here loads
			// notification_type_id 5 with status 3, shows "Circular Notifications", and opens taps
			// under "circularNotificationDetails".
			switch(position_id)
			{
			case 0:
				System.out.println("opinion poll Events");
				
					
				header_tv.setText("Opinion Poll Events");
				
				// Identical to the status-2 opinion poll query except for status value 3.
				rowItems = dbhelper
					 	.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "3 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "opinion";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					// Disabled so the listener never runs against an empty rowItems.
					eventlist.setEnabled(false);
				}
				
				// Opens tapped rows under "opinionPollEventDetails" with no "eventType" extra, as
				// in the status-2 branch.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);
	
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
						
					}
				});

				break;
				
			case 1:
				
				System.out.println("Parents Meeting");
				
			
				header_tv.setText("Parents Meeting Events");
				// Parents meeting events with status 3; join, exclusion, ordering and limit are as
				// in the status-2 version.
				rowItems = dbhelper
					 	.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "3 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "parents";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				// Opens tapped rows under "parentsMeetingEventDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										
										EventRowItem rowdata = (EventRowItem) rowItems
												.get(position);

										Intent i = new Intent(LocAcceptReject.this.getParent(),
												LocEventDetails.class);
										i.putExtra("eventData", rowdata);
										i.putExtra("eventName", eventName);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("parentsMeetingEventDetails", i);
										
									}

								});

			break;
			
			case 2:
				
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// Status 3, type 5 circulars. Here the sender name column is employees.first_name
				// rather than users.user_name, so with the LEFT OUTER JOIN it is null for a sender
				// with no employees row, while notifications.sender still holds the user id.
				notiItems = dbhelper
						.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5"
								+" and notifications.status_type_id = 3  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					
					LocNotificationAdapter nadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(nadapter);

				} else {
					String[] values = new String[] { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				// Tapped circulars open TeaNotificationDetails under
				// "circularNotificationDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
										NotificationsRowItem rowdata = notiItems
												.get(position);
										Intent i = new Intent(LocAcceptReject.this.getParent(),
												TeaNotificationDetails.class);
										i.putExtra("notificationData", rowdata);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("circularNotificationDetails", i);
										
									}
								});
				
				break;
				
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Status 3, type 1 notifications, again taking the sender name from
				// employees.first_name.
				notiItems = dbhelper
						.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1"
								+" and notifications.status_type_id = 3  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					 LocNotificationAdapter snadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(snadapter);

				} else {
					String[] values = new String[] { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				// Opens tapped notifications under "simpleNotificationDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										
										NotificationsRowItem rowdata = notiItems
												.get(position);
										Intent i = new Intent(LocAcceptReject.this.getParent(),
												TeaNotificationDetails.class);
										i.putExtra("notificationData", rowdata);

										((TabGroupActivity) LocAcceptReject.this.getParent())
												.startChildActivity("simpleNotificationDetails", i);
										
									}

								});
				
			break;
			// News and events with status 3; this version omits the extra events.id test that the
			// status-2 query carries.
			case 4:
				
				System.out.println("opinion poll Events");
				header_tv.setText("News and Events");
				
				rowItems = dbhelper
					 	.getLocFieldfirstTrip("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "3 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 2 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				// Unlike the status-2 news case, tapped rows here open under the child id
				// "opinionPollEventDetails".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);
	
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
						
					}
				});

				break;
			// Celebration events with status 3, again without the receiver exclusion or the
			// sender/receiver clause.
			case 6:
				System.out.println("opinion poll Events");
				
			
				header_tv.setText("Celebration Events");
			
				rowItems = dbhelper
					 	.getLocCelebrations("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "3 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 6 ORDER BY events.start_date DESC LIMIT 20");
			
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
			
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				// Opens tapped celebration rows under "opinionPollEventDetails", with eventName
				// "fieldtrip".
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);

						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
				
					}
				});
				break;
			
		}
		}
		else if(first_page_id==2)
			
		{
			// In this branch every query filters on status_type_id 1, and every click handler also
			// sends "eventType" with first_page_id, which is always 2 inside this branch.
			switch(position_id)
			{
			case 0:
				System.out.println("opinion poll Events");
				
				header_tv.setText("Opinion Poll Events");
				
				// Opinion poll events with status 1; otherwise the same query as the other two
				// branches.
				rowItems = dbhelper
					 	.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "1 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "opinion";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);
	
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);
						// Only the handlers in this branch add this extra, so the detail screen
						// sees it for status-1 rows and not for status-2 or status-3 rows.
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
						
					}
				});

				break;
				
			case 1:
				
				System.out.println("Parents Meeting");
				
	
				header_tv.setText("Parents Meeting Events");
				// Parents meeting events with status 1.
				rowItems = dbhelper
					 	.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "1 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "parents";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
						EventRowItem rowdata = (EventRowItem) rowItems
										.get(position);

						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);
						// Carries first_page_id 2 to the detail screen along with the event row.
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("parentsMeetingEventDetails", i);
										
					}
				});

				break;
				
			case 2:
				
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// Status 1 circulars, taking the sender name from employees.first_name like the
				// status-3 branch.
				notiItems = dbhelper
						.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5"
								+" and notifications.status_type_id = 1  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					LocNotificationAdapter nadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(nadapter);

				} else {
					String[] values = new String[] { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
						NotificationsRowItem rowdata = notiItems
										.get(position);
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								TeaNotificationDetails.class);
						i.putExtra("notificationData", rowdata);
						// Notification details receive the same "eventType" value 2 as the event
						// details in this branch.
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("circularNotificationDetails", i);
										
					}
				});
				
				break;
				
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Status 1, type 1 notifications.
				notiItems = dbhelper
						.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,"
								+ "notifications.notification_type_id,notifications.status_type_id,"
								+"notifications.receiver,notifications.sender,notifications.subject,notifications.attachment,"
								+" employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users"
								+" ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id "
								+" LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1"
								+" and notifications.status_type_id = 1  AND   locations.id = "+globals.getLocid()+" ORDER BY notifications.modified_date"
								+" DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				
				if (notiItems.size() > 0) {
					
					LocNotificationAdapter snadapter =new LocNotificationAdapter(
							this, R.layout.events_list, notiItems,globals.getFilesUrl());
					eventlist.setAdapter(snadapter);

				} else {
					String[] values = new String[] { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
						NotificationsRowItem rowdata = notiItems
										.get(position);
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								TeaNotificationDetails.class);
						i.putExtra("notificationData", rowdata);
						// Adds "eventType" 2 before opening under "simpleNotificationDetails".
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("simpleNotificationDetails", i);
										
					}
				});
				
				break;
				
			case 4:
				System.out.println("opinion poll Events");
				header_tv.setText("News and Events");
				
				// News and events with status 1.
				rowItems = dbhelper
					 	.getLocFieldfirstTrip("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "1 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 2 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = "
					 		   + "users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
				
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						EventRowItem rowdata = (EventRowItem) rowItems
								.get(position);
	
						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);
						// Opens under "opinionPollEventDetails" with eventName "fieldtrip" and
						// eventType 2.
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
						
					}
				});

				break;
			case 6:
				System.out.println("opinion poll Events");
				
				header_tv.setText("Celebration Events");
		
				// Status 1 celebration events, with no receiver exclusion and no sender/receiver
				// clause.
				rowItems = dbhelper
			 	.getLocCelebrations("SELECT DISTINCT events.id, events.event_name,"
					 		   + " events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id,"
					 		   + " events.modified_date, events.receiver FROM events INNER JOIN "
					 		   + "event_maps ON event_maps.event_id = events.id INNER JOIN users ON "
					 		   + "event_maps.senderid = users.id INNER JOIN locations ON "
					 		   + "users.location_id = locations.id WHERE events.status_type_id = "
					 		   + "1 AND   locations.id ="+globals.getLocid()+" AND events.event_type_id "
					 		   + "= 6 ORDER BY events.start_date DESC LIMIT 20");
			
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) 
				{
					
					EventAdapters adapter = new EventAdapters(this,R.layout.events_list, rowItems);
					eventName = "fieldtrip";
					eventlist.setAdapter(adapter);
				}
				else {
					String[] values = new String[] { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							R.layout.listwhite, R.id.eventtitle, values);
						eventlist.setAdapter(adapter);
						eventlist.setEnabled(false);
				}
			
				// Tapped celebration rows go to LocEventDetails under "opinionPollEventDetails",
				// carrying eventType 2.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						EventRowItem rowdata = (EventRowItem) rowItems
											.get(position);

						Intent i = new Intent(LocAcceptReject.this.getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);
						i.putExtra("eventType", first_page_id);

						((TabGroupActivity) LocAcceptReject.this.getParent())
								.startChildActivity("opinionPollEventDetails", i);
									
					}
				});
				break;
			}
			
		}
	
		// Wired after all the branches, so the back arrow works for every combination of extras,
		// including ones that matched no case.
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hands back navigation to the parent tab group, which decides which child to show
				// next; the cast fails if the parent is not a TabGroupActivity.
				TabGroupActivity back = (TabGroupActivity) LocAcceptReject.this.getParent();
				back.backPressed();
				
			}
		});	
			
	
	}
	
	/**
	 * The empty body means a back key event delivered to this activity is ignored instead of
	 * finishing it; going back from this screen happens through the back arrow and the parent's
	 * backPressed.
	 */
	@Override
	public void onBackPressed() {
	}
	}
