/*
 * Runs the teacher diary home tab, a grid of six tiles supplied by TeacherDairyImageAdapter. A tap
 * opens the matching screen through the parent TabGroupActivity and passes the tile position as
 * the "id" extra. onResume starts a database sync whenever a connection is up, and onPause records
 * in Globals that the app went to the background.
 */
package com.zenviren.edify.teacher;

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

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

public class TeacherDiaryActivity extends BaseActivity {

	ProgressDialog progressBar;
	TextView header_tv;
	DataBaseHelper dbhelper;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecdairy);
		header_tv = (TextView)findViewById(R.id.header_tv);
		globals = (Globals) getApplicationContext();
		// The helper is keyed by the Globals user id and shared with the grid adapter, for its
		// exam query, and with the sync in onResume.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		header_tv.setText("Diary");
		GridView dairyGridView = (GridView) findViewById(R.id.tecdairygrid_view);
		ImageView img = (ImageView) findViewById(R.id.backarrow);
		// The back arrow is hidden because this is the root screen of the tab; the empty
		// onBackPressed below also blocks the system back key.
		img.setVisibility(View.INVISIBLE);
		
		dairyGridView.setAdapter(new TeacherDairyImageAdapter(this,dbhelper,globals));
		
		dairyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				
				// Tiles 3 and 5 open the classes list with an empty type, so it shows no New
				// action and tapping a class goes to the sections list. Tile 4 opens the calendar.
				// Tiles 0 to 2 fall to the default case, which passes type "new", so the classes
				// list can offer New, and their position selects the daily, weekend or holiday
				// flow.
				switch(position)
				{
					case 3:
	
							Intent previewMessage1 = new Intent(TeacherDiaryActivity.this.getParent(),TeacherClassesList.class);
							previewMessage1.putExtra("id", position);
							previewMessage1.putExtra("type", "");
							((TabGroupActivity) TeacherDiaryActivity.this.getParent())
									.startChildActivity("TeacherClassesActivity", previewMessage1);
							
					break;	
					case 4:
						
						Intent cal = new Intent(TeacherDiaryActivity.this.getParent(),TeacherCalendarList.class);
						cal.putExtra("id", position);
						((TabGroupActivity)TeacherDiaryActivity.this.getParent()).startChildActivity("DairyCalender", cal);
						
						// The slide animation is applied after the child activity starts, and only
						// for the calendar tile.
						overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			
							
					break;
					case 5:
						
						Intent previewMessage2 = new Intent(TeacherDiaryActivity.this.getParent(),TeacherClassesList.class);
						previewMessage2.putExtra("id", position);
						previewMessage2.putExtra("type", "");
						((TabGroupActivity) TeacherDiaryActivity.this.getParent())
								.startChildActivity("TeacherClassesActivity", previewMessage2);
						
				break;
					
					default:
					Intent previewMessage = new Intent(TeacherDiaryActivity.this.getParent(),TeacherClassesList.class);
					previewMessage.putExtra("id", position);
					previewMessage.putExtra("type", "new");
					((TabGroupActivity) TeacherDiaryActivity.this.getParent())
							.startChildActivity("TeacherClassesActivity", previewMessage);
				
				}
				
			}
			
			
		});
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the shared Globals paused flag on every pause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	
	@Override
	public void onBackPressed() {
		
	}
	@Override
   	public void onResume()
   	{
   		super.onResume();
   		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       
	    // The same three-part check as in the classes list: an active network that is both
	    // available and connected.
	    if (conMgr.getActiveNetworkInfo() != null
	            && conMgr.getActiveNetworkInfo().isAvailable()
	            && conMgr.getActiveNetworkInfo().isConnected()) 
		{
	    	progressBar = new ProgressDialog(getParent());
	        progressBar.setCancelable(false);
	        progressBar.setMessage("Data downloading ...do not close the app");
	        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        progressBar.show();
	        // Unlike the classes list, this passes the parent activity rather than the base
	        // context as the updater's context.
	        LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), getParent(), globals,progressBar);
			localDbUpdater.setDBHelper(dbhelper);
			localDbUpdater.setSyncDate();
			localDbUpdater.callService();
		}
   		// Printed on every resume, whether or not a sync started.
   		System.out.println("studenttab on resume");
   	}

}
