/*
 * Guest home screen: a grid of seven picture tiles, each opening a school-information screen, the
 * web enquiry form or a feedback form. The tile order in the bitmap array and the case numbers in
 * the click switch are tied by position, so both must change together. Each time the activity
 * resumes with a network connection, it shows a blocking progress dialog and starts a
 * GuestLocalDBUpdater that syncs the guest's local data from the server, using the database helper
 * opened in onCreate.
 */
package com.zenviren.edify.guest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.AboutImageAdapter;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.GuestLocalDBUpdater;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.util.List;

public class GuestAboutActivity extends BaseActivity {

	NewsLetterAdapter adapter;
	ListView portionList;
	List<SchoolProfilDetails> rowItems;
	GridView grid;
	String newletterlink;
	String resultlink;
	ProgressDialog mProgressDialog = null;
	TextView header_tv;
	Globals globals;
	/**
	 * Base URL for school files, handed to the local DB updater in onResume.
	 */
	String filesurl = "http://school.example/app/webroot/myschool_files/";
	DataBaseHelper dbhelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_about);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Guest");
		globals = (Globals) getApplication();
		// The helper is opened for the current guest id; onResume passes it to the updater, and
		// Android always runs onCreate before the first onResume, so it is set by then.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getGuestid());
		

		GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
		

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp.setMargins(0, 0, 0, 0);
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.header_layout);
		
		// Index i of this array is tile i; the switch below maps 0 school profile, 1 newsletters,
		// 2 achievements, 3 directors' desk, 4 feedback, 5 enquiry form and 6 academic directors.
		Bitmap[] mThumbIds = {
				globals.getImage("studentGridImages/tab5/schoolprofile.png"),
				globals.getImage("studentGridImages/tab5/newslettersnew.png"),
				globals.getImage("studentGridImages/tab5/achievementsnew.png"),
				globals.getImage("studentGridImages/tab5/directorsdesk.png"),
				globals.getImage("studentGridImages/tab5/feedback.png"),
				globals.getImage("studentGridImages/tab5/enquiry_form.png"),
				globals.getImage("studentGridImages/tab5/academicdirectors.png") };
		gridView.setAdapter(new AboutImageAdapter(this, mThumbIds));

		/**
		 * On Click event for Single Gridview Item
		 * */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Every case except 5 starts a screen with the tile position as the "id" extra and
				// a left-slide animation; positions outside 0-6 do nothing.
				switch (position) {
				case 0:
					Intent previewMessage = new Intent(
							GuestAboutActivity.this,
							GuestSchoolProfile.class);
					previewMessage.putExtra("id", position);
					startActivity(previewMessage);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				case 1:
					Intent previewMessage1 = new Intent(
							GuestAboutActivity.this,
							GuestNewsLetters.class);
					previewMessage1.putExtra("id", position);
					startActivity(previewMessage1);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				case 2:
					Intent previewMessage2 = new Intent(
							GuestAboutActivity.this,
							GuestAchievements.class);
					previewMessage2.putExtra("id", position);
					startActivity(previewMessage2);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				case 3:
					Intent previewMessage3 = new Intent(
							GuestAboutActivity.this,
							GuestDirectorDesks.class);
					previewMessage3.putExtra("id", position);
					startActivity(previewMessage3);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				case 4:
					
					Intent previewMessage4 = new Intent(
							GuestAboutActivity.this, GuestFeedback.class);
					previewMessage4.putExtra("id", position);
					startActivity(previewMessage4);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
					
				case 5:
					// The enquiry form address is read from default shared preferences under
					// "enquiry_form_url", with "" as the default.
					SharedPreferences preferences = PreferenceManager
							.getDefaultSharedPreferences(GuestAboutActivity.this);
					ConnectivityManager conMgr1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// The network must be present, available and connected; otherwise an alert is
					// shown instead of opening the URL.
					if (conMgr1.getActiveNetworkInfo() != null
							&& conMgr1.getActiveNetworkInfo().isAvailable()
							&& conMgr1.getActiveNetworkInfo().isConnected()) {
						try {
							// Opens the address in whichever app handles ACTION_VIEW; when no app
							// can, the ActivityNotFoundException becomes a toast.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(preferences.getString(
											"enquiry_form_url", ""))));
						} catch (ActivityNotFoundException anf) {
							Toast toast = Toast.makeText(
									GuestAboutActivity.this,
									"Cannot open the URL",
									Toast.LENGTH_LONG);
							toast.show();
						}
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								GuestAboutActivity.this);

						alert.setTitle("Network Error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

						// The Ok button only closes the dialog.
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

									}
								});

						alert.show();
					}

					break;

				case 6:
					Intent previewMessage12 = new Intent(
							GuestAboutActivity.this,
							GuestAcademicDirectors.class);
					previewMessage12.putExtra("id", position);
					startActivity(previewMessage12);
					GuestAboutActivity.this.overridePendingTransition(
							R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * Left empty, so the system back button does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		// onResume runs after onCreate and again each time the user returns from a tile's screen,
		// so the sync repeats on every return while online; when offline, no sync is tried.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			mProgressDialog = new ProgressDialog(GuestAboutActivity.this);
			// Not cancelable, so the user cannot dismiss it; the dialog is handed to the updater
			// below.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("Data downloading ...do not close the app");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
			GuestLocalDBUpdater localDbUpdater = new GuestLocalDBUpdater(globals.getGuestid(),
					filesurl, GuestAboutActivity.this, globals, mProgressDialog);
			// The helper from onCreate is attached first, then the sync date is set, and only then
			// does the service call start.
			localDbUpdater.setDBHelper(dbhelper);
			localDbUpdater.setSyncDate();
			localDbUpdater.callService();
		}
		super.onResume();
	}

}
