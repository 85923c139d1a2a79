/*
 * Shows one category of school events, or the photo gallery groups, for the signed-in teacher,
 * choosing what to show from the "id" extra sent by the events grid. onCreate builds a SQL query
 * for that category, hands it to a DataBaseHelper fetch method, and binds the rows to the shared
 * eventlist ListView, or binds a one-line placeholder when nothing comes back. The gallery case
 * only sets the galleryGroups flag inside the switch; its adapter and click handler are wired
 * after the switch. Taps open a detail, pie chart or gallery screen as a child of the
 * TabGroupActivity parent.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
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

public class TeacherEventList extends BaseActivity {

	public static final Integer rightImage = R.drawable.frontarrow;
	/**
	 * Icons by position; each switch branch below maps its category id to one index: 0→1, 1→3,
	 * 2→2, 3→5, 4→4, 5→0.
	 */
	public static final Integer [] eventImage = {R.drawable.specialday_icon,R.drawable.poll_icon,R.drawable.meeting_icon,R.drawable.exam_icon,R.drawable.celebrations,R.drawable.fieldtrip_icon};
	/**
	 * Static, so the icon picked by the most recently created list replaces the one chosen by any
	 * earlier instance.
	 */
	public static Integer eventImg = null;
	ListView eventlist; 
	JSONObject data;
	JSONArray eventsarray;
	DataBaseHelper dbhelper;
	TextView header_tv;
	/**
	 * Filled only by the gallery branch; the gallery click handler indexes it by list position, so
	 * it must stay in step with the adapter's rows.
	 */
	List<GalleryRowItem> gallery_rowItems = new ArrayList<GalleryRowItem>();
	/**
	 * Replaced by each event branch's query result and read by the event click handler, so a
	 * position maps straight to the row that was tapped.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	/**
	 * Set in the switch and read after it, so the gallery adapter is bound only once the back
	 * arrow is wired; it is cleared again once the gallery listener is set.
	 */
	boolean galleryGroups = false;
	ImageView backarrow;
	Globals globals;
	String className, sectionName;
	int id;
	TextView createNotification;
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"brightvale labs\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"brightvale MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"brightvale\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"brightvale labs\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"brightvale MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"brightvale\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";

	/**
	 * Left empty, so the system back key does nothing here; the on-screen back arrow pops the tab
	 * stack instead.
	 */
	@Override
	public void onBackPressed() {

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Records in the shared Globals application object that the app has gone to the
		// background.
		globals.setAppPaused(true);
		System.out.println("on pause");
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		globals = ((Globals) this.getApplication());
		className = globals.getClassName();
		sectionName = globals.getSectionName();
		header_tv = (TextView) findViewById(R.id.header_tv);
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// getExtras() assumes the caller always sends an "id" extra; values 0 to 5 pick a
		// category, and any other value falls through to the empty default branch.
		id = getIntent().getExtras().getInt("id");
		System.out.println("eventID::"+id);
		switch (id) {   
		case 0:   
			// 0 + 1 gives index 1, poll_icon. Each offset below keeps the index within the
			// six-entry array, e.g. 3 + 2 = 5 and 5 - 5 = 0.
			eventImg = eventImage[id+1]; 
			
			System.out.println("Opinion Polls Events");
			header_tv.setText("Opinion Poll Events");
			// Matches receiver text of the form "- CLASS -" ... "- SECTION": with class 5 and
			// section A, the patterns are '%- 5 -%' and '%- A'. The three OR groups accept events
			// sent to that exact class and section, to all classes and all sections, or to this
			// class with all sections. sqlEscapeString wraps each pattern in quotes and doubles
			// any single quote in the names.
			String query = "SELECT events.id,events.event_name,events.event_description,events.start_date,"
					+ "events.venue,events.end_date,events.event_time,events.event_type_id,events.modified_date,"
					+ "events.receiver FROM events "
					+ "WHERE event_type_id = 5 and events.status_type_id = 2 and"
					+ "((events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + sectionName) + ") or (events.receiver LIKE '%- ALL CLASSES -%' and events.receiver LIKE '%- ALL SECTIONS') or "
					+ " (events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE '%- ALL SECTIONS'))  ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("Opinion POLLS QUERY::"+query);
			rowItems = dbhelper.getTeacherOpinionpolls(query);
			// An empty result shows a placeholder row instead of EventAdapters.
			if(rowItems.size() > 0){
				eventlist  = (ListView)findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(TeacherEventList.this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			}else{
				String[] values ={"No Events are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);	
				// Disabling the list stops taps on the placeholder, whose position has no matching
				// entry in rowItems.
				eventlist.setEnabled(false);
			}    
			break;   
		case 1:   
			eventImg = eventImage[id+2]; 
			
			System.out.println("Gallery Groups");
			header_tv.setText("Gallery Groups");

			// Each group row gets two correlated counts, one for IMAGE and one for VIDEO files in
			// galleries, limited to the teacher's location id and the 20 most recently modified
			// groups.
			gallery_rowItems = dbhelper.getGalleryGroups("SELECT DISTINCT gallery_groups.id,name,location_id,thumb_image, "
					+ "(SELECT count(galleries.file_type) FROM galleries where  file_type='IMAGE' and galleries.gallery_group_id = gallery_groups.id) as images,  "
					+ "(SELECT count(galleries.file_type) FROM galleries where  file_type='VIDEO' and galleries.gallery_group_id = gallery_groups.id)"
					+ " as videos FROM gallery_groups where location_id="+globals.getLocid()+" ORDER BY gallery_groups.modified_date DESC LIMIT 20");              
			galleryGroups = true;
			break;   
		case 2:   
			eventImg = eventImage[id]; 
			System.out.println("Parentsmeeting Events");
			header_tv.setText("Parents Meeting Events");
			// Unlike the poll, celebration and special-day queries, this one applies no class or
			// section filter and instead excludes STAFF_EVENT rows. It also selects end_time,
			// which the poll query does not.
			String parentsmeetingquery= "SELECT events.id,events.event_name,events.event_description,events.start_date,events.venue,events.end_date,events.event_time,events.event_type_id, events.modified_date,events.receiver,events.end_time FROM events WHERE events.event_type_id = 3 and events.status_type_id = 2 and events.event_type_name != 'STAFF_EVENT' ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("Parentsmeeting query::"+parentsmeetingquery);
			rowItems = dbhelper.getTeacherParentsmeeting(parentsmeetingquery);
			if(rowItems.size() > 0){
				eventlist  = (ListView)findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(TeacherEventList.this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			}else{
				String[] values ={"No Events are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);	
				eventlist.setEnabled(false);
			}    
			break;
		case 3:   
			eventImg = eventImage[id+2]; 
			
			System.out.println("FieldTrip Events");
			header_tv.setText("News and Events");
			// Same shape as the meeting query but for event_type_id 2, and without the
			// modified_date and end_time columns.
			String fieldtripsquery= "SELECT events.id,events.event_name,events.event_description,events.start_date,events.venue,events.end_date,events.event_time,events.event_type_id,events.receiver FROM events WHERE event_type_id = 2 and events.status_type_id = 2 and events.event_type_name != 'STAFF_EVENT' ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("fieldtripsquery query::"+fieldtripsquery);
			rowItems = dbhelper.getTeacherFieldTrip(fieldtripsquery);
			if(rowItems.size() > 0){
				eventlist  = (ListView)findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(TeacherEventList.this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			}else{
				String[] values ={"No  Events are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);	 
				eventlist.setEnabled(false);
			}  
			break;    
		case 4:  
			eventImg = eventImage[id]; 
			header_tv.setText("Celebration Events");
			// Same receiver filter as the poll query, applied to event_type_id 6.
			String celebrationQuery= "SELECT events.id,events.event_name,events.event_description,events.start_date,"
					+ "events.venue,events.end_date,events.event_time,events.event_type_id,events.receiver FROM events "
					+ "WHERE event_type_id = 6 and events.status_type_id = 2 and (" 
					+ "(events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + sectionName) + ") or (events.receiver LIKE '%- ALL CLASSES -%' and events.receiver LIKE '%- ALL SECTIONS') or "
					+ " (events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE '%- ALL SECTIONS'))  ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("celebrationQuery:"+celebrationQuery);
			rowItems = dbhelper.getTeacherCelebrations(celebrationQuery);
			if(rowItems.size() > 0){
				eventlist  = (ListView)findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(TeacherEventList.this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			}else{
				String[] values ={"No Events are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);	 
				eventlist.setEnabled(false);
			}  
			break;   
		case 5:   
			// 5 − 5 gives index 0, the special-day icon.
			eventImg = eventImage[id-5]; 
			
			System.out.println("SpecialDays Events");
			header_tv.setText("Special Day Events");
			// Same receiver filter as the poll query, applied to event_type_id 1.
			String specialDaysQuery= "SELECT  events.id,events.event_name,events.event_description,events.start_date,"
					+ "events.venue,events.end_date,events.event_time,events.event_type_id, events.modified_date,"
					+ "events.receiver FROM events "
					+ "WHERE event_type_id = 1 and events.status_type_id = 2 and"
					+ "((events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + sectionName) + ") or (events.receiver LIKE '%- ALL CLASSES -%' and events.receiver LIKE '%- ALL SECTIONS') or "
					+ " (events.receiver LIKE " + DatabaseUtils.sqlEscapeString("%- " + className + " -%") + " and events.receiver LIKE '%- ALL SECTIONS'))   ORDER BY events.start_date DESC LIMIT 20";
			System.out.println("specialDaysQuery query::"+specialDaysQuery);
			rowItems = dbhelper.getTeacherSpecialdays(specialDaysQuery);
			if(rowItems.size() > 0){
				eventlist  = (ListView)findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(TeacherEventList.this, R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			}else{
				String[] values ={"No Events are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);	 
				eventlist.setEnabled(false);
			}  
			break;   
		default:   
			break;   
		} 

		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Back navigation is delegated to the enclosing TabGroupActivity, so this activity must
		// run as one of its children; the cast fails otherwise.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back  = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});

		if(galleryGroups == true)
		{ 
			if(gallery_rowItems.size()>0)
			{
				eventlist = (ListView)findViewById(R.id.eventlist);
				// Uses the parent activity as the context and passes the category id and Globals
				// along with the rows.
				GalleryEventAdapter adapter = new GalleryEventAdapter(getParent(), R.layout.gallery_row_item, gallery_rowItems, id,globals);
				eventlist.setAdapter(adapter);
			}     
			else
			{
				String[] values ={"No Albums are available"};  
				eventlist  = (ListView)findViewById(R.id.eventlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite, R.id.eventtitle, values);
				eventlist.setAdapter(adapter);		
				eventlist.setEnabled(false);
			}  
			// Bound to whichever adapter was set above; when the placeholder is shown the list is
			// disabled, so gallery_rowItems is never indexed while empty.
			eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// A gallery group is opened only when the active network reports both
					// available and connected; otherwise an alert with a no-op Ok button is shown.
					ConnectivityManager conMgr = (ConnectivityManager)TeacherEventList.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) { 
						GalleryRowItem rowdata = (GalleryRowItem) gallery_rowItems.get(position);
						Intent i = new Intent(getParent(), MainActivity.class);
						i.putExtra("eventID",rowdata.getID());
						i.putExtra("eventTitle",rowdata.getTitle());
						// The listener's own id parameter shadows the field, so the category id is
						// read through TeacherEventList.this.
						i.putExtra("eventType",TeacherEventList.this.id);
						((TabGroupActivity) getParent()).startChildActivity("GalleryEventDetails", i);
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(TeacherEventList.this);
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
						alert.show();
					}

				}
			});
			galleryGroups = false;
		} 
		else
		{
			// The event branches leave rowItems and eventlist set, and this handler reads both for
			// each tap.
			eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					EventRowItem rowdata= (EventRowItem)rowItems.get(position);
					// Poll events (category 0) open the pie chart screen; every other category
					// opens TeacherEventDetail with its category as eventType.
					if (TeacherEventList.this.id==0) {
						Intent i = new Intent(getParent(), PieChartBuilder2.class);
						// putExtra accepts an EventRowItem only if it is Serializable or
						// Parcelable, so the whole row object travels with the Intent.
						i.putExtra("eventData",rowdata);
						((TabGroupActivity)getParent()).startChildActivity("PieChartBuilder", i);
					}
					else
					{
						Intent i = new Intent(getParent(), TeacherEventDetail.class);
						i.putExtra("eventData",rowdata);
						i.putExtra("eventType",TeacherEventList.this.id);
						((TabGroupActivity)getParent()).startChildActivity("EventDetails", i);
					}
				}
			});
		} 
	}  
}
