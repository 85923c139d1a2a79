/*
 * Lists the classes (grades) tied to the current user's location in the local database, and opens
 * the next screen inside the parent TabGroupActivity. The screen opened depends on the "id" extra
 * passed in, and the user id and location id come from the shared Globals object.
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
import com.zenviren.edify.teacher.ClassAdapter;
import com.zenviren.edify.teacher.TeacherDiaryList;

import java.util.List;

public class LocClassesActivity extends BaseActivity {
	TextView portionsText, header_tv;
	ListView portionList;
	DataBaseHelper dbhelper;
	int id;
	List<ClassDetails> lpd;
	String userid, loc_id;
	ImageView backarrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.portions);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Grades");

		portionsText = (TextView) findViewById(R.id.portionsText);

		portionsText.setVisibility(View.GONE);

		backarrow = (ImageView) findViewById(R.id.backarrow);

		// The intent must carry extras, because getExtras() is used directly; this value decides
		// where a row click leads.
		id = getIntent().getExtras().getInt("id");

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This activity is hosted inside a TabGroupActivity, so the back arrow hands
				// navigation to the parent's backPressed.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		Globals globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		userid = globals.getUserId_2();
		loc_id = globals.getLocid();
		// Joins locations through their class maps to school classes, keeping rows whose user id
		// and location match; both values are inserted into the SQL text exactly as they stand.
		lpd = dbhelper
				.getClasses("SELECT school_classes.class_name,school_classes.id FROM locations INNER JOIN location_class_maps ON "
						+ "location_class_maps.location_id = locations.id INNER JOIN school_classes ON location_class_maps.school_class_id = school_classes.id INNER JOIN "
						+ "users ON users.location_id = locations.id WHERE users.id = "
						+ userid + " AND locations.id =" + loc_id);

		System.out.println("useridloc:::" + userid);

		portionList = (ListView) findViewById(R.id.portionlist);

		// With no classes, a single placeholder row is shown and the list is disabled, so the
		// click handler never indexes into the empty lpd.
		if (lpd.size() > 0) {
			ClassAdapter adapter = new ClassAdapter(this, R.layout.sylbuslist,
					lpd);
			portionList.setAdapter(adapter);
		} else {
			String values[] = { "No Classes are available" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			portionList.setAdapter(adapter);
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Ids 3 and 4 both open LocSectionsList, passing the class and the id under the
				// tag "DairyCalender"; any other id opens TeacherDiaryList.
				if (LocClassesActivity.this.id == 3) {
					ClassDetails rowdata = lpd.get(position);
					Intent gradetime = new Intent(getParent(),
							LocSectionsList.class);
					gradetime.putExtra("ClassData", rowdata);
					gradetime.putExtra("id", LocClassesActivity.this.id);
					((TabGroupActivity) getParent()).startChildActivity(
							"DairyCalender", gradetime);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				} else if (LocClassesActivity.this.id == 4) {

					Intent gradetime = new Intent(getParent(),
							LocSectionsList.class);
					ClassDetails rowdata = lpd.get(position);
					gradetime.putExtra("ClassData", rowdata);
					gradetime.putExtra("id", LocClassesActivity.this.id);
					((TabGroupActivity) getParent()).startChildActivity(
							"DairyCalender", gradetime);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

				} else {

					ClassDetails rowdata = lpd.get(position);
					Intent i = new Intent(getParent(), TeacherDiaryList.class);
					i.putExtra("ClassData", rowdata);
					// This branch passes the id under "itemId", not "id".
					i.putExtra("itemId", LocClassesActivity.this.id);
					((TabGroupActivity) getParent()).startChildActivity(
							"LocDiaryList", i);
				}
			}
		});

	}

	/**
	 * The back key does nothing; the back arrow is how the user leaves this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
