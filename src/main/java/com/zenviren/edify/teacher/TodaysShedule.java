/*
 * Shows the current day's schedule as two lists, events and timetable periods. onCreate wires the
 * views, records today's English weekday name and, when a connection is available, runs
 * GetSchedule; otherwise it goes straight to makeUi with nothing loaded. GetSchedule posts to the
 * schedule endpoint off the UI thread and returns the raw response text. Its onPostExecute parses
 * that JSON into the shared lists eventsArry and periodArryOriginal, then calls makeUi. makeUi
 * shows each list through a PeriodsAdapter, or shows that list's empty-state label instead. The
 * offline, null-response, failed-status and JSON-error paths also end in makeUi.
 */
package com.zenviren.edify.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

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

/**
 * Runs as a child of a TabGroupActivity: dialogs are attached to getParent(), and the on-screen
 * back arrow, not the back key, navigates back.
 */
public class TodaysShedule extends Activity {
	DataBaseHelper baseHelper;
	ListView eventList, periodList;
	TextView noEvents, noperiods, header_tv;
	ProgressDialog progressBar;
	Globals globals;
	/**
	 * Event rows built from the response, each map holding name, event_type_id, startdate,
	 * enddate, time and, when a start time exists, endtime; filled only in onPostExecute and never
	 * cleared.
	 */
	ArrayList<HashMap<String, String>> eventsArry = new ArrayList<HashMap<String, String>>();
	/**
	 * Timetable rows for today's weekday only, with keys period, class, subject and an empty
	 * event_type_id; unlike events, duplicates are kept.
	 */
	ArrayList<HashMap<String, String>> periodArryOriginal = new ArrayList<HashMap<String, String>>();
	/**
	 * Full English weekday name, compared case-insensitively with each period's weekday field.
	 */
	String presentDay;
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todayshedule);
		eventList = (ListView) findViewById(R.id.eventsList);
		periodList = (ListView) findViewById(R.id.periodsList);
		noperiods = (TextView) findViewById(R.id.noperiods);
		noEvents = (TextView) findViewById(R.id.noEvents);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Today's schedule");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		globals = (Globals) getApplication();
		baseHelper = DataBaseHelper.getDBHelper(TodaysShedule.this,
				globals.getUserId_2());
		// Must be set before GetSchedule starts, because onPostExecute filters periods against it.
		presentDay = getPresentDay();
		boolean connectedToInternet = AppConstant
				.isConnectedToInternet(getParent());
		if (connectedToInternet) {
			new GetSchedule().execute();
		} else {
			// Offline path: both lists are still empty here, so makeUi shows both empty-state
			// labels.
			makeUi();
		}

	}

	/**
	 * Formats the current moment with the day-only pattern, giving a zero-padded year-month-day
	 * string in the default time zone.
	 */
	public String getPresentCalDate() {

		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		Calendar cal = Calendar.getInstance();
		return dateFormat.format(cal.getTime());
	}

	// Returns true when the given date is today or earlier.
	public boolean checkDate(String date) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			System.out.println("present date::" + getPresentCalDate());
			System.out.println("present date::" + getPresentCalDate());

			try {
				// Both sides are parsed from the day-only pattern, so times of day are dropped and
				// only calendar days are compared.
				Date startDate = sdf.parse(getPresentCalDate());
				Date endDate = sdf.parse(date);
				System.out.println(sdf.format(startDate));
				System.out.println(sdf.format(endDate));
				if (startDate.compareTo(endDate) > 0) {
					System.out.println("Date1 is after Date2");
					return true;
				} else if (startDate.compareTo(endDate) < 0) {
					System.out.println("Date1 is before Date2");
					return false;
				} else if (startDate.compareTo(endDate) == 0) {
					System.out.println("Date1 is equal to Date2");
					return true;
				} else {
					System.out.println("How to get here?");
					return true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException ex) {
			ex.printStackTrace();
		}
		// Reached only when a string fails to parse, so an unparsable date is treated like a
		// future one.
		return false;
	}

	/**
	 * Locale.ENGLISH keeps the name English whatever the device language, for the weekday
	 * comparison in onPostExecute.
	 */
	public String getPresentDay() {

		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();

		String day = new SimpleDateFormat("EEEE", Locale.ENGLISH)
				.format(date.getTime());
		return day;

	}

	public void makeUi() {
		// Each list is shown only when it has rows; otherwise its label takes its place.
		if (eventsArry.size() != 0) {
			noEvents.setVisibility(View.GONE);
			eventList.setVisibility(View.VISIBLE);
			eventList.setDivider(null);
			PeriodsAdapter adapter = new PeriodsAdapter(this,
					R.layout.perodiclist, eventsArry, 0);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			int heightPixels = displayMetrics.heightPixels;
			int i = (int) (heightPixels / 10.0f);
			eventList.setAdapter(adapter);
		} else {
			noEvents.setVisibility(View.VISIBLE);
			eventList.setVisibility(View.GONE);
		}
		if (periodArryOriginal.size() != 0) {
			noperiods.setVisibility(View.GONE);
			periodList.setVisibility(View.VISIBLE);
			periodList.setAdapter(new PeriodsAdapter(this, R.layout.perodiclist,
					periodArryOriginal, 1));
		} else {
			noperiods.setVisibility(View.VISIBLE);
			periodList.setVisibility(View.GONE);
		}
	}

	/**
	 * The Ok button only dismisses the dialog, since its listener is null.
	 */
	public void callAlert(String value) {
		new AlertDialog.Builder(getParent()).setTitle("Edify School").setMessage(value)
				.setPositiveButton("Ok", null).show();
	}

	/**
	 * Swallows the system back key; going back happens through the back arrow and
	 * TabGroupActivity.backPressed.
	 */
	@Override
	public void onBackPressed() {
	}

	private class GetSchedule extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		/**
		 * Decodes the whole response body as UTF-8 text.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the parent activity and dismissed first thing in onPostExecute, so it
			// closes on every result path.
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The user id and todayschedule flag travel as query parameters; no request body is
			// set.
			HttpPost httpPost = new HttpPost(
					"http://school.example/Masters/getEventAvailabilities?user_id="
							+ globals.getUserId_2() + "&todayschedule=1");
			httpPost.setHeader("Content-Type", "application/json");
			try {
				URL url = httpPost.getURI().toURL();
				System.out.println("url for todays  shedule:::"+url.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			String text = null;
			// Any failure returns the exception's message in place of a body, so onPostExecute
			// treats it like a response: a null message takes the null path and non-JSON text ends
			// in the JSONException branch.
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results of text:" + results);
			// A null result shows whatever the lists already hold, which is nothing on a first
			// load.
			if (results == null) {
				makeUi();
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(results);
				// A missing status key throws JSONException, handled below; any status other than
				// Failed, in any letter case, is read as success.
				String status = jsonObject.getString("status");
				if (status.equalsIgnoreCase("Failed")) {
					makeUi();
				} else {
					System.out.println("eneterered else::");
					JSONObject dataobject = (JSONObject) jsonObject
							.get("data");
					System.out.println("dataobject ::" + dataobject);
					if (dataobject.has("events")) {
						JSONArray eventArry = (JSONArray) dataobject
								.get("events");
						System.out.println("eventArry size::"
								+ eventArry.length());
						for (int i = 0; i < eventArry.length(); i++) {
							JSONObject object = (JSONObject) eventArry.get(i);
							System.out.println("object::" + object);
							HashMap<String, String> hash = new HashMap<String, String>();

							String event_name = (String) object
									.get("event_name");
							String start_date = (String) object
									.get("start_date");
							String end_date = (String) object.get("end_date");
							String event_type_id = (String) object
									.get("event_type_id");
							// Events of type 5 are skipped
							if (!event_type_id.equalsIgnoreCase("5")) {
								hash.put("name", event_name);
								hash.put("event_type_id", event_type_id);
								hash.put("startdate", start_date);
								hash.put("enddate", end_date);
								Object object2=object.get("start_time");
								System.out.println("object2::"+object2.toString());
								String string=object2.toString();
								// Catches both a JSON null (JSONObject.NULL prints as "null") and
								// the literal text "null"; either way the event gets an empty time
								// and no endtime key.
								if (!string.equalsIgnoreCase("null")) {
									String event_time = (String) object
											.get("start_time");
									String[] split = event_time.split(":");
									// Keeps hours and minutes only, e.g. "09:30:00" splits into
									// 09, 30, 00 and becomes "09:30".
									event_time = split[0] + ":" + split[1];
									hash.put("time", event_time);

									Object object3 = object.get("end_time");
									String endtime = object3.toString();
									if (!endtime.equalsIgnoreCase("null")) {
										String end_time = (String) object
												.get("end_time");
										String[] split1 = end_time.split(":");
										end_time = split1[0] + ":" + split1[1];
										hash.put("endtime", end_time);
									} else {
										hash.put("endtime", "");
									}
									// HashMap equality compares every key and value, so an event
									// identical in all stored fields is added once, and events
									// differing only in fields not stored here collapse into one
									// row.
									if (!eventsArry.contains(hash)) {
										eventsArry.add(hash);
									}
								}else {
									hash.put("time", "");
									if (!eventsArry.contains(hash)) {
										eventsArry.add(hash);
									}
								}

							}
						}
					}
					if (dataobject.has("periods")) {
						JSONArray periodsArry = (JSONArray) dataobject
								.get("periods");
						System.out.println("periodsArry size::"
								+ periodsArry.length());
						for (int i = 0; i < periodsArry.length(); i++) {
							JSONObject object = (JSONObject) periodsArry.get(i);
							System.out.println("periods: object:" + object);
							String weakday = (String) object.get("weekday");
							// Only periods for today are kept, e.g. weekday "monday" matches
							// presentDay "Monday".
							if (presentDay.equalsIgnoreCase(weakday)) {
								HashMap<String, String> hash = new HashMap<String, String>();
								String period = (String) object.get("period");
								String class_section = (String) object
										.get("class_section");
								String subject = (String) object.get("subject");
								hash.put("period", period);
								hash.put("class", class_section);
								hash.put("subject", subject);
								// PeriodsAdapter reads it on every row
								hash.put("event_type_id", "");
								periodArryOriginal.add(hash);
							}
						}
					}

					System.out.println("periodArryOriginal::"
							+ periodArryOriginal);
					System.out.println("eventsArry::" + eventsArry);

					makeUi();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Rows parsed before the error stay in the lists and are still shown.
				makeUi();
			}

		}

	}

}
