/*
 * Guest verification screen: it reads the stored guest id from the default shared preferences and
 * an optional resend URL from the launching intent, then lets the user type a code and posts it
 * with the id on a background task. A "Success" JSON status marks the guest as logged in, stores
 * the returned user id in preferences and in the Application-wide Globals object, and opens
 * GuestAboutActivity. A "Failed" status shows an alert instead. A second task posts to the resend
 * URL and shows a toast when it returns. The fields editval and guestUserId are set on the UI
 * thread before the verify task starts, and the task reads them in the background.
 */
package com.zenviren.edify.guest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestVerifyCode extends Activity {

	Button resend, gueditvercodebtn;
	ImageView backarrow;
	EditText gueditvercode;
	String guestUserId;
	/**
	 * Used only by ResendCode, which creates it in onPreExecute and dismisses it in onPostExecute.
	 */
	ProgressDialog sharedProgressDialog = null;
	/**
	 * Shown by the verify button just before LongRunningGetIO starts, and dismissed in that task's
	 * onPostExecute.
	 */
	ProgressDialog mProgressDialog = null;
	Globals globals;
	TextView header_tv;
	/**
	 * resendUrl comes from the "resendurl" extra and stays null when the intent has no extras;
	 * editval holds the last submitted code for the background task.
	 */
	String resendUrl, editval;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.guestemailverify);

		gueditvercodebtn = (Button) findViewById(R.id.gueditvercodebtn);
		resend = (Button) findViewById(R.id.resendButton);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Verification");

		globals = (Globals) getApplication();
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Read under the key "guestid" and defaults to an empty string; the success path later
		// writes the returned id under a different key, "guestUserId".
		guestUserId = settings.getString("guestid", "");
		System.out.println("guestUserId ::: " + guestUserId);

		if (getIntent().getExtras() != null) {
			resendUrl = getIntent().getExtras().getString("resendurl");

		}

		gueditvercode = (EditText) findViewById(R.id.gueditvercode);
		// Both focus listeners hide the soft keyboard on every focus change, whether the view
		// gains or loses focus.
		gueditvercode
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						System.out.println("hasFocus ::: " + hasFocus);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				});

		gueditvercodebtn
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						System.out.println("hasFocus ::: " + hasFocus);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				});

		// Does the same as the public resend() method below.
		resend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("resenddddddingggggggggggg");
				new ResendCode().execute();
			}
		});

		gueditvercodebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

				// hide the virtual keyboard
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// Kept in a field because LongRunningGetIO reads it later from doInBackground.
				editval = gueditvercode.getText().toString();

				// Only empty input is rejected here, and both inner branches show the same alert,
				// so any non-empty text is sent exactly as typed.
				if (editval.length() <= 0) {

					if (editval.contains("%")) {

						callAlert("Valid Verification code");

					} else {

						callAlert("Valid Verification code");
					}

				} else {

					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					// The dialog and the task start only when an active network exists and reports
					// itself available and connected; otherwise an alert is shown whose Ok button
					// just closes it.
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						// Not cancelable, so the user cannot dismiss it while the request runs; it
						// goes away only in onPostExecute.
						mProgressDialog = new ProgressDialog(
								GuestVerifyCode.this, ProgressDialog.THEME_HOLO_LIGHT);
						mProgressDialog.setMessage("Loading....");
						mProgressDialog.setIndeterminate(true);
						mProgressDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						mProgressDialog.setCancelable(false);
						mProgressDialog.show();
						new LongRunningGetIO().execute();
					} else {

						AlertDialog.Builder alert = new AlertDialog.Builder(
								GuestVerifyCode.this);

						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});

						alert.show();

					}

				}

			}
		});

	}

	public void resend() {

		System.out.println("resenddddddingggggggggggg");
		new ResendCode().execute();

	}

	/**
	 * Prefixes the text, so callAlert("Valid Verification code") shows "Please Enter Valid
	 * Verification code".
	 */
	public void callAlert(String value) {

		new AlertDialog.Builder(GuestVerifyCode.this)
				.setTitle("Edify School")
				.setMessage("Please Enter " + value)
				.setPositiveButton("Ok", null).show();

	}

	/**
	 * Empty override, so the back key does nothing; the success path's finish() is how this screen
	 * closes itself.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Sends the guest id and the typed code to the server and returns either the response body or
	 * an exception message as the result string.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Reads the stream in 4096-byte chunks until read returns -1 or 0, and turns each chunk
		 * into text with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.append(new String(b, 0, n));
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {

			System.out.println("codeeee ::: " + editval);

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			// Both values go through Uri.encode so spaces or '&' cannot break the query string;
			// for example, a code of "12 3" becomes "12%203".
			HttpPost httpPost = new HttpPost(
					"http://school-portal.example/masters/guestUserVerification?user_id="
							+ Uri.encode(guestUserId) + "&verificationcode=" + Uri.encode(editval));

			// The request body is empty; all parameters travel in the URL.
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			String text = null;
			try {

				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {

				System.out.println("error ::: " + e.getLocalizedMessage());
				// On failure the exception message becomes the result, so onPostExecute receives
				// non-JSON text, or null if the message is null.
				text = e.getLocalizedMessage();

			}
			return text;

		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("results222 :::" + results);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			// A null result skips all handling; the dialog has already been dismissed above.
			if (results != null) {

				try {
					// The response must be a JSON object with "status"; on success, "data" is
					// itself a JSON string that is parsed again to get "user_id".
					JSONObject jsonObj = new JSONObject(results);
					String status = jsonObj.getString("status");

					if (status.equalsIgnoreCase("Success")) {

						String guestdat = jsonObj.getString("data");
						JSONObject data = new JSONObject(guestdat);

						SharedPreferences preferences = PreferenceManager
								.getDefaultSharedPreferences(GuestVerifyCode.this);

						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("guestLoggedIn", true);
						editor.putString("guestUserId", data.getString("user_id"));
						
						globals.setGuestid(data.getString("user_id"));
						// commit() writes synchronously, so the flag and the id are saved before
						// the next screen opens.
						editor.commit();

						// Finishing before starting the next activity keeps this screen off the
						// back stack.
						GuestVerifyCode.this.finish();

						Intent locTypeIntent = new Intent(
								GuestVerifyCode.this, GuestAboutActivity.class);
						startActivity(locTypeIntent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);

					} else if (status.equalsIgnoreCase("Failed")) {
						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
						}

						callAlert("Valid Verification code");

					} else if (results.contains("refused")) {
						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
						}
						Toast toast = Toast.makeText(getBaseContext(),
								"Connection refused", Toast.LENGTH_LONG);
						toast.show();
					}
				}

				catch (JSONException e) {
					e.printStackTrace();
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					Toast toast = Toast.makeText(getBaseContext(),
							"Connection refused", Toast.LENGTH_LONG);
					toast.show();
				}

			}

		}

	}

	/**
	 * Posts an empty form request to resendUrl and shows a toast when the request completes.
	 */
	private class ResendCode extends AsyncTask<Void, Void, String> {

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.append(new String(b, 0, n));
			}
			return out.toString();
		}

		/**
		 * Runs on the UI thread before doInBackground, so the spinner is visible for the whole
		 * request.
		 */
		@Override
		protected void onPreExecute() {

			sharedProgressDialog = new ProgressDialog(GuestVerifyCode.this, ProgressDialog.THEME_HOLO_LIGHT);
			sharedProgressDialog
					.setMessage("Resending....");
			sharedProgressDialog.setIndeterminate(true);
			sharedProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			sharedProgressDialog.setCancelable(false);
			sharedProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			HttpPost httpPost = new HttpPost(resendUrl);

			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			String text = null;
			try {

				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				text = e.getLocalizedMessage();

			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			// The toast says the code was resent whatever results holds, including an exception
			// message.
			System.out.println("results111 :::" + results);
			Toast.makeText(GuestVerifyCode.this, "verification code Resent",
					Toast.LENGTH_SHORT).show();

			if (sharedProgressDialog != null) {
				sharedProgressDialog.dismiss();
			}

		}

	}

}
