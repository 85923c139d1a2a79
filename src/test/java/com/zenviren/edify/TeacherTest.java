/*
 * Walks the teacher's My Class and Diary tabs and checks what they show, mostly against the
 * server's database, which it reads through the sqlite3 command-line tool. Each test logs the
 * teacher in through teacher(), opens screens with App.tab and App.tap, and returns with back(),
 * which presses the top screen's back arrow. For posts, a test logs the teacher out and the parent
 * in through parentAfter(), whose login sync brings the post to the parent's diary. Row text comes
 * from text(), which joins the TextViews in a view tree, each followed by one space.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.newhomeworks.DailyAssignmentNew;
import com.zenviren.edify.teacher.HolidayAssignment;
import com.zenviren.edify.teacher.TeaDailyHomeworkSubjects;
import com.zenviren.edify.teacher.TeaPortionActivity;
import com.zenviren.edify.teacher.TeaSyllabusActivity;
import com.zenviren.edify.teacher.TeacherCalendarList;
import com.zenviren.edify.teacher.TeacherDiaryList;
import com.zenviren.edify.teacher.TeacherGradeTimeTable;
import com.zenviren.edify.teacher.TeacherProfile;
import com.zenviren.edify.teacher.TeacherTabActivity;
import com.zenviren.edify.teacher.TodaysShedule;
import com.zenviren.edify.teacher.WeekendAssignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** T1-T16: the teacher's home, its My Class and Diary tabs, and what parents see of the posts. */
@RunWith(HostRunner.class)
public class TeacherTest {

	/**
	 * The tab indexes that App.tab takes for these three tabs.
	 */
	private static final int MY_CLASS = 0, DIARY = 1, SETTINGS = 5;

