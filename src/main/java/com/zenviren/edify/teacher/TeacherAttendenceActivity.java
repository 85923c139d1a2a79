/*
 * Lets a teacher pick a class, one of its sections and a date no later than today, lists that
 * section's students from the local database with tick boxes, and posts the ticked students' ids
 * as attendance to a web service. Picking a class fills classId and clears the section, and
 * picking a section runs createList, which refills newSectionList; the list adapter and the submit
 * task both read that list. The Submit header runs isvalid and then LongRunningGetIO, which sends
 * the JSON body off the main thread. On success it refreshes the local database when online and
 * navigates back through the TabGroupActivity parent, which also hosts every dialog here.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.db.SyllabusClassDetails;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

public class TeacherAttendenceActivity extends Activity {
	ImageView  backarrow;
	ListView attendenece_Listview;
	EditText classSpinner;
	EditText sectionSpinner;
	String sectionId;
	static final int DATE_PICKER_ID = 1111;
	private ImageButton datePicker;

	private EditText dateText;
	/**
	 * Today's date, captured once in onCreate; it is the picker's starting date and the upper
	 * bound that onDateChanged enforces.
	 */
	private Calendar cal;
	private int day, month, year;
	EditText date;
	ProgressDialog progressBar;
	/**
	 * Taken from the student rows in createList and sent with the submission; it keeps the value
	 * from the last row read.
	 */
	private String class_section_map_id;


	Globals globals;
	DataBaseHelper dbhelper;
	TeacherNewAttendenceListAdapter teacherAttandenceAdapter;
	List<TeacherAttendenceDetails> classList = new ArrayList<TeacherAttendenceDetails>();

	List<TeacherAttendenceDetails> sectionList = new ArrayList<TeacherAttendenceDetails>();
	/**
	 * Last date confirmed in the picker, with the month zero-based as Calendar and DatePicker give
	 * it.
	 */
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	private TextView header_new;
	List<String> exampleList;

	private TeacherNewAttendenceListAdapter adapter;
	/**
	 * Final so the adapter and the submit task always see the same instance; createList clears and
	 * refills it rather than replacing it.
	 */
	final List<SyllabusClassDetails> newSectionList = new ArrayList<SyllabusClassDetails>();
	private RelativeLayout dateLayout;
	private CheckBox checkBox;
	TextView errortext;
	TeacherAttendenceActivity teacherAttendenceActivity;
	/**
	 * Empty until a class is picked; the section field's click handler checks this to refuse a
	 * section choice before a class exists.
	 */
	String classId = "";
	TextView header_tv;
	ArrayList<String> classSectionList; 
	/**
	 * Scratch list rebuilt on each submission from the ticked entries of newSectionList.
	 */
	List<SyllabusClassDetails> totalList = new ArrayList<SyllabusClassDetails>();

	@Override
	protected void onPause() {
		super.onPause();
		// Records on the shared Globals that the app is in the background; globals is assigned in
		// onCreate, which always runs before onPause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}


	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_attendence);
		
		header_tv = (TextView)findViewById(R.id.header_tv);	
		header_tv.setText("Attendance");
		
	 header_new = (TextView)findViewById(R.id.createNotification);
	 header_new.setVisibility(View.VISIBLE);
	 header_new.setText("Submit");

		backarrow =(ImageView)findViewById(R.id.backarrow);
		attendenece_Listview = (ListView)findViewById(R.id.attendence_listview);
		classSpinner = (EditText)findViewById(R.id.classspinner);
		sectionSpinner = (EditText)findViewById(R.id.sectionspinner);
		dateText= (EditText) findViewById(R.id.selectdate);
		dateLayout = (RelativeLayout)findViewById(R.id.teacher_select_date);
		// Only the year, month and day of this instance are kept, as today's bounds for the date
		// picker.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		classSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showClassPopUp();	

			}
		});

		sectionSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!(classId.equalsIgnoreCase(""))){
					showSectionSpinner();
				}else{
					callAlert("please select class");
				}

			}
		});
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				TabGroupActivity back = (TabGroupActivity)getParent();
		    	back.backPressed();

			}
		});


		dateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDateDialog();
			}
		});

		header_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isvalid()==true) {
					hideSoftKeyboard();
					System.out.println("class_section_map_id::::: "+class_section_map_id);
					new LongRunningGetIO().execute();
				}
			}
		});

		
		// Globals and the database helper are set after the listeners are attached, which works
		// because none of those listeners can fire before onCreate returns.
		globals = (Globals)getApplication();		
		// The helper is obtained per user id, so every query below runs against that user's local
		// database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		System.out.println("empid:::" +globals.getEmpId());
		
		// The list starts empty and is replaced by a new adapter in createList once a section
		// yields students.
		adapter = new TeacherNewAttendenceListAdapter(TeacherAttendenceActivity.this,newSectionList,checkBox);
		attendenece_Listview.setAdapter(adapter);
		attendenece_Listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		classList = dbhelper.getAttendenceClassDetails("SELECT DISTINCT school_classes.id, school_classes.class_name FROM school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN class_teachers ON school_classes.id=class_teachers.school_class_id INNER JOIN users ON class_teachers.user_id = users.id WHERE users.id ="+globals.getUserId_2()+" ORDER BY school_classes.id");


	}

	// The hardware back key is ignored on this screen.
	@Override
	public void onBackPressed()
	{
	}

	public void showClassPopUp(){

		// Lists the classes this user teaches, one row per class id because of the GROUP BY.
		String query1 = "SELECT school_classes.class_name,school_classes.id FROM school_classes INNER JOIN class_teachers ON class_teachers.school_class_id= school_classes.id where  class_teachers.user_id="+globals.getUserId_2()+" Group by school_classes.id ";



		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails(query1);

		// With no matching class the user gets an alert instead of an empty picker.
		if(syllabusClassDetails.size() > 0){
			// Dialogs are built on the parent activity, the same TabGroupActivity that handles
			// back navigation.
			final AlertDialog alertDialog = new AlertDialog.Builder(getParent())
			.create();
			View convertView = (View) getLayoutInflater().inflate(R.layout.custom, null);
			alertDialog.setView(convertView);		
			ListView lv = (ListView) convertView.findViewById(R.id.listView1);	
			TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this, R.layout.sylbuslist, syllabusClassDetails);
			lv.setAdapter(adapter);


			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					System.out.println("dispose calledd");
					SyllabusClassDetails	syllabusClassDetails2 = syllabusClassDetails.get(position);
					classSpinner.setText(syllabusClassDetails2.getSchool_classes_class_name());
					classId = syllabusClassDetails2.getSchool_classes_id();
					// Clearing the section text forces a new section choice, since isvalid rejects
					// an empty section and the old sectionId may belong to another class.
					sectionSpinner.setText("");
					alertDialog.dismiss();


				}
			});


			alertDialog.show();
		}else{
			callAlert("No class associated");
		}
	}


	public void showSectionSpinner(){

		// Sections of the chosen class that this user is mapped to as class teacher; DISTINCT
		// drops repeats from the joins.
		String query2 ="SELECT DISTINCT sections.section_name,sections.id FROM sections INNER JOIN class_section_maps ON " +
				" sections.id=class_section_maps.section_id INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id where " +
				"class_teachers.user_id="+globals.getUserId_2()+" and class_section_maps.school_class_id="+classId;

		final List<SyllabusClassDetails> sectionList = dbhelper.getSectionList(query2);
		final AlertDialog alertDialog = new AlertDialog.Builder(getParent())
		.create();
		View convertView = (View) getLayoutInflater().inflate(R.layout.custom, null);
		alertDialog.setView(convertView);	
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);	
		TextView title = (TextView)convertView.findViewById(R.id.popupTitle);
		title.setText("Select Section");
		TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this, R.layout.sylbuslist, sectionList);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				System.out.println("dispose calledd");
				SyllabusClassDetails	syllabusClassDetails = sectionList.get(position);
				sectionSpinner.setText(syllabusClassDetails.getSchool_classes_class_name());
				sectionId = syllabusClassDetails.getSchool_classes_id();
				alertDialog.dismiss();
				
				
				// Choosing a section immediately reloads the student list for the class and
				// section pair.
				createList();
			}
		});


		alertDialog.show();
	}
	
	public void createList(){
		// Joins students with their class-section map and personal details, filtered by the chosen
		// class and section ids.
		String query3 = "SELECT S.id as STDID, CSM.id as CSMID, S.user_id as USER_ID, SPD.first_name as STDNAME FROM students S, class_section_maps CSM, student_personal_details SPD WHERE CSM.id = S.class_section_map_id " +
				" AND SPD.student_id = S.id AND CSM.school_class_id ="+classId+" AND CSM.section_id ="+sectionId; 
		System.out.println("query :::: "+query3);
		final List<SyllabusClassDetails> sectionList = dbhelper.getStudentListForAttendance(query3);
		// Cleared before refilling so a new section never shows the previous section's students.
		newSectionList.clear();
		for(int i=0; i<sectionList.size() ; i++){
			SyllabusClassDetails	syllabusClassDetails = sectionList.get(i);
			class_section_map_id = syllabusClassDetails.getClass_section_map_id();
			
			// Skip students already in the list
			boolean flag = false;
			// A row is added only if no entry already in the list has the same id, so a student
			// joined to several personal detail rows appears once; the check is a linear scan per
			// row.
			for(int j=0; j<newSectionList.size(); j++){
				SyllabusClassDetails	syllabusClassDetails2 = newSectionList.get(j);
				String school_classes_id2 = syllabusClassDetails2.getSchool_classes_id();
				if(school_classes_id2 != null && school_classes_id2.equals(syllabusClassDetails.getSchool_classes_id())){
					flag = true;
				}
			}
			
			if(!flag){
			newSectionList.add(syllabusClassDetails);
			}
			
			
		}
		RelativeLayout relative = (RelativeLayout)findViewById(R.id.relative_forlist);
		checkBox = (CheckBox)findViewById(R.id.checkbox);
		errortext = (TextView)findViewById(R.id.tv_errortext);
		errortext.setVisibility(View.GONE);
		// With no rows the list container and select-all checkbox are hidden and the error text is
		// shown in their place.
		if(sectionList.size() == 0){
			relative.setVisibility(View.INVISIBLE);
			errortext.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		}else{
			errortext.setVisibility(View.GONE);
			relative.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.VISIBLE);
			ListView lv = (ListView)findViewById(R.id.attendence_listview);
			lv.setVisibility(View.VISIBLE);
			
			// The adapter is rebuilt here because the checkbox view is only looked up in this
			// method, and the adapter receives it.
			adapter = new TeacherNewAttendenceListAdapter(TeacherAttendenceActivity.this,newSectionList,checkBox);
			attendenece_Listview.setAdapter(adapter);
		}
	}

	public void onClickSubmit() {


		if (dateText.getText().toString().length() == 0) {
			dateText.setError("Date is mandatory");
			dateText.requestFocus();
		}
		else {
			
			TabGroupActivity back = (TabGroupActivity)getParent();
	    	back.backPressed();

		}
	}
	/**
	 * Checks class, section and date in that order and alerts only for the first empty one;
	 * returns true only when all three have text.
	 */
	public boolean isvalid() {


		boolean status = false;

		if ((classSpinner.getText().toString().equalsIgnoreCase("")) ){
			callAlert("please select class");
		} else if((sectionSpinner.getText().toString().equalsIgnoreCase(""))){
			callAlert("please select section");
		} else if((dateText.getText().toString().equalsIgnoreCase(""))){
			callAlert("please  select date");
		} 		
		else {
			status = true;
		}

		return status;
	}
	public void callAlert(String value) {
		// All alerts share one title and an Ok button that just closes the dialog.
		new AlertDialog.Builder(getParent()).setTitle("Edify School")
		.setMessage(value)
		.setPositiveButton("Ok", null).show();
	}

	public void selectDateDialog() {

		// Dates after today are reset to today
		DatePickerDialog _date = new DatePickerDialog(getParent(), pickerListener, year, month, day)
		{
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Any change that moves past today snaps the picker back to today: a later year, a
				// later month in this year, or a later day in this month and year.
				if(year > TeacherAttendenceActivity.this.year){
					view.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);
				}
				if(monthOfYear > TeacherAttendenceActivity.this.month && year == TeacherAttendenceActivity.this.year){
					view.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);
				}    
				if(dayOfMonth > TeacherAttendenceActivity.this.day && year == TeacherAttendenceActivity.this.year && monthOfYear == TeacherAttendenceActivity.this.month){
					view.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);
				}
			}
		};
		_date.show();

	}



	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
				int selectedDay) {
			TeacherAttendenceActivity.this.selectedYear = selectedYear;
			TeacherAttendenceActivity.this.selectedMonth = selectedMonth;
			TeacherAttendenceActivity.this.selectedDay = selectedDay;

			// Format as yyyy-MM-dd
			StringBuffer buffer = new StringBuffer();
			buffer.append(TeacherAttendenceActivity.this.selectedYear);
			buffer.append("-");
			// The month is zero-based, so values 0 to 8 print with a leading zero after adding 1:
			// month 8 becomes "09" while month 9 becomes "10".
			if(TeacherAttendenceActivity.this.selectedMonth<9)
				buffer.append("0").append(TeacherAttendenceActivity.this.selectedMonth + 1);
			else
				buffer.append(TeacherAttendenceActivity.this.selectedMonth + 1);

			buffer.append("-");

			// Days 1 to 9 get a leading zero, so day 7 prints as "07" and the text reads like
			// "-09-07" for the example above.
			if(TeacherAttendenceActivity.this.selectedDay<=9)
				buffer.append("0").append(TeacherAttendenceActivity.this.selectedDay);
			else
				buffer.append(TeacherAttendenceActivity.this.selectedDay);

			dateText.setText(buffer.toString());
		}
	};


	// Submits the attendance for the selected class section and date

	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// The response body is always decoded as UTF-8, whatever the name suggests.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog also uses the parent activity as its window; it is dismissed in
			// onPostExecute.
			dialog = new ProgressDialog(TeacherAttendenceActivity.this.getParent());
			dialog.setMessage("please wait..");
			dialog.show();

		}
		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"http://school-portal.example/masters/teacherAddAttendance");
			httpPost.setHeader("Content-Type", "application/json");

			// The request body carries the teacher user id, location id, the date text as day, the
			// class-section map id and a student_id array.
			JSONObject customerdata = new JSONObject();
			try {
				String dateTxt = dateText.getText().toString();
				customerdata.put("teacher_user_id", globals.getUserId_2());
				customerdata.put("location_id", globals.getLocid());
				customerdata.put("day", dateTxt);
				customerdata.put("class_section_map_id", class_section_map_id);
				
				// the ticked students
				totalList.clear();
				// Only entries marked selected through the list's tick boxes are sent; with none
				// ticked student_id is an empty JSON array.
				for (SyllabusClassDetails student : newSectionList)
					if (student.isSelected())
						totalList.add(student);
				String[] arry = new String[totalList.size()];
				for(int i=0; i<totalList.size() ; i++){
					SyllabusClassDetails	syllabusClassDetails = totalList.get(i);
					String student_Id = syllabusClassDetails.getSchool_classes_id();
					arry[i] = student_Id;
				}
				
				JSONArray arr_strJson = new JSONArray(Arrays.asList(arry));
				customerdata.put("student_id", arr_strJson);

			

				StringEntity se = new StringEntity(customerdata.toString());
				httpPost.setEntity(se);
				URL url = httpPost.getURI().toURL();
				System.out.println("url for event works:::" + url.toString());
				System.out
				.println("events for inpout in url for event works:::"
						+ customerdata.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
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
				text = e.getLocalizedMessage();

			}
			return text;

		}

		@Override
		protected void onPostExecute(String results) {

			dialog.dismiss();
			System.out.println("results:" + results);


			JSONObject jsonObject = null;

			try {

				// A null result is parsed as an empty string, which throws JSONException and so
				// also reaches the generic alert.
				jsonObject = new JSONObject(results == null ? "" : results);

				// A status of Failed, in any letter case, shows the server's message; any other
				// status counts as success.
				if(jsonObject.getString("status").equalsIgnoreCase("Failed")){

					String message = (String) jsonObject.get("message");


					callAlert(message);

				}else{
					Toast.makeText(getApplicationContext(), "Attendace updated successfully", Toast.LENGTH_SHORT).show();

					// Refresh the local database when a connection is available
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// The local database refresh starts only when there is an active, available
					// and connected network; navigation back happens either way.
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						// A non-cancelable spinner is shown and handed to LocalDBUpdater, which
						// receives it with the download.
						progressBar = new ProgressDialog(TeacherAttendenceActivity.this.getParent());
						progressBar.setCancelable(false);
						progressBar.setMessage("Data downloading ...do not close the app");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(),getBaseContext(),globals,progressBar);
						// The updater reuses this screen's database helper and records a sync date
						// before calling the service.
						localDbUpdater.setDBHelper(dbhelper);
						localDbUpdater.setSyncDate();
						localDbUpdater.callService();
					}

					
					TabGroupActivity back = (TabGroupActivity)getParent();
			    	back.backPressed();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("Unable to submit attendance, please try again");
			}

		}
	}
	public void getClassSectionMaps(){
		// Collects the class-section map ids linked to teachers for the chosen class, grouped so
		// each id appears once.
		String query ="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+" GROUP BY class_section_map_id";
		classSectionList = dbhelper.getClassSectionList(query);
	}

	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to pass, so the keyboard is left alone.
		if(getCurrentFocus()!=null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

}
