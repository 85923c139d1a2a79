/*
 * Reads the stored school profile HTML for the signed-in user from the local database and shows it
 * in a WebView. Relative paths in the HTML are rewritten to absolute server URLs, and the content
 * is wrapped in a styled body whose font size depends on screen density. An empty profile shows a
 * fixed message instead. The header back arrow returns through the parent TabGroupActivity, and
 * the hardware back key does not close the screen.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SchoolProfilDetails;

public class SchoolProfile extends BaseActivity {
	WebView webView = null;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	SchoolProfilDetails details;
	TextView studentprofiletxt;
	TextView header_tv;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.schoolprofile);
        header_tv=(TextView)findViewById(R.id.header_tv);
        header_tv.setText("School Profile");
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();

        Globals g = (Globals)getApplication();
		
		// The helper is looked up by the user id kept on the application object, so the
		// application must be a Globals instance.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), g.getUserId_2());
		// Only the school_profile column is selected, and the next lines use the result without a
		// null check.
		details=dbhelper.getSchoolProfilDetails("SELECT school_profile FROM school_details");
		String data=details.getSchool_profile();
		System.out.println("data@@::"+data);
		if (details.getSchool_profile()!=null  && !details.getSchool_profile().equals("")) {
			// Relative links in the stored profile are made absolute against the school server
			while(data.contains("../..")){
				int l=0;
	        	System.out.println("data1234::"+(l++));
	    		// replace swaps every occurrence in one pass, so the loop body runs once and the
	    		// condition then fails.
	    		data=data.replace("../..", "http://portal.example");
	    		
	    	}
	        System.out.println("data1234::"+data);
			System.out.println("profile ::: "+details.getSchool_profile());
			System.out.println("metrics.density::"+metrics.density);
			// Density is compared exactly. 1.5 gets 18px, 1.0 gets 22px, 2.0 keeps the WebView
			// default size, and any other value (for example 3.0) takes the same 18px branch as
			// 1.5.
			if(metrics.density == 1.5){
				// With a null base URL, relative paths in the data would not resolve, which is why
				// they were made absolute above.
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:18px;'>"+data+"</body></html>", "text/html",
		                "utf-8", null);
				 // Only the 1.5 branch and the fallback branch set the WebView's own background
				 // and a software layer, so 1.0 and 2.0 keep WebView defaults for both.
				 webView.setBackgroundColor(Color.parseColor("#543b20"));
				 webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			}
			else if(metrics.density == 1.0){
	            webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:22px;'>"+data+"</body></html>", "text/html",
		                "utf-8", null);
	        }
			else if(metrics.density == 2.0){
	           webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;'>"+data+"</body></html>", "text/html",
		                "utf-8", null);
	        }else{
	            webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:18px;'>"+data+"</body></html>", "text/html",
		                "utf-8", null);
	            webView.setBackgroundColor(Color.parseColor("#543b20"));
	            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        }
		}else {
			data="No School Profile were found";
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:18px;'>"+data+"</body></html>", "text/html",
		                "utf-8", null);
		}

        backarrow=(ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
				
			}
		});
        
    }
	/**
	 * super is not called, so the back key only logs and the activity stays open. Leaving is done
	 * through the arrow.
	 */
	@Override
    public void onBackPressed() {
		System.out.println("scholl prof on back key");
		
    }

}
