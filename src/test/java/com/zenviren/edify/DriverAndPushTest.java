/*
 * Checks the driver's route screens against the server's SQLite file, along with the push
 * service's registration and notification handling. Driver tests log in through driverHome(),
 * which asserts the home screen type, and compare list adapters with rows from server(). Push
 * tests build the intent service by hand and call onStartCommand directly. They then poll with
 * awaitTrue, because the service finishes its work on another thread.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenviren.edify.driver.DriverActivity;
import com.zenviren.edify.driver.RouteDriverList;
import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;

/** D1, D2: the driver's route and its stops; A11, A12: push registration and messages. */
@RunWith(HostRunner.class)
public class DriverAndPushTest {

	/**
	 * Answers the first column of each row as text, in the query's order; the relative path is
	 * resolved against the working directory.
	 */
	static List<String> server(String sql) {
		List<String> values = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("stubs/server/run/server.db", null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext())
				values.add(c.getString(0));
		} finally {
			db.close();
		}
		return values;
	}

	static void awaitTrue(BooleanSupplier done) {
		// Polls up to 100 times, 100 ms apart, about ten seconds in all; on timeout or interrupt
		// it returns without failing, leaving the caller's assertion to report.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
	}

	static Activity driverHome() {
		Activity home = App.login("driver@school.example", "driver123");
		assertEquals(DriverActivity.class, home.getClass());
		return home;
	}

	@Test
	public void driverHomeShowsTheDriversRoute() {
		ListAdapter routes = ((ListView) driverHome().findViewById(R.id.notificationlist)).getAdapter();
		assertEquals(1, routes.getCount());
		// List equality calls equals on each element, so the adapter's only item must be a String
		// equal to the route name held for driver_user_id 206.
		assertEquals(server("select route_name from routes where driver_user_id = 206"), List.of(routes.getItem(0)));
	}

	@Test
	public void routeOpensItsStops() throws Exception {
		Activity home = driverHome();
		ListView routes = (ListView) home.findViewById(R.id.notificationlist);
		// Clicking the single route row must lead to the RouteDriverList screen.
		routes.performItemClick(null, 0, 0);
		Activity stops = Launcher.follow(home);
		assertEquals(RouteDriverList.class, stops.getClass());
		ListAdapter list = ((ListView) stops.findViewById(R.id.notificationlist)).getAdapter();
		List<String> names = new ArrayList<String>();
		// Adapter items are JSONObjects, and their stop_name values must equal the server's names
		// in stop_order order.
		for (int i = 0; i < list.getCount(); i++)
			names.add(((JSONObject) list.getItem(i)).getString("stop_name"));
		assertEquals(server("select stop_name from route_stops where route_id = (select id from routes"
				+ " where driver_user_id = 206) order by stop_order"), names);
	}

	@Test
	public void registrationRegistersEveryUserOfTheAccount() {
		App.login("iyer.parent@school.example", "parent123");
		Application app = RuntimeEnvironment.getApplication();
		// Logging in started the registration service; its intent is taken from the application's
		// started-service queue and also supplies the registration_id read below.
		Intent registration = shadowOf(app).getNextStartedService();
		// create() alone does not deliver the intent, so onStartCommand is called with it and
		// start id 1.
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().get()
				.onStartCommand(registration, 0, 1);
		String regId = registration.getStringExtra("registration_id");
		String sql = "select user_id from devices where registration_key = '" + regId + "' order by user_id";
		// Waits for two devices rows under this key, then requires them to be exactly users 104
		// and 105.
		awaitTrue(() -> server(sql).size() == 2); // the service works on its own thread
		assertEquals(List.of("104", "105"), server(sql));
	}

	@Test
	public void messageBecomesANotificationThatOpensTheApp() {
		Context app = RuntimeEnvironment.getApplication();
		// An intent with the service's receive action and a message extra stands in for an
		// incoming push message.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "School closed today");
		Robolectric.buildIntentService(GCMIntentService.class, message).create().get().onStartCommand(message, 0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		awaitTrue(() -> !shadowOf(manager).getAllNotifications().isEmpty()); // the service works on its own thread
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("School closed today", shadowOf(posted.get(0)).getContentText());
		// The notification's PendingIntent keeps the intent it was made from; tapping it must open
		// SplashScreen with the message attached.
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.hasExtra(GCMIntentService.EXTRA_MESSAGE));
	}

	/** A12: two messages make two notifications, each opening the app with its own message. */
	@Test
	public void eachNotificationOpensItsOwnMessage() {
		Context app = RuntimeEnvironment.getApplication();
		// Both messages go through separate service instances before any waiting starts.
		for (String text : new String[] { "School closed today", "Exams start Monday" }) {
			Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", text);
			Robolectric.buildIntentService(GCMIntentService.class, message).create().get().onStartCommand(message, 0, 1);
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		awaitTrue(() -> shadowOf(manager).getAllNotifications().size() == 2); // the service works on its own thread
		// Each tap intent must carry its own notification's text, so the two pending intents must
		// not share or overwrite one saved intent.
		for (Notification posted : shadowOf(manager).getAllNotifications())
			assertEquals(shadowOf(posted).getContentText(),
					shadowOf(posted.contentIntent).getSavedIntent().getStringExtra(GCMIntentService.EXTRA_MESSAGE));
	}
}
