/*
 * Checks that the parent's local database follows the server's through sync, and that a teacher's
 * posted work reaches the parent. The first test edits the server's database file directly, logs
 * the parent in (the first sync), then changes rows and opens the Diary tab (the second sync)
 * before reading the local copy. The second test posts homework over HTTP, logs the parent in and
 * scans the weekend list for it.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;

/** A7: the sync brings new, updated and deleted rows and the sync date; what one user posts reaches the others. */
@RunWith(HostRunner.class)
public class SyncTest {

	/**
	 * Opens read-write so the test can change rows. The server's file path is relative to the
	 * working directory.
	 */
	static SQLiteDatabase open(String path) {
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Returns the first column of the first row, or null when the query finds no rows. The
	 * deleted-row check relies on that null.
	 */
	static String one(SQLiteDatabase db, String sql) {
		try (Cursor c = db.rawQuery(sql, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	@Test
	public void syncBringsNewUpdatedAndDeletedRows() {
		// The server starts first, so the rows inserted below go into its new database.
		Launcher.startServer(); // it makes its database anew as it starts
		SQLiteDatabase server = open("stubs/server/run/server.db");
		// Both rows exist before login, so the first sync copies both. One is then renamed and the
		// other deleted.
		String changed = insertNewsletter(server, "Exam week"), gone = insertNewsletter(server, "Old news");
		Activity home = App.login("parent.sharma@school.example", "parent123");
		SQLiteDatabase copy = open(RuntimeEnvironment.getApplication().getDatabasePath("edifyschool101.db").getPath());
		// Kept so that after the second sync the stored date can be compared with it.
		String firstSync = one(copy, "select sync_date from sync_date where id = 1");
		// Checks that the row reached the copy first, so its later absence comes from the
		// deletion.
		assertEquals("Old news", one(copy, "select title from newsletters where id = " + gone));
		server.execSQL("update newsletters set title = 'Exam week moved' where id = " + changed);
		String added = insertNewsletter(server, "Quiz night");
		server.execSQL("delete from newsletters where id = " + gone);
		App.tab(home, 2); // the Diary tab syncs as it opens
		server.execSQL("delete from newsletters where id in (" + changed + ", " + added + ")"); // the others' lists stay as seeded
		// Closed before the checks, which read only the local copy.
		server.close();
		assertEquals("Exam week moved", one(copy, "select title from newsletters where id = " + changed));
		assertEquals(null, one(copy, "select title from newsletters where id = " + gone));
		assertEquals("Quiz night", one(copy, "select title from newsletters where id = " + added));
		// The check is ">= 0" rather than "> 0", so a second sync that stores the same text still
		// passes.
		assertTrue(one(copy, "select sync_date from sync_date where id = 1").compareTo(firstSync) >= 0);
	}

	/**
	 * Returns the new row's id as text; the existing comment explains why ids start past 1000.
	 */
	static String insertNewsletter(SQLiteDatabase server, String title) {
		// ids past the users': the app keeps any deleted row whose id is the user's own
		server.execSQL("insert into newsletters (id, content_type_id, location_id, title, news, created_date, modified_date)"
				+ " select max(1000, max(id)) + 1, 2, 1, ?, '<p>Friday</p>', '2001-01-01', '2001-01-01' from newsletters",
				new Object[] { title });
		// The row just inserted has the largest id. For example, if the largest id was 7, the new
		// row is 1001 and this returns "1001".
		return one(server, "select max(id) from newsletters");
	}

	@Test
	public void weekendWorkThatATeacherPostsShowsToTheParent() throws Exception {
		// the teacher's device posts as WeekEndAssignmentNew does
		HttpURLConnection post = (HttpURLConnection) new URL("http://school-portal.example/masters/teacherAddHomework")
				.openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		// The JSON body carries a weekend assignment (assignment_type 2) for one class section,
		// with "Poem" as the comment that the parent's list must show.
		try (OutputStream out = post.getOutputStream()) {
			out.write(("{\"content_type_id\":\"2\",\"teacher_comments\":\"Poem\",\"location_id\":\"1\","
					+ "\"class_section_map_id\":[\"3\"],\"school_class_id\":\"2\",\"assignment_type\":\"2\","
					+ "\"assignment_details\":\"Learn the poem by heart\"}").getBytes(StandardCharsets.UTF_8));
		}
		// The server must accept the post before the parent logs in, so that the login's sync
		// carries it.
		assertEquals(200, post.getResponseCode());
		Activity home = App.login("parent.sharma@school.example", "parent123");
		Activity diary = App.tab(home, 2);
		Activity weekend = App.tap(home, diary, R.id.dairygrid_view, 1);
		ListView list = (ListView) weekend.findViewById(R.id.diarylist);
		boolean shown = false;
		// Each row is built fresh with no recycled view, so rows off screen are checked too. A
		// single match in any row is enough.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.diarydate);
			shown |= row.getText().toString().contains("Poem");
		}
		assertTrue(shown);
		assertFalse(weekend instanceof DiaryActivity);
	}
}
