/*
 * Checks the Notifications tab (tab 3) of a parent's home: circulars with their unread badge,
 * class messages, feedback to staff, and polls. serverCount reads the stub server's SQLite file
 * directly to prove that a feedback or a vote arrived. The poll test first deletes any earlier
 * vote so that a count of exactly one holds on every run. Alerts are read as the newest
 * AlertDialog, so each check must come right after the action that shows it, and Launcher.idle
 * lets background replies reach the main looper.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** SN1 to SN4: the parent's Notifications tab (Grade 7 A, user 101, student 1). */
@RunWith(HostRunner.class)
public class StudentNotificationsTest {

	/** SN1: the badge counts the approved circulars still unread; opening one marks it read. */
	@Test
	public void openingCircularMarksItRead() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity grid = App.tab(home, 3);
		// Two approved circulars start unread.
		assertEquals("2", badge(grid, 0));
		Activity list = App.tap(home, grid, R.id.notificationgrid_view, 0);
		assertEquals(List.of("Holiday", "Annual Day"), rows(list, R.id.notificationlist, R.id.notificationsubtitle));
		Activity details = App.tap(home, list, R.id.notificationlist, 0);
		assertEquals("The school stays closed on Friday for the local festival.", text(details, R.id.circularMessage1));
		// The first back leaves the details for the list, the second returns to the grid, whose
		// badge is then read afresh as 1.
		back(home);
		assertEquals("1", badge(back(home), 0));
	}

	/** SN2: the class's message from its teacher lists and opens. */
	@Test
	public void classMessageOpens() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity list = App.tap(home, App.tab(home, 3), R.id.notificationgrid_view, 1);
		String message = "Science project models are due on Monday.";
		// The row is found by its subtitle text.
		int row = rows(list, R.id.notificationlist, R.id.notificationsubtitle).indexOf(message);
		Activity details = App.tap(home, list, R.id.notificationlist, row);
		assertEquals("Sunita Rao", text(details, R.id.teacherName));
		assertEquals(message, text(details, R.id.circularMessage1));
	}

	/** SN3: feedback to the principal reaches the server; an empty subject is answered first. */
	@Test
	public void feedbackReachesServer() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity form = App.tap(home, App.tab(home, 3), R.id.notificationgrid_view, 2);
		// App.hints joins both fields' hints, each followed by a space.
		assertEquals("Subject Feedback ", App.hints(form, R.id.subjectet, R.id.editText1));
		((Spinner) form.findViewById(R.id.feedbckcls)).setSelection(1);
		// Choosing the second class entry loads the people; the wait lets them arrive before the
		// dialog opens.
		Launcher.idle(Duration.ofMillis(200));
		form.findViewById(R.id.feedbcksec).performClick();
		AlertDialog people = ShadowAlertDialog.getLatestAlertDialog();
		ListView names = people.getListView();
		assertEquals("Lakshmi Nair", names.getAdapter().getItem(0).toString());
		// Ticks the first name; the positive button then adds it to the recipients.
		names.performItemClick(names.getChildAt(0), 0, 0);
		people.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.idle(Duration.ofMillis(200));
		// nanoTime makes the text unique, so the count below matches only this run's row.
		String message = "Please add a bus stop near Lake Road " + System.nanoTime();
		App.type(form, R.id.editText1, message);
		form.findViewById(R.id.iv_home1).performClick();
		// A message without a subject stops at this alert.
		assertEquals("Please Write Subject", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		App.type(form, R.id.subjectet, "Bus stop");
		form.findViewById(R.id.iv_home1).performClick();
		Launcher.idle(Duration.ofMillis(500));
		// Exactly one feedbacks row from sender 101 to receiver 203 with this subject and text.
		assertEquals(1, serverCount("SELECT COUNT(*) FROM feedbacks WHERE sender_id = 101 AND receiver_id = 203 AND subject = 'Bus stop' AND message = ?", message));
	}

	/** SN4: the vote goes to the server once; after the sync the poll shows as answered. */
	@Test
	public void pollVoteSentOnce() {
		Launcher.startServer(); // it makes its database anew as it starts
		// Opened read-write only for the delete and closed before the app talks to the server.
		SQLiteDatabase server = SQLiteDatabase.openDatabase(new File("stubs/server/run/server.db").getAbsolutePath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		server.execSQL("DELETE FROM poll_events WHERE event_id = 801 AND student_id = 1"); // an earlier run's vote
		server.close();
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity polls = App.tap(home, App.tab(home, 3), R.id.notificationgrid_view, 3);
		int row = rows(polls, R.id.notificationlist, R.id.eventtitle).indexOf("Library hours");
		Activity poll = App.tap(home, polls, R.id.notificationlist, row);
		assertEquals(View.VISIBLE, poll.findViewById(R.id.accept).getVisibility());
		// App.click answers the screen shown after the vote; its list is tapped again to reopen
		// the same poll.
		Activity after = App.click(home, poll, R.id.accept);
		// The vote is stored once, with choice type 1.
		assertEquals(1, serverCount("SELECT COUNT(*) FROM poll_events WHERE event_id = 801 AND student_id = 1 AND poll_choice_type_id = 1"));
		poll = App.tap(home, after, R.id.notificationlist, row);
		assertEquals("You have already voted", text(poll, R.id.pollStatus));
		assertEquals(View.GONE, poll.findViewById(R.id.accept).getVisibility());
	}

	/**
	 * Builds the tile fresh; an invisible badge reads as an empty string.
	 */
	private static String badge(Activity grid, int tile) {
		AdapterView<?> tiles = (AdapterView<?>) grid.findViewById(R.id.notificationgrid_view);
		TextView badge = (TextView) tiles.getAdapter().getView(tile, null, tiles).findViewById(R.id.badge);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	/**
	 * Reads textId from each row of listId, each row built fresh.
	 */
	private static List<String> rows(Activity screen, int listId, int textId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return texts;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The back arrow. */
	private static Activity back(Activity home) {
		Activity top = App.top(home);
		top.findViewById(R.id.backarrow).performClick();
		// Half a second lets the previous screen come back before the new top is answered.
		Launcher.idle(Duration.ofMillis(500));
		return App.top(home);
	}

	/**
	 * Opens the server database read-only for each query and closes it even when the query throws;
	 * longForQuery answers the first column of the first row.
	 */
	private static int serverCount(String sql, String... args) {
		String path = new File("stubs/server/run/server.db").getAbsolutePath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		try {
			return (int) android.database.DatabaseUtils.longForQuery(db, sql, args);
		} finally {
			db.close();
		}
	}

	/** Ticking a name, adding it, then unticking it leaves no one to send to: the form asks for persons. */
	@Test
	public void feedbackWithEveryNameUntickedAsksForPersons() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity form = App.tap(home, App.tab(home, 3), R.id.notificationgrid_view, 2);
		((Spinner) form.findViewById(R.id.feedbckcls)).setSelection(1);
		Launcher.idle(Duration.ofMillis(200));
		// Two passes on the first name: the first ticks and adds it, the second unticks it and
		// confirms, leaving no one selected.
		for (int pass = 0; pass < 2; pass++) {
			form.findViewById(R.id.feedbcksec).performClick();
			Launcher.idle(Duration.ofMillis(200));
			AlertDialog people = ShadowAlertDialog.getLatestAlertDialog();
			ListView names = people.getListView();
			names.performItemClick(names.getChildAt(0), 0, 0);
			people.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Launcher.idle(Duration.ofMillis(200));
		}
		App.type(form, R.id.subjectet, "Bus stop");
		App.type(form, R.id.editText1, "Please add a bus stop near Lake Road");
		form.findViewById(R.id.iv_home1).performClick();
		Launcher.idle(Duration.ofMillis(500));
		// Subject and message are filled, so the alert must be about the missing people.
		assertEquals("Please Select Persons List", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
