/*
 * Shows a student's CBSE assessment report menu and opens the screens behind it. onCreate picks
 * one of two local report tables from a saved preference, turns each row into four per-exam lists
 * of string maps, and labels the exam buttons by the grade band in Globals.classReportsFrom.
 * Tapping an exam button passes the matching list to a table screen inside the parent
 * TabGroupActivity. Tapping the charts layout starts OverallGrowthdataService. On success it
 * stores growth entries in the order of the exam list built in onCreate, then starts
 * SubjectWiseGrowthchart, which stores subject-wise data and opens the chart screen. showPdf opens
 * a report row's content as a link, as text, or as a local file with View, Email and Print
 * choices.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Screens opened from here go through getParent() cast to TabGroupActivity, so this activity must
 * be hosted as a child of that tab group.
 */
public class CBSEAssessmentReportsActivity extends Activity implements View.OnClickListener {

	private TextView classText;
	private TextView nameText;
	private LinearLayout name_layout;
	private LinearLayout btn_layout;
	private TextView test1;
	private TextView half_yearly;
	private TextView test2;
	private TextView yearly;
	private ImageView backBtn;
	private ListView reportList;
	private TextView header_tv;
	private String tableName;
	private DataBaseHelper dbhelper;
	/**
	 * Report rows read in onCreate; an index into this list is the position that showPdf expects.
	 */
	private ArrayList<CBSEReportsDetails> rowItems;
	/**
	 * The four per-exam lists are filled in onCreate with one map per row, in row order. Each list
	 * is passed whole as the "list" extra when its exam button is tapped.
	 */
	private ArrayList<HashMap<String, String>> test1Arr = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> test2Arr = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> half_yearlyArr = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> yearlyArr = new ArrayList<HashMap<String, String>>();
	private Globals globals;
	private LinearLayout cbse_growth_charts_layout;
	private HashMap<String, String> test1_map;
	private HashMap<String, String> test2_map;
	private HashMap<String, String> half_yearly_map;
	private HashMap<String, String> yearly_map;
	/**
	 * Parsed from the "grid_id" preference; the value 3 switches the header text.
	 */
	private Integer positionFromGrid;
	/**
	 * growthList keeps the overall growth entries in server order; growthListSorted holds the same
	 * entries reordered by the exam list before they go to globals.
	 */
	ArrayList<GrowthChartListModel> growthList = new ArrayList<GrowthChartListModel>();
	ArrayList<GrowthChartListModel> growthListSorted = new ArrayList<GrowthChartListModel>();
	
	/**
	 * Top-level keys of the subject-wise "reports" object, in the order the JSON iterator returns
	 * them.
	 */
	ArrayList<String> arr = new ArrayList<String>();
	ArrayList<String> arrsorted = new ArrayList<String>();
	/**
	 * A Globaldto created with each activity instance; it receives the subject-wise object and its
	 * keys, which are kept apart from the application-wide globals.
	 */
	Globaldto global = new Globaldto();

	/**
	 * Exam names in display order; onCreate copies them into examList, and that order decides the
	 * order of the growth chart entries.
	 */
	String[] list = {"Periodic Test1",
			"Half Yearly",
			"Periodic Test2",
			"Yearly Exam"
	};

