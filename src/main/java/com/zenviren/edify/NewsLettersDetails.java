/*
 * Shows a newsletter whose title and HTML body arrive as intent extras "title" and "text". The
 * body is wrapped in an HTML page with a dark brown background and white text, and loaded into a
 * WebView. The styling depends on the screen density. As on the other tab screens, the back arrow
 * asks the parent TabGroupActivity to go back, and the hardware back key is ignored.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsLettersDetails extends BaseActivity {

	ImageView iv;
	TextView header_tv;
	TextView downloadtxt;
	WebView webView = null;
	String txt;

	Globals globals;

	/** Called when the activity is first created. */
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);

		// The extras are assumed present. Both values are read with getSerializable and cast to
		// String.
		Bundle extras = getIntent().getExtras();
		globals=(Globals)getApplicationContext();

		webView = (WebView) findViewById(R.id.webViewSylbus);

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: "+metrics.densityDpi);
		System.out.println("metrics ::: "+metrics.density);


		iv =(ImageView)findViewById(R.id.backarrow);
		header_tv=(TextView)findViewById(R.id.header_tv);
		String title=(String) extras.getSerializable("title");
		header_tv.setText(title);
		String data = (String) extras.getSerializable("text");
		System.out.println("data ::: "+data);
		// The density is matched exactly. At 1.5 the page gets zero padding and software
		// rendering, at 1.0 it gets a 22px font, and at 2.0 it has no padding rule. Any other
		// value, such as 3.0, falls to the last branch, which has the same markup as 1.5 but no
		// software layer.
		if(metrics.density == 1.5){
			System.out.println("mobile ::: "+metrics.density);
			// The body text is placed in the markup as is, with no base URL.
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>" + data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			
		    webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		    
		}
		else if(metrics.density == 1)
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>" + data + "</body></html>", "text/html", "utf-8", null);
		else if(metrics.density == 2)
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>" + data + "</body></html>", "text/html", "utf-8", null);
		else
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>" + data + "</body></html>", "text/html", "utf-8", null);

		
		
		
		// The parent must be a TabGroupActivity, which handles the back navigation.
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});

	}
	
	/**
	 * Left empty so the hardware back key has no effect on this screen.
	 */
	@Override
	public void onBackPressed() {
	
	}
}
