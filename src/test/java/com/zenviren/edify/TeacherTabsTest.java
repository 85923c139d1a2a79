package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.newhomeworks.NewMessages;
import com.zenviren.edify.newhomeworks.NewStaffMessages;
import com.zenviren.edify.teacher.TeaNotificationDetails;
import com.zenviren.edify.teacher.TeacherStaffNotificationDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The teacher's Notifications, Events, Staff events and Settings tabs (T17-T28, A8-A10). */
@RunWith(RobolectricTestRunner.class)
public class TeacherTabsTest {

	static final String RAVI = "ravi.kumar@school.example", SUNITA = "sunita.rao@school.example";

	/** T17, T18, T20: circulars, a section's class messages, staff notifications (opening one marks it viewed). */
	@Test
	public void readsCircularsClassMessagesAndStaffNotifications() {
		Activity home = App.login(RAVI, "teacher123");
		Activity circulars = App.tap(home, App.tab(home, 2), R.id.tecnotificationgrid_view, 0);
		String shown = rows(circulars, R.id.notificationlist);
		assertTrue(shown, shown.contains("Annual Day") && shown.contains("Holiday") && !shown.contains("Sports kit"));

		Activity grades = App.tap(home, root(home, 2), R.id.tecnotificationgrid_view, 1);
		Activity sections = App.tap(home, grades, R.id.sylbuslist, row(grades, R.id.sylbuslist, "Grade 5"));
		Activity messages = App.tap(home, sections, R.id.sylbuslist, row(sections, R.id.sylbuslist, "A"));
		Activity message = App.tap(home, messages, R.id.notificationlist, 0);
		assertEquals(TeaNotificationDetails.class, message.getClass());
		assertEquals("Please sign the test papers and send them back tomorrow.", text(message, R.id.circularMessage));

		AdapterView<?> tiles = (AdapterView<?>) root(home, 2).findViewById(R.id.tecnotificationgrid_view);
		int unread = Integer.parseInt(texts(tiles.getAdapter().getView(2, null, tiles)).trim());
		Activity staff = App.tap(home, root(home, 2), R.id.tecnotificationgrid_view, 2);
		String words = "Please upload the Unit Test 2 marks by Friday.";
		Activity notice = App.tap(home, staff, R.id.notificationlist, row(staff, R.id.notificationlist, words));
		assertEquals(TeacherStaffNotificationDetails.class, notice.getClass());
		assertEquals(words, text(notice, R.id.circularMessage));
		assertEquals(String.valueOf(unread - 1), DataBaseHelper.getDBHelper(home, "201").getStaffConversationCount("201"));
	}

	/** T19: a message to one student of a section reaches that student's parent after their sync. */
	@Test
	public void classMessageReachesTheParent() {
		Activity home = App.login(RAVI, "teacher123");
		Activity grades = App.tap(home, App.tab(home, 2), R.id.tecnotificationgrid_view, 1);
		Activity form = newEntry(home, grades);
		assertEquals(NewMessages.class, form.getClass());
		form.findViewById(R.id.createNotification).performClick();
		assertEquals("please select class", alert());
		String words = "Bring the signed report card " + System.currentTimeMillis();
		form.findViewById(R.id.classspinner).performClick();
		pick("Grade 7");
		form.findViewById(R.id.sectionspinner).performClick();
		pick("A");
		form.findViewById(R.id.studentSpinner).performClick();
		pick("Aarav");
		App.type(form, R.id.enterDescription, words);
		App.click(home, form, R.id.createNotification);

		Activity parent = logOutAndLogIn(home, "parent.sharma@school.example", "parent123");
		Activity messages = App.tap(parent, App.tab(parent, 3), R.id.notificationgrid_view, 1);
		Activity message = App.tap(parent, messages, R.id.notificationlist, 0);
		assertEquals(words, text(message, R.id.circularMessage1));
	}

	/** T21: a staff message to one teacher reaches her staff notifications after her sync. */
	@Test
	public void staffMessageReachesTheOtherTeacher() {
		Activity home = App.login(RAVI, "teacher123");
		Activity staff = App.tap(home, App.tab(home, 2), R.id.tecnotificationgrid_view, 2);
		Activity form = newEntry(home, staff);
		assertEquals(NewStaffMessages.class, form.getClass());
		String words = "Please cover my class on Friday " + System.currentTimeMillis();
		type(form, R.id.enterDescription, words);
		form.findViewById(R.id.createNotification).performClick();
		assertEquals(" please select staff", alert());
		form.findViewById(R.id.staff_Memeber).performClick();
		pick("Sunita");
		App.click(home, form, R.id.createNotification);

		Activity sunita = logOutAndLogIn(home, SUNITA, "teacher123");
		Activity list = App.tap(sunita, App.tab(sunita, 2), R.id.tecnotificationgrid_view, 2);
		Activity notice = App.tap(sunita, list, R.id.notificationlist, 0);
		assertEquals(words, text(notice, R.id.circularMessage));
	}

	/**
	 * The tab's first screen. Under the host a finishing child is not handed back to its tab group
	 * (finish() is shadowed), so the tests go back to a tab's first screen this way.
	 */
	private static Activity root(Activity home, int tab) {
		ActivityGroup group = (ActivityGroup) App.tab(home, tab).getParent();
		return group.getLocalActivityManager().getActivity(group.getIntent().getStringExtra("root"));
	}

	/** Types into a screen in a tab group; the tab group's window has the focus too, as on a device. */
	private static void type(Activity screen, int fieldId, String text) {
		App.type(screen, fieldId, text);
		Shadows.shadowOf(screen.getParent()).setCurrentFocus(screen.findViewById(fieldId));
	}

	/** Clicks the screen's "New" header, which shows only for a teacher allowed to create new items. */
	private static Activity newEntry(Activity home, Activity screen) {
		assertEquals(View.VISIBLE, screen.findViewById(R.id.createNotification).getVisibility());
		return App.click(home, screen, R.id.createNotification);
	}

	/** Logs out through the teacher's Settings tab and logs in as another user. */
	private static Activity logOutAndLogIn(Activity home, String email, String password) {
		App.tab(home, 5).findViewById(R.id.logoutTxt_teacher).performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		return App.login(email, password);
	}

	private static void button(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		Launcher.idle(Duration.ofMillis(500));
	}

	/** The message of the alert shown last. */
	private static String alert() {
		return String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Taps the row that shows the text in the pop-up list shown last. */
	private static void pick(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		AdapterView<?> list = (AdapterView<?>) dialog.findViewById(R.id.listView1);
		int position = row(list, text);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Launcher.idle(Duration.ofMillis(500));
	}

	private static int row(Activity screen, int listId, String text) {
		return row((AdapterView<?>) screen.findViewById(listId), text);
	}

	private static int row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		throw new AssertionError(text + " not in " + rows(list));
	}

	private static String rows(Activity screen, int listId) {
		return rows((AdapterView<?>) screen.findViewById(listId));
	}

	private static String rows(AdapterView<?> list) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			all.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		return all.toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts a view shows, its children's included. */
	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.append(texts(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}
}
