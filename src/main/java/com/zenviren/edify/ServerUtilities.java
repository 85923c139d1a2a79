/*
 * Registers and unregisters this device's push-messaging id with the application server, and
 * records the result through GCMRegistrar. register and unregister each build a parameter map and
 * pass it to post. They report progress and results through CommonUtilities.displayMessage. post
 * joins the parameters as key=value pairs separated by '&' and appends them to the URL as a query
 * string. It sends an HTTP POST and turns any failure into an IOException, which both callers
 * catch.
 */
package com.zenviren.edify;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Helper class used to communicate with the server.
 */
public final class ServerUtilities {

	/**
	 * Number of POST attempts register makes before it shows the error message.
	 */
	private static final int MAX_ATTEMPTS = 1;
	/**
	 * Base retry delay in milliseconds. register adds up to 999 ms of random jitter to it.
	 */
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();
	Globals globals;

	/**
	 * Register this account/device pair within the server.
	 */
	public static void register(final Context context, final String userid,
			final String uuid, String device_type, final String regId) {

		Log.i("Asman GCM", "registering device (regId = " + regId + ")"
				+ "(userid = " + userid + ")" + "(device_type = " + device_type
				+ ")" + uuid);

		String serverUrl = "https://registration.example/masters/registerDevice";

		// HashMap gives no fixed order, so the order of parameters in the request can vary.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userid);
		params.put("deviceid", uuid);
		params.put("device_type", "Android");
		params.put("registration_key", regId);


		// For example, 2000 plus a random 400 gives 2400 ms before the second attempt and 4800 ms
		// before the third.
		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

		// Once GCM returns a registration id, we need to register on our server.
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			Log.d("Asman GCM", "Attempt #" + i + " to register");
			try {
				Log.d("Asman GCM", "Attempt1111 #" + i + " to register");
				CommonUtilities.displayMessage(context, context.getString(
						R.string.server_registering, i, MAX_ATTEMPTS));
				// post throws IOException when the HTTP exchange fails, so the device is marked
				// registered only when post returns.
				post(serverUrl, params);
				// Marks the device as registered on the server only after post returns without
				// throwing.
				GCMRegistrar.setRegisteredOnServer(context, true);
				String message = context.getString(R.string.server_registered);
				System.out.println("message:::" + message);
				CommonUtilities.displayMessage(context, message);
				return;
			} catch (IOException e) {

				System.out.println("evevvvv" + e);
				// Retry on any I/O error.
				Log.e("Asman GCM",
						"Failed to register on attempt " + i + ":" + e);
				// After the last failed attempt the loop exits without sleeping and falls through
				// to the error message below.
				if (i == MAX_ATTEMPTS) {
					break;
				}
				try {
					Log.d("Asman GCM", "Sleeping for " + backoff
							+ " ms before retry");
					Thread.sleep(backoff);
				} catch (InterruptedException e1) {
					Log.d("Asman GCM",
							"Thread interrupted: abort remaining retries!");
					// Restores the interrupt flag and returns without showing the
					// registration-error message.
					Thread.currentThread().interrupt();
					return;
				}
				// increase backoff exponentially
				backoff *= 2;
			}
		}
		// Reached only when every attempt failed with an IOException.
		String message = context.getString(R.string.server_register_error,
				MAX_ATTEMPTS);
		CommonUtilities.displayMessage(context, message);
	}

	/**
	 * Unregister this account/device pair within the server.
	 */
	static void unregister(final Context context, final String regId) {
		Log.i("Asman GCM", "unregistering device (regId = " + regId + ")");
		String serverUrl = "https://registration.example/masters/registerDevice/unregister";
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		try {
			post(serverUrl, params);
			// The registered flag is cleared only when the POST succeeds. On failure it stays set.
			GCMRegistrar.setRegisteredOnServer(context, false);
			String message = context.getString(R.string.server_unregistered);
			CommonUtilities.displayMessage(context, message);
		} catch (IOException e) {
			// The device may still be registered on the server.
			String message = context.getString(
					R.string.server_unregister_error, e.getMessage());
			CommonUtilities.displayMessage(context, message);
		}
	}

	/**
	 * Issue a POST request to the server.
	 *
	 * @param endpoint
	 *            POST address.
	 * @param params
	 *            request parameters.
	 */
	private static void post(String endpoint, Map<String, String> params)
			throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			// A bad URL becomes an unchecked exception, so the IOException handlers in register
			// and unregister do not catch it.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		/*
		 * constructs the POST body using the parameters
		 */

		while (iterator.hasNext()) {
			// Keys and values are appended as given, without URL encoding.
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		System.out.println("Posting " + url + "?" + body);
		Log.v("Asman GCM", "Posting " + url + "?" + body);
		body.getBytes();
		HttpURLConnection conn = null;
		try {
			Log.e("URL", "> " + url);

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The parameters go in the URL query string and the request body is left empty,
			// although the content-type header names a form body.
			HttpPost httpPost = new HttpPost(url + "?" + body);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			HttpResponse response = httpClient.execute(httpPost,
					localContext);

			HttpEntity entity = response.getEntity();
			// The response body is read as text and printed. Its content and status code do not
			// affect success, which depends only on no exception being thrown.
			String result = EntityUtils.toString(entity);

			System.out.println(result);
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
			IOException ioe = new IOException(e.getLocalizedMessage());
			ioe.initCause(e);
			throw ioe;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
