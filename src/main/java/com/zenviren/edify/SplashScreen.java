/*
 * Shows a full-screen splash for two seconds, then restores the saved session from the default
 * SharedPreferences into Globals and chooses the next screen. A stored login routes by user type
 * to the student, teacher, location, driver or promoter activity, a guest login opens the guest
 * screen, and otherwise the main login screen opens. A student with siblings is not routed
 * directly: the stored JSON is rebuilt into a map and handed to GetSibilingData when a network is
 * connected, or else a network error dialog is shown. The inner setIntervalTime task posts the
 * user ids for route info, keeps its availability flags in Globals and saves route_id to
 * preferences.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.zenviren.edify.chairman.ChairmanTabActivity;
import com.zenviren.edify.driver.DriverActivity;
import com.zenviren.edify.guest.GuestAboutActivity;
import com.zenviren.edify.loc.LocTabActivity;
import com.zenviren.edify.teacher.TeacherTabActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity for displaying splash screen
 *
 */
public class SplashScreen extends BaseActivity {

	/**
	 * Delay in milliseconds before the routing runnable fires; 2000 is two seconds.
	 */
	private static int SPLASH_TIME_OUT = 2000;

	String username;
	String password;
	String user_id;
	Globals globals;
	String pass;
	String user_type;
	String device_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		globals = ((Globals)getApplication());
		SibilingConstants sc = SibilingConstants.getInstance();
		// Gives the singleton the application Globals first, so it already holds them when the
		// delayed routing and the sibling flow run.
		sc.setGlobals(globals);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		final Handler iv = new Handler();
		// The Handler is bound to the main thread, so the runnable runs on the UI thread, where
		// starting activities and showing dialogs is allowed.
		iv.postDelayed(new Runnable() {
            @Override
            public void run() {
            	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        		device_type = pref.getString("device_type", "Android");
        		System.out.println("device_type143"+device_type);
        		globals.setDevicetype(device_type);
        		System.out.println("device_type12345"+globals.getDevicetype());
            	ConnectivityManager connMgr = (ConnectivityManager)
                        
                getSystemService(Context.CONNECTIVITY_SERVICE);

                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
        		System.out.println("shared pref"+pref1.getBoolean("isvalid", false));
        		
        		// isLoggedIn is checked first, so a stored login wins over a guest login; with
        		// neither flag set, the main screen opens.
        		if(pref1.getBoolean("isLoggedIn", false)){
        			System.out.println("in shared preferences if");
        			username = pref1.getString("email", "");
        			password = pref1.getString("password", "");
        			globals.setPassword(password);
        			device_type = pref.getString("device_type", "Android");
        			System.out.println("devicetype1233"+device_type);
        			user_id = pref.getString("userid", "");
        			globals.setUserId(user_id);
        			
        			System.out.println("offuserid:::" + user_id);
            		globals.setDevicetype(device_type);
        			pass = pref1.getString("password", "");
        			user_type = pref1.getString("usertype", "");
        			
        			System.out.println("user_type:::"+user_type);
        			
        			System.out.println("username:::"+username);
        			System.out.println("pass:::" + (pass != null ? "****" : null));
        			System.out.println("userid::" + user_id);
        			
        			
        			
            		if(pref.getString("usertype", "")!=null){
            			
            			try {
            				System.out.println("file url...."+pref.getString("user",""));
            				// "user" was saved as a JSON array string; if it does not parse, the
            				// error is printed and the rest of the session is still restored.
            				globals.setUser(new JSONArray(pref.getString("user", "")));
            			} catch (JSONException e1) {
            				e1.printStackTrace();
            			}
            			globals.setLocid(pref.getString("location_id",""));
            			globals.setUserTypeId(pref.getString("user_type_id",""));
            			globals.setEmpId(pref.getString("employee_id",""));
            			globals.setUserId(pref.getString("userid",""));

						globals.setFilesUrl(pref.getString("filesurl",""));
            			globals.setUserType(pref.getString("usertype",""));
            			globals.setSibilingsexists(pref.getBoolean("has_sibilings",false));
            			globals.setTeacherCreateNew(pref.getString("is_teacher_mobile_updates", ""));
						// Matching is exact and case-sensitive; a type other than STUDENT,
						// TEACHER, PRINCIPAL, LOCATION_HEAD, DRIVER or PROMOTER starts no
						// activity.
						if (globals.getUserType().equals("STUDENT")) {
							
							if(globals.isSibilingsexists()){
								// These keys are the ones SibilingList.callForIndividual saves for
								// a logged-in sibling.
								String siblingsdata =pref.getString("siblingsJson",null);
								System.out.println("siblingsdata::"+siblingsdata);
								String userdata =pref.getString("user",null);
								System.out.println("userdata::"+userdata);
								String studentData = pref.getString("data",null);
								System.out.println("studentData::"+studentData);
								
                                try {
									// If any stored string fails to parse, the catch only prints,
									// so nothing is started and the splash stays open.
									JSONArray siblingsArry = new JSONArray(siblingsdata);
									JSONArray userdataArry = new JSONArray(userdata);
									JSONObject studentDataobj = new JSONObject(studentData);
									
									
									// Rebuilds a sibling map in the shape that the sibling login
									// flow passes around: the user array, the student data object,
									// the siblings array and the credentials.
									HashMap<String, Object> dataMap = new HashMap<String, Object>();
									dataMap.put("user", userdataArry);
									dataMap.put("data", studentDataobj);
									dataMap.put("username", username);
									dataMap.put("siblingsJson", siblingsArry);
									dataMap.put("password",pass);
									
									 // The fetch needs an active network that reports itself both
									 // available and connected; otherwise the user only gets the
									 // error dialog.
									 ConnectivityManager conMgr = (ConnectivityManager)
                				                
								                getSystemService(Context.CONNECTIVITY_SERVICE);

									// check for Internet status
									if (conMgr.getActiveNetworkInfo() != null
											&& conMgr.getActiveNetworkInfo().isAvailable()
											&& conMgr.getActiveNetworkInfo().isConnected()) {
										
									// Hands the current user id, this activity and the rebuilt map
									// to the background sibling fetch.
									new GetSibilingData(globals.getUserId_2(),SplashScreen.this,dataMap).execute();
									} else {


										AlertDialog.Builder alert = new AlertDialog.Builder(
												SplashScreen.this);

										alert.setTitle("Network error");
										alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
										// Because the dialog is not cancelable, only Ok dismisses
										// it, and Ok finishes the splash.
										alert.setCancelable(false);

										alert.setPositiveButton("Ok",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														SplashScreen.this.finish();
													}
												});

										alert.show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
							else{
								// Restored sessions set the login flag to true, while the
								// logged-out path below sets it to false.
								globals.setLoginFlag(true);

								Intent i = new Intent(SplashScreen.this, StudentTabActivity.class);
								startActivity(i);
								overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							}
							
							} else if (globals.getUserType().equals("TEACHER")) {

							globals.setLoginFlag(true);

							Intent i = new Intent(SplashScreen.this, TeacherTabActivity.class);
							startActivity(i);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							
						}else if(globals.getUserType().equals("PRINCIPAL")||globals.getUserType().equals("LOCATION_HEAD")){

							globals.setLoginFlag(true);
							Intent i = new Intent(SplashScreen.this, LocTabActivity.class);
							startActivity(i);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						}
						else if(globals.getUserType().equals("DRIVER")){
							globals.setLoginFlag(true);

							Intent i = new Intent(SplashScreen.this, DriverActivity.class);
							startActivity(i);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						}
        			else if(globals.getUserType().equals("PROMOTER")){
							globals.setLoginFlag(true);

							Intent i = new Intent(SplashScreen.this, ChairmanTabActivity.class);
							startActivity(i);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						}
            			
        			}

        			
        		}else if(pref1.getBoolean("guestLoggedIn", false)){


					Intent i = new Intent(SplashScreen.this, GuestAboutActivity.class);
					// The guest id is restored into Globals before the guest screen starts; no
					// login flag is set on this path.
					globals.setGuestid(pref1.getString("guestUserId",""));
					startActivity(i);
				}
        		else{
        			     
				globals.setLoginFlag(false);

				Intent i = new Intent(SplashScreen.this, MyschoolMainActivity.class);
				startActivity(i);}
                // close this activity
          		
          		
        					if(!globals.isSibilingsexists()){
        						// The splash closes only when no siblings are flagged, because in
        						// the sibling case it stays open for the fetch or the dialog. In
        						// the guest and logged-out paths this flag is not set here, so it
        						// depends on what Globals already holds.
        						finish();}

            }
        }, SPLASH_TIME_OUT);
	}

	

	