	ArrayList<ExamReultsListModel> examList = new ArrayList<ExamReultsListModel>();
	/**
	 * Read from the "reports" preferences. The value "cbse_cce_report_middles" selects the
	 * middle-school table, and any other value, including an empty one, selects the other table.
	 */
	String reports_from ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbse_reports);

		header_tv = (TextView) findViewById(R.id.header_tv);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		nameText = (TextView) findViewById(R.id.report_user_name);
		classText = (TextView) findViewById(R.id.report_user_class);
		name_layout = (LinearLayout) findViewById(R.id.report_name_layout);
		btn_layout = (LinearLayout) findViewById(R.id.report_btn_layout);
		test1 = (TextView) findViewById(R.id.periodic_test1_text);
		half_yearly = (TextView) findViewById(R.id.halfyearly_text);
		test2 = (TextView) findViewById(R.id.periodic_test2);
		yearly = (TextView) findViewById(R.id.yearlt_exam_text);
		cbse_growth_charts_layout = (LinearLayout) findViewById(R.id.cbse_charts_layout);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The "grid_id" preference is expected to hold an integer string; it is parsed only to
		// pick the header text below.
		positionFromGrid = Integer.parseInt(preferences.getString("grid_id",""));

		globals = (Globals)getApplication();
		// The database helper is obtained for the current user id, so the report rows read below
		// are that user's.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		SharedPreferences preferences_1 = getSharedPreferences("reports", MODE_PRIVATE);
		reports_from = preferences_1.getString("reports_from", "");
		System.out.println("reports_from  ::::  "+reports_from);
		
		// Both queries list the same columns in the same order and differ only in the table, so
		// either result reaches getCbseCCEReports with identical column positions.
		if(reports_from.equalsIgnoreCase("cbse_cce_report_middles")){
			rowItems = dbhelper.getCbseCCEReports("select id,name,user_id,class,section,subject,pa1,nb1,se1,pa1_total,pa1_t1,t1_se2,t1_nb2,hye1,t1_total,grade1,pa2,nb2,se2,pa2_total,pa2_t2,hye2,t2_se2,t2_nb2,t2_total,grade2,remarks,result,pdf_receipt,created,modified,term1_grade,term2_grade from cbse_cce_report_middles");
			System.out.println("rowItems middle:::: "+rowItems+"//"+rowItems.size());
		}else{
			rowItems = dbhelper.getCbseCCEReports("select id,name,user_id,class,section,subject,pa1,nb1,se1,pa1_total,pa1_t1,t1_se2,t1_nb2,hye1,t1_total,grade1,pa2,nb2,se2,pa2_total,pa2_t2,hye2,t2_se2,t2_nb2,t2_total,grade2,remarks,result,pdf_receipt,created,modified,term1_grade,term2_grade from cbse_cce_reports");
			System.out.println("rowItems value:::: "+rowItems.toString()+"//"+rowItems.size());
		}
		
		System.out.println("row items in activity ::: "+rowItems);

		// The name and class lines are hidden, but name_layout still toggles btn_layout through
		// onClick.
		nameText.setVisibility(View.GONE);
		classText.setVisibility(View.GONE);
		test1.setOnClickListener(CBSEAssessmentReportsActivity.this);
		half_yearly.setOnClickListener(CBSEAssessmentReportsActivity.this);
		test2.setOnClickListener(CBSEAssessmentReportsActivity.this);
		yearly.setOnClickListener(CBSEAssessmentReportsActivity.this);
		backBtn.setOnClickListener(CBSEAssessmentReportsActivity.this);
		name_layout.setOnClickListener(CBSEAssessmentReportsActivity.this);
		cbse_growth_charts_layout.setOnClickListener(this);

		// With no rows the four lists stay empty, and the exam buttons then pass empty lists.
		if(rowItems!=null && rowItems.size()>0)
		{
			test1Arr.clear();
			test2Arr.clear();
			half_yearlyArr.clear();
			yearlyArr.clear();
			for(int i=0; i<rowItems.size(); i++)
			{
				// Serial numbers are 1-based, so the third row (i = 2) gets sno "3".
				int position =i+1;
				// Each exam map carries its exam tag under "from", plus the same sno and subject;
				// only the mark keys change from exam to exam.
				test1_map = new HashMap<String, String>();
				test1_map.put("from", "test1");
				test1_map.put("sno", ""+position);
				test1_map.put("subject", rowItems.get(i).getReport_subject());
				test1_map.put("paper", rowItems.get(i).getReport_pa1());
				test1_map.put("notebook", rowItems.get(i).getReport_nb1());
				test1_map.put("se", rowItems.get(i).getReport_se1());
				test1_map.put("marks", rowItems.get(i).getReport_pa1_total());
				test1_map.put("grade", rowItems.get(i).getReport_grade1());

				test2_map = new HashMap<String, String>();
				test2_map.put("from", "test2");
				test2_map.put("sno", ""+position);
				test2_map.put("subject", rowItems.get(i).getReport_subject());
				test2_map.put("paper", rowItems.get(i).getReport_pa2());
				test2_map.put("notebook", rowItems.get(i).getReport_nb2());
				test2_map.put("se", rowItems.get(i).getReport_se2());
				test2_map.put("marks", rowItems.get(i).getReport_pa2_total());
				test2_map.put("grade", rowItems.get(i).getReport_grade2());

				// The term maps add "sub_enrich" and an exam-mark key ("pen_paper" here, "annual"
				// in the yearly map) that the periodic-test maps do not have.
				half_yearly_map = new HashMap<String, String>();
				half_yearly_map.put("from", "half_yearly");
				half_yearly_map.put("sno", ""+position);
				half_yearly_map.put("subject", rowItems.get(i).getReport_subject());
				half_yearly_map.put("paper", rowItems.get(i).getReport_pa1_t1());
				half_yearly_map.put("notebook", rowItems.get(i).getReport_t1_nb2());
				half_yearly_map.put("sub_enrich", rowItems.get(i).getReport_t1_se2());
				half_yearly_map.put("pen_paper", rowItems.get(i).getReport_hye1());
				half_yearly_map.put("marks", rowItems.get(i).getReport_t1_total());
				half_yearly_map.put("grade", rowItems.get(i).getReport_term1_grade());

				yearly_map = new HashMap<String, String>();
				yearly_map.put("from", "yearly");
				yearly_map.put("sno", ""+position);
				yearly_map.put("subject", rowItems.get(i).getReport_subject());
				yearly_map.put("paper", rowItems.get(i).getReport_pa2_t2());
				yearly_map.put("notebook", rowItems.get(i).getReport_t2_nb2());
				yearly_map.put("sub_enrich", rowItems.get(i).getReport_t2_se2());
				yearly_map.put("annual", rowItems.get(i).getReport_hye2());
				yearly_map.put("marks", rowItems.get(i).getReport_t2_total());
				yearly_map.put("grade", rowItems.get(i).getReport_term2_grade());


				// One map per row goes into each list, which keeps all four lists index-aligned
				// with rowItems.
				test1Arr.add(test1_map);
				half_yearlyArr.add(half_yearly_map);
				test2Arr.add(test2_map);
				yearlyArr.add(yearly_map);
			}
		}
		// Labels depend on the grade band. For grade9-10 the second and third buttons read
		// Periodic Test II and III, but they still send the half-yearly and test2 lists. For any
		// other band the layout's own text stays.
		if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
			test1.setText("Periodic Test I");
			half_yearly.setText("Half Yearly Examination");
			test2.setText("Periodic Test II");
			yearly.setText("Annual Examination");

		}else if(Globals.classReportsFrom.equalsIgnoreCase("grade9-10")){
			test1.setText("Periodic Test I");
			half_yearly.setText("Periodic Test II");
			test2.setText("Periodic Test III");
			yearly.setText("Annual Examination");
		}


		if(positionFromGrid == 3){
			header_tv.setText("IM");
		}else{
			header_tv.setText("Assessment Reports");
		}
		// examList gets the four names in the same order; OverallGrowthdataService later reads it
		// back from globals to order the growth data.
		if(list != null && list.length >0){
			for (int j=0;j<list.length;j++)
			{
				ExamReultsListModel m = new ExamReultsListModel();
				m.setExamName(list[j]);
				examList.add(m);
				System.out.println("examList ::::: "+examList.get(j).getExamName());
			}
		}

		globals.setExamList(examList);

	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.periodic_test1_text){
			// The intent uses the parent as its context and is handed to the tab group's
			// startChildActivity under the id "PortionsActivity" instead of being started
			// directly.
			Intent intent = new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "test1");
			intent.putExtra("list", test1Arr);
			((TabGroupActivity) getParent()).startChildActivity("PortionsActivity", intent);
			CBSEAssessmentReportsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}else if(view.getId() == R.id.halfyearly_text){
			Intent intent = new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "half_yearly");
			intent.putExtra("list", half_yearlyArr);
			((TabGroupActivity) getParent()).startChildActivity("PortionsActivity", intent);
			CBSEAssessmentReportsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

		}else if(view.getId() == R.id.periodic_test2){
			Intent intent = new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "test2");
			intent.putExtra("list", test2Arr);
			((TabGroupActivity) getParent()).startChildActivity("PortionsActivity", intent);
			CBSEAssessmentReportsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

		}else if(view.getId() == R.id.yearlt_exam_text){
			Intent intent = new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "yearly");
			intent.putExtra("list", yearlyArr);
			((TabGroupActivity) getParent()).startChildActivity("PortionsActivity", intent);
			CBSEAssessmentReportsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

		}else if(view.getId() == R.id.backarrow){
			// Back is handled by starting MyKidActivity as a new child of the tab group, not by
			// finishing this activity.
			Intent findAdmission = new Intent(this, MyKidActivity.class);
			((TabGroupActivity)this.getParent()).startChildActivity("Comparision Charts", findAdmission); 

		}else if(view.getId() == R.id.report_name_layout){
			// The name row acts as a toggle that shows or hides the button row on alternate taps.
			if(btn_layout.getVisibility() == View.GONE){
				btn_layout.setVisibility(View.VISIBLE);
			}else{
				btn_layout.setVisibility(View.GONE);
			}
		}else if(view.getId() == R.id.cbse_charts_layout){
			// A new task is created for each tap because an AsyncTask instance can be executed
			// only once.
			OverallGrowthdataService overallgrowth = new OverallGrowthdataService();
			overallgrowth.execute();

		}
	}
	
	/**
	 * Fetches the overall growth report for the current user and grade band off the UI thread.
	 * Back on the UI thread it parses the entries into growthList, starts the subject-wise fetch,
	 * and stores the exam-ordered entries in globals.
	 */
	private class OverallGrowthdataService extends AsyncTask<Void, Void, String> { 


		/**
		 * Reads the whole response body as UTF-8 text.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}


		@Override
		protected String doInBackground(Void... params) {


			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = null; 
			// The endpoint depends on the grade band, and the user id is sent as the user_id query
			// parameter.
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				httpPost = new HttpPost("https://reports.example/masters/overallGrowthGrade06?user_id="+globals.getUserId_2());

			}else if(Globals.classReportsFrom.equalsIgnoreCase("grade9-10")){
				httpPost = new HttpPost("https://reports.example/masters/overallGrowthGrade09?user_id="+globals.getUserId_2());

			}	



			String text = null;
			// Any failure returns the exception's message instead of a body. onPostExecute then
			// parses that text as JSON, so a message that is not JSON ends in the JSONException
			// branch and its toast.
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				// The connection manager is shut down in finally, so each request releases its
				// connections whether it succeeds or fails.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}
		@Override
		protected void onPostExecute(String results)
		{

			// Connectivity is checked only after the request has finished. Without an active,
			// connected network the result is ignored and an error dialog is shown instead.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) == true ) {
				System.out.println("login results:"+results);

				// A null result is dropped without any message to the user.
				if(results!=null){

					try {
						JSONObject jsonObj = new JSONObject(results);
						String status = jsonObj.getString("status");
						// Only a status of "Success", in any letter case, is read further; any
						// other status shows the toast.
						if(status.equalsIgnoreCase("Success"))
						{
							JSONObject studentData = jsonObj.getJSONObject("data");

							JSONArray growth = studentData.getJSONArray("overall_growth_report");

							System.out.println("is calleed..."+growth.length());
							growthList.clear();
							growthListSorted.clear();
							// Numeric fields arrive as JSON strings. Marks and totals are parsed
							// as doubles and may carry decimals, while growth_percentage is parsed
							// as an int, for example "72".
							for(int i=0;i<growth.length();i++){
								GrowthChartListModel mmodel = new GrowthChartListModel(growth.getJSONObject(i).getString("exame_name"),
										growth.getJSONObject(i).getString("total_subjects"),
										Double.parseDouble(growth.getJSONObject(i).getString("obtained_total_marks")),
										Integer.parseInt(growth.getJSONObject(i).getString("growth_percentage")),
										Double.parseDouble(growth.getJSONObject(i).getString("total_maxmarks")));
								JSONObject growthdata =  growth.getJSONObject(i);


								System.out.println("exam name::"+growthdata.getString("exame_name"));

								// The setters assign again the same parsed fields from the same
								// entry object that the constructor already received.
								mmodel.setExam_name(growthdata.getString("exame_name"));
								mmodel.setTotal_subjects(growthdata.getString("total_subjects"));
								System.out.println("in growth data"+growthdata.getString("total_subjects"));
								mmodel.setObtained_total_marks(Double.parseDouble(growthdata.getString("obtained_total_marks")));
								System.out.println("in growth data"+growthdata.getString("obtained_total_marks"));
								mmodel.setTotal_maxmarks(Double.parseDouble(growthdata.getString("total_maxmarks")));
								System.out.println("in growth data"+growthdata.getString("total_maxmarks"));


								mmodel.setGrowth_percentage(Integer.parseInt(growthdata.getString("growth_percentage")));
								System.out.println("in growth data"+growthdata.getString("growth_percentage"));
								growthList.add(mmodel);
								System.out.println("is calleed....000000 model"+mmodel);
							}
							// The subject-wise fetch starts here, but its onPostExecute runs later
							// on this same UI thread. So growthListSorted is stored in globals
							// below before the chart screen opens.
							SubjectWiseGrowthchart subjectwise = new SubjectWiseGrowthchart();
							subjectwise.execute();

							System.out.println("is calleed...rrrrr");

							System.out.println("is calleed...rrrrr"+growthList.size());
							System.out.println("is calleed...rrrrr"+growthList.toString());

							// order the growth entries by the exam order of the exam list
							ArrayList<ExamReultsListModel> examListOriginal = globals.getExamList();
							// For each name in examList order, every growth entry with that name
							// (ignoring case) is appended. Server order "Yearly Exam", "Periodic
							// Test1" becomes "Periodic Test1", "Yearly Exam". Entries matching no
							// exam name are left out, and duplicate names are all kept.
							for (int i=0;i<examListOriginal.size();i++){
								String examNameOuter = examListOriginal.get(i).getExamName();
								for (int j=0;j<growthList.size();j++){
									GrowthChartListModel growthChartListModel = growthList.get(j);
									String exam_name = growthChartListModel.getExam_name();
									if(examNameOuter.equalsIgnoreCase(exam_name)){
										growthListSorted.add(growthChartListModel);
									}
								}
							}



							globals.setGrowthlist(growthListSorted);
							System.out.println("growthListSorted:::: "+growthListSorted);



						} else{
							Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();
						}
					}catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();


					}

				}
			}else {
				// The dialog is built on the parent tab group, like the other dialogs here; its Ok
				// button only closes it.
				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");

				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {  

						return;
					}
				});

				alert.show();
			}


		}


	}


	/**
	 * Fetches the subject-wise growth report, stores its subject count and reports object, records
	 * the report keys, and then opens GrowthChartNative inside the tab group.
	 */
	private class SubjectWiseGrowthchart extends AsyncTask<Void, Void, String> { 


		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		/**
		 * Attached to the parent tab group in onPreExecute and dismissed as the first step of
		 * onPostExecute, whichever path follows.
		 */
		ProgressDialog asyncDialog;
		@Override
		protected void onPreExecute() { 
			super.onPreExecute();
			TabGroupActivity examActivity2 = (TabGroupActivity) CBSEAssessmentReportsActivity.this.getParent();
			asyncDialog  = new ProgressDialog(examActivity2);
			asyncDialog.setMessage("Loading...");
			asyncDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {


			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = null; 
			
			// The endpoint depends on the grade band, and the user id is sent as the user_id query
			// parameter, as in the overall request.
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				httpPost = new HttpPost("https://reports.example/masters/subjectWiseGrowthGrade06?user_id="+globals.getUserId_2());

			}else if(Globals.classReportsFrom.equalsIgnoreCase("grade9-10")){
				httpPost = new HttpPost("https://reports.example/masters/subjectWiseGrowthGrade09?user_id="+globals.getUserId_2());

			}	

			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}
		@Override
		protected void onPostExecute(String results)
		{
			asyncDialog.dismiss();

			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) == true ) {
				System.out.println("login results:"+results);

				if(results!=null){

					try {
						JSONObject jsonObj = new JSONObject(results);
						String status = jsonObj.getString("status");
						if(status.equalsIgnoreCase("Success"))
						{
							JSONObject studentData = jsonObj.getJSONObject("data");
							
							// subject_count is kept both in globals and in the default shared
							// preferences, so the preference copy outlasts the process.
							String subject_count = studentData.getString("subject_count");
							
							globals.setSubject_count(subject_count);
							
							JSONObject growth =  studentData.getJSONObject("reports");
							
							Log.e("growth object :: ",growth+"");
							
							// The reports object goes to this activity's own Globaldto field, not
							// to the application-wide globals.
							global.setSubjectwise(growth);
							
							Log.e("globals.getSubjectwise()", global.getSubjectwise()+"");
							
							SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("subject_count", subject_count);
							editor.commit();


							arr.clear();
							// Only the top-level keys are collected into arr. Each value must be a
							// JSON object, otherwise getJSONObject throws JSONException and the
							// whole step ends in the toast.
							Iterator<String> keys = growth.keys();


							while(keys.hasNext()){

								String key = keys.next();
								Log.v("**********", "**********");
								Log.e("category key", key);

								JSONObject innerJObject =  growth.getJSONObject(key);
								Log.e("category key222", innerJObject+"");
								Iterator<String> innerKeys = innerJObject.keys();
								Log.e("category keyinnerKeys", innerKeys+"");

								arr.add(key);
							}

							global.setArray(arr);
							System.out.println("is calleed..."+growth.length());
							System.out.println("is calleed with reports"+growth);

							// commit writes synchronously, so "chart_from" is already saved when
							// the chart screen starts below.
							SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							SharedPreferences.Editor editor1 = preferences1.edit();
							editor1.putString("chart_from", "cbse");
							editor1.commit();
							

							
							// The chart screen is started as a tab-group child under "Comparision
							// Charts", the same id the back button uses for MyKidActivity.
							Intent intent = new Intent(CBSEAssessmentReportsActivity.this, GrowthChartNative.class);
							TabGroupActivity parentActivity = (TabGroupActivity)CBSEAssessmentReportsActivity.this.getParent();
							parentActivity.startChildActivity("Comparision Charts", intent); 
							CBSEAssessmentReportsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

						} else{
							Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();
						}
					}catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();


					}

				}
			}else {
				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");

				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {  

						return;
					}
				});

				alert.show();
			}


		}


	}






	/**
	 * Opens row position according to its content type id: "1" opens report_pdf as a URL, "2"
	 * shows it as text in HolidayText, and any other id offers View, Email and Print. Exceptions
	 * before the dialog is shown are caught and printed; the dialog's callback runs later, outside
	 * this try.
	 */
	public void showPdf(final int position)
	{

		try {
			if(rowItems.get(position).getReport_content_type_id().equals("1"))
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getReport_pdf()));
				startActivity(browserIntent);
			}
			else if(rowItems.get(position).getReport_content_type_id().equals("2"))
			{
				Intent browserIntent = new Intent(getParent(), HolidayText.class);
				browserIntent.putExtra("text", rowItems.get(position).getReport_pdf());

				browserIntent.putExtra("title", rowItems.get(position).getReport_class_name());

				((TabGroupActivity)getParent()).startChildActivity("EventDetails", browserIntent); 
				this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

			}
			else
			{
				final CharSequence[] options = {"View", "Email", "Print"};

				final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
				builder.setTitle("Choose");
				builder.setCancelable(true);
				builder.setItems(options, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if (options[item].equals("View")) {
							System.out.println("type id::::"+rowItems.get(position).getReport_content_type_id());
							// View acts only for types "3" and "4"; for other types choosing View
							// does nothing.
							if(rowItems.get(position).getReport_content_type_id().equals("4") || rowItems.get(position).getReport_content_type_id().equals("3"))
							{
								System.out.println("position::::"+rowItems.get(position).getReport_pdf());
								InputStream myInput = null;
								OutputStream myOutput = null;
								AssetManager assetManager = getAssets();
								// A path containing "add" is looked up in the user's folder on
								// external storage. Any other path is treated as an asset name,
								// copied into that folder, and then opened.
								if(rowItems.get(position).getReport_pdf().contains("add")){
									// The report path is appended directly after the user id with
									// no separator, so it needs a leading "/". For example, user
									// "42" with "/add/r.pdf" gives ".../42/add/r.pdf".
									String filepath =  Environment.getExternalStorageDirectory().toString()+"/"+"Demo Academy"+"/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf();
									File other_file = new File(filepath);
									System.out.println("other_file.exists()::::"+other_file.exists());
									if(other_file.exists())
									{
										// The file type is the text after the last dot:
										// "r1.report.PDF" splits into "r1", "report", "PDF" and
										// matches pdf ignoring case. Files with any other
										// extension are not opened.
										if (rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
											Intent intent = new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
											// NO_HISTORY keeps the external viewer off the back
											// stack once the user leaves it.
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

											try {
												startActivity(intent);
												//if the pdf reader present
											} catch (ActivityNotFoundException e) {
												// With no app to handle application/pdf, the in-app
												// PdfViewingActivity is opened with the file path as
												// its extra.
												Intent pdfintent = new Intent(CBSEAssessmentReportsActivity.this, PdfViewingActivity.class);
												//putting the pdf path value to pdf viewing activity
												pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
												startActivity(pdfintent);
											}
										}
										else if(rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("jpg")||
												rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("jpeg")||
												rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("png"))
										{
											Intent i=new Intent(android.content.Intent.ACTION_VIEW);
											i.setDataAndType(Uri.fromFile(other_file), "image/*");
											startActivity(i);
										}
									}else{
										AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
										alert.setTitle("Demo Academy");

										alert.setMessage("File not found");
										alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {  

												return;
											}
										});

										alert.show();
									}

								}else{
									try {

										// An asset that cannot be opened ends the callback with no
										// message to the user.
										myInput = assetManager.open(rowItems.get(position).getReport_pdf());
										System.out.println("position::::"+rowItems.get(position).getReport_pdf());
									} catch (IOException e) {
										e.printStackTrace();
										return;
									}

									String root = Environment.getExternalStorageDirectory().toString();
									System.out.println("MAIN PATH"+root+"/"+"Demo Academy"+"/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf().substring(0, Math.max(0, rowItems.get(position).getReport_pdf().lastIndexOf("/"))));
									// The folder is everything before the last "/" of the report
									// path, placed under the user id. With user id "42" and path
									// "/docs/r1.pdf", the folder is ".../42/docs" and the file is
									// "r1.pdf". A path with no "/" gives the folder ".../42".
									File myDir = new File(root+"/"+"Demo Academy"+"/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf().substring(0, Math.max(0, rowItems.get(position).getReport_pdf().lastIndexOf("/"))));
									// Creates any missing parent folders; if they already exist,
									// nothing changes.
									myDir.mkdirs();

									System.out.println("FILENAME"+rowItems.get(position).getReport_pdf().substring(rowItems.get(position).getReport_pdf().lastIndexOf("/") + 1, rowItems.get(position).getReport_pdf().length()));

									// lastIndexOf("/") + 1 is 0 when the path has no slash, so the
									// whole path becomes the file name.
									File file = new File (myDir, rowItems.get(position).getReport_pdf().substring(rowItems.get(position).getReport_pdf().lastIndexOf("/") + 1, rowItems.get(position).getReport_pdf().length()));
									System.out.println("file.exists()::"+file.exists());

									try {
										// Opening the stream replaces any earlier copy of the file
										// at this path.
										myOutput = new FileOutputStream(file);
										System.out.println("myOutput:::"+myOutput);
									} catch (FileNotFoundException e1) {
										System.out.println(1);
										e1.printStackTrace();
									}

									// Both streams are closed after copying. If the copy fails,
									// each stream is still closed separately so that one failure
									// does not skip the other.
									try {
										// transfer bytes from the inputfile to the outputfile
										copyFile(myInput, myOutput);

										myInput.close();
										System.out.println(2);

										myOutput.flush();
										myOutput.close();
									} catch (IOException e) {
										e.printStackTrace();
										try {
											myInput.close();
										} catch (IOException e2) {
											e2.printStackTrace();
										}
										try {
											myOutput.close();
										} catch (IOException e2) {
											e2.printStackTrace();
										}
									}
									System.out.println("pdf link::"+file);

									// The file is opened only if it exists after the copy; the
									// choice of viewer repeats the one used for stored files
									// above.
									if(file.exists())
									{
										if (rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
											Intent intent = new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(file), "application/pdf");
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

											try {
												startActivity(intent);
												//if the pdf reader present
											} catch (ActivityNotFoundException e) {
												Intent pdfintent = new Intent(CBSEAssessmentReportsActivity.this, PdfViewingActivity.class);
												//putting the pdf path value to pdf viewing activity
												pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
												startActivity(pdfintent);
											}
										}
										else if(rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("jpg")||
												rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("jpeg")||
												rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length - 1].equalsIgnoreCase("png"))
										{
											Intent i=new Intent(android.content.Intent.ACTION_VIEW);
											i.setDataAndType(Uri.fromFile(file), "image/*");
											startActivity(i);
										}
									}

								}
							}
						}else if (options[item].equals("Email")) {
							// Email and Print both use the stored-file location built from the
							// user id and report path, whichever branch created the file.
							File attachment;
							attachment = new File(Environment.getExternalStorageDirectory().toString()+"/"+"Demo Academy"+"/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf());

							Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
							intent.setType("text/plain");
							intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Apps");
							intent.putExtra(Intent.EXTRA_TEXT, "");

							// The file URI is attached as the stream extra, and the new-task flag
							// lets the send target start as its own task.
							intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));

							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							startActivity(intent);
						} else if (options[item].equals("Print")) {
							File attachment;
							attachment = new File(Environment.getExternalStorageDirectory().toString()+"/"+"Demo Academy"+"/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf());



							// Print passes the file URI and the PDF type to PrintDialogActivity.
							Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
							String docMimeType = "application/pdf";
							Uri docUri = Uri.fromFile(attachment);
							printIntent.setDataAndType(docUri, docMimeType);
							startActivity(printIntent);

						} 
						else if (options[item].equals("Cancel")) {
							dialog.dismiss();
						}

					}
				});
				// The dialog is shown through runOnUiThread; when called on the UI thread, this
				// runs at once.
				runOnUiThread(new Runnable() {
					public void run() {
						builder.show();
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read, so a
	 * final 300-byte chunk writes 300. It closes neither stream; the caller does that.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

}
