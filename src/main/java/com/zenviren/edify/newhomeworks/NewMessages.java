/*
 * Lets a teacher address a message to one student or a whole section and post it to a server.
 * onCreate wires the fields, and each popup lists rows read from the local database. Choosing a
 * class clears the section and student, and the section and student popups refuse to open until
 * the earlier choices exist. Submit validates the fields, hides the keyboard, loads the
 * class-section map ids and then runs the background task that sends the JSON. On success it may
 * start a local data sync and then navigates back through the parent tab group, which also hosts
 * every dialog.
 */
package com.zenviren.edify.newhomeworks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.zenviren.edify.teacher.TeacherNewAttendenceListAdapter;
import com.zenviren.edify.teacher.TeacherAttendenceDetails;
import com.zenviren.edify.teacher.TeachersPopUPAdapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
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
import org.json.JSONException;
import org.json.JSONObject;

public class NewMessages extends Activity{
  private TextView header_new;
EditText classSpinner;


EditText sectionSpinner;
ListView attendenece_Listview;
DataBaseHelper dbhelper;
EditText studentSpinner;

EditText description; 
private ImageButton datePicker;
private EditText dateText;

TextView errortext;
TextView header_tv;
ImageView backarrow;
TeacherNewAttendenceListAdapter teacherAttandenceAdapter;
List<TeacherAttendenceDetails>classList=new ArrayList<TeacherAttendenceDetails>();
List<TeacherAttendenceDetails>sectionList=new ArrayList<TeacherAttendenceDetails>();
Globals globals;
List<String> exampleList;

private int year;
private int month;
private int day; 
/**
 * Empty string means no class chosen yet; the section and student listeners test against it. Its
 * value is concatenated directly into the section, student and map queries.
 */
String classId = "";
ProgressDialog progressBar;
/**
 * Null before any choice and reset to empty when the class changes, so the student listener checks
 * for both.
 */
String sectionId;
/**
 * Filled by getClassSectionMaps just before the request runs; only its first element is sent.
 */
ArrayList<String> classSectionList;


	/**
	 * Null until a student row is picked; holds the sentinel "All" when the whole section is
	 * addressed.
	 */
	String studentId;


	static final int DATE_PICKER_ID  = 1111;

	
	private Calendar cal;
	private RelativeLayout dateLayout;
	
@Override
protected void onPause() {
	super.onPause();
	// Marks the shared application state as paused so other code using Globals can tell the screen
	// left the foreground.
	globals.setAppPaused(true);
	System.out.println("on pause");
}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_message);
		
		 header_tv=(TextView)findViewById(R.id.header_tv);
		 header_tv.setText("New Message");
		
		 header_new=(TextView)findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("Submit");
		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		
		classSpinner=(EditText)findViewById(R.id.classspinner);
		sectionSpinner=(EditText)findViewById(R.id.sectionspinner);
		studentSpinner=(EditText)findViewById(R.id.studentSpinner);
		
		description=(EditText)findViewById(R.id.enterDescription);
		
		// Shows a Done action on the soft keyboard for the message field.
		description.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		classSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});
		
		sectionSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A section list depends on classId, so a class must be chosen first.
				if(!classId.equalsIgnoreCase("")){
					showSectionSpinner();

				}else{
					callAlert("Please select class ");
				}
				
			}
		});
		
		studentSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Class is checked before section so the alert names the earliest missing choice.
				if(classId.equalsIgnoreCase("")){
					callAlert("Please select class ");
				}else if(sectionId == null || sectionId.equalsIgnoreCase("")){
					callAlert("Please select section ");
				}else{
					showStudentSpinner();

				}
			}
		});
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Assumes this activity runs inside a TabGroupActivity; back navigation is
				// delegated to that parent.
				TabGroupActivity back=(TabGroupActivity) getParent();
				back.backPressed();

			}
		});
		header_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// isvalid shows its own alert on failure. getClassSectionMaps must run before the task
			// starts, because doInBackground reads classSectionList.get(0).
			if(isvalid()){
				hideSoftKeyboard();
				getClassSectionMaps();
				new LongRunningGetIO().execute();
			}
				
				return;
			}
		});	
		
		// Listeners set above fire only after onCreate returns, so globals and dbhelper are ready
		// by then.
		globals=(Globals) getApplication();
		
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		
		System.out.println("empid:::"+globals.getEmpId());
		// Classes come from the employee's teacher-to-class-section mappings, ordered by class id.
		classList=dbhelper.getAttendenceClassDetails("SELECT DISTINCT school_classes.id, school_classes.class_name FROM school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id WHERE employees.id = "+ globals.getEmpId()+" ORDER BY school_classes.id");
	}
	


@Override
public void onBackPressed() {
	// Hardware back is ignored; navigation goes through the header back arrow.
}


