package com.zenviren.edify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenviren.edify.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;

/** A1: the launcher shows the splash screen, then the login screen. */
@RunWith(HostRunner.class)
public class StartTest {

	@Test
	public void launchWithoutSavedLoginShowsLogin() {
		Activity shown = Launcher.launch();
		assertEquals(MyschoolMainActivity.class, shown.getClass());
	}
}
