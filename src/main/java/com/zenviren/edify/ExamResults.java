/*
 * Shows a month-end assessment screen with two lists: exams that have scores, read from the local
 * database, and one "Growth Charts" row. Tapping that row starts OverallGrowthdataService. It
 * posts the student's admission number, parses the overall growth report and orders it by the exam
 * list. It then starts SubjectWiseGrowthchart, which fetches subject-wise reports, stores them in
 * Globals, Globaldto and SharedPreferences, and opens GrowthChartNative in the parent
 * TabGroupActivity. The order matters: onCreate must store the admission number and the exam list
 * in Globals before either task runs, because both tasks read them from there.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.StudentDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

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
 * Hosted inside a TabGroupActivity: navigation, dialogs and the progress dialog all go through
 * getParent(), so this screen assumes it is never started on its own.
 */
public class ExamResults extends Activity {

	TextView header_tv, listHead, analysisTitle, nodue;
	ImageView backBtn, rightArrow;
	ListView resultsList, chartsList;
	LinearLayout linear;
	RelativeLayout relative;

	DataBaseHelper dbhelper;
	StudentDetails details;
	Globals globals;
	/**
	 * Filled from the database in onCreate and also published to Globals; the overall growth task
	 * reads that copy back to order its results.
	 */
	ArrayList<ExamReultsListModel> examList = null;
	ArrayList<ReportsListModel> chartTitleList = null;
	/**
	 * Each title becomes one row of the charts list; ReportsAdapter acts only on the row at index
	 * 0.
	 */
	String[] subs = { "Growth Charts" };
	/**
	 * Top-level keys of the subject-wise "reports" object, cleared and refilled on each
	 * subject-wise response.
	 */
	ArrayList<String> arr;
	/**
	 * Growth entries in server order; both growth lists are cleared at the start of every
	 * successful overall response, so repeated taps do not pile up entries.
	 */
	ArrayList<GrowthChartListModel> growthList = null;
	/**
	 * The same entries reordered to follow examList, then handed to Globals.
	 */
	ArrayList<GrowthChartListModel> growthListSorted = new ArrayList<GrowthChartListModel>();
	ProgressDialog mProgressDialog;
	boolean dataLoaded = false;
	/**
	 * A fresh instance made in onCreate; the subject-wise task stores the reports object and key
	 * list in it.
	 */
	Globaldto global;
	ArrayList<String> arrsorted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_results);

		global = new Globaldto();
		arrsorted = new ArrayList<String>();
		header_tv = (TextView) findViewById(R.id.header_tv);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		resultsList = (ListView) findViewById(R.id.resultsList);
		listHead = (TextView) findViewById(R.id.resultsTitle);
		analysisTitle = (TextView) findViewById(R.id.analysisTitle);
		chartsList = (ListView) findViewById(R.id.chartsList);

		header_tv.setText("Month End Assessment");

		arr = new ArrayList<String>();

		examList = new ArrayList<ExamReultsListModel>();
		chartTitleList = new ArrayList<ReportsListModel>();
		growthList = new ArrayList<GrowthChartListModel>();
		globals = (Globals) getApplication();
		// Opened for the logged-in user's id, the same id the student query below filters on.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// Joins the student with personal, passport, contact, class, section, house and club data
		// for the current user; only the admission number is used from the result here.
		details = dbhelper
				.getStudentDetails("SELECT DISTINCT students.admission_no, students.admission_date, students.application_no, "
						+ "	students.acd_year, 	student_personal_details.middle_name, 	student_personal_details.mtongue, 	student_personal_details.religion, 	student_personal_details.first_name, 	student_personal_details.last_name, 	student_personal_details.language_spoke_at_home, 	student_personal_details.age, 	student_personal_details.dob, 	student_personal_details.gender, 	student_personal_details.photo_url, 	student_personal_details.blood_group, 	student_personal_details.pob, 	student_personal_details.student_id, 	admission_types.admin_type, 	sections.section_name, 	student_passports.date_of_issue, 	student_passports.place_of_issue, 	student_passports.date_of_expiry, 	student_contact_details.address2, 	student_contact_details.city, 	student_contact_details.state, 	student_contact_details.pin_code, 	student_contact_details.contact_no, 	student_contact_details.email, 	countries.name, 	school_classes.class_name, 	student_passports.passport_no,student_personal_details.nationality,house_types.name as house_name, club_types.name as club_name FROM students LEFT JOIN student_personal_details ON students.id = student_personal_details.student_id LEFT JOIN admission_types ON students.admission_type_id = admission_types.id  LEFT JOIN student_passports ON student_passports.student_id = students.id  LEFT JOIN student_contact_details ON students.id = student_contact_details.student_id LEFT JOIN users ON students.user_id = users.id LEFT JOIN class_section_maps ON students.class_section_map_id = class_section_maps.id LEFT JOIN sections ON class_section_maps.section_id = sections.id LEFT JOIN countries ON student_contact_details.country_id = countries.id LEFT JOIN school_classes ON class_section_maps.school_class_id = school_classes.id LEFT JOIN house_types ON students.house_type_id = house_types.id LEFT JOIN club_types ON students.club_type_id = club_types.id  WHERE users.id = '"
								+ globals.getUserId_2() + "'");
		// Both network tasks append this admission number to their request URLs, so it must be
		// stored before any chart row is tapped.
		globals.setAdmission_no((details.getAdmission_no()));

		// DISTINCT keeps one row per exam, because the join with exam_scores would otherwise
		// repeat an exam once per score row; only active exams at the current location are listed.
		String resultsCursor = "SELECT DISTINCT exams.id, exams.exam_name FROM exams,exam_scores WHERE exam_scores.exam_id = exams.id "
				+ "AND exams.location_id = "
				+ globals.getLocid()
				+ " "
				+ "AND exams.is_active = 1";

		System.out
				.println("SELECT DISTINCT exams.id, exams.exam_name FROM exams,exam_scores WHERE exam_scores.exam_id = exams.id "
						+ "AND exams.location_id = " + globals.getLocid()
						+ " AND exams.is_active = 1");
		examList = dbhelper.getResultListFromDb(resultsCursor);
		// Saved in Globals so the overall growth task can use the exam order shown on this screen.
		globals.setExamList(examList);

		// With the one title in subs, this builds a single ReportsListModel, so the charts list
		// always has one row.
		for (int i = 0; i < subs.length; i++) {
			ReportsListModel mode = new ReportsListModel();
			System.out.println("subject name....." + subs[i]);
			mode.setGraphName(subs[i]);
			chartTitleList.add(mode);
		}

		System.out.println("examList Size......." + examList.size());
		// When no exam has scores, a one-row placeholder is shown and the list is disabled so the
		// row cannot be tapped.
		if (examList.size() != 0) {
			ExamListAdapter adapter = new ExamListAdapter(this,
					R.layout.fee_term_list, examList);
			resultsList.setAdapter(adapter);
		} else {
			String values[] = { "No Results at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			resultsList.setAdapter(adapter);
			resultsList.setEnabled(false);
		}

		System.out.println("chartsListSize......." + chartTitleList.size());
		// chartTitleList holds one entry per element of subs, so with the current array it has
		// size 1 and ReportsAdapter is used.
		if (chartTitleList.size() != 0) {
			ReportsAdapter adap = new ReportsAdapter(this,
					R.layout.fee_term_list, chartTitleList);
			chartsList.setAdapter(adap);
		} else {
			String values[] = { "No Charts at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			resultsList.setAdapter(adapter);
			resultsList.setEnabled(false);
		}

		// Moves to MyKidActivity inside the tab group instead of finishing this activity.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exams = new Intent(ExamResults.this, MyKidActivity.class);
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.startChildActivity("Comparision Charts", exams);
			}
		});
	}

	/**
	 * The system back key is ignored, so the header arrow is the only way off this screen.
	 */
	@Override
	public void onBackPressed() {
		// do nothing do not go back
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	public class ExamListAdapter extends ArrayAdapter<String> {
		Context context;
		private final ArrayList<ExamReultsListModel> values;

		public ExamListAdapter(Context context, int resource,
				ArrayList<ExamReultsListModel> months) {
			super(context, resource);
			this.context = context;
			this.values = months;
		}

		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@SuppressLint({ "NewApi", "ViewHolder" })
		@Override
		@TargetApi(16)
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater in = LayoutInflater.from(context);
			// Inflates a new row on every call and ignores convertView.
			View v = in.inflate(R.layout.feetermlist, null);
			TextView tv = (TextView) v.findViewById(R.id.termName);
			ImageView view = (ImageView) v.findViewById(R.id.goButton);
			tv.setText(values.get(position).getExamName());

			// Only the text view handles clicks; the arrow image in the row has no listener.
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Both the PDF value and the exam id must be non-null. Quotes are stripped
					// from each, and the PDF value is also trimmed, so ` "r1.pdf"` becomes
					// `r1.pdf` before it is passed to ReportDetails.
					if (values.get(position).getResultPdf() != null
							&& values.get(position).getExam_id() != null) {
						Intent i = new Intent(getParent(), ReportDetails.class);
						i.putExtra("resultPdf", values.get(position)
								.getResultPdf().trim().replace("\"", ""));
						i.putExtra("id", values.get(position).getExam_id()
								.replace("\"", ""));
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("EventDetails", i);
					} else {
						Toast.makeText(ExamResults.this, "Reports not Found",
								Toast.LENGTH_LONG).show();
					}

				}
			});

			return v;
		}
	}

	// Loads the overall growth report and then starts the subject-wise report
	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		/**
		 * Reads the whole response body into a string; UTF-8 is used only when the response
		 * declares no charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {

			// POST with the admission number in the query string and no body; a new client is
			// built for each run.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"https://school-portal.example/Masters/myOverallGrowthReport?admission_no="
							+ globals.getAdmission_no());

			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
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
			// Connectivity is checked only after the request has finished; with no active
			// connected network the response is ignored and an alert is shown instead.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:" + results);

				if (results != null) {

					try {

						JSONObject jsonObj = new JSONObject(results);

						String status = jsonObj.getString("status");

						// The status string is compared case-insensitively; any other status shows
						// the toast and leaves the lists cleared only if parsing reached them.
						if (status.equalsIgnoreCase("Success")) {

							JSONObject studentData = jsonObj
									.getJSONObject("data");
							JSONArray growth = studentData
									.getJSONArray("overall_growth_report");

							System.out.println("is calleed..."
									+ growth.length());
							GrowthChartListModel model;
							growthList.clear();
							growthListSorted.clear();

							for (int i = 0; i < growth.length(); i++) {
								// Numeric fields arrive as strings and are parsed here.
								// growth_percentage must be whole-number text: "12.5" makes
								// Integer.parseInt throw NumberFormatException, which the
								// JSONException handler below does not catch.
								model = new GrowthChartListModel(
										growth.getJSONObject(i).getString(
												"exame_name"), growth
												.getJSONObject(i).getString(
														"total_subjects"),
										Double.parseDouble(growth
												.getJSONObject(i).getString(
														"obtained_total_marks")),
										growth.getJSONObject(i).getString(
												"my_marks"),
										Integer.parseInt(growth
												.getJSONObject(i).getString(
														"growth_percentage")),
										Double.parseDouble(growth
												.getJSONObject(i).getString(
														"total_maxmarks")));

								// These setters store the same values the constructor was just
								// given.
								JSONObject growthdata = growth
										.getJSONObject(i);
								System.out.println("exam name::"
										+ growthdata.getString("exame_name"));
								model.setExam_name(growthdata
										.getString("exame_name"));
								model.setTotal_subjects(growthdata
										.getString("total_subjects"));
								System.out.println("in growth data"
										+ growthdata
												.getString("total_subjects"));
								model.setObtained_total_marks(Double
										.parseDouble(growthdata
												.getString("obtained_total_marks")));
								System.out.println("in growth data"
										+ growthdata
												.getString("obtained_total_marks"));
								model.setTotal_maxmarks(Double
										.parseDouble(growthdata
												.getString("total_maxmarks")));
								System.out.println("in growth data"
										+ growthdata
												.getString("total_maxmarks"));
								model.setGrowth_percentage(Integer
										.parseInt(growthdata
												.getString("growth_percentage")));
								System.out.println("in growth data"
										+ growthdata
												.getString("total_maxmarks"));

								growthList.add(model);
								System.out.println("is calleed....000000 model"
										+ model);
							}

							// execute returns at once. The new task's onPostExecute is queued on
							// the main thread, so the sorting below always finishes and reaches
							// Globals before the chart screen is opened.
							SubjectWiseGrowthchart mTask = new SubjectWiseGrowthchart();
							mTask.execute();

							System.out.println("is calleed...rrrrr");
							System.out.println("is calleed...rrrrr"
									+ growthList.size());
							System.out.println("is calleed...rrrrr"
									+ growthList.toString());

							ArrayList<ExamReultsListModel> examListOriginal = globals
									.getExamList();
							// Keeps the order of the database exam list and matches names
							// case-insensitively. Exams [Term 1, Term 2] with growth entries [term
							// 2, Term 1, Mock] give [Term 1, term 2]. Mock is dropped because it
							// matches no exam, and an exam matching two entries adds both.
							for (int i = 0; i < examListOriginal.size(); i++) {
								String examNameOuter = examListOriginal.get(i)
										.getExamName();

								for (int j = 0; j < growthList.size(); j++) {

									GrowthChartListModel growthChartListModel = growthList
											.get(j);
									String exam_name = growthChartListModel
											.getExam_name();

									if (examNameOuter
											.equalsIgnoreCase(exam_name)) {
										growthListSorted
												.add(growthChartListModel);

									}
								}
							}

							// The published list is the same object this task clears on the next
							// run, so a later tap changes what Globals holds.
							globals.setGrowthlist(growthListSorted);

							System.out.println("growthListSorted:::: "
									+ growthListSorted);

						} else {
							Toast.makeText(ExamResults.this,
									"Reports not found, please try again later",
									1000).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(ExamResults.this,
								"Reports not found, please try again later",
								1000).show();
					}

				}

			} else {

				// The dialog is built on the tab-group parent, like the other UI this screen
				// opens; its Ok button only closes it.
				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});

				alert.show();
			}

		}

	}

	/**
	 * Same pattern as ExamListAdapter: the rows come from the supplied list and a new row is
	 * inflated for each position.
	 */
	public class ReportsAdapter extends ArrayAdapter<String> {
		Context context;
		private final ArrayList<ReportsListModel> values;

		public ReportsAdapter(Context context, int resource,
				ArrayList<ReportsListModel> months) {
			super(context, resource);
			this.context = context;
			this.values = months;
		}

		@Override
		public int getCount() {
			System.out.println("values size......."+values.size());
			return values.size();
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@SuppressLint({ "NewApi", "ViewHolder" })
		@Override
		@TargetApi(16)
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater in = LayoutInflater.from(context);
			View v = in.inflate(R.layout.feetermlist, null);
			TextView tv = (TextView) v.findViewById(R.id.termName);
			ImageView view = (ImageView) v.findViewById(R.id.goButton);
			tv.setText(values.get(position).getGraphName());

			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Only the first chart row starts a request; taps on any other position do
					// nothing.
					if (position == 0) {

						OverallGrowthdataService service = new OverallGrowthdataService();
						service.execute();

					}
				}
			});

			return v;
		}
	}

	// Loads the subject-wise growth report and opens the growth chart screen
	private class SubjectWiseGrowthchart extends AsyncTask<Void, Void, String> {

		/**
		 * Shown on the parent before the request and dismissed first thing in onPostExecute,
		 * whatever the outcome.
		 */
		ProgressDialog asyncDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			TabGroupActivity examActivity2 = (TabGroupActivity) getParent();
			asyncDialog = new ProgressDialog(examActivity2);
			asyncDialog.setMessage("Loading...");
			asyncDialog.show();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"https://school-portal.example/Masters/mySubjectWiseGrowthReport?admission_no="
							+ globals.getAdmission_no());

			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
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
			// Dismissed before the connectivity check, so the dialog closes even when the result
			// is discarded for lack of network.
			asyncDialog.dismiss();
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:" + results);

				if (results != null) {

					try {

						JSONObject jsonObj = new JSONObject(results);

						String status = jsonObj.getString("status");

						if (status.equalsIgnoreCase("Success")) {

							JSONObject studentData = jsonObj
									.getJSONObject("data");

							// The subject count is kept in Globals and also committed to default
							// SharedPreferences under "subject_count".
							String subject_count = studentData
									.getString("subject_count");

							globals.setSubject_count(subject_count);

							JSONObject growth = studentData
									.getJSONObject("reports");

							Log.e("growth object :: ", "" + growth);

							global.setSubjectwise(growth);
							Log.e("globals.getSubjectwise()",
									"" + global.getSubjectwise());
							SharedPreferences preferences = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());
							SharedPreferences.Editor editor = preferences
									.edit();
							editor.putString("subject_count", subject_count);
							editor.commit();

							// Collects the top-level keys of "reports" in the iterator's order;
							// the inner key iterator is only logged. If a value is not a JSON
							// object, getJSONObject throws JSONException: the toast is shown, and
							// the remaining keys and the navigation are skipped.
							arr.clear();
							Iterator<String> keys = growth.keys();

							while (keys.hasNext()) {
								String key = (String) keys.next();

								Log.v("**********", "**********");

								Log.e("category key", key);

								JSONObject innerJObject = growth
										.getJSONObject(key);

								Log.e("category key222", "" + innerJObject);

								Iterator<String> innerKeys = innerJObject
										.keys();

								Log.e("category keyinnerKeys", ""
										+ innerKeys);

								arr.add(key);

							}

							// Replaces the key list in Globaldto with arr itself, so the next
							// subject-wise response clears that same list.
							global.setArray(arr);

							System.out.println("is calleed..."
									+ growth.length());

							System.out.println("is calleed with reports"
									+ growth);

							SharedPreferences preferences1 = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());
							SharedPreferences.Editor editor11 = preferences1
									.edit();
							// Committed synchronously before navigation, so the value is already
							// stored when GrowthChartNative starts.
							editor11.putString("chart_from", "normal");
							editor11.commit();
							// Opens the chart screen as a child of the tab group, with the same
							// tag the back arrow uses, and a left slide animation.
							Intent exam = new Intent(ExamResults.this,
									GrowthChartNative.class);
							TabGroupActivity parentActivity = (TabGroupActivity) getParent();
							parentActivity.startChildActivity("Comparision Charts",
									exam);
							overridePendingTransition(R.anim.left_slide_in,
									R.anim.left_slide_out);

						} else {
							Toast.makeText(ExamResults.this,
									"Reports not found, please try again later",
									1000).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(ExamResults.this,
								"Reports not found, please try again later",
								1000).show();
					}

				}
			} else {

				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				alert.show();

			}

		}

	}

}
