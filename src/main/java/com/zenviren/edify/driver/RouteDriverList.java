/*
 * Shows the stops of one bus route: on create it fetches the route's stop details from the school
 * server in a background task, then fills the list with a DriverAdapter over the stops and adds a
 * randomly coloured circle with the route name above it. The route id comes from default shared
 * preferences, replaced by the driver id held in Globals when that is set. Network and parse
 * failures and a null response end in a "Connection refused" toast, while a reply whose status is
 * not "Success" leaves the screen empty.
 */
package com.zenviren.edify.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.CircleDrawing;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;

import java.io.IOException;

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

public class RouteDriverList extends BaseActivity
{
	TextView iv_home;
	ImageView backBtn;
	ListView notificationlist;
	LinearLayout circleimg;
	String route_id;
	SharedPreferences preferences;

	private static final String TAG_ROUTE_NAME = "route_name";
	
	TextView header_tv;
    Globals globals;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showroutelist);
		
		globals = (Globals) getApplication();
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Stop List");
		
		circleimg = (LinearLayout) findViewById(R.id.rootcircleView);
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		
		backBtn = (ImageView)findViewById(R.id.backarrow);
		// Starts a new DriverActivity with a right-slide animation; this activity is not finished
		// here, so it stays on the back stack.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent browserIntent = new Intent(
						RouteDriverList.this,
						DriverActivity.class);
				startActivity(browserIntent);
				RouteDriverList.this.overridePendingTransition(
						R.anim.right_slide_in,
						R.anim.right_slide_out);
			}
		});

		// The task runs once per onCreate; its result is applied on the UI thread in
		// onPostExecute.
		new LongRunningGetIO().execute();

	}
	
	/**
	 * Same helper as in the adapters: rand(2, 255) gives 255 - random * 253, truncated to 2..255.
	 */
	public int rand(int maxv, int minv) {
		return (int) ((Math.random() * ((maxv) - minv)) + minv);
	}

	private class LongRunningGetIO extends AsyncTask<Void, Void, String> 
	{
		/**
		 * Delegates reading the response body to AppConstant.readInChunks; its IOExceptions are
		 * caught in doInBackground.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return AppConstant.readInChunks(entity);
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(RouteDriverList.this);
			// Defaults to "" when no route id is stored; the field is written here on the worker
			// thread.
			route_id = preferences.getString("route_id", "");
			System.out.println("Driver_route_id ::: "+route_id);
			
			// A non-null driver id from Globals takes precedence over the stored route id.
			if (globals.getDriverid() != null) {
				route_id = globals.getDriverid();
			}
			String msgurl = "http://school.example/Masters/getRouteStopDetails?route_id="+route_id;
			System.out.println("driver ::: "+route_id);
			String url = null;
			// Only spaces are escaped as %20; any other characters in the id pass into the URL
			// unchanged.
			url = msgurl.replaceAll(" ", "%20");
			String text = null;

			HttpPost httpPost = new HttpPost(url);

			// The request is a POST with a form content type but no body; the id travels only in
			// the query string.
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				// Runs on success and failure alike, releasing the client's connections after each
				// request.
				httpClient.getConnectionManager().shutdown();
			}

			return text;

		}

		protected void onPostExecute(String results) {
			String status = null;
			System.out.println("driver ::: "+results);

			if (results != null) {
				try {

					JSONObject jsonObj = new JSONObject(results);

					// getString throws if "status" is missing, which lands in the catch below and
					// shows the toast.
					status = jsonObj.getString("status");
					
					System.out.println("driver:" + results);
					System.out.println("driver:" + status);

					// Compared case-insensitively, so "success" or "SUCCESS" also pass; any other
					// status skips all UI updates without a message.
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("driver ::: "+status);
						JSONObject busData = jsonObj.getJSONObject("data");
						String busroute_name = busData.getJSONObject("Route")
								.getString(TAG_ROUTE_NAME);
						// The stops come from data.RouteDetails, and the list rows are the
						// DriverAdapter's view of this array.
						JSONArray user = busData.getJSONArray("RouteDetails");
						
						DriverAdapter adapter = new DriverAdapter(RouteDriverList.this,
								user);

						notificationlist.setAdapter(adapter);
						
						// A fixed radius here, unlike the random radius in the grid adapters.
						int radius = 200;

						CircleDrawing imageView = new CircleDrawing(RouteDriverList.this,
								(int) Math.floor(rand(2, 255)), (int) Math.floor(rand(2, 255)),
								(int) Math.floor(rand(2, 255)), radius, busroute_name);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						imageView.setLayoutParams(params);
						
						// The circle is appended to the container and centred horizontally by the
						// gravity set above.
						circleimg.addView(imageView);
						

					}
				} catch (JSONException e) {
					e.printStackTrace();

					Toast toast = Toast.makeText(getBaseContext(),
							"Connection refused", Toast.LENGTH_LONG);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(getBaseContext(),
						"Connection refused", Toast.LENGTH_LONG);
				toast.show();
			}
		}

	}

}
