package com.zenviren.edify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values shared across screens: the image paths of the open album, the image file extensions the
 * gallery shows, a network check, and closing a stream whatever its state.
 */
public class AppConstant {

	/**
	 * Image paths of the album shown by MainActivity; FullScreenActivity pages through them.
	 */
	public static ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Lower-case image file extensions the gallery accepts.
	 */
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Closes the stream if there is one; a failure to close is only printed.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
