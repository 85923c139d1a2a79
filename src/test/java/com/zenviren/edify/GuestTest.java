/*
 * Follows a guest from the login screen's guest button through registration and code verification,
 * then through each tile of the guest home, comparing what the app shows and stores with the
 * server's SQLite file. Tests that begin after verification call guestHome(), which saves the
 * guest login in preferences before launching, so the app resumes as guest 901 and syncs. Lists
 * are read by rebuilding every portionlist row and flattening its texts with "|", and rows are
 * then tapped by text through intentOf, choose and open. server() joins columns with ", " and
 * strips apostrophes, so its rows match the synced copy.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.guest.GuestAboutActivity;
import com.zenviren.edify.guest.GuestRegistration;
import com.zenviren.edify.guest.GuestVerifyCode;
import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** G1-G10: a guest registers from the login screen, verifies the emailed code and reads the school's pages. */
@RunWith(HostRunner.class)
public class GuestTest {

	@Test
	public void guestButtonRegistersTheGuestWithTheServer() {
		Activity form = registration();
		// nanoTime makes the email unique on each run, so rows that earlier runs left in the
		// server file do not match this guest.
		String email = "visitor" + System.nanoTime() + "@example.org";
		// The first address has no "@" and must be refused; next comes a valid email with an empty
		// phone, and only with all three fields filled does the button move on.
		fill(form, "Visiting Parent", "visitor.example.org", "98765 00001");
		assertEquals("Please Enter Valid Email", alert(form, R.id.gueditlogbtn));
		fill(form, "Visiting Parent", email, "");
		assertEquals("Please Enter Phone Number", alert(form, R.id.gueditlogbtn));
		fill(form, "Visiting Parent", email, "98765 00001");
		Activity verify = App.click(form, form, R.id.gueditlogbtn);
		assertEquals(GuestVerifyCode.class, Launcher.follow(verify).getClass());
		// The registration must have gone out as an HTTPS POST to registerGuestUser.
		assertTrue(Launcher.lastRequest("/masters/registerGuestUser").startsWith("https \"POST /masters/registerGuestUser?"));
		// The stored mobile number loses its space, so "98765 00001" becomes "9876500001", and
		// verified starts at 0.
		assertEquals("[Visiting Parent, 9876500001, 0]",
				server("select name, mobile_number, verified from guests where email = ?", email).toString());
	}

	@Test
	public void theResentCodeVerifiesTheGuestAndOpensTheGuestHome() {
		String email = "visitor" + System.nanoTime() + "@example.org";
		Activity verify = register(email);
		// The first code is read before the resend so that the two codes can be compared.
		String first = code(email);
		assertEquals("Verification code ", App.hints(verify, R.id.gueditvercode));
		App.click(verify, verify, R.id.resendButton);
		String resent = code(email);
		assertNotEquals(first, resent);
		// The "x" prefix makes a wrong code that still contains the old one.
		App.type(verify, R.id.gueditvercode, "x" + first);
		assertEquals("Please Enter Valid Verification code", alert(verify, R.id.gueditvercodebtn));
		App.type(verify, R.id.gueditvercode, resent);
		// The resent code must open the guest home and set verified to 1 on the server.
		Activity home = Launcher.follow(App.click(verify, verify, R.id.gueditvercodebtn));
		assertEquals(GuestAboutActivity.class, home.getClass());
		assertEquals("[1]", server("select verified from guests where email = ?", email).toString());
	}

