/*
 * Shows one list screen inside a tab group, and the integer "id" extra picks what it lists. An id
 * of 0 lists circulars and 1 lists notifications, both read from the local database into
 * LocNotificationAdapter. An id of 2 fetches feedbacks from a server on a background task and
 * shows them through TeacherFeedBack. An empty database result or a non-success server reply puts
 * a single disabled message row in the list instead. Tapping a row opens a details child activity
 * through the parent TabGroupActivity, passing either the row item or the JSON object at that
 * position. The background task fills studentData and the click listener reads it, so feedback
 * rows only work after the download has finished.
 */
package com.zenviren.edify.loc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.teacher.TeaFeedBackDetails;
import com.zenviren.edify.teacher.TeaNotificationDetails;
import com.zenviren.edify.teacher.TeacherFeedBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocNotifList extends BaseActivity{
	
	public static final Integer rightImage = R.drawable.frontarrow;
	
	/**
	 * Rows for screens 0 and 1; the click listener looks up the tapped row here by position, so it
	 * must be the same list the adapter shows.
	 */
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	
	DataBaseHelper dbhelper;
	Globals globals;
	
	ListView notificationlist;
	ImageView backarrow;
	TextView createNotification;
	JSONObject jsonObj;
	JSONArray eventsarray;
	/**
	 * Cases 0 and 1 pick entries 0 and 1 from this array and store them in the static eventImg, so
	 * whichever screen was opened last sets that value for every instance.
	 */
	public static final Integer[] eventImage = {R.drawable.specialday_icon,R.drawable.poll_icon,R.drawable.meeting_icon,R.drawable.exam_icon,R.drawable.celebrationsnew,R.drawable.fieldtrip_icon};
	public static Integer eventImg = null;

	TextView header_tv;
	/**
	 * Screen selector read from the intent: 0, 1 or 2. Any other value leaves the list without an
	 * adapter and the header unchanged.
	 */
	int id;
	JSONObject data;
	/**
	 * Stays null until a successful feedback response is parsed in onPostExecute.
	 */
	JSONArray studentData;
	String loc_id;
	
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"maryone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"marytwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);
		
		globals = (Globals)getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		// The launching intent must carry an extras bundle; if the "id" key is absent, getInt
		// returns 0 and the circulars screen is shown.
		id = getIntent().getExtras().getInt("id");
		
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		
		loc_id = globals.getLocid();
		
		switch(id)
		{
		case 0:
			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Circular Notifications");
			
			eventImg = eventImage[0];
			
			// Selects type 5 notifications with status 2, newest 20 by modified_date. The left
			// join on employees keeps senders that have no employee row, whose photo and gender
			// then come back null.
			rowItems = dbhelper.getLocCirculars("SELECT users.user_name,notifications.subject,notifications.id,notifications.message,notifications.attachment,notifications.created_date,notifications.notification_type_id,notifications.sender,notifications.status_type_id,notifications.receiver, employees.photo_file_name, employees.gender, notifications.modified_date, notifications.receiver FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");

			System.out.println("rowItems.size()::"+rowItems.size());
			// With no rows, a one-line placeholder is shown and the list is disabled, so a tap can
			// never index into the empty rowItems.
			if(rowItems.size() > 0){

				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationAdapter adapter = new LocNotificationAdapter(LocNotifList.this, R.layout.events_list, rowItems,globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			} else{

				System.out.println("rowItems.size()1111::"+rowItems.size());
				String[] values = new String[] { "No Circulars are available" };

				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this,
						R.layout.listwhite,R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);
			}
			break;
			
		case 1:
			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Notifications");
			
			eventImg = eventImage[1];
			System.out.println("loc_id::"+loc_id);
			// Same query as case 0 except notification_type_id = 1.
			rowItems = dbhelper.getLocNotifications("SELECT users.user_name,notifications.subject,notifications.id,notifications.message,notifications.attachment,notifications.created_date,notifications.notification_type_id,notifications.sender,notifications.status_type_id,notifications.receiver, employees.photo_file_name, employees.gender, notifications.modified_date, notifications.receiver FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
            
			if(rowItems.size() > 0){

				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationAdapter adapter = new LocNotificationAdapter(LocNotifList.this, R.layout.events_list, rowItems,globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			} else{

				String[] values = new String[] { "No Notifications are available" };

				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this,
						R.layout.listwhite,R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);
			}
			break;

		// The list stays without an adapter until the task's onPostExecute sets one; header_tv was
		// already found before the switch.
		case 2:
			header_tv.setText("Feedbacks");
			
			// doInBackground runs off the main thread, and its result is delivered to
			// onPostExecute on the main thread, where the views are updated.
			new LongRunningGetIO().execute();
			break;
		}
		
		header_tv = (TextView) findViewById(R.id.header_tv);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Assumes this activity is hosted by a TabGroupActivity; any other parent makes
				// this cast throw.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}

		});
		// One listener serves all three screens and branches on the activity's id field.
		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				// Qualified with LocNotifList.this because the method's own id parameter shadows
				// the field.
				if(LocNotifList.this.id == 2)
				{
					Intent i = new Intent(getParent(), TeaFeedBackDetails.class);
					try {
						// If this throws, the details screen is still started, just without the
						// "data" extra.
						i.putExtra("data",studentData.getJSONObject(position).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TabGroupActivity parentActivity = (TabGroupActivity)getParent();
					parentActivity.startChildActivity("NotificationDetails", i);	
				}
				else
				{
					NotificationsRowItem rowdata = rowItems.get(position);

					// Launching new Activity on selecting single List Item
					Intent i = new Intent(getParent(), TeaNotificationDetails.class);
					// sending data to new activity
					i.putExtra("notificationData", rowdata);

					TabGroupActivity parentActivity = (TabGroupActivity)getParent();
					parentActivity.startChildActivity("NotificationDetails", i);
				}

			}
		});
	}
	/**
	 * Left empty so the system back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() {
		// Back navigation is handled by the tab group via the back arrow
	}


	// class to make background call...
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Reads the whole response body as a UTF-8 string.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			System.out.println("11111 ::: "+globals.getLocid());

			String text = null;
			// The user id goes into the query string and the POST is sent with no body; only
			// spaces are escaped, as %20.
			String msgurl = "http://school-portal.example/Masters/getFeedbacks?user_id="
					+globals.getUserId_2();
			System.out.println("map locid ::: "+msgurl);
			String url = msgurl.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// Any failure, whether network or parsing the body, ends as null, which
				// onPostExecute reports as "Connection refused".
				text = null;
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {

			System.out.println("resultslist:" + results);
			if (results != null) {

				try {
					 // Expects an object with "status", plus "data" (an array) on success or
					 // "message" otherwise.
					 JSONObject jsonObj = new JSONObject(results);
					 String status  =  jsonObj.getString("status");

					System.out.println("resultslist:" + results);
					System.out.println("statuslist:" + status);

					// The comparison ignores case, so "SUCCESS" and "success" both count.
					if (status.equalsIgnoreCase("Success")) {

						System.out.println("liststatusfeedback ::: " + status);

						studentData = jsonObj.getJSONArray("data");

						// Make sure the first entry, if any, carries all expected fields
						if (studentData.length() > 0) {
						studentData.getJSONObject(0).getString("id");
						studentData.getJSONObject(0).getString("message");
						studentData.getJSONObject(0).getString("sender");
						studentData.getJSONObject(0).getString("subject");
						studentData.getJSONObject(0).getString("created_date");
						studentData.getJSONObject(0).getString("first_name");
						studentData.getJSONObject(0).getString("photo_url");
						studentData.getJSONObject(0).getString("class");
						studentData.getJSONObject(0).getString("section");
						}

						System.out.println("studentData.length() ::: "+studentData.length());

						// The adapter wraps studentData itself, so list positions match the
						// indexes the click listener reads.
						TeacherFeedBack adapter = new TeacherFeedBack(LocNotifList.this, studentData,globals.getFilesUrl());


						notificationlist.setAdapter(adapter);
					} else {

						// Re-parses the same text; if "message" is missing, the catch below shows
						// the toast instead.
						JSONObject jsonObj1=new JSONObject(results);
						String message = jsonObj1.getString("message");

						String[] values = new String[] { message };

						notificationlist = (ListView) findViewById(R.id.notificationlist);
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this,
								R.layout.listwhite,R.id.eventtitle, values);
						notificationlist.setAdapter(adapter);
						notificationlist.setEnabled(false);
					}

				} catch (JSONException e) {
					// A malformed body leaves the list as it was and shows the same toast as a
					// failed request.
					e.printStackTrace();
					Toast.makeText(LocNotifList.this.getBaseContext(),
							"Connection refused", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(LocNotifList.this.getBaseContext(),
						"Connection refused", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
