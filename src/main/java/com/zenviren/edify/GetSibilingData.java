/*
 * Fetches a user's sibling accounts from the school portal in the background and opens the sibling
 * list screen with them. The constructor copies the caller's session values out of dataMap.
 * onPreExecute shows a spinner that cannot be cancelled, and doInBackground posts to the sibling
 * endpoint and returns the response body as text. onPostExecute dismisses the spinner and turns
 * each sibling in the JSON data array into a map that also carries the caller's session values. It
 * then stores the list in the SibilingConstants singleton and starts SibilingList.
 */
package com.zenviren.edify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSibilingData extends AsyncTask<Void, Void, String> {

	Context context;
	String userId;
	ProgressDialog progressBar;
	String username;
	JSONArray siblingsJson, user;
	JSONObject studentData;
	String passwordOriginal;
	HashMap<String, Object> dataMap;

	/**
	 * Each value is cast from dataMap, so a value of another type throws ClassCastException here;
	 * a missing key just leaves the field null.
	 */
	public GetSibilingData(String userId, Context context,
			HashMap<String, Object> dataMap) {
		this.userId = userId;
		this.context = context;
		this.dataMap = dataMap;
		this.username = (String) dataMap.get("username");
		this.siblingsJson = (JSONArray) dataMap.get("siblingsJson");
		this.user = (JSONArray) dataMap.get("user");
		this.studentData = (JSONObject) dataMap.get("data");
		this.passwordOriginal = (String) dataMap.get("password");

	}

	@Override
	protected void onPreExecute() {
		// Built here because onPreExecute runs on the UI thread; it is dismissed first thing in
		// onPostExecute.
		progressBar = new ProgressDialog(context);
		progressBar.setCancelable(false);
		progressBar.setMessage("Getting Siblings");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
	}

	
	protected String doInBackground(Void... args) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// The user id travels in the query string, not the POST body; only spaces are escaped, so
		// "a b" becomes "a%20b".
		String url = "https://school-portal.example/Masters/getSiblingData?user_id="+userId;
		url = url.replaceAll(" ", "%20");
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		String text = null;
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);

			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
			return e.getLocalizedMessage();
		} finally {
			// Shuts down the client's connections whether the request succeeded or threw; by then
			// the body has already been read into text.
			httpClient.getConnectionManager().shutdown();
		}
		return text;
	}

	
	protected void onPostExecute(String results) {
		progressBar.dismiss();
		if (results != null) {
			ArrayList<HashMap<String, Object>> sblng_ary = new ArrayList<HashMap<String, Object>>();
			try {
				JSONObject jsonObj = new JSONObject(results);

				String status = jsonObj.getString("status");
				System.out
						.println("map usertypeid ::: statuslist:" + (status));
				// A status other than Success, compared ignoring case, does nothing beyond
				// dismissing the spinner.
				if (status.equalsIgnoreCase("Success")) {
					JSONArray sibilingsArry = jsonObj.getJSONArray("data");
					for(int i=0; i < sibilingsArry.length(); i++){
						// One map per sibling holds the sibling's own user_id, password, email,
						// location_id, name and photo_url. The caller's username, original
						// password, user, data and siblingsJson are copied unchanged into every
						// map.
						HashMap<String, Object> dataMap = new HashMap<String, Object>();
						JSONObject array_element = (JSONObject)sibilingsArry.get(i);
						// getString throws JSONException if any of these keys is absent. That
						// abandons the whole list, skips the singleton update and shows the toast.
						String name = array_element.getString("name");
						String photo_url = array_element.getString("photo_url");
						String email = array_element.getString("email");
						String password = array_element.getString("password");
						String location_id = array_element.getString("location_id");
						String user_id = array_element.getString("user_id");
						dataMap.put("user_id", user_id);
						dataMap.put("password", password);
						dataMap.put("email", email);
						dataMap.put("location_id", location_id);
						dataMap.put("name", name);
						dataMap.put("photo_url", photo_url);
						dataMap.put("username", username);
						dataMap.put("passwordoriginal", passwordOriginal);
						dataMap.put("user", user);
						dataMap.put("data", studentData);
						dataMap.put("siblingsJson", siblingsJson);
						sblng_ary.add(dataMap);
					}
					// The list is published before SibilingList starts, so that screen can read it
					// from the singleton.
					SibilingConstants.getInstance().setSibilingDataArry(sblng_ary);
					// The entries hold passwords, so only the count is logged
					System.out.println("sblng_ary::"+sblng_ary.size());
					Intent i = new Intent(context, SibilingList.class);
					context.startActivity(i);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, "Unable to get siblings", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reads the whole body in 4096-char chunks until read returns -1, decoding with
	 * InputStreamReader's default charset. The raw stream is closed in finally even if reading
	 * throws.
	 */
	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		StringBuffer out = new StringBuffer();
		try {
			InputStreamReader reader = new InputStreamReader(in);
			int n = 1;
			while (n > 0) {
				char[] b = new char[4096];
				n = reader.read(b);
				if (n > 0)
					out.append(b, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString();
	}
}
