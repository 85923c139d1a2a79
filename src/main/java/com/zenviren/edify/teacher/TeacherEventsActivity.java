/*
 * Shows the teacher's events home screen: a grid of event categories from TeaEventimgAdapter and
 * an optional "New" action. Grid taps record the events tab (2) and the tapped position in
 * Globals, then start a child screen through the TabGroupActivity parent, passing the position as
 * the "id" extra. Position 1 also needs a live network and opens TeacherEventList, 2 opens
 * TeacherStaffEvents, 3 opens TeacherEventList, and any other position opens TeacherGradeList. The
 * "New" label starts TeacherNewEventsActivity.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TeacherEventsActivity extends BaseActivity {

	/**
	 * Shares its icon order with the array in TeacherEventList.
	 */
	public static final Integer [] eventImage = {R.drawable.specialday_icon,R.drawable.poll_icon,R.drawable.meeting_icon,R.drawable.exam_icon,R.drawable.celebrations,R.drawable.fieldtrip_icon};
	public static Integer eventImg = null;
	DataBaseHelper dbhelper;
	Globals globals;
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	TextView header_tv,header_new;
	
	/**
	 * Empty, so the system back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as paused in the shared Globals object, as the event list screen also
		// does.
		globals.setAppPaused(true);
		System.out.println("on pause");
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecevent);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Events");
		header_new=(TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("New");
		ImageView back	  = (ImageView) findViewById(R.id.backarrow);
		back.setVisibility(View.INVISIBLE);
		// Globals is assigned here before any listener can read it, and is reused by the grid
		// adapter and click handler.
		globals = ((Globals) this.getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		String teacherCreateNew = globals.getTeacherCreateNew();
		// The "New" action stays visible only when the flag is present and not "no" (case
		// ignored); a null flag hides it too.
		if(teacherCreateNew != null){
			if (teacherCreateNew.equalsIgnoreCase("no")) {
				header_new.setVisibility(View.GONE);
			} 
		}else{
			header_new.setVisibility(View.GONE);
		}
		
		GridView gridView = (GridView) findViewById(R.id.teceventgrid_view);
		gridView.setAdapter(new TeaEventimgAdapter(TeacherEventsActivity.this, globals));
		
		// Returning false leaves the touch unconsumed; the launch goes through the tab parent so
		// the new screen joins its stack.
		header_new.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) { 
				Intent cal = new Intent(getParent(),
						TeacherNewEventsActivity.class);
				TabGroupActivity tabactivity = (TabGroupActivity)getParent();
				tabactivity.startChildActivity("DairyCalender", cal);

				return false;
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private ListView eventlist;

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{	
				// Recorded in Globals before every branch so the next screen can read which tab
				// and grid cell led to it.
				globals.setFormTab(2);
				globals.setGridId(position);
				// Position 1 opens TeacherEventList, which maps id 1 to gallery groups; the
				// network check mirrors the one made again when a group is opened.
				if (position==1) 
				{ 
					ConnectivityManager conMgr = (ConnectivityManager)TeacherEventsActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {
						Intent previewMessage = new Intent(getParent(), TeacherEventList.class);
						previewMessage.putExtra("id", position);
						((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
					}
					else
					{
						// The dialog is built on the parent activity, which hosts this screen
						// inside the tab group.
						AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
						alert.show();
					}
				}
				else if (position==2) 
				{ 
					globals.setFormTab(2);
					globals.setGridId(position);
					Intent previewMessage = new Intent(getParent(), TeacherStaffEvents.class);
					previewMessage.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
				}
				else if (position ==3) 
				{
					globals.setFormTab(2);
					globals.setGridId(position);
					// Id 3 selects the field-trip query in TeacherEventList, shown there under the
					// "News and Events" heading.
					Intent previewMessage = new Intent(getParent(), TeacherEventList.class);
					previewMessage.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
				}
				else 
				{
					// Every position other than 1, 2 and 3, including 0, goes to TeacherGradeList
					// with the same "id" extra.
					Intent previewMessage = new Intent(getParent(), TeacherGradeList.class);
					previewMessage.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity("TeacherEventList",previewMessage);
				}
			} 
		});
	}  
}