	@Test
	public void guestHomeSyncsTheSchoolIntoTheGuestsOwnDatabase() {
		guestHome();
		// The guest's local database is opened read-only from the application's database path.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("edifyschool901.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		for (String query : new String[] { "select id, title, news from newsletters", "select id, title, acheivement from acheivements",
				"select id, message, attachment from director_desks", "select id, message, attachment from academic_director_desks" })
			assertEquals(server(query + " order by id"), rows(copy, query + " order by id"));
		// The sync date must no longer be the one value ruled out here, which shows that a sync
		// was recorded.
		assertNotEquals("[2000-01-01 00:00:00]", rows(copy, "select sync_date from sync_date").toString());
	}

	@Test
	public void schoolProfileShowsTheSyncedProfileWithItsLinksOnTheServer() {
		String page = page(tile(guestHome(), 0));
		String profile = server("select school_profile from school_details").get(0);
		// The "../.." prefixes in the profile must be rewritten to the school base the assertion
		// names.
		assertTrue(page, page.contains(profile.replace("../..", "http://school.example")));
	}

	/** A screen of density 3 takes the profile page's last branch, which shows the page too. */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void schoolProfileShowsOnADenseScreen() {
		String page = page(tile(guestHome(), 0));
		assertTrue(page, page.contains(server("select school_profile from school_details").get(0).replace("../..", "http://school.example")));
	}

	@Test
	public void newslettersListNewestFirstShowTheTextAndViewTheDownloadedPdf() throws IOException {
		Activity list = tile(guestHome(), 1);
		// The list must equal the server's titles exactly: newest first by modified date, at most
		// 20.
		assertEquals(server("select title from newsletters order by modified_date desc limit 20"), titles(list));
		// A file row shows the option dialog; choose picks View and answers the intent it starts.
		Intent view = choose(list, "Newsletter - this month");
		assertSameFile("/newsletters/newsletter.pdf", view.getData().getPath());
		// A text row opens a screen directly, with the title in its header and the body in its web
		// view.
		Activity text = open(list, "North Campus news");
		assertEquals("North Campus news", ((TextView) text.findViewById(R.id.header_tv)).getText().toString());
		assertTrue(page(text).contains("The new library opened this week."));
	}

	@Test
	public void achievementsShowTheTextAndViewTheDownloadedImage() throws IOException {
		Activity list = tile(guestHome(), 2);
		assertEquals(server("select title from acheivements order by modified_date desc limit 20"), titles(list));
		Intent view = choose(list, "Art exhibition");
		assertEquals("image/*", view.getType());
		assertSameFile("/gallery/photo3.jpg", view.getData().getPath());
		assertTrue(page(open(list, "Science olympiad")).contains("gold medals at the state science olympiad"));
	}

	@Test
	public void directorsDeskShowsTheMessageAndOpensTheDownloadedPdf() throws IOException {
		Activity list = tile(guestHome(), 3);
		// Each row's texts are joined by "|", so the server builds "message|name" in the same way.
		assertEquals(server("select message || '|' || name from director_desks order by modified_date desc limit 20"), titles(list));
		// This file row starts its intent straight away, with no option dialog, so intentOf is
		// used instead of choose.
		assertSameFile("/director/annual_report.pdf", intentOf(list, "Annual report").getData().getPath());
		assertTrue(page(open(list, "From the director")).contains("welcome to a new school year"));
	}

	@Test
	public void academicDirectorsTileListsTheirMessages() throws IOException {
		Activity home = guestHome();
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.aboutgrid_view);
		// Tile 6's grid view must be an ImageView that has a drawable set.
		assertNotNull(((ImageView) grid.getAdapter().getView(6, null, grid)).getDrawable());
		Activity list = tile(home, 6);
		// Unlike the other lists, this one is compared with no row limit.
		assertEquals(server("select message || '|' || name from academic_director_desks order by modified_date desc"), titles(list));
		assertSameFile("/director/curriculum.pdf", intentOf(list, "Curriculum guide").getData().getPath());
		assertTrue(page(open(list, "Academic plan")).contains("reading and problem solving"));
	}

	@Test
	public void feedbackNeedsSubjectAndMessageAndReachesTheServer() {
		Activity form = tile(guestHome(), 4);
		// Each expected hint is followed by a space, in the form App.hints returns them.
		assertEquals("Subject Feedback ", App.hints(form, R.id.subjectet, R.id.feedbacket));
		// With both fields empty the subject is checked first; once the subject is filled, the
		// message is checked.
		assertEquals("Please Enter Subject", alert(form, R.id.submit_fb));
		// A unique subject finds this feedback's row among the rows earlier runs left behind.
		String subject = "Admissions " + System.nanoTime();
		App.type(form, R.id.subjectet, subject);
		assertEquals("Please Enter Feedback", alert(form, R.id.submit_fb));
		App.type(form, R.id.feedbacket, "When do admissions open?");
		App.click(form, form, R.id.submit_fb);
		// The row must belong to guest 901, the id that guestHome saved.
		assertEquals("[901, When do admissions open?]",
				server("select guest_user_id, message from guest_feedbacks where subject = ?", subject).toString());
		assertEquals("feedback submitted successfully", ShadowToast.getTextOfLatestToast());
		// After submitting, the form shows a toast and finishes.
		assertTrue(form.isFinishing());
	}

	@Test
	public void enquiryFormOpensTheSyncedAddress() {
		Activity home = guestHome();
		// Tile 5 opens no screen of the app; it starts an ACTION_VIEW intent from the home for the
		// synced enquiry page.
		press(home, 5);
		Intent browse = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://school.example/app/webroot/myschool_files/enquiry.html", browse.getDataString());
	}

	/** The login screen's guest button: the registration form. */
	private static Activity registration() {
		Activity login = Launcher.launch();
		Activity form = Launcher.follow(App.click(login, login, R.id.guestlogbtn));
		assertEquals(GuestRegistration.class, form.getClass());
		// The three field hints, each followed by a space.
		assertEquals("Name Email Phone ", App.hints(form, R.id.gueditname, R.id.gueditmail, R.id.gueditphno));
		return form;
	}

	/** Registers a guest with the email; answers the verification screen. */
	private static Activity register(String email) {
		Activity form = registration();
		fill(form, "Visiting Parent", email, "9876500002");
		// Answers the screen that follows the button click, which is the verification screen when
		// the fields are valid.
		return Launcher.follow(App.click(form, form, R.id.gueditlogbtn));
	}

	private static void fill(Activity form, String name, String email, String phone) {
		App.type(form, R.id.gueditname, name);
		App.type(form, R.id.gueditmail, email);
		App.type(form, R.id.gueditphno, phone);
	}

	/** Resumes verified guest 901's saved login; answers the guest home after its sync. */
	private static Activity guestHome() {
		// commit writes the preferences synchronously, so the launch that follows already sees the
		// guest as logged in.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("guestLoggedIn", true).putString("guestUserId", "901").commit();
		return Launcher.launch();
	}

	/** Taps the home's grid tile; answers the screen it opens. */
	private static Activity tile(Activity home, int position) {
		press(home, position);
		return Launcher.follow(home);
	}

	private static void press(Activity home, int position) {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.aboutgrid_view);
		// performItemClick is given a freshly built tile view and the position, with id 0.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	/** Taps the row that holds the text; answers the screen it opens. */
	private static Activity open(Activity list, String text) {
		return Launcher.start(intentOf(list, text));
	}

	/** Taps the row that holds the text; answers the intent it starts. */
	private static Intent intentOf(Activity list, String text) {
		List<String> titles = titles(list);
		int row = 0;
		// Finds the first title that holds the text; if none does, get runs past the end and
		// throws IndexOutOfBoundsException.
		while (!titles.get(row).contains(text))
			row++;
		((AdapterView<?>) list.findViewById(R.id.portionlist)).performItemClick(null, row, 0);
		// Waits 300 ms for the click's work before reading the next started intent, which
		// getNextStartedActivity also removes from the queue.
		Launcher.idle(Duration.ofMillis(300));
		return shadowOf(list).getNextStartedActivity();
	}

	/** Taps the file row that holds the text and picks View; answers the intent it starts. */
	private static Intent choose(Activity list, String text) {
		// Only the click matters here: for a file row it opens the option dialog, whose item 0 is
		// then picked.
		intentOf(list, text);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Launcher.idle(Duration.ofMillis(300));
		return shadowOf(list).getNextStartedActivity();
	}

	/** Clicks the button; answers the message of the alert it shows. */
	private static String alert(Activity screen, int buttonId) {
		// Clearing earlier dialogs makes the latest dialog the one this click shows; if the click
		// shows no alert, the latest is null and reading its message throws NullPointerException.
		ShadowAlertDialog.reset();
		App.click(screen, screen, buttonId);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
	}

	private static List<String> titles(Activity list) {
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.portionlist);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			titles.add(texts(rows.getAdapter().getView(i, null, rows)));
		return titles;
	}

	private static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		List<String> texts = new ArrayList<>();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (!texts(((ViewGroup) v).getChildAt(i)).isEmpty())
				texts.add(texts(((ViewGroup) v).getChildAt(i)));
		return String.join("|", texts);
	}

	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webViewSylbus)).getLastLoadDataWithBaseURL().data;
	}

	private static String code(String email) {
		// Answers the first row's code; an unknown email gives an empty list, and get(0) throws.
		return server("select verification_code from guests where email = ?", email).get(0);
	}

	/** The server's answer to the query: each row's columns joined by ", ", less the quotes that the sync drops. */
	private static List<String> server(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase("stubs/server/run/server.db", null, SQLiteDatabase.OPEN_READONLY);
		try {
			List<String> rows = rows(db, sql, args);
			// Each apostrophe is dropped, e.g. "Director's note" becomes "Directors note".
			rows.replaceAll(row -> row.replace("'", ""));
			return rows;
		} finally {
			db.close();
		}
	}

	private static List<String> rows(SQLiteDatabase db, String sql, String... args) {
		List<String> rows = new ArrayList<>();
		try (Cursor c = db.rawQuery(sql, args)) {
			// Each column is read as text and the columns are joined by ", "; a null column shows
			// as "null".
			while (c.moveToNext()) {
				List<String> row = new ArrayList<>();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.add(c.getString(i));
				rows.add(String.join(", ", row));
			}
		}
		return rows;
	}

	/** The file as the server stand-in serves it, and as the app holds it. */
	private static void assertSameFile(String serverPath, String appPath) throws IOException {
		// A missing app file throws NoSuchFileException, and any byte difference fails the
		// assertion.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files" + serverPath)),
				Files.readAllBytes(Paths.get(appPath)));
	}
}
