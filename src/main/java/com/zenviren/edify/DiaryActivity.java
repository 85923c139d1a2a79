/*
 * Shows the diary menu as a grid of tiles inside a tab group, and starts a database sync behind a
 * blocking progress dialog each time it resumes while a network connection is up. onCreate gets
 * the per-user DataBaseHelper and hands it, with the Globals application object, to the grid
 * adapter. It routes tile taps to child screens through the parent TabGroupActivity. onResume
 * builds a LocalDBUpdater with that same helper and the dialog, so the grid and the sync share one
 * database handle.
 */
package com.zenviren.edify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

public class DiaryActivity extends BaseActivity {

	TextView header_tv;
	ImageView backarrow; 
	 Globals globals;
	 DataBaseHelper dbhelper;
	 /**
	  * Created anew on every connected resume and handed to LocalDBUpdater along with the other
	  * sync inputs.
	  */
	 ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		
		// The back arrow stays hidden, so this screen offers no on-screen back navigation of its
		// own.
		backarrow.setVisibility(View.INVISIBLE);
		
		globals = (Globals)getApplication();
		// The helper is requested for the current user id from Globals; the adapter and the sync
		// in onResume both use this same instance.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		header_tv.setText("My Diary");
		
		GridView gridView = (GridView) findViewById(R.id.dairygrid_view);
		
		// Instance of DairyImageAdapter Class
		gridView.setAdapter(new DairyImageAdapter(this,dbhelper,globals));

		/**
		 * On Click event for Single Gridview Item
		 * */
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) 
			{
            
				// Grid position picks the target. 0 opens homework subjects, 3 opens the
				// timetable, 5 the syllabus, 6 the portions, and every other position opens the
				// diary list. Each gets the position as "id".
				switch(position) {
				
				case 0:{
					
					// Every branch launches through the parent's startChildActivity with a string
					// tag instead of startActivity, so this activity must be hosted by a
					// TabGroupActivity or the cast throws.
					Intent home = new Intent(getParent(),DailyHomeworkSubjects.class);
					home.putExtra("id", position);
		  			((TabGroupActivity)getParent()).startChildActivity("DairyCalender", home);
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					
					break;
				}
				
				case 3:
					
			        Intent i = new Intent(getParent(), TimeTable.class);
			        i.putExtra("id", position);
			             ((TabGroupActivity)getParent()).startChildActivity("TimeTable", i);
			             overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			     break;

				case 5:
					Intent syllabus = new Intent(getParent(), Syllabus.class);
					syllabus.putExtra("id", position);
					((TabGroupActivity)getParent()).startChildActivity("Syllabus", syllabus);
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					break;

				case 6:
					Intent portions = new Intent(getParent(), PortionsActivity.class);
					portions.putExtra("id", position);
					((TabGroupActivity)getParent()).startChildActivity("Portions", portions);
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					break;
					
					default:{
					 System.out.println("position ::: "+position);
	                 
					 // Unlike the other branches, the default case runs no slide transition.
					 // Example: tapping position 2 opens DiaryList with id 2.
					 Intent previewMessage = new Intent(getParent(), DiaryList.class);
					 previewMessage.putExtra("id", position);
					((TabGroupActivity)getParent()).startChildActivity("DiaryList", previewMessage);
					
					break;
				}
				
			
				}
			}
		});
		
	}


	/**
	 * Empty override: the hardware back key does nothing on this screen.
	 */
	@Override
		public void onBackPressed() {
			
		}

@Override
	protected void onResume() {
		super.onResume();

		// The sync needs an active network that reports itself both available and connected; with
		// no active network getActiveNetworkInfo returns null and nothing further happens.
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if(conMgr.getActiveNetworkInfo()!=null)
			{
			if(conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
			{
				
				TabGroupActivity tabActivity = (TabGroupActivity) this.getParent();
				
				// The dialog is built on the parent tab activity and cannot be cancelled by the
				// user; nothing in this class dismisses it, and it is handed to the updater below.
				progressBar = new ProgressDialog(tabActivity);
		        progressBar.setCancelable(false);
		        progressBar.setMessage("Data downloading ...do not close the app");
		        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        progressBar.show();
		        
		        // setDBHelper runs before setSyncDate and callService, so the updater holds the
		        // shared database handle before it records a sync date and calls the service.
		        LocalDBUpdater lmu = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getParent(),globals,progressBar);
				lmu.setDBHelper(dbhelper);
				lmu.setSyncDate();
				lmu.callService();
				
			}
		}
	
	}
}
