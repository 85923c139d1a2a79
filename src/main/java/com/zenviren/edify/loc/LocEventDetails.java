/*
 * Shows one event's details and, for events of type 2, lets the user accept or reject it through
 * the server. onCreate reads the "eventName" string, the "eventType" int and the serialized
 * "eventData" EventRowItem from the intent, then fills the shared detail layout in one of five
 * branches chosen by eventName. Each accept or reject tap checks connectivity, shows a spinner and
 * starts LongRunningGetIO. When the request finishes, the task dismisses the spinner, deletes a
 * local row on accept, starts a LocalDBUpdater sync and calls backPressed on the parent
 * TabGroupActivity twice. The click handlers and the task share the dialog fields, dbhelper and
 * globals.
 */
package com.zenviren.edify.loc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs inside a TabGroupActivity. getParent() is used as the context for dialogs and is cast to
 * that type for back navigation.
 */
public class LocEventDetails extends BaseActivity {
	TextView header_tv;
	ImageView iv;
	String eventName;
	Globals globals;
	/**
	 * Set by the accept and reject handlers and dismissed in onPostExecute when non-null. Each
	 * field holds only the most recent dialog of its kind.
	 */
	ProgressDialog acceptDialog, rejectDialog;
	/**
	 * Opened in onCreate for the user id from Globals, then used by the task to delete a row and
	 * handed to LocalDBUpdater.
	 */
	DataBaseHelper dbhelper;
	String student_id;
	Button accept, reject,cantsay;
	/**
	 * The same "eventData" extra that each display branch reads again into a local; here it
	 * supplies the event id for the request URLs.
	 */
	EventRowItem eventdata;
	/**
	 * Created only after a non-null server response, and passed to LocalDBUpdater, which receives
	 * it as its progress dialog.
	 */
	ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tea_event_details);
		System.out.println("dsf asdf asdf" + this.getParent());
		globals = ((Globals) this.getApplication());
		// Must be opened before any click can start a request, because onPostExecute uses dbhelper
		// without a null check.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		// getExtras() is read without a null check, so the launching intent must carry extras,
		// including a non-null "eventName".
		Bundle extras = getIntent().getExtras();
		eventName = extras.getString("eventName");
		eventdata = (EventRowItem) getIntent().getSerializableExtra("eventData");
		System.out.println("eventTpe::"+extras.getInt("eventType"));
		
		// Bundle.getInt returns 0 for a missing key, so the buttons stay hidden unless the caller
		// passes eventType 2 explicitly.
		if (extras.getInt("eventType") == 2) {

			accept = (Button) findViewById(R.id.accept);
			reject = (Button) findViewById(R.id.reject);
			reject.setVisibility(View.VISIBLE);
			accept.setVisibility(View.VISIBLE);
			accept.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// A request starts only when there is an active network that is both available
					// and connected; otherwise a plain alert is shown and nothing is sent.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						// Non-cancelable, so the spinner stays until onPostExecute dismisses it,
						// whatever the result.
						acceptDialog = new ProgressDialog(getParent(),
								ProgressDialog.THEME_HOLO_DARK);
						acceptDialog.setMessage("Loading....");
						acceptDialog.setIndeterminate(true);
						acceptDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						acceptDialog.setCancelable(false);
						acceptDialog.show();

						// The user id and event id are appended unencoded to the query string of
						// the POST. The "accept" tag tells onPostExecute to delete the local row.
						new LongRunningGetIO(
								"http://school-portal.example/Masters/approveEvent?user_id="
										+ globals.getUserId_2()
										+ "&event_id="
										+ eventdata.getEventId(),
								"accept").execute();
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getParent());
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});
						alert.show();
					}
				}
			});
			// Mirrors the accept handler but uses the reject endpoint and the "reject" tag, so no
			// local row is deleted afterwards.
			reject.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						rejectDialog = new ProgressDialog(getParent(),
								ProgressDialog.THEME_HOLO_DARK);
						rejectDialog.setMessage("Loading....");
						rejectDialog.setIndeterminate(true);
						rejectDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						rejectDialog.setCancelable(false);
						rejectDialog.show();

						new LongRunningGetIO(
								"http://school-portal.example/Masters/rejectEvent?user_id="
										+ globals.getUserId_2()
										+ "&event_id="
										+ eventdata.getEventId(), "reject")
								.execute();
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getParent());
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});
						alert.show();
					}
				}
			});
		}
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hardware back is disabled in onBackPressed, so this arrow is the screen's only
				// way back and it goes through the parent group.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		System.out.println("field ::: " + extras.getInt("eventType"));
		System.out.println("eventName ::: " + eventName);
		// The five branches fill the same views. If eventName matches none of them, only the
		// header and back arrow are set up.
		if (eventName.equals("parents")) {
			EventRowItem data = (EventRowItem) extras
					.getSerializable("eventData");
			// The local TextView shadows the eventName field for the rest of this branch.
			TextView eventName = (TextView) findViewById(R.id.eventName);
			eventName.setText(data.getEventtitle());
			String event = data.getEventClass();
			System.out.println(("evntc in loceventdetails length" + event));
			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			// The event class is split on a dash followed by a space. For example, "Staff -
			// T1@host" gives two parts and shows "T1" as the teacher name. "Class - 5 - A" gives
			// ["Class ", "5 ", "A"] and shows class and section.
			String[] evntc = event.split("- ");
			if (evntc.length == 2) {
				evntcl.setText("Teacher Name");
				evntcls.setText(evntc[1].split("@")[0]);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
			} else {
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);
				evntsec.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);
				evntsec.setText(evntc[2]);
			}
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else if (eventName.equals("fieldtrip")) {
			EventRowItem data = (EventRowItem) extras
					.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView view = (TextView) findViewById(R.id.eventon);
			TextView view1 = (TextView) findViewById(R.id.eventat);
			String event = data.getEventClass();
			String[] evntc = event.split("- ");
			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);

			if (evntc.length == 2) {
				evntcl.setText("Teacher Name");
				evntcls.setText(evntc[1].split("@")[0]);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
			} else {
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);
				evntsec.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);
				evntsec.setText(evntc[2]);
			}

			eventName.setText(data.getEventtitle());
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			TextView eventTime1 = (TextView) findViewById(R.id.eventDate);
			eventTime1.setText(data.getEvent_end_date());
			eventTime1.setVisibility(View.VISIBLE);
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else if (eventName.equals("special")) {
			EventRowItem data = (EventRowItem) extras
					.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView view = (TextView) findViewById(R.id.eventon);
			TextView view1 = (TextView) findViewById(R.id.eventat);
			String event = data.getEventClass();
			String[] evntc = event.split("- ");
			System.out.println(("evntc in spl" + evntc));
			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);

			if (evntc.length == 2) {
				evntcl.setText("Teacher Name");
				evntcls.setText(evntc[1].split("@")[0]);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
			} else {
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);
				evntsec.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);
				evntsec.setText(evntc[2]);
			}
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			eventName.setText(data.getEventtitle());
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			// Looks up the same eventDate view again and writes the same end date a second time.
			TextView eventTime1 = (TextView) findViewById(R.id.eventDate);
			eventTime1.setText(data.getEvent_end_date());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else if (eventName.equals("celebration")) {
			EventRowItem data = (EventRowItem) extras
					.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView view = (TextView) findViewById(R.id.eventon);
			TextView view1 = (TextView) findViewById(R.id.eventat);
			String event = data.getEventClass();
			String[] evntc = event.split("- ");
			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);

			if (evntc.length == 2) {
				evntcl.setText("Teacher Name");
				evntcls.setText(evntc[1].split("@")[0]);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
			} else {
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);
				evntsec.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);
				evntsec.setText(evntc[2]);
			}
			eventName.setText(data.getEventtitle());
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());

			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else if (eventName.equals("opinion")) {
			System.out.println("enterrerer");
			EventRowItem data = (EventRowItem) extras
					.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView view = (TextView) findViewById(R.id.eventon);
			TextView view1 = (TextView) findViewById(R.id.eventat);
			TextView evedate = (TextView) findViewById(R.id.eventDate);
			// The date view is hidden here but made visible again after its text is set below, so
			// it ends up shown.
			evedate.setVisibility(View.GONE);
			String event = data.getEventClass();
			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);

			String[] evntc = event.split("- ");
			if (evntc.length == 2) {
				evntcl.setText("Teacher Name");
				evntcls.setText(evntc[1].split("@")[0]);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
			} else {
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);
				evntsec.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);
				evntsec.setText(evntc[2]);
			}
			eventName.setText(data.getEventtitle());
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			System.out.println("dtatat::" + data.getEvent_end_date());
			TextView eventTime1 = (TextView) findViewById(R.id.eventDate);
			eventTime1.setText(data.getEvent_end_date());
			eventTime1.setVisibility(View.VISIBLE);
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		}
	}

	/**
	 * Sends one POST off the UI thread and does all follow-up work in onPostExecute. The name
	 * field, "accept" or "reject", selects whether the local event row is deleted.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		String url;
		String name;

		public LongRunningGetIO(String url, String name) {
			this.url = url;
			this.name = name;
		}

		/**
		 * Reads the body in 4096-byte chunks. Each chunk is decoded on its own with the platform
		 * default charset and appended to the buffer. The stream is closed in the finally block
		 * even if a read throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			try {
				// Starting at 1 lets the loop run at least once. It ends when read returns -1 at
				// end of stream, or 0.
				int n = 1;
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0) {
						out.append(new String(b, 0, n));
					}
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			// A new client and context are built for each task. The parameters travel only in the
			// URL, so the form content type is sent with no body.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);

				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				// Any failure in the request or the body read is logged and turned into a null
				// result. onPostExecute then only dismisses the spinners.
				System.out.println(e.getLocalizedMessage());
				return null;
			}

			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			// Both fields are checked because the task does not know which handler created its
			// dialog. A field left over from an earlier tap is dismissed as well.
			if (acceptDialog != null) {
				acceptDialog.dismiss();
			}
			if (rejectDialog != null) {
				rejectDialog.dismiss();
			}
			System.out.println("results:" + results);
			String id = null;
			if (results != null) {
				try {
					// If the body is not JSON or has no "data" key, id stays null. String.valueOf
					// then binds the text "null" in the delete below.
					id = new JSONObject(results).getString("data");
				} catch (JSONException e) {
					// id stays null when the response carries no "data" field
				}
				if (name.equals("accept")) {
					// The delete is run through rawQuery on a readable handle. Reading the count
					// makes the cursor execute the statement before it is closed.
					SQLiteDatabase db = dbhelper.getReadableDatabase();
					Cursor cursor = db.rawQuery(
							"delete from events where id = ?",
							new String[] { String.valueOf(id) });
					System.out.println("length" + cursor.getCount());
					cursor.close();
				}
				// Shown on the parent's context, and left for LocalDBUpdater to manage once it has
				// been passed in.
				progressBar = new ProgressDialog(getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				LocalDBUpdater localDbUpdater = new LocalDBUpdater(
						globals.getUserId_2(), globals.getFilesUrl(),
						getBaseContext(), globals, progressBar);
				localDbUpdater.setDBHelper(dbhelper);
				// setDBHelper and setSyncDate are called before callService, so the updater has
				// its helper and sync date when the service call starts.
				localDbUpdater.setSyncDate();
				localDbUpdater.callService();
				// Two backPressed calls on the parent group run right after the sync is started,
				// without waiting for it to finish.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
				back.backPressed();
			}

		}
	}

	private void getString(String string) {

	}

	/**
	 * Left empty so the device back key does nothing on this screen. Navigation goes only through
	 * the header arrow.
	 */
	@Override
	public void onBackPressed() {

	}

}
