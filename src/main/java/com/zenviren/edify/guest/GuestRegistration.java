/*
 * Collects a guest's name, email and phone number, checks them on the main thread, and registers
 * the guest with a remote server in a background task. The button handler fills the fields
 * gueditName, gueditMail and gueditPhno, which the task later reads to build its request. The task
 * in turn writes resendUrl, which onPostExecute passes on to GuestVerifyCode. On a "Success"
 * status the returned guest id is stored in Globals and in the default shared preferences before
 * the verification screen opens; any other outcome dismisses the spinner and shows an alert or a
 * toast.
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
import com.zenviren.edify.MyschoolMainActivity;
import com.zenviren.edify.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegistration extends Activity{
	ImageView backarrow;
	TextView header_tv;
	EditText gueditphno, gueditname, gueditmail;
	Button gueditlogbtn;
	String resendUrl, gueditPhno, gueditName, gueditMail;
	Globals globals;
	ProgressDialog mProgressDialog = null;
	Pattern pattern;
	Matcher matcher;
	String regid;

	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guestregistration);
		Bundle extras = getIntent().getExtras();

		globals=(Globals)getApplicationContext();
		header_tv =(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Registration");
		backarrow =(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the main activity without finishing this one, so this screen stays on the
				// back stack.
				Intent in = new Intent(GuestRegistration.this, MyschoolMainActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

			}
		});



		gueditphno=(EditText)findViewById(R.id.gueditphno);
		gueditname=(EditText)findViewById(R.id.gueditname);

		gueditmail=(EditText)findViewById(R.id.gueditmail);

		gueditlogbtn=(Button)findViewById(R.id.gueditlogbtn);

		gueditname.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				System.out.println("hasFocus ::: "+hasFocus);

			}
		});

		gueditphno.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

		gueditmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

		gueditlogbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE); 

				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 

				// The name is trimmed at both ends, but the email and phone only have space
				// characters removed, so "98 76" becomes "9876".
				gueditName = gueditname.getText().toString().trim();
				gueditMail = gueditmail.getText().toString().replace(" ", "");
				gueditPhno = gueditphno.getText().toString().replace(" ", "");

				// Checks run in a fixed order and report only the first problem; for example, name
				// "Ann", an empty email and phone "123" fall through to the final else and ask for
				// the email.
				if(gueditName.length() <= 0 && gueditMail.length() <= 0 && gueditPhno.length() <= 0 ) {
					callAlert("Please Enter Name, Email & Phone Number");
				}
				else if(gueditName.length() <= 0) {
					callAlert("Please Enter Name");
				}
				else if (gueditMail.length() > 0){
					if (!validate(gueditMail)){	
						callAlert("Please Enter Valid Email");
					}
					else{
						if(gueditPhno.length() <= 0) {
							callAlert("Please Enter Phone Number");
						}
						else{
							final ConnectivityManager conMgr = (ConnectivityManager) 
									getSystemService(Context.CONNECTIVITY_SERVICE);
							// Registration starts only when there is an active network that
							// reports itself both available and connected; otherwise a network
							// error dialog appears and nothing is sent.
							if (conMgr.getActiveNetworkInfo() != null
									&& conMgr.getActiveNetworkInfo().isAvailable()
									&& conMgr.getActiveNetworkInfo().isConnected()) {
								// The user cannot cancel this spinner, so it stays up until
								// onPostExecute dismisses it on a non-success outcome.
								mProgressDialog = new ProgressDialog(GuestRegistration.this ,ProgressDialog.THEME_HOLO_DARK);
								mProgressDialog.setMessage("Loading....");
								mProgressDialog.setIndeterminate(true);
								mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								mProgressDialog.setCancelable(false);
								mProgressDialog.show();
								// The "regid" extra is read at the moment the form is submitted,
								// not when the screen is created.
								regid= (String) extras.getSerializable("regid");
								new LongRunningGetIO().execute();
							} 
							else
							{
								AlertDialog.Builder alert = new AlertDialog.Builder(GuestRegistration.this);
								alert.setTitle("Network error");
								alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
								alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {
								}
								});
								alert.show();
							}

						}
					}
				}
				else{
					callAlert("Please Enter Email");
				}
			}
		});

	}//END onCreate

	/**
	 * The Ok button has no listener, so pressing it just closes the dialog.
	 */
	public void callAlert(String value){

		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Edify School").setMessage(value)
				.setPositiveButton("Ok", null).show();

	}

	/**
	 * doInBackground sends the POST off the main thread and returns the body as a string;
	 * onPostExecute then runs on the main thread, where it can touch views and dialogs.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException{
			// Reads the whole response body into one string decoded as UTF-8.
			return EntityUtils.toString(entity, "UTF-8");
		}



		@Override

		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			String gueUser = URLEncoder.encode(gueditName);
			String gueMail = URLEncoder.encode(gueditMail);
			String guePhno = URLEncoder.encode(gueditPhno);
			// Every value travels as an encoded URL query parameter, along with the device
			// registration key from Globals and the current time in milliseconds as timekey, so no
			// two request URLs are the same.
			resendUrl = "https://school.example/masters/registerGuestUser?name="+gueUser+"&email="+gueMail+"&mobile_number="+guePhno+"&device_type=Android"+"&registration_key="+globals.getDevRegId()+"&timekey="+System.currentTimeMillis();
			HttpPost httpPost = new HttpPost(resendUrl);

			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text = null;
			try {   

				HttpResponse response = httpClient.execute(httpPost, localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {

				System.out.println(e.getLocalizedMessage());
				// On failure the exception message is returned in place of a body; that text is
				// not JSON, so onPostExecute lands in its JSONException branch, while a null
				// message takes its null-result branch.
				text = e.getLocalizedMessage();
			}
			return text;
		}

		protected void onPostExecute(String results) {

			System.out.println("results111 :::"+results);
			if (results!=null) {
				try {
					JSONObject jsonObj = new JSONObject(results);
					System.out.println("jsonObj::"+jsonObj.toString());
					String status = jsonObj.getString("status");
					System.out.println("data Status::"+status);
					// The comparison ignores case, so "SUCCESS" is accepted too.
					if (status.equalsIgnoreCase("Success")){
						String guestdat=jsonObj.getString("data");
						globals.setGuestid(guestdat);
						SharedPreferences preferences = PreferenceManager
								.getDefaultSharedPreferences(GuestRegistration.this);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("guestid", globals.getGuestid());

						// commit writes synchronously, so the guest id is saved before the next
						// screen starts.
						editor.commit();

						System.out.println("useridsssssssss::: "+globals.getGuestid());

						if(globals.getGuestid()!=null){
							Toast.makeText(GuestRegistration.this.getApplicationContext(),"Verification Code has been successfully sent to your given e-mail address.", Toast.LENGTH_SHORT).show();
							Intent LocTypeIntent = new Intent(GuestRegistration.this,GuestVerifyCode.class);
							// The verification screen receives the exact request URL under
							// "resendurl".
							LocTypeIntent.putExtra("resendurl", resendUrl);
							startActivity(LocTypeIntent);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							finish();
						}
					}else if (status.equalsIgnoreCase("Failed")){
						if (mProgressDialog!=null) {

							mProgressDialog.dismiss();
						}
						callAlert("Registration Failed. Try Later.");
					}

					else if(results.contains("refused")) {
						if (mProgressDialog!=null) {
							mProgressDialog.dismiss();
						}
						Toast toast1 = Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG);
						toast1.show();
					}	
					else {
						if (mProgressDialog!=null) {
							mProgressDialog.dismiss();
						}
						callAlert("Registration Failed. Try Later.");
					}

				}catch (JSONException e) {

					e.printStackTrace();
					if (mProgressDialog!=null) {
						mProgressDialog.dismiss();
					}

					Toast toast1 = Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG);
					toast1.show();

				}

			}
			else {
				if (mProgressDialog!=null) {
					mProgressDialog.dismiss();
				}
				callAlert("Registration Failed. Try Later.");
			}

		}

	}


	/**
	 * A new pattern is compiled on every call and kept, with its matcher, in fields; matches()
	 * requires the whole string to fit the pattern.
	 */
	public boolean validate(final String email) {

		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();

	}

	/**
	 * Hides the soft keyboard for the window that holds the given view.
	 */
	public void hideKeyboard(View view) {
		System.out.println("view ::: "+view);
		InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * The empty body replaces the default behaviour, so the system back key neither finishes nor
	 * navigates; only the back arrow leaves this screen.
	 */
	public void onBackPressed() {

		
    }
}
