/*
 * Shows the school profile HTML stored in the local database inside a WebView, with a brown
 * background and white text. The profile is read through a DataBaseHelper opened for the guest id
 * held in Globals. Its "../.." links are rewritten to absolute server addresses, and the body
 * style then depends on the screen density. An empty profile shows a placeholder message instead.
 */
package com.zenviren.edify.guest;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SchoolProfilDetails;

public class GuestSchoolProfile extends BaseActivity{
	SchoolProfilDetails details;
	DataBaseHelper dbhelper;
	WebView webView = null;
	TextView studentprofiletxt,header_tv;
	ImageView backarrow;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_schoolprofile);
		
		header_tv =(TextView)findViewById(R.id.header_tv);
		header_tv.setText("School Profile");
		
		webView = (WebView)findViewById(R.id.webViewSylbus);

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		Globals globals=(Globals)getApplication();
		dbhelper= DataBaseHelper.getDBHelper(getBaseContext(),globals.getGuestid());
		details = dbhelper.getSchoolProfilDetails("SELECT school_profile FROM school_details");

		String data = details.getSchool_profile();

		if (!details.getSchool_profile().equals("")) {

			// Turn relative "../.." links into absolute ones on the school server
			for(int i=0;data.contains("../..");data = data.replace("../..", "http://school.example")) {
				System.out.println("data1234::"+i++);
			}
			System.out.println("profile ::: "+details.getSchool_profile());

			// Density is compared exactly: 1.5 also sets a matching WebView background and
			// software rendering, 1.0 adds a 22px font size, and any other density uses the
			// default font size.
			if (metrics.density ==1.5) {

				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;" +
						"height:"+86+"%;color:#ffffff;width:"+97+"%;'"+">"+data+"</body></html>", "text/html","utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));
				webView.setLayerType( View.LAYER_TYPE_SOFTWARE, null);
			} else if (metrics.density ==1) {

				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;" +
						"height:"+86+"%;color:#ffffff;width:"+97+"%;font-size:22px;'"+">"+data+"</body></html>", "text/html","utf-8", null);

			}else {

				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;" +
						"height:86%;color:#ffffff;width:97%;'"+">"+data+"</body></html>", "text/html","utf-8", null);

			}


		} else {

			// The placeholder is shown in the same style, with an 18px font.
			data = "No School Profile were found";
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;" +
					"height:"+86+"%;color:#ffffff;width:"+97+"%;font-size:18px;'"+">"+data+"</body></html>", "text/html","utf-8", null);

		}

		backarrow =(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing returns to whichever activity started this one, sliding out to the
				// right.
				finish();
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});

	}

	/**
	 * Apart from the log line the body is empty, so the system back key does not close this
	 * screen.
	 */
	public void onBackPressed() {
		System.out.println("scholl prof on back key");
		
		
    }

}
