package com.zenviren.edify.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.Application;
import android.app.TabActivity;
import android.view.View;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up that lets tabs and activity groups run under Robolectric as on a
 * device: the shadows below (registered in robolectric.properties) leave the
 * framework's own TabHost, TabActivity and ActivityGroup code in charge, and
 * {@link #prepare} gives LocalActivityManager what it needs on SDK 35.
 */
public final class Host {

	private Host() {
	}

	/** Call before the first tab or activity group starts. */
	public static void prepare(Application application) {
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(),
				"mSystemContext", application.getBaseContext());
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// background work runs to its end inside execute(); its result waits on the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * getParent() answers the parent that LocalActivityManager really set, a
	 * child's finish() goes to its activity group, and getCurrentFocus() answers
	 * the window's focused view, as on a device.
	 */
	@Implements(Activity.class)
	public static class ParentActivityShadow extends ShadowActivity {
		@RealObject
		Activity realActivity;

		@Implementation
		public final Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		public View getCurrentFocus() {
			return realActivity.getWindow().getCurrentFocus();
		}

		@Implementation
		protected void finish() {
			if (getParent() != null)
				getParent().finishFromChild(realActivity);
			else
				super.finish();
		}
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ParentActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ParentActivityShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}
}
