/*
 * Drives the logged-in home of a principal and of a location head through the App helpers, tapping
 * tabs, grid tiles and list rows and checking the screens that open. Each test starts with
 * App.login, which returns the tabbed home. App.tab switches tabs, and root finds the first screen
 * of the shown tab so that App.tap can tap a tile on it. The list helpers build each row through
 * the adapter's getView rather than reading laid-out children, so rows count even when they are
 * not on screen. The meeting test posts events over HTTP to the local server, so Launcher.launch
 * has to run before those posts.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.loc.LocEventList;
import com.zenviren.edify.loc.LocNotificationAdapter;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** L1-L6: the principal's and the location head's home (LocTabActivity). */
@RunWith(HostRunner.class)
public class LocTest {

	/** L1: the head of North Campus sees its own polls, and a poll opens its results. */
	@Test
	public void headSeesOwnLocationsPolls() {
		// Tile 0 of the head's grid opens the polls of the head's location; exactly one title is
		// expected, so polls from other locations must not appear.
		Activity home = App.login("head.north@school.example", "head123");
		Activity polls = App.tap(home, root(home), R.id.teceventgrid_view, 0);
		assertEquals(List.of("Library hours"), titles(polls, R.id.eventlist));
		Activity pie = App.tap(home, polls, R.id.eventlist, 0);
		// The poll row opens a pie chart screen whose name field carries the poll's title.
		assertEquals(PieChartBuilder2.class, pie.getClass());
		assertEquals("Library hours", text(pie, R.id.eventName));
	}

	/** L2: accepted and rejected items by kind, each opening its details. */
	@Test
	public void approvalsByStatus() {
		Activity home = App.login("principal@school.example", "principal123");
		// Tab 2 holds accepted items (the meeting test below finds approved items here), and tile
		// 2 on it is the circulars list.
		App.tab(home, 2);
		Activity circulars = App.tap(home, root(home), R.id.tecgrid_view, 2);
		List<String> rows = rows(circulars, R.id.eventlist);
		// Each entry of rows is the joined text of one row, so indexOf matches a substring
		// anywhere in a row; passing rows.toString() as the message prints the whole list when the
		// check fails.
		assertTrue(rows.toString(), indexOf(rows, "Holiday") >= 0);
		assertFalse(rows.toString(), rows.toString().contains("Sports kit"));
		// Tab 3 holds rejected items, as the meeting test shows by finding its rejected meeting
		// here.
		App.tab(home, 3);
		Activity polls = App.tap(home, root(home), R.id.tecgrid_view, 0);
		assertTrue(titles(polls, R.id.eventlist).contains("Uniform vote"));
		// The row index is looked up by title rather than fixed, so the test does not depend on
		// the order of the list.
		Activity details = App.tap(home, polls, R.id.eventlist, titles(polls, R.id.eventlist).indexOf("Uniform vote"));
		assertEquals("Uniform vote", text(details, R.id.eventName));
	}

	/** L3: a teacher's pending meetings are approved and rejected; after the sync the lists show it. */
	@Test
	public void approveAndRejectPendingMeetings() throws Exception {
		// The nanoTime suffixes make the names new on every run, so events left on the server by
		// earlier runs cannot match them.
		String approve = "Meeting A" + System.nanoTime(), reject = "Meeting R" + System.nanoTime();
		Launcher.launch(); // the server stand-in runs
		// Each event is posted as user 201 with event type 3, the way another user's app would
		// send it; spaces become '+' for the query string, and post asserts that the reply holds
		// "Success".
		for (String name : new String[] { approve, reject })
			post("sendStudentEvent?user_id=201&location_id=1&school_class_id=1&section_id=1&event_type_id=3&start_date=2099-01-01&event_name="
					+ name.replace(" ", "+"));
		// Login comes after the posts so that the sync run at login carries the new meetings.
		Activity home = App.login("principal@school.example", "principal123");
		// Tab 4 holds pending items, and tile 1 on it lists the pending meetings.
		App.tab(home, 4);
		for (String name : new String[] { approve, reject }) {
			// The pending list is reopened on each pass because the previous accept or reject
			// changed it, and each row is found again by its title.
			Activity pending = App.tap(home, root(home), R.id.tecgrid_view, 1);
			Activity details = App.tap(home, pending, R.id.eventlist, titles(pending, R.id.eventlist).indexOf(name));
			App.click(home, details, name.equals(approve) ? R.id.accept : R.id.reject);
		}
		// After both decisions, neither name may still be pending.
		List<String> pending = titles(App.tap(home, root(home), R.id.tecgrid_view, 1), R.id.eventlist);
		assertFalse(pending.contains(approve) || pending.contains(reject));
		App.tab(home, 2);
		// The approved meeting must now be in tile 1 of the accepted tab, and the rejected one in
		// tile 1 of the rejected tab.
		assertTrue(titles(App.tap(home, root(home), R.id.tecgrid_view, 1), R.id.eventlist).contains(approve));
		App.tab(home, 3);
		assertTrue(titles(App.tap(home, root(home), R.id.tecgrid_view, 1), R.id.eventlist).contains(reject));
	}

