/*
 * Settings screen, run as a child of a TabGroupActivity, with a grid of options from
 * SettingsImageAdapter. Tapping position 0 opens ChangePassword inside the parent tab group. Each
 * time the screen resumes with a connected network, it shows a non-cancelable spinner and starts a
 * LocalDBUpdater that syncs the local database for the current user.
 */
package com.zenviren.edify;

import android.app.Activity;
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

public class SettingsActivity extends Activity
{
	private DataBaseHelper dbhelper;
	private TextView header_tv;
	private ProgressDialog progressBar;
	private ImageView backarrow;
	private Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setVisibility(View.INVISIBLE);
		globals = (Globals) getApplication();
		// The database helper is per user, keyed by the user id held in the Globals application
		// object.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		header_tv.setText("My Settings");
		GridView gridView = (GridView) findViewById(R.id.settingsgrid_view);
		gridView.setAdapter(new SettingsImageAdapter(this, dbhelper, globals));
		gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()

		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Only position 0 has an action. Other grid items do nothing when tapped.
				switch (position)
				{
				case 0:

					Intent intent = new Intent(getParent(), ChangePassword.class);

					intent.putExtra("id", position);
					// getParent() must be a TabGroupActivity. The new screen is pushed onto its
					// stack so it stays inside the current tab.
					TabGroupActivity parentActivity = (TabGroupActivity) getParent();

					parentActivity.startChildActivity("DairyCalender", intent);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;

				default:
					break;
				}
			}

		});
	}

	@Override
	public void onBackPressed()
	{
		// Back press is ignored on this screen.
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The sync runs only when an active network is available and connected. Otherwise resuming
		// does nothing.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected())
		{
			TabGroupActivity examActivity = (TabGroupActivity) getParent();
			// The dialog is built on the parent tab activity, made non-cancelable and handed to
			// the updater. This class never dismisses it.
			progressBar = new ProgressDialog(examActivity);
			progressBar.setCancelable(false);
			progressBar.setMessage("Data downloading ...do not close the app");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(),
					globals.getFilesUrl(), getParent(), globals, progressBar);
			// The helper and sync date are set before callService starts the sync.
			localDbUpdater.setDBHelper(dbhelper);
			localDbUpdater.setSyncDate();
			localDbUpdater.callService();
		}

	}

}
