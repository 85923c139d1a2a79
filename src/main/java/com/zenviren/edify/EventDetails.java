/*
 * Shows one event's details inside a tab group and, for poll events the student has not yet
 * answered, lets them vote. onCreate reads the event from the intent extras and looks up the
 * logged-in user's student id in the local database. It checks poll_events to decide whether to
 * show the three vote buttons, then fills the detail fields according to the eventType extra. Each
 * vote button posts its choice on a background task; on a non-null reply the task marks the event
 * as polled locally, starts a data refresh through LocalDBUpdater and opens the event list in the
 * parent tab group. getParent() must be a TabGroupActivity, since dialogs, toasts and navigation
 * all go through it.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class EventDetails extends BaseActivity{
	/**
	 * Event id as a string from the "eventId" extra; onPostExecute parses it with
	 * Integer.parseInt, so it must hold a plain integer.
	 */
	String eventId;
	TextView header_tv;
	ImageView iv;
	/**
	 * Event read from the serializable "eventData" extra; its getEventId() goes into the
	 * poll_events query and the vote URLs.
	 */
	EventRowItem eventdata;
	int id;
	Button accept,reject,cantsay;
	/**
	 * Set from the students table in onCreate; stays null if no row matches the user.
	 */
	String student_id;
	Globals globals;
	DataBaseHelper dbhelper;
	/**
	 * These spinners are created only in the eventType 3 branch, which is why onPostExecute checks
	 * each one for null before dismissing it.
	 */
	ProgressDialog acceptDialog,rejectDialog ,cantsaydialog;
	ProgressDialog progressBar;
	/**
	 * Taken from the "pollstatus" extra; the value 1 makes each detail branch show the "You have
	 * already voted" label.
	 */
	int pollstatus_no=0;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventdetails);
		System.out.println("dsf asdf asdf" + getParent());
		globals = (Globals)getApplication();
		// The helper is looked up per user id, so the student and event queries below read that
		// user's local data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		Bundle extras = getIntent().getExtras(); 
		eventdata=(EventRowItem)getIntent().getSerializableExtra("eventData");
		eventId = extras.getString("eventId");

        pollstatus_no=extras.getInt("pollstatus");
        System.out.println("pollstatus_no::"+pollstatus_no);
        TextView pollstatus = (TextView)findViewById(R.id.pollStatus);
        // The label starts hidden; only the detail branches below make it visible, and then only
        // when pollstatus_no is 1.
        pollstatus.setVisibility(View.GONE);
		System.out.println("eventId::"+eventId);
		// Poll events: offer the vote buttons if this student has not voted yet
		if(extras.getInt("eventType")==3)
		{
		accept=(Button)findViewById(R.id.accept);
		reject=(Button)findViewById(R.id.reject);
		cantsay=(Button)findViewById(R.id.cantsay);
		reject.setBackgroundResource(R.drawable.deny);

		// Dialogs use getParent() as their context because this activity runs as a child of a tab
		// group. With no parent, this construction would not have a usable context.
		acceptDialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
  		acceptDialog.setMessage("Loading....");
  		acceptDialog.setIndeterminate(true);
  		acceptDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		acceptDialog.setCancelable(false);

  		rejectDialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
  		rejectDialog.setMessage("Loading....");
  		rejectDialog.setIndeterminate(true);
  		rejectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		rejectDialog.setCancelable(false);
  		
  		cantsaydialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
  		cantsaydialog.setMessage("Loading....");
  		cantsaydialog.setIndeterminate(true);
  		cantsaydialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		cantsaydialog.setCancelable(false);
  		
  		SQLiteDatabase db = dbhelper.getReadableDatabase();
		
		// Finds the student row for the logged-in user. The loop overwrites student_id on every
		// row, so if several rows match, the id from the last row is the one kept.
		Cursor cursor = db.rawQuery("SELECT id from students where user_id = "+globals.getUserId_2(), null);
		System.out.println("length"+cursor.getCount());
		if (cursor.moveToFirst()){
        	Integer i = 0;	        	
        	do{		            
        		student_id=cursor.getString(0);
		            i++;
		        } while(cursor.moveToNext());}
		        cursor.close();
		        
		        
		        
		        // The vote buttons are shown only when no poll_events row exists for this event
		        // and student. Example: zero rows means no vote is stored, so accept, reject and
		        // cantsay become visible and get their listeners. One or more rows leaves them in
		        // whatever state the layout gives them.
		        Cursor pollcursor = db.rawQuery("select * from poll_events where event_id="+eventdata.getEventId()+" and student_id="+student_id, null);
		        System.out.println("length"+pollcursor.getCount());
		        if(pollcursor.getCount()==0)
		        {
		        	cantsay.setVisibility(View.VISIBLE);
		        	accept.setVisibility(View.VISIBLE);
		        	reject.setVisibility(View.VISIBLE);
		        	accept.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// A vote is sent only when an active network exists and is both
							// available and connected; otherwise a "Network error" alert with a
							// no-op Ok button is shown and nothing is posted.
							ConnectivityManager conMgr = (ConnectivityManager)
									getSystemService(CONNECTIVITY_SERVICE);
							if (conMgr.getActiveNetworkInfo() != null
									&& conMgr.getActiveNetworkInfo().isAvailable()
									&& conMgr.getActiveNetworkInfo().isConnected()) {
								acceptDialog.show();
								// Accept sends poll_choice_type_id=1; reject sends 2 and can't-say
								// sends 3. All three use the same endpoint and the same student
								// and event ids.
								new LongRunningGetIO("http://school.example/masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=1").execute();
								
							}else{
					  	    	 AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
					           	 alert.setTitle("Network error");
					           	 alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
					           	 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					   	    		    	public void onClick(DialogInterface dialog,int whichButton) {           
					   	    		    	}
					   		    	});
					           	 alert.show();	
					    	}
						
						}
		        		
		        	});
		        	
		        	// Same flow as the accept handler, but it shows rejectDialog and sends choice
		        	// 2.
		        	reject.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							ConnectivityManager conMgr = (ConnectivityManager)
									getSystemService(CONNECTIVITY_SERVICE);
							if (conMgr.getActiveNetworkInfo() != null
									&& conMgr.getActiveNetworkInfo().isAvailable()
									&& conMgr.getActiveNetworkInfo().isConnected()) {
								rejectDialog.show();
								new LongRunningGetIO("http://school.example/masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=2").execute();
								
							}else{
					  	    	 AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
					           	 alert.setTitle("Network error");
					           	 alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
					           	 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					   	    		    	public void onClick(DialogInterface dialog,int whichButton) {           
					   	    		    	}
					   		    	});
					           	 alert.show();	
					    	}
						
						}
		        	
		        	});
		        	
		        	// Same flow again, showing cantsaydialog and sending choice 3.
		        	cantsay.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							ConnectivityManager conMgr = (ConnectivityManager)
									getSystemService(CONNECTIVITY_SERVICE);
							if (conMgr.getActiveNetworkInfo() != null
									&& conMgr.getActiveNetworkInfo().isAvailable()
									&& conMgr.getActiveNetworkInfo().isConnected()) {
								cantsaydialog.show();
								new LongRunningGetIO("http://school.example/masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=3").execute();
								
							}else{
					  	    	 AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
					           	 alert.setTitle("Network error");
					           	 alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
					           	 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					   	    		    	public void onClick(DialogInterface dialog,int whichButton) {           
					   	    		    	}
					   		    	});
					           	 alert.show();	
					    	}
						
						}
		        	
		        	});
		        }
		        pollcursor.close();
		}
		// The parent is recognised by the text of its toString() containing the class name. In
		// that case accept and reject are made visible whatever the event type, but click
		// listeners are attached only in the eventType 3 block above.
		if(getParent().toString().contains("com.tabs.TabGroupLocActivity")){
			
			accept=(Button)findViewById(R.id.accept);
			reject=(Button)findViewById(R.id.reject);
			accept.setVisibility(View.VISIBLE);
			reject.setVisibility(View.VISIBLE);
			
		}
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		
		iv=(ImageView)findViewById(R.id.backarrow);
		
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow hands navigation to the parent tab group, so the cast fails if
				// the parent is not a TabGroupActivity.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
			});	
		
		// Each eventType value picks its own icon and set of visible fields; any value other than
		// 0, 2, 3, 4 or 5 leaves every detail field unfilled.
		id = getIntent().getExtras().getInt("eventType");
		System.out.println("idddddd ::: " + id);
		System.out.println("hai::::"+getIntent().getExtras().getInt("eventType"));
		// Type 0 shows the start time, the end date and the venue, and hides only the media and
		// class labels.
		if(id==0){
			
			 EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			 TextView eventName = (TextView)findViewById(R.id.eventName);
			 ImageView icon=(ImageView)findViewById(R.id.stuImage);
			 icon.setBackgroundResource(R.drawable.parentmeetingss);
			 TextView eveavenue=(TextView)findViewById(R.id.tv_venuedata);
			 
			 
			 eventName.setText(data.getEventtitle());
			 TextView eventTime = (TextView)findViewById(R.id.eventTime);
			 eventTime.setText(data.getEventsubtitle());
			 TextView eventTime1 = (TextView)findViewById(R.id.eventDate);
			 System.out.println("time::"+data.getEventTime());
			 eventTime1.setText(data.getEventTime());
			 TextView enddate = (TextView)findViewById(R.id.eventendDate1);
			 enddate.setText(data.getEvent_end_date());
			 eveavenue.setText(data.getEventVenue());
			 TextView MediaText = (TextView)findViewById(R.id.MediaText);
			 MediaText.setVisibility(View.GONE);
			 TextView eventcls = (TextView)findViewById(R.id.eventcls);
			 eventcls.setVisibility(View.GONE);
			 TextView eventDesc = (TextView)findViewById(R.id.eventDescription);
			 eventDesc.setText(data.getEventDescription());
			 System.out.println("pollstatus_no_0"+pollstatus_no);
			 if(pollstatus_no==1)
			 {
				 pollstatus.setVisibility(View.VISIBLE);
				 pollstatus.setText("You have already voted");
			 }
			 else
			 {
				 pollstatus.setVisibility(View.GONE);
				 
			 }
		}
				
		else if(id==3){

			// Type 3 is the poll layout: the venue row and the "on"/"at" labels are made
			// INVISIBLE, so they keep their space in the layout. eventDate still receives the
			// event time but stays invisible.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView)findViewById(R.id.eventName);
			 
			 ImageView icon=(ImageView)findViewById(R.id.stuImage);
			 icon.setBackgroundResource(R.drawable.oppinonpoolsss);
			 TextView view = (TextView)findViewById(R.id.eventon);
			 TextView evedate = (TextView)findViewById(R.id.eventDate);
			 TextView eveat = (TextView)findViewById(R.id.eventat);
			 LinearLayout linearvenvue=(LinearLayout)findViewById(R.id.venuelayout);
			 linearvenvue.setVisibility(View.INVISIBLE);
			 TextView view1 = (TextView)findViewById(R.id.eventto);
			 TextView enddate1 = (TextView)findViewById(R.id.eventendDate1);
			 System.out.println("end date in ui at 1::"+data.getEvent_end_date());
			 enddate1.setText(data.getEvent_end_date());
			 evedate.setVisibility(View.INVISIBLE);
			 eveat.setVisibility(View.INVISIBLE);
			 TextView MediaText = (TextView)findViewById(R.id.MediaText);
			 MediaText.setVisibility(View.GONE);
			 TextView eventcls = (TextView)findViewById(R.id.eventcls);
			 eventcls.setVisibility(View.GONE); 
			 eventName.setText(data.getEventtitle());
			 TextView eventTime = (TextView)findViewById(R.id.eventTime);
			 eventTime.setText(data.getEventsubtitle());
			 TextView eventTime1 = (TextView)findViewById(R.id.eventDate);
			 eventTime1.setText(data.getEventTime());
			 TextView eventDesc = (TextView)findViewById(R.id.eventDescription);
			 eventDesc.setText(data.getEventDescription());
			 System.out.println("pollstatus_no!"+pollstatus_no);
			 if(pollstatus_no==1)
			 {
				 pollstatus.setVisibility(View.VISIBLE);
				 pollstatus.setText("You have already voted");
			 }
			 else
			 {
				 pollstatus.setVisibility(View.GONE);
				 
			 }

		}
		 else if(id==5){
      
          // Types 5, 2 and 4 differ only in their icon: each hides the date and "at" labels and
          // shows the venue and end date.
          EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
          TextView eventName = (TextView)findViewById(R.id.eventName);
          
          ImageView icon=(ImageView)findViewById(R.id.stuImage);
          icon.setBackgroundResource(R.drawable.specialdayssss);
          TextView view = (TextView)findViewById(R.id.eventon);
          TextView evedate = (TextView)findViewById(R.id.eventDate);
          TextView eveat = (TextView)findViewById(R.id.eventat);
          TextView eveavenue = (TextView)findViewById(R.id.tv_venuedata);
          TextView enddate = (TextView)findViewById(R.id.eventendDate1);
          
          enddate.setText(data.getEvent_end_date());
          evedate.setVisibility(View.INVISIBLE);
          TextView MediaText = (TextView)findViewById(R.id.MediaText);
          MediaText.setVisibility(View.GONE);
          TextView eventcls = (TextView)findViewById(R.id.eventcls);
          eventcls.setVisibility(View.GONE);

          eveat.setVisibility(View.INVISIBLE);
          eventName.setText(data.getEventtitle());
          TextView eventTime = (TextView)findViewById(R.id.eventTime);
          eventTime.setText(data.getEventsubtitle());
          TextView eventTime1 = (TextView)findViewById(R.id.eventDate);
          eventTime1.setText(data.getEventTime());
          eveavenue.setText(data.getEventVenue());
          
          
          TextView eventDesc = (TextView)findViewById(R.id.eventDescription);
          eventDesc.setText(data.getEventDescription());
          System.out.println("pollstatus_no!!"+pollstatus_no);
          if(pollstatus_no==1)
          {
        	  pollstatus.setVisibility(View.VISIBLE);
        	  pollstatus.setText("You have already voted");
          }
          else
          {
        	  pollstatus.setVisibility(View.GONE);
        	  
          }

   }
	        else if(id==2){

		// Field-trip variant of the layout used for type 5, with the fieldtrippp icon.
		EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
		
		TextView eventName = (TextView)findViewById(R.id.eventName);
		ImageView icon=(ImageView)findViewById(R.id.stuImage);
        icon.setBackgroundResource(R.drawable.fieldtrippp);
        TextView view = (TextView)findViewById(R.id.eventon);
        TextView evedate = (TextView)findViewById(R.id.eventDate);
        TextView eveat = (TextView)findViewById(R.id.eventat);
        TextView eveavenue = (TextView)findViewById(R.id.tv_venuedata);
        TextView enddate = (TextView)findViewById(R.id.eventendDate1);
        enddate.setText(data.getEvent_end_date());
        evedate.setVisibility(View.INVISIBLE);
        TextView MediaText = (TextView)findViewById(R.id.MediaText);
        MediaText.setVisibility(View.GONE);
        TextView eventcls = (TextView)findViewById(R.id.eventcls);
        eventcls.setVisibility(View.GONE);

        eveat.setVisibility(View.INVISIBLE);
        eventName.setText(data.getEventtitle());
        eveavenue.setText(data.getEventVenue());
        TextView eventTime = (TextView)findViewById(R.id.eventTime);
        eventTime.setText(data.getEventsubtitle());
        TextView eventTime1 = (TextView)findViewById(R.id.eventDate);
        eventTime1.setText(data.getEventTime());
        TextView eventDesc = (TextView)findViewById(R.id.eventDescription);
        eventDesc.setText(data.getEventDescription());
        System.out.println("pollstatus_no!!!"+pollstatus_no);
        if(pollstatus_no==1)
        {
      	  pollstatus.setVisibility(View.VISIBLE);
      	  pollstatus.setText("You have already voted");
        }
        else
        {
      	  pollstatus.setVisibility(View.GONE);
      	  
        }

	        }
	        else if(id==4){

		// Celebration variant of the same layout, with the celebrationsss icon.
		EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
		
		TextView eventName = (TextView)findViewById(R.id.eventName);

		 ImageView icon=(ImageView)findViewById(R.id.stuImage);
        icon.setBackgroundResource(R.drawable.celebrationsss);
        TextView view = (TextView)findViewById(R.id.eventon);
        TextView evedate = (TextView)findViewById(R.id.eventDate);
        TextView eveat = (TextView)findViewById(R.id.eventat);
        TextView eveavenue = (TextView)findViewById(R.id.tv_venuedata);
        TextView enddate = (TextView)findViewById(R.id.eventendDate1);
        enddate.setText(data.getEvent_end_date());
        evedate.setVisibility(View.INVISIBLE);
        TextView MediaText = (TextView)findViewById(R.id.MediaText);
        MediaText.setVisibility(View.GONE);
        TextView eventcls = (TextView)findViewById(R.id.eventcls);
        eventcls.setVisibility(View.GONE);


        eveat.setVisibility(View.INVISIBLE);
        eventName.setText(data.getEventtitle());
        eveavenue.setText(data.getEventVenue());
        TextView eventTime = (TextView)findViewById(R.id.eventTime);
        eventTime.setText(data.getEventsubtitle());
        TextView eventTime1 = (TextView)findViewById(R.id.eventDate);
        eventTime1.setText(data.getEventTime());
        TextView eventDesc = (TextView)findViewById(R.id.eventDescription);
        eventDesc.setText(data.getEventDescription());
        System.out.println("pollstatus_no!!!!"+pollstatus_no);
        if(pollstatus_no==1)
        {
      	  pollstatus.setVisibility(View.VISIBLE);
      	  pollstatus.setText("You have already voted");
        }
        else
        {
      	  pollstatus.setVisibility(View.GONE);
      	  
        }

	        }
				 
	}
		
	
	// The hardware back key is ignored here
	@Override
	public void onBackPressed() {
		
	}
	/**
	 * Posts one vote URL off the main thread. The poll choice and ids travel in the query string,
	 * not in a request body. Its result is the response body, or null when any exception occurs.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
	    String url ; 
	    	public LongRunningGetIO(String url){
	    		this.url = url; 
	    	}
		
			/**
			 * Reads the entity in 4096-byte chunks until read() returns -1. n starts at 1 only so
			 * the loop runs at least once. Each chunk is decoded separately with the platform's
			 * default charset.
			 */
			protected String getASCIIContentFromEntity(HttpEntity entity)
					throws IllegalStateException, IOException {
				InputStream in = entity.getContent();
				StringBuffer out = new StringBuffer();
				int n = 1;
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.append(new String(b, 0, n));
				}
				return out.toString();
			}

			@Override
			protected String doInBackground(Void... params) {
				HttpClient httpClient = new DefaultHttpClient();
				HttpContext localContext = new BasicHttpContext();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
				String text = null;
				try {
					HttpResponse response = httpClient.execute(httpPost,
							localContext);
					HttpEntity entity = response.getEntity();
					text = getASCIIContentFromEntity(entity);
				} catch (Exception e) {
					System.out.println(e.getLocalizedMessage());
					return null;
				}

				return text;
			}

			@Override
			protected void onPostExecute(String results) {
				
				System.out.println("results:"+results);
				if(acceptDialog!=null)
					acceptDialog.dismiss();
				if(rejectDialog!=null)
					rejectDialog.dismiss();
				if(cantsaydialog!=null)
					cantsaydialog.dismiss();
				if (results!= null) {

					// Marks the event as polled in the local events table; parseInt throws if
					// eventId is not numeric.
					int event_Id=Integer.parseInt(eventId);
					String sql="Update events SET poll_status=1 where id="+event_Id;
					
					dbhelper.executeQuery(sql);
					Toast toast = Toast.makeText(getParent(), "poll submitted successfully", Toast.LENGTH_SHORT);
					toast.show();
					// This non-cancelable spinner is handed to LocalDBUpdater together with the
					// user id, files URL and globals.
					progressBar = new ProgressDialog(getParent());
					progressBar.setCancelable(false);
					progressBar.setMessage("Data downloading ...do not close the app");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					
					LocalDBUpdater localDbUpdater = new LocalDBUpdater(
							globals.getUserId_2(),
							globals.getFilesUrl(), getBaseContext(), globals,
							progressBar);
					// The updater receives this activity's dbhelper and then has its sync date
					// set, both before callService() is called.
					localDbUpdater.setDBHelper(dbhelper);
					localDbUpdater.setSyncDate();
					localDbUpdater.callService();
				    // Sets a flag on the shared SibilingConstants instance, then replaces this
				    // screen in the parent tab group with NotificationList, passing id 3 and
				    // registering it under the tag "EventList".
				    SibilingConstants.getInstance().setFromPoolingList(true);
					Intent previewMessage = new Intent(EventDetails.this, NotificationList.class);
					previewMessage.putExtra("id", 3);
					((TabGroupActivity)getParent()).startChildActivity("EventList", previewMessage);
				} else {
					// On failure nothing is written locally and the vote buttons stay as they are,
					// so the student can try again.
					Toast.makeText(getParent(), "Unable to submit poll. Please try again later", Toast.LENGTH_SHORT).show();
				}
			}
      }
}
