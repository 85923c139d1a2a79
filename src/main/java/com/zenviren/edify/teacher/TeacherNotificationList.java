/*
 * Shows one of three teacher lists, chosen by the int intent extra "id": circulars (0) and general
 * notifications (1) are read from the local database, and feedbacks (2) are fetched from the
 * server by a background task. Each list falls back to a single disabled row with a message when
 * there is nothing to show. A tap opens a detail screen as a child of the enclosing
 * TabGroupActivity. It passes either the database row or the feedback JSON object at the tapped
 * position, and for feedbacks that object comes from the array the background task stored in
 * studentData.
 */
package com.zenviren.edify.teacher;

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
import com.zenviren.edify.db.FeedbackNotificationsDetails;
import com.zenviren.edify.loc.LocNotificationAdapter;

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

public class TeacherNotificationList extends BaseActivity {

	DataBaseHelper dbhelper;
	Globals globals;
	ImageView backarrow;
	String user_id;
	JSONObject jsonObj;
	ListView notificationlist;
	int id;
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	List<FeedbackNotificationsDetails> rowItems1 = new ArrayList<FeedbackNotificationsDetails>();
	public static final Integer rightImage = R.drawable.frontarrow;
	public static Integer eventImg = null;
	TextView createNotification, header_tv;
	JSONObject data;
	JSONArray eventsarray, studentData;