public void hideSoftKeyboard() {
	// Without a focused view there is no window token to hide the keyboard from, so nothing is
	// done.
	if(getCurrentFocus()!=null) {
	    
	     InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	     inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
	}

public void showClassPopUp() {
	// Lists at most 20 distinct classes mapped to this employee, most recently modified first.
	final List<SyllabusClassDetails> syllabusClassDetails=dbhelper.getSyllabusClassDetails("SELECT DISTINCT " +
			" school_classes.class_name,school_classes.id FROM school_classes INNER JOIN class_section_maps ON " +
			"class_section_maps.school_class_id = school_classes.id INNER JOIN " +
			"teacher_classsection_maps ON class_section_maps.id =" +
			" teacher_classsection_maps.class_section_map_id INNER JOIN " +
			"employees ON teacher_classsection_maps.employee_id = " +
			"employees.id WHERE employees.id ="+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
	// With no mapped class the popup is replaced by an alert.
	if(syllabusClassDetails.size()>0){
		final AlertDialog alertDialog = new AlertDialog.Builder( getParent()).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = (View) inflater.inflate(R.layout.custom, null);
		alertDialog.setView(convertView);
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);
		
		TeachersPopUPAdapter adapter=new TeachersPopUPAdapter(NewMessages.this, R.layout.sylbuslist, syllabusClassDetails);
		
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("dispose calledd");
				SyllabusClassDetails details = syllabusClassDetails.get(position);
				classSpinner.setText(details.getSchool_classes_class_name());
				// A new class invalidates earlier picks, so the section and student text and ids
				// are cleared. sectionId becomes empty, which makes the student listener ask for a
				// section again.
				classId=details.getSchool_classes_id();
				sectionSpinner.setText("");
				sectionId="";
				studentSpinner.setText("");
				studentId=null;
				
				alertDialog.dismiss();

			}


		});
		
		
		alertDialog.show();
	}else{
		callAlert("No class associated");
	}
	
	}

public void showSectionSpinner() {
	// Restricts sections to those mapped both to the chosen class and to this employee through
	// teacher_classsection_maps.
	final List<SyllabusClassDetails> sectionList=dbhelper.getSectionList("SELECT DISTINCT " +
			" sections.section_name,sections.id FROM sections INNER JOIN school_classes ON school_classes.id = "+classId+" INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id INNER JOIN teacher_classsection_maps ON class_section_maps.id =" +
			" teacher_classsection_maps.class_section_map_id INNER JOIN " +
			"employees ON teacher_classsection_maps.employee_id = " +
			"employees.id WHERE employees.id = "+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
	
	
	final AlertDialog alertDialog = new AlertDialog.Builder( getParent()).create();
	LayoutInflater inflater = getLayoutInflater();
	View convertView = (View) inflater.inflate(R.layout.custom, null);
	alertDialog.setView(convertView);
	ListView lv = (ListView) convertView.findViewById(R.id.listView1);
	
	TextView popupTitle=(TextView) convertView.findViewById(R.id.popupTitle);
	popupTitle.setText("Select Section");
	
	TeachersPopUPAdapter adapter=new TeachersPopUPAdapter(NewMessages.this, R.layout.sylbuslist, sectionList);
	
	lv.setAdapter(adapter);
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			System.out.println("dispose calledd");
			SyllabusClassDetails details = sectionList.get(position);
			// Section rows reuse SyllabusClassDetails, so the class-name and class-id getters
			// carry the section name and id.
			sectionSpinner.setText(details.getSchool_classes_class_name());
			sectionId=details.getSchool_classes_id();
			
			alertDialog.dismiss();

		}


	});
	alertDialog.show();

}

public void showStudentSpinner() {
	// Joins students to their class-section map and personal details, filtered by the chosen class
	// and section ids.
	final List<SyllabusClassDetails> sectionList=dbhelper.getStudentList("SELECT S.id as STDID," +
					" CSM.id as CSMID, S.user_id as USER_ID, SPD.first_name as STDNAME " +
					"FROM students S, class_section_maps CSM, student_personal_details SPD " +
					"WHERE CSM.id = S.class_section_map_id  AND SPD.student_id = S.id " +
					"AND CSM.school_class_id = "+classId+"" +
					"  AND CSM.section_id ="+sectionId+"");
						
			// The "All" row is appended last and only when at least one student exists. For
			// example, 3 students give 4 rows with "All" at position 3.
			if(sectionList.size()>0){
				// Extra entry that addresses the message to every student of the section
				SyllabusClassDetails sd = new SyllabusClassDetails();
			sd.setSchool_classes_id("All");
			sd.setSchool_classes_class_name("All");
			sectionList.add(sd);
				
				final AlertDialog alertDialog = new AlertDialog.Builder( getParent()).create();
				LayoutInflater inflater = getLayoutInflater();
				View convertView = (View) inflater.inflate(R.layout.custom, null);
				alertDialog.setView(convertView);
				ListView lv = (ListView) convertView.findViewById(R.id.listView1);
				
				TextView popupTitle=(TextView) convertView.findViewById(R.id.popupTitle);
				popupTitle.setText("Select Student");
				
				TeachersPopUPAdapter adapter=new TeachersPopUPAdapter(NewMessages.this, R.layout.sylbuslist, sectionList);
				
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("dispose calledd");
						SyllabusClassDetails details = sectionList.get(position);
						studentSpinner.setText(details.getSchool_classes_class_name());
						// For the "All" row this stores the sentinel, which doInBackground turns
						// into student id "0".
						studentId=details.getSchool_classes_id();
						
						alertDialog.dismiss();
			
					}
			
			
				});
				alertDialog.show();
			}else{
				callAlert("No student in class");
			}

}

