/*
 * Handles GCM callbacks. Each incoming message becomes a notification that reopens SplashScreen
 * with the message text. A new registration id is stored in Globals and sent to the server once
 * for each user saved in preferences. generateNotification is static and shares the counters i and
 * change across messages, so each notification gets its own id. The error and unregister callbacks
 * do nothing.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;

import org.json.JSONArray;
import org.json.JSONException;

public class GCMIntentService extends GCMBaseIntentService{

	private static final String TAG = "GCMIntentService";
	

	/**
	 * getApplication() is called while the service is being constructed, before it is attached, so
	 * this field starts as null; onRegistered assigns it again before use.
	 */
	Globals globals = (Globals) getApplication();
  
    /**
     * Holds the text of the most recent notification.
     */
    static String gcmMessage;
    
    /**
     * Key under which the message text travels in the notification intent; TestFlag becomes
     * "afterNoti" once any notification has been built.
     */
    public static  String EXTRA_MESSAGE = "sendingMessageFromGCMIntent";
    public static  String TestFlag = "fromGCMIntenet";
    /**
     * i counts notifications, and change takes its value before each increment, so notification
     * ids run 0, 1, 2 and so on. The starting 1 in change is overwritten by the first message.
     */
    static int i=0;
    static int change=1;
    JSONArray users;
    String userRegisterData;
    /**
	 * @return the globalmessage
	 */
	public static String getGlobalmessage() {
		return globalmessage;
	}

	/**
	 * @param globalmessage the globalmessage to set
	 */
	public static void setGlobalmessage(String globalmessage) {
		GCMIntentService.globalmessage = globalmessage;
	}

	public static   String globalmessage ;
	static Integer newi;

    String text;
    
	 public GCMIntentService(){
			  super("YOUR_GCM_SENDER_ID"); //SENDER ID OF YOUR PROJECT
			 }

	
	@SuppressLint("NewApi")
	private static void generateNotification(Context context, String message){
		gcmMessage=message;
		  int icon   =   R.drawable.gcmicon;
		  long when  =   System.currentTimeMillis();
		  NotificationManager notificationManager = (NotificationManager)
		  context.getSystemService(Context.NOTIFICATION_SERVICE);
		  Notification notification = new Notification(icon, message , when);
		  
		  context.getString(R.string.app_name);
		  
		 change = i++;
		  // NEW_TASK lets the activity start from outside an activity context. CLEAR_TOP reuses an
		  // existing SplashScreen in the task and closes the activities above it.
		  Intent notificationIntent = new Intent(context, SplashScreen.class);
		  notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  notificationIntent.putExtra(EXTRA_MESSAGE,message);
		  System.out.println("msgggggggggggg:::"+message);
		  Log.v("msgggggggggggg","cmmmmmmmmmg"+message);
		  TestFlag = "afterNoti";
		  // The notification id is used as the request code, so each notification keeps its own
		  // PendingIntent and delivers its own message extra.
		  PendingIntent intent = PendingIntent.getActivity(context, change,
		  notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
						);

		  notification.flags |= Notification.FLAG_AUTO_CANCEL;
		  RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
		  contentView.setImageViewResource(R.id.image,R.drawable.gcmicon);
		  contentView.setTextViewText(R.id.notification_title,"Edify School");
		  contentView.setTextViewText(R.id.text,message );
		 notification.contentView = contentView;
		  notification.defaults |= Notification.DEFAULT_LIGHTS;
		  notification.defaults |= Notification.DEFAULT_VIBRATE;
		  notification.defaults |= Notification.DEFAULT_SOUND;
		  
		  BitmapFactory.decodeResource(context.getResources(), R.drawable.gcmicon);
		  
		// This builder's notification is the one posted; BigTextStyle shows the full message when
		// the notification is expanded.
		Notification.Builder notificationBuilder = new Notification.Builder(context)
		    .setSmallIcon(R.drawable.notif_icon)
		    .setContentTitle("Edify School")
		    .setContentText(message)
		    .setContentIntent(intent)
		    .setAutoCancel(true)
		    .setStyle(new Notification.BigTextStyle().bigText(message));
			Notification n = notificationBuilder.build();
			 
			
			 n.flags |= Notification.FLAG_AUTO_CANCEL;
			 n.defaults |= Notification.DEFAULT_LIGHTS;
			 n.defaults |= Notification.DEFAULT_VIBRATE;
			 n.defaults |=Notification.DEFAULT_SOUND;
			  
		// A null message posts nothing, but the id counter has already advanced.
		if(message!=null){
			notificationManager.notify(change, n);	
		}
		  }
	
	 @Override
	    protected void onError(Context arg0, String arg1) {
	      
	    }

	    @Override
	    protected void onMessage(Context arg0, Intent arg1) {
	        Log.d("GCM", "RECIEVED A MESSAGE");
	        // The text comes from the "message" extra of the push intent.
	        generateNotification(arg0, arg1.getStringExtra("message"));
	        
	    }

	    @Override
	    protected void onRegistered(Context context, String registrationId) {
	    	globals=(Globals)getApplication();
	        Log.i(TAG, "Device registered: regId = " + registrationId);
	         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	         String uuidu =prefs.getString("uuid", "");
	         String dev = prefs.getString("userid", "");
	         String typedev = prefs.getString("device_type", "Android");
	         globals.setDevRegId(registrationId);
	         // If the stored "user" value is not a JSON array, parsing throws and users keeps its
	         // previous value, which is null on the first call, so no user is registered.
	         try {
			 users = new JSONArray(prefs.getString("user", ""));
	         } catch (JSONException e) {
				e.printStackTrace();
			}
	         System.out.println("useridgcm::"+dev);
	         String uuid=uuidu;
	         // An empty uuid is replaced by a fixed default before registering.
	         if(uuid==null || uuid.isEmpty()){
	        	  uuid = "1234567890";
	         }
	         System.out.println("uuid "+uuid);
	         System.out.println("userid "+dev);
	         System.out.println("device_type "+typedev);
	         // register every user stored on this device with the server
	         if(users != null){
	         // Each element must have a "user_id"; a failure on one element is logged and the rest
	         // are still registered. This loop's i hides the static counter.
	         for(int i=0;i<users.length();i++){
	        	 try {
					ServerUtilities.register(context, users.getJSONObject(i).getString("user_id"),uuid,typedev , registrationId);
					System.out.println("siblingshred::::"+users.getJSONObject(i).getString("user_id"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
	         }
	         }
	    }

	    @Override
	    protected void onUnregistered(Context arg0, String arg1) {
	        
	    }

	  
}
