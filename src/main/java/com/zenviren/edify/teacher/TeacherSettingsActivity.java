/*
 * Teacher settings screen hosted in a TabGroupActivity. It opens the change-password screen,
 * toggles a line with the installed version code, and logs out after confirmation. The flag field
 * is shared by the password and version handlers and decides whether the next version tap shows or
 * hides that line.
 */
package com.zenviren.edify.teacher;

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

public class TeacherSettingsActivity extends Activity {

	private TextView header_tv, changePasswordTxt, appversionTxt, presentVersion, logoutTxt;

	private Globals globals;
	private DataBaseHelper dbHelper;
	private ImageView backarrow;

	/**
	 * True means the next version tap shows the line, false that it hides it. It starts false: tap
	 * one hides and sets true, tap two shows the code and sets false.
	 */
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_settings);

		globals = (Globals) getApplication();
		dbHelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);

		changePasswordTxt = (TextView) findViewById(R.id.changePasswordTxt_tech);
		appversionTxt = (TextView) findViewById(R.id.appversionTxt_tech);
		presentVersion = (TextView) findViewById(R.id.presentVersion_tech);
		logoutTxt = (TextView) findViewById(R.id.logoutTxt_teacher);

		header_tv.setText("Settings");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setVisibility(View.GONE);

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) TeacherSettingsActivity.this.getParent();
				back.backPressed();

			}
		});

		changePasswordTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pushed as a tab-group child; hiding the version line and setting flag makes a
				// later version tap show it again.
				Intent newPassword = new Intent(TeacherSettingsActivity.this.getParent(), Newpassword.class);
				((TabGroupActivity) TeacherSettingsActivity.this.getParent()).startChildActivity("feeStructure", newPassword);
				presentVersion.setVisibility(View.GONE);
				flag = true;

			}
		});

		appversionTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag) {
					// Any failure reading this app's own package info leaves both the line and
					// flag unchanged.
					try {
						PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						String version = pInfo.versionName;
						int verCode = pInfo.versionCode;
						presentVersion.setVisibility(View.VISIBLE);
						// Shows versionCode, the integer build number, not versionName; a code of
						// 12 renders as the red label followed by 12 in white.
						String txtVersion = "<font color=#cc0029>Current Version:</font> <font color=#ffffff>" + verCode + "</font>";
						presentVersion.setText(Html.fromHtml(txtVersion));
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
			public void onClick(View arg0) {

				TeacherSettingsActivity.this.alertDailog();
			}
		});
	}

	@Override
	public void onBackPressed() {
	}

	public void alertDailog() {
		// The hosting parent activity is the dialog context, since this screen lives inside a
		// TabGroupActivity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.Alert_msg);
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// Logout runs in this order: database logout, then every default shared preference
				// is cleared, then the user id and type in Globals are blanked, then the main
				// activity starts. This screen itself is not finished.
				dbHelper.logout(globals.getUserId_2());

				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TeacherSettingsActivity.this);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.commit();
				System.out.println("shared preferences after logout" + sharedPreferences);

				globals.setUserId("");
				globals.setUserType("");

				Intent i = new Intent(TeacherSettingsActivity.this, MyschoolMainActivity.class);
				startActivity(i);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dialog.cancel();
			}
		});

		AlertDialog alert11 = builder.create();
		alert11.show();
	}
}