/**
 * Checks the displayed text in on-screen order. The first empty field raises its alert and the
 * method returns false; true only when all four are filled.
 */
public boolean isvalid() {
	if(classSpinner.getText().toString().equalsIgnoreCase("")){
		callAlert("please select class");
	}else if(sectionSpinner.getText().toString().equalsIgnoreCase("")){
		callAlert("please select section");
	}else if(studentSpinner.getText().toString().equalsIgnoreCase("")){
		callAlert("please  select student");
	}else if(description.getText().toString().equalsIgnoreCase("")){
		callAlert("Message cannot be empty");
	}else{
		
		return true;	
	}
	
	return false;
	
}

public void callAlert(String value) {
	// Built on the parent activity, as are the other dialogs here, because this activity is hosted
	// inside the tab group.
	new AlertDialog.Builder(getParent())
	.setTitle("Edify School")
	.setMessage(value)
	.setPositiveButton("Ok", null)
	.show();

}


/**
 * onPreExecute shows a progress dialog on the UI thread, doInBackground posts the message, and
 * onPostExecute dismisses the dialog and reads the reply.
 */
private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

	ProgressDialog dialog;
	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		// Decodes the whole response body as UTF-8 text.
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
		
			HttpPost httpPost;
			httpPost = new HttpPost("https://school-portal.example/masters/sendStudentMessage");
			httpPost.setHeader("Content-Type", "application/json");
			
			JSONObject customerdata = new JSONObject();
			
		// JSON or URL errors are only printed, and the POST below is still executed with whatever
		// entity was set.
		try {
			String decsrp = description.getText().toString();
			
			customerdata.put("user_id", globals.getUserId_2());
			customerdata.put("location_id", globals.getLocid());
			customerdata.put("school_class_id", classId);
			customerdata.put("section_id", sectionId);
			// "All" is sent as student id 0
			if(studentId.equalsIgnoreCase("All")){
				customerdata.put("student_id", "0");
				
			}else{
				customerdata.put("student_id", studentId);
			}
			// Map ids are grouped in getClassSectionMaps, so one class and section normally yield
			// a single id.
			customerdata.put("class_section_map_id", classSectionList.get(0));
			customerdata.put("message", decsrp);
			
			httpPost.setEntity(new StringEntity(customerdata.toString(), "UTF-8"));
			URL url = httpPost.getURI().toURL();
			System.out.println("url for event works:::" + url.toString());
			System.out.println("events for inpout in url for event works:::"
					+ customerdata.toString());

			
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		String text = null;
		// Any failure, including no network, makes the exception message the result. That text is
		// not JSON, so onPostExecute falls into its catch and shows the retry alert.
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

	try {
		// A missing "status" key also throws JSONException and leads to the retry alert.
		JSONObject jsonObject = new JSONObject(results);
		String status = jsonObject.getString("status");
		// Only "Failed" (any case) counts as an error and shows the server's message. Every other
		// status is treated as success.
		if(status.equalsIgnoreCase("Failed")){
			
			String message = (String) jsonObject.get("message");
			callAlert(message);
			
			
		}else{
			Toast.makeText(getApplicationContext(), "Meassage submitted successfully", Toast.LENGTH_SHORT).show();
			// The sync starts only when an active network is both available and connected;
			// otherwise the screen just closes.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				// Non-cancellable so the user cannot dismiss it while LocalDBUpdater, which
				// receives this dialog, downloads data.
				progressBar = new ProgressDialog(getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();

				
				LocalDBUpdater llDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), getBaseContext(), globals, progressBar);
				llDbUpdater.setDBHelper(dbhelper);
				llDbUpdater.setSyncDate();
				llDbUpdater.callService();
			}
			// Runs whether or not the sync was started, returning to the previous screen in the
			// tab group.
			TabGroupActivity back=(TabGroupActivity) getParent();
			back.backPressed();

		}
	} catch (JSONException e) {
		e.printStackTrace();
		callAlert("Message could not be sent, please try again");
	}
	
	}
	}

public void getClassSectionMaps(){
	// Returns the class-section map ids that link this class and section to teacher mappings.
	// GROUP BY collapses the duplicate rows produced when several teacher rows share one map.
	String query="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+" and class_section_maps.section_id = "+sectionId+" GROUP BY class_section_map_id";
	classSectionList = dbhelper.getClassSectionList(query);
	
}

}
