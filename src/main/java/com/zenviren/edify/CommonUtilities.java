package com.zenviren.edify;

import android.content.Context;

/**
 * Static constants for GCM device registration and for the intent that carries a display message;
 * displayMessage does nothing.
 */
public final class CommonUtilities {

	/**
	 * URL of the device registration endpoint.
	 */
	static final String SERVER_URL = "http://school.example/masters/registerDevice";
	/**
	 * Google API project id registered to use GCM.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "App GCM";

	/**
	 * Intent used to display a message in the screen.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.zenviren.edify.DISPLAY_MESSAGE";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Hook for notifying the UI to display a message; does nothing.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
	}

}
