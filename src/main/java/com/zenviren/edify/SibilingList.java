/*
 * Shows the siblings held by the SibilingConstants singleton as a list and, when one is tapped,
 * logs that child in. The child's JSON and ids are copied into the application Globals and the
 * default SharedPreferences, the device is registered for GCM push messages, and a student then
 * goes on to StudentTabActivity. callForIndividual registers mHandleMessageReceiver and may start
 * mRegisterTask. onDestroy cancels that task and unregisters the receiver, catching the error
 * raised when no tap ever registered it.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity for displaying list of sibilings
 *
 */
public class SibilingList extends Activity {
    // for displaying list
	ListView sibilingList;
	ImageView backarrow;
	Globals globals;
	String device_type, route_id, uuid;
	ProgressDialog progressBar;
	ArrayList<HashMap<String, Object>> arrylist;
	AsyncTask<Void, Void, Void> mRegisterTask;
	TextView header_tv;
	ProgressDialog mProgressDialog = null;

	/**
	 * The empty body makes the back key do nothing while this list is shown.
	 */
	@Override
	public void onBackPressed() {
		
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sibilingslist);
		globals = ((Globals)getApplication());
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Siblings");
		
		sibilingList = (ListView) findViewById(R.id.sibilinglist1);

        setAdapter();

    }

	@Override
	protected void onDestroy() {
		// Cancels a registration task that is still running; onPostExecute nulls the field when
		// the task ends, so a finished task is not touched here.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException when no item was tapped, because only
		// callForIndividual registers the receiver; GCMRegistrar.onDestroy is then skipped, and
		// the catch logs the error so super.onDestroy still runs.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

    public void setAdapter() {

        // The same list is handed to the adapter, so the click position indexes the row the user
        // saw.
        arrylist = SibilingConstants.getInstance().getSibilingDataArry();
        System.out.println("arrylist::" + arrylist);
        SibilingAdapter adapter = new SibilingAdapter(arrylist, getApplicationContext());
        sibilingList.setAdapter(adapter);
        sibilingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                HashMap<String, Object> hashMap = arrylist.get(position);

                System.out.println("hashmap of sibilings::"+hashMap);

                callForIndividual(hashMap);


            }
        });

    }
    /**
     * Expects "user" as a JSONArray, "data" as a JSONObject, "siblingsJson" as a JSONArray and
     * string "email", "password", "user_id" and "location_id"; a missing user, data or
     * siblingsJson entry makes the later length() or toString() calls throw.
     */
    public void callForIndividual(HashMap<String, Object> dataMap){


        //for login
        JSONArray user = (JSONArray) dataMap.get("user");
        JSONObject studentData = (JSONObject) dataMap.get("data");
        String username = (String) dataMap.get("email");
        System.out.println("username::12::"+username);
        String password = (String) dataMap.get("password");
        System.out.println("password::12::" + (password != null ? "****" : null));
        String user_id = (String) dataMap.get("user_id");
        System.out.println("user_id::@@" + user_id);
        String location_id = (String) dataMap.get("location_id");

        JSONArray siblingsJson = (JSONArray) dataMap.get("siblingsJson");
        System.out.println("siblingsJson::"+siblingsJson);



        globals.setUser(user);// storing user detail to global variable to access in othe rclasses
        System.out.println("lenth"+user.length());
        System.out.println("userarray ::: " + user);
        // A missing key makes getString throw, and the catch then skips every setter after it in
        // this block, leaving those Globals fields as they were.
        try {


            globals.setUserType(studentData.getString("user_type"));
            globals.setUserTypeId(studentData.getString("user_type_id"));
            globals.setUserId(user_id);
            globals.setLocid(location_id);
            globals.setLocname(user.getJSONObject(0).getString("location_name"));
            globals.setFilesUrl(studentData.getString("filesurl"));


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // These checks throw if the device or manifest cannot use GCM, which stops the login
        // before any preference is written.
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);


        uuid = "1234_" + globals.getUserId_2();
        if (uuid == null) {
            uuid = "1234567890";
        }
        globals.setUuid(uuid);
        // SplashScreen reads these preferences on the next launch to restore the session;
        // has_sibilings set to true makes it rebuild the sibling data from siblingsJson, user and
        // data.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();

        //for single login
        editor.putString("email", username);
        editor.putString("siblingsJson",siblingsJson.toString());
        editor.putString("user", user.toString());
        editor.putString("data", studentData.toString());
        editor.putBoolean("has_sibilings",true);
        editor.putInt("notifId", 1);


        editor.putString("password", password);
        editor.putBoolean("isLoggedIn", true);
        editor.putString("usertype",globals.getUserType());
        System.out.println("setting shared prefrences");
        editor.putString("uuid", uuid);
        editor.putString("userid", globals.getUserId_2());
        editor.putString("locName", globals.getLocname());
        // This is the second write of "user", and the later value, taken from Globals, is the one
        // commit stores.
        editor.putString("user", globals.getUser_2().toString());
        editor.putString("user_type_id",globals.getUserTypeId());
        editor.putString("location_id", globals.getLocid());
        editor.putString("device_type", "Android");
        editor.putString("employee_id", globals.getEmpId());
        editor.putString("filesurl",globals.getFilesUrl());
        // commit writes synchronously, so the values are saved before the registration and
        // navigation below.
        editor.commit();
        System.out.println("useridsssssssss::: " + globals.getUser_2());

        System.out.println("USERNAME ::: "+username);
        // Listens for the app's DISPLAY_MESSAGE broadcasts, which are handled by
        // mHandleMessageReceiver; the receiver is registered again on each tap.
        registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.zenviren.edify.DISPLAY_MESSAGE"));
// Get GCM registration id
        final String regId = GCMRegistrar.getRegistrationId(this);
// Check if regid already presents
        if (regId.equals("")) {
// Registration is not present, register now with GCM
            System.out.println("regIdnull::::" + regId);
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else {
// Device is already registered on GCM
            System.out.println("Device is already registered on GCM::::" + regId);
            // GCM already has an id, but the server has not recorded it, so server registration
            // runs on a background thread, off the UI thread.
            if (!GCMRegistrar.isRegisteredOnServer(this)) {
// Try to register again, but not in the UI thread.
                System.out.println("Try to register again, but not in the UI::::" + regId);

                final Context list = this;
                mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Register every user of the account on our server
                        System.out.println("device_type111"+globals.getDevicetype());
                        System.out.println("userid111"+globals.getUserId_2());

                        // Sends one registration per entry of the user array, each with that
                        // entry's user_id and the shared uuid, device type and regId; a
                        // JSONException skips only that entry.
                        for(int i=0; i< globals.getUser_2().length();i++) {
                            try {


                                ServerUtilities.register(list, globals.getUser_2().getJSONObject(i).getString("user_id"), globals.getUuid(),
                                        globals.getDevicetype(), regId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            System.out.println("siblingshred::::" + globals.getUserId_2());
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

        // Only the STUDENT type moves on to another screen; for any other type this list stays
        // visible.
        if (globals.getUserType().equals("STUDENT")) {
            System.out.println("entered student list:::");
            System.out.println("userid111" + globals.getUserId_2());
            Intent i = new Intent(this, StudentTabActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

        }

    }
	//GCM Receiver and Task

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "message" extra; the wake lock is held only while the toast is shown.
			String newMessage = intent.getExtras().getString("message");
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());
			
			// Showing received message
			Toast.makeText(
				getApplicationContext(),
				"New Message: " + newMessage,
				Toast.LENGTH_LONG).show();

			// Releasing wake lock
			WakeLocker.release();
		}
	};

}
