package com.zenviren.edify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenviren.edify.chairman.ChairmanTabActivity;
import com.zenviren.edify.driver.DriverActivity;
import com.zenviren.edify.guest.GuestAboutActivity;
import com.zenviren.edify.host.Launcher;
import com.zenviren.edify.loc.LocTabActivity;
import com.zenviren.edify.teacher.TeacherTabActivity;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A3: a saved login opens the role's home, with no login screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ResumeTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> roles() {
		return Arrays.asList(new Object[][] {
				{ "STUDENT", "101", "3", StudentTabActivity.class },
				{ "TEACHER", "201", "2", TeacherTabActivity.class },
				{ "PRINCIPAL", "203", "6", LocTabActivity.class },
				{ "PROMOTER", "205", "8", ChairmanTabActivity.class },
				{ "DRIVER", "206", "5", DriverActivity.class },
				{ "GUEST", "901", "", GuestAboutActivity.class } });
	}

	final String userType, userId, userTypeId;
	final Class<?> home;

	public ResumeTest(String userType, String userId, String userTypeId, Class<?> home) {
		this.userType = userType;
		this.userId = userId;
		this.userTypeId = userTypeId;
		this.home = home;
	}

	@Test
	public void savedLoginOpensTheRolesHome() {
		SharedPreferences.Editor saved = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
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
		saved.commit();
		Activity shown = Launcher.launch();
		assertEquals(home, shown.getClass());
	}
}
