/*
 * Signs in to the school site inside a WebView, then shows a requested page under a given header.
 * onCreate reads the target url and title from the intent, loads the login page, and posts the
 * login form to the same address. It then installs a client that swaps navigation to the dashboard
 * for the requested page.
 */
package com.zenviren.edify;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.util.EncodingUtils;

public class MedicalReports extends BaseActivity{
	
	public WebView webview1 ;
	ImageView backarrow;
	TextView header_tv;
	String headername;
	String urlToDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalreports);
		
		Bundle bundle = getIntent().getExtras();
		// Without extras, urlToDisplay and headername stay null and the header shows no text.
		if(bundle != null){
			bundle.getString("id");
			urlToDisplay = bundle.getString("url");
			headername = bundle.getString("headername");
		}
		

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(headername);
		
		webview1 =(WebView)findViewById(R.id.medicalWebView);
		
		
		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});
		
		
		webview1.loadUrl("https://www.school.example/parent/login");
		
		String postData = "username=USERNAME&password=PASSWORD";
		

		webview1.postUrl("https://www.school.example/parent/login", EncodingUtils.getBytes(postData, "UTF-8"));
		
		// once the login lands on the dashboard, open the requested page
		webview1.setWebViewClient(new WebViewClient() {
		     @Override
		     public boolean shouldOverrideUrlLoading(WebView view, String url) {
			             System.out.println("Url Got::"+url);
			             System.out.println("Url to show::"+urlToDisplay);
			             // Only an exact match on the dashboard address is rerouted: returning
			             // true cancels that navigation after starting urlToDisplay, and every
			             // other URL loads normally.
			             if(url.equals("https://www.school.example/parent/dashboard")){
			            	 webview1.loadUrl(urlToDisplay);
			            	 return true;
			             }
			     return false;
		     }
		});
		
	}

	/**
	 * Empty override: the back key is ignored, and the back arrow is the way out.
	 */
	@Override
	public void onBackPressed() {
		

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
