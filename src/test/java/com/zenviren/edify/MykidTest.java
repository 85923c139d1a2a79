/*
 * Tests the student's Mykid tab by comparing each screen with rows read from the server's SQLite
 * file, so expected values follow the seeded data instead of being fixed in the test. Each test
 * logs in as a parent, opens tab 1 and taps a grid tile. Which tiles and report buttons appear
 * depends on the student's report kind. Helpers collect texts from the view tree, with list rows
 * built through their adapters; some tests lay out the home or draw a chart to read positions and
 * computed points. The server helper opens stubs/server/run/server.db, relative to the working
 * directory, read-only on each call.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;

/** SM1-SM8: the student's Mykid tab, its tiles chosen by the report kind the sync names. */
@RunWith(HostRunner.class)
public class MykidTest {

	/**
	 * Most tests log in as this parent; the other parents used below share the same password.
	 */
	private static final String SHARMA = "parent.sharma@school.example", PASSWORD = "parent123";

	@Test
	public void childProfileTabsShowStudentFatherAndMother() {
		Activity home = App.login(SHARMA, PASSWORD);
		// App.tab returns tab 1's screen, and tile 0 of its grid opens the profile.
		Activity profile = App.tap(home, App.tab(home, 1), R.id.grid_view, 0);
		assertEquals(server("SELECT first_name FROM student_personal_details WHERE student_id = 1"), texts(profile, R.id.firstName));
		// The test takes the first row as the father's name and the second as the mother's.
		List<String> parents = server("SELECT name FROM kid_parents WHERE student_id = 1 ORDER BY parent_type");
		// At first only the student's section shows, not the father's.
		assertEquals(Arrays.asList(true, false), shown(profile, R.id.firstName, R.id.fatherName));
		profile.findViewById(R.id.fatherTab).performClick();
		// isShown is true only if the view and all its ancestors are visible, so a section under a
		// hidden container counts as not shown.
		assertEquals(Arrays.asList(false, true, false), shown(profile, R.id.firstName, R.id.fatherName, R.id.motherName));
		assertEquals(parents.subList(0, 1), texts(profile, R.id.fatherName));
		profile.findViewById(R.id.motherTab).performClick();
		assertEquals(Arrays.asList(false, true), shown(profile, R.id.fatherName, R.id.motherName));
		assertEquals(parents.subList(1, 2), texts(profile, R.id.motherName));
	}

