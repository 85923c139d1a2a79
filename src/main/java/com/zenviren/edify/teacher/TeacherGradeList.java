/*
 * Lists the school classes the logged-in teacher can open and sends a tapped class on to the next
 * screen inside the parent tab group. The teacher's role is decided by whether a class_teachers
 * row exists for the user, and it is stored in Globals. That role, together with the formTab and
 * gridId values in Globals, picks one of three class queries. When a row is tapped, the class id
 * and name are written to Globals. formTab and gridId then choose between the syllabus screen and
 * the section list.
 */
package com.zenviren.edify.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusClassDetails;
import com.zenviren.edify.newhomeworks.NewMessages;

import java.util.ArrayList;
import java.util.List;

public class TeacherGradeList extends BaseActivity {
	DataBaseHelper dbhelper;
	ListView sylbuslist;
	/**
	 * Rows returned by the chosen query, in query order. The adapter is built from this same list,
	 * so the click listener can index it directly by position.
	 */
	List<SyllabusClassDetails> details;
	TextView header_tv, newButton;
    ImageView backarrow;
    TextView sylabusClassHeader;

	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	public static final Integer[] eventImage = { R.drawable.specialday_icon,
			R.drawable.poll_icon, R.drawable.meeting_icon,
			R.drawable.exam_icon, R.drawable.celebrations,
			R.drawable.fieldtrip_icon };

