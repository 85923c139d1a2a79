package com.zenviren.edify.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;

import com.zenviren.edify.R;

import java.time.Duration;

/** What a user does with the app: log in, pick a tab, tap a tile, find the screen shown. */
public final class App {

	private App() {
	}

	/** Logs in through the login screen; answers the screen that shows after it. */
	public static Activity login(String email, String password) {
		Activity login = Launcher.launch();
		type(login, R.id.username, email);
		type(login, R.id.passwd, password);
		login.findViewById(R.id.subbtn).performClick();
		Launcher.idle(Duration.ofSeconds(1));
		return Launcher.follow(login);
	}

	/** Types the text into the field with the id, as a user does: the field takes the focus. */
	public static void type(Activity screen, int fieldId, String text) {
		EditText field = (EditText) screen.findViewById(fieldId);
		field.requestFocus();
		field.setText(text);
	}

	/** Lays the screen of the activity out at 480x800, as a phone shows it. */
	public static void layOut(Activity home) {
		View screen = home.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
	}

	/** The hints of the fields with the ids, a space after each. */
	public static String hints(Activity screen, int... ids) {
		String all = "";
		for (int id : ids)
			all += ((EditText) screen.findViewById(id)).getHint() + " ";
		return all;
	}

	/** The screen on top: inside tab activities and activity groups, their current child. */
	public static Activity top(Activity activity) {
		Activity current = activity;
		while (current instanceof ActivityGroup) {
			Activity child = ((ActivityGroup) current).getLocalActivityManager().getCurrentActivity();
			if (child == null)
				break;
			current = child;
		}
		return current;
	}

	/** Switches the home's tab; answers the tab's top screen. */
	public static Activity tab(Activity home, int index) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		Launcher.idle(Duration.ofMillis(500));
		return top(home);
	}

	/** Taps item position of the list or grid with the id in the screen; answers the new top screen. */
	public static Activity tap(Activity home, Activity screen, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		View item = list.getAdapter().getView(position, null, list);
		list.performItemClick(item, position, list.getAdapter().getItemId(position));
		Launcher.idle(Duration.ofMillis(500));
		return top(home);
	}

	/** Clicks the view with the id in the screen; answers the new top screen. */
	public static Activity click(Activity home, Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		Launcher.idle(Duration.ofMillis(500));
		return top(home);
	}
}
