/*
 * Lists the sections of one school class and opens a follow-up screen for the tapped section.
 * onCreate takes an item id and an optional ClassDetails from the intent extras and queries
 * section rows for that class through DataBaseHelper. It shows them with TeaSectionAdapter or,
 * when none exist, a disabled one-line placeholder list. The item id then decides which screen a
 * tap opens as a child of the hosting TabGroupActivity.
 */
package com.zenviren.edify.loc;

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
import com.zenviren.edify.teacher.TeaSectionAdapter;
import com.zenviren.edify.teacher.TeacherDiaryList;
import com.zenviren.edify.teacher.TeacherGradeTimeTable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class LocSectionsList extends BaseActivity {
	DataBaseHelper dbhelper;
	TextView header_tv;
	ImageView backarrow;
	List<SectionDetails> lsd;
	/**
	 * Menu item id from the "id" extra; 3 opens the time table, and 4 or 5 open the diary list.
	 */
	int id;
	TextView sylabusClassHeader;
	/**
	 * Class queried when no "ClassData" extra is passed.
	 */
	int class_id = 2;
	Globals globals;
	ListView sylbuslist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		System.out.println("in teacher sections list");
		globals = ((Globals) getApplication());
		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		// Read before the null check below, so the intent must carry extras with an "id" entry.
		id = getIntent().getExtras().getInt("id");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("ClassData")) {
				ClassDetails data = (ClassDetails) extras
						.getSerializable("ClassData");
				class_id = data.getClassId();
				System.out.println("class id::" + class_id);
			}
		}
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Sections");

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		// Joins each class_section_maps row to its section name for the chosen class, so each list
		// row pairs a map id with a section name.
		String sql = "SELECT class_section_maps.id,sections.section_name from class_section_maps,"
				+ "sections where school_class_id = "
				+ class_id
				+ " and sections.id = class_section_maps.section_id";
		lsd = dbhelper.getLocSections(sql);
		if (lsd.size() > 0) {
			sylbuslist = (ListView) findViewById(R.id.sylbuslist);
			TeaSectionAdapter adapter = new TeaSectionAdapter(this,
					R.layout.sylbuslist, lsd);
			sylbuslist.setAdapter(adapter);
		} else {
			// Placeholder row, shown in a disabled list so it cannot be tapped.
			String[] values = new String[] { "No Sections are available" };
			sylbuslist = (ListView) findViewById(R.id.sylbuslist);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			sylbuslist.setEnabled(false);
		}

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// The position indexes lsd directly, since TeaSectionAdapter shows lsd rows in the
				// same order.
				SectionDetails rowdata = lsd.get(position);
				// Each branch passes the section and the item id on and starts the screen inside
				// the parent tab group under a fixed tag; any other id leaves the tap without
				// effect.
				if (id == 3) {
					Intent gradetime = new Intent(getParent(),
							TeacherGradeTimeTable.class);
					gradetime.putExtra("SectionData", rowdata);
					gradetime.putExtra("itemId", id);
					((TabGroupActivity) getParent()).startChildActivity(
							"LocTimeTable", gradetime);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				} else if (id == 4) {
					Intent gradetime = new Intent(getParent(),
							TeacherDiaryList.class);
					gradetime.putExtra("SectionData", rowdata);
					gradetime.putExtra("itemId", id);
					((TabGroupActivity) getParent()).startChildActivity(
							"LocDiaryList", gradetime);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				}else if (id == 5) {
					Intent gradetime = new Intent(getParent(),
							TeacherDiaryList.class);
					gradetime.putExtra("SectionData", rowdata);
					gradetime.putExtra("itemId", id);
					((TabGroupActivity) getParent()).startChildActivity(
							"LocDiaryList", gradetime);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				}
			}
		});
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public void onBackPressed() {

	}
}
