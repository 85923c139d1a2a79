/*
 * Shows the sections a teacher is mapped to for one class and opens the next screen for the tapped
 * section. onCreate takes the class from the launching intent. It queries the local database
 * through DataBaseHelper and fills the list, or shows one disabled placeholder row. The int "id"
 * extra picks the destination: timetable (3), homework subjects (0) or diary list (5). Each
 * destination is pushed as a child of the hosting TabGroupActivity.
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
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.ClassDetails;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SectionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeacherSectionsList extends BaseActivity {
	
	ListView sylbuslist;
	TextView sylabusClassHeader, header_tv;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	Globals globals;
	/**
	 * Used when the intent has no "ClassData" extra; otherwise it is replaced by that row's class
	 * id before the query is built.
	 */
	int class_id = 2;
	/**
	 * Query rows in adapter order; the click listener indexes this list by list position.
	 */
	List<SectionDetails> lsd;
	int id;
	
	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		System.out.println("in teacher sections list");
		globals = ((Globals) getApplication());
		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		id = getIntent().getExtras().getInt("id");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("ClassData")) {
				ClassDetails rowItem = (ClassDetails) extras.getSerializable("ClassData");
				class_id = rowItem.getClassId();
				System.out.println("class id::" + class_id);
			}
		}

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Sections");
		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) TeacherSectionsList.this.getParent();
				back.backPressed();

			}
		});

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Sections mapped to class_id through class_section_maps, kept only where
		// teacher_classsection_maps links them to the employee id in Globals. Rows are distinct,
		// newest class modification first, and at most 20. For example, a ClassData class id of 7
		// makes the join condition school_classes.id = 7.
		String qry = "SELECT DISTINCT class_section_maps.id, sections.section_name,sections.id FROM sections "
				+ "INNER JOIN school_classes ON school_classes.id = "
				+ class_id
				+ " "
				+ "INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id "
				+ "AND class_section_maps.section_id=sections.id "
				+ "INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id "
				+ "INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id "
				+ "WHERE employees.id = " + globals.getEmpId() + " ORDER BY school_classes.modified_date DESC LIMIT 20";
		lsd = dbhelper.getTeacherSections(qry);
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		if (lsd.size() > 0) {
			TeaSectionAdapter adapter = new TeaSectionAdapter(this, R.layout.sylbuslist, lsd);
			sylbuslist.setAdapter(adapter);
		} else {
			String[] values = new String[] { "No Sections are available" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			// The placeholder is not a section and lsd is empty here, so the list is disabled to
			// keep taps away from the listener, which reads lsd by position.
			sylbuslist.setEnabled(false);
		}

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				SectionDetails sectionDetails = lsd.get(position);
				String sectionId = sectionDetails.getSectionId();
				// Set for every mode before the branch, so for a mode other than 0, 3 or 5 this is
				// the only effect of a tap.
				globals.setSectionId(sectionId);
				System.out.println("id from sections list" + TeacherSectionsList.this.id);
				if (TeacherSectionsList.this.id == 3) {
					SectionDetails rowdata = lsd.get(position);

					// Built on the parent because this screen runs inside a TabGroupActivity,
					// which pushes it with startChildActivity.
					Intent gradetime = new Intent(TeacherSectionsList.this.getParent(), TeacherGradeTimeTable.class);
					gradetime.putExtra("SectionData", rowdata);
					// use startChildActivity
					((TabGroupActivity) TeacherSectionsList.this.getParent()).startChildActivity("DairyCalender", gradetime);

					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else if (TeacherSectionsList.this.id == 0) {
					SectionDetails rowdata = lsd.get(position);
					// Finds the class_section_maps id for this class and section among the
					// teacher's mappings; it is passed as a String "id" extra, while mode 5 passes
					// an int.
					String query = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id =" + class_id
							+ "  and section_id = " + rowdata.getSectionId();
					String classSectionMapId = dbhelper.getClassSectionMapId(query);
					System.out.println("classSectionMapId::" + classSectionMapId);
					Intent gradetime = new Intent(TeacherSectionsList.this.getParent(), TeaDailyHomeworkSubjects.class);
					gradetime.putExtra("SectionData", rowdata);
					gradetime.putExtra("id", classSectionMapId);
					// use startChildActivity
					((TabGroupActivity) TeacherSectionsList.this.getParent()).startChildActivity("DairyCalender", gradetime);

					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else if (TeacherSectionsList.this.id == 5) {
					Intent gradetime = new Intent(TeacherSectionsList.this.getParent(), TeacherDiaryList.class);
					SectionDetails rowdata = lsd.get(position);
					gradetime.putExtra("SectionData", rowdata);
					gradetime.putExtra("id", TeacherSectionsList.this.id);

					// use startChildActivity
					((TabGroupActivity) TeacherSectionsList.this.getParent()).startChildActivity("DairyCalender", gradetime);

					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

				}

			}

		});
	}

	/**
	 * Copies in to out in 1024-byte chunks until read returns -1; neither stream is closed, so the
	 * caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Left empty, so the system back key does nothing; the header arrow goes back through the
	 * parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {

	}

}
