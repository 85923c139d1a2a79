/*
 * Settings screen shown as a child of a TabGroupActivity, with three actions: open the Newpassword
 * screen, toggle a line showing the app's version code, and log out. Each action is a click
 * listener wired in onCreate. Navigation and the logout dialog go through the parent activity, so
 * the screen must be started inside that tab group. A shared flag records whether the version line
 * is hidden.
 */
package com.zenviren.edify;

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

import com.zenviren.edify.db.DataBaseHelper;

public class ChangePassword extends Activity {
	private TextView logoutTxt;
	DataBaseHelper dbHelper;
	Globals globals;
	ImageView backarrow;
	TextView header_tv;
	TextView changePasswordTxt, appversionTxt, presentVersion;
	/**
	 * True while presentVersion is hidden; the version toggle flips it and the change-password
	 * action sets it back to true.
	 */
	boolean flag = true;

	/**
	 * Overridden with an empty body, so the back key has no effect on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extrachangepassword);
		globals = (Globals) getApplication();
		// The helper is looked up by the user id held in the application-wide Globals, and the
		// same id is passed again on logout.
		dbHelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());
		header_tv = (TextView) findViewById(R.id.header_tv);
		changePasswordTxt = (TextView) findViewById(R.id.changePasswordTxt);
		appversionTxt=(TextView) findViewById(R.id.appversionTxt);
		presentVersion = (TextView) findViewById(R.id.presentVersion);
		logoutTxt = (TextView) findViewById(R.id.logoutTxt);
		header_tv.setText("Settings");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setVisibility(View.GONE);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getParent() must be a TabGroupActivity, or this cast throws.
				TabGroupActivity back = (TabGroupActivity) ChangePassword.this
						.getParent();
				back.backPressed();
			}
		});

		changePasswordTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ChangePassword.this.getParent(),
						Newpassword.class);
				((TabGroupActivity) ChangePassword.this.getParent())
						.startChildActivity("feeStructure", i);
				presentVersion.setVisibility(View.GONE);
				flag = true;
			}
		});
		
		
     	appversionTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the display of the current version code
				if(flag){
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					String version = pInfo.versionName;
					int verCode = pInfo.versionCode;
					presentVersion.setVisibility(View.VISIBLE);
					// The integer versionCode is shown, not versionName; the HTML colours the
					// label and the number separately.
					String text = "<font color=#cc0029>Current Version:</font> <font color=#ffffff>"+verCode+"</font>";
					presentVersion.setText(Html.fromHtml(text));
					
					// Set last, so if anything above throws, the flag stays true and the next tap
					// tries again.
					flag=false;
				} catch (Exception e) {
				}	
				}else{
					flag=true;
					presentVersion.setVisibility(View.GONE);
				}
			}
		});
     	
		logoutTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Built with the parent activity as context, matching how the rest of the screen
				// goes through the tab host.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ChangePassword.this.getParent());
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.Alert_msg);
				builder.setCancelable(true);
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// Logout runs in this order: database logout for the current user,
								// then every default shared preference is wiped, then the user id
								// and type in Globals are blanked, and finally the main activity
								// is started.
								dbHelper.logout(globals.getUserId_2());

								SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(ChangePassword.this);
								SharedPreferences.Editor e = prefs.edit();
								e.clear();
								e.commit();
								System.out
										.println("shared preferences after logout"
												+ prefs);

								globals.setUserId("");
								globals.setUserType("");

								Intent i = new Intent(
										ChangePassword.this,
										MyschoolMainActivity.class);
								startActivity(i);

							}
						});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert11 = builder.create();
				alert11.show();
			}
		});

	}

}
