/*
 * Builds the location head's tab bar and refreshes the local database on each resume. onCreate
 * opens the per-user DataBaseHelper and adds eight tabs. Each tab hosts a TabGroupLocActivity that
 * is told which root screen to open and which mode number to pass it. onResume runs only when a
 * network is connected: it shows a spinner that cannot be cancelled and hands it, with the helper
 * and the user's ids and files URL, to a LocalDBUpdater.
 */
package com.zenviren.edify.loc;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.tabs.TabGroupLocActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

/**
 * the principal's / location head's home: events, about and settings,
 * accepted, rejected and pending items, circulars, notifications and feedback
 */
public class LocTabActivity extends TabActivity {

	Globals globals;
	DataBaseHelper dbhelper;
	ProgressDialog progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studenttab);
		globals = (Globals) getApplication();
		// Opened for the signed-in user's id and reused by every sync in onResume.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		addTab("Events", R.drawable.icon_events, LocEventsActivity.class, 0);
		addTab("About", R.drawable.icon_about, LocDiaryActivity.class, 0);
		// One root class serves three tabs; the last argument (0, 1 or 2) is the only thing that
		// tells them apart.
		addTab("Accepts", R.drawable.icon_accepts, LocEventsNotifications.class, 0);
		addTab("Rejects", R.drawable.icon_rejects, LocEventsNotifications.class, 1);
		addTab("Pendings", R.drawable.icon_pendings, LocEventsNotifications.class, 2);
		addTab("Circulars", R.drawable.icon_circulars, LocNotifList.class, 0);
		addTab("Notifications", R.drawable.icon_head_notifications, LocNotifList.class, 1);
		addTab("Feedback", R.drawable.icon_feedback, LocNotifList.class, 2);
	}

	/**
	 * The empty body consumes the back key, so back never leaves this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// sync the local database whenever a network connection is available
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the call gives null, so the null check must come first; without a
		// connection the resume skips the sync and shows nothing.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Data downloading ...do not close the app");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The spinner is shown before the updater starts and is passed to it; nothing in this
			// class dismisses it.
			progressBar.show();
			LocalDBUpdater localDbUpdater = new LocalDBUpdater(
					globals.getUserId_2(), globals.getFilesUrl(), this,
					globals, progressBar);
			// The helper and the sync date are both set before callService is invoked.
			localDbUpdater.setDBHelper(dbhelper);
			localDbUpdater.setSyncDate();
			localDbUpdater.callService();
		}
	}

	/**
	 * Adds one tab whose group opens root, with the extra "id", as its first
	 * screen.
	 */
	private void addTab(String labelId, int drawableId, Class<?> root, int id) {
		TabHost tabHost = getTabHost();
		Intent intent = new Intent(this, TabGroupLocActivity.class);
		intent.putExtra("root", root.getName());
		intent.putExtra("id", id);
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		((ImageView) tabIndicator.findViewById(R.id.icon))
				.setImageResource(drawableId);
		// The tag is "tab" plus the label, so labels must differ; all eight here do.
		tabHost.addTab(tabHost.newTabSpec("tab" + labelId)
				.setIndicator(tabIndicator).setContent(intent));
	}
}
