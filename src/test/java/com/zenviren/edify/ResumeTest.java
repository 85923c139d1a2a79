/*
 * Checks that a saved login makes a fresh launch open each role's home screen with no login
 * screen. Each test writes preferences shaped like a login through resume, then launches the app
 * and compares the class of the activity shown. A guest uses its own two keys; every other role
 * writes the full set, including a one-row user JSON and the files URL.
 */
package com.zenviren.edify;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenviren.edify.chairman.ChairmanTabActivity;
import com.zenviren.edify.driver.DriverActivity;
import com.zenviren.edify.guest.GuestAboutActivity;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.loc.LocTabActivity;
import com.zenviren.edify.teacher.TeacherTabActivity;

import com.zenviren.edify.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A3: a saved login opens the role's home, with no login screen. */
@RunWith(HostRunner.class)
public class ResumeTest {

	@Test
	public void student() {
		assertEquals(StudentTabActivity.class, resume("STUDENT", "101", "3"));
	}

	@Test
	public void teacher() {
		assertEquals(TeacherTabActivity.class, resume("TEACHER", "201", "2"));
	}

	@Test
	public void principal() {
		assertEquals(LocTabActivity.class, resume("PRINCIPAL", "203", "6"));
	}

	@Test
	public void chairman() {
		assertEquals(ChairmanTabActivity.class, resume("PROMOTER", "205", "8"));
	}

	@Test
	public void driver() {
		assertEquals(DriverActivity.class, resume("DRIVER", "206", "5"));
	}

	@Test
	public void guest() {
		// The guest's empty type id is never written, since the guest branch ignores it.
		assertEquals(GuestAboutActivity.class, resume("GUEST", "901", ""));
	}

	/** Saves the login as the app does, starts the app; answers the class of the screen shown. */
	static Class<?> resume(String userType, String userId, String userTypeId) {
		// The default shared preferences of the test application.
		SharedPreferences.Editor saved = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// A guest needs only the flag and its id.
		if (userType.equals("GUEST")) {
			saved.putBoolean("guestLoggedIn", true).putString("guestUserId", userId);
		} else {
			// what a login saves (MyschoolMainActivity)
			saved.putBoolean("isLoggedIn", true).putString("usertype", userType).putString("userid", userId)
					.putString("user", "[{\"user_id\":\"" + userId + "\",\"location_id\":\"1\",\"location_name\":\"Main Campus\"}]")
					.putString("user_type_id", userTypeId).putString("location_id", "1")
					.putString("filesurl", "http://school.example/app/webroot/myschool_files")
					.putBoolean("has_sibilings", false);
		}
		// commit writes at once, so the values are stored before the launch reads them.
		saved.commit();
		// Answers the class of whatever activity the launch ends on.
		return Launcher.launch().getClass();
	}
}
