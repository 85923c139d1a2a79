/*
 * Checks the chairman's fee, admission, enquiry and About screens against rows read straight from
 * the server's SQLite file. Each test first calls login(), which stores the home activity in the
 * shared field that every later App.tap, App.click and App.top call is given. Chart screens are
 * reached by tapping grid tiles and swiping between charts. assertChart draws the chart view off
 * screen, reads its dataset by reflection and compares one "key=value" string per bar with the
 * query's rows, which server() formats the same way.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenviren.edify.chairman.AdmissionsGraphOne;
import com.zenviren.edify.chairman.AdmissionsGraphTwo;
import com.zenviren.edify.chairman.AdmissionsGraphsthree;
import com.zenviren.edify.chairman.ChairAdmiActivity;
import com.zenviren.edify.chairman.ChairEnqActivity;
import com.zenviren.edify.chairman.ChairFeeActivity;
import com.zenviren.edify.chairman.EnquiryOne;
import com.zenviren.edify.chairman.EnquiryTwo;
import com.zenviren.edify.chairman.FeeCollectionByLocation;
import com.zenviren.edify.chairman.FeeGraphsFour;
import com.zenviren.edify.chairman.FeeGraphsOne;
import com.zenviren.edify.chairman.FeeGraphsTwo;
import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.afree.chart.AFreeChart;
import org.afree.data.category.CategoryDataset;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** C1-C4: the chairman's charts, drawn from the server's rows, and his About tab. */
@RunWith(HostRunner.class)
public class ChairmanTest {

	/**
	 * Both are ISO yyyy-MM-dd strings, which compare as text in date order for SQL BETWEEN. WEEK
	 * is six days back, so BETWEEN WEEK AND TODAY spans seven days: today and the six before it.
	 * Both are fixed when the class loads, so a run that crosses midnight keeps the earlier day.
	 */
	private static final String TODAY = LocalDate.now().toString(), WEEK = LocalDate.now().minusDays(6).toString();
	/**
	 * For each location in id order, gives its name and the sum of its collections between the two
	 * bound dates; COALESCE turns a location with no collections into 0 rather than null, so it
	 * still shows as "name=0".
	 */
	private static final String FEES = "SELECT l.name, (SELECT COALESCE(SUM(amount), 0) FROM fee_collections f"
			+ " WHERE f.location_id = l.id AND f.collected_date BETWEEN ? AND ?) FROM locations l ORDER BY l.id";
	/**
	 * Same shape as FEES but counts admissions; COUNT already gives 0 for a location with none.
	 */
	private static final String ADMISSIONS = "SELECT l.name, (SELECT COUNT(*) FROM admissions a"
			+ " WHERE a.location_id = l.id AND a.admission_date BETWEEN ? AND ?) FROM locations l ORDER BY l.id";

	/**
	 * JUnit makes a fresh instance for each test, so each test sets this again through login()
	 * before any navigation call.
	 */
	private Activity home;

	@Test
	public void feeTilesChartTheServersCollectionsAndSwipeOnward() {
		Activity menu = App.tab(login(), 0);
		Class<?>[] charts = { FeeGraphsOne.class, FeeGraphsTwo.class, FeeCollectionByLocation.class, FeeGraphsFour.class };
		// Tiles 3, 2 and 1 are checked only for their screen type, charts[i] matching tile i; each
		// pass returns through the back arrow and taps the next tile from the menu that arrow
		// showed.
		for (int i = 3; i > 0; i--)
			menu = backToMenu(App.tap(home, menu, R.id.aboutgrid_view, i), charts[i], ChairFeeActivity.class);
		// Tile 0 starts the swipe chain: onward swipes go One, Two, ByLocation, Four, each checked
		// against its query, and a last backward swipe from Four must land on
		// FeeCollectionByLocation.
		Activity chart = App.tap(home, menu, R.id.aboutgrid_view, 0);
		assertChart(chart, FeeGraphsOne.class, FEES, TODAY, TODAY);
		// Daily totals for location_id 1 over the seven-day window; GROUP BY gives one bar per
		// date that has collections, so days without any give no bar.
		assertChart(chart = swipe(chart, true), FeeGraphsTwo.class, "SELECT collected_date, SUM(amount) FROM fee_collections"
				+ " WHERE location_id = 1 AND collected_date BETWEEN ? AND ? GROUP BY collected_date ORDER BY collected_date", WEEK, TODAY);
		assertChart(chart = swipe(chart, true), FeeCollectionByLocation.class, FEES, WEEK, TODAY);
		assertChart(chart = swipe(chart, true), FeeGraphsFour.class, FEES, "", TODAY);
		assertEquals(FeeCollectionByLocation.class, swipe(chart, false).getClass());
	}

