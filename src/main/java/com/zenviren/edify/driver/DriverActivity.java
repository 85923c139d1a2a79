/*
 * Shows the signed-in driver's route as a one-row list and opens its stops on a tap. onCreate
 * reads a saved route id from the default shared preferences and starts RouteTask. Off the UI
 * thread, the task first asks the server for the route id if none was saved, then fetches that
 * route's stop details. onPostExecute parses the reply and, on a Success status, gives
 * DriverBusRoutesAdapter a one-element array holding the data object. The route_id field is
 * shared: the task may fill it in, and the click handler copies it into Globals.
 */
package com.zenviren.edify.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the driver's home: shows the driver's route; a tap opens its stops
 */
public class DriverActivity extends BaseActivity {

	ListView routeList;
	/**
	 * Empty until the preferences or RouteTask supply it; the background thread can write it and
	 * the click handler reads it.
	 */
	String route_id;
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showroutelist);
		globals = (Globals) getApplication();
		((TextView) findViewById(R.id.header_tv)).setText("My Route");
		// the first screen of the driver: there is nothing to go back to
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		routeList = (ListView) findViewById(R.id.notificationlist);
		routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Every row hands over the same route id, because the list only ever holds the one
				// route; the position is not used.
				globals.setDriverid(route_id);
				startActivity(new Intent(DriverActivity.this,
						RouteDriverList.class));
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
			}
		});
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// An empty default, not null, marks a missing route so the task's length check works.
		route_id = preferences.getString("route_id", "");
		new RouteTask().execute();
	}

	@Override
	public void onBackPressed() {
	}

	private class RouteTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				// a login that has just happened may not have saved the route yet
				if (route_id.length() == 0)
					route_id = new JSONObject(post("http://school-portal.example/Masters/getRouteInfo?user_type_id="
							+ globals.getUserTypeId() + "&user_id=" + globals.getUserId_2()))
							.getJSONObject("data").getString("route_id");
				// Uses whatever route_id now holds, including a value fetched just above.
				return post("http://school.example/Masters/getRouteStopDetails?route_id=" + route_id);
			} catch (IOException e) {
				// Network and parse failures both return null, which onPostExecute turns into a
				// toast.
				return null;
			} catch (JSONException e) {
				return null;
			}
		}

		/**
		 * Sends a form POST with no body and returns the whole response body as a string. A new
		 * client is made for each call, and its connection manager is shut down in finally even
		 * when execute or the read throws.
		 */
		String post(String url) throws IOException {
			HttpClient httpClient = new DefaultHttpClient();
			try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			HttpResponse response = httpClient.execute(httpPost,
					new BasicHttpContext());
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			byte[] b = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(b)) > 0;)
				out.append(new String(b, 0, n));
			return out.toString();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String results) {
			if (results == null) {
				Toast.makeText(DriverActivity.this,
						"Could not load the route", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(results);
				// Any other status leaves the list without an adapter and shows no message.
				if (jsonObj.getString("status").equalsIgnoreCase("Success")) {
					// one row: the route, whose "Route" the adapter reads
					JSONArray routes = new JSONArray().put(jsonObj
							.getJSONObject("data"));
					routeList.setAdapter(new DriverBusRoutesAdapter(
							DriverActivity.this, routes));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(DriverActivity.this,
						"Could not load the route", Toast.LENGTH_LONG).show();
			}
		}
	}
}
