/*
 * Runs the login screen. On creation it may send an already known user straight to a role-specific
 * screen. If the stored preferences mark a session as logged in, it either logs in again over the
 * network with the stored credentials or restores the session offline and routes by user type id.
 * A manual login runs through authenticateUser and then the LongRunningGetIO task, which posts the
 * credentials, copies the JSON reply into the shared Globals object and the default
 * SharedPreferences, registers for GCM push messages, may start a local database download, and
 * opens the screen for the user's role. Each login result is followed by setIntervalTime, which
 * fetches route and module flags. The username and pass fields must be set before LongRunningGetIO
 * executes, because its background thread reads them directly.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.zenviren.edify.chairman.ChairmanTabActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.driver.DriverActivity;
import com.zenviren.edify.guest.GuestRegistration;
import com.zenviren.edify.loc.LocTabActivity;
import com.zenviren.edify.teacher.TeacherTabActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyschoolMainActivity extends BaseActivity {
	private EditText userName, password;
	/**
	 * username and pass are filled either from preferences in onCreate or from the text fields in
	 * authenticateUser. LongRunningGetIO sends whatever they hold when it runs.
	 */
	String username, pass, user_id,puser,pusertypeid,user_type,route_id; 
	/**
	 * uuid is built from the user id after a successful login. device_type comes from preferences
	 * and defaults to "Android".
	 */
	String uuid,device_type;
	/**
	 * Holds the Application instance. It carries the session (user array, ids, type, feature
	 * flags) from one activity to the next.
	 */
	Globals globals;
	String locName;
	Button loginButton,guestlogbtn,forgotpassword;
	String text;
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * pattern and matcher are replaced on every validate call, so they only ever reflect the most
	 * recent check.
	 */
	Pattern pattern;
	Matcher matcher;
	/**
	 * Spinner shown during the local database download. It is handed to LocalDBUpdater together
	 * with the other login data.
	 */
	ProgressDialog progressBar;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_drsschool_main);
		// The cast requires the application's Application class to be Globals; otherwise a
		// ClassCastException is thrown here.
		globals = ((Globals) this.getApplication());

		userName = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.passwd);
		forgotpassword = (Button) findViewById(R.id.forgotpassword);
		forgotpassword.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
	    		Intent newPassword = new Intent(MyschoolMainActivity.this,ForGotPassword.class);
				startActivity(newPassword);
				}
		});
		guestlogbtn = (Button) findViewById(R.id.guestlogbtn);
		guestlogbtn.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				// Passes the device registration id held in Globals to guest registration under
				// the extra "regid".
				startActivity(new Intent(MyschoolMainActivity.this,GuestRegistration.class).putExtra("regid", globals.getDevRegId()));
				}
		});

		// A user type already held in Globals in this process skips the login form. The rest of
		// onCreate still runs afterwards, because startActivity does not end this method. Types
		// other than these three stay on this screen.
		if (globals.getUserType()!=null) {
			if (globals.getUserType().equals("STUDENT")) {

				Intent locTypeIntent = new Intent(this,
						StudentTabActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
			} else if (globals.getUserType().equals("TEACHER")) {
				Intent locTypeIntent = new Intent(this,
						TeacherTabActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
			} else if (globals.getUserType().equals("LOCATION_HEAD")) {
				Intent locTypeIntent = new Intent(this, LocTabActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
			}
		}

		// The default preferences are the store that LongRunningGetIO writes on success. The key
		// names read here must match the ones written there.
		SharedPreferences routePref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		device_type=routePref.getString("device_type", "Android");
		System.out.println("device_type143"+device_type);
		globals.setDevicetype(device_type);
		System.out.println("device_type12345"+globals.getDevicetype());		
		
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("shared pref"+ routePref.getBoolean("isvalid", false));
		// Within this class, "isLoggedIn" is written as true only in the non-sibling success
		// branch of LongRunningGetIO.onPostExecute.
		if (routePref.getBoolean("isLoggedIn", false)) {
			System.out.println("in shared preferences if");

			username = routePref.getString("email", "");
			device_type=routePref.getString("device_type", "Android");
			System.out.println("devicetype1233"+device_type);
			user_id = routePref.getString("userid", "");
			globals.setUserId(user_id);
			System.out.println("offuserid:::"+user_id);
			globals.setDevicetype(device_type);
			// The stored password is loaded into pass so that LongRunningGetIO can repeat the
			// login without the form.
			pass = routePref.getString("password", "");
			user_type = routePref.getString("usertype", "");
			System.out.println("user_type:::"+user_type);
			System.out.println("username:::"+username);
			System.out.println("userid::"+user_id);
		// When a network is connected, the stored credentials are sent again. sharedProgressDialog
		// is shown only on this automatic path. The task's own mProgressDialog opens on top of it,
		// and onPostExecute dismisses sharedProgressDialog first.
		if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				sharedProgressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
				sharedProgressDialog.setMessage("Loading....");
				sharedProgressDialog.setIndeterminate(true);
				sharedProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				sharedProgressDialog.setCancelable(false);
				sharedProgressDialog.show();
				new LongRunningGetIO().execute();
			   }
		else if (routePref.getString("usertype", "") != null) {
			// Offline: restore the last session from the stored preferences
			try {
				// The stored "user" value is the JSON array text saved at login. A parse failure
				// is caught and only printed, which leaves the user array in Globals as it was.
				globals.setUser(new JSONArray(routePref.getString("user","")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			System.out.println("puser::"+puser);
			globals.setLocid(routePref.getString("location_id", ""));
			globals.setUserTypeId(routePref.getString("user_type_id",""));
			globals.setEmpId(routePref.getString("employee_id", ""));
			globals.setUserId(routePref.getString("userid", ""));
			globals.setFilesUrl(routePref.getString("filesurl", ""));
			// Routing by stored type id: "3" opens the student tabs; "2" and "6" through "13" open
			// the teacher tabs; "4" opens the location tabs; "5" opens the driver screen. Any
			// other value, including a missing key, leaves the user on the login form.
			if (globals.getUserTypeId().equals("3")) {
				Intent locTypeIntent = new Intent(this,StudentTabActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			}
			else if (globals.getUserTypeId().equals("2")
					|| globals.getUserTypeId().equals("6")
					|| globals.getUserTypeId().equals("7")
					|| globals.getUserTypeId().equals("8")
					|| globals.getUserTypeId().equals("9")
					|| globals.getUserTypeId().equals("10")
					|| globals.getUserTypeId().equals("11")
					|| globals.getUserTypeId().equals("12")
					|| globals.getUserTypeId().equals("13")) {
				Intent locTypeIntent = new Intent(this,TeacherTabActivity.class);		
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			}
			else if (globals.getUserTypeId().equals("4")) {
				Intent locTypeIntent = new Intent(this,LocTabActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			} else if (globals.getUserTypeId().equals("5")) {
				Intent locTypeIntent = new Intent(this,DriverActivity.class);
				startActivity(locTypeIntent);
				overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			}
		}
	}

		loginButton = (Button) findViewById(R.id.subbtn);
		// Hides the soft keyboard as soon as the password field loses focus.
		password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus == false) {
					hideKeyboard(v);
				}
			}
		});

		// Runtime permission requests exist only from API 23 (M). Earlier versions grant manifest
		// permissions at install time, so the call is skipped there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"}, 0);
		}

	}


	/**
	 * Overrides back with an empty body, so pressing back on this screen does nothing.
	 */
	@Override
	public void onBackPressed() {
	  }
	
	public void authenticateUser(View view) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		username = userName.getText().toString().replace(" ", "");
		pass = password.getText().toString().replace(" ", "");
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor passEdit = pref.edit();
		passEdit.putString("password", pass);
		passEdit.commit();
		globals.setPassword(pass);
		// Alert cases: both fields empty gives "Please Enter UserName and Password". An empty
		// username with a password gives "Valid UserName". A username with an empty password gives
		// "Password". Only when both are filled is connectivity checked.
		if (username.length() > 0 || pass.length() > 0) {
			if (username.length() > 0) {
				if (pass.length() > 0) {
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						// Runs the same task as the automatic login, using the username and pass
						// just assigned.
						new LongRunningGetIO().execute();

					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						alert.setTitle("Network error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int whichButton) {
						}
						});
						alert.show();
					}

				} else {
					callAlert("Password");
				}
			} else {
				callAlert("Valid UserName");
			}
		} else {
			callAlert("UserName and Password");
		}
	}

	/**
	 * Hides the soft keyboard using the window token of the given view.
	 */
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

   /**
    * Only logs a line before the standard start callback.
    */
   @Override
   protected void onStart() {
      System.out.println("starting google analytics");
      super.onStart();
   }

