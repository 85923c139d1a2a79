/*
 * Shows the staff event categories in a grid and opens the chosen category inside the tab's child
 * stack. A tap records form tab 2 and the grid position in Globals, then opens TeacherStaffEvents
 * with the position as its "id" extra, so grid positions 0 to 3 must line up with that screen's
 * switch cases. The "New" header text opens StaffsNewEventsActivity when Globals allows creating
 * events.
 */
package com.zenviren.edify.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;

/**
 * Grid of staff event types; selecting one opens its event list
 */

public class TeacherStaffGridEvent extends BaseActivity {
	Globals globals;
	TextView header_tv, header_new;

	@Override
	protected void onPause() {

		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecevent);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(" Staff Events");
		header_new = (TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("New");

		globals = (Globals) getApplication();
		String create=globals.getTeacherCreateNew();

		// The New button stays visible only when getTeacherCreateNew() is non-null and not "no" in
		// any letter case: "yes" keeps it, while "No" or null hides it.
		if(create!=null){
			if(create.equalsIgnoreCase("no")) {
				header_new.setVisibility(View.GONE);
			}
		}
		else{
			header_new.setVisibility(View.GONE);
		}

		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		globals = (Globals) getApplication();
		GridView gridView = (GridView) findViewById(R.id.teceventgrid_view);
		// The grid cells come from TeacherSatffAdapter, and their positions are what the click
		// handler below passes on.
		gridView.setAdapter(new TeacherSatffAdapter(this));
	
		header_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TeacherStaffGridEvent.this.getParent(),StaffsNewEventsActivity.class);
				((TabGroupActivity)TeacherStaffGridEvent.this.getParent()).startChildActivity("TeacherNewEventsActivity",intent);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

					// The position is stored in Globals as well as sent in the intent extra.
					globals.setFormTab(2);
					globals.setGridId(position);

					Intent previewMessage = new Intent(TeacherStaffGridEvent.this.getParent(), TeacherStaffEvents.class); 
					previewMessage.putExtra("id", position);
					((TabGroupActivity) TeacherStaffGridEvent.this.getParent()).startChildActivity("TeacherEventList", previewMessage);

				
			}

		});
	}

	/**
	 * Left empty so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