	String specialday = "{\"events\":[{\"event_id\":\"14\"," +
			"\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":" +
			"\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"sample venue\"," +
			"\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\"," +
			"\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":" +
			"\"01-Jan-1970\",\"event_venue\":\"sample hall MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"}," +
			"{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":" +
			"\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"sample hall\",\"event_type\":\"1\"," +
			"\"event_time\":\"14:43:48\",\"teacher\":\"teacherone\",\"subject\":\"circular_teacher_1\",\"message\":" +
			"\"Test circular_teacher_1\"}]}";
	
	String filedtrip = "{\"events\":[{\"event_id\":\"14\"" +
			",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\"," +
			"\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"sample venue\",\"event_type\":\"3\",\"event_time\":" +
			"\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\"," +
			"\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"sample hall MT_6\"," +
			"\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\"," +
			"\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":" +
			"\"16-Apr-2014\",\"event_venue\":\"sample hall\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"," +
			"\"teacher\":\"teachertwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";

	@Override
	protected void onPause() {
		super.onPause();
		// Records in the shared Globals application object that the app has gone to the
		// background.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = ((Globals) getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// assign resources
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		user_id = globals.getUserId_2();
		// The caller must supply an int extra named id; it picks the branch below and later tells
		// the item-click handler which data source to read.
		id = getIntent().getExtras().getInt("id");

		// Any value other than 0, 1 or 2 leaves the header as laid out and the list without an
		// adapter.
		switch (id) {
		case 0:
			header_tv.setText("Circular Notifications");
			// Circulars are notifications of type 5 with status 2 at the current location, newest
			// modification first and capped at 20 rows; the outer join supplies the sender's
			// employee name, photo and gender, and leaves them empty when the sender has no
			// employee row.
			rowItems = dbhelper
					.getTeacherNotifications("SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="
							+ globals.getLocid()
							+ " and notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
			if (rowItems.size() > 0) {
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationAdapter adapter = new LocNotificationAdapter(
						this, R.layout.events_list, rowItems,
						globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Circulars are available" };
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);
				// Disabling the list stops the placeholder row from reaching the item-click
				// handler, which would otherwise look up position 0 in an empty rowItems.
				notificationlist.setEnabled(false);
			}

			break;

		case 1:

			header_tv.setText("Notifications");
			rowItems = dbhelper
					.getTeacherNotifications("SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="
							+ globals.getLocid()
							+ " and notification_type_id = 1 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
			if (rowItems.size() > 0) {
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationAdapter adapter = new LocNotificationAdapter(
						this, R.layout.events_list, rowItems,
						globals.getFilesUrl());
				notificationlist.setAdapter(adapter);

			} else {
				String[] values = new String[] { "No Notifications are available" };
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);
			}
			break;

		
		

		case 2:
			header_tv.setText("Feedbacks");

			// The adapter for this case is set later on the UI thread in onPostExecute; until then
			// the list stays empty.
			new LongRunningGetIO().execute();
			
			break;

		}

		// back button functionality
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// This screen must be hosted inside a TabGroupActivity, whose backPressed handles
				// navigation because the system back key is ignored below.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		// The listener goes on the list found before the switch, the same view every branch looks
		// up, so it serves adapters set now or later by the task.
		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i;

				System.out.println("position:::::::" + position);
				
				System.out.println("id="+id+"superid="+TeacherNotificationList.this.id);
				
				// The activity's own id field is read here because the callback's id parameter,
				// the row id, shadows it.
				if (TeacherNotificationList.this.id==2) {

					 i = new Intent(getParent(),
							TeaFeedBackDetails.class);
				
				try {
					// studentData is the array the feedback adapter built its rows from, so
					// position indexes the same object that was tapped; if this throws, the detail
					// screen still starts without the extra.
					i.putExtra("data", studentData.getJSONObject(position).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
					((TabGroupActivity) getParent())
					.startChildActivity("NotificationDetails", i);
				}else
				{
				
				

				// The row item is passed whole as an intent extra, so NotificationsRowItem must be
				// Serializable or Parcelable for putExtra to accept it.
				NotificationsRowItem rowdata = rowItems.get((position));

				i = new Intent(getParent(), TeaNotificationDetails.class);
				i.putExtra("notificationData", rowdata);
				
				((TabGroupActivity) getParent()).startChildActivity(
						"NotificationDetails", i);
				}

			}
		});

	}

	/**
	 * Left empty so the hardware back key does nothing; the back arrow is the way out.
	 */
	@Override
	public void onBackPressed() {

		// do nothing
	}
	
	
	/**
	 * Fetches the current user's feedbacks over HTTP off the UI thread and binds them to the list
	 * when done.
	 */
	private class LongRunningGetIO extends
	AsyncTask<Void, Void, String> {

protected String getASCIIContentFromEntity(HttpEntity entity)
		throws IllegalStateException, IOException {
	// Reads the whole response body and decodes it as UTF-8.
	return EntityUtils.toString(entity, "UTF-8");
}

@Override
protected String doInBackground(Void... params) {
	HttpClient httpClient = new DefaultHttpClient();
	HttpContext localContext = new BasicHttpContext();
	
	System.out.println("11111 ::: "+globals.getLocid());
	
	
	String msgurl = ("http://school-server.example/Masters/getFeedbacks?user_id="+globals.getUserId_2());
	System.out.println("map locid ::: " + globals.getUserId_2());
	
	
	
	// Spaces are replaced with %20 so a user id containing spaces still forms a valid URL; no
	// other characters are escaped.
	String url = msgurl.replaceAll(" ", "%20");
	 String text = null;
	HttpPost httpPost = new HttpPost(url);

System.out.println("urlurlurlurlurl in teacherfeedback ::: " + url);
httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
try {
	 
	HttpResponse response = httpClient.execute(httpPost,
	localContext);
	HttpEntity entity = response.getEntity();
	 text = getASCIIContentFromEntity(entity);

} catch (Exception e) {
	// Any failure, whether in the network call or in reading the body, becomes a null result,
	// which onPostExecute reports as a refused connection.
	System.out.println(e.getLocalizedMessage());
	text = null;
} finally {
	// Shutting down the connection manager in finally releases connections on both success and
	// failure; each run builds a new client.
	httpClient.getConnectionManager().shutdown();
}
return text;
}

/**
 * Runs on the UI thread after the request, so it can change the list and show toasts directly.
 */
protected void onPostExecute(String results) {
	System.out.println("resultslist:" + results);

	if (results != null) {
		try {
			JSONObject jsonObj = new JSONObject(results);
			String status = jsonObj.getString("status");

			System.out.println("resultslist:" + results);
			System.out.println("statuslist:" + status);

			// Only a status of Success, in any letter case, counts as a result; any other status
			// shows the server's message instead.
			if (status.equalsIgnoreCase("Success")) {


				System.out.println("liststatusfeedback ::: " + status);
				
				// Kept in the field so the item-click handler can open the feedback at the tapped
				// position.
				studentData = jsonObj.getJSONArray("data");
				
				if (studentData.length() > 0) {
				String id = studentData.getJSONObject(0).getString("id");
				String message = studentData.getJSONObject(0).getString("message");
				String sender = studentData.getJSONObject(0).getString("sender");
				String subject = studentData.getJSONObject(0).getString("subject");
				String created_date = studentData.getJSONObject(0).getString("created_date");
				String first_name = studentData.getJSONObject(0).getString("first_name");
				String photo_url = studentData.getJSONObject(0).getString("photo_url");
				}
				
	
				
				System.out.println("studentData.length() ::: "+studentData.length());
	
				TeacherFeedBack adapter = new TeacherFeedBack(TeacherNotificationList.this,
						 studentData, globals.getFilesUrl());
				notificationlist.setAdapter(adapter);

			}

			else {
				
				JSONObject jsonObj1 = new JSONObject(results);
				String message = jsonObj1.getString("message");
				String[] values = new String[] { message };
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherNotificationList.this,
						R.layout.listwhite, R.id.eventtitle, values);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON, or a missing status, data or message key, ends here with the same
			// toast as a failed request.
			Toast toast1 = Toast.makeText(getBaseContext(),
					"Connection refused", Toast.LENGTH_LONG);
			toast1.show();

		}
	} else {
		Toast toast1 = Toast.makeText(getBaseContext(),
				"Connection refused", Toast.LENGTH_LONG);
		toast1.show();
	}

}
}
}
