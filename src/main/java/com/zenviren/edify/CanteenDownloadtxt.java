/*
 * Displays a title and an HTML fragment taken from the intent's "title" and "text" extras,
 * wrapping the fragment in a white-on-brown page inside a WebView. onCreate chooses the body style
 * by exact screen density and connects the back-arrow image to the parent TabGroupActivity's
 * backPressed. The device back key is overridden to do nothing, so the arrow's handler is what
 * leaves this screen.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class CanteenDownloadtxt extends BaseActivity{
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
		 final DisplayMetrics metrics=getResources().getDisplayMetrics();
		 System.out.println("metrics ::: "+metrics.densityDpi);
		 System.out.println("metrics ::: "+metrics.density);
		 iv=(ImageView)findViewById(R.id.backarrow);
		 header_tv=(TextView)findViewById(R.id.header_tv);
		 // Both extras must be Strings put in the intent; without any extras, getExtras returns
		 // null and this line throws.
		 String title=(String) bundle.getSerializable("title");
		 header_tv.setText(title);
		 
		 String data=(String) bundle.getSerializable("text");
		 System.out.println("data ::: "+data);
		 // Exact density match. 1.5 adds zero padding, paints the WebView in the page colour and
		 // uses a software layer; 1.0 adds a 22px font; 2.0 is plain; any other value, e.g. 3.0,
		 // adds zero padding only.
		 if(metrics.density==1.5){
			 System.out.println("mobile ::: "+metrics.density);
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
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
			 webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"+ data + "</body></html>", "text/html","utf-8", null); 
		 }


		 iv.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 // The cast requires the hosting parent to be a TabGroupActivity, otherwise it
				 // throws ClassCastException; with no parent, the next call throws
				 // NullPointerException.
				 TabGroupActivity back=(TabGroupActivity) getParent();
				 back.backPressed();
			 }
		 });

	}
	/**
	 * Empty on purpose, so the device back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {

	}


}
