/*
 * Drives the app in the test host through a parent's login and checks that a login with siblings
 * lists them and comes back to that list, that a login holding several children switches profiles
 * and fees, and that forgot password shows the server's answer in an alert. Each test starts from
 * a login or a launch and steps from screen to screen with the App and Launcher helpers. What a
 * screen shows is read through rows and text, which join every TextView of each row into one
 * string, each text followed by a space.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** A4-A6: accounts with siblings, a login holding several children, forgot password. */
@RunWith(HostRunner.class)
public class ParentAccountTest {

	@Test
	public void siblingsAreListedAtLoginAndResume() throws Exception {
		// This account has siblings, so login answers the sibling list rather than a home tab;
		// each row's text ends with a space, as rows builds it.
		Activity list = App.login("patel.parent@school.example", "parent123");
		assertEquals("Diya Patel Kabir Patel ", rows(list, R.id.sibilinglist1));
		// The recorded request line begins with the scheme and the quoted method and path, so this
		// proves the sibling data was fetched by POST with a user_id query.
		assertTrue(Launcher.lastRequest("/Masters/getSiblingData").startsWith("https \"POST /Masters/getSiblingData?user_id="));
		// Row 1 is the second sibling; the activity that the tap starts is followed to reach that
		// child's home.
		App.tap(list, list, R.id.sibilinglist1, 1);
		Activity home = Launcher.follow(list);
		// Tab 1, grid tile 0 opens the profile, whose studentName shows which sibling was chosen.
		Activity kid = App.tab(home, 1);
		assertTrue(text(App.tap(home, kid, R.id.grid_view, 0).findViewById(R.id.studentName)).contains("Kabir"));
		kid.findViewById(R.id.backarrow).performClick();
		assertEquals(SibilingList.class, Launcher.follow(kid).getClass());
		// A fresh launch must also resume at the sibling list, not at the chosen child's home.
		assertEquals(SibilingList.class, Launcher.launch().getClass());
		// performDestroy is not public, so it is called by reflection to run the list's destroy
		// path.
		Method destroy = Activity.class.getDeclaredMethod("performDestroy");
		destroy.setAccessible(true);
		destroy.invoke(list);
		// After the list is destroyed, no receiver for the DISPLAY_MESSAGE action may be an inner
		// class of SibilingList.
		for (BroadcastReceiver receiver : Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.zenviren.edify.DISPLAY_MESSAGE")))
			assertNotEquals(SibilingList.class, receiver.getClass().getEnclosingClass());
	}

	@Test
	public void severalChildrenSwitchWithTheirFees() {
		// This account holds several children without a sibling list, so login goes straight to
		// the student tabs.
		Activity home = App.login("iyer.parent@school.example", "parent123");
		assertEquals(StudentTabActivity.class, home.getClass());
		Activity kid = App.tab(home, 1);
		// iv_home leads to the profile list, whose rows show each child's name and birth date.
		kid.findViewById(R.id.iv_home).performClick();
		Activity profiles = Launcher.follow(kid);
		assertEquals("Meera 2014-11-11 Rohan 2012-02-28 ", rows(profiles, R.id.stuprofilelist));
		// Picking row 1 switches the home to the second child; its profile tile must then show
		// that child.
		App.tap(profiles, profiles, R.id.stuprofilelist, 1);
		home = Launcher.follow(profiles);
		kid = App.tab(home, 1);
		Activity profile = App.tap(home, kid, R.id.grid_view, 0);
		assertTrue(text(profile.findViewById(R.id.studentName)).contains("Rohan"));
		App.click(home, profile, R.id.backarrow);
		Activity fees = App.tap(home, kid, R.id.grid_view, 2);
		assertEquals("Term 1 Term 2 Term 3 ", rows(fees, R.id.feeList));
		// Only the presence of both unpaid terms with their amounts is checked, not their order;
		// the first argument prints the whole text on failure.
		String pending = rows(fees, R.id.pendingfeeList);
		assertTrue(pending, pending.contains("Term 2 2000 ") && pending.contains("Term 3 2000 "));
	}

	@Test
	public void forgotPasswordShowsTheServersAnswer() {
		Activity login = Launcher.launch();
		login.findViewById(R.id.forgotpassword).performClick();
		Activity forgot = Launcher.follow(login);
		// An empty email is stopped by a local alert.
		forgot.findViewById(R.id.forgotSubmit).performClick();
		assertEquals("Please Enter Email", message());
		App.type(forgot, R.id.forgotEmail, "iyer.parent@school.example");
		forgot.findViewById(R.id.forgotSubmit).performClick();
		// Half a second of looper time lets the server's reply arrive before the newest alert is
		// read.
		Launcher.idle(java.time.Duration.ofMillis(500));
		assertEquals("The password has been sent to iyer.parent@school.example", message());
	}

	private static String message() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Every row is built fresh by the adapter with no recycled view, so rows off the screen count
	 * too.
	 */
	private static String rows(Activity screen, int listId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		String all = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			all += text(list.getAdapter().getView(i, null, list));
		return all;
	}

	/**
	 * Depth first: a TextView gives its text plus a space, a ViewGroup gives its children's texts
	 * in order, any other view gives an empty string; a row with a name and a date gives "Meera
	 * 2014-11-11 ".
	 */
	private static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String all = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			all += text(((ViewGroup) view).getChildAt(i));
		return all;
	}

	/** A child of a login with siblings started offline: Ok on the network alert closes the splash screen. */
	@Test
	public void siblingsStartOfflineLetsOkCloseTheSplash() {
		// The sibling is chosen while online, so the saved login belongs to a child of a sibling
		// account.
		Activity list = App.login("patel.parent@school.example", "parent123");
		App.tap(list, list, R.id.sibilinglist1, 1);
		Launcher.follow(list);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the next launch see no connection.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity splash = Launcher.launch();
		assertEquals(SplashScreen.class, splash.getClass());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network error", Shadows.shadowOf(alert).getTitle().toString());
		// After the positive button and 100 ms of looper time, the splash activity must be
		// finishing.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launcher.idle(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
	}
}
