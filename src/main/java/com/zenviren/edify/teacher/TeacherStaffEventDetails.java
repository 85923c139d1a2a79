/*
 * Shows one staff event passed as the serialized "eventData" extra, choosing which date and time
 * fields to fill from the int "eventType" extra. Types 1 and 2 render the same start-to-end date
 * range. Type 0 also reveals the time layout, and any other type shows the subtitle followed by
 * the end date. LongRunningGetIO is a background HTTP POST. A non-null result dismisses any open
 * response dialog, resyncs the local database through LocalDBUpdater, then goes back in the tab
 * group.
 */
package com.zenviren.edify.teacher;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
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

public class TeacherStaffEventDetails extends BaseActivity {
	
	TextView header_tv;
	DataBaseHelper dbhelper;
	ImageView iv;
	Globals globals;
	int id;
	EventRowItem eventdata;
	String student_id;
	/**
	 * The three response dialogs may each be null; onPostExecute dismisses only those that exist.
	 */
	ProgressDialog progressBar,acceptDialog,rejectDialog,cantsaydialog;
	Button reject,accept,cantsay;
	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staff_event_details);
		System.out.println("dsf asdf asdf"+getParent());
		globals = ((Globals)getApplication());
		
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		
		Bundle extras = getIntent().getExtras();
		eventdata = (EventRowItem) getIntent().getSerializableExtra("eventData");
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView)findViewById(R.id.backarrow);
	
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) TeacherStaffEventDetails.this.getParent();
				back.backPressed();
				
			}
		});
		
		
	    // Read without a null check, so the launching intent must carry extras with eventType and
	    // eventData.
	    id =  getIntent().getExtras().getInt("eventType");
	    System.out.println("id:events::staff::"+id);
	    
	    System.out.println("hai::::"+getIntent().getExtras().getInt("eventType"));
	    
	    // Type 0 is the only branch that shows timelayout and fills eventtime from getEventTime.
	    // eventTime gets the subtitle and eventDate the end date.
	    if(id == 0){
			LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.timelayout);

			EventRowItem data=(EventRowItem)extras.getSerializable("eventData");
			linearLayout.setVisibility(View.VISIBLE);
			
			TextView eventName=(TextView)findViewById(R.id.eventName);
			eventName.setText(data.getEventtitle());
			
			TextView eventTime=(TextView)findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			
			TextView eventenddate=(TextView)findViewById(R.id.eventDate);
			eventenddate.setText(data.getEvent_end_date());
			
			TextView eventTime1=(TextView)findViewById(R.id.eventtime);
			eventTime1.setText(data.getEventTime());
			
			String event = data.getEventClass();
			System.out.println("data to split::" + event + "");
			// The class string must contain "- ", since evntc[1] is read unconditionally. The text
			// between the first and any second "- " is shown, cut at the first "@": "X- Y@Z"
			// displays "Y", and "X- Y- Z" displays "Y".
			String[] evntc = event.split("- ");
			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			if (evntc[1].contains("@")) {
				evntsec.setText(evntc[1].split("@")[0]);
			} else {
				evntsec.setText(evntc[1]);
			}
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			evntcll.setVisibility(View.VISIBLE);
			
			
			TextView eventVenue=(TextView)findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());

			TextView eventDesc=(TextView)findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
			
		}else if(id == 1){
			
			// Types 1 and 2 fill identical fields: labels "Form " and " to " frame the start and
			// end dates.
			EventRowItem data=(EventRowItem)extras.getSerializable("eventData");
			
			
			TextView eventName=(TextView)findViewById(R.id.eventName);
			eventName.setText(data.getEventtitle());
			
			TextView eventon=(TextView)findViewById(R.id.eventon);
			eventon.setText("Form ");
			
			TextView eventTime=(TextView)findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			
			TextView eventat=(TextView)findViewById(R.id.eventat);
			eventat.setText(" to ");
			
			TextView eventDate=(TextView)findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			
			String event = data.getEventClass();
			System.out.println("data to split::" + event + "");
			String[] evntc = event.split("- ");
			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			if (evntc[1].contains("@")) {
				evntsec.setText(evntc[1].split("@")[0]);
			} else {
				evntsec.setText(evntc[1]);
			}
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			evntcll.setVisibility(View.VISIBLE);
			
			
			TextView eventVenue=(TextView)findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());

			TextView eventDesc=(TextView)findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		
		}else if(id == 2){
		
			EventRowItem data=(EventRowItem)extras.getSerializable("eventData");
			TextView eventName=(TextView)findViewById(R.id.eventName);
			eventName.setText(data.getEventtitle());
			
			TextView eventon=(TextView)findViewById(R.id.eventon);
			eventon.setText("Form ");
			
			TextView eventTime=(TextView)findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			
			TextView eventat=(TextView)findViewById(R.id.eventat);
			eventat.setText(" to ");
			
			TextView eventDate=(TextView)findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			
			String event = data.getEventClass();
			System.out.println("data to split::" + event + "");
			String[] evntc = event.split("- ");
			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			if (evntc[1].contains("@")) {
				evntsec.setText(evntc[1].split("@")[0]);
			} else {
				evntsec.setText(evntc[1]);
			}
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			evntcll.setVisibility(View.VISIBLE);
			
			
			TextView eventVenue=(TextView)findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());

			TextView eventDesc=(TextView)findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
			
		}else{
		
		// Fallback for any other type: subtitle, " to ", then end date; eventon keeps its layout
		// text.
		EventRowItem data=(EventRowItem)extras.getSerializable("eventData");
		
		TextView eventName=(TextView)findViewById(R.id.eventName);
		
		TextView eventon=(TextView)findViewById(R.id.eventon);
		TextView eventDate=(TextView)findViewById(R.id.eventDate);
		TextView eventat=(TextView)findViewById(R.id.eventat);
		TextView evntsec = (TextView) findViewById(R.id.eventclss);
		evntsec.setVisibility(View.VISIBLE);
		
		String event = data.getEventClass();
		String[] evntc = event.split("- ");
		if (evntc[1].contains("@")) {
			evntsec.setText(evntc[1].split("@")[0]);
		} else {
			evntsec.setText(evntc[1]);
		}
		TextView evntcll = (TextView) findViewById(R.id.eventcls);
		evntcll.setVisibility(View.VISIBLE);
		
		eventName.setText(data.getEventtitle());
		
		TextView eventTime=(TextView)findViewById(R.id.eventTime);
		
		eventTime.setText(data.getEventsubtitle());
		
		eventat.setText(" to ");
		eventDate.setText(data.getEvent_end_date());
		
		TextView eventVenue=(TextView)findViewById(R.id.eventVenue);
		eventVenue.setText(data.getEventVenue());

		TextView eventDesc=(TextView)findViewById(R.id.eventDescription);
		eventDesc.setText(data.getEventDescription());
		
		}
		
	}
	
	/**
	 * Empty, so the system back key does nothing; the header arrow and the network callback go
	 * back through the parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Runs an HTTP POST to url off the UI thread; onPostExecute then acts on the UI thread.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		String url;

		public LongRunningGetIO(String url) {
			this.url = url;
		}

		/**
		 * Reads in 4096-byte chunks until read returns 0 or -1, decoding each chunk with the
		 * platform default charset; the stream is not closed here.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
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
			// No body is attached; the request carries only the URL and this header.
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception message is returned and onPostExecute treats it
				// like a response; only a null message skips the follow-up.
				text = e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("results:" + results);
			if (results != null) {
				if (acceptDialog != null) {
					acceptDialog.dismiss();
				}
				if (rejectDialog != null) {
					rejectDialog.dismiss();
				}
				if (cantsaydialog != null) {
					cantsaydialog.dismiss();
				}
				// refresh the local database after the server call
				progressBar = new ProgressDialog(TeacherStaffEventDetails.this.getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(),
						getBaseContext(), globals, progressBar);
				localDbUpdater.setDBHelper(dbhelper);
				localDbUpdater.setSyncDate();
				localDbUpdater.callService();
				// Going back follows callService directly in this method.
				TabGroupActivity back = (TabGroupActivity) TeacherStaffEventDetails.this.getParent();
				back.backPressed();
			}
		}
	}

}