	/** L4: approved circulars, and parents' feedback fetched from the server, open their details. */
	@Test
	public void circularsAndFeedback() {
		Activity home = App.login("principal@school.example", "principal123");
		// App.tab returns the screen of tab 5, the approved circulars, whose rows come from its
		// adapter.
		Activity circulars = App.tab(home, 5);
		List<String> rows = rows(circulars, R.id.notificationlist);
		assertFalse(rows.toString(), rows.toString().contains("Sports kit"));
		// Tapping the Holiday row opens its details, and App.top gives the foremost screen, whose
		// texts must include the circular's body.
		App.tap(home, circulars, R.id.notificationlist, indexOf(rows, "Holiday"));
		assertTrue(texts(App.top(home)).contains("The school stays closed on Friday for the local festival."));
		// Tab 7 holds parents' feedback; the row is found by the start of its text, and its
		// details must show "Bus timing".
		Activity feedback = App.tab(home, 7);
		App.tap(home, feedback, R.id.notificationlist, indexOf(rows(feedback, R.id.notificationlist), "The morning bus reaches"));
		assertTrue(texts(App.top(home)).contains("Bus timing"));
	}

	/** L4: a circular whose sender has no photo shows its type's icon on the sender's gender. */
	@Test
	public void circularWithoutASenderPhotoShowsItsTypeIcon() {
		// The adapter is built directly with one item, without logging in; getView with a null
		// convertView and a null parent inflates a fresh row.
		NotificationsRowItem circular = new NotificationsRowItem();
		// Type "5" with an empty photo URL and gender Female must give poll_icon as the image and
		// the female drawable as its background.
		circular.setNotification_type_id("5");
		circular.setPhoto_url("");
		circular.setGender("Female");
		View row = new LocNotificationAdapter(RuntimeEnvironment.getApplication(), R.layout.events_list, new ArrayList<NotificationsRowItem>(List.of(circular)), "")
				.getView(0, null, null);
		ImageView icon = (ImageView) row.findViewById(R.id.studentImage);
		// shadowOf reports which resource each drawable was created from, so the icon and
		// background are checked by resource id rather than by pixels.
		assertEquals(R.drawable.poll_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.female, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	/** L5: About lists the school's newsletters. */
	@Test
	public void aboutNewsletters() {
		Activity home = App.login("principal@school.example", "principal123");
		App.tab(home, 1);
		// Tab 1, tile 1 opens the Newsletters screen, whose texts must include all three entries.
		Activity news = App.tap(home, root(home), R.id.tecdairygrid_view, 1);
		assertEquals(Newsletters.class, news.getClass());
		assertTrue(texts(news).containsAll(List.of("Newsletter - this month", "Sports news", "School blog")));
	}

	/** L6: settings show the version, and log out after the confirmation: the user's database goes. */
	@Test
	public void settingsVersionAndLogout() {
		Activity home = App.login("principal@school.example", "principal123");
		App.tab(home, 1);
		Activity settings = App.tap(home, root(home), R.id.tecdairygrid_view, 4);
		// The version row is clicked twice before the checks, and the assertions hold for the
		// state after the second click.
		App.click(home, settings, R.id.appversionTxt_loc);
		App.click(home, settings, R.id.appversionTxt_loc);
		assertEquals("Current Version: 1", text(settings, R.id.presentVersion_loc));
		assertEquals(Color.BLACK, ((ColorDrawable) settings.findViewById(R.id.presentVersion_loc).getBackground()).getColor());
		// Logging out first shows an AlertDialog; pressing its positive button below confirms it.
		App.click(home, settings, R.id.logoutTxt_loc);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets queued work run, so the return to the login screen and the removals are done
		// before the checks.
		Launcher.idle(Duration.ofMillis(100));
		// The screen reached from settings must be the login screen.
		assertEquals(MyschoolMainActivity.class, Launcher.follow(settings).getClass());
		// The login flag must be gone from the default shared preferences and the named database
		// file deleted.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("isLoggedIn"));
		assertFalse(home.getDatabasePath("edifyschool203.db").exists());
	}

	/** Each of the head's eight tabs shows its picture, and so its word, across the tab's width at 480x800. */
	@Test
	public void eachTabShowsItsPictureAcrossItsWidth() {
		Activity home = App.login("head.north@school.example", "head123");
		// Laying out gives the tab views real widths; before layout, every width would be zero.
		App.layOut(home);
		TabWidget tabs = ((TabActivity) home).getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			ImageView icon = (ImageView) tabs.getChildTabViewAt(i).findViewById(R.id.icon);
			// The icon must span its tab within one pixel, to allow for rounding when the width is
			// shared among the tabs.
			assertTrue(icon.getWidth() >= tabs.getChildTabViewAt(i).getWidth() - 1);
		}
		// The count is checked after the loop so that an empty tab widget cannot pass the loop
		// with no checks at all.
		assertEquals(8, tabs.getTabCount());
	}

	/** The first screen of the shown tab. */
	private static Activity root(Activity home) {
		// The home is an ActivityGroup whose current child is the tab's own ActivityGroup; that
		// group's intent carries, under "root", the id its first screen was started with in its
		// local activity manager.
		ActivityGroup group = (ActivityGroup) ((ActivityGroup) home).getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getActivity(group.getIntent().getStringExtra("root"));
	}

	private static String text(Activity screen, int id) {
		// The cast fails the test when the view is missing or is not a TextView.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Each row's texts, joined. */
	private static List<String> rows(Activity screen, int listId) {
		// Rows are built from the adapter for each position, so rows off the screen count too; a
		// row showing "Holiday" and "Friday" becomes "Holiday Friday".
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		return rows;
	}

	/** The first row holding the text. */
	private static int indexOf(List<String> rows, String text) {
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(text))
				return i;
		// -1 means no row holds the text.
		return -1;
	}

	/** The event title of each row. */
	private static List<String> titles(Activity screen, int listId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(texts(list.getAdapter().getView(i, null, list)).get(0));
		return titles;
	}

	private static List<String> texts(Activity screen) {
		// Starting at the decor view covers the whole window, including the rows of any list on
		// it.
		return texts(screen.getWindow().getDecorView());
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// AdapterView is tested before ViewGroup because it is a ViewGroup too; its rows come from
		// the adapter, not from laid-out children, which may not exist before layout. A list with
		// no adapter adds nothing.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				texts.addAll(texts(list.getAdapter().getView(i, null, list)));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		} else if (view instanceof TextView && ((TextView) view).length() > 0)
			texts.add(((TextView) view).getText().toString());
		return texts;
	}

	/** Posts to the server stand-in as another user's app does. */
	private static void post(String call) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1/Masters/" + call).openStream()) {
			assertTrue(new String(in.readAllBytes()).contains("Success"));
		}
	}

	/** The head's gallery groups list the location's albums, which can be tapped. */
	@Test
	public void galleryGroupsOpenTheirAlbums() {
		Activity home = App.login("head.north@school.example", "head123");
		// Tile 1 of the head's grid opens a LocEventList whose list must be enabled so its albums
		// can be tapped.
		Activity albums = App.tap(home, root(home), R.id.teceventgrid_view, 1);
		assertEquals(LocEventList.class, albums.getClass());
		assertTrue(albums.findViewById(R.id.eventlist).isEnabled());
	}
}
