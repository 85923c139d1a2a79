/*
 * Builds the child's home menu as an image grid whose tiles depend on the report type saved under
 * reports_from in the "reports" preferences. An IB PYP type gives four tiles, a CBSE CCE type
 * gives five, and any other value leaves the grid without an adapter. For every non-IB value, the
 * CBSE report rows are read from the per-user database and Globals.classReportsFrom is set. Tile
 * taps open the matching screen as a child of the hosting TabGroupActivity, and tile 3 picks its
 * target from gridFrom.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;

public class MyKidActivity extends BaseActivity {

	ImageView backarrow, iv_home;
	DataBaseHelper dbhelper;

	Globals globals;
	/**
	 * Set to "below classes" for the IB grid and "above classes" for the CBSE grid; it stays null
	 * for any other report type.
	 */
	String gridFrom;
	String username;
	TextView header_tv;
	private String reports_from;
	/**
	 * Report rows loaded in onCreate for non-IB types and passed to IMReportsActivity by tile 3.
	 */
	private ArrayList<CBSEReportsDetails> rowItems;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mykid);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("My Child");

		globals = ((Globals) getApplication());

		// With siblings, the back arrow is reused as a home icon that opens the sibling list;
		// otherwise it is hidden.
		if (globals.isSibilingsexists() == true) {
			backarrow = (ImageView) findViewById(R.id.backarrow);
			Drawable hm = getResources().getDrawable(R.drawable.home);
			backarrow.setImageDrawable(hm);
			backarrow.setVisibility(View.VISIBLE);
			backarrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (globals.isSibilingsexists() == true) {
						Intent i = new Intent(MyKidActivity.this,
								SibilingList.class);
						startActivity(i);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					}
				}
			});

		} else {
			backarrow = (ImageView) findViewById(R.id.backarrow);
			backarrow.setVisibility(View.GONE);
		}

		username = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("email",	"");
		
	 SharedPreferences	 reportsPreference = getSharedPreferences("reports", MODE_PRIVATE);
	 // Defaults to "", which matches none of the known types; the grid stays empty and the grade
	 // 9-10 rows are loaded.
	 reports_from = reportsPreference.getString("reports_from", "");

	 System.out.println("reports_from  ::::  "+reports_from);
		
		// The database helper is chosen by the second user id held in Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		iv_home = (ImageView) findViewById(R.id.iv_home);

		System.out.println("get user ::: " + globals.getUser_2());

		// getUser_2() must be non-null; the home icon shows only when the value is longer than one
		// character, and a tap passes the same value as userIds.
		if (globals.getUser_2().length() > 1) {

			iv_home.setVisibility(View.VISIBLE);

		}

		iv_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent studentshome = new Intent(MyKidActivity.this, StudentsProfiles.class);
				studentshome.putExtra("userIds", globals.getUser_2().toString());
				startActivity(studentshome);
				overridePendingTransition(R.anim.right_slide_out,
						R.anim.right_slide_in);
				
			}
		});

		GridView gridView = (GridView) findViewById(R.id.grid_view);

		// Empty by default; it is replaced only in the two recognised branches below.
		Bitmap[] mThumbIds = {};
			
			if(reports_from.equalsIgnoreCase("ibpyp_custom_reports")  || reports_from.equalsIgnoreCase("ibpyp_exam_scores")){
				
				gridFrom = "below classes";
				
				// Four tiles, so only positions 0 to 3 can be tapped; tile 3 here opens
				// IMReportsActivity.
				mThumbIds = new Bitmap[] {
				globals.getImage("studentGridImages/tab1/profilenew.png"),
				globals.getImage("studentGridImages/tab1/attendencenew.png"),
				globals.getImage("studentGridImages/tab1/feenew.png"),
		    		globals.getImage("studentGridImages/tab2/im.png")
		    		 };
				
				
				gridView.setAdapter(new ImageAdapter(this,dbhelper, globals, mThumbIds));
			}else if(reports_from.equalsIgnoreCase("cbse_cce_report_middles") || reports_from.equalsIgnoreCase("cbse_cce_reports")){
				
				gridFrom = "above classes";
				
				// Five tiles; tile 3 opens ExamResults and tile 4 opens the assessment reports.
				mThumbIds = new Bitmap[] {
				globals.getImage("studentGridImages/tab1/profilenew.png"),
				globals.getImage("studentGridImages/tab1/attendencenew.png"),
				globals.getImage("studentGridImages/tab1/feenew.png"),
				    		globals.getImage("studentGridImages/tab2/month_end_assessments.png"),
				    		globals.getImage("studentGridImages/tab1/reportsnew.png")
				    		 };
				
				
				gridView.setAdapter(new ImageAdapter(this, dbhelper, globals, mThumbIds));
			}
			
			
	// Runs for every non-IB value, not only the two CBSE ones: the middle-school table is read
	// only for cbse_cce_report_middles, and every other value reads cbse_cce_reports.
	if(!reports_from.equalsIgnoreCase("ibpyp_custom_reports") && !reports_from.equalsIgnoreCase("ibpyp_exam_scores")){
		
		if(reports_from.equalsIgnoreCase("cbse_cce_report_middles")){

			Globals.classReportsFrom = "grade6-8";
			// Both queries select the same 33 columns in the same order and differ only in table,
			// so one mapping method serves both.
			rowItems = dbhelper
					.getCbseCCEReports("select id,name,user_id,class,section,subject,pa1,nb1,se1,pa1_total,pa1_t1,t1_se2,t1_nb2,hye1,t1_total,grade1,pa2,nb2,se2,pa2_total,pa2_t2,hye2,t2_se2,t2_nb2,t2_total,grade2,remarks,result,pdf_receipt,created,modified,term1_grade,term2_grade from cbse_cce_report_middles");
			
			System.out.println("rowItems middle:::: " + rowItems + "//" + rowItems.size());
		}else{
			
			Globals.classReportsFrom = "grade9-10";
			rowItems = dbhelper
					.getCbseCCEReports("select id,name,user_id,class,section,subject,pa1,nb1,se1,pa1_total,pa1_t1,t1_se2,t1_nb2,hye1,t1_total,grade1,pa2,nb2,se2,pa2_total,pa2_t2,hye2,t2_se2,t2_nb2,t2_total,grade2,remarks,result,pdf_receipt,created,modified,term1_grade,term2_grade from cbse_cce_reports");
			
			System.out.println("rowItems value:::: " + rowItems.toString() + "//" + rowItems.size());
		 }
	}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Positions follow the tile order in mThumbIds; child activities are started
				// through the parent TabGroupActivity under the id strings given, several of which
				// repeat "PortionsActivity".
				switch (position) {
				
				case 0:
					Intent i = new Intent(MyKidActivity.this.getParent(),
							StudentProfile.class);
					
					i.putExtra("id", position);
					((TabGroupActivity) (getParent())).startChildActivity(
							"StudentProfile", i);

					break;
				case 1:

					Intent i1 = new Intent(MyKidActivity.this.getParent(),
							CalenderTest.class);
					i1.putExtra("id", position);
					((TabGroupActivity) (getParent())).startChildActivity(
							"CalenderTest", i1);

					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

					break;

				case 2:

				Intent fee = new Intent(MyKidActivity.this.getParent(),
						FeesActivity.class);
				((TabGroupActivity) (getParent())).startChildActivity(
						"PortionsActivity", fee);
				
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

					break;
				
				case 3:
					//im
					
					if(gridFrom.equalsIgnoreCase("above classes")){
						Intent exam = new Intent(MyKidActivity.this.getParent(),
								ExamResults.class);
						((TabGroupActivity) (getParent())).startChildActivity(
								"PortionsActivity", exam);
					}else{
						Intent IMReports = new Intent(MyKidActivity.this.getParent(),
								IMReportsActivity.class);
						IMReports.putExtra("id", position);
						// An ArrayList goes into the intent as a Serializable, so each
						// CBSEReportsDetails element must be serializable for the extra to be
						// written.
						IMReports.putExtra("list", rowItems);
						((TabGroupActivity) (getParent())).startChildActivity(
								"PortionsActivity", IMReports);
					}
					 
					
					
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					
				break; 
				
				case 4:
					// saving the grid id preference
					SharedPreferences preferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = preferences.edit();
					// Stores the position as text, which is always "4" here, in the default
					// preferences before the assessment reports open.
					editor.putString("grid_id", "" + position);
					editor.commit();

					Intent IMReports = new Intent(MyKidActivity.this.getParent(),
							CBSEAssessmentReportsActivity.class);
					((TabGroupActivity) (getParent())).startChildActivity(
							"PortionsActivity", IMReports);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				break;

				}

			}
		});

	}

	/**
	 * The back key is ignored; leaving goes through the header buttons or the tab group.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// onStart and onStop only log a line and defer to the superclass.
		System.out.println("starting google analytics");
		super.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("stopping google analytics");
		super.onStop();
	}

}
