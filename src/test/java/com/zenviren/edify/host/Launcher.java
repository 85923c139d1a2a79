package com.zenviren.edify.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as its users do: the launcher's activity first, then each
 * activity that the one on screen starts.
 */
public final class Launcher {

	private Launcher() {
	}

	/** Starts the manifest's launcher activity and lets the splash delay pass. */
	public static Activity launch() {
		startServer();
		Application app = RuntimeEnvironment.getApplication();
		Host.prepare(app);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(app, info.activityInfo.name);
		Activity splash = start(main);
		idle(Duration.ofSeconds(3));
		return follow(splash);
	}

	/** Starts the school server's stand-in (stubs/server/start) unless it runs already. */
	public static void startServer() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return;
		} catch (IOException notRunning) {
			// start it below
		}
		try {
			Process start = new ProcessBuilder("bash", "stubs/server/start").inheritIO().start();
			if (start.waitFor() != 0)
				throw new IllegalStateException("the server stand-in did not start");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stand-in's last logged request holding the text: its scheme, request line and status. */
	public static String lastRequest(String text) {
		try {
			List<String> lines = Files.readAllLines(Paths.get("stubs/server/run/server.log"), StandardCharsets.ISO_8859_1);
			for (int i = lines.size() - 1; i >= 0; i--)
				if (lines.get(i).contains(text))
					return lines.get(i).split(" ", 3)[2];
			return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Creates, starts and resumes the activity that the intent names. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The activity that from (or the application) started last, started in
	 * turn, and so on while each starts another; from itself when it started
	 * none.
	 */
	public static Activity follow(Activity from) {
		Activity current = from;
		for (Intent next; (next = nextStarted(current)) != null;) {
			current = start(next);
			idle(Duration.ofMillis(500));
		}
		return current;
	}

	/** The app's next started activity; intents for other apps are passed over. */
	static Intent nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		while (next != null && next.getComponent() == null)
			next = shadowOf(activity).getNextStartedActivity();
		for (Activity a = activity.getParent(); next == null && a != null; a = a.getParent())
			next = shadowOf(a).getNextStartedActivity();
		if (next == null)
			next = shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity();
		return next;
	}

	/** Lets the main looper run its due tasks, and time pass. */
	public static void idle(Duration time) {
		ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
	}
}