	@Test
	public void attendanceCalendarColoursAndCountsTheMonthShown() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity attendance = App.tap(home, App.tab(home, 1), R.id.grid_view, 1);
		View calendar = attendance.findViewById(R.id.calendar);
		// Clicking view 1 must move the calendar back one month, since view 2's first text must
		// then read the previous month as "MMMM yyyy" in English.
		calendar.findViewById(1).performClick();
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -1);
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()), texts(calendar, 2).get(0));
		// Each row is "day|status", with the day cast to an integer so it matches the cell text;
		// "7|0" means absent on the 7th. The pattern "yyyy-MM-%" selects the shown month.
		List<String> days = server("SELECT CAST(strftime('%d', day) AS INTEGER) || '|' || status FROM attendances WHERE student_id = 1 AND day LIKE ?",
				new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(month.getTime()) + "-%");
		int absent = 0, present = 0;
		for (String day : days) {
			String[] d = day.split("\\|");
			// Status 0 is red and counts as absent, 1 is green and counts as present, and any
			// other status is cyan and counted in neither.
			int colour = d[1].equals("0") ? Color.RED : d[1].equals("1") ? Color.GREEN : Color.CYAN;
			assertEquals(day, colour, dayColour(calendar, d[0]));
			absent += d[1].equals("0") ? 1 : 0;
			present += d[1].equals("1") ? 1 : 0;
		}
		// The counts are compared as strings with the two summary fields.
		assertEquals(Arrays.asList("" + absent), texts(attendance, R.id.absenttxt));
		assertEquals(Arrays.asList("" + present), texts(attendance, R.id.presenttxt));
	}

	@Test
	public void feesShowPaidTermsAndDuesAndOpenTheFeeStructure() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity fees = App.tap(home, App.tab(home, 1), R.id.grid_view, 2);
		// The paid terms, distinct and in id order, must match the termName views under the fee
		// list.
		assertEquals(server("SELECT DISTINCT fee_term_name FROM student_fee_collections WHERE student_id = 1 ORDER BY id"), texts(fees.findViewById(R.id.feeList), R.id.termName));
		// A term's due is the sum of the fee-type amounts mapped to class 2 for that term, less
		// what student 1 paid under the term's name (0 when nothing was paid); only positive dues
		// are kept. For example, 1000 and 500 with 600 paid gives 900.
		List<String> dues = server("SELECT name || '|' || due FROM (SELECT t.id, t.name, SUM(f.amount) - IFNULL((SELECT SUM(amount_paid) FROM student_fee_collections c"
				+ " WHERE c.student_id = 1 AND c.fee_term_name = t.name), 0) AS due FROM fee_class_maps m JOIN fee_terms t ON t.id = m.fee_term_id"
				+ " JOIN fee_types f ON f.id = m.fee_type_id WHERE m.school_class_id = 2 GROUP BY t.id) WHERE due > 0 ORDER BY id");
		List<String> shown = pairs(fees, R.id.term, R.id.amount);
		// The first shown pair is left out, and the rest must match the dues in order.
		assertEquals(dues, shown.subList(1, shown.size()));
		App.layOut(home);
		ListView pending = (ListView) fees.findViewById(R.id.pendingfeeList);
		// After layout, the pending list must have a laid-out child for every pair, so no row is
		// left unbuilt.
		assertEquals(shown.size(), pending.getChildCount());
		View due = pending.getChildAt(1), term = due.findViewById(R.id.term), amount = due.findViewById(R.id.amount), date = due.findViewById(R.id.date);
		// The second row's term, amount and date columns must run left to right without
		// overlapping.
		assertTrue(term.getRight() <= amount.getLeft() && amount.getRight() <= date.getLeft());
		TableRow unpaid = (TableRow) ((TableLayout) fees.findViewById(R.id.amountsTable)).getChildAt(0);
		// The third cell of the amounts table's first row must reach the row's right edge within
		// one pixel.
		assertEquals(unpaid.getWidth(), unpaid.getChildAt(2).getRight(), 1);
		Activity structure = App.click(home, fees, R.id.feeStructure);
		// The fee structure titles are expected newest first, by descending id.
		assertEquals(server("SELECT title FROM fee_structures ORDER BY id DESC"), texts(structure, R.id.seventtitle));
	}

	@Test
	public void examResultOpensReportDetailsWithMarksAndGrades() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity exams = App.tap(home, App.tab(home, 1), R.id.grid_view, 3);
		// The exam name is the first termName text in the results list.
		String exam = texts(exams.findViewById(R.id.resultsList), R.id.termName).get(0);
		Activity report = row(home, exams, R.id.resultsList, 0);
		assertEquals(Arrays.asList(exam), texts(report, R.id.eventName));
		List<String> rows = new ArrayList<String>();
		TableLayout table = (TableLayout) report.findViewById(R.id.examtable2);
		for (int i = 0; i < table.getChildCount(); i++)
			if (table.getChildAt(i) instanceof TableRow)
				rows.add(String.join("|", texts(table.getChildAt(i), 0)));
		// The grade comes from the row whose min and max marks enclose the score, and is_failed 1
		// reads "Fail".
		assertEquals(server("SELECT s.subject_name || '|' || s.marks || '|' || CASE s.is_failed WHEN 1 THEN 'Fail' ELSE 'Pass' END || '|' || g.grade"
				+ " FROM exam_scores s JOIN exams e ON e.id = s.exam_id JOIN grades g ON s.marks BETWEEN g.min_marks AND g.max_marks"
				+ " WHERE s.student_id = 1 AND e.exam_name = ? ORDER BY s.id", exam), rows);
		// A luminance below 0.5 means the table's background is dark.
		assertTrue(Color.luminance(((ColorDrawable) table.getBackground()).getColor()) < 0.5f);
		assertEquals(Arrays.asList("Attachment"), texts(report, R.id.getPdfAttachment));
	}

	@Test
	public void growthChartsShowTheOverallChartThenOnePagePerSubject() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity growth = row(home, App.tap(home, App.tab(home, 1), R.id.grid_view, 3), R.id.chartsList, 0);
		// Each exam's point is 100 × the sum of marks ÷ the sum of max marks, rounded; 45 of 60
		// gives 75.
		assertEquals(server("SELECT e.exam_name || '|' || CAST(ROUND(100.0 * SUM(s.marks) / SUM(s.max_marks)) AS INTEGER) FROM exam_scores s"
				+ " JOIN exams e ON e.id = s.exam_id WHERE s.student_id = 1 GROUP BY e.id ORDER BY e.id"), points(growth));
		// Swiping left on the main layout opens the per-subject pager, which is read from the
		// foremost screen.
		swipeLeft(growth.findViewById(R.id.linear_main));
		ViewPager pager = (ViewPager) App.top(home).findViewById(R.id.pager);
		// Subjects are ordered by their first score's id; the pager must have one page per
		// subject, and the first page is titled after the first subject.
		List<String> subjects = server("SELECT subject_name FROM exam_scores WHERE student_id = 1 GROUP BY subject_name ORDER BY MIN(id)");
		assertEquals(subjects.size(), pager.getAdapter().getCount());
		assertEquals(subjects.get(0) + " Subject Report", texts(pager.getChildAt(0), R.id.charttitle_text).get(0));
		// Both report requests must have been posted with an admission_no parameter.
		for (String report : new String[] { "myOverallGrowthReport", "mySubjectWiseGrowthReport" })
			assertTrue(Launcher.lastRequest(report).startsWith("https \"POST /Masters/" + report + "?admission_no="));
	}

	@Test
	public void growthChartsOpenedTwiceShowEachExamOnce() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity exams = App.tap(home, App.tab(home, 1), R.id.grid_view, 3);
		// The charts are opened once and then again; the second screen must not list any exam
		// twice.
		row(home, exams, R.id.chartsList, 0);
		Activity growth = row(home, exams, R.id.chartsList, 0);
		assertEquals(server("SELECT e.exam_name || '|' || CAST(ROUND(100.0 * SUM(s.marks) / SUM(s.max_marks)) AS INTEGER) FROM exam_scores s"
				+ " JOIN exams e ON e.id = s.exam_id WHERE s.student_id = 1 GROUP BY e.id ORDER BY e.id"), points(growth));
	}

	@Test
	public void ikReportLoadingDialogClosesOnceTheReportShows() {
		// This parent's student gets the ik report buttons.
		Activity home = App.login("menon.parent@school.example", PASSWORD);
		Activity reports = App.tap(home, App.tab(home, 1), R.id.grid_view, 3);
		Activity ik1 = App.click(home, reports, R.id.ik1);
		// Four seconds of idling let the report load; the app-wide progress dialog must be closed
		// by then.
		Launcher.idle(Duration.ofSeconds(4));
		assertFalse(((Globals) ik1.getApplication()).getProgressDialog().isShowing());
	}

	@Test
	public void cbseReportCardShowsItsTablesAndGrowthCharts() {
		Activity home = App.login(SHARMA, PASSWORD);
		Activity kid = App.tab(home, 1);
		// This student's grid has five tiles, and tile 4 opens the report card.
		assertEquals(5, ((AdapterView<?>) kid.findViewById(R.id.grid_view)).getAdapter().getCount());
		Activity test1 = App.click(home, App.tap(home, kid, R.id.grid_view, 4), R.id.periodic_test1_text);
		assertEquals(server("SELECT subject || '|' || pa1_total FROM cbse_cce_report_middles WHERE user_id = 101 ORDER BY id"),
				pairs(test1, R.id.subject_val, R.id.marks_val));
		assertEquals(texts(test1, R.id.subject_val).size(), rowsShown(home, test1, R.id.report_listview));
		Activity growth = App.click(home, App.tap(home, kid, R.id.grid_view, 4), R.id.cbse_charts_layout);
		// Each subject's pa1_total is taken out of 20, so 3 subjects totalling 48 give 100 × 48 ÷
		// 60 = 80; only the first chart point is compared.
		assertEquals(server("SELECT 'Periodic Test1|' || CAST(ROUND(100.0 * SUM(pa1_total) / (20 * COUNT(*))) AS INTEGER) FROM cbse_cce_report_middles"
				+ " WHERE user_id = 101"), points(growth).subList(0, 1));
	}

	@Test
	public void ibPypImStudentSeesImReports() {
		Activity home = App.login("nair.parent@school.example", PASSWORD);
		Activity kid = App.tab(home, 1);
		// This student's grid has four tiles; on the reports screen, im1 shows and ik1 does not.
		assertEquals(4, ((AdapterView<?>) kid.findViewById(R.id.grid_view)).getAdapter().getCount());
		Activity reports = App.tap(home, kid, R.id.grid_view, 3);
		assertEquals(Arrays.asList(true, false), shown(reports, R.id.im1, R.id.ik1));
		Activity im1 = App.click(home, reports, R.id.im1);
		assertEquals(server("SELECT subject_name || '|' || grade FROM ibpyp_exam_scores WHERE user_id = 160 AND exam_code = 'IM-1' ORDER BY id"),
				pairs(im1, R.id.ibp_sub_val, R.id.ibp_desc_val));
	}

	@Test
	public void ibPypIkStudentSeesIkAndOseReports() {
		Activity home = App.login("menon.parent@school.example", PASSWORD);
		Activity kid = App.tab(home, 1);
		Activity reports = App.tap(home, kid, R.id.grid_view, 3);
		assertEquals(Arrays.asList(false, true, true), shown(reports, R.id.im1, R.id.ik1, R.id.ose));
		Activity ik1 = App.click(home, reports, R.id.ik1);
		Launcher.idle(Duration.ofSeconds(4));
		assertEquals(server("SELECT sub_category FROM ibpyp_custom_reports WHERE user_id = 106 AND subject = 'English' ORDER BY id"),
				texts(ik1.findViewById(R.id.ik1_report_listview_eng), R.id.ik_sub_cat_val_eng));
		// Every English row must show whole once laid out.
		assertEquals(texts(ik1.findViewById(R.id.ik1_report_listview_eng), R.id.ik_sub_cat_val_eng).size(), rowsShown(home, ik1, R.id.ik1_report_listview_eng));
		Activity ik2 = App.click(home, App.tap(home, kid, R.id.grid_view, 3), R.id.ik2);
		Launcher.idle(Duration.ofSeconds(4));
		// The second ik report shows the stored height.
		assertEquals(server("SELECT height FROM ibpyp_co_scholastic_final_reports WHERE user_id = 106"), texts(ik2, R.id.ik2_below_height_val));
		Activity ose = App.click(home, App.tap(home, kid, R.id.grid_view, 3), R.id.ose);
		assertEquals(server("SELECT promoted FROM ibpyp_skill_enhancement_reports WHERE user_id = 106"), texts(ose, R.id.ose_below_promote_val));
	}

	/** Lays the screen out at 480x800, as the device draws it. */
	/** The first column of the server's rows for the query (stubs/server/run/server.db). */
	private static List<String> server(String sql, String... args) {
		// The file is opened read-only on each call and closed in finally; args bind to the ?
		// placeholders in order, and getString(0) reads the first column as text.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("stubs/server/run/server.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> rows = new ArrayList<String>();
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext())
				rows.add(c.getString(0));
		} finally {
			db.close();
		}
		return rows;
	}

	/** Whether each view with the ids shows on the screen. */
	private static List<Boolean> shown(Activity screen, int... ids) {
		List<Boolean> shown = new ArrayList<Boolean>();
		for (int id : ids)
			shown.add(screen.findViewById(id).isShown());
		return shown;
	}

	/** The texts of the views with the id (0: every TextView) under the view or screen, list rows included, in order. */
	private static List<String> texts(Object where, int id) {
		List<String> texts = new ArrayList<String>();
		// An Activity is searched from its decor view; anything else is cast to View and throws
		// ClassCastException if it is not one.
		collect(where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where, id, texts);
		return texts;
	}

	/** "first|second" for each pair of texts of the two ids on the screen, in order. */
	private static List<String> pairs(Activity screen, int first, int second) {
		List<String> firsts = texts(screen, first), seconds = texts(screen, second), pairs = new ArrayList<String>();
		for (int i = 0; i < firsts.size(); i++)
			pairs.add(firsts.get(i) + "|" + seconds.get(i));
		return pairs;
	}

	private static void collect(View view, int id, List<String> texts) {
		// A view is added before its children, and id 0 takes every TextView, empty ones and
		// Buttons included, since Button extends TextView.
		if (view instanceof TextView && (id == 0 || view.getId() == id))
			texts.add(((TextView) view).getText().toString());
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// List rows come from the adapter rather than laid-out children; a list without an
			// adapter adds nothing.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				collect(list.getAdapter().getView(i, null, list), id, texts);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), id, texts);
		}
	}

	/** Taps the name in a list row of ExamResults (the row's text holds the click). */
	private static Activity row(Activity home, Activity screen, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		// The click goes to the termName view of a freshly built row, not through the list's item
		// click; idling 500 ms lets the next screen start before App.top reads it.
		list.getAdapter().getView(position, null, list).findViewById(R.id.termName).performClick();
		Launcher.idle(Duration.ofMillis(500));
		return App.top(home);
	}

	/** The overall growth chart's points, "exam|percent", after drawing it. */
	private static List<String> points(Activity growth) {
		// The chart is the first child of the relativechart container, and its growthlist field is
		// read directly.
		GrowthChartNative.OveralGrothchart chart = (GrowthChartNative.OveralGrothchart) ((ViewGroup) growth.findViewById(R.id.relativechart)).getChildAt(0);
		// The chart is laid out at 480x400 and drawn onto an offscreen bitmap before its points
		// are read; percentages are rounded with Math.round.
		chart.layout(0, 0, 480, 400);
		chart.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)));
		List<String> points = new ArrayList<String>();
		for (GrowthChartListModel point : chart.growthlist)
			points.add(point.getExam_name() + "|" + Math.round(point.getGrowth_percentage()));
		return points;
	}

	private static void swipeLeft(View view) {
		long now = SystemClock.uptimeMillis();
		// The touch goes down at x 300 and up at x 100, 100 ms later on the same line: a 200-pixel
		// drag to the left.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
		Launcher.idle(Duration.ofMillis(500));
	}

	/** The background colour of the day's cell in the calendar's grid (id 5: weeks of day cells). */
	private static int dayColour(View calendar, String day) {
		// Each week row holds 7 cells, and a cell's text must equal the day without a leading
		// zero, as the query's integer cast gives.
		ViewGroup weeks = (ViewGroup) calendar.findViewById(5);
		for (int w = 0; w < weeks.getChildCount(); w++)
			for (int d = 0; d < 7; d++) {
				TextView cell = (TextView) ((ViewGroup) weeks.getChildAt(w)).getChildAt(d);
				if (cell.getText().toString().equals(day))
					return ((ColorDrawable) cell.getBackground()).getColor();
			}
		// A day missing from the grid fails the test.
		throw new AssertionError("no day " + day);
	}

	/** How many of the list's rows show whole, each laid out with a height, when the home's screen is laid out at 480x800. */
	private static int rowsShown(Activity home, Activity screen, int listId) {
		// A row counts only if it was laid out with a positive height and its bottom lies within
		// the list's height.
		App.layOut(home);
		ViewGroup list = (ViewGroup) screen.findViewById(listId);
		int shown = 0;
		for (int i = 0; i < list.getChildCount(); i++)
			shown += list.getChildAt(i).getHeight() > 0 && list.getChildAt(i).getBottom() <= list.getHeight() ? 1 : 0;
		return shown;
	}
}
