/*
 * Shows one category of staff events for the signed-in teacher, chosen by the integer "id" extra
 * that TeacherStaffGridEvent sets to the tapped grid position. onCreate maps that id to an icon, a
 * header title and an event_type_id. It runs a SQL query through the matching DataBaseHelper
 * method and binds the result either to EventAdapters or to a disabled one-row placeholder.
 * Tapping a row sends that EventRowItem and the id to TeacherStaffEventDetails as a child of the
 * enclosing TabGroupActivity. Navigation back goes through the on-screen back arrow, because the
 * system back key is ignored here.
 */
package com.zenviren.edify.teacher;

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
import com.zenviren.edify.GalleryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Teacher gets the staff events of the selected type from the local database
 */
public class TeacherStaffEvents extends BaseActivity {

	/**
	 * Assigned only inside the switch cases, so it stays null unless id is 0 to 3; the item click
	 * listener attached at the end of onCreate needs it set.
	 */
	ListView eventlist;
	TextView header_tv;
	DataBaseHelper dbhelper;
	List<GalleryRowItem> gallery_rowItems = new ArrayList<GalleryRowItem>();
	/**
	 * Holds the rows from the query that was run; the item click handler indexes it by list
	 * position, so it must keep the same order as the data given to the adapter.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	String className, sectionName;
	Globals globals;
	boolean galleryGroups = false;
	JSONObject data;
	JSONArray eventsarray;

	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";

	// event images
	public static final Integer[] eventImage = { R.drawable.specialday_icon, R.drawable.poll_icon, R.drawable.meeting_icon, R.drawable.exam_icon, R.drawable.celebrations, R.drawable.fieldtrip_icon };
	public static final Integer rightImage = R.drawable.frontarrow;

	// event type selection
	int id;
	ImageView backarrow;
	TextView createNotification;
	/**
	 * Set in onCreate to the icon of the chosen event type; being static, it holds the value from
	 * the most recently created instance.
	 */
	public static Integer eventImg = null;
	/**
	 * Marks the app as paused in the shared Globals object each time this screen leaves the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);

		globals = (Globals) getApplication();
		className = globals.getClassName();
		sectionName = globals.getSectionName();
		header_tv = (TextView) findViewById(R.id.header_tv);
		// The helper is opened for the current user id, and the same id is joined into every query
		// string below.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		Bundle b = this.getIntent().getExtras();
		// The launching intent must carry extras; getInt returns 0 when "id" is absent, which
		// selects the Celebrations case.
		id = b.getInt("id");

		// Each case pairs the grid position with an eventImage index and an event_type_id: 0 uses
		// index 4 and type 6, 1 uses 5 and 2, 2 uses 3 and 3, 3 uses 0 and 1. For example,
		// position 2 runs the query with event_type_id = 3 through getTeacherParentsmeeting and
		// sets eventImg to eventImage[3].
		switch (id) {
		case 0:// Celebrations
			eventImg = eventImage[4];
			// Joins events to event_maps and users, keeping rows with status_type_id = 2 where
			// this user is the sender or receiver of the mapping and the receiver exists in users;
			// GROUP BY events.id folds an event mapped to several users into one row, and only the
			// 20 with the latest start_date are returned.
			String celebrations = "SELECT events.id, events.event_name, events.event_description, events.start_date,  events.venue, events.end_date, events.event_time, events.event_type_id, events.modified_date, events.receiver, events.end_time FROM events, event_maps, users WHERE (events.id = event_maps.event_id AND events.status_type_id = 2 AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)  AND events.event_type_id = 6" + "  AND users.id = " + globals.getUserId_2() + ")" + "AND event_maps.receiverid IN (SELECT id FROM users WHERE users.id = event_maps.receiverid ) GROUP BY events.id ORDER BY events.start_date DESC LIMIT 20";
			header_tv.setText("Celebrations");
			System.out.println("celebrationQuery:" + celebrations);
			rowItems = dbhelper.getTeacherCelebrationsForStaff(celebrations);
			// Only a non-empty result gets EventAdapters, whose rows line up with rowItems by
			// position.
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);

			} else {// no data found adapter
				String values[] = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				// Disabling the placeholder list blocks item clicks, so the click handler never
				// calls rowItems.get on an empty list.
				eventlist.setEnabled(false);
			}
			break;
		case 1:
			eventImg = eventImage[5];
			System.out.println("FieldTrip Events");
			header_tv.setText("Events and Events");
			// Same query shape as the Celebrations case; only event_type_id = 2 differs.
			String fieldTripQuery = "SELECT events.id, events.event_name, events.event_description, events.start_date,  events.venue, events.end_date, events.event_time, events.event_type_id, events.modified_date, events.receiver, events.end_time FROM events, event_maps, users WHERE (events.id = event_maps.event_id AND events.status_type_id = 2 AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)  AND events.event_type_id = 2" + "  AND users.id = " + globals.getUserId_2() + ")" + "AND event_maps.receiverid IN (SELECT id FROM users WHERE users.id = event_maps.receiverid ) GROUP BY events.id ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("fieldtripsquery query::" + fieldTripQuery);
			rowItems = dbhelper.getTeacherFieldTripForStaff(fieldTripQuery);
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(this,R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			} else {
				// no data found adapter
				String values[] = { "No  Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}
			break;
		case 2:
			eventImg = eventImage[3];
			System.out.println("Parentsmeeting Events");
			header_tv.setText(" Meetings");
			// Same query shape again, filtered to event_type_id = 3.
			String mettingsquery = "SELECT events.id, events.event_name, events.event_description, events.start_date,  events.venue, events.end_date, events.event_time, events.event_type_id, events.modified_date, events.receiver, events.end_time FROM events, event_maps, users WHERE (events.id = event_maps.event_id AND events.status_type_id = 2 AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)  AND events.event_type_id = 3" + "  AND users.id = " + globals.getUserId_2() + ")" + "AND event_maps.receiverid IN ( SELECT id FROM users WHERE users.id = event_maps.receiverid ) GROUP BY events.id ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("Parentsmeeting query::" + mettingsquery);
			rowItems = dbhelper.getTeacherParentsmeeting(mettingsquery);
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(this,R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			} else {// no data found adapter
				String values[] = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}
			break;
		case 3:
			eventImg = eventImage[0];
			System.out.println("SpecialDays Events");
			header_tv.setText("Special Day Events");
			// Same query shape again, filtered to event_type_id = 1.
			String specialdays = "SELECT events.id, events.event_name, events.event_description, events.start_date,  events.venue, events.end_date, events.event_time, events.event_type_id, events.modified_date, events.receiver, events.end_time FROM events, event_maps, users WHERE (events.id = event_maps.event_id AND events.status_type_id = 2 AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)  AND events.event_type_id = 1" + "  AND users.id = " + globals.getUserId_2() + ")" + "AND event_maps.receiverid IN (SELECT id FROM users WHERE users.id = event_maps.receiverid ) GROUP BY events.id ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("specialDaysQuery query::" + specialdays);
			rowItems = dbhelper.getTeacherSpecialdays(specialdays);
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(this,R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			} else {// no data found adapter
				String values[] = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}
			break;
		}
		// The back arrow asks the parent TabGroupActivity to go back, since this activity's
		// onBackPressed does nothing.
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) TeacherStaffEvents.this.getParent();
				back.backPressed();
			}
		});

		// list items click events
		eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// position indexes rowItems directly, which matches the displayed rows because
				// EventAdapters was built from this same list.
				EventRowItem rowdata = rowItems.get(position);
				// The parent is used as the context because the detail screen is pushed into the
				// TabGroupActivity's child stack instead of being started on its own.
				Intent i = new Intent(TeacherStaffEvents.this.getParent(), TeacherStaffEventDetails.class);
				i.putExtra("eventData",rowdata);
				// The field is named through TeacherStaffEvents.this because the listener's id
				// parameter shadows it.
				i.putExtra("eventType",TeacherStaffEvents.this.id);
				((TabGroupActivity) TeacherStaffEvents.this.getParent()).startChildActivity("EventDetails", i);
			}
		});

	}

	/**
	 * Left empty so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
