/*
 * Builds the teacher's tab bar and refreshes the local database on each resume. Each of the six
 * tabs hosts a TabGroupActivity, and its "root" extra names the first screen. onCreate opens the
 * per-user DataBaseHelper before any tab is added. onResume runs only when a network is connected:
 * it shows a spinner that cannot be cancelled and passes it, with the helper, to a LocalDBUpdater
 * that is given its sync date and then started.
 */
package com.zenviren.edify.teacher;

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

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;

/**
 * the teacher's home: one tab group for each of the teacher's tab roots
 */
public class TeacherTabActivity extends TabActivity {

	Globals globals;
	DataBaseHelper dbhelper;
	ProgressDialog progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studenttab);
		globals = (Globals) getApplication();
		// Kept in a field so the updater on every resume writes to the same user's database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		addTab("MyClass", R.drawable.icon_myclass, MyClass.class);
		addTab("Diary", R.drawable.icon_diary, TeacherDiaryActivity.class);
		addTab("Notifications", R.drawable.icon_notifications,
				TeacherNotificationsActivity.class);
		addTab("Events", R.drawable.icon_events, TeacherEventsActivity.class);
		addTab("StaffEvents", R.drawable.icon_staffevents,
				TeacherStaffGridEvent.class);
		addTab("Settings", R.drawable.icon_settings,
				TeacherSettingsActivity.class);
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
		// connection no sync runs and no spinner appears.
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
	 * Adds one tab whose group opens root as its first screen.
	 */
	private void addTab(String labelId, int drawableId, Class<?> root) {
		TabHost tabHost = getTabHost();
		Intent intent = new Intent(this, TabGroupActivity.class);
		// The root goes in the extra as a class name string, because an Intent extra cannot carry
		// a Class object.
		intent.putExtra("root", root.getName());
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		((ImageView) tabIndicator.findViewById(R.id.icon))
				.setImageResource(drawableId);
		// The tag is "tab" plus the label, so labels must differ; all six here do.
		tabHost.addTab(tabHost.newTabSpec("tab" + labelId)
				.setIndicator(tabIndicator).setContent(intent));
	}
}
