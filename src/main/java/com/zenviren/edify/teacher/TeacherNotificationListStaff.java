/*
 * Shows one of four teacher lists, chosen by the integer "id" extra: circulars, class messages or
 * staff notifications read from the local database, or feedbacks fetched from a web service on a
 * background task. onCreate builds the SQL for the chosen case and passes it to the database
 * helper. It then binds either a LocNotificationAdapter over the returned rows or a disabled
 * one-row placeholder. The item click handler later indexes the shared rowItems list, or the
 * studentData array for feedbacks, by position, so each must hold exactly what its adapter shows.
 * Clicks open a detail screen as a child of the parent TabGroupActivity; for cases 0 to 2 the
 * row's view_status is first set to 'true'.
 */
package com.zenviren.edify.teacher;

import android.content.Intent;
import android.database.DatabaseUtils;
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
import com.zenviren.edify.newhomeworks.NewStaffMessages;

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

public class TeacherNotificationListStaff extends BaseActivity {

	/**
	 * Rows for cases 0 to 2; the click handler reads rowItems.get(position), which is why case 1
	 * reassigns it to the de-duplicated list it displays.
	 */
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	List<FeedbackNotificationsDetails> rowItems1 = new ArrayList<FeedbackNotificationsDetails>();
	
	DataBaseHelper dbhelper;
	
	public static final Integer rightImage = R.drawable.frontarrow;
	public static Integer eventImg = null;
	ListView notificationlist;
	TextView  createNotification;
	String className;
	String sectionName;
	ImageView backarrow;
	TextView header_tv;
	Globals globals;
	
	/**
	 * List kind from the intent: 0 circulars, 1 class messages, 2 staff notifications, 3
	 * feedbacks. The click listener reads it as TeacherNotificationListStaff.this.id because its
	 * own id parameter shadows this field.
	 */
	int id;
	
	String user_id ;
	  JSONObject jsonObj;
	  TextView newStaffButton;

	
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"maryone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"marytwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
	JSONArray eventsarray;
	
	/**
	 * System back is ignored; leaving goes through the back arrow, which asks the parent
	 * TabGroupActivity to go back.
	 */
	@Override
	public void onBackPressed() {
	   //do nothing
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);
		header_tv = (TextView) findViewById(R.id.header_tv);
		newStaffButton=(TextView) findViewById(R.id.createNotification);
		// Hidden by default; only case 2 can make it visible.
		newStaffButton.setVisibility(View.GONE);
		globals = ((Globals) this.getApplication());
		className = globals.getClassName();
		sectionName = globals.getSectionName();
		
		
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		
		user_id = globals.getUserId_2();
		
