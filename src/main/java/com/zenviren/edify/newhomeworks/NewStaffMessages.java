/*
 * Lets a teacher pick a staff recipient and type a message, then posts both as JSON to the server
 * and, on success, resyncs the local database and opens the notifications screen. Tapping the
 * staff field fills a picker from the local database and stores the chosen id in classId. Tapping
 * Submit validates both fields, runs a class-section lookup with that id, and starts the
 * background post. The background task reads the description field and shared Globals values, and
 * its result picks between an error alert and the success path. Dialogs and navigation go through
 * getParent(), which is cast to TabGroupActivity.
 */
package com.zenviren.edify.newhomeworks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.db.SyllabusClassDetails;
import com.zenviren.edify.teacher.TeacherNotificationsActivity;
import com.zenviren.edify.teacher.TeachersPopUPAdapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStaffMessages extends BaseActivity{

	ImageView backarrow;
	TextView header_tv, header_new;
	EditText decscrpition;
	EditText staffMenber;
	int id;
	String type;
	Globals globals;
	DataBaseHelper baseHelper;
	/**
	 * Id of the recipient picked in the popup, set together with the staff field's text; it is
	 * sent as the receiver and used in the class-section query.
	 */
	String classId;
	ProgressDialog progressBar;
	/**
	 * Refilled by getClassSectionMaps on every valid submit.
	 */
	ArrayList<String> classSectionList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newstaff_messages);
		globals = (Globals) this.getApplication();
		// The helper is obtained with the parent context and the current user id.
		baseHelper = DataBaseHelper.getDBHelper(getParent(),
				globals.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Staff Message");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		header_new = (TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("Submit");
		staffMenber = (EditText) findViewById(R.id.staff_Memeber);
		decscrpition = (EditText) findViewById(R.id.enterDescription);
		decscrpition.setImeOptions( EditorInfo.IME_ACTION_DONE);

		staffMenber.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});

		backarrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back navigation goes through the tab group's own stack, and the keyboard is
				// hidden afterwards.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
				hideKeyboard();
			}
		});

		header_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
				onSubmit();
			}
		});

	}

	/**
	 * Left empty, so the hardware back key does nothing here; only the header arrow navigates
	 * back.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as paused in the shared Globals on every pause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		// Focus is read from the parent; when nothing has focus the keyboard is left as it is.
		View focusedView = getParent().getCurrentFocus();
		if (focusedView != null)
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
}

	public void showClassPopUp(){

		// Rows come from users whose user_type_id is 2 joined to their employee record, excluding
		// the current user, as first name and user id.
		final List<SyllabusClassDetails> syllabusClassDetails = baseHelper
				.getSyllabusClassDetails("SELECT E.first_name,E.user_id from employees E,users U Where E.user_id=U.id and U.user_type_id =2 and E.user_id != "+globals.getUserId_2());
		// id "0" addresses all staff members
		SyllabusClassDetails sd1 = new SyllabusClassDetails();
		sd1.setSchool_classes_id("0");
		sd1.setSchool_classes_class_name("All");
		// Put at index 0 so "All" is always the first row and the adapter's positions match this
		// list.
		syllabusClassDetails.add(0, sd1);

		final AlertDialog alertDialog = new AlertDialog.Builder(getParent())
				.create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = (View) inflater.inflate(R.layout.custom, null);
		alertDialog.setView(convertView);
		TextView popupTitle = (TextView) convertView
				.findViewById(R.id.popupTitle);
		popupTitle.setText("Select Staff");

		ListView lv = (ListView) convertView.findViewById(R.id.listView1);
		final TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(
				NewStaffMessages.this, R.layout.sylbuslist,
				syllabusClassDetails);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long itemId) {
				System.out.println("dispose calledd");
				// position indexes the same list the adapter was built from, so "All" is position
				// 0.
				SyllabusClassDetails selectedDetails = (SyllabusClassDetails) syllabusClassDetails
						.get(position);
				staffMenber.setText(selectedDetails
						.getSchool_classes_class_name());

				// Example: picking "All" sets classId to "0"; picking any other row sets it to
				// that row's user id.
				classId = selectedDetails.getSchool_classes_id();

				alertDialog.dismiss();

			}

		});
		alertDialog.show();
	

	}

	public void onSubmit() {
		// Nothing is sent unless both fields are filled; the section lookup runs on the UI thread
		// before the task starts.
		if (isValid()) {
			getClassSectionMaps();
			new LongRunningGetIO().execute();
		}

	}

	public boolean isValid() {
		boolean valid = false;
		System.out.println("class Spinner text::" + staffMenber.getText().toString());
		System.out.println("decscrpition text::" + decscrpition.getText().toString());


		// Checks run in order and only the first empty field is reported; with both empty, only
		// the staff prompt appears.
		if (staffMenber.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select staff");
		}
		else if (decscrpition.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please enter description");

		}

		else
			valid = true;
		return valid;
	}

	public void callAlert(String value) {
		new AlertDialog.Builder(getParent()).setTitle("Edify School")
				.setMessage(value).setPositiveButton("Ok", null).show();
	}

	public void getClassSectionMaps() {
		// classId is concatenated straight into the SQL text, so the "All" choice queries
		// school_class_id = 0.
		String query = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "
				+ classId + " GROUP BY class_section_map_id";

		classSectionList = baseHelper.getClassSectionList(query);

	}		
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
		 */
		ProgressDialog dialog;
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// Reads the whole response body as a UTF-8 string.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost("https://school-portal.example/masters/sendStaffMessage");
			httpPost.setHeader("Content-Type", "application/json");
			JSONObject customerdata = new JSONObject();
			try {

				String decscrpitionTxt = decscrpition.getText()
						.toString();


				customerdata.put("location_id", globals.getLocid());
				customerdata.put("user_id", globals.getUserId_2());
				// receiver carries the picked id, "0" when "All" was chosen.
				customerdata.put("receiver", classId);
				customerdata.put("message", decscrpitionTxt);

				httpPost.setEntity(new StringEntity(customerdata
						.toString(), "UTF-8"));
				URL url123 = httpPost.getURI().toURL();
				System.out.println("url for home works:::" + url123.toString());
				System.out.println("json data123::" + customerdata.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			String text = null;
			try {
				// Any failure while sending or reading is caught, and its localized message
				// becomes the result, so onPostExecute may get plain error text instead of JSON.
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				text = e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:" + results);
			// A null result, as when an exception has no message, shows the retry alert and stops.
			if (results == null) {
				callAlert("Unable to submit staff message, please try again");
				return;
			}
			JSONObject jsonObject;
			try {
				// Error text that is not JSON throws here and ends in the catch below with the
				// same retry alert.
				jsonObject = new JSONObject(results);

				// Only a status of "Failed" in any letter case counts as failure; any other value
				// is taken as success, and a missing status key throws into the catch.
				if (jsonObject.getString("status").equalsIgnoreCase(
						"Failed")) {
					String message = (String) jsonObject.get("message");
					callAlert(message);
				} else {

					Toast.makeText(getApplicationContext(),
							"Staff Message submitted successfully",
							Toast.LENGTH_SHORT).show();
					// The local resync only starts when an active network is available and
					// connected; navigation below happens either way.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						// The spinner cannot be cancelled by the user and is handed to the
						// updater.
						progressBar = new ProgressDialog(getParent());
						progressBar.setCancelable(false);
						progressBar.setMessage("Data downloading ...do not close the app");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						LocalDBUpdater localDbUpdater = new LocalDBUpdater(
								globals.getUserId_2(), globals.getFilesUrl(),	getBaseContext(), globals, progressBar);
						localDbUpdater.setDBHelper(baseHelper);
						localDbUpdater.setSyncDate();
						localDbUpdater.callService();
					}
					// The notifications screen opens as a new tab-group child under the key
					// "TeacherNotificationList", whether or not the resync started.
					Intent i = new Intent(getParent(),
							TeacherNotificationsActivity.class);

					TabGroupActivity back = (TabGroupActivity) getParent();
					back.startChildActivity("TeacherNotificationList", i);

				}

			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("Unable to submit staff message, please try again");
			}

		}

	}
}
