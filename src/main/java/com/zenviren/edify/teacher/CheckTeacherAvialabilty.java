/*
 * Fetches a user's event availabilities from the server in the background and stores them in the
 * shared Globals object as a flat list of date maps. onPreExecute shows a progress dialog.
 * doInBackground posts the request with the current user id and the receiver id, and returns the
 * response body or the exception's message. onPostExecute then dismisses the dialog, parses the
 * JSON and calls globals.setEventarray. Timed events become one map each, and events without a
 * start time are expanded by returnDatesBetween into one map per day.
 */
package com.zenviren.edify.teacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenviren.edify.Globals;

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

public class CheckTeacherAvialabilty extends AsyncTask<Void, Void, String> {
	Context context;
	String id;
	ProgressDialog dialog;
	Globals globals;
	/**
	 * Collects the maps built in onPostExecute before they are handed to Globals.
	 */
	ArrayList<HashMap<String, String>> eventsArry = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> periodArryOriginal = new ArrayList<HashMap<String, String>>();

	public CheckTeacherAvialabilty(Context context, String id, Globals globals) {
		this.context = context;
		this.id = id;
		this.globals = globals;
	}

	/**
	 * Reads until read returns -1 at end of stream. The whole body is decoded once with the
	 * platform default charset.
	 */
	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		// EntityUtils uses the charset the entity declares and falls back to UTF-8 only when none
		// is given.
		return EntityUtils.toString(entity, "UTF-8");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setMessage("please wait..");
		dialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// The parameters travel in the query string, and the POST carries no body.
		HttpPost httpPost = new HttpPost(
				"http://edify.example/Masters/getEventAvailabilities?"
						+ "user_id=" + globals.getUserId_2()
						+ "&receiverid=" + id + "&todayschedule=0");

		httpPost.setHeader("Content-Type", "application/json");

		URL url;
		try {
			url = httpPost.getURI().toURL();
			System.out.println("url for todays  shedule:::" + url.toString());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		String text = null;

		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);

			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);

		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
			// On any network failure the message text is returned in place of a body.
			// String.valueOf turns a null message into "null", so text is never null here.
			text = String.valueOf(e.getLocalizedMessage());
		}
		return text;

	}

	@Override
	protected void onPostExecute(String results) {
		dialog.dismiss();
		System.out.println("results of text:" + results);
		try {
			// A non-JSON body or error text, or a response without a status field, throws
			// JSONException, which is caught below, so setEventarray is not called and the global
			// list stays as it was.
			JSONObject jsonObject = new JSONObject(results);
			String status = jsonObject.getString("status");
			// Any status other than Failed, in any letter case, is treated as success.
			if (!status.equalsIgnoreCase("Failed")) {
				System.out.println("eneterered else::");
				JSONObject dataobject = (JSONObject) jsonObject.get("data");
				System.out.println("dataobject ::" + dataobject);
				JSONArray eventArry = (JSONArray) dataobject.get("events");
				System.out.println("eventArry size::" + eventArry.length());
				for (int i = 0; i < eventArry.length(); i++) {
					JSONObject object = (JSONObject) eventArry.get(i);
					System.out.println("object::"+object);
					String s = (String) object.get("event_name");
					String start_date = (String) object.get("start_date");
					object.get("end_date");
					String end_date = (String) object.get("end_date");

					Object object2 = object.get("start_time");
					System.out.println("object2::" + object2.toString());
					// A JSON null start_time comes back as JSONObject.NULL, whose toString is
					// "null", so this test separates timed events from all-day ones.
					if (!object2.toString().equalsIgnoreCase("null")) {
						// Timed entries carry date, time and endtime, with endtime empty when the
						// server sends null for it.
						HashMap<String, String> hash = new HashMap<String, String>();
						hash.put("date", start_date);
						String event_time = (String) object.get("start_time");
						hash.put("time", event_time);
						Object object3 = (Object) object.get("end_time");
						String endtime = object3.toString();
						if (!endtime.equalsIgnoreCase("null")) {
							String end_time = (String) object.get("end_time");
							hash.put("endtime", end_time);
						} else {
							hash.put("endtime", "");
						}

						eventsArry.add(hash);
					} else {
						// All-day event: add an entry for every day in the range
						returnDatesBetween(start_date, end_date, eventsArry);
					}

					System.out.println("eventsArry: size:" + eventsArry.size());
				}
				globals.setEventarray(eventsArry);
				System.out.println("setEventarray::"+eventsArry);

			} else {
				String s = (String) jsonObject.get("message");
				ArrayList<HashMap<String, String>> arry = new ArrayList<HashMap<String, String>>();
				// When the status is Failed, setEventarray is given an empty list.
				globals.setEventarray(arry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one map per calendar day from startdate to enddate inclusive, both in yyyy-MM-dd
	 * form, each holding the date and an empty time but no endtime key, and returns the same list
	 * it was given. For example, an end date two days after the start yields three maps, equal
	 * dates yield one, and an end before the start yields none. If either date fails to parse,
	 * nothing is appended.
	 */
	public ArrayList<HashMap<String, String>> returnDatesBetween(
			String startdate, String enddate,
			ArrayList<HashMap<String, String>> arry) {
		List<Date> dates = new ArrayList<Date>();
		String str_date = startdate;
		String end_date = enddate;

		DateFormat formatter;

		formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date startDate = (Date) formatter.parse(str_date);
			Date endDate = (Date) formatter.parse(end_date);
			long endTime = endDate.getTime();
			long curTime = startDate.getTime();
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			while (curTime <= endTime) {
				dates.add(new Date(curTime));
				// Stepping with Calendar rather than adding a fixed millisecond count keeps each
				// value at local midnight across daylight-saving changes, so the inclusive
				// comparison with endTime still matches the last day.
				cal.add(Calendar.DATE, 1);
				curTime = cal.getTimeInMillis();
			}
			for (int i = 0; i < dates.size(); i++) {
				HashMap<String, String> hash1 = new HashMap<String, String>();
				Date lDate = (Date) dates.get(i);
				String ds = formatter.format(lDate);
				hash1.put("date", ds);
				hash1.put("time", "");
				arry.add(hash1);
				System.out.println(" Date is ..." + ds);
			}
			return arry;

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return arry;
	}
}
