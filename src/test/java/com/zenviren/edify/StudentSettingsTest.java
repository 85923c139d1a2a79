/*
 * Checks the student Settings screen reached by tile 0 of tab 5: changing the password, showing
 * the app version, and logging out. settings logs in and keeps the home activity in the home field
 * for later taps. The password test reads the current password from the stub server's database and
 * picks the other of two values, so it passes whether or not an earlier run changed it. It then
 * checks the app's alerts, the exact request line and the password the server stores.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** A8-A10 for the student: change password, app version, log out (Settings t0). */
@RunWith(HostRunner.class)
public class StudentSettingsTest {

	/**
	 * Set by settings; App.click taps through it.
	 */
	private Activity home;

	@Test
	public void changePasswordReachesTheServerAndLogsOut() {
		String email = "rao.parent@school.example", old = serverPassword(email);
		// If the server holds parent123 the new password is parent456, otherwise parent123.
		String fresh = old.equals("parent123") ? "parent456" : "parent123";
		Activity settings = settings(email, old);
		assertEquals("Change Password", ((TextView) settings.findViewById(R.id.changePasswordTxt)).getText().toString());
		Activity newPassword = App.click(home, settings, R.id.changePasswordTxt);
		assertEquals("New password Confirm password ", App.hints(newPassword, R.id.passwd1, R.id.passwd2));
		App.type(newPassword, R.id.passwd1, fresh);
		// A confirm value that differs is rejected locally.
		App.type(newPassword, R.id.passwd2, fresh + "x");
		newPassword.findViewById(R.id.newPasswdSubmt).performClick();
		assertEquals("New password and confirm password are mismatch", message());
		App.type(newPassword, R.id.passwd2, fresh);
		newPassword.findViewById(R.id.newPasswdSubmt).performClick();
		Launcher.idle(java.time.Duration.ofMillis(500));
		assertEquals("Password changed successfully", message());
		// The whole request line must match, including status 200.
		assertEquals("https \"POST /masters/changePasswordData HTTP/1.1\" 200 -", Launcher.lastRequest("/masters/changePasswordData"));
		// Confirming the success alert must lead back to the login screen.
		confirm();
		assertEquals(MyschoolMainActivity.class, Launcher.follow(newPassword).getClass());
		assertEquals(fresh, serverPassword(email));
	}

	@Test
	public void appVersionToggles() {
		Activity settings = settings("parent.sharma@school.example", "parent123");
		TextView version = (TextView) settings.findViewById(R.id.presentVersion);
		assertEquals("App Version", ((TextView) settings.findViewById(R.id.appversionTxt)).getText().toString());
		settings.findViewById(R.id.appversionTxt).performClick();
		// The first click shows the version on black; the second hides it.
		assertEquals("Current Version: 1", version.getText().toString());
		assertEquals(Color.BLACK, ((ColorDrawable) version.getBackground()).getColor());
		assertEquals(View.VISIBLE, version.getVisibility());
		settings.findViewById(R.id.appversionTxt).performClick();
		assertEquals(View.GONE, version.getVisibility());
	}

	@Test
	public void logOutDeletesTheDataAndShowsLogin() {
		Activity settings = settings("parent.sharma@school.example", "parent123");
		assertEquals("Logout", ((TextView) settings.findViewById(R.id.logoutTxt)).getText().toString());
		settings.findViewById(R.id.logoutTxt).performClick();
		confirm();
		assertEquals(MyschoolMainActivity.class, Launcher.follow(settings).getClass());
		// Log out must delete the local database named for user 101 and clear the saved login
		// flag.
		assertFalse(settings.getDatabasePath("edifyschool101.db").exists());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("isLoggedIn", false));
	}

	/** Logs in and opens Settings t0 (ChangePassword). */
	private Activity settings(String email, String password) {
		home = App.login(email, password);
		return App.tap(home, App.tab(home, 5), R.id.settingsgrid_view, 0);
	}

	/**
	 * Presses the newest dialog's positive button and lets 100 ms of looper time run.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launcher.idle(java.time.Duration.ofMillis(100));
	}

	private static String message() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String serverPassword(String email) {
		// Relative path, read-only; the first row's password is answered, and an unknown email has
		// no row to read.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("stubs/server/run/server.db", null, SQLiteDatabase.OPEN_READONLY);
		try {
			android.database.Cursor row = db.rawQuery("SELECT password FROM logins WHERE email = ?", new String[] { email });
			row.moveToFirst();
			return row.getString(0);
		} finally {
			db.close();
		}
	}
}