	public static Integer eventImg = null;
	Globals globals;
    /**
     * Non-null only when class_teachers has a row for the current user id, which marks the user as
     * a class teacher.
     */
    private String loginTeacherUserId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = ((Globals) getApplication());
		// The New button exists only when formTab is 3 and gridId is 1. It is hidden when the
		// teacherCreateNew setting is null or equals "no" in any case, and any other value such as
		// "yes" leaves it visible.
		if (globals.getFormTab() == 3 && globals.getGridId()==1) {
			newButton = (TextView) findViewById(R.id.createNotification);
			newButton.setVisibility(View.VISIBLE);
			newButton.setText(" New ");
			globals = ((Globals) getApplication());
			String teacherCreateNew = globals.getTeacherCreateNew();
			if (teacherCreateNew != null) {
				if (teacherCreateNew.equalsIgnoreCase("no"))
					newButton.setVisibility(View.GONE);
			} else
				newButton.setVisibility(View.GONE);
			newButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The new screen is started through the parent TabGroupActivity so it opens
					// inside this tab's own stack, which means the parent must be a
					// TabGroupActivity or the cast throws.
					Intent previewMessage = new Intent(getParent(),
							NewMessages.class);
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherNotificationList", previewMessage);

				}
			});
		}
        sylabusClassHeader = (TextView)findViewById(R.id.sylabusClassHeader);
        // The shared syllabus layout has a class header row that this screen hides.
        sylabusClassHeader.setVisibility(View.GONE);
		header_tv.setText("Grades");
        backarrow = (ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow is the only way back, because onBackPressed below ignores the
                // system back key.
                TabGroupActivity backPressed = (TabGroupActivity) getParent();
                backPressed.backPressed();
            }
        });

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		System.out.println("empid:::" + globals.getEmpId());
        // The role text is written into Globals here and read back a few lines below to choose the
        // query.
        loginTeacherUserId = dbhelper
                .getTeacherUserId("select user_id from class_teachers where user_id =" + globals.getUserId_2());
        System.out.println("teacher user id :::: "+ loginTeacherUserId +" // "+globals.getUserId_2());
        if (loginTeacherUserId != null) {
            globals.setClassTeacherMsg("Class Teacher");
        }else{
            globals.setClassTeacherMsg("subject Teacher");
        }
		// formTab 3 with gridId 1 lists every class the user teaches as class teacher, with no
		// ordering or limit; the other two branches cap the result at the 20 most recently
		// modified classes.
		if(globals.getFormTab()==3 && globals.getGridId()==1){
			details = dbhelper.getSyllabusClassDetails("SELECT DISTINCT school_classes.class_name,school_classes.id FROM " +
					"school_classes INNER JOIN class_section_maps ON school_classes.id = class_section_maps.school_class_id " +
					"INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id " +
					"INNER JOIN employees ON employees.user_id = class_teachers.user_id " +
					"WHERE employees.user_id ="+ globals.getUserId_2());
			System.out.println("SELECT DISTINCT school_classes.class_name,school_classes.id FROM " +
					"school_classes INNER JOIN class_section_maps ON school_classes.id = class_section_maps.school_class_id " +
					"INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id " +
					"INNER JOIN employees ON employees.user_id = class_teachers.user_id " +
					"WHERE employees.user_id ="+ globals.getUserId_2());
		}else{
            if(globals.getClassTeacherMsg().equalsIgnoreCase("Class Teacher")){
                details = dbhelper.getSyllabusClassDetails("SELECT DISTINCT  school_classes.class_name,school_classes.id FROM " +
                        "school_classes INNER JOIN class_section_maps ON school_classes.id = class_section_maps.school_class_id " +
                        "INNER JOIN class_teachers ON class_section_maps.id = class_teachers.class_section_map_id " +
                        "INNER JOIN employees ON employees.user_id = class_teachers.user_id " +
                        "WHERE employees.user_id ="+ globals.getUserId_2()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
            }else {
                // Subject teachers reach their classes through teacher_classsection_maps, which is
                // keyed by employee id (getEmpId) rather than by user id.
                details = dbhelper.getSyllabusClassDetails("SELECT DISTINCT  school_classes.class_name,school_classes.id FROM " +
                        "school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
                        "INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
                        "INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
                        "WHERE employees.id ="+ globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");
            }
		}
		System.out.println("globals.getEmpId()syllabus" + globals.getEmpId());
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);

		if (details.size() > 0) {
			SyllabusClassAdapter adapter = new SyllabusClassAdapter(this,
					R.layout.sylbuslist, details);
			sylbuslist.setAdapter(adapter);
		} else {
			// With no classes, a single text row is shown instead of class rows.
			String[] values = new String[] { "No Classes are available" };

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			// The list is disabled because the placeholder row has no matching entry in details
			// and is not meant to be picked as a class.
			sylbuslist.setEnabled(false);
		}
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				final SyllabusClassDetails rowdata = details.get(position);
				// The grade id and class name go into Globals before either child screen starts,
				// whichever branch follows.
				globals.setGradeId(rowdata.getSchool_classes_id());
				globals.setClassName(rowdata.getSchool_classes_class_name());
				
				int formTab = globals.getFormTab();
				int gridId = globals.getGridId();
				System.out.println("formTab:: in class::" + formTab);
				System.out.println("gridId:: in class::" + gridId);
                // formTab 1 with gridId 1 opens the syllabus. Every other combination opens the
                // section list and also sets class_id to the chosen class.
                if(formTab==1 && gridId==1){
                    Intent i = new Intent(getParent(), TeaSyllabusActivity.class);
                    i.putExtra("ClassData", rowdata);
                    ((TabGroupActivity) getParent()).startChildActivity(
                            "NotificationDetails", i);
                }else {
                    globals.setClass_id(rowdata.getSchool_classes_id());
                    Intent i = new Intent(getParent(), TeacherSectionList.class);
                    i.putExtra("ClassData", rowdata);
                    ((TabGroupActivity) getParent()).startChildActivity(
                            "NotificationDetails", i);
                }
				
			}
		});
	}

	@Override
	public void onBackPressed() {
        // The system back key is consumed with no action; navigation back happens only through the
        // back arrow and the tab group.
        return;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		System.out.println("on resume");
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Marks the app as paused in the shared Globals whenever this screen leaves the
		// foreground.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
}
