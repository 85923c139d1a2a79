/*
 * Lets the signed-in user set a new password from a screen embedded in a tab group parent, which
 * is why every dialog is built on getParent(). A tap on submit runs isValid(), and only if it
 * passes does ChangePasswordService post the user id, the current password held in Globals and the
 * new password as JSON. The server's JSON reply picks the outcome: an error alert, or a success
 * alert whose OK button stores the new password, logs the user out, resets session state and opens
 * MyschoolMainActivity.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Newpassword extends Activity{

	TextView header_tv;
	EditText passwd1,passwd2;

	Button newPasswdSubmt;
	ImageView backarrow;
	ProgressDialog progressBar;
	
	Globals globals;
	DataBaseHelper dbHelper;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		globals = (Globals)getApplication();
		// The helper is opened for the user id held in Globals, and the success handler later logs
		// that same user out through it.
		dbHelper=DataBaseHelper.getDBHelper(this, globals.getUserId_2());
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		passwd1 = (EditText)findViewById(R.id.passwd1);
		passwd2 = (EditText)findViewById(R.id.passwd2);
		newPasswdSubmt = (Button)findViewById(R.id.newPasswdSubmt);
		newPasswdSubmtAction();
		header_tv.setText("Change Password");
		backarrow = (ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The parent is cast to TabGroupActivity, so this screen must be hosted by one, or
				// the cast throws ClassCastException.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});
	}
	
	/**
	 * Empty on purpose, so the hardware back key does nothing and only the back arrow leaves this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	private void newPasswdSubmtAction() {
    	
    	newPasswdSubmt.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// Each tap that passes validation starts a new request task.
				if(isValid())
				{
					new ChangePasswordService().execute();
				}
				
			}
		});
    }
	
	/**
	 * Both fields are trimmed and checked in order: empty new password, then empty confirmation,
	 * then a case-sensitive mismatch. Only the first failure is shown. For example, "abc " and
	 * "abc" trim to equal strings and pass, but "Abc" and "abc" fail.
	 */
	public boolean isValid()
	{
		boolean result=false;
		
		String pass1=passwd1.getText().toString().trim();
		String pass2=passwd2.getText().toString().trim();
		
		if(pass1.equalsIgnoreCase("")){

			callAlert("New password cannot be empty");

		}else if (pass2.equalsIgnoreCase("")) {

			callAlert("Confirm password cannot be empty");

		}else if (!pass1.equals(pass2)) {

			callAlert("New password and confirm password are mismatch");

		}else{
			result=true;
		}
		
		return result;
	}
	
	@SuppressWarnings("deprecation")
	public void callAlert(String value){
		// The dialog is built on the parent activity's context because this activity runs inside
		// the tab group.
		new AlertDialog.Builder(getParent())
		.setTitle("Edify School")
		.setMessage(value)
		.setPositiveButton("Ok",null).show();
	}
	
	@SuppressWarnings("deprecation")
	public void callSuccessAlert(String value){
		new AlertDialog.Builder(getParent())
		.setTitle("Edify School")
		.setMessage(value)
		.setPositiveButton("Ok",new DialogInterface.OnClickListener()
		          {
		              // The stored password comes from the confirmation field without trimming.
		              public void onClick(DialogInterface dialog, int which) 
		              {
		            	  globals.setPassword(passwd2.getText().toString());
		            		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Newpassword.this);
		    				SharedPreferences.Editor editor = preferences.edit();
		    				editor.putString("password", passwd2.getText().toString());
		    				editor.commit();
		            	  dbHelper.logout(globals.getUserId_2());
		  				/**
		  				 * Clear Shared Preferences
		  				 */
		  				SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(Newpassword.this);
		    				SharedPreferences.Editor editor2 = preferences2.edit();
		    				editor2.clear();
		    				editor2.commit();
		    				System.out.println("shared preferences after logout"+preferences2);
		    				globals.setUserId("");
		    				globals.setUserType("");
		    				Intent i=new Intent(Newpassword.this,MyschoolMainActivity.class);
		    				startActivity(i);
		              }
		          }).show();
	}
	
	/**
	 * Shows a progress dialog on the UI thread, posts in the background, then shows the outcome.
	 * The result is the raw response body, or the exception's message if the request failed.
	 */
	private class ChangePasswordService extends AsyncTask<Void, Void, String> {

		ProgressDialog dialog;

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// UTF-8 is the charset used when the response does not declare one.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost("https://school.example/masters/changePasswordData");
			httpPost.setHeader("Content-Type", "application/json");
			try {
				// The URL is built only to log its path, and a malformed URL is just printed.
				URL url = httpPost.getURI().toURL();
				System.out.println("url for event works:::"+url.getPath());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			String text = null;
			try {
				JSONObject passwords = new JSONObject();
				passwords.put("user_id", globals.getUserId_2());
				passwords.put("current_password", globals.getPassword());
				// The new password is read from the first field untrimmed, while validation
				// compared trimmed text.
				passwords.put("new_password", passwd1.getText().toString());
				httpPost.setEntity(new StringEntity(passwords.toString(), "UTF-8"));
				HttpResponse response = httpClient.execute(httpPost,localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception message becomes the result, so onPostExecute gets
				// either null or non-JSON text, which ends in the generic alert.
				text=e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();



			System.out.println("results:" + results);

			if (results == null) {
				callAlert("Unable to change password. Please try again.");
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(results);
				// The status is compared ignoring case, so "success" and "SUCCESS" both count. A
				// missing "status" or "message" key throws JSONException and leads to the generic
				// alert.
				if(jsonObject.getString("status").equalsIgnoreCase("Success"))
				{
					callSuccessAlert(jsonObject.getString("message"));
				}
				else
				{
					callAlert(jsonObject.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("Unable to change password. Please try again.");
			}

		}
	}
}
