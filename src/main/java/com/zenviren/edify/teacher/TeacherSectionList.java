/*
 * Lists the sections a teacher can pick for the grade stored in Globals and hands the choice on to
 * a follow-up screen. onCreate records in Globals whether the user has a class_teachers row, then
 * picks one of three section queries from that flag and the formTab and gridId values in Globals.
 * The rows are bound to SyllabusClassAdapter, or to a disabled one-line placeholder list when none
 * come back. A tap stores the row's name in Globals, and doAction uses formTab and gridId to start
 * the next activity inside the parent TabGroupActivity.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusClassDetails;

import java.util.List;

public class TeacherSectionList extends BaseActivity {
	ListView sylbuslist;
	Globals globals;
	DataBaseHelper dbhelper;
	TextView sylabusClassHeader,header_tv;
	private String loginTeacherUserId;
	/**
	 * Rows from the chosen section query; item clicks index into this list by position.
	 */
	List<SyllabusClassDetails> details;	
	ImageView backarrow;
	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}  
	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.syllabus);
		header_tv=(TextView) findViewById(R.id.header_tv);
		sylabusClassHeader=(TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		header_tv.setText("Sections");
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Registered before globals is assigned, which works because the click only calls the
		// parent TabGroupActivity.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		
		
   globals = ((Globals)getApplication());
   dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());

   System.out.println("empid:::"+globals.getEmpId());
   // A non-null result means the user has a class_teachers row and sets the shared message to
   // "Class Teacher". The query choice below compares against that exact text, ignoring case.
   loginTeacherUserId=dbhelper.getTeacherUserId("select user_id from class_teachers where user_id ="+globals.getUserId_2() );
   System.out.println("teacher user id :::: "+loginTeacherUserId+" // "+globals.getUserId_2());
   if(loginTeacherUserId!=null){
	   globals.setClassTeacherMsg("Class Teacher");
   }else{
	   globals.setClassTeacherMsg("subject Teacher");
   }
  // formTab 3 with gridId 1 loads sections through getSyllabusClassDetails, joining class_teachers
  // on the user id. Otherwise class teachers get the same join through getSectionList.
  if(globals.getFormTab()==3 && globals.getGridId()==1) {
	  details=dbhelper.getSyllabusClassDetails("SELECT DISTINCT " +
	  		" sections.section_name,sections.id" +
	  		" FROM " +
	  		"sections " +
	  		"INNER JOIN school_classes ON school_classes.id ="+globals.getGradeId()+" " +
	  		"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id " +
	  		"INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id " +
	  		"INNER JOIN users ON class_teachers.user_id = users.id " +
	  		"WHERE users.id ="+globals.getUserId_2()+" ORDER BY sections.id");
	  
  } else {
  if(globals.getClassTeacherMsg().equalsIgnoreCase("Class Teacher")){
   details=dbhelper.getSectionList("SELECT DISTINCT " +
   		" sections.section_name,sections.id" +
   		" FROM " +
   		"sections " +
   		"INNER JOIN school_classes ON school_classes.id ="+globals.getGradeId()+" " +
   		"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id " +
   		"INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id " +
   		"INNER JOIN users ON class_teachers.user_id = users.id " +
   		"WHERE users.id ="+globals.getUserId_2()+" ORDER BY sections.id");
  }else{
	  
   // Subject teachers are matched by employee id through teacher_classsection_maps. Rows are
   // ordered by the class's modified_date, newest first, and capped at 20.
   details=dbhelper.getSectionList("SELECT DISTINCT " +
   		" sections.section_name,sections.id" +
   		" FROM sections " +
   		"INNER JOIN school_classes ON school_classes.id = "+globals.getGradeId()+" " +
   		"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id " +
   		"INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id "
  +"INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
  		"WHERE employees.id = "+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
  
   }
 }
   
   System.out.println("globals.getEmpId()syllabus"+globals.getEmpId());
   sylbuslist = (ListView)findViewById(R.id.sylbuslist); 
   // details is used without a null check, so the helper must return a list. With no rows, a
   // single placeholder item is shown and the list is disabled, so a tap never reaches details.get
   // on an empty list.
   if(details.size()>0){
   SyllabusClassAdapter adapter = new SyllabusClassAdapter(TeacherSectionList.this, R.layout.sylbuslist, details); 
   sylbuslist.setAdapter(adapter);
   }else{
	   String[] values = new String[] {
   			"No Sections are available"
   		};
   		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
   				R.layout.listwhite,R.id.eventtitle,values);
   		sylbuslist.setAdapter(adapter);	
   		sylbuslist.setEnabled(false);	
   } 
   sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {      
  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {      
		int formTab = globals.getFormTab();
		int gridId = globals.getGridId();
		
		
        SyllabusClassDetails rowdata = details.get(position);  
       
        // Stores the row's getSchool_classes_class_name() value in Globals as the section name
        // before doAction opens the next screen.
        globals.setSectionName(rowdata.getSchool_classes_class_name());
        doAction(formTab, gridId);      
      }
     }
    );
    
  }

	/**
	 * formTab 2 with gridId 5 opens TeacherEventList only when a network is connected, and
	 * otherwise shows an alert. Any other formTab 2 opens TeacherEventList directly. formTab 3
	 * with gridId 0 or 1 opens TeacherNotificationListStaff, and other pairs do nothing. gridId is
	 * passed on as the "id" extra.
	 */
	public void doAction(int formTab,int gridId){
		 System.out.println("formTab::"+formTab+"gridId::"+gridId);
  if(formTab==2 && gridId==5){
   ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
   if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
     && conMgr.getActiveNetworkInfo().isConnected())
     {  
   Intent previewMessage = new Intent( getParent(), TeacherEventList.class);
   previewMessage.putExtra("id", gridId);
      ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
    
   }   else {
    
 // The dialog is built on getParent(), the TabGroupActivity that hosts this screen; its OK button
 // only closes it.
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
  }else if(formTab==2){
   Intent previewMessage = new Intent( getParent(), TeacherEventList.class);
   previewMessage.putExtra("id", gridId);
      ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
    
  }else if(formTab == 2 && gridId==3) {

	  Intent previewMessage = new Intent(getParent(), TeacherEventList.class);
	  previewMessage.putExtra("id", gridId);
	  ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList", previewMessage);
  }else if(formTab==3 && gridId==0){
   // The notification list is started under the same "TeacherEventList" id string as the event
   // list.
   Intent previewMessage = new Intent( getParent(), TeacherNotificationListStaff.class);
   previewMessage.putExtra("id", gridId);
      ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
    
  }else if(formTab==3 && gridId==1){
   Intent previewMessage = new Intent( getParent(), TeacherNotificationListStaff.class);
   previewMessage.putExtra("id", gridId);
      ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
    
  }
 }

	public void onBackPressed() { 
    // Back key is ignored on this screen
	}
}
