/*
 * Shows a title and an HTML fragment, both passed in the launching intent's extras, inside a
 * WebView page with a brown background and white text. onCreate reads the "title" and "text"
 * extras and chooses a body style by screen density. It also connects the back-arrow image to the
 * parent TabGroupActivity's backPressed, while the hardware back key is overridden to do nothing.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class CalenderDownloadText extends BaseActivity{
	WebView webView=null;
	String txt;
	TextView header_tv;
	Globals globals;
	ImageView iv;
	TextView downloadtxt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.downloadtest);
		 Bundle bundle=getIntent().getExtras();
		 globals=(Globals) getApplicationContext();
		 webView = (WebView) findViewById(R.id.webViewSylbus);
		 DisplayMetrics metrics=getResources().getDisplayMetrics();

		 iv=(ImageView)findViewById(R.id.backarrow);
		 header_tv=(TextView)findViewById(R.id.header_tv);
		 // Both extras are read with getSerializable and cast to String, so the caller must put
		 // "title" and "text" as strings; a missing bundle makes getExtras return null and this
		 // line throw.
		 String title=(String) bundle.getSerializable("title");
		 header_tv.setText(title);
		 
		 String data=(String) bundle.getSerializable("text");
		 // Density is compared exactly. 1.5 and any unmatched value (for example 3.0) also paint
		 // the WebView itself in the page colour and switch to a software layer; 1.0 adds a 22px
		 // font size; 2.0 uses the plain style.
		 if(metrics.density==1.5){
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
			 webView.setBackgroundColor(Color.parseColor("#543b20"));
			 webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		 }
		 else if(metrics.density==1){
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
		 }
		 else if(metrics.density==2){
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
		 }
		 else{
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
			 webView.setBackgroundColor(Color.parseColor("#543b20"));
			 webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		 }


		 iv.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 // This assumes the activity is hosted inside a TabGroupActivity: any other parent
				 // throws ClassCastException, and no parent gives a NullPointerException on the
				 // next line.
				 TabGroupActivity back=(TabGroupActivity) getParent();
				 back.backPressed();
			 }
		 });

	}
	/**
	 * Left empty so the device back key is ignored and leaving the screen goes through the back
	 * arrow's handler.
	 */
	@Override
	public void onBackPressed() {

	}


}
