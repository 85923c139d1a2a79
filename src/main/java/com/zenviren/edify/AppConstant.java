package com.zenviren.edify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;

/**
 * Values shared across screens: the image paths of the open album, the image file extensions the
 * gallery shows, a network check, closing a stream whatever its state, and reading a short reply.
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

	/**
	 * Reads the body in 4 KB chunks until read returns 0 or -1, decoding each chunk on its own with
	 * the platform default charset, and closes the stream.
	 */
	public static String readInChunks(HttpEntity entity) throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		try {
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.append(new String(b, 0, n));
			}
			return out.toString();
		} finally {
			in.close();
		}
	}
}
