/*
 * Opens a portal page in a WebView after signing in with the email and password saved in default
 * SharedPreferences. The login form is posted first, and a WebViewClient then watches navigations:
 * when the dashboard address appears, or a pending flag such as "tuckshop", "medical", "exeats" or
 * "examreports" is set, it loads the url passed in the Intent instead. Each flag is cleared after
 * one forced load, so later navigations follow the portal's own links.
 */
package com.zenviren.edify;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.util.EncodingUtils;

public class TuckShop extends BaseActivity{
	public WebView webview1;
   String urlToDisplay;
   ImageView backarrow;
   TextView header_tv;
   String username;
   String pass;
   String headername;
   String posUrl = "https://www.school-portal.example/parent/login";
   String postUrl = "https://www.school-portal.example/parent/dashboard";
   String flag;
   
   @Override
   public void onBackPressed() {
   	
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.tuck_shop);
        
        SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Missing values default to empty strings, so the form is still posted with empty fields.
		username = preferences.getString("email", "");
		pass = preferences.getString("password", "");
		
		//get url from prev activity
		Bundle bundle = getIntent().getExtras();
		// Extras are optional. Without them, urlToDisplay, flag and headername stay null and the
		// header text is set to null.
		if (bundle != null) {
			urlToDisplay = bundle.getString("url");
			flag = bundle.getString("flag");
			headername=bundle.getString("headername");
		}
       
		// header set to custom string
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(headername);
		webview1=(WebView)findViewById(R.id.tuckWebView);
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity)getParent();
        		back.backPressed();
				// Cache clearing happens after the tab group has been asked to go back.
				webview1.clearCache(true);
			}
		});
      
		webview1.loadUrl(posUrl);
		// Both values are URL-encoded into a form body; for example, username "a b" becomes
		// "username=a%20b&password=…".
		String postData = "username"+"="+Uri.encode(this.username)+"&"+"password"+"="+Uri.encode(this.pass);
		
		webview1.postUrl("https://www.school-portal.example/parent/login", EncodingUtils.getBytes(postData, "UTF-8"));
		
		 // The client is set after loading has started; it decides only for navigations that reach
		 // shouldOverrideUrlLoading.
		 webview1.setWebViewClient(new WebViewClient() {
 		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
 		    	
				System.out.println("Url Got::"+url);
				System.out.println("Url to show::"+urlToDisplay);
 		        // Reaching the dashboard means sign-in succeeded, so the requested page is loaded
 		        // in its place.
 		        if(url.equals(postUrl)) {  //url compare 
 		        	webview1.loadUrl(urlToDisplay);  //load url here , so that initially we logged in and then go to that particular page
 		        }
 		       else if("tuckshop".equalsIgnoreCase(flag)){
 		    	   System.out.println("in tuckshop::");
 		    	   webview1.loadUrl(urlToDisplay); 
 		    	   // Clearing the flag stops every later navigation from being sent back to
 		    	   // urlToDisplay.
 		    	   flag="";
 		       }
 		        //for medical
 		        else if("medical".equalsIgnoreCase(flag)){
 		        	System.out.println("in medical:::");
 		        	webview1.loadUrl(urlToDisplay);
 		        	flag="";
 		        }
 		        //for exeats
 		        else if("exeats".equalsIgnoreCase(flag)){
 		        	webview1.loadUrl(urlToDisplay);
 		        	flag="";
 		        }
 		        //for exams
 		        else if("examreports".equalsIgnoreCase(flag)){
 		        	webview1.loadUrl(urlToDisplay);
 		        	flag="";
 		        }
 		     
 		        else {
 		        	// Returning false lets the WebView load the address itself; true means this
 		        	// method already handled it.
 		        	return false;
 		        }
 		        return true;
 		    }});
        
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
