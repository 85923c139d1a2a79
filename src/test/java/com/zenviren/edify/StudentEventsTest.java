/*
 * Checks the Events tab (tab 4) of a parent's home: event tiles open lists whose rows open detail
 * screens, and the gallery tile opens albums whose photos and video come from the stub server.
 * Each test logs in afresh and steps through with the App helpers. Images are filled in by a
 * background fetch, so loaded polls a view while running the main looper before its drawable is
 * read. Saved photos are compared byte for byte with the stub server's files.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;

/** SE1 to SE4: the parent's Events tab (Grade 7 A, user 101, Main Campus). */
@RunWith(HostRunner.class)
public class StudentEventsTest {

	/**
	 * Every expected photo and video URL is this prefix plus the file name.
	 */
	private static final String FILES = "http://school.example/app/webroot/myschool_files/gallery/";

	/** SE1: the class's parents meeting opens with its venue and agenda, and no vote buttons. */
	@Test
	public void parentsMeetingOpens() {
		// Tile 0 lists the class's events; the row is found by its title, not by a fixed index.
		Activity details = openEvent(0, "Parents meeting");
		assertEquals("Room 12", text(details, R.id.tv_venuedata));
		assertEquals("Discussion of Unit Test 2 results.", text(details, R.id.eventDescription));
		// The vote buttons are hidden for an event that is not a poll.
		assertEquals(View.GONE, details.findViewById(R.id.accept).getVisibility());
	}

	/** SE4: news and events of the whole school reach the class. */
	@Test
	public void newsEventOpens() {
		Activity details = openEvent(2, "Science museum visit");
		assertEquals("Science Museum", text(details, R.id.tv_venuedata));
		assertEquals("A day trip to the science museum. Buses leave at 8 am.", text(details, R.id.eventDescription));
		// The picture is identified by the drawable resource its background was created from.
		assertEquals(R.drawable.fieldtrippp, shadowOf(details.findViewById(R.id.stuImage).getBackground()).getCreatedFromResId());
	}

	/** SE2: the album's photos load from the server, page full screen, and Download All saves them. */
	@Test
	public void galleryShowsPagesAndSavesPhotos() throws Exception {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		// Tile 1 of the Events grid opens the albums.
		Activity albums = App.tap(home, App.tab(home, 4), R.id.eventgrid_view, 1);
		assertEquals(List.of("Annual Day", "Sports Day"), rows(albums, R.id.galleryEventTitle));
		assertNotNull(((ImageView) albumRow(albums, 0).findViewById(R.id.galleryPhotos)).getDrawable());
		albumRow(albums, 0).findViewById(R.id.galleryPhotos).performClick();
		// The click starts the photos screen; App.top answers it.
		Activity photos = App.top(home);
		GridView grid = (GridView) photos.findViewById(R.id.grid_view);
		String[] names = { "photo1.jpg", "photo2.jpg", "photo3.jpg" };
		assertEquals(names.length, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			// Each grid item is the full URL, in the server's order.
			assertEquals(FILES + names[i], grid.getAdapter().getItem(i));
			assertNotNull(loaded((ImageView) grid.getAdapter().getView(i, null, grid)));
		}
		// iv_home1 here saves all photos; each is read back from external storage under
		// crossworddownloadedimages.
		photos.findViewById(R.id.iv_home1).performClick();
		for (String name : names)
			assertArrayEquals(serverFile(name), Files.readAllBytes(
					new File(Environment.getExternalStorageDirectory(), "crossworddownloadedimages/" + name).toPath()));
		// Clicking position 2 opens the pager on that page, with the same three photos.
		grid.performItemClick(null, 2, 2);
		Activity full = Launcher.follow(photos);
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(names.length, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		// instantiateItem builds page 2's view so that its image load can be awaited.
		assertNotNull(loaded((ImageView) pager.getAdapter().instantiateItem(pager, 2)));
	}

	/** SE3: the album's video is listed and a tap plays it from the server. */
	@Test
	public void albumVideoPlays() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity albums = App.tap(home, App.tab(home, 4), R.id.eventgrid_view, 1);
		assertNotNull(((ImageView) albumRow(albums, 0).findViewById(R.id.galleryVideos)).getDrawable());
		albumRow(albums, 0).findViewById(R.id.galleryVideos).performClick();
		Activity videos = App.top(home);
		assertEquals(List.of("clip.mp4"), rows(videos, R.id.eventtitle));
		// The tap starts an ACTION_VIEW intent, read from the application's queue of started
		// activities instead of being followed.
		App.tap(home, videos, R.id.eventlist, 0);
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(FILES + "clip.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}

	private static Activity openEvent(int tile, String title) {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity list = App.tap(home, App.tab(home, 4), R.id.eventgrid_view, tile);
		// The title must be in the list; its index is the row tapped.
		return App.tap(home, list, R.id.eventlist, rows(list, R.id.eventtitle).indexOf(title));
	}

	/**
	 * The row is built fresh; clicks on its views reach whatever listeners the adapter set.
	 */
	private static View albumRow(Activity albums, int position) {
		ListView list = (ListView) albums.findViewById(R.id.eventlist);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Always reads the eventlist of the screen; textId picks the TextView read in each row.
	 */
	private static List<String> rows(Activity screen, int textId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.eventlist);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return texts;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The view's image once AQuery has fetched it (in the background) and set it (on the main looper). */
	private static Object loaded(ImageView view) throws InterruptedException {
		// At most 50 rounds of a 100 ms sleep plus 100 ms of looper time, about ten seconds;
		// answers null if no image came.
		for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
			Thread.sleep(100);
			Launcher.idle(Duration.ofMillis(100));
		}
		return view.getDrawable();
	}

	private static byte[] serverFile(String name) throws Exception {
		// The path is relative to the working directory.
		return Files.readAllBytes(new File("stubs/server/files/gallery/" + name).toPath());
	}
}
