/*
 * Shows a grid from LocAceptImageAdapter under a header chosen by the "id" extra: 0 gives Accepts,
 * 1 gives Rejects and 2 gives Pendings. Any other value leaves the layout's own header text.
 * Tapping a tile pushes LocAcceptReject onto the enclosing TabGroupActivity, passing the tile
 * position as "position_id" and this screen's id as "first_page_id", so that screen receives both
 * choices.
 */
package com.zenviren.edify.loc;

import android.content.Intent;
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

public class LocEventsNotifications extends BaseActivity {
	ImageView backarrow;
	TextView header_tv;

	int id;

	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myacepts);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = ((Globals) getApplication());
		

		// The extras are read without a null check, so the launcher must always pass "id".
		id = getIntent().getExtras().getInt("id");
		
		  if (id == 0) {
			
			  header_tv.setText("Accepts");
		 } else if (id == 1) {
			
			  header_tv.setText("Rejects");
		  } else if (id ==2) {
			 
			  header_tv.setText("Pendings");
		  }

		// Back navigation goes through the parent TabGroupActivity's own stack handling, not
		// through finish().
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		final GridView gridView = (GridView) findViewById(R.id.tecgrid_view);

		// Instance of LocAceptImageAdapter Class
		gridView.setAdapter(new LocAceptImageAdapter(this,globals));

		/**
		 * On Click event for Single Gridview Item
		 * */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Intent sylbus = new Intent(LocEventsNotifications.this.getParent(),
						 LocAcceptReject.class);
				sylbus.putExtra("position_id", position);
				// LocEventsNotifications.this.id is needed because the listener's long id
				// parameter shadows the field of the same name.
				sylbus.putExtra("first_page_id", LocEventsNotifications.this.id);
				((TabGroupActivity) getParent()).startChildActivity(
						"LocAcceptReject", sylbus);
				// The slide animation is requested right after the child is started, so it applies
				// to this transition.
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);

			}
		});

	}
}
