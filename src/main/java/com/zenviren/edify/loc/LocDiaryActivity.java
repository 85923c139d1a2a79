/*
 * Builds the About grid for a location user from five images loaded through Globals. A tap on an
 * item starts a child activity inside the parent TabGroupActivity, and the grid position decides
 * which screen opens and what "id" extra it receives. The database helper and Globals are also
 * passed to the grid's adapter.
 */
package com.zenviren.edify.loc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.edify.Achievments;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DirectorDesk;
import com.zenviren.edify.Globals;
import com.zenviren.edify.Newsletters;
import com.zenviren.edify.R;
import com.zenviren.edify.SchoolProfile;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SchoolProfilDetails;

public class LocDiaryActivity extends BaseActivity {

	TextView header_tv;
	Globals globals;
	DataBaseHelper dbhelper;
	SchoolProfilDetails details;
	String resultlink, newletterlink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tecdairy);

		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("About");

		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);

		GridView gridView = (GridView) findViewById(R.id.tecdairygrid_view);

		// The order of these images matches positions 0 to 4 in the click switch below.
		Bitmap mThumbIds[] = {

		globals.getImage("studentGridImages/tab5/schoolprofile.png"),

		globals.getImage("studentGridImages/tab5/newslettersnew.png"),

		globals.getImage("studentGridImages/tab5/achievementsnew.png"),

		globals.getImage("studentGridImages/tab5/directorsdesk.png"),

		globals.getImage("studentGridImages/tab5/settings.png")

		};

		gridView.setAdapter(new LocDairyImageAdapter(this, dbhelper, globals,
				mThumbIds));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Positions 0 to 3 open the profile, newsletters, achievements and director's desk
				// screens, each under the tag "SchoolProfile" with the position passed as "id".
				switch (position) {

				case 0:

					Intent previewMessage = new Intent(getParent(),
							SchoolProfile.class);
					previewMessage.putExtra("id", position);
					TabGroupActivity parentActivity = (TabGroupActivity) getParent();
					parentActivity.startChildActivity("SchoolProfile",
							previewMessage);

					break;

				case 1:

					Intent previewMessage11 = new Intent(getParent(),
							Newsletters.class);
					previewMessage11.putExtra("id", position);
					TabGroupActivity parentActivity1 = (TabGroupActivity) getParent();
					parentActivity1.startChildActivity("SchoolProfile",
							previewMessage11);
					break;

				case 2:
					Intent previewMessage2 = new Intent(getParent(),
							Achievments.class);
					previewMessage2.putExtra("id", position);
					TabGroupActivity parentActivity5 = (TabGroupActivity) getParent();
					parentActivity5.startChildActivity("SchoolProfile",
							previewMessage2);

					break;

				case 3:

					Intent previewMessage3 = new Intent(getParent(),
							DirectorDesk.class);
					previewMessage3.putExtra("id", position);
					TabGroupActivity parentActivity4 = (TabGroupActivity) getParent();
					parentActivity4.startChildActivity("SchoolProfile",
							previewMessage3);

					break;

				case 4:

					Intent settings = new Intent(getParent(),
							LocSettingsActivity.class);
					// Settings always receives a fixed id of 4, and it alone among the first five
					// slides in with an animation.
					settings.putExtra("id", 4);
					TabGroupActivity parentActivity3 = (TabGroupActivity) getParent();
					parentActivity3.startChildActivity("DairyCalender",
							settings);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

					break;

				// Positions 5, 9 and any others are handled below; whether they occur depends on
				// how many items the adapter reports.
				case 5:
					Intent director = new Intent(getParent(),
							DirectorDesk.class);
					director.putExtra("id", position);
					TabGroupActivity parentActivity6 = (TabGroupActivity) getParent();
					parentActivity6.startChildActivity("examtimetableclasses",
							director);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

					break;

				case 9:

					Intent timetable = new Intent(getParent(),
							LocClassesActivity.class);
					// LocClassesActivity treats ids other than 3 and 4 as a diary request, so this
					// opens the class list leading to TeacherDiaryList.
					timetable.putExtra("id", 9);
					TabGroupActivity parentActivity2 = (TabGroupActivity) getParent();
					parentActivity2.startChildActivity("examtimetableclasses",
							timetable);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;

				default:

					// Every position reaching here is outside 0 to 5 and not 9, so
					// LocClassesActivity receives an id other than 3 or 4 and its rows lead to
					// TeacherDiaryList.
					Intent previewMessage1 = new Intent(getParent(),
							LocClassesActivity.class);
					previewMessage1.putExtra("id", position);
					TabGroupActivity parentActivity8 = (TabGroupActivity) getParent();
					parentActivity8.startChildActivity("LocClassesActivity",
							previewMessage1);

					break;
				}

			}
		});
	}
}
