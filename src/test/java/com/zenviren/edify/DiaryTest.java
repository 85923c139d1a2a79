/*
 * Walks the student Diary tab's tiles after logging in as the parent account; every test starts
 * from tile(), which logs in again and records the home activity used by App navigation calls.
 * List contents are read by rebuilding each adapter row and flattening its text views, and rows
 * are then found by substring with row(). choose() drives a file row through its View, Email or
 * Print dialog and finds the intent that was started. assertSameFile then checks the file that
 * intent points at, byte for byte, against the server's copy.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** SD1-SD8: the student's Diary tab of Aarav (Grade 7 A), and its attachments (A13). */
@RunWith(HostRunner.class)
public class DiaryTest {

	/**
	 * Set by tile(); JUnit gives each test a new instance.
	 */
	private Activity home;

	@Test
	public void todaysHomeworkListsEachSubjectAndOpensItsDetails() {
		Activity today = tile(0);
		String english = rows(today, R.id.diarylist).get(row(today, R.id.diarylist, "English: finish exercise 4"));
		// The row must start with the subject and a newline; texts from separate views are joined
		// by "|", so both share one TextView. The row must also hold the teacher's name, two
		// spaces and today's ISO date.
		assertTrue(english, english.startsWith("English\n") && english.contains("\nSunita Rao  " + LocalDate.now()));
		// Rows are found by text rather than position, so the test does not depend on the order
		// subjects are listed in.
		Activity details = App.tap(home, today, R.id.diarylist, row(today, R.id.diarylist, "Mathematics: finish exercise 4"));
		assertEquals("Ravi Kumar", text(details, R.id.teacherName));
		assertTrue(text(details, R.id.circularMessage).startsWith("Mathematics: finish exercise 4"));
	}

	@Test
	public void historyGoesFromDatesToSubjectsToHomework() {
		Activity today = tile(0);
		// The icon on today's screen opens the list of earlier dates, which must include the one
		// two days back.
		Activity dates = App.click(home, today, R.id.iv_home1);
		Activity subjects = App.tap(home, dates, R.id.diarylist, row(dates, R.id.diarylist, LocalDate.now().minusDays(2).toString()));
		assertEquals("[English, Mathematics, Science]", rows(subjects, R.id.diarylist).toString());
		// Index 1 is the second entry of the exact list asserted just above, Mathematics.
		Activity homework = App.tap(home, subjects, R.id.diarylist, 1);
		assertEquals("Mathematics", text(homework, R.id.header_tv));
		Activity details = App.tap(home, homework, R.id.diarylist, row(homework, R.id.diarylist, "read the next chapter"));
		assertEquals("Ravi Kumar", text(details, R.id.teacherName));
		assertEquals("Mathematics: read the next chapter", text(details, R.id.circularMessage));
	}

	@Test
	public void weekendAssignmentsShowTheTextAndViewTheDownloadedPdf() throws IOException {
		Activity list = tile(1);
		// Makes Robolectric check that each started activity intent resolves to a declared
		// activity, throwing instead of recording one that does not.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Option 0 is View: the intent must name PdfViewingActivity and carry the app's copy of
		// the file in the PDFFILENAME extra.
		Intent view = choose(list, R.id.diarylist, row(list, R.id.diarylist, "Weekend worksheet"), 0);
		assertEquals(PdfViewingActivity.class.getName(), view.getComponent().getClassName());
		assertSameFile("/homework/weekend_worksheet.pdf", view.getStringExtra("net.sf.andpdf.extra.PDFFILENAME"));
		// Tapping a text row opens a screen titled with it, whose web view page holds the
		// assignment text.
		Activity text = App.tap(home, list, R.id.diarylist, row(list, R.id.diarylist, "Weekend practice"));
		assertEquals("Weekend practice", text(text, R.id.header_tv));
		assertTrue(page(text).contains("Solve ten sums"));
	}

