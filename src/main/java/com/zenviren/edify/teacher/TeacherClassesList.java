/*
 * Shows the teacher's classes from the local database in a list and sends a tap to the next
 * screen, chosen by the "id" extra that the diary grid passes in. onCreate reads the "type" and
 * "id" extras and decides whether the "New" header action shows. It then runs one query keyed by
 * the employee id from Globals, and fills the list with either a class adapter or a single
 * disabled placeholder row. Child screens start through the parent TabGroupActivity, so this
 * activity must run inside a tab group. Each onResume with a live connection shows a spinner that
 * cannot be cancelled and starts a LocalDBUpdater sync on the same database helper.
 */
package com.zenviren.edify.teacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.ClassDetails;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.newhomeworks.DailyAssignmentNew;
import com.zenviren.edify.newhomeworks.WeekEndAssignmentNew;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeacherClassesList extends BaseActivity{



	ListView sylbuslist;
	DataBaseHelper dbhelper;



	TextView sylabusClassHeader;

	TextView header_tv;
	ImageView backarrow;
	/**
	 * Diary grid position passed as the "id" extra. With the New action, 0 opens the daily form
	 * and 1 and 2 open the weekend and holiday forms. In the list, 1 and 2 open the weekend and
	 * holiday screens and every other value goes to the sections list.
	 */
	int id;
	List<ClassDetails> lsd;
	/**
	 * Stays 0 unless the extras carry a "ClassData" object.
	 */
	int class_id;

	Globals globals;
	TextView header_new;
	private ProgressDialog progressBar;
	  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		
		header_tv.setText("Grades");
		globals = (Globals)getApplication();
		header_new=(TextView)findViewById(R.id.createNotification);
		
		// The launching intent must carry an extras bundle, because it is dereferenced here with
		// no null check.
		String type = getIntent().getExtras().getString("type");
		
		// The New action is visible only when type equals "new" (case-insensitive) and the Globals
		// create-new flag is non-null and not "no". For example, grid tiles 3 and 5 pass an empty
		// type, so it stays hidden.
		if(type!=null && type.equalsIgnoreCase("new"))
		{
			header_new.setVisibility(View.VISIBLE);		
			// Read here only on the "new" path; it is read again further down for every type, so
			// both handlers see the value.
			id = getIntent().getExtras().getInt("id");
			header_new.setText("New");
			globals = (Globals)getApplication();
			String teacherCreateNew=globals.getTeacherCreateNew();
			if(teacherCreateNew!=null)
			{
				if(teacherCreateNew.equalsIgnoreCase("no"))
				{header_new.setVisibility(View.GONE);}
			}
			else
			{
				header_new.setVisibility(View.GONE);
			}
		}
		else
		{
			header_new.setVisibility(View.GONE);	
		}
		
		header_new.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				// Ids 1 and 2 share one form and are told apart by its "type" extra. That form
				// opens as a tab-group child. Id 0 uses plain startActivity instead, and any other
				// id does nothing.
				if(id==1||id==2)
				{
					   Intent i = new Intent(getParent(),WeekEndAssignmentNew.class);
						if(id==1)
						{
							i.putExtra("type","weekend");
						}
						else
							i.putExtra("type","holiday");
						((TabGroupActivity)getParent()).startChildActivity("TeacherDiaryList",i);
				}
				if(id==0)
				{
					   Intent i = new Intent(getParent(),DailyAssignmentNew.class);
						startActivity(i);
				}
			}
		});
		
		System.out.println("teacher classes list");
		
		sylabusClassHeader = (TextView)findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
			
		// Re-read for every type so the list click handler below has the mode even when the "new"
		// branch was skipped.
		id = getIntent().getExtras().getInt("id");

			System.out.println("id from gridview" + id);
			
			Bundle extras = getIntent().getExtras();
			if (extras != null) 
			{
				if(extras.containsKey("ClassData"))
				{
					ClassDetails data = (ClassDetails) extras.getSerializable("ClassData");
					class_id = data.getClassId();
					System.out.println("class id" + class_id);
				}
				
			}
			
	
		backarrow = (ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();
			}

		});

		
		// The helper is chosen by the Globals user id. The same instance is handed to the updater
		// in onResume.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		System.out.println("QUERY ::: SELECT DISTINCT school_classes.id, school_classes.class_name FROM school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id WHERE employees.id ="+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
		
		// Returns the distinct classes linked to this employee through the class-section and
		// teacher-section maps, newest modified first, capped at 20 rows. The employee id is
		// concatenated straight into the SQL.
		lsd = dbhelper.getTeacherClasses("SELECT DISTINCT school_classes.id, school_classes.class_name FROM school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id WHERE employees.id ="+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");

		System.out.println("lsd ::: "+lsd);
	
	
		sylbuslist = (ListView)findViewById(R.id.sylbuslist);

		
		// When no classes are found, the list shows one message row and is disabled, so the click
		// handler, which indexes lsd by position, is not reached.
		if(lsd.size()>0)
		{
			TeaClassesAdapter adapter = new TeaClassesAdapter(this,R.layout.sylbuslist, lsd);
			sylbuslist.setAdapter(adapter);
		}
		else
		{
			String[] values = {"No Classes are available"};

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			sylbuslist.setEnabled(false);
		}
			
	
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


				ClassDetails rowdata = lsd.get(position);
				
				// Qualified with the activity because the listener's own id parameter (the row id)
				// shadows the field.
				if(TeacherClassesList.this.id == 1) {

					Intent i = new Intent(getParent(), WeekendAssignment.class);

					i.putExtra("ClassData", rowdata);
					((TabGroupActivity)getParent()).startChildActivity("TeacherDiaryList", i);					
				}
				else if(TeacherClassesList.this.id == 2) {

					Intent i = new Intent(getParent(), HolidayAssignment.class);
					i.putExtra("ClassData", rowdata);
					((TabGroupActivity)getParent()).startChildActivity("TeacherDiaryList", i);					
				}	
				else{
					
					// Stores the chosen class id in Globals as a string before opening the
					// sections list, which also receives the class and the mode as extras.
					globals.setClass_id(""+rowdata.getClassId());
					System.out.println("rowdata.getClassId() ::: "+rowdata.getClassId());
				Intent gradetime = new Intent(getParent(), TeacherSectionsList.class);

				ClassDetails rowdata1 = lsd.get(position);

				gradetime.putExtra("ClassData", rowdata1);
				gradetime.putExtra("id", TeacherClassesList.this.id);
				
				((TabGroupActivity)getParent()).startChildActivity("DairyCalender", gradetime);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				}
			}
		});  

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read.
	 * Neither stream is closed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	
	
	/**
	 * Empty on purpose, so the system back key does nothing; the header back arrow pops the tab
	 * group's stack through backPressed instead.
	 */
	@Override
	public void onBackPressed() 
	{
		
	}
    @Override
	protected void onResume()
      {
    	   super.onResume();
     
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       
	    // A sync starts only when an active network is both available and connected. This check
	    // also runs on the first resume right after onCreate.
	    if (conMgr.getActiveNetworkInfo() != null
	            && conMgr.getActiveNetworkInfo().isAvailable()
	            && conMgr.getActiveNetworkInfo().isConnected()) 
	    {
	    	 progressBar = new ProgressDialog(getParent());
		        progressBar.setCancelable(false);
		        progressBar.setMessage("Data downloading ...do not close the app");
		        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        progressBar.show();
		        // The updater receives the dialog shown just above, along with Globals and the
		        // file URL.
		        LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), getBaseContext(), globals,progressBar);
				localDbUpdater.setDBHelper(dbhelper);
				localDbUpdater.setSyncDate();
				localDbUpdater.callService();
			}
    
      }

}
