/*
 * Checks the app's login screen. A correct parent login opens StudentTabActivity and fills a
 * per-user SQLite database from the first sync. A wrong password, or empty fields, keeps
 * MyschoolMainActivity open and shows a toast or an alert. App.login runs the whole flow, and
 * Launcher provides the server's request log and runs queued work.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A2: the server checks the email and password; the role's home opens after the first sync. */
@RunWith(HostRunner.class)
public class LoginTest {

	@Test
	public void parentLogsInToStudentTabsWithTheSchoolSynced() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		assertEquals(StudentTabActivity.class, home.getClass());
		// Launcher.lastRequest returns the log line for the path; validation must have gone out as
		// a POST answered with 200.
		assertEquals("https \"POST /Masters/userValidation HTTP/1.1\" 200 -", Launcher.lastRequest("/Masters/userValidation"));
		Context app = RuntimeEnvironment.getApplication();
		// The file is opened read-only from the app's database directory, where the sync wrote it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("edifyschool101.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor date = db.rawQuery("select sync_date from sync_date", null);
				Cursor student = db.rawQuery("select first_name from student_personal_details where student_id ="
						+ " (select id from students where user_id = 101)", null)) {
			date.moveToFirst();
			// The stored sync date must differ from the literal checked here, so the sync has to
			// have written a new one.
			assertNotEquals("2000-01-01 00:00:00", date.getString(0));
			student.moveToFirst();
			// The student's first name must have been copied from the server into the local
			// tables.
			assertEquals("Aarav", student.getString(0));
		}
	}

	@Test
	public void wrongPasswordIsRefusedOnTheLoginScreen() {
		Activity shown = App.login("parent.sharma@school.example", "wrong");
		assertEquals(MyschoolMainActivity.class, shown.getClass());
		// A wrong password is refused with a toast, and the login screen stays.
		assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginPressedUntouchedAsksForBoth() {
		Activity login = Launcher.launch();
		// The submit button is clicked with both fields left empty, and idling lets the alert
		// appear.
		login.findViewById(R.id.subbtn).performClick();
		Launcher.idle(Duration.ofMillis(100));
		assertEquals("Please Enter UserName and Password", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void emptyPasswordIsAskedFor() {
		Activity shown = App.login("parent.sharma@school.example", "");
		assertEquals(MyschoolMainActivity.class, shown.getClass());
		// The alert is captured before idling, and its message is read afterwards.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		Launcher.idle(Duration.ofMillis(100));
		assertEquals("Please Enter Password",
				((TextView) alert.findViewById(android.R.id.message)).getText().toString());
	}
}