		// getExtras() returns null for an intent with no extras; the launches in
		// TeacherNotificationsActivity always put "id". A missing key would give 0, the circulars
		// case.
		id= getIntent().getExtras().getInt("id");

		
		switch(id)
		{
		
		

		// Circulars are notification_type_id 5 with status_type_id 2 at the current location,
		// newest modified first, at most 20. The LEFT OUTER JOIN keeps a circular whose sender has
		// no employees row, with null photo and name.
		case 0:
			
			header_tv.setText("Circular Notifications");
			
			String circularQuery = "SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="+globals.getLocid()+" and notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20";

			rowItems=dbhelper.getTeacherNotificationsCirculars(circularQuery);
			System.out.println("messages Query::"+circularQuery);
			// On an empty result the list shows one message row and is disabled, so the click
			// handler never indexes an empty rowItems.
			if(rowItems.size()>0){
			notificationlist = (ListView) findViewById(R.id.notificationlist);
			LocNotificationAdapter adapter = new LocNotificationAdapter(
		   		TeacherNotificationListStaff.this, R.layout.events_list, rowItems,globals.getFilesUrl());
			notificationlist.setAdapter(adapter);
			
			}else
			{
				String[] values = new String[]{"No Circulars are available"};
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
		        notificationlist.setAdapter(adapter);
		        notificationlist.setEnabled(false);
		        
			}
			break;
		case 1:
			header_tv.setText("Class Message");
			
			// sqlEscapeString quotes the pattern as a SQL literal and doubles any quote inside it.
			// The "- " and " -" around the name mean class A matches a receiver containing "- A -"
			// but not "- AB -".
			String classPattern = DatabaseUtils.sqlEscapeString("%- "+className+" -%");
			String sectionPattern = DatabaseUtils.sqlEscapeString("%- "+sectionName+" -%");
			// A class message is kept when its receiver names this class and this section, or all
			// classes and all sections, or this class and all sections; type 1, status 2, same
			// location, newest 20.
			String query = "SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="+globals.getLocid()+" and notification_type_id = 1 and notifications.status_type_id = 2 and ((notifications.receiver LIKE "+classPattern+" and "+
			"notifications.receiver LIKE "+sectionPattern+") or  (notifications.receiver LIKE '%- ALL CLASSES -%' and "+
			"notifications.receiver LIKE '%- ALL SECTIONS -%') or (notifications.receiver LIKE "+classPattern+" and "+
			"notifications.receiver LIKE '%- ALL SECTIONS -%')) ORDER BY notifications.modified_date DESC LIMIT 20";

			System.out.println("notifications in teachermeassages::" + query);
			rowItems=dbhelper.getTeacherNotifications(query);
			List<NotificationsRowItem> newSectionList=new ArrayList<NotificationsRowItem>();
			System.out.println("messages Query::"+query);
			
			  // keep only the first message for each notification date
			  for(int i=0;i<rowItems.size();i++)
			   {
				  NotificationsRowItem syllabusClassDetails=rowItems.get(i);
				  String school_classes_class_name=syllabusClassDetails.getNotification_date();
				  // flag turns true when an already kept row has the same date string, ignoring
				  // case. Rows come newest first, so the kept one is the most recently modified
				  // for that date. Example: dates D1, D2, D1 give kept rows D1 (the first) and D2.
				  boolean flag=false;
				  for(int j=0;j<newSectionList.size();j++)
				  {
					  NotificationsRowItem syllabusClassDetails2=newSectionList.get(j);
					  String school_classes_class_name2=syllabusClassDetails2.getNotification_date();
					  if(school_classes_class_name2.equalsIgnoreCase(school_classes_class_name))
					  {
						  flag=true;  
					  }
				  }
				  if(!flag)
				  {
					  newSectionList.add(syllabusClassDetails);
				  }
			   }
			  
			  
			  
			// Checks the raw list; de-duplication keeps at least one row when there is any, so the
			// result is the same as checking newSectionList.
			if(rowItems.size()>0){
			notificationlist = (ListView) findViewById(R.id.notificationlist);
			// Done so the click positions match the de-duplicated list the adapter shows.
			rowItems = newSectionList;
			LocNotificationAdapter adapter = new LocNotificationAdapter(
		   		TeacherNotificationListStaff.this, R.layout.events_list, newSectionList, globals.getFilesUrl());
			notificationlist.setAdapter(adapter);
			}else
			{
				String[] values = new String[]{"No Class Messages are available"};
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
		        notificationlist.setAdapter(adapter);
		        notificationlist.setEnabled(false);
			}
			break;
		case 2:
			header_tv.setText("Staff Notifications");
			String teacherCreateNew = globals.getTeacherCreateNew();
			// The New button appears only when the global setting is non-null and not "no" in any
			// letter case.
			newStaffButton.setVisibility(teacherCreateNew != null && !teacherCreateNew.equalsIgnoreCase("no") ? View.VISIBLE : View.GONE);
			newStaffButton.setText(" New ");
			newStaffButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // The compose screen opens inside the parent tab group; getParent() must be a
					 // TabGroupActivity or this cast throws ClassCastException.
					 Intent i = new Intent(getParent(), NewStaffMessages.class);
				       ((TabGroupActivity)getParent())
					    .startChildActivity("TeacherDiaryList", i);	
				}
			});
			// Staff notifications are type 7, joined to sender_receiver_maps and kept where the
			// current user is receiver or sender. GROUP BY notifications.id folds the several map
			// rows of one notification into one row, so view_status comes from one of those
			// grouped rows.
			String staffQuery = "SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender,sender_receiver_maps.view_status "+
							" FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id LEFT OUTER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id "+ 
							" where notifications.location_id="+globals.getLocid()+" AND notifications.notification_type_id = 7"+
							" AND notifications.status_type_id = 2 AND (sender_receiver_maps.receiverid = "+DatabaseUtils.sqlEscapeString(String.valueOf(globals.getUserId_2()))+" OR sender_receiver_maps.senderid = "+DatabaseUtils.sqlEscapeString(String.valueOf(globals.getUserId_2()))+")"+
							" GROUP BY notifications.id ORDER BY notifications.modified_date DESC LIMIT 20";

			rowItems=dbhelper.getTeacherNotifications(staffQuery);
			System.out.println("messages Query::"+staffQuery);
			if(rowItems.size()>0){
			notificationlist = (ListView) findViewById(R.id.notificationlist);
			LocNotificationAdapter adapter = new LocNotificationAdapter(
		  	TeacherNotificationListStaff.this, R.layout.events_list, rowItems,globals.getFilesUrl());
			notificationlist.setAdapter(adapter);
			}else
			{
				String[] values = new String[]{"No Notifications are available"};
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
		        notificationlist.setAdapter(adapter);
		        notificationlist.setEnabled(false);
			}
			break;
			case 3:
				
				header_tv.setText("Feedbacks");
				
				// The list stays empty, and studentData stays null, until onPostExecute sets an
				// adapter.
				new LongRunningGetIO().execute();
				
				break;
		}
		// Needed because onBackPressed does nothing; the arrow delegates to the parent tab group.
		backarrow=(ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
			
 			@Override
 			public void onClick(View v) {
				TabGroupActivity back=(TabGroupActivity) getParent();
			    back.backPressed();
 			}
 		});
        
        
		// Attached once for every case. In case 3 it is attached before the data arrives; the
		// adapter set later does not replace it.
		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NotificationsRowItem rowdata=null;
				System.out.println("position:::::::"+position);
				System.out.println("id="+id+"superid="+TeacherNotificationListStaff.this.id);
				// Feedback rows pass the JSON object at this position as the string extra "data".
				// A JSONException is only printed, and the detail screen still starts without
				// "data".
				if(TeacherNotificationListStaff.this.id ==3 )
				{
 					Intent i = new Intent(getParent(), TeaFeedBackDetails.class);
 					try {
 						i.putExtra("data", studentData.getJSONObject(position).toString());
 					} catch (JSONException e) {
 						e.printStackTrace();
 					}
 					((TabGroupActivity)getParent())
 					    .startChildActivity("NotificationDetails", i);	
					
				}
				else if(TeacherNotificationListStaff.this.id ==2)
				{
					// Sets view_status to 'true' on every sender_receiver_maps row of this
					// notification before opening the details; getEventId is concatenated unquoted
					// into the statement.
					NotificationsRowItem notificationsRowItem = rowItems.get(position);
					String query = "UPDATE sender_receiver_maps SET view_status = 'true' WHERE notification_id = "
							+ notificationsRowItem.getEventId();
					System.out.println("updated query::" + query);
					dbhelper.updateTable(query);
					 rowdata = rowItems.get(position);
					System.out.println("rowdata::" + rowdata);
					Intent i = new Intent(getParent(), TeacherStaffNotificationDetails.class);
					// putExtra accepts the row object, so NotificationsRowItem is a Serializable
					// or Parcelable type carried whole to the detail screen.
					i.putExtra("notificationData", rowdata);
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", i);

 					
 				}else
 				{
 					// Cases 0 and 1 run the same view_status update as case 2 but open
 					// TeaNotificationDetails.
 					NotificationsRowItem notificationsRowItem = rowItems.get(position);
					String query = "UPDATE sender_receiver_maps SET view_status = 'true' WHERE notification_id = "
							+ notificationsRowItem.getEventId();
					dbhelper.updateTable(query);
					 rowdata = rowItems.get(position);
					System.out.println("rowdata::" + rowdata);
					Intent i = new Intent(getParent(), TeaNotificationDetails.class);
					i.putExtra("notificationData", rowdata);
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", i);
 				}
	
			}
		});
		

	}
	
	
	
	
					//-----------------------------------Feedbacks---------------------------------------------------------------------------------------


	JSONArray studentData;
	/**
	 * Fetches the current user's feedbacks with an HTTP POST in doInBackground and binds them in
	 * onPostExecute on the UI thread; a null result stands for any request failure.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// The body is decoded as UTF-8, not ASCII as the method name says.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			System.out.println("11111 ::: "+globals.getLocid());
			String msgurl = "http://school-portal.example/Masters/getFeedbacks?user_id="+globals.getUserId_2();
			String url = null;
			System.out.println("map locid ::: "+globals.getUserId_2());
			// Only spaces in the user id are percent-encoded; no other characters are escaped.
			url = msgurl.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				text = null;
			} finally {
				// Runs after the body has been read, releasing this call's client whether the
				// request succeeded or failed.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("resultslist:" + results);
			if (results != null) {

				try {
					JSONObject jsonObj = new JSONObject(results);
					String status = jsonObj.getString("status");
					System.out.println("resultslist:" + results);
					System.out.println("statuslist:" + status);
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("liststatusfeedback ::: "+status);
						
					//---------------
						 studentData = jsonObj.getJSONArray("data");
						if (studentData.length() > 0) {
						String sfid = studentData.getJSONObject(0).getString("id");
						String smesg = studentData.getJSONObject(0).getString("message");
						String sname = studentData.getJSONObject(0).getString("sender");
						String ssubject = studentData.getJSONObject(0).getString("subject");
						String screateddate = studentData.getJSONObject(0).getString("created_date");
						String sfirstname = studentData.getJSONObject(0).getString("first_name");
						String sphotourl = studentData.getJSONObject(0).getString("photo_url");
						}
						
						System.out.println("studentData.length() ::: "+studentData.length());
						
						TeacherFeedBack adapter = new TeacherFeedBack(TeacherNotificationListStaff.this, studentData,globals.getFilesUrl());
						notificationlist.setAdapter(adapter);
						
					//---------------
						
					} else {
						JSONObject jsonObj1 = new JSONObject(results);
						String m = jsonObj1.getString("message");

						String[] values = new String[] { m };
						notificationlist = (ListView) findViewById(R.id.notificationlist);
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								TeacherNotificationListStaff.this, R.layout.listwhite,
								R.id.eventtitle, values);
						notificationlist.setAdapter(adapter);
						notificationlist.setEnabled(false);
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast toast1 = Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG);

					toast1.show();
				}

			} else {
				Toast toast2 = Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG);
				toast2.show();
			}

		}
	}



}
