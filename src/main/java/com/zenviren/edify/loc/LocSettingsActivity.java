/*
 * Settings screen hosted inside a TabGroupActivity, offering a password change, a toggle that
 * shows the installed version code, and logout. The flag field records whether the next tap on the
 * version entry shows the version (true) or hides it (false). Logout goes through a confirmation
 * dialog that clears the stored login data and returns to the main activity.
 */
package com.zenviren.edify.loc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.Globals;
import com.zenviren.edify.MyschoolMainActivity;
import com.zenviren.edify.Newpassword;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

public class LocSettingsActivity extends Activity {
	private DataBaseHelper dbHelper;
	/**
	 * Starts false, so the first tap on the version entry only hides the version line and sets
	 * this; the second tap shows it.
	 */
	private boolean flag;
	private ImageView backarrow;
	private TextView presentVersion;
	private TextView header_tv;
	private TextView changePasswordTxt, appversionTxt, logoutTxt;
	private Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loc_settings);

		globals = ((Globals) getApplication());
		dbHelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);
		changePasswordTxt = (TextView) findViewById(R.id.changePasswordTxt_loc);
		appversionTxt = (TextView) findViewById(R.id.appversionTxt_loc);
		presentVersion = (TextView) findViewById(R.id.presentVersion_loc);
		logoutTxt = (TextView) findViewById(R.id.logoutTxt_loc);
		header_tv.setText("Settings");
		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		changePasswordTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Started as a child of the tab group under the tag "feeStructure".
				Intent newPassword = new Intent(getParent(), Newpassword.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"feeStructure", newPassword);

				// Hides the version line and arms the flag so the next version tap shows it again.
				presentVersion.setVisibility(View.GONE);
				flag = true;
			}
		});

		appversionTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (flag) {
					try {
						// Getting application version info
						PackageInfo pInfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
						String versionName = pInfo.versionName;
						int versionCode = pInfo.versionCode;

						presentVersion.setVisibility(View.VISIBLE);
						// Shows the integer versionCode inside font markup that Html.fromHtml
						// renders as a red label and a white value.
						String text = "<font color=#cc0029>Current Version:</font> <font color=#ffffff>"
								+ versionCode + "</font>";

						presentVersion.setText(Html.fromHtml(text));
						// Clearing the flag makes the next tap take the hide branch.
						flag = false;

					} catch (Exception e) {
					}

				} else {
					flag = true;
					presentVersion.setVisibility(View.GONE);
				}

			}
		});

		logoutTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDailog();
			}
		});

	}

	@Override
	public void onBackPressed() {

	}

	public void alertDailog() {
		// The dialog is built on the hosting parent activity rather than on this embedded one.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.Alert_msg);
		builder.setCancelable(true);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Logs the user out in the database first, then wipes every default shared
						// preference, blanks the user id and type in Globals, and opens the main
						// activity.
						dbHelper.logout(globals.getUserId_2());
						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(LocSettingsActivity.this);
						SharedPreferences.Editor editor = settings.edit();
						editor.clear();
						editor.commit();
						System.out
								.println("shared preferences after logout"
										+ settings);
						globals.setUserId("");
						globals.setUserType("");
						Intent i = new Intent(LocSettingsActivity.this,
								MyschoolMainActivity.class);
						startActivity(i);
					}

				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancelling only closes the dialog; no login data changes.
						dialog.cancel();
					}
				});
		AlertDialog alert11 = builder.create();
		alert11.show();
	}

}
