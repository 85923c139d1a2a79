package com.zenviren.edify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenviren.edify.host.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: the server checks the email and password; the role's home opens after the first sync. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void parentLogsInToStudentTabs() {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		assertEquals(StudentTabActivity.class, home.getClass());
	}
}
