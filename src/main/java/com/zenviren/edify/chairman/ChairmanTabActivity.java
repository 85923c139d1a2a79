/*
 * Hosts the chairman's tab bar: five tabs, each launching a tab-group activity for fees,
 * admissions, enquiries, attendance or about. onCreate reads the login details from default shared
 * preferences and builds the tabs. Each onResume with a connected network shows a non-cancelable
 * spinner and starts a LocalDBUpdater sync, handing it the spinner and the database helper. Other
 * members cover tab-change handling, indicator views and bitmap corner rounding. displayImage
 * saves a drawable to external storage.
 */
package com.zenviren.edify.chairman;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.tabs.TabGroupChairAboutActivity;
import com.tabs.TabGroupChairAdmiActivity;
import com.tabs.TabGroupChairAtteActivity;
import com.tabs.TabGroupChairEnqActivity;
import com.tabs.TabGroupChairFeeActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ChairmanTabActivity extends TabActivity implements
		TabHost.OnTabChangeListener {

	/**
	 * Names compared in onTabChanged by index; the five entries match the five tabs that setTabs
	 * adds, so index i stays in bounds.
	 */
	private static final String[] TABS = { "MyKidGroupActivity",
			"EventsGroupActivity", "NotificationGroupActivity",
			"DiaryGroupActivity", "AboutGroupActivity" };
	private static final String[] TAB_NAMES = { "Mykid", "Events",
			"Notifications", "Diary", "about" };

	/**
	 * Static so other classes can reach the host without an instance; reassigned on each onCreate.
	 */
	public static TabHost tabs;
	protected Bitmap roundedImage;
	public static TabWidget tabWidget;
	Globals globals;
	String username, usertype;
	String locName;
	DataBaseHelper dbhelper;
	ProgressDialog progressBar;

	public boolean checkTabsListener = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.studenttab);

		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		// Must be set before setTabs and onTabChanged, both of which read it.
		tabs = getTabHost();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		username = prefs.getString("email", "");
		locName = prefs.getString("locName", "");
		usertype = prefs.getString("usertype", "");
		System.out.println("username student" + username);
		System.out.println("username locName" + locName);

		tabWidget = tabs.getTabWidget();
		setTabs();

		// Runs after setTabs, so child 0 exists; placed earlier, getChildAt(0) would return null
		// and toString would throw.
		System.out.println("getchild at 0" + tabWidget.getChildAt(0).toString());
	}

	public void onTabChanged(String tabId) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard of the host window when the tab switches; flag 0 requests no
		// special hide behaviour.
		imm.hideSoftInputFromWindow(tabs.getApplicationWindowToken(), 0);

		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
			// Compares case-insensitively with the name at the same index and clears the
			// background of each child that does not match.
			if (!tabId.equalsIgnoreCase(TABS[i])) {
				// Color 0 is fully transparent, which removes any background color set on that
				// tab.
				tabs.getTabWidget().getChildAt(i).setBackgroundColor(0);
			}
		}
	}

	public class MyTabIndicator extends LinearLayout {
		public MyTabIndicator(Context context, String label, int tabId,
				Bitmap bgImg) {
			super(context);

			LinearLayout tab = null;
			setGravity(Gravity.CENTER);

			// tabId 1, 2 and 3 each select a different inflated icon layout.
			if (tabId == 1) {
				tab = (LinearLayout) LayoutInflater.from(context).inflate(
						R.drawable.icon_mykid, null);

			} else if (tabId == 2) {
				tab = (LinearLayout) LayoutInflater.from(context).inflate(
						R.drawable.icon_events, null);
			} else if (tabId == 3) {
				tab = (LinearLayout) LayoutInflater.from(context).inflate(
						R.drawable.icon_notifications, null);
			}
			// The icon is added at a fixed 80 by 55 pixels, centred by the gravity set above.
			addView(tab, new LayoutParams(80, 55));
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap,
			float roundPixelSize) {
		// The output matches the source size in ARGB_8888, so the cut corners can be transparent;
		// the source bitmap is only read.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = roundPixelSize;

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// Draws an opaque rounded rectangle as a mask; a radius of 10 on a 100 by 100 bitmap
		// rounds each corner over 10 pixels.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask is opaque and takes their colour from the
		// source, so the gray fill never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/* called in onResume */
	public void onResume() {
		super.onResume();
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// onResume runs on every return to this activity, so a sync starts each time it resumes
		// with a connected network.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {

			progressBar = new ProgressDialog(ChairmanTabActivity.this);
			// Non-cancelable, so neither Back nor a touch outside closes the spinner while the
			// updater runs.
			progressBar.setCancelable(false);
			progressBar.setMessage("Data downloading ...do not close the app");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			// The updater gets the user id, the files URL, the parent activity, Globals and the
			// spinner; the helper, sync date and service call follow in that order.
			LocalDBUpdater dbUpdater = new LocalDBUpdater(
					globals.getUserId_2(), globals.getFilesUrl(),
					getParent(), globals, progressBar);
			dbUpdater.setDBHelper(dbhelper);
			dbUpdater.setSyncDate();
			dbUpdater.callService();
		}
		System.out.println("chairman tab on resume");

	}

	public void displayImage() {
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.ant);
		String root = Environment.getExternalStorageDirectory().toString();
		// FileOutputStream does not create folders, so the "Edify School" directory must already
		// exist or the open fails.
		File f = new File(root + "/" + "Edify School" + "/ant.png");
		Log.e("imagefilepath", "" + f.getAbsolutePath());
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(f);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			// Any failure while writing is rethrown unchecked as a RuntimeException.
			throw new RuntimeException(e);
		}

	}

	/* called in onPause */
	public void onPause() {
		super.onPause();
	}

	public void reDesignTabViews() {
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			// Each child is cast to MyTabIndicator and emptied; only positions 0 to 2 get a new
			// icon, so any later tab stays empty.
			final MyTabIndicator myIndicator = (MyTabIndicator) tabWidget
					.getChildAt(i);
			myIndicator.removeAllViews();
			switch (i) {
			case 0:
				myIndicator.addView((LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(
						R.drawable.icon_mykid, null));
				break;

			case 1:
				myIndicator.addView((LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(
						R.drawable.icon_events, null));
				break;

			case 2:
				myIndicator
						.addView((LinearLayout) LayoutInflater.from(
								getApplicationContext()).inflate(
								R.drawable.icon_notifications, null));
				break;

			}
		}
	}

	private void setTabs() {
		// Call order sets tab indexes: fee collection is 0 and about is 4, and each tag becomes
		// "tab" plus the label.
		addTab("Feecollection", R.drawable.icon_chairman_fee,
				TabGroupChairFeeActivity.class);
		addTab("Admissions", R.drawable.icon_chairman_admissions,
				TabGroupChairAdmiActivity.class);
		addTab("Enquiries", R.drawable.icon_chairman_enquiries,
				TabGroupChairEnqActivity.class);
		addTab("Attendance", R.drawable.icon_chairman_attendance,
				TabGroupChairAtteActivity.class);
		addTab("About", R.drawable.icon_chairman_about,
				TabGroupChairAboutActivity.class);
	}

	private void addTab(String labelId, int drawableId, Class<?> c) {
		TabHost tabHost = getTabHost();

		// Create an Intent to launch an Activity for the tab (to be reused)
		Intent intent = new Intent(this, c);

		// Initialize a TabSpec for each tab and add it to the TabHost
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);
		// FLAG_ACTIVITY_CLEAR_TOP is added to the content intent, and addFlags returns that same
		// intent.
		tabHost.addTab(tabHost
				.newTabSpec("tab" + labelId)
				.setIndicator(tabIndicator)
				.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
	}

	@Override
	protected void onStart() {

		// Only prints a log line before the normal start.
		System.out.println("starting google analytics");

		super.onStart();

	}

	@Override
	protected void onStop() {

		System.out.println("stopping google analytics");

		super.onStop();

	}

	/**
	 * Back does nothing on the tab host because super is never called.
	 */
	@Override
	public void onBackPressed() {

	}

}
