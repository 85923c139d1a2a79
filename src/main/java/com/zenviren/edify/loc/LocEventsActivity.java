/*
 * Presents a grid of event category tiles built by TeaEventimgAdapter in its "loc" mode and opens
 * LocEventList for the tapped tile. The tile position is passed unchanged as the "id" extra, so it
 * becomes the case number in LocEventList's switch, and the tile order must match those cases.
 * Screens are pushed onto the enclosing TabGroupActivity's child stack under the
 * "TeacherEventList" tag.
 */
package com.zenviren.edify.loc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.teacher.TeaEventimgAdapter;

public class LocEventsActivity extends BaseActivity {
	
	Globals globals;
	TextView header_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecevent);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Events");
		globals = ((Globals) getApplication());

		
		GridView gridView = (GridView) findViewById(R.id.teceventgrid_view);
		
		View backarrow=findViewById(R.id.backarrow);
		// The back arrow is hidden and the back key is swallowed in onBackPressed, so this screen
		// gives no way back on its own.
		backarrow.setVisibility(View.INVISIBLE);

		// Instance of TeaEventimgAdapter Class
		gridView.setAdapter(new TeaEventimgAdapter(this, globals,"loc"));

		/**
		 * On Click event for Single Gridview Item
		 * */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Only tile 2 needs a live network before LocEventList opens; every other tile
				// opens straight away with no check.
				if (position == 2) {
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {
						Intent previewMessage = new Intent(
								LocEventsActivity.this.getParent(),
								LocEventList.class);
						previewMessage.putExtra("id", position);
						((TabGroupActivity) getParent()).startChildActivity(
								"TeacherEventList", previewMessage);

					} else {
						// The alert is built on the parent activity as its context, and its Ok
						// button only closes it.
						AlertDialog.Builder alert = new AlertDialog.Builder(
								LocEventsActivity.this.getParent());
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

									}
								});
						alert.show();
					}
				} else {
					Intent previewMessage = new Intent(
							LocEventsActivity.this.getParent(),
							LocEventList.class);
					previewMessage.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherEventList", previewMessage);
				}

			}
		});
	}
	
	@Override
	public void onBackPressed() {
		return;
	}

}
