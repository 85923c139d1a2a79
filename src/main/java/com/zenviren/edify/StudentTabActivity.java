/*
 * Hosts the tabbed home screen for a selected student. onCreate takes the Globals application
 * object, opens the DataBaseHelper for the current user id and reads the saved email, location
 * name and user type from default preferences. It then builds six tabs whose contents are separate
 * activities, each with an indicator inflated from tab_indicator and given its own icon. On each
 * resume with a connected network it shows a blocking spinner and hands it, with the database
 * helper, to a LocalDBUpdater. The tab host and tab widget are stored in static fields, so they
 * hold the views of the most recently created instance.
 */
package com.zenviren.edify;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.tabs.TabAboutActivity;
import com.tabs.TabGroupDiaryActivity;
import com.tabs.TabGroupEventsActivity;
import com.tabs.TabGroupNotificationsActivity;
import com.tabs.TabGroupSettingsActivity;
import com.tabs.TabGroupkidActivity;

public class StudentTabActivity extends TabActivity implements

		TabHost.OnTabChangeListener {
	Globals globals;
	/**
	 * Shared by all instances: each onCreate overwrites it with its own tab host, so it always
	 * refers to the activity created last.
	 */
	public static TabHost tabs;
	public static TabWidget tabWidget;
	String username, locName, usertype;
	DataBaseHelper dbhelper;

	ImageView backarrow;
	protected Bitmap roundedImage;

	/**
	 * onTabChanged compares the incoming tab id with these entries by index, so entry i stands for
	 * the tab at position i of the widget.
	 */
	private static final String[] TABS = {

	"MyKidGroupActivity", "EventsGroupActivity",

	"NotificationGroupActivity", "DiaryGroupActivity",

	"AboutGroupActivity" };

	private static final String[] TAB_NAMES = { "Mykid",
	"Events", "Notifications", "Diary", "about" };

	public boolean checkTabsListener = false;
	ProgressDialog progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.studenttab);

		// Globals is the application object, so the user id, sibling flag and files URL read here
		// are the same values the other screens see; the database helper is obtained for that user
		// id.
		globals = (Globals) getApplication();
		System.out.println("is student id 111::"+globals.getUserId_2());
		System.out.println("is sibiling exists::"+globals.isSibilingsexists());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),

		globals.getUserId_2());


		tabs = getTabHost();
		
	
		SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		username = prefs.getString("email", "");
		locName = prefs.getString("locName", "");
		usertype = prefs.getString("usertype", "");
		System.out.println("username student"+username);
		System.out.println("username locName"+locName);

		

		tabWidget = tabs.getTabWidget();

		setTabs();

	// setTabs must run first: before any tab is added the widget has no children and getChildAt(0)
	// returns null.
	System.out.println("getchild at 0"+tabWidget.getChildAt(0).toString());

	

	

	}

	/**
	 * Overridden without calling super, so the back key does nothing on this screen and does not
	 * finish the activity.
	 */
	@Override
	public void onBackPressed()
	{
		
	}

	/**
	 * Hides the soft keyboard using the tab host's window token. It then sets a transparent
	 * background on each tab whose TABS entry at the same position does not match the new tab id,
	 * ignoring case.
	 */
	@Override
	public void onTabChanged(String tabId) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(tabs.getApplicationWindowToken(), 0);
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

			if (!tabId.equalsIgnoreCase(TABS[i])) {
				tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
			}

		}
	}

	

	/**
	 * Returns a new ARGB_8888 copy of the same size with corners cut to radius roundPx. The
	 * rounded rectangle is drawn first in an opaque colour only to act as an alpha mask, and
	 * SRC_IN then keeps source pixels only where that mask is opaque. For a 100x100 image with
	 * roundPx 10, corner pixels outside each 10-pixel arc stay fully transparent.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the canvas to zero alpha so everything outside the rounded rectangle is dropped
		// by the SRC_IN pass.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}



	@Override
	public void onResume() {
		super.onResume();
		// sync the local database whenever a network connection is available
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network must exist, be available and be connected; otherwise no sync starts
		// and no dialog is shown.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			// A new non-cancelable dialog is created on every qualifying resume. It is handed to
			// the updater, and nothing in this class dismisses it.
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Data downloading ...do not close the app");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();


	LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),this,globals,progressBar);
			localDbUpdater.setDBHelper(dbhelper);
			localDbUpdater.setSyncDate();
			localDbUpdater.callService();
		}

		System.out.println("studenttab on resume");

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	// re-design all the tabs as per new selection
	public void reDesignTabViews() {
		// See how many tabs are created so far
		for (int i = 0; i < tabWidget.getChildCount(); i++) {

			// Get the MyTabIndicator and remove all views from it
			MyTabIndicator myIndicator = ((MyTabIndicator) tabWidget
					.getChildAt(i));
			// Clearing first keeps repeated calls from stacking layouts; positions past 2 are left
			// empty after clearing. Each child of the widget must be a MyTabIndicator, or the cast
			// above throws ClassCastException.
			myIndicator.removeAllViews();
			LinearLayout tab = null;

			// Add the custom view inside the MyTabIndicator
			switch (i) {

			case 0:
				tab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(

				R.drawable.icon_mykid, null);
				myIndicator.addView(tab);
				break;

			case 1:
				tab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(

				R.drawable.icon_events, null);
				myIndicator.addView(tab);
				break;

			case 2:
				tab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(

				R.drawable.icon_notifications, null);
				myIndicator.addView(tab);
				break;
				
			}
		}

	}

	/**
	 * The call order fixes each tab's position: About at 0, then Mykid, Diary, Notifications and
	 * Events, and Settings at 5. The first tab added becomes the current tab.
	 */
	private void setTabs() {
		addTab("About", R.drawable.icon_about, TabAboutActivity.class);
		
		addTab("Mykid", R.drawable.icon_mykid, TabGroupkidActivity.class);
		
		addTab("Diary", R.drawable.icon_diary, TabGroupDiaryActivity.class);
		addTab("Notifications", R.drawable.icon_notifications,
				TabGroupNotificationsActivity.class);
		addTab("Events", R.drawable.icon_events, TabGroupEventsActivity.class);
	
		addTab("Settings", R.drawable.icon_settings, TabGroupSettingsActivity.class);

	}

	/**
	 * The tab tag is "tab" plus the label, e.g. "tabDiary". The indicator is inflated against the
	 * tab widget without being attached, so its layout params resolve while TabHost attaches it
	 * itself. The content intent carries FLAG_ACTIVITY_CLEAR_TOP.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c) {
		TabHost tabHost = getTabHost();

		// Create the Intent to launch the Activity for the tab (to be used for
		// the tab content)
		Intent intent = new Intent(this, c);

		// Initialize a TabSpec for each tab and add it to the TabHost

		// Inflate tab_indicator.xml
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator,

				getTabWidget(), false);

		// Set the tab icon
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		tabHost.addTab(tabHost.newTabSpec("tab" + labelId).setIndicator(

		tabIndicator).setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
	}

	// custom indicator for tab
	public class MyTabIndicator extends LinearLayout {

		/**
		 * mainItem 1, 2 or 3 selects the Mykid, Events or Notifications layout. The chosen layout
		 * is added at a fixed 80 by 55 pixels and centred by the gravity set first.
		 */
		public MyTabIndicator(Context context, String title, int mainItem,
				Bitmap bgImg) {
			super(context);
			setGravity(Gravity.CENTER);
			LinearLayout tab = null;

			// Add the custom view inside the MyTabIndicator
			if (mainItem == 1) {
				tab = (LinearLayout) LayoutInflater.from(context).inflate(

				R.drawable.icon_mykid, null);
			} else if (mainItem == 2) {

				tab = (LinearLayout) LayoutInflater.from(context).inflate(

				R.drawable.icon_events, null);
			}

			else if (mainItem == 3) {

				tab = (LinearLayout) LayoutInflater.from(context).inflate(

				R.drawable.icon_notifications, null);
			}

			addView(tab, new LayoutParams(80, 55));
		}
	}

	/**
	 * Only logs before deferring to the superclass; onStop does the same.
	 */
	@Override
	protected void onStart() {
		System.out.println("starting google analytics");
		super.onStart();
	
	

	}

	@Override
	protected void onStop() {
		System.out.println("stopping google analytics");
		super.onStop();
		
	}

}