	@Test
	public void admissionTilesChartTheServersAdmissionsAndSwipeOnward() {
		Activity menu = App.tab(login(), 1);
		// Only tile 3 is checked by type here; from tile 0 the chain runs One, Two, three and then
		// back to Two.
		menu = backToMenu(App.tap(home, menu, R.id.aboutgrid_view, 3), AdmissionsGraphsthree.class, ChairAdmiActivity.class);
		Activity chart = App.tap(home, menu, R.id.aboutgrid_view, 0);
		assertChart(chart, AdmissionsGraphOne.class, ADMISSIONS, TODAY, TODAY);
		// Classes in id order; because the date test sits in the LEFT JOIN's ON clause, a class
		// with no admissions today is kept, and COUNT(a.id) reports it as 0.
		assertChart(chart = swipe(chart, true), AdmissionsGraphTwo.class, "SELECT c.class_name, COUNT(a.id) FROM school_classes c"
				+ " LEFT JOIN admissions a ON a.school_class_id = c.id AND a.admission_date = ? GROUP BY c.id ORDER BY c.id", TODAY);
		assertChart(chart = swipe(chart, true), AdmissionsGraphsthree.class, ADMISSIONS, "", TODAY);
		assertEquals(AdmissionsGraphTwo.class, swipe(chart, false).getClass());
	}

	@Test
	public void enquiryTilesChartTheServersEnquiriesAndSwipeBetween() {
		Activity menu = App.tab(login(), 2);
		// Tile 1 is checked by type; from tile 0 the chain is EnquiryOne, EnquiryTwo and back
		// again.
		menu = backToMenu(App.tap(home, menu, R.id.aboutgrid_view, 1), EnquiryTwo.class, ChairEnqActivity.class);
		Activity chart = App.tap(home, menu, R.id.aboutgrid_view, 0);
		// Three bars in the fixed order Calls, Enquiries, Visits, each counting location 1's
		// enquiries of that kind today; the derived table k keeps a kind that has no rows, showing
		// it as 0.
		assertChart(chart, EnquiryOne.class, "SELECT k.label, (SELECT COUNT(*) FROM enquiries WHERE location_id = 1 AND enquiry_date = ?"
				+ " AND kind = k.kind) FROM (SELECT 'call' AS kind, 'Calls' AS label UNION ALL SELECT 'enquiry', 'Enquiries'"
				+ " UNION ALL SELECT 'visit', 'Visits') k", TODAY);
		assertChart(chart = swipe(chart, true), EnquiryTwo.class, "SELECT l.name, (SELECT COUNT(*) FROM enquiries e"
				+ " WHERE e.location_id = l.id AND e.enquiry_date BETWEEN ? AND ?) FROM locations l ORDER BY l.id", WEEK, TODAY);
		assertEquals(EnquiryOne.class, swipe(chart, false).getClass());
	}

	@Test
	public void aboutTilesShowTheSchoolsSyncedProfileNewslettersAchievementsAndDirectorsDesk() {
		Activity menu = App.tab(login(), 4);
		String page = Shadows.shadowOf((WebView) App.tap(home, menu, R.id.aboutgrid_view, 0)
				.findViewById(R.id.webViewSylbus)).getLastLoadDataWithBaseURL().data;
		// The page must hold the server's profile with each "../.." prefix replaced by the base
		// the assertion names.
		assertTrue(page, page.contains(server("SELECT school_profile FROM school_details").get(0).replace("../..", "http://portal.example")));
		String[] lists = { "SELECT title FROM newsletters WHERE location_id = 1", "SELECT title FROM acheivements",
				"SELECT name FROM director_desks" };
		// Tile i is checked against lists[i - 1]; each pass first uses the back arrow of the
		// activity App.top reports, to get the menu back.
		for (int i = 1; i <= 3; i++) {
			menu = App.click(home, App.top(home), R.id.backarrow);
			String shown = texts(App.tap(home, menu, R.id.aboutgrid_view, i).findViewById(R.id.portionlist));
			// Each single-column server row must appear somewhere in the list's text; neither
			// order nor count is checked.
			for (String row : server(lists[i - 1]))
				assertTrue(row + " in " + shown, shown.contains(row));
		}
	}

