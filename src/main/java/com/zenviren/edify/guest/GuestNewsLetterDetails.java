/*
 * Shows an HTML fragment passed in the "text" extra inside a WebView, under the title taken from
 * the "title" extra. The fragment is wrapped in a page with a brown background and white text, and
 * the body style chosen depends on the screen density.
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

public class GuestNewsLetterDetails extends BaseActivity {

	TextView header_tv;
	ImageView iv;
	String txt;
	Globals globals;
	TextView downloadtxt;
	WebView webView;
	/**
	 * The WebView only exists after setContentView runs in onCreate, so this field stays null
	 * until then.
	 */
	public GuestNewsLetterDetails() {
		webView = null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		// The extras must be present and must hold "title" and "text" as strings for the casts and
		// calls below to succeed.
		Bundle extras = getIntent().getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: "+metrics.densityDpi);
		System.out.println("metrics ::: "+metrics.density);
		iv =(ImageView)findViewById(R.id.backarrow);
		header_tv =(TextView)findViewById(R.id.header_tv);
		String title = (String) extras.getSerializable("title");
		header_tv.setText(title);
		String data =(String)extras.getSerializable("text");
		System.out.println("data ::: "+data);
		// Density is compared exactly. Because 1.0, 1.5 and 2.0 are exact float values, those
		// screens match their branches, and any other density, such as 3.0, takes the last one.
		// Only the 1.0 branch sets a 22px font size.
		if(metrics.density==1.5)
		{
		System.out.println("mobile ::: "+metrics.density);
		 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		 	// Matching the WebView background to the body color keeps the area outside the body
		 	// the same brown. Software layer rendering is used only on this 1.5 branch.
		 	webView.setBackgroundColor(Color.parseColor("#543b20"));
		 	webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		} else if(metrics.density==1.0){
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		}
		else if(metrics.density==2.0){
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"
				+ data + "</body></html>", "text/html", "utf-8", null);
		}
		else{
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		}
	 
	 
		// The back arrow is the only control here that closes the screen, since the back key is
		// ignored below.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			}
		});
		
		
	}

	@Override
	public void onBackPressed() {
	}
	
}
