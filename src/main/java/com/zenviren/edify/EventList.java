/*
 * Shows one category of events, or the gallery albums, chosen by the integer "id" extra, and runs
 * as a child of a TabGroupActivity host. onCreate picks a category-specific SQL query and runs it
 * through the per-user DataBaseHelper. The result goes into rowItems, or into gallery_rowItems
 * with galleryGroups raised for albums. The filled list then decides the adapter: a real adapter
 * when rows exist, otherwise one disabled placeholder row. Tapping an event hands its EventRowItem
 * to EventDetails through the parent tab group, and the header back arrow returns to
 * EventsActivity the same way.
 */
package com.zenviren.edify;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class EventList extends BaseActivity {

	ListView eventlist;
	ProgressDialog mProgressDialog = null;
	ProgressDialog sharedProgressDialog = null;
	JSONArray eventsarray;

	public static final Integer rightImage = R.drawable.frontarrow;
	public static final Integer eventImage[] = { R.drawable.specialday_icon,
			R.drawable.poll_icon, R.drawable.meeting_icon,
			R.drawable.exam_icon, R.drawable.celebrationsnew,
			R.drawable.fieldtrip_icon };
	
	/**
	 * Static, so it keeps the image picked by the latest EventList creation and is visible to
	 * other classes; an id with no matching case leaves the previous value in place.
	 */
	public static Integer eventImg = null;
	/**
	 * Starts as an empty list, so an id with no matching case (3, for example) reaches the size
	 * check with zero rows and shows the "No Events" placeholder.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	List<GalleryRowItem> gallery_rowItems = new ArrayList<GalleryRowItem>();
	/**
	 * Selects which list and adapter the display step below uses; only case 1 raises it.
	 */
	boolean galleryGroups = false;
	JSONObject jsonObj;
	JSONObject data;
	ImageView backarrow;
	TextView header_tv;
	Globals globals;

	DataBaseHelper dbhelper;
	int id;
	String user_id;
	String userid;

	/**
	 * Lists the events of the type given by the "id" extra, read from the
	 * local database for the current user.
	 * 
	 * Id-0 for parents meeting,1 for gallery groups,2 for news and events,
	 * 4 for celebrations,5 for special days
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_events_list);
		globals = ((Globals) getApplication());
		header_tv = (TextView) findViewById(R.id.header_tv);

		// The helper is fetched for the user id kept in Globals, and the same id is written into
		// the SQL filters below.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Requires the launching Intent to carry extras, as EventsActivity does; getInt returns 0
		// when the "id" key is absent, which selects the parents-meeting case.
		id = getIntent().getExtras().getInt("id");
		user_id=globals.getUserId_2();
		System.out.println("user_id143::::"+user_id);
		
		switch (id) {

		case 0:

			eventImg = eventImage[0];
			System.out.println("Parentsmeeting Events");
			header_tv.setText("Parents Meeting Events");

			
			// Keeps events mapped to this user as receiver with event_type_id 3 and status_type_id
			// 2, newest start_date first, at most 20 rows; the other event cases differ only in
			// the type id (2, 6 and 1) and the DataBaseHelper method that maps the rows.
			rowItems = dbhelper.getParentsmeeting("SELECT DISTINCT  events.id,events.event_type_id,events.event_name, events.event_description, " +
					"events.start_date, events.venue, events.end_date, events.event_time, events.modified_date "+
							  "FROM events , students INNER JOIN event_maps ON "+
							  "event_maps.receiverid = "+user_id+" AND event_maps.event_id = events.id "+
							  "AND events.event_type_id = 3 and events.status_type_id=2 ORDER BY events.start_date DESC LIMIT 20");	

			break;
		case 1:

			eventImg = eventImage[2];
			System.out.println("Gallery Groups");
			header_tv.setText("Gallery Groups");

			// Each album row carries two subquery counts of its galleries entries, one with
			// file_type 'IMAGE' and one with 'VIDEO'. Albums are limited to the location from
			// Globals, ordered by most recently modified, 20 at most.
			gallery_rowItems = dbhelper.getGalleryGroups("SELECT DISTINCT gallery_groups.id,name,location_id,thumb_image, " +
					"(SELECT count(galleries.file_type) FROM galleries where  file_type='IMAGE' and " +
					"galleries.gallery_group_id = gallery_groups.id) as images,  " +
					"(SELECT count(galleries.file_type) FROM galleries where  file_type='VIDEO' and " +
					"galleries.gallery_group_id = gallery_groups.id) as videos " +
					"FROM gallery_groups "
					+ "where location_id="+globals.getLocid()+ " ORDER BY gallery_groups.modified_date DESC LIMIT 20");

			galleryGroups = true;
			break;

		case 2:

			eventImg = eventImage[1];
			System.out.println("OpinionPolls Events");
			header_tv.setText("News and Events");
			rowItems = dbhelper.getFieldtrip("SELECT DISTINCT  events.id,events.event_type_id,events.event_name, events.event_description, " +
					"events.start_date, events.venue, events.end_date, events.event_time, events.modified_date "+
							  "FROM events , students INNER JOIN event_maps ON "+
							  "event_maps.receiverid = "+user_id+" AND event_maps.event_id = events.id "+
							  "AND events.event_type_id = 2 and events.status_type_id=2 ORDER BY events.start_date DESC LIMIT 20");

			break;

		
		case 4:

			eventImg = eventImage[1];
			System.out.println("OpinionPolls Events");
			header_tv.setText("Celebration Events");
			rowItems = dbhelper.getcelebrations("SELECT DISTINCT  events.id,events.event_type_id,events.event_name, events.event_description, " +
					"events.start_date, events.venue, events.end_date, events.event_time, events.modified_date "+
							  "FROM events , students INNER JOIN event_maps ON "+
							  "event_maps.receiverid = "+user_id+" AND event_maps.event_id = events.id "+
							  "AND events.event_type_id = 6 and events.status_type_id=2 ORDER BY events.start_date DESC LIMIT 20");

			break;
			
			
		case 5:

			eventImg = eventImage[1];
			System.out.println("OpinionPolls Events");
			header_tv.setText("Special Day Events");
			rowItems = dbhelper.getSpecialdays("SELECT DISTINCT  events.id,events.event_type_id,events.event_name, events.event_description, " +
					"events.start_date, events.venue, events.end_date, events.event_time, events.modified_date "+
							  "FROM events , students INNER JOIN event_maps ON "+
							  "event_maps.receiverid = "+user_id+" AND event_maps.event_id = events.id "+
							  "AND events.event_type_id = 1 and events.status_type_id=2 ORDER BY events.start_date DESC LIMIT 20");

			break;

		default:
			break;
		}

			backarrow = (ImageView) findViewById(R.id.backarrow);
			// The back arrow replaces this screen with EventsActivity through the tab group host
			// rather than finishing, since onBackPressed below does not navigate.
			backarrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventList.this,EventsActivity.class);
					((TabGroupActivity)EventList.this.getParent()).startChildActivity("Events",intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);	
				}
			});
		
		// In gallery mode GalleryEventAdapter gets the parent activity as its context, plus the
		// category id and Globals. No item click listener is set here, so any row taps are left to
		// that adapter.
		if (galleryGroups) {
			System.out.println("size ::: "+gallery_rowItems.size());
			if (gallery_rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				GalleryEventAdapter adapter = new GalleryEventAdapter(getParent(),
						R.layout.gallery_row_item, gallery_rowItems, id,
						globals);
				eventlist.setAdapter(adapter);
			} else {
				// A one-item ArrayAdapter shows the empty message in the listwhite row layout, and
				// disabling the ListView keeps the placeholder from acting like a real row.
				String values[] = { "No Albums are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}
			// Lowered again once the display branch is chosen.
			galleryGroups = false;
		} else {// not groups
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(this,R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			} else {
				String values[] = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			// The click position indexes rowItems directly, which matches the rows because
			// EventAdapters was built from that same list.
			eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					System.out.println("id:::"+id);
					EventRowItem eventRowItem=rowItems.get(position);
					
					String eventId=eventRowItem.getEventId();
					int pollstatus=eventRowItem.getPollstatus();
					System.out.println("event id::"+eventId);
					
					// The counter is bumped only when the shared SibilingConstants flag says the
					// user came from the polling list; EventsActivity clears that flag and sets
					// the count to 3 before opening this screen.
					if(SibilingConstants.getInstance().isFromPoolingList())
					{
						int countIncrement=SibilingConstants.getInstance().getCountIncrement();
						System.out.println("countIncrement::"+countIncrement);
						countIncrement++;
						SibilingConstants.getInstance().setCountIncrement(countIncrement);
					}
					
					// EventList.this.id is the category, because the listener's own id parameter
					// (the row id) shadows the field. Both branches send the same extras to
					// EventDetails: the row as a Serializable, its event id, poll status and the
					// category.
					if(EventList.this.id==0)
							{
					
						EventRowItem rowdata = rowItems.get(position);
						Intent i = new Intent(getParent(), EventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventId", eventId);
						i.putExtra("pollstatus", pollstatus);
						i.putExtra("eventType", EventList.this.id);
						((TabGroupActivity)EventList.this.getParent()).startChildActivity("EventDetails",i);
					}
					else{
				
						EventRowItem rowdata = rowItems.get(position);
						Intent i = new Intent(getParent(), EventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventId", eventId);
						i.putExtra("pollstatus", pollstatus);
						i.putExtra("eventType", EventList.this.id);
						((TabGroupActivity)EventList.this.getParent()).startChildActivity("EventDetails",i);

					}
				}
			});
		}
		
	}
	
	/**
	 * Overrides the default without calling super, so the back key does not finish this child
	 * screen; the header arrow is the way back.
	 */
	public void onBackPressed() {
		
		System.out.println("back of eventlist");
		
	}
	

}