	@Test
	public void profileShowsTheTeachersRecord() {
		Activity home = teacher();
		Activity profile = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 0);
		assertEquals(TeacherProfile.class, profile.getClass());
		// Trimmed because text() appends a space.
		assertEquals("Ravi K Kumar", text(profile.findViewById(R.id.teacherName)).trim());
		assertEquals("EMP001", text(profile.findViewById(R.id.empNumber)).trim());
	}

	@Test
	public void scheduleShowsTodaysEventsAndPeriods() throws Exception {
		Activity home = teacher();
		Activity schedule = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 1);
		assertEquals(TodaysShedule.class, schedule.getClass());
		assertTrue(rows(schedule, R.id.eventsList).toString().contains("Staff meeting"));
		// The day's full English name, such as "Monday", is matched against weekdays.weekday.
		String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
		List<String> periods = server("SELECT c.class_name || ' - ' || s.section_name FROM grade_time_table g"
				+ " JOIN class_subject_maps m ON m.class_section_map_id = g.class_section_map_id AND m.subject_id = g.subject_id"
				+ " JOIN weekdays w ON w.id = g.weekday_id JOIN class_section_maps cm ON cm.id = g.class_section_map_id"
				+ " JOIN school_classes c ON c.id = cm.school_class_id JOIN sections s ON s.id = cm.section_id"
				+ " WHERE m.employee_id = 1 AND w.weekday = '" + today + "' ORDER BY g.period");
		// The "no periods" notice must be visible exactly when the server lists no period for
		// today.
		boolean none = periods.isEmpty();
		assertEquals(none, schedule.findViewById(R.id.noperiods).getVisibility() == View.VISIBLE);
		if (!none) {
			List<String> shown = rows(schedule, R.id.periodsList);
			assertEquals(periods.size(), shown.size());
			// Only the first row's start is compared, because a shown row holds more text after
			// the class and section.
			assertTrue(shown.get(0).startsWith(periods.get(0)));
		}
	}

	@Test
	public void attendanceSendsTheTickedStudents() throws Exception {
		Activity home = teacher();
		Activity form = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 2);
		// Submitting before a class is chosen must raise the alert and send nothing.
		form.findViewById(R.id.createNotification).performClick();
		assertEquals("please select class", message());
		form.findViewById(R.id.classspinner).performClick();
		pick("Grade 5");
		// Section B is chosen and then replaced by A. The list that follows holds only A's
		// students.
		form.findViewById(R.id.sectionspinner).performClick();
		pick("B");
		form.findViewById(R.id.sectionspinner).performClick();
		pick("A");
		ListView students = (ListView) form.findViewById(R.id.attendence_listview);
		assertEquals(1, students.getAdapter().getCount());
		View diya = students.getAdapter().getView(0, null, students);
		assertTrue(text(diya).startsWith("Diya "));
		diya.findViewById(R.id.check_box).performClick();
		// An ISO date such as "2024-01-15", three months back, compared as text with
		// attendances.day.
		String day = LocalDate.now().minusMonths(3).toString();
		App.type(form, R.id.selectdate, day);
		App.click(home, form, R.id.createNotification);
		// The server stores status "1" for the ticked student.
		assertEquals(List.of("1"), server("SELECT status FROM attendances WHERE student_id = 2 AND day = '" + day + "'"));
	}

	@Test
	public void houseAndClubDocumentsOfTheClassTeachersSections() {
		Activity home = teacher();
		Activity houses = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 3);
		// Each row's texts come joined with spaces and end in one, as text() builds them.
		assertEquals(List.of("Blue House House points ", "Red House House points "), rows(houses, R.id.club_listview));
		// After going back, App.top is the My Class grid again, which the clubs tap starts from.
		back(home);
		Activity clubs = App.tap(home, App.top(home), R.id.tecgrid_view, 4);
		assertEquals(List.of("Science Club Science Club plan ", "Science Club Science Club plan "),
				rows(clubs, R.id.club_listview));
	}

	@Test
	public void portionsTileListsTheActivePortions() throws Exception {
		Activity home = teacher();
		Activity portions = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 5);
		assertEquals(TeaPortionActivity.class, portions.getClass());
		// Sorted because the screen's order need not follow the query's ORDER BY.
		List<String> shown = trimmed(rows(portions, R.id.portionlist));
		Collections.sort(shown);
		assertEquals(server("SELECT subject_name FROM portions WHERE is_active = 1 AND location_id = 1 ORDER BY subject_name"), shown);
	}

	@Test
	public void syllabusTileListsTheClassSyllabus() {
		Activity home = teacher();
		Activity grades = App.tap(home, App.tab(home, MY_CLASS), R.id.tecgrid_view, 6);
		assertEquals(List.of("Grade 5"), trimmed(rows(grades, R.id.sylbuslist)));
		Activity syllabus = App.tap(home, grades, R.id.sylbuslist, 0);
		assertEquals(TeaSyllabusActivity.class, syllabus.getClass());
		assertEquals(List.of("Term 2 topics", "Syllabus Grade 5"), trimmed(rows(syllabus, R.id.sylbuslist)));
	}

	@Test
	public void dailyHomeworkReachesTheParentsOfTheSection() {
		Activity home = teacher();
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 0);
		classes.findViewById(R.id.createNotification).performClick();
		// Follows the intent that the New header started, to reach the form.
		Activity form = Launcher.follow(classes);
		assertEquals(DailyAssignmentNew.class, form.getClass());
		form.findViewById(R.id.classSpinner).performClick();
		pick("Grade 7");
		form.findViewById(R.id.sectionSpinner).performClick();
		pick("A");
		form.findViewById(R.id.createNotification).performClick();
		assertEquals(" Please enter atleast one subject homework", message());
		// The timestamp makes the text unique, so a post left by an earlier run cannot pass the
		// check.
		String homework = "Learn the 13 times table " + System.nanoTime();
		ViewGroup subjects = (ViewGroup) form.findViewById(R.id.sub_layout);
		// Only the Mathematics row gets a description. Its name reads "Mathematics " because
		// text() appends a space.
		for (int i = 0; i < subjects.getChildCount(); i++)
			if (text(subjects.getChildAt(i).findViewById(R.id.sub_name)).equals("Mathematics "))
				((TextView) subjects.getChildAt(i).findViewById(R.id.sub_desc)).setText(homework);
		form.findViewById(R.id.createNotification).performClick();
		// Idles so the post completes before the teacher logs out.
		Launcher.idle(Duration.ofSeconds(1));
		Activity parent = parentAfter(home);
		Activity today = App.tap(parent, App.tab(parent, 2), R.id.dairygrid_view, 0);
		assertTrue(rows(today, R.id.diarylist).toString().contains(homework));
	}

	/** T8: choosing another class clears the section chosen for the old one. */
	@Test
	public void changingTheClassClearsTheSection() {
		Activity home = teacher();
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 0);
		classes.findViewById(R.id.createNotification).performClick();
		Activity form = Launcher.follow(classes);
		form.findViewById(R.id.classSpinner).performClick();
		pick("Grade 5");
		form.findViewById(R.id.sectionSpinner).performClick();
		pick("B");
		form.findViewById(R.id.classSpinner).performClick();
		pick("Grade 7");
		// Choosing another class must empty the section field, which the alert then confirms.
		assertEquals("", text(form.findViewById(R.id.sectionSpinner)).trim());
		form.findViewById(R.id.createNotification).performClick();
		assertEquals(" Please select section", message());
	}

	@Test
	public void todaysHomeworkOfASection() throws Exception {
		Activity home = teacher();
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 0);
		Activity sections = App.tap(home, classes, R.id.sylbuslist, 0);
		Activity homework = App.tap(home, sections, R.id.sylbuslist, 0);
		assertEquals(TeaDailyHomeworkSubjects.class, homework.getClass());
		// a row: subject, comment, teacher and date; the sync drops apostrophes
		List<String> expected = server("SELECT sub.subject_name || '|' || replace(d.teacher_comments, '''', '') || '|' || u.user_name"
				+ " || '  ' || d.created_date || ' ' FROM daily_home_works d JOIN class_subject_maps m ON m.id = d.class_subject_map_id"
				+ " JOIN subjects sub ON sub.id = m.subject_id JOIN users u ON u.id = d.created_by"
				+ " WHERE m.class_section_map_id = 1 AND date(d.created_date) = date('now', 'localtime')");
		// Turns each '|' into a line break, so each expected row equals the shown row's text plus
		// a trailing space.
		expected.replaceAll(row -> row.replace('|', '\n'));
		List<String> shown = rows(homework, R.id.diarylist);
		// Both lists are sorted because neither the query nor the screen fixes an order.
		Collections.sort(expected);
		Collections.sort(shown);
		assertEquals(expected, shown);
	}

	@Test
	public void weekendAndHolidayAssignmentsReachTheParents() {
		Activity home = teacher();
		String weekend = "Weekend reading " + System.nanoTime(), holiday = "Holiday diary " + System.nanoTime();
		postAssignment(home, 1, weekend);
		postAssignment(home, 2, holiday);
		Activity parent = parentAfter(home);
		Activity diary = App.tab(parent, 2);
		// List.contains needs a row whose whole text is the title plus text()'s trailing space.
		assertTrue(rows(App.tap(parent, diary, R.id.dairygrid_view, 1), R.id.diarylist).contains(weekend + " "));
		// Going back leaves the parent's diary grid on top, which App.top returns for the next
		// tap.
		back(parent);
		assertTrue(rows(App.tap(parent, App.top(parent), R.id.dairygrid_view, 2), R.id.diarylist).contains(holiday + " "));
	}

	@Test
	public void weekendAndHolidayAssignmentsOfAClass() throws Exception {
		Activity home = teacher();
		Activity weekend = App.tap(home, App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 1), R.id.sylbuslist, 0);
		assertEquals(WeekendAssignment.class, weekend.getClass());
		// The weekend screen is compared with assignment_type 2 and the holiday screen with type
		// 1. Order matters here, so the query sorts newest first.
		assertEquals(assignments(2), trimmed(rows(weekend, R.id.diarylist)));
		// Two presses: one leaves the assignment list, the other leaves the class list, back to
		// the Diary grid.
		back(home);
		back(home);
		Activity holiday = App.tap(home, App.tap(home, App.top(home), R.id.tecdairygrid_view, 2), R.id.sylbuslist, 0);
		assertEquals(HolidayAssignment.class, holiday.getClass());
		assertEquals(assignments(1), trimmed(rows(holiday, R.id.diarylist)));
	}

	/** The titles of Grade 5's assignments of the type, newest first. */
	private static List<String> assignments(int type) throws Exception {
		// Limited to 20 rows, newest first.
		return server("SELECT teacher_comments FROM home_works WHERE school_class_id = 1 AND assignment_type = " + type
				+ " ORDER BY modified_date DESC LIMIT 20");
	}

	@Test
	public void timetableOfASection() {
		Activity home = teacher();
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 3);
		Activity timetable = App.tap(home, App.tap(home, classes, R.id.sylbuslist, 0), R.id.sylbuslist, 0);
		assertEquals(TeacherGradeTimeTable.class, timetable.getClass());
		String grid = text(timetable.findViewById(R.id.stutimetable));
		// The grid reads row by row: the header of weekdays, then period 1's subjects, then period
		// 2's number.
		assertTrue(grid, grid.startsWith("Period Mon Tue Wed Thu Fri Sat 1 Eng Mat Sci Eng Mat Sci 2 "));
	}

	@Test
	public void schoolCalendar() {
		Activity home = teacher();
		Activity calendar = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 4);
		assertEquals(TeacherCalendarList.class, calendar.getClass());
		// The calendar list is compared in the order shown.
		assertEquals(List.of("Holidays this term", "Academic calendar 2024-25"), trimmed(rows(calendar, R.id.portionlist)));
	}

	@Test
	public void examSchedulesOfAClass() {
		Activity home = teacher();
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, 5);
		Activity exams = App.tap(home, App.tap(home, classes, R.id.sylbuslist, 0), R.id.sylbuslist, 0);
		assertEquals(TeacherDiaryList.class, exams.getClass());
		assertEquals(List.of("Annual Exam Timetable"), trimmed(rows(exams, R.id.diarylist)));
	}

	/** Logs the teacher in; answers the teacher's home. */
	private static Activity teacher() {
		Activity home = App.login("ravi.kumar@school.example", "teacher123");
		// Checking the home screen's class catches a failed login here rather than in a later tap.
		assertEquals(TeacherTabActivity.class, home.getClass());
		return home;
	}

	/** Diary tile 1 (weekend) or 2 (holiday), "New": posts the assignment to Grade 7. */
	private static void postAssignment(Activity home, int tile, String title) {
		// Tile 1 opens the weekend list and tile 2 the holiday list. "New" on that list opens the
		// form.
		Activity classes = App.tap(home, App.tab(home, DIARY), R.id.tecdairygrid_view, tile);
		Activity form = App.click(home, classes, R.id.createNotification);
		assertEquals("Class ", App.hints(form, R.id.weekendClass));
		form.findViewById(R.id.weekendClass).performClick();
		pick("Grade 7");
		App.type(form, R.id.enterSubject, title);
		App.type(form, R.id.enterDescription, "Details of " + title);
		App.click(home, form, R.id.createNotification);
		// After the post settles, the back arrow of the top screen is pressed, so the next call
		// starts from the Diary tab again.
		Launcher.idle(Duration.ofMillis(500));
		back(home);
	}

	/** The teacher logs out in Settings; the parent of Grade 7 A logs in: answers the parent's home. */
	private static Activity parentAfter(Activity home) {
		// Logs out from the Settings tab; the confirming dialog's positive button follows.
		App.tab(home, SETTINGS).findViewById(R.id.logoutTxt_teacher).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the logout finish before the parent's login starts.
		Launcher.idle(Duration.ofMillis(500));
		return App.login("parent.sharma@school.example", "parent123");
	}

	/** The back arrow of the top screen. */
	private static void back(Activity home) {
		// Whatever screen is on top of the home screen at this moment.
		Activity screen = App.top(home);
		screen.findViewById(R.id.backarrow).performClick();
		Launcher.idle(Duration.ofMillis(500));
	}


	/** The message of the alert shown last. */
	private static String message() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps the row with the name in the pop-up list shown last. */
	private static void pick(String name) {
		// Unlike rows(), this needs an exact match after trimming. If no row matches, the
		// AssertionError names the missing entry.
		Dialog popup = ShadowDialog.getLatestDialog();
		ListView list = (ListView) popup.findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).trim().equals(name)) {
				list.performItemClick(row, i, i);
				// Lets the screen react to the choice before the next step.
				Launcher.idle(Duration.ofMillis(200));
				return;
			}
		}
		throw new AssertionError(name + " is not in the pop-up");
	}

	/** The texts of each row of the list, each text followed by a space. */
	private static List<String> rows(Activity screen, int listId) {
		// Every row the adapter holds is built with getView, not only those on screen.
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(text(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	private static List<String> trimmed(List<String> rows) {
		// Trims in place and returns the same list.
		rows.replaceAll(String::trim);
		return rows;
	}

	/**
	 * A TextView gives its text plus one space, and a ViewGroup gives its children's texts
	 * depth-first. For example, TextViews "Blue House" and "House points" give "Blue House House
	 * points ".
	 */
	private static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(text(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}

	/** The first column of the server database's answer to the query. */
	private static List<String> server(String sql) throws Exception {
		// Runs the sqlite3 tool on the server's file. Each output line becomes one string, so the
		// queries here select a single column.
		Process query = new ProcessBuilder("sqlite3", "stubs/server/run/server.db", sql).start();
		List<String> lines = new ArrayList<>();
		try (BufferedReader out = new BufferedReader(new InputStreamReader(query.getInputStream()))) {
			for (String line; (line = out.readLine()) != null;)
				lines.add(line);
		}
		// Waits for the tool to exit only after its output is read to the end.
		query.waitFor();
		return lines;
	}
}
