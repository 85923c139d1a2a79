/*
 * Shows one category of location events, or the location's gallery albums, chosen by the integer
 * "id" extra the launching screen passes. onCreate runs a category-specific SQL query through
 * DataBaseHelper and fills the ListView with the rows, or with one disabled placeholder line when
 * there are none. It then attaches a click handler that fits the category. Event rows open a chart
 * or detail screen; album rows open MainActivity after a network check. Every screen is started as
 * a child of the enclosing TabGroupActivity, so this activity must run inside one, and the fields
 * rowItems, gallery_rowItems, eventName and galleryGroups carry state from the query step to the
 * click handlers.
 */
package com.zenviren.edify.loc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import com.zenviren.edify.GalleryEventAdapter;
import com.zenviren.edify.GalleryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.MainActivity;
import com.zenviren.edify.PieChartBuilder2;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocEventList extends BaseActivity {

	/**
	 * Category index from the launching intent: 0 to 5 select a branch of the switch in onCreate,
	 * and the event click handler reads it again to choose between the chart screen and the detail
	 * screen.
	 */
	int id;
	ImageView backarrow;
	ListView eventlist;
	TextView header_tv;
	/**
	 * Tag handed to LocEventDetails; only cases 2 to 5 set it, and only when rows were found, so
	 * in every other case it stays null.
	 */
	String eventName;
	JSONObject jsonObj, data;
	JSONArray eventsarray;
	/**
	 * Event rows for the current category; the event click handler indexes it by list position, so
	 * it must stay the same list the adapter was built from.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	/**
	 * Set only by case 1; after the switch it routes onCreate to the gallery adapter and the
	 * gallery click handler instead of the event ones.
	 */
	boolean galleryGroups = false;
	List<GalleryRowItem> gallery_rowItems = new ArrayList<GalleryRowItem>();
	DataBaseHelper dbhelper;
	Globals globals;
	TextView createNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		
		globals = ((Globals) getApplication());
		header_tv = (TextView) findViewById(R.id.header_tv);
		// The helper is fetched for the user id held in Globals, and every query below runs
		// through it.
		dbhelper = DataBaseHelper.getDBHelper(this.getBaseContext(),
				globals.getUserId_2());

		// getExtras() is used without a null check, so the launcher must always supply the "id"
		// extra.
		id = getIntent().getExtras().getInt("id");
		
		switch (id) {
		case 0:
			System.out.println("OpinionPolls Events");
			header_tv.setText("Opinion Poll Events");
			// Location is matched through the sender's user record joined to locations, not
			// through a column on events; receivers ending in " - ALL Teachers" are excluded, and
			// only the 20 newest by start date are kept.
			String query = "SELECT DISTINCT events.id, events.event_name, events.event_description, "
					+ "events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, "
					+ "events.status_type_id, events.receiver,"
					+ "events.modified_date, events.receiver FROM events INNER JOIN event_maps "
					+ "ON event_maps.event_id = events.id "
					+ "INNER JOIN users ON event_maps.senderid = users.id "
					+ "INNER JOIN locations ON users.location_id = locations.id "
					+ "WHERE events.status_type_id = 2 AND   locations.id ="
					+ globals.getLocid()
					+ " AND events.event_type_id = 5 AND events.id = event_maps.event_id "
					+ "AND (NOT events.receiver LIKE '%%% - ALL Teachers') "
					+ "AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocOpinionpolls(query);
			if (rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);

				eventlist.setAdapter(adapter);

			} else {
				String[] values = new String[] { "No Events are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				// Disabling the list keeps the click listener attached below from firing on the
				// placeholder row, which has no matching entry in rowItems.
				eventlist.setEnabled(false);
			}

			break;
		case 1:
			System.out.println("Gallery Groups");
			header_tv.setText("Gallery Groups");
			// Each album row carries counts of its IMAGE and VIDEO gallery entries, taken from two
			// correlated subqueries; albums are ordered by modified date, newest 20 only.
			gallery_rowItems = dbhelper
					.getGalleryGroups("SELECT DISTINCT gallery_groups.id,name,location_id,thumb_image, "
							+ "(SELECT count(galleries.file_type) FROM galleries where  file_type='IMAGE' and galleries.gallery_group_id = gallery_groups.id) as images,  "
							+ "(SELECT count(galleries.file_type) FROM galleries where  file_type='VIDEO' and galleries.gallery_group_id = gallery_groups.id) as videos "
							+ "FROM gallery_groups where location_id="
							+ globals.getLocid()
							+ " ORDER BY gallery_groups.modified_date DESC LIMIT 20");

			// The adapter set in this case is replaced by GalleryEventAdapter in the galleryGroups
			// block after the switch, so this flag is what decides the final display.
			galleryGroups = true;

			if (gallery_rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);

				eventlist.setAdapter(adapter);

			} else {
				String[] values = new String[] { "No Albums are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			break;
		case 2:
			System.out.println("Parentsmeeting Events");
			header_tv.setText("Parents Meeting Events");
			// Same joins, receiver filter, ordering and limit as case 0, but it selects event type
			// 3 instead of 5.
			String queryparents = "SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, "
					+ "events.status_type_id, events.receiver, events.modified_date FROM events "
					+ "INNER JOIN event_maps ON event_maps.event_id = events.id "
					+ "INNER JOIN users ON event_maps.senderid = users.id "
					+ "INNER JOIN locations ON users.location_id = locations.id "
					+ "WHERE events.status_type_id = 2 AND  locations.id ="
					+ globals.getLocid()
					+ " AND events.event_type_id = 3 AND events.id = event_maps.event_id "
					+ "AND (NOT events.receiver LIKE '%%% - ALL Teachers') "
					+ "AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocParentsmeeting(queryparents);
			if (rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);
				// Only set when rows exist; with no rows the list is disabled, so eventName is
				// never read by the click handler.
				eventName = "parents";
				eventlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Events are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			break;
		case 3:
			System.out.println("FieldTrip Events");
			header_tv.setText("News and Events");
			// Unlike cases 0 and 2, location comes from events.location_id. The three tables are
			// tied only by the WHERE clause, with users linked through either the sender or the
			// receiver column of event_maps.
			String queryEvents = "SELECT DISTINCT events.id,events.event_name, events.event_description,events.start_date,"
					+ "events.end_date,events.event_time,events.venue,events.event_type_id,events.modified_date,"
					+ "events.receiver FROM events, event_maps, users "
					+ "  WHERE events.event_type_id = 2 AND events.id = event_maps.event_id "
					+ "AND (NOT events.receiver LIKE '%- ALL Teachers') "
					+ "AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) "
					+ " AND events.status_type_id=2 "
					+ "AND events.location_id = "
					+ globals.getLocid()
					+ " ORDER BY events.start_date DESC " + "LIMIT 20";

			rowItems = dbhelper.getLocFieldTrip(queryEvents);
			if (rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);
				eventName = "fieldtrip";
				eventlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Events are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			break;
		case 4:
			System.out.println("SpecialDays Events");
			header_tv.setText("Special Day Events");
			// No joins here: events are filtered directly by type 1, status 2 and the current
			// location id, newest 20 first.
			rowItems = dbhelper
					.getLocSpecialdays("SELECT DISTINCT events.id,events.event_name,events.event_description,"
							+ "events.start_date,events.end_date,events.event_time,events.venue,events.event_type_id,"
							+ "events.modified_date,events.receiver FROM events "
							+ "WHERE events.event_type_id = 1 AND events.status_type_id=2 "
							+ "AND events.location_id = "
							+ globals.getLocid()
							+ " ORDER BY events.start_date DESC LIMIT 20");
			if (rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);
				eventName = "special";
				eventlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Events are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			break;
		case 5:
			System.out.println("FieldTrip Events");
			header_tv.setText("Celebration Events");

			// Same shape as case 4, selecting event type 6 instead.
			rowItems = dbhelper
					.getLocCelebration("SELECT DISTINCT events.id,events.event_name,events.event_description,"
							+ "events.start_date,events.end_date,events.event_time,events.venue,"
							+ "events.event_type_id,events.modified_date,events.receiver FROM events "
							+ "WHERE events.event_type_id = 6 AND events.status_type_id=2 "
							+ "AND events.location_id = "
							+ globals.getLocid()
							+ " ORDER BY events.start_date DESC LIMIT 20");

			if (rowItems.size() > 0) {

				eventlist = (ListView) findViewById(R.id.eventlist);

				EventAdapters adapter = new EventAdapters(this,
						R.layout.events_list, rowItems);
				eventName = "celebration";
				eventlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Events are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			break;
		}

		// The back arrow delegates to the parent TabGroupActivity, which owns the child stack; the
		// back key itself is swallowed by onBackPressed below.
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		/**
		 * OnItemClick events
		 */

		if (galleryGroups) {

			if (gallery_rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);

				// GalleryEventAdapter gets the parent activity as its context, along with the
				// category id and the shared Globals.
				GalleryEventAdapter adapter = new GalleryEventAdapter(
						getParent(), R.layout.gallery_row_item,
						gallery_rowItems, id, globals);
				eventlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Albums are available" };

				eventlist = (ListView) findViewById(R.id.eventlist);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);
				eventlist.setEnabled(false);
			}

			eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Connectivity is checked on each tap, and MainActivity opens only when an
					// active network exists and reports itself both available and connected.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						GalleryRowItem rowdata = gallery_rowItems
								.get(position);

						Intent i = new Intent(getParent(), MainActivity.class);

						i.putExtra("eventID", rowdata.getID());

						i.putExtra("eventTitle", rowdata.getTitle());
						// LocEventList.this.id is needed because the listener's long id parameter
						// shadows the field; on this path the category is always 1.
						i.putExtra("eventType", LocEventList.this.id);
						((TabGroupActivity) getParent()).startChildActivity(
								"GalleryEventDetails", i);

					} else {

						// When offline, only an alert with a no-op Ok button is shown, and nothing
						// is started.
						AlertDialog.Builder alert = new AlertDialog.Builder(
								LocEventList.this);
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
									}
								});
						alert.show();
					}

				}
			});
			// Cleared once the gallery adapter and listener are attached; the flag is read nowhere
			// else.
			galleryGroups = false;
		} else {

			eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The position indexes rowItems directly. This is valid because the adapter
					// was built from the same list, and an empty result disables clicks
					// altogether.
					EventRowItem rowdata = rowItems.get(position);
					// Category 0 opens the chart screen with the row. Every other category opens
					// LocEventDetails with the row and eventName, keyed by the tag given to
					// startChildActivity.
					if (LocEventList.this.id == 0) {
						Intent i = new Intent(getParent(),
								PieChartBuilder2.class);
						i.putExtra("eventData", rowdata);
						((TabGroupActivity) getParent()).startChildActivity(
								"PieChartBuilder", i);
					} else {
						Intent i = new Intent(getParent(),
								LocEventDetails.class);
						i.putExtra("eventData", rowdata);
						i.putExtra("eventName", eventName);
						((TabGroupActivity) getParent()).startChildActivity(
								"EventDetails", i);
					}

				}
			});
		}
	}
	
	/**
	 * Returns without calling super, so the default back-key behaviour does not run here; the back
	 * arrow is the way out.
	 */
	@Override
	public void onBackPressed() {
		return;
	}
}
