/*
 * Shows the details of one event, taken from the serializable intent extra "eventData", and picks
 * which fields and labels to fill from the int extra "eventType". For type 1 it also looks up the
 * current user's student row and any poll_events row for this event in the local SQLite database.
 * If there is no such row, it wires accept, reject and can't-say buttons that each POST a poll
 * choice (1, 2 or 3) to the server through the inner AsyncTask. When that task returns a non-null
 * response, it starts a LocalDBUpdater to resync the local database. The task reads fields set in
 * onCreate (the three dialogs, student_id, eventdata, globals, dbhelper), so it only works after
 * onCreate has finished.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The activity runs inside a tab group: dialogs and alerts are built on getParent(), and the back
 * arrow casts getParent() to TabGroupActivity, so it must not be started on its own.
 */
public class TeacherEventDetail extends BaseActivity {

	/**
	 * Holds a second read of the "eventType" extra; the display branches test this field, while
	 * the poll setup tests the extra directly.
	 */
	int id;
	TextView header_tv;
	ImageView iv;
	Button accept, reject, cantsay;
	/**
	 * The id column from the students row for the logged-in user, kept as a string for the query
	 * and the request URL; it stays null when no row matches, and then "null" is written into the
	 * URL text.
	 */
	String student_id;
	/**
	 * The event shown, read once here for the poll query and URLs; each display branch reads the
	 * same extra again into a local variable.
	 */
	EventRowItem eventdata;
	Globals globals;
	DataBaseHelper dbhelper;
	private Bundle extras;
	/**
	 * One spinner per poll choice, created only for event type 1; they stay null for other types,
	 * which is why onPostExecute checks each one before dismissing.
	 */
	ProgressDialog acceptDialog, rejectDialog, cantsaydialog;
	/**
	 * Created only after a successful poll request and handed to LocalDBUpdater together with the
	 * sync call.
	 */
	ProgressDialog progressBar;

	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_event_details);

		System.out.println("dsf asdf asdf" + this.getParent());

		globals = (Globals) getApplication();
		// The helper is tied to the logged-in user's id, so the tables queried below belong to
		// that user; the inner task reuses this same helper.
		dbhelper = DataBaseHelper.getDBHelper(this.getBaseContext(), globals.getUserId_2());

		extras = getIntent().getExtras();
		eventdata = (EventRowItem) getIntent().getSerializableExtra("eventData");

		System.out.println("notif event_type ::" + extras.getInt("eventType") + "//" + globals.getGradeId());
		// Poll handling applies only to event type 1; for any other type the buttons get no
		// listeners and the dialogs are never created.
		if (extras.getInt("eventType") == 1) {
			accept = (Button) findViewById(R.id.accept);
			reject = (Button) findViewById(R.id.reject);
			cantsay = (Button) findViewById(R.id.cantsay);

			reject.setBackgroundResource(R.drawable.deny);

			// Built on the parent activity rather than this one, matching the tab-group hosting;
			// setCancelable(false) keeps the spinner up until onPostExecute dismisses it.
			acceptDialog = new ProgressDialog(this.getParent(), ProgressDialog.THEME_HOLO_LIGHT);
			acceptDialog.setMessage("Loading....");
			acceptDialog.setIndeterminate(true);
			acceptDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			acceptDialog.setCancelable(false);

			rejectDialog = new ProgressDialog(this.getParent(), ProgressDialog.THEME_HOLO_LIGHT);
			rejectDialog.setMessage("Loading....");
			rejectDialog.setIndeterminate(true);
			rejectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			rejectDialog.setCancelable(false);

			cantsaydialog = new ProgressDialog(this.getParent(), ProgressDialog.THEME_HOLO_LIGHT);
			cantsaydialog.setMessage("Loading....");
			cantsaydialog.setIndeterminate(true);
			cantsaydialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			cantsaydialog.setCancelable(false);

			// A readable database is enough, since this block only runs SELECTs.
			SQLiteDatabase db = dbhelper.getReadableDatabase();

			Cursor cursor = db.rawQuery("SELECT id from students where user_id = ?",
					new String[] { String.valueOf(globals.getUserId_2()) });
			System.out.println("length" + cursor.getCount());

			// Every row is visited and each one overwrites student_id, so with several matching
			// rows the last one returned wins; the counter i is not read afterwards.
			if (cursor.moveToFirst()) {
				Integer i = 0;
				do {
					student_id = cursor.getString(0);
					i++;
				} while (cursor.moveToNext());
			}

			cursor.close();

			// check if event id & student id exists in poll events
			Cursor pollcursor;
			// SQL "= NULL" never matches, so a missing student id needs the separate IS NULL query
			// to find rows stored without one.
			if (student_id != null) {
				pollcursor = db.rawQuery("select * from poll_events where event_id=? and student_id=?",
						new String[] { String.valueOf(eventdata.getEventId()), student_id });
			} else {
				pollcursor = db.rawQuery("select * from poll_events where event_id=? and student_id is null",
						new String[] { String.valueOf(eventdata.getEventId()) });
			}

			System.out.println("length" + pollcursor.getCount());
			int pollCount = pollcursor.getCount();
			pollcursor.close();

			// Only the row count matters; any existing poll row for this event and student means
			// the user has already answered, and no listeners are attached.
			if (pollCount == 0) {

				// not exists
				cantsay.setVisibility(View.GONE);
				accept.setVisibility(View.GONE);
				reject.setVisibility(View.GONE);

				// The three buttons start GONE; accept and reject become visible only through the
				// tab check further down. Each listener checks the network first, then shows its
				// spinner before starting the request so the spinner is already up when
				// onPostExecute dismisses it.
				accept.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							acceptDialog.show();
							// The student id, event id and choice go in the query string, and the
							// POST body is empty. The accept button sends choice 1; for example,
							// student 7 and event 42 give
							// "...student_id=7&event_id=42&poll_choice_type_id=1".
							LongRunningGetIO longRunningGetIO = new LongRunningGetIO(
									"http://edify.example/Masters/addPollEvent?student_id="
											+ student_id + "&event_id=" + eventdata.getEventId() + "&poll_choice_type_id=1");
							longRunningGetIO.execute();

						} else {
							// Without an active, available and connected network no request is
							// made, and the OK button only closes the alert.
							AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
							alert.setTitle("Network error");
							alert.setMessage(
									"Unable to connect to the network. Please check your connection and try again later ");

							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							});
							alert.show();
						}
					}

				});

				// Same flow as accept, but it shows rejectDialog and sends poll_choice_type_id=2.
				reject.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							rejectDialog.show();

							LongRunningGetIO longRunningGetIO = new LongRunningGetIO(
									"http://edify.example/Masters/addPollEvent?student_id="
											+ student_id + "&event_id=" + eventdata.getEventId() + "&poll_choice_type_id=2");
							longRunningGetIO.execute();

						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
							alert.setTitle("Network error");
							alert.setMessage(
									"Unable to connect to the network. Please check your connection and try again later ");

							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							});
							alert.show();
						}
					}

				});

				// Same flow again with cantsaydialog and poll_choice_type_id=3; this button is
				// never made visible again in this class.
				cantsay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							cantsaydialog.show();
							LongRunningGetIO longRunningGetIO = new LongRunningGetIO(
									"http://edify.example/Masters/addPollEvent?student_id="
											+ student_id + "&event_id=" + eventdata.getEventId() + "&poll_choice_type_id=3");
							longRunningGetIO.execute();

						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
							alert.setTitle("Network error");
							alert.setMessage(
									"Unable to connect to the network. Please check your connection and try again later ");

							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							});
							alert.show();
						}
					}

				});
			}
		}

		// The parent is matched by the text of its toString(), which starts with its class name,
		// so renaming or moving that tab activity stops accept and reject from being shown.
		if (getParent().toString().contains("com.tabs.TabGroupLocActivity")) {
			accept = (Button) findViewById(R.id.accept);
			reject = (Button) findViewById(R.id.reject);
			accept.setVisibility(View.VISIBLE);
			reject.setVisibility(View.VISIBLE);
		}
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");

		iv = (ImageView) findViewById(R.id.backarrow);

		// Back navigation goes through the tab group's backPressed, because the system back key is
		// swallowed by onBackPressed below.
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		// Every branch below reads "eventData" and calls getEventClass() on it without a null
		// check, so callers must always supply it.
		id = ((Bundle) getIntent().getExtras()).getInt("eventType");
		System.out.println("hai::::" + ((Bundle) getIntent().getExtras()).getInt("eventType"));
		if (id == 1) {

			LinearLayout linear = (LinearLayout) findViewById(R.id.timelayout);
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			linear.setVisibility(View.VISIBLE);
			eventName.setText(data.getEventtitle());
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());
			TextView eventendate = (TextView) findViewById(R.id.eventDate);
			eventendate.setText(data.getEvent_end_date());

			TextView eventTime1 = (TextView) findViewById(R.id.eventtime);
			eventTime1.setText(data.getEventTime());

			String event = data.getEventClass();

			// The class text is split on "- " (dash and space). For example, "A- B- C" gives ["A",
			// "B", "C"]: index 1 goes to textView4 and index 2 to eventclss. This branch needs at
			// least three parts, or the index access throws.
			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);

			evntcl.setVisibility(View.VISIBLE);
			evntcll.setVisibility(View.VISIBLE);
			evntcls.setVisibility(View.VISIBLE);

			// Element 0, the text before the first "- ", is never shown in any branch.
			evntcls.setText(evntc[1]);

			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			evntsec.setText(evntc[2]);

			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		}

		else if (id == 4) {
			// Type 4 fills the main fields first and then the class parts, with the same
			// three-part requirement as type 1. Unlike type 1, it shows start and end dates joined
			// by "From " and " to " in place of the subtitle and time.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			eventName.setText(data.getEventtitle());
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());

			String event = data.getEventClass();

			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);

			evntcl.setVisibility(View.VISIBLE);
			evntcll.setVisibility(View.VISIBLE);
			evntcls.setVisibility(View.VISIBLE);

			evntcls.setText(evntc[1]);

			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			evntsec.setText(evntc[2]);

		} else if (id == 2) {
			// Type 2 shows the same start-to-end date range as type 4 and expects the same
			// three-part class text; it only orders its steps differently.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());

			String event = data.getEventClass();

			System.out.println("event ::::: " + event);
			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);

			evntcl.setVisibility(View.VISIBLE);
			evntcll.setVisibility(View.VISIBLE);
			evntcls.setVisibility(View.VISIBLE);

			evntcls.setText(evntc[1]);

			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			evntsec.setText(evntc[2]);

			eventName.setText(data.getEventtitle());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else if (id == 3) {
			// Type 3 is the only branch that allows a two-part class text: index 2 is used only
			// when the split gives exactly three parts.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());
			String event = data.getEventClass();

			System.out.println("data recieved::" + event);

			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);
			TextView evntsec = (TextView) findViewById(R.id.eventclss);

			// An "@" in the second part switches the label to "Teacher Name" and hides the section
			// views. For example, "A- name@x" shows "name".
			if (evntc[1].contains("@")) {
				evntsec.setVisibility(View.GONE);
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.GONE);
				evntcls.setVisibility(View.VISIBLE);

				evntcl.setText("Teacher Name");
				// Only the text before the first "@" is kept; a leading "@" would leave an empty
				// string at index 0.
				String teastring[] = evntc[1].split("@");
				evntcls.setText(teastring[0]);

			} else {

				evntsec.setVisibility(View.VISIBLE);
				evntcl.setVisibility(View.VISIBLE);
				evntcll.setVisibility(View.VISIBLE);
				evntcls.setVisibility(View.VISIBLE);

				evntcls.setText(evntc[1]);

			}
			// With only two parts the section text is cleared, and with four or more parts it is
			// also cleared rather than taking index 2.
			if (evntc.length == 3) {
				evntsec.setText(evntc[2]);
			} else {
				evntsec.setText("");
			}

			eventName.setText(data.getEventtitle());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());

		} else if (id == 0) {

			// Type 0 matches the type 2 layout: a start-to-end date range and a required
			// three-part class text.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEvent_start_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventDate = (TextView) findViewById(R.id.eventDate);
			eventDate.setText(data.getEvent_end_date());

			String event = data.getEventClass();

			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);

			evntcl.setVisibility(View.VISIBLE);
			evntcll.setVisibility(View.VISIBLE);
			evntcls.setVisibility(View.VISIBLE);

			evntcls.setText(evntc[1]);

			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			evntsec.setText(evntc[2]);

			eventName.setText(data.getEventtitle());
			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		} else {
			// Any other type falls back to subtitle and time text in place of a date range, still
			// with the three-part class split.
			EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
			TextView eventName = (TextView) findViewById(R.id.eventName);
			TextView view = (TextView) findViewById(R.id.eventon);

			TextView evedate = (TextView) findViewById(R.id.eventDate);
			TextView eveat = (TextView) findViewById(R.id.eventat);

			// INVISIBLE rather than GONE keeps the space of these views in the layout; the date
			// view is filled with the time just below but stays hidden.
			evedate.setVisibility(View.INVISIBLE);
			eveat.setVisibility(View.INVISIBLE);

			String event = data.getEventClass();

			String evntc[] = event.split("- ");

			TextView evntcls = (TextView) findViewById(R.id.textView4);
			TextView evntcl = (TextView) findViewById(R.id.MediaText);
			TextView evntcll = (TextView) findViewById(R.id.eventcls);

			evntcl.setVisibility(View.VISIBLE);
			evntcll.setVisibility(View.VISIBLE);
			evntcls.setVisibility(View.VISIBLE);

			evntcls.setText(evntc[1]);

			TextView evntsec = (TextView) findViewById(R.id.eventclss);
			evntsec.setVisibility(View.VISIBLE);

			evntsec.setText(evntc[2]);

			eventName.setText(data.getEventtitle());

			TextView eventTime = (TextView) findViewById(R.id.eventTime);
			eventTime.setText(data.getEventsubtitle());

			// This is the same eventDate view made invisible above, so the time text written here
			// is not shown.
			TextView eventTime1 = (TextView) findViewById(R.id.eventDate);
			eventTime1.setText(data.getEventTime());

			TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
			eventVenue.setText(data.getEventVenue());
			TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
			eventDesc.setText(data.getEventDescription());
		}
	}

	/**
	 * Sends one poll choice off the UI thread and, once done, triggers a local database resync; it
	 * is started once per button press and never reused.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		String url;

		/**
		 * The full request URL, query string included, is built by the button listener.
		 */
		public LongRunningGetIO(String url) {
			this.url = url;
		}

		/**
		 * Reads the response body as text through the shared AppConstant helper.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return AppConstant.readInChunks(entity);
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			// The form content type is declared even though the POST carries no body; all values
			// travel in the URL.
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				text = null;
			}
			return text;
		}

		/**
		 * Runs on the UI thread. All three spinners are dismissed because the task does not record
		 * which button started it; dismissing one that is not showing has no visible effect.
		 */
		protected void onPostExecute(String results) {

			System.out.println("results:" + results);
			if (acceptDialog != null) {
				acceptDialog.dismiss();
			}
			if (rejectDialog != null) {
				rejectDialog.dismiss();
			}
			if (cantsaydialog != null) {
				cantsaydialog.dismiss();
			}

			// Only a non-null result starts the resync; on failure the user gets no message, and
			// the buttons stay as they were.
			if (results != null) {

				// update local db
				progressBar = new ProgressDialog(getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				// Uses the base context for the updater but the parent activity for its dialog,
				// which is passed in so the updater can drive it during the download.
				LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(),
						TeacherEventDetail.this.getBaseContext(), globals, progressBar);
				// The helper must be set before setSyncDate and callService so the updater works
				// on the same per-user database this screen read.
				localDbUpdater.setDBHelper(dbhelper);
				localDbUpdater.setSyncDate();
				localDbUpdater.callService();

			}
		}
	}

	/**
	 * Left empty so the hardware back key does nothing here; leaving the screen goes only through
	 * the back arrow and the tab group's backPressed.
	 */
	@Override
	public void onBackPressed() {

	}

}