	@Test
	public void holidayAssignmentsShowTheTextAndEmailTheDownloadedFile() throws IOException {
		Activity list = tile(2);
		// Option 1 is Email: an ACTION_SEND intent whose EXTRA_STREAM Uri points at the app's copy
		// of the file.
		Intent email = choose(list, R.id.diarylist, row(list, R.id.diarylist, "Holiday homework"), 1);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertSameFile("/homework/holiday_homework.pdf", ((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		Activity text = App.tap(home, list, R.id.diarylist, row(list, R.id.diarylist, "Summer project"));
		assertEquals("Summer project", text(text, R.id.header_tv));
		assertTrue(page(text).contains("model of the water cycle"));
	}

	@Test
	public void timetableShowsTheClassPeriodsByWeekday() {
		TableLayout table = (TableLayout) tile(3).findViewById(R.id.stutimetable);
		// Row 0 of the table is the weekday header and row 1 the first period, each cell's text
		// joined by "|".
		assertEquals("Period|Mon|Tue|Wed|Thu|Fri|Sat", texts(table.getChildAt(0)));
		assertEquals("1|Sci|Eng|Mat|Sci|Eng|Mat", texts(table.getChildAt(1)));
	}

	@Test
	public void assessmentSchedulesOfTheClassPrintTheDownloadedFile() throws IOException {
		Activity list = tile(4);
		// Exactly these two schedules, in this order, must be listed for the class.
		assertEquals("[Unit Test 2 Schedule, Annual Exam Timetable]", rows(list, R.id.diarylist).toString());
		// Option 2 is Print: the intent targets PrintDialogActivity with type application/pdf and
		// the file as its data Uri.
		Intent print = choose(list, R.id.diarylist, row(list, R.id.diarylist, "Annual Exam Timetable"), 2);
		assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
		assertEquals("application/pdf", print.getType());
		assertSameFile("/exams/exam_timetable.pdf", print.getData().getPath());
	}

	@Test
	public void syllabusOfTheClassViewsTheDownloadedFile() throws IOException {
		Activity syllabus = tile(5);
		assertEquals("GRADE : Grade 7", text(syllabus, R.id.sylabusClassHeader));
		// Syllabus files sit in their own list, sylbuslist, and View gives an application/pdf
		// intent.
		Intent view = choose(syllabus, R.id.sylbuslist, row(syllabus, R.id.sylbuslist, "Syllabus Grade 7"), 0);
		assertEquals("application/pdf", view.getType());
		assertSameFile("/syllabus/syllabus.pdf", view.getData().getPath());
	}

	@Test
	public void portionsShowTheTextAndViewTheDownloadedFile() throws IOException {
		Activity portions = tile(6);
		// The Mathematics row carries a file, while the English row opens a text page.
		Intent view = choose(portions, R.id.portionlist, row(portions, R.id.portionlist, "Mathematics"), 0);
		assertSameFile("/add_portions.pdf", view.getData().getPath());
		Activity text = App.tap(home, portions, R.id.portionlist, row(portions, R.id.portionlist, "English"));
		assertEquals("English", text(text, R.id.header_tv));
		assertTrue(page(text).contains("chapters 5 to 8"));
	}

	/** Logs in as Aarav's parent and opens the Diary tile. */
	private Activity tile(int position) {
		// Each call logs in afresh and replaces home.
		home = App.login("parent.sharma@school.example", "parent123");
		// Tab 2 holds the Diary grid; the tests use positions 0 to 6, from today's homework
		// through to portions.
		return App.tap(home, App.tab(home, 2), R.id.dairygrid_view, position);
	}

	/** The position of the first row whose texts hold the text. */
	private static int row(Activity screen, int listId, String text) {
		List<String> rows = rows(screen, listId);
		// The first match wins, so a text held by several rows gives the lowest index; a text held
		// by none fails with all rows listed.
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(text))
				return i;
		throw new AssertionError(text + " is not in " + rows);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts of the list's rows, each row's texts joined by "|". */
	private static List<String> rows(Activity screen, int listId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> rows = new ArrayList<>();
		// Each row is built with a null convert view, so rows not yet on screen are included.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	private static String texts(View v) {
		// A TextView gives its text and a ViewGroup its non-empty child texts, depth first, joined
		// by "|", so empty children add no stray separators; any other view gives "".
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		List<String> texts = new ArrayList<>();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (!texts(((ViewGroup) v).getChildAt(i)).isEmpty())
				texts.add(texts(((ViewGroup) v).getChildAt(i)));
		return String.join("|", texts);
	}

	/** Taps the file row, picks the option (0 View, 1 Email, 2 Print); answers the intent it starts. */
	private static Intent choose(Activity screen, int listId, int row, int option) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		list.performItemClick(null, row, 0);
		// The row click must show an alert listing the file options; the latest alert dialog is
		// taken to be that one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getListView().performItemClick(null, option, 0);
		// Half a second for the work the chosen option starts before looking for the started
		// activity.
		Launcher.idle(Duration.ofMillis(500));
		Intent next = null;
		// Tries the screen, then each parent in turn, stopping at the first one that recorded a
		// start; getNextStartedActivity also removes what it returns.
		for (Activity a = screen; next == null && a != null; a = a.getParent())
			next = shadowOf(a).getNextStartedActivity();
		// Falls back to the application's queue, which may also be empty and then gives null.
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The text the screen's web view shows. */
	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webViewSylbus)).getLastLoadDataWithBaseURL().data;
	}

	/** The file as the server stand-in serves it, and as the app holds it. */
	private static void assertSameFile(String serverPath, String appPath) throws IOException {
		// Both files are read whole: a missing app file throws NoSuchFileException, and any byte
		// difference fails the assertion.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files" + serverPath)),
				Files.readAllBytes(Paths.get(appPath)));
	}
}
