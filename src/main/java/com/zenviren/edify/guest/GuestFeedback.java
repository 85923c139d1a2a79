/*
 * Sends a guest's feedback, made of a subject and a message, to a remote feedback endpoint. The
 * submit button checks that both fields are filled and shows an alert for the first empty one. It
 * starts LongRunningGetIO only when an active, connected network is found. That task builds the
 * request URL from the guest id and the encoded fields, posts it off the UI thread, and records
 * any error or non-success status in its failed flag. onPostExecute then reads that flag on the UI
 * thread to show a toast and, on success, close the screen.
 */
package com.zenviren.edify.guest;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.PersonFeedDetails;
import com.zenviren.edify.db.UserTypeFeedDetails;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class GuestFeedback extends BaseActivity {
EditText feedbckedit,subjectet;
ArrayAdapter<PersonFeedDetails> personadapter;
List<PersonFeedDetails> personfeed_list;
List<UserTypeFeedDetails> userfeedtype;
List<String> ids,names;
ArrayAdapter<UserTypeFeedDetails> userfeeddapter;
DataBaseHelper dbHelper;
TextView header_tv ,message,iv_home1;
ImageView backarrow;
Globals globals;
DataBaseHelper dbhelper;
String usertypeid,personName,fededt,fedsec,fedcls,fedsub,fededt3;
Spinner feedbckcls;
Button feedbcksec,add,submit;
int receiver_id;
CharSequence [] droplist,droplist_id;
Set<String> send_id =  new HashSet<String>();
ArrayList<CharSequence> selectedlist = new ArrayList<CharSequence>();
ArrayList<CharSequence> selectedlist_id = new ArrayList<CharSequence>();
Set<String> send_names =  new HashSet<String>();
String final_send_id="",final_send_names="";
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_feedback);
		ids = new ArrayList<String>();
		userfeedtype = new ArrayList<UserTypeFeedDetails>();
		personfeed_list = new ArrayList<PersonFeedDetails>();
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
		usertypeid=globals.getUserTypeId();
		header_tv = (TextView) findViewById(R.id.header_tv);
		message = (TextView) findViewById(R.id.editText1);
		header_tv.setText("Feedback");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		iv_home1 = (TextView) findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.GONE);
		iv_home1.setText("Submit");
		feedbckedit = (EditText) findViewById(R.id.feedbacket);
		subjectet = (EditText) findViewById(R.id.subjectet);
		submit = (Button) findViewById(R.id.submit_fb);
		// Leaving the message field hides the soft keyboard, using that field's window token.
		feedbckedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus==false){
						hideKeyboard(v);
					}
				}
			});
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("submit clicked");
				// The subject is checked before the message, so only the first empty field is
				// named. Text made only of spaces is not empty and passes.
				if(subjectet.getText().toString().equals("")){
					callAlert("Subject");
				}else if(feedbckedit.getText().toString().equals("")){
					callAlert("Feedback");
				}else{
				    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				    // When there is no active network, or it is unavailable or not connected, this
				    // branch is empty and the tap has no visible effect. Otherwise each tap starts
				    // a new task and sends its own request.
				    if (conMgr.getActiveNetworkInfo() == null || conMgr.getActiveNetworkInfo().isAvailable()==false || conMgr.getActiveNetworkInfo().isConnected()==false) {
				    } else {
				    	new LongRunningGetIO().execute();
				    }
				}
			}
		});
	}
	/**
	 * The back key is ignored, so the back arrow is what closes this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Builds an alert whose message is "Please Enter " plus value, for example "Please Enter
	 * Subject". The OK button has no listener, so it only dismisses the dialog.
	 */
	public void callAlert(String value){
		new AlertDialog.Builder(this)
	     .setTitle("Northwind Academy")
	     .setMessage("Please Enter "+value)
	     .setPositiveButton("Ok", null)
	     .show();
	}
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	/**
	 * Each submit creates a fresh instance, so failed starts false for every request.
	 * doInBackground runs on a worker thread, and onPostExecute runs on the UI thread after it
	 * returns.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void,String> {

		private boolean failed = false;

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// The response body is read as text through AppConstant.readInChunks.
			return AppConstant.readInChunks(entity);
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// Both fields are form-encoded, which turns spaces into '+' and escapes reserved
			// characters. A subject of "Bus timing" is sent as "Bus+timing", so the later space
			// replacement only touches unencoded parts such as the guest id.
			String msg = URLEncoder.encode(feedbckedit.getText().toString());
			String fed = URLEncoder.encode(subjectet.getText().toString());
			// All values travel in the query string, and the POST itself carries no body despite
			// the form content type.
			String url = ("http://portal.example/masters/guestUserFeedbacks?guest_user_id="+globals.getGuestid()+"&subject="+fed+"&message="+msg).replaceAll(" ", "%20");
			System.out.println("msg url::"+url);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			String text =null;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				// A status of 300 or more marks the request as failed, but the body is still read
				// so onPostExecute can print it.
				if (response.getStatusLine().getStatusCode() >= 300)
					failed = true;
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				failed = true;
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				// This runs after the body has been read in the try block, so the connection is
				// released on every path without cutting off the read.
				httpClient.getConnectionManager().shutdown();
			}
 
			return text;
 
			}
	 
		/**
		 * Runs on success and failure alike. On failure the screen stays open so the feedback
		 * is kept; on success a toast is shown and the screen closes.
		 */
		protected void onPostExecute(String results) {
			System.out.println("results:"+results);
			if (failed) {
				Toast.makeText(getApplicationContext(), "feedback could not be submitted, please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "feedback submitted successfully", Toast.LENGTH_SHORT).show();
			finish();
			overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
		}
	}
}