	private Activity login() {
		// Stores the home activity as well as returning it, so the helpers given home work on this
		// login.
		return home = App.login("chairman@school.example", "chairman123");
	}

	/** The chart is of the type; its back arrow leads back to the menu, which it answers. */
	private Activity backToMenu(Activity chart, Class<?> type, Class<?> menu) {
		assertEquals(type, chart.getClass());
		Activity shown = App.click(home, chart, R.id.backarrow);
		assertEquals(menu, shown.getClass());
		return shown;
	}

	/** The screen is of the type and draws (through DemoView) one bar a row of the server's query. */
	private static void assertChart(Activity screen, Class<?> type, String sql, String... args) {
		assertEquals(type, screen.getClass());
		ViewGroup area = (ViewGroup) screen.findViewById(R.id.relativechart);
		// The chart view is taken to be the area's last child; any other last child fails the cast
		// with ClassCastException.
		DemoView view = (DemoView) area.getChildAt(area.getChildCount() - 1);
		// The view is laid out and drawn on a 480x480 bitmap before its private chart field is
		// read through reflection.
		view.layout(0, 0, 480, 480);
		view.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
		CategoryDataset data = ((AFreeChart) ReflectionHelpers.getField(view, "chart")).getCategoryPlot().getDataset();
		List<String> bars = new ArrayList<>();
		for (int i = 0; i < data.getRowCount(); i++)
			bars.add(data.getRowKey(i) + "=" + data.getValue(i, i).intValue());
		// The lists must match element for element, so the bar order must follow the query's ORDER
		// BY.
		assertEquals(server(sql, args), bars);
	}

	/** The rows of the query on the server stand-in's database, each row's columns joined by "=". */
	private static List<String> server(String sql, String... args) {
		// The path is resolved against the working directory, and the file is opened read-only so
		// a check cannot change the server's rows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("stubs/server/run/server.db").getAbsolutePath(), null,
				SQLiteDatabase.OPEN_READONLY);
		List<String> rows = new ArrayList<>();
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext())
				rows.add(c.getColumnCount() > 1 ? c.getString(0) + "=" + c.getString(1) : c.getString(0));
		} finally {
			// Closed in finally, so a failing query still releases the file; the cursor itself
			// closes through try-with-resources.
			db.close();
		}
		return rows;
	}

	/** Swipes across the chart, right to left (onward) or left to right; answers the screen then shown. */
	private Activity swipe(Activity screen, boolean onward) {
		View area = screen.findViewById(R.id.relativechart);
		// Both events share one down time; the up event follows 100 ms later at the same height,
		// onward going from x 400 to x 100 and backward the reverse.
		long t = SystemClock.uptimeMillis();
		area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, onward ? 400 : 100, 300, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, onward ? 100 : 400, 300, 0));
		// Gives the screen change half a second before asking which activity is on top.
		Launcher.idle(Duration.ofMillis(500));
		return App.top(home);
	}

	/** The texts of the list's rows. */
	private static String texts(View list) {
		AdapterView<?> rows = (AdapterView<?>) list;
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			texts.append(text(rows.getAdapter().getView(i, null, rows))).append('\n');
		return texts.toString();
	}

	private static String text(View v) {
		// A TextView, including subclasses such as buttons, gives its text followed by "|"; a
		// ViewGroup gives its children's texts depth first, and any other view gives "".
		if (v instanceof TextView)
			return ((TextView) v).getText() + "|";
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s.append(text(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}
}