	//Background Asynch
	private class setIntervalTime extends AsyncTask<Void, Void, String> {	      


		// Function to extract ASCII data from the HTTP server.
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// Reads 4096-byte chunks until read returns zero or -1; n starts at 1 only so the loop
			// is entered.
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n>0) {
				byte[] b = new byte[4096];
				n =  in.read(b);
				if (n>0) out.append(new String(b, 0, n));
			}
			return out.toString();
		}
		@Override
		// doInBackground returns the output which is used by onPostExecute as input
		protected String doInBackground(Void... arg0) {
			// If the request throws, the exception's message, which may be null, becomes the
			// result; text that is not JSON then fails to parse in onPostExecute and is only
			// printed.
			String sowrites = "Problem in Fetching Data";
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// Only spaces are escaped, so a user id of "12 A" is sent as "12%20A" and other
			// characters go through unchanged.
			String url = ("http://school.example/Masters/getRouteInfo?user_type_id=" + globals.getUserTypeId() + "&user_id=" + globals.getUserId_2()).replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			try {

				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				sowrites = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				sowrites = e.getLocalizedMessage();
			}
			return sowrites;
		}
		@Override
		protected void onPostExecute(String results) {
			System.out.println("map usertypeid resultslist:"+results);


			if (results != null) {

				JSONObject jsonObj = null;

				try {
					jsonObj = new JSONObject(results);
					String status=jsonObj.getString("status");
					System.out.println("map usertypeid ::: statuslist:"+status);
					// The status is compared without case; only on success are the data flags
					// stored in Globals and route_id saved.
					if(status.equalsIgnoreCase("Success")) {
						JSONObject busrouteData=jsonObj.getJSONObject("data");
						String routeava=busrouteData.getString("IS_BUS_ROUTE_AVAILABLE");
						String trackava=busrouteData.getString("IS_BUS_TRACKING_AVAILABLE");
						String feeava=busrouteData.getString("IS_FEE_MODULE_AVAILABLE");
						System.out.println("routeava visiiblityyu::"+routeava);
						String busrouteid=busrouteData.getString("route_id");
						globals.setRouteid(busrouteid);
						globals.setFeeava(feeava);
						globals.setRouteava(routeava);
						globals.setTrackava(trackava);
						System.out.println("map usertypeid ::: rootid ::: " + busrouteid);

						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
						SharedPreferences.Editor editor = settings.edit();
						// Saved so that route_id is still available after a restart, outside this
						// task.
						editor.putString("route_id", globals.getRouteid());

						editor.commit();
						System.out.println("global routeid ::: " + globals.getRouteid());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Apart from logging, onStart and onStop only call through to the superclass.
		System.out.println("starting google analytics");
        super.onStart();
    }

    @Override
    protected void onStop() {
	System.out.println("stopping google analytics");
        super.onStop();
    }
}