/**
 * Only logs a line before the standard stop callback.
 */
@Override
protected void onStop() {
 System.out.println("stopping google analytics");
 super.onStop();
}

	/**
	 * mProgressDialog is recreated in onPreExecute of every login task. sharedProgressDialog stays
	 * null unless onCreate starts the automatic login.
	 */
	ProgressDialog mProgressDialog = null;
	ProgressDialog sharedProgressDialog = null;

	/**
	 * Holds the running GCM server registration so onDestroy can cancel it. The task sets this
	 * back to null when it finishes.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * Registered after a successful login for the "DISPLAY_MESSAGE" action. It shows the "message"
	 * extra in a toast while WakeLocker holds a wake lock, then releases it.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
			WakeLocker.acquire(getApplicationContext());
			Toast.makeText(getApplicationContext(),"New Message: " + newMessage, Toast.LENGTH_LONG).show(); 
			WakeLocker.release();
		}
	};

	/**
	 * unregisterReceiver throws when the receiver was never registered, for example when no login
	 * succeeded. Because both calls share one try, an exception from the first also skips
	 * GCMRegistrar.onDestroy; the error is only logged.
	 */
	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Login task: it posts the credentials in the background, then on the UI thread fills Globals
	 * and preferences, sets up push messaging, routes by role, and finally starts setIntervalTime.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {

			mProgressDialog = new ProgressDialog(MyschoolMainActivity.this,ProgressDialog.THEME_HOLO_LIGHT);
			mProgressDialog.setMessage("Loading....");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Reads the whole response body as one UTF-8 string.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {
			System.out.println("username::"+username);
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			System.out.println("URL::https://school-portal.example/Masters/userValidation email="+ username);
			HttpPost httpPost = new HttpPost("https://school-portal.example/Masters/userValidation");
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text;
			try {
				httpPost.setEntity(new StringEntity("email="+ URLEncoder.encode(username) + "&"+ "password="+ URLEncoder.encode(pass), "UTF-8"));
				HttpResponse response = httpClient.execute(httpPost, localContext);
				System.out.println("url:::response" + response);

				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
				
				
				System.out.println("url:::text" + text);
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return null;
			}

			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			if(sharedProgressDialog!=null)
				sharedProgressDialog.dismiss();
			System.out.println("login results:"+results);
			if (results != null) {
				try {
					JSONObject jsonObj = new JSONObject(results);
					System.out.println("total json data after Login::"+ jsonObj.toString());
					String status = jsonObj.getString("status");
					if (status.equalsIgnoreCase("Success")) {
						JSONObject studentData = jsonObj.getJSONObject("data");
						JSONArray user = studentData.getJSONArray("user");
						System.out.println("user data:::: " + user);
						String has_sibilings = (String) studentData.get("has_siblings");
                      // The optional teacher-updates flag is stored in preferences and Globals.
                      // When the key is absent, Globals gets "No" and preferences are left
                      // untouched.
                      if(studentData.has("IS_TEACHER_MOBILE_UPDATES"))
                      {
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
							SharedPreferences.Editor navNext = pref.edit();
                    	    String IS_TEACHER_MOBILE_UPDATES = (String) studentData.get("IS_TEACHER_MOBILE_UPDATES");
					        navNext.putString("is_teacher_mobile_updates",IS_TEACHER_MOBILE_UPDATES);
					        navNext.commit();
					        globals.setTeacherCreateNew(IS_TEACHER_MOBILE_UPDATES);
                      }
                      else
                      {
  					 globals.setTeacherCreateNew("No");
                      }
                      // The optional conversation flag goes only to Globals and defaults to "No".
                      if(studentData.has("has_conversation"))
                      {
                    	 String has_conversation = (String) studentData.get("has_conversation");
                    	 globals.setTeacherConservations(has_conversation);
                      }
                      else
                      {
                  	     globals.setTeacherConservations("No");
                      }
  					// With siblings, the first user's user_id and a map of the login data are
  					// handed to GetSibilingData. This branch writes only "filesurl" to
  					// preferences. It neither routes to a screen nor writes "isLoggedIn" here.
  					if(has_sibilings.equalsIgnoreCase("yes")){
							globals.setSibilingsexists(true);
							System.out.println("has_sibilings::"+ has_sibilings);
							HashMap<String, Object> dataMap = new HashMap<String, Object>();
							JSONArray siblingsJson = studentData.getJSONArray("Siblings");
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
							SharedPreferences.Editor navNext = pref.edit();
							globals.setFilesUrl(studentData.getString("filesurl"));
							navNext.putString("filesurl",globals.getFilesUrl());
							navNext.commit();
							dataMap.put("user", user);
							dataMap.put("data", studentData);
							dataMap.put("username", username);
							dataMap.put("siblingsJson", siblingsJson);
							dataMap.put("password", pass);
							new GetSibilingData(user.getJSONObject(0).getString("user_id"), MyschoolMainActivity.this,dataMap).execute();
						
					}
					else{
							// Without siblings, the session ids, location and type are all taken
							// from the type fields of "data" and from the first entry of the user
							// array.
							globals.setSibilingsexists(false);
							globals.setUser(user);
							System.out.println("lenth" + user.length());
							System.out.println("userarray ::: "+ user);
							globals.setUserType(studentData.getString("user_type"));
							globals.setUserTypeId(studentData.getString("user_type_id"));
							globals.setUserId(user.getJSONObject(0).getString("user_id"));
							globals.setLocid(user.getJSONObject(0).getString("location_id"));
							globals.setLocname(user.getJSONObject(0).getString("location_name"));
							// employee_id is read only for these staff types, or for type ids "10"
							// to "13". For every other type, the previous EmpId in Globals stays
							// and is saved below.
							if (studentData.getString("user_type").equals
									("TEACHER") || studentData.getString("user_type").equals
									("LOCATION_HEAD") || studentData
									.getString("user_type").equals("PRINCIPAL") || studentData
									.getString("user_type").equals("DRIVER") || studentData.getString("user_type").equals
									("ACCOUNTANT") || studentData.getString("user_type").equals
									("PROMOTER") || studentData.getString("user_type").equals
									("ADMISSION_INCHARGE")
									|| studentData.getString("user_type_id").equals("10")
									|| studentData.getString("user_type_id").equals("11")
									|| studentData.getString("user_type_id").equals("12")
									|| studentData.getString("user_type_id").equals("13")) {
								globals.setEmpId(studentData.getString("employee_id"));
							}
							globals.setFilesUrl(studentData.getString("filesurl"));
							// These GCM helper checks verify device support and the manifest setup
							// before any registration call.
							GCMRegistrar.checkDevice(MyschoolMainActivity.this);
							GCMRegistrar.checkManifest(MyschoolMainActivity.this);

							// The device uuid combines a fixed prefix with the user id, so user id
							// "57" gives "1234_57".
							uuid="1234_"+globals.getUserId_2();
							if(uuid==null)
							{
								uuid="1234567890";

							}
							globals.setUuid(uuid);
							// These keys are exactly what onCreate reads on the next launch to
							// restore or repeat the session offline or online.
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
							SharedPreferences.Editor navNext = pref.edit();
							navNext.putString("email", username);
							navNext.putInt("notifId", 1);
							navNext.putBoolean("has_sibilings", false);
							navNext.putString("password", pass);
							navNext.putBoolean("isLoggedIn", true);
							navNext.putString("usertype",globals.getUserType());
							System.out.println("setting shared prefrences");
							navNext.putString("uuid", uuid);
							navNext.putString("userid", globals.getUserId_2());
							navNext.putString("locName",globals.getLocname());
							navNext.putString("user", globals.getUser_2().toString());
							navNext.putString("user_type_id",globals.getUserTypeId());
							navNext.putString("location_id",globals.getLocid());
							navNext.putString("device_type","Android");
							navNext.putString("employee_id", globals.getEmpId());
							navNext.putString("filesurl",globals.getFilesUrl());
							navNext.putString("filesurl",globals.getFilesUrl());
							navNext.commit();
	
							System.out.println("useridsssssssss::: "+globals.getUser_2());
							System.out.println("USERNAME ::: "+username);
							// Registers the message receiver on every successful non-sibling
							// login; onDestroy undoes it.
							registerReceiver(mHandleMessageReceiver, new IntentFilter(
									"com.zenviren.edify.DISPLAY_MESSAGE"));
							// An empty registration id means the device has no GCM registration
							// yet, so it registers now. If an id exists but the server has not
							// recorded it, the ids are sent to the server from a background task
							// instead.
							final String regId = GCMRegistrar.getRegistrationId(MyschoolMainActivity.this);
							if (regId.equals("")) {
								System.out.println("regIdnull::::"+regId);
								GCMRegistrar.register(MyschoolMainActivity.this, "YOUR_GCM_SENDER_ID");
							} else {
								System.out.println("Device is already registered on GCM::::"+regId);
								if (!GCMRegistrar.isRegisteredOnServer(MyschoolMainActivity.this)) {
									System.out.println("Try to register again, but not in the UI::::"+regId);
									final Context context = MyschoolMainActivity.this;
									mRegisterTask = new AsyncTask<Void, Void, Void>() {
										@Override
										protected Void doInBackground(Void... params) {
											System.out.println("device_type111"+ globals.getDevicetype());
											System.out.println("userid111"+globals.getUserId_2());
											// Registers each entry of the user array separately,
											// with the same uuid, device type and registration id.
											// An entry without "user_id" is logged, and the loop
											// continues with the next one.
											for (int i = 0; i < globals.getUser_2().length(); i++) {
												try {
													ServerUtilities.register(context,globals.getUser_2().getJSONObject(i).getString("user_id"),
															globals.getUuid(),globals.getDevicetype(),regId);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												System.out.println("siblingshred::::"+ globals.getUserId_2());
											}
											return null;
										}

										@Override
										protected void onPostExecute(Void result) {
											mRegisterTask = null;
										}

									};
									mRegisterTask.execute(null, null, null);
								}
							}
							// More than one user entry triggers a local database download behind a
							// non-cancelable spinner. The helper must be set before setSyncDate
							// and callService run.
							if(user.length()>1){
							System.out.println("updated local db:::");
							progressBar = new ProgressDialog(MyschoolMainActivity.this);
							progressBar.setCancelable(false);
							progressBar.setMessage("Data downloading ...do not close the app");
							progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressBar.show();
							LocalDBUpdater localDbUpdater = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), getBaseContext(), globals, progressBar);
							DataBaseHelper dbhelper = DataBaseHelper.getDBHelper(MyschoolMainActivity.this, globals.getUserId_2());
							localDbUpdater.setDBHelper(dbhelper);
							localDbUpdater.setSyncDate();
							localDbUpdater.callService();
							}
							{
								if (globals.getUserType().equals("STUDENT")) {
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,StudentTabActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									if(mProgressDialog!=null)
									mProgressDialog.dismiss();
								} 
								else if (globals.getUserType().equals("TEACHER")) {
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,TeacherTabActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									if(mProgressDialog!=null)
									mProgressDialog.dismiss();
								}
								else if(globals.getUserType().equals("DRIVER")){
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,DriverActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									
									if(mProgressDialog!=null)
										mProgressDialog.dismiss();
								}
								else if (globals.getUserType().equals("PRINCIPAL") || globals.getUserType().equals("LOCATION_HEAD")) {
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,LocTabActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									if(mProgressDialog!=null)
									mProgressDialog.dismiss();
								} 
								else if(globals.getUserType().equals("PROMOTER")){
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,ChairmanTabActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									
									if(mProgressDialog!=null)
										mProgressDialog.dismiss();
								}
								else if (globals.getUserType().equals("ACCOUNTANT") || globals.getUserType().equals("ADMISSION_INCHARGE")
										|| globals.getUserTypeId().equals("10") || globals.getUserTypeId().equals("11")
										|| globals.getUserTypeId().equals("12") || globals.getUserTypeId().equals("13")) {
									Intent locTypeIntent = new Intent(MyschoolMainActivity.this,TeacherTabActivity.class);
									startActivity(locTypeIntent);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
									if(mProgressDialog!=null)
									mProgressDialog.dismiss();
								}
							}
						}

					} else if (status.equalsIgnoreCase("Failed")) {

						if(mProgressDialog!=null)
						mProgressDialog.dismiss();
						Toast.makeText(getBaseContext(),"Invalid Username or Password",Toast.LENGTH_LONG).show();
						if(mProgressDialog!=null)
						mProgressDialog.dismiss();

					}
					else if(results.contains("refused")) {
						if(mProgressDialog!=null)
						mProgressDialog.dismiss();
						Toast.makeText(getBaseContext(),"Connection refused",Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
					if(mProgressDialog!=null)
					mProgressDialog.dismiss();
					Toast.makeText(getBaseContext(),"Connection refused",Toast.LENGTH_LONG).show();
				}
			} else {
				if(mProgressDialog!=null)
				mProgressDialog.dismiss();
				Toast.makeText(getBaseContext(),"Unable to connect to the network. Please check your connection and try again later",Toast.LENGTH_LONG).show();
			}
			((Button) findViewById(R.id.subbtn)).setClickable(true);
			new setIntervalTime().execute();
		}

	}

	/**
	 * Shows a one-button dialog whose message is "Please Enter " followed by the given value.
	 */
	public void callAlert(String value) {
		new AlertDialog.Builder(this)
				.setTitle("Edify School")
				.setMessage("Please Enter " + value)
				.setPositiveButton("Ok", null)
				.show();
	}
	
	/**
	 * Compiles the email pattern on each call. It returns true only when the entire string
	 * matches, not just a part of it.
	 */
	public boolean validate(final String hex) {
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(hex);
		return matcher.matches();

	}
	/**
	 * Fetches bus route and module availability for the current user and stores the flags in
	 * Globals and preferences.
	 */
	private class setIntervalTime extends AsyncTask<Void, Void, String> {

		/**
		 * Reads the body in 4096-byte chunks until read returns -1. n starts at 1 so the loop runs
		 * at least once.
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

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			String text = null;

			// Example: type id "3" and user id "57" give the query "?user_type_id=3&user_id=57".
			// Only spaces are escaped, each replaced by "%20".
			String msgurl = "http://school-portal.example/Masters/getRouteInfo?user_type_id="+ globals.getUserTypeId() + "&user_id="+ globals.getUserId_2();
			System.out.println("msgurllll ::: "+msgurl);
			String url=  msgurl.replaceAll(" ","%20");
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On failure the exception message is returned as if it were the reply. It then
				// fails JSON parsing in onPostExecute and is only printed; a null message skips
				// parsing entirely.
				return e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("map usertypeid resultslist login :::" + results);
			if (results != null) {
				try {
					JSONObject jsonObj = new JSONObject(results);
					String status = jsonObj.getString("status");
					System.out.println("map usertypeid login ::: statuslist:" + status);
					// All six values, route_id included, are read before any setter runs. A
					// missing key therefore throws before Globals or preferences change, so either
					// all flags update or none do.
					if (status.equalsIgnoreCase("Success")) {
						JSONObject busrouteData=jsonObj.getJSONObject("data");
						String routeava=busrouteData.getString("IS_BUS_ROUTE_AVAILABLE");
						String trackava=busrouteData.getString("IS_BUS_TRACKING_AVAILABLE");
						String feeava=busrouteData.getString("IS_FEE_MODULE_AVAILABLE");
						String cantava=busrouteData.getString("IS_CANTEENMENU_AVAILABLE");
						String trackinterval=busrouteData.getString("LIVE_TRACKING_INTERVEL");
						globals.setRouteid(busrouteData.getString("route_id"));
						System.out.println("canteeen visiiblityyu::"+cantava);
						globals.setFeeava(feeava);					
						globals.setRouteava(routeava);
						globals.setTrackava(trackava);
						globals.setCanteenava(cantava);
						globals.setIntervel(trackinterval);
						// The flags are saved to preferences under the same key names the server
						// uses.
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
						SharedPreferences.Editor navNext = pref.edit();						
						navNext.putString("route_id", globals.getRouteid());
						navNext.putString("IS_BUS_ROUTE_AVAILABLE", globals.getRouteava());
						navNext.putString("IS_BUS_TRACKING_AVAILABLE", globals.getTrackava());
						navNext.putString("IS_FEE_MODULE_AVAILABLE", globals.getFeeava());
						navNext.putString("IS_CANTEENMENU_AVAILABLE", globals.getCanteenava());
						navNext.putString("LIVE_TRACKING_INTERVEL", globals.getIntervel());
						navNext.commit();
						
					
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
