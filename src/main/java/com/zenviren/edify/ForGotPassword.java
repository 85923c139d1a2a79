/*
 * Lets a user ask the server to reset a forgotten password. onCreate wires the back arrow and the
 * submit button, and submit checks that the trimmed email is not blank before starting
 * ForgotPasswordService with it. The task shows a progress dialog, posts the email as a query
 * parameter on a background thread, and parses the JSON reply on the UI thread into a message and
 * a status. callAlert shows the message and closes the screen on Ok only when the status was
 * Success. Any reply that is not such JSON ends in a "Connection refused" toast instead.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * Forgot password, opened from the login screen: sends the typed email to the server
 * (forgotPassword) and shows the server's message.
 */
public class ForGotPassword extends Activity {

	TextView header_tv;
	EditText forgotEmail;
	Button forgotSubmit;
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Forgot Password");
		forgotEmail = (EditText) findViewById(R.id.forgotEmail);
		forgotSubmit = (Button) findViewById(R.id.forgotSubmit);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		forgotSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank or all-space entry never reaches the network, and the same trimmed text
				// is what gets sent.
				if (forgotEmail.getText().toString().trim().equals("")) {
					callAlert("Please Enter Email", false);
				} else {
					// A new task is made for each tap, since an AsyncTask instance can be executed
					// only once.
					new ForgotPasswordService().execute(forgotEmail.getText().toString().trim());
				}
			}
		});
	}

	/**
	 * Shows the message; after a successful request its Ok goes back to the login screen.
	 */
	public void callAlert(String value, final boolean done) {
		// done is final so the anonymous click listener can read it. With done false, Ok only
		// closes the dialog and the user stays on the form.
		new AlertDialog.Builder(this)
				.setTitle("Edify School")
				.setMessage(value)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (done)
							finish();
					}
				}).show();
	}

	private class ForgotPasswordService extends AsyncTask<String, Void, String> {

		ProgressDialog dialog;

		/**
		 * Turns the response body into a String through AppConstant.readInChunks; an IOException
		 * it throws is caught in doInBackground.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return AppConstant.readInChunks(entity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created here on the UI thread and dismissed in onPostExecute, so the dialog stays up
			// for the whole request.
			dialog = new ProgressDialog(ForGotPassword.this);
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// Uri.encode percent-encodes the email so characters such as + or @ survive in the
			// query string; the POST carries no body.
			HttpPost httpPost = new HttpPost("http://school-portal.example/Masters/forgotPassword?email=" + Uri.encode(params[0]));
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				text = getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On failure the exception's message becomes the result; that is not JSON and may
				// be null, so onPostExecute falls into its toast branch.
				text = e.getLocalizedMessage();
			} finally {
				// The client is made per request, so its connections are shut down on both the
				// success and failure paths.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:" + results);
			try {
				JSONObject jsonObject = new JSONObject(results);
				// getString throws if message or status is missing, which also leads to the toast.
				// Status is compared case-insensitively, so "SUCCESS" also closes the screen on
				// Ok.
				callAlert(jsonObject.getString("message"), jsonObject.getString("status").equalsIgnoreCase("Success"));
			} catch (Exception e) {
				// No JSON answer (no connection, or results is null)
				e.printStackTrace();
				Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
			}
		}
	}
}
