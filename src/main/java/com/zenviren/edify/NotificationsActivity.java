/*
 * Shows a grid of notification categories inside a tab group and opens a child screen when a cell
 * is tapped. onCreate binds the views, opens a per-user DataBaseHelper and installs a
 * NotificationImageAdapter built from it, and onResume installs a fresh adapter each time the
 * screen comes back. Every tap goes through the parent TabGroupActivity: the cell at position 2
 * first checks connectivity and opens FeedbackActivity, and any other cell opens NotificationList
 * with its position as the "id" extra.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends BaseActivity {
	ListView notificationlist;

	ProgressDialog mProgressDialog;
	List<EventRowItem> rowItems;

	JSONArray eventsarray;

	AlertDialog alertDialogStores;
	JSONObject data = null;
	TextView header_tv;
	ImageView backarrow;

	public static final Integer[] eventImage = {R.drawable.specialday_icon,
			R.drawable.poll_icon, R.drawable.meeting_icon,
			R.drawable.exam_icon, R.drawable.celebrationsnew,
			R.drawable.fieldtrip_icon };

	public static Integer eventImg = null;

	public static final Integer rightImage = R.drawable.frontarrow;
	Globals globals;
	DataBaseHelper dbhelper;

	GridView gridView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Notifications");
		// The Application object must be Globals; its user id chooses which database helper is
		// opened.
		globals = (Globals) getApplication();

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setVisibility(View.GONE);

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		gridView = (GridView) findViewById(R.id.notificationgrid_view);
		gridView.setAdapter(new NotificationImageAdapter(this, dbhelper,
				globals));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				switch (position) {

				case 2:
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// All three checks must pass: there is an active network, it is available and
					// it is connected. With no active network the first check ends the evaluation
					// before the calls that follow.
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {
						// The parent activity supplies the context, and the launch goes through
						// startChildActivity so the screen opens inside the current tab. The cast
						// fails if this activity is not hosted by a TabGroupActivity.
						Intent fedback = new Intent(getParent(),
								FeedbackActivity.class);

						// In this branch the "id" extra is always 2.
						fedback.putExtra("id", position);
						((TabGroupActivity) getParent()).startChildActivity(
								"FeedbackActivity", fedback);

						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);

					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getParent());
						alert.setTitle("Network Error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						// The empty listener still gives the dialog an Ok button, and pressing it
						// closes the dialog.
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});
						alert.show();

					}
					break;

				default:
					Intent previewMessage = new Intent(getParent(),
							NotificationList.class);

					previewMessage.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"NotificationList", previewMessage);

					break;
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("notifications on resume");
		// Rebuilding the adapter here redraws the grid from the database helper whenever the tab
		// returns to the front, not only at creation.
		gridView.setAdapter(new NotificationImageAdapter(this, dbhelper,
				globals));
	}

	/**
	 * With an empty body the back key does nothing on this screen, so leaving it is left to the
	 * tab group.
	 */
	@Override
	  public void onBackPressed() {

	 }

}
