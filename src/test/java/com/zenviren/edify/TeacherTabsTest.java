package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.newhomeworks.NewMessages;
import com.zenviren.edify.newhomeworks.NewStaffMessages;
import com.zenviren.edify.teacher.StaffsNewEventsActivity;
import com.zenviren.edify.teacher.TeaNotificationDetails;
import com.zenviren.edify.teacher.TeacherNewEventsActivity;
import com.zenviren.edify.teacher.TeacherStaffNotificationDetails;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;

/** The teacher's Notifications, Events, Staff events and Settings tabs (T17-T28, A8-A10). */
@RunWith(HostRunner.class)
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
		assertEquals("Class Section Student ", App.hints(form, R.id.classspinner, R.id.sectionspinner, R.id.studentSpinner));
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
		assertEquals("https \"POST /masters/sendStudentMessage HTTP/1.1\" 200 -", Launcher.lastRequest("/masters/sendStudentMessage"));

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
		assertEquals("Staff member ", App.hints(form, R.id.staff_Memeber));
		String words = "Please cover my class on Friday " + System.currentTimeMillis();
		type(form, R.id.enterDescription, words);
		form.findViewById(R.id.createNotification).performClick();
		assertEquals(" please select staff", alert());
		form.findViewById(R.id.staff_Memeber).performClick();
		pick("Sunita");
		App.click(home, form, R.id.createNotification);
		assertEquals("https \"POST /masters/sendStaffMessage HTTP/1.1\" 200 -", Launcher.lastRequest("/masters/sendStaffMessage"));

		Activity sunita = logOutAndLogIn(home, SUNITA, "teacher123");
		Activity list = App.tap(sunita, App.tab(sunita, 2), R.id.tecnotificationgrid_view, 2);
		Activity notice = App.tap(sunita, list, R.id.notificationlist, 0);
		assertEquals(words, text(notice, R.id.circularMessage));
	}

	/** T19, T21, T27, T28: a teacher whose IS_TEACHER_MOBILE_UPDATES is "no" sees none of the "New" entries. */
	@Test
	public void newEntriesHiddenFromATeacherWhoMayNotCreate() {
		Activity home = App.login(SUNITA, "teacher123");
		Activity[] screens = { App.tap(home, App.tab(home, 2), R.id.tecnotificationgrid_view, 1),
				App.tap(home, root(home, 2), R.id.tecnotificationgrid_view, 2), App.tab(home, 3), App.tab(home, 4) };
		for (Activity screen : screens)
			assertEquals(screen.getClass().getName(), View.GONE, screen.findViewById(R.id.createNotification).getVisibility());
	}

	/** T23: a section's opinion poll opens a pie of its answers, counted as the server counted them. */
	@Test
	public void pollResultsPie() {
		Activity home = App.login(SUNITA, "teacher123");
		Activity grades = App.tap(home, App.tab(home, 3), R.id.teceventgrid_view, 0);
		Activity sections = App.tap(home, grades, R.id.sylbuslist, row(grades, R.id.sylbuslist, "Grade 7"));
		Activity polls = App.tap(home, sections, R.id.sylbuslist, row(sections, R.id.sylbuslist, "A"));
		Activity pie = App.tap(home, polls, R.id.eventlist, row(polls, R.id.eventlist, "Museum trip"));
		assertTrue(((ViewGroup) pie.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);
		CategorySeries slices = ReflectionHelpers.getField(pie, "mSeries");
		String[] names = { "Accept", "Deny", "Can't Say" };
		for (int choice = 1; choice <= 3; choice++) {
			String count = server("SELECT COUNT(*) FROM poll_events WHERE event_id = 3 AND poll_choice_type_id = ?", "" + choice);
			assertEquals(names[choice - 1] + " " + Double.parseDouble(count), slices.getCategory(choice - 1));
		}
	}

	/** T24, T25, T26: an album's photos, a staff meeting, the approved news and field trips. */
	@Test
	public void albumsStaffMeetingsAndNews() {
		Activity home = App.login(RAVI, "teacher123");
		Activity albums = App.tap(home, App.tab(home, 3), R.id.teceventgrid_view, 1);
		Activity photos = App.tap(home, albums, R.id.eventlist, row(albums, R.id.eventlist, "Annual Day"));
		assertEquals(MainActivity.class, photos.getClass());
		assertEquals(server("SELECT COUNT(*) FROM galleries WHERE gallery_group_id = 1 AND file_type = 'IMAGE'"),
				"" + ((AdapterView<?>) photos.findViewById(R.id.grid_view)).getAdapter().getCount());

		Activity meetings = App.tap(home, root(home, 3), R.id.teceventgrid_view, 2);
		Activity meeting = App.tap(home, meetings, R.id.eventlist, row(meetings, R.id.eventlist, "Staff meeting"));
		assertEquals("Monthly staff meeting.", text(meeting, R.id.eventDescription));

		Activity news = App.tap(home, root(home, 3), R.id.teceventgrid_view, 3);
		String shown = rows(news, R.id.eventlist);
		assertFalse(shown, shown.contains("Zoo visit"));
		Activity trip = App.tap(home, news, R.id.eventlist, row(news, R.id.eventlist, "Science museum visit"));
		assertEquals("A day trip to the science museum. Buses leave at 8 am.", text(trip, R.id.eventDescription));
	}

	/** T27: a class event waits for approval, then reaches the section's parents after their sync. */
	@Test
	public void classEventReachesParentsOnceApproved() throws Exception {
		Activity home = App.login(RAVI, "teacher123");
		View header = App.tab(home, 3).findViewById(R.id.createNotification);
		assertEquals(View.VISIBLE, header.getVisibility());
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Launcher.idle(Duration.ofMillis(500));
		Activity form = App.top(home);
		assertEquals(TeacherNewEventsActivity.class, form.getClass());
		assertEquals("Event type Class Section Venue Event name ", App.hints(form, R.id.eventspinner, R.id.classspinner,
				R.id.sectionspinner, R.id.selectvenue, R.id.eventname));
		form.findViewById(R.id.createNotification).performClick();
		assertEquals("Please select event type", alert());
		form.findViewById(R.id.eventspinner).performClick();
		pick("News & Events");
		form.findViewById(R.id.classspinner).performClick();
		pick("Grade 7");
		form.findViewById(R.id.sectionspinner).performClick();
		pick("A");
		form.findViewById(R.id.startdate).performClick();
		date(LocalDate.now().plusDays(2));
		form.findViewById(R.id.enddate).performClick();
		date(LocalDate.now().plusDays(3));
		String name = "Book fair " + System.currentTimeMillis();
		type(form, R.id.selectvenue, "Library");
		type(form, R.id.eventname, name);
		type(form, R.id.teacher_new_event_desc, "Two days of books for every reader.");
		App.click(home, form, R.id.createNotification);

		String id = server("SELECT id FROM events WHERE event_name = ? AND status_type_id = 1 AND receiver = 'Ravi Kumar - Grade 7 - A'", name);
		// the location head's approval (approveEvent), as LocEventDetails sends it
		new URL("http://school.example/Masters/approveEvent?event_id=" + id).openStream().close();
		Activity parent = logOutAndLogIn(home, "parent.sharma@school.example", "parent123");
		Activity news = App.tap(parent, App.tab(parent, 4), R.id.eventgrid_view, 2);
		assertTrue(rows(news, R.id.eventlist).contains(name));
	}

	/**
	 * T28: the staff events grid opens each type; a staff meeting at a time the other teacher is
	 * busy is refused, at a free time it is sent and reaches her after her sync.
	 */
	@Test
	public void staffMeetingWithClashCheckReachesTheOtherTeacher() {
		Activity home = App.login(RAVI, "teacher123");
		String[] shown = { "Teachers day", "Workshop", "Staff meeting", "Founders day" };
		for (int cell = 0; cell < 4; cell++)
			assertTrue(rows(App.tap(home, root(home, 4), R.id.teceventgrid_view, cell), R.id.eventlist).contains(shown[cell]));
		Activity form = newEntry(home, root(home, 4));
		assertEquals(StaffsNewEventsActivity.class, form.getClass());
		form.findViewById(R.id.eventspinner).performClick();
		pick("Meeting");
		form.findViewById(R.id.classspinner).performClick();
		pick("Sunita");
		form.findViewById(R.id.startdate).performClick();
		date(LocalDate.now().plusDays(11));
		form.findViewById(R.id.timespinner).performClick();
		time(15, 30);
		assertTrue(alert(), alert().endsWith("time between 15:00:00 to 16:00:00"));
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", text(form, R.id.timespinner));
		// a day of its own for each run, so a meeting left by an earlier run is no clash
		form.findViewById(R.id.startdate).performClick();
		date(LocalDate.now().plusDays(40 + System.currentTimeMillis() / 60000 % 2000));
		form.findViewById(R.id.timespinner).performClick();
		time(15, 30);
		form.findViewById(R.id.endtimespinner).performClick();
		time(16, 30);
		String name = "Planning " + System.currentTimeMillis();
		type(form, R.id.selectvenue, "Staff room");
		type(form, R.id.eventname, name);
		type(form, R.id.teacher_new_event_desc, "Next term's timetable.");
		App.click(home, form, R.id.createNotification);

		Activity sunita = logOutAndLogIn(home, SUNITA, "teacher123");
		assertTrue(rows(App.tap(sunita, App.tab(sunita, 4), R.id.teceventgrid_view, 2), R.id.eventlist).contains(name));
	}

	/** T21: the back arrow leaves the staff message form before anything is typed. */
	@Test
	public void staffMessageFormLeftBeforeTyping() {
		Activity home = App.login(RAVI, "teacher123");
		Activity staff = App.tap(home, App.tab(home, 2), R.id.tecnotificationgrid_view, 2);
		Activity form = newEntry(home, staff);
		assertEquals(NewStaffMessages.class, form.getClass());
		form.findViewById(R.id.backarrow).performClick();
		Launcher.idle(Duration.ofMillis(500));
		assertTrue(form.isFinishing());
	}

	/** A8 (teacher): the server checks and takes the new password, and the teacher is logged out. */
	@Test
	public void changePasswordReachesTheServerAndLogsOut() throws Exception {
		Activity home = App.login(SUNITA, "teacher123");
		Activity form = App.click(home, App.tab(home, 5), R.id.changePasswordTxt_tech);
		type(form, R.id.passwd1, "teacher456");
		type(form, R.id.passwd2, "teacher465");
		form.findViewById(R.id.newPasswdSubmt).performClick();
		assertEquals("New password and confirm password are mismatch", alert());
		type(form, R.id.passwd2, "teacher456");
		try {
			App.click(home, form, R.id.newPasswdSubmt);
			assertEquals("Password changed successfully", alert());
			button(DialogInterface.BUTTON_POSITIVE);
			assertEquals(MyschoolMainActivity.class, Launcher.follow(form).getClass());
			assertEquals("teacher456", server("SELECT password FROM logins WHERE email = ?", SUNITA));
		} finally {
			new URL("http://school.example/Masters/changePasswordData?user_id=202&current_password=teacher456&new_password=teacher123")
					.openStream().close();
		}
	}

	/** A9, A10 (teacher): the version line toggles; logging out deletes the teacher's data and shows the login screen. */
	@Test
	public void appVersionTogglesAndLogOutShowsLogin() {
		Activity home = App.login(RAVI, "teacher123");
		Activity settings = App.tab(home, 5);
		View version = settings.findViewById(R.id.presentVersion_tech);
		assertEquals("Change Password App Version Logout", text(settings, R.id.changePasswordTxt_tech) + " "
				+ text(settings, R.id.appversionTxt_tech) + " " + text(settings, R.id.logoutTxt_teacher));
		// the line starts shown and empty: the first tap hides it, the next shows the version
		settings.findViewById(R.id.appversionTxt_tech).performClick();
		settings.findViewById(R.id.appversionTxt_tech).performClick();
		assertEquals("Current Version: 1", text(settings, R.id.presentVersion_tech));
		assertEquals(Color.BLACK, ((ColorDrawable) version.getBackground()).getColor());
		assertEquals(View.VISIBLE, version.getVisibility());
		settings.findViewById(R.id.appversionTxt_tech).performClick();
		assertEquals(View.GONE, version.getVisibility());

		settings.findViewById(R.id.logoutTxt_teacher).performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MyschoolMainActivity.class, Launcher.follow(settings).getClass());
		assertFalse(settings.getDatabasePath("edifyschool201.db").exists());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("isLoggedIn", false));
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

	/** Sets the date picker shown last to the date and presses its OK. */
	private static void date(LocalDate date) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		button(DialogInterface.BUTTON_POSITIVE);
	}

	/** Sets the time picker shown last to the time and presses its OK. */
	private static void time(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		button(DialogInterface.BUTTON_POSITIVE);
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

	/** One value the server's own database holds. */
	private static String server(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase("stubs/server/run/server.db", null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery(sql, args)) {
			cursor.moveToFirst();
			return cursor.getString(0);
		} finally {
			db.close();
		}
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
