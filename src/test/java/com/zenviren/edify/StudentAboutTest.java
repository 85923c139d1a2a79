/*
 * Checks the About tiles on tab 0 of a parent's home: each tile index must open its expected
 * screen, and on list screens the row whose text contains a title must open a detail screen whose
 * web view holds the expected text. about logs in anew and keeps the home activity in the home
 * field, and open taps through that home, so about must run before open in every test. Page text
 * is read from the last loadDataWithBaseURL call on webViewSylbus.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.teacher.TeacherCalendarList;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.Shadows;

/** SA1-SA8: the student's About tiles show the school's synced rows; a text row opens its text. */
@RunWith(HostRunner.class)
public class StudentAboutTest {

	/**
	 * Set by about and used by open to tap rows; null until about runs.
	 */
	private Activity home;

	@Test
	public void schoolProfile() {
		Activity profile = about(0, SchoolProfile.class);
		// The school profile has no list; its page is read straight from its own web view.
		assertTrue(page(profile).contains("Founded in 1995, Edify School has two campuses"));
	}

	@Test
	public void directorsDesk() {
		assertTrue(open(about(1, DirectorDesk.class), R.id.portionlist, "From the director", DirectorsDetails.class)
				.contains("Dear parents, welcome to a new school year"));
	}

	@Test
	public void achievements() {
		assertTrue(open(about(2, Achievments.class), R.id.portionlist, "Science olympiad", AchievmentDownloadText.class)
				.contains("won gold medals at the state science olympiad"));
	}

	@Test
	public void newsletters() {
		assertTrue(open(about(3, Newsletters.class), R.id.portionlist, "Sports news", NewsLettersDetails.class)
				.contains("won the district football cup"));
	}

	@Test
	public void schoolCalendar() {
		assertTrue(open(about(4, TeacherCalendarList.class), R.id.portionlist, "Holidays this term", CalenderDownloadText.class)
				.contains("Diwali break: five days"));
	}

	@Test
	public void canteenMenu() {
		// The canteen screen lists its rows under canteenMenuList, not portionlist.
		assertTrue(open(about(5, CanteenMenu.class), R.id.canteenMenuList, "This week", DownloadText.class)
				.contains("Monday: idli and sambar"));
	}

	@Test
	public void academicDirectors() {
		assertTrue(open(about(6, AcademicDirectors.class), R.id.portionlist, "Academic plan", DirectorsDetails.class)
				.contains("we focus on reading and problem solving"));
	}

	@Test
	public void telephoneTimings() {
		// Telephone timings are shown in plain TextViews rather than in a web view.
		Activity timings = about(7, TelephoneTimings.class);
		assertEquals("Monday", ((TextView) timings.findViewById(R.id.telephonedaytxt)).getText().toString());
		assertEquals("09:00 - 16:00", ((TextView) timings.findViewById(R.id.telephonetime)).getText().toString());
	}

	/** Logs in as a parent and taps the About tile; checks the screen it opens. */
	private Activity about(int tile, Class<?> screen) {
		// Every call logs in again and replaces home.
		home = App.login("parent.sharma@school.example", "parent123");
		Activity shown = App.tap(home, App.tab(home, 0), R.id.aboutgrid_view, tile);
		assertEquals(screen, shown.getClass());
		return shown;
	}

	/** Taps the list's row that shows the title; answers the page the opened screen shows. */
	private String open(Activity list, int listId, String title, Class<?> details) {
		// Each row is built fresh and its joined text searched; the first row that contains the
		// title is tapped, so a partial match counts.
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(listId);
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (text(rows.getAdapter().getView(i, null, rows)).contains(title)) {
				Activity shown = App.tap(home, list, listId, i);
				assertEquals(details, shown.getClass());
				return page(shown);
			}
		// No row contains the title.
		throw new AssertionError("no row " + title);
	}

	/**
	 * Same flattening as in the other tests: TextView texts in tree order, each followed by a
	 * space.
	 */
	private static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String all = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			all += text(((ViewGroup) view).getChildAt(i));
		return all;
	}

	private static String page(Activity screen) {
		// Only content given through loadDataWithBaseURL is seen here.
		return Shadows.shadowOf((WebView) screen.findViewById(R.id.webViewSylbus)).getLastLoadDataWithBaseURL().data;
	}
}
