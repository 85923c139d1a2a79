/*
 * Shows a text body from the launching intent as HTML in a WebView, titled from the "title" extra.
 * Unlike DirectorsDetails it renders unconditionally, with the same density-based styling; the
 * back arrow returns through the parent TabGroupActivity.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class DownloadText extends BaseActivity {

	String txt;
	WebView webView = null;
	TextView header_tv,downloadtxt;
	ImageView iv;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		
		Bundle extras = getIntent().getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		
		 DisplayMetrics metrics = getResources().getDisplayMetrics();
	      
	     iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		
		// "title" is read with getString and "text" with getSerializable; both must be Strings,
		// and the intent must have extras or this throws.
		header_tv.setText(extras.getString("title"));
		
		String data = (String) extras.getSerializable("text");
		
		
		// Exact density match: 1.0 gets a 22px font and 2.0 only loads the page. 1.5 and every
		// other density also set the WebView background to the page colour and switch to software
		// rendering.
		if(metrics.density==1.5)
 	{
			
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+data+"</body></html>", "text/html","utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		
 	}
 	else if(metrics.density==1.0)
 	{
 		
 		webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"+data+"</body></html>", "text/html","utf-8", null);
	}
 	else if(metrics.density==2.0)
 	{
 		webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+data+"</body></html>", "text/html","utf-8", null);
	}
	else
 	{
		
	    webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+data+"</body></html>", "text/html","utf-8", null);
		webView.setBackgroundColor(Color.parseColor("#543b20"));
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

 	
	}
		
		
		
		
		// Back goes through the parent's backPressed, so this screen must be hosted in a
		// TabGroupActivity.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	    		TabGroupActivity back = (TabGroupActivity)getParent();
		 		back.backPressed();
			
			}
		});
		
	}
	
/**
 * Empty override: the hardware back key does nothing here.
 */
@Override
	public void onBackPressed() {
		
		
	}
	
}
