/*
 * Lets a teacher pick one of their classes, enter a subject and assignment details, and post them
 * to the server as a JSON homework entry. The class picker lists up to 20 classes linked to the
 * current employee through class-section maps. The chosen class id feeds a second query that
 * collects that class's section map ids, which the request carries as an array. The "type" extra
 * from the launching intent sets the assignment_type value. On success the local database is
 * resynced when online and the tab group steps back; on failure an alert is shown.
 */
package com.zenviren.edify.newhomeworks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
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
import com.zenviren.edify.teacher.TeachersPopUPAdapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class   WeekEndAssignmentNew extends BaseActivity {

	ImageView backarrow;
	TextView header_tv, header_new;
	EditText classSpinner, subject, decscrpition;
	int id;
	String type;
	Globals globals;
	DataBaseHelper baseHelper;
	/**
	 * Id of the class picked in the popup, set together with the class field's text.
	 */
	String classId;
	ProgressDialog progressBar;
	/**
	 * Section map ids of the chosen class, refreshed by getClassSectionMaps before every submit
	 * and copied into the request.
	 */
	ArrayList<String> classSectionList;

	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekendassignmentnew);
		// Needs a launching intent whose extras hold "type"; the value is compared with "holiday"
		// when the request is built.
		type = getIntent().getExtras().getString("type");
		globals = (Globals) this.getApplication();
		baseHelper = DataBaseHelper.getDBHelper(getParent(),
				globals.getUserId_2());
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("New HomeWork");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		header_new= (TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("Submit");
		classSpinner = (EditText) findViewById(R.id.weekendClass);
		subject = (EditText) findViewById(R.id.enterSubject);
		decscrpition = (EditText) findViewById(R.id.enterDescription);
		decscrpition.setImeOptions( EditorInfo.IME_ACTION_DONE);
		
		classSpinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});

		backarrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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

	@Override
	public void onBackPressed() {

	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		View focusedView = getParent().getCurrentFocus();
		if (focusedView != null)
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
}

	public void showClassPopUp(){

		// DISTINCT keeps one row per class even when the joins match several sections or maps;
		// results are newest-modified first and capped at 20.
		final List<SyllabusClassDetails> syllabusClassDetails = baseHelper
				.getSyllabusClassDetails("SELECT DISTINCT  school_classes.class_name,school_classes.id FROM school_classes "
						+ "INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id "
						+ "INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id "
						+ "WHERE employees.id ="
						+ globals.getEmpId()
						+ " ORDER BY school_classes.modified_date DESC LIMIT 20");

		// With no linked class an alert is shown instead of the picker, and classId keeps its
		// previous value.
		if (syllabusClassDetails.size() > 0) {

			final AlertDialog alertDialog = new AlertDialog.Builder(getParent())
					.create();
			LayoutInflater inflater = getLayoutInflater();
			View convertView = (View) inflater.inflate(R.layout.custom, null);
			alertDialog.setView(convertView);
			ListView lv = (ListView) convertView.findViewById(R.id.listView1);
			final TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(
					WeekEndAssignmentNew.this, R.layout.sylbuslist,
					syllabusClassDetails);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long itemId) {
					System.out.println("dispose calledd");
					SyllabusClassDetails selectedDetails = (SyllabusClassDetails) syllabusClassDetails
							.get(position);
					classSpinner.setText(selectedDetails
							.getSchool_classes_class_name());
					// The picked row's id is kept for the section query and the request's
					// school_class_id.
					classId = selectedDetails.getSchool_classes_id();
					alertDialog.dismiss();

				}

			});
			alertDialog.show();
		} else {
			callAlert("No class associated");
		}

	}

	public void onSubmit() {
		if (isValid()) {
			// The section ids are loaded on the UI thread before the task starts, so the
			// background task reads a filled list.
			getClassSectionMaps();
			new LongRunningGetIO().execute();
		}

	}

	public boolean isValid() {
		boolean valid = false;
		System.out.println("class Spinner text::" + classSpinner.getText().toString());
		System.out.println("subject text::" + subject.getText().toString());
		System.out.println("decscrpition text::" + decscrpition.getText().toString());


		// Checks run in order and only the first empty field is reported; with a class chosen and
		// the subject empty, only the subject prompt shows.
		if (classSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select class");
		} else if (subject.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please enter subject");
		} else if (decscrpition.getText().toString().equalsIgnoreCase("")) {
			callAlert("Assignment not added");
		} else
			valid = true;
		return valid;
	}

	public void callAlert(String value) {
		new AlertDialog.Builder(getParent()).setTitle("Edify School")
				.setMessage(value).setPositiveButton("Ok", null).show();
	}

	public void getClassSectionMaps() {
		// GROUP BY collapses a section map id that appears under several teacher rows into one
		// entry.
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
			HttpPost httpPost = new HttpPost("http://school-portal.example/masters/teacherAddHomework");
			httpPost.setHeader("Content-Type", "application/json");
			JSONObject customerdata = new JSONObject();
			try {

				String subject1Txt = subject.getText()
						.toString();
				String decscrpitionTxt = decscrpition.getText()
						.toString();
				// Copies the ids into an array for the JSONArray; for example ids 11 and 12 become
				// ["11","12"], and an empty list gives an empty array.
				String[] arry = new String[classSectionList.size()];
				for (int i = 0; i < classSectionList.size(); i++) {
					String hall_ticketNo = classSectionList.get(i);
					arry[i] = hall_ticketNo;
				}

				JSONArray arr_strJson = new JSONArray(
						Arrays.asList(arry));

				customerdata.put("content_type_id", "2");
				customerdata.put("teacher_comments", subject1Txt);
				customerdata.put("location_id", globals.getLocid());
				customerdata
						.put("class_section_map_id", arr_strJson);
				customerdata.put("school_class_id", classId);

				// "holiday" in any letter case gives assignment_type "1"; any other type gives
				// "2".
				if (type.equalsIgnoreCase("holiday")) {
					customerdata.put("assignment_type", "1");
				} else
					customerdata.put("assignment_type", "2");
				customerdata
						.put("assignment_details", decscrpitionTxt);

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
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// String.valueOf turns a null message into the text "null", so the result is never
				// null and every failure reaches JSON parsing.
				text = String.valueOf(e.getLocalizedMessage());
			} finally {
				// The client's connection manager is shut down after each request, whether it
				// succeeded or failed, since each task run creates its own client.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:" + results);
			JSONObject jsonObject;
			try {
				// Error text that is not JSON throws here and ends in the catch below with the
				// retry alert.
				jsonObject = new JSONObject(results);

				// Only a status of "Failed" in any letter case counts as failure; a missing status
				// key throws into the catch.
				if (jsonObject.getString("status").equalsIgnoreCase(
						"Failed")) {
					String message = (String) jsonObject.get("message");
					callAlert(message);
				} else {

					Toast.makeText(getApplicationContext(),
							"home work submitted successfully",
							Toast.LENGTH_SHORT).show();
					// The local resync only starts when an active network is available and
					// connected.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						progressBar = new ProgressDialog(getParent());
						progressBar.setCancelable(false);
						progressBar.setMessage("Data downloading ...do not close the app");
						progressBar
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						LocalDBUpdater localDbUpdater = new LocalDBUpdater(
								globals.getUserId_2(), globals.getFilesUrl(),
								getBaseContext(), globals, progressBar);
						localDbUpdater.setDBHelper(baseHelper);
						localDbUpdater.setSyncDate();
						localDbUpdater.callService();
					}

					// After success the tab group steps back to the previous screen, whether or
					// not the resync started.
					TabGroupActivity back = (TabGroupActivity) getParent();
					back.backPressed();

				}

			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("Home work not submitted, please try again");
			}

		}

	}

}
