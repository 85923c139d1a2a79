/*
 * Shows HTML text received in intent extras inside a WebView, with the "msg" extra as the header
 * title. Content is loaded only when the "cntid" extra is "2"; for any other id the WebView stays
 * empty. The back arrow returns through the parent TabGroupActivity, and the hardware back key is
 * ignored.
 */
package com.zenviren.edify;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class AchievmentDownloadText extends BaseActivity {

	WebView  webView = null;
	Bitmap bmp = null;
	TextView downloadtxt;
	ImageView iv;
	Globals globals;
	String txt;
	TextView header_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);


		Bundle extras=getIntent().getExtras();
		globals=((Globals)getApplicationContext());
		webView=(WebView)findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		iv=(ImageView)findViewById(R.id.backarrow);
		header_tv=(TextView)findViewById(R.id.header_tv);
		// The extras must exist, and "cntid" and "text" must be non-null strings, because equals
		// and replace are called on them below.
		String msg = (String) extras.getSerializable("msg");
		header_tv.setText(msg);

		String cntid=(String)extras.getSerializable("cntid");
		System.out.println("cntid ::: "+cntid);
		String data1=(String)extras.getSerializable("text");
		System.out.println("data ::: "+data1);
		// Every percent sign gets two spaces after it, so "90%" becomes "90%  " before the text is
		// wrapped in HTML.
		String data = data1.replace("%", "%  ");

		if(cntid.equals("2"))
		{



			// Density is compared exactly. A density of 1.0 adds a 22px font size. Densities of
			// 1.5, and any value other than 1.0, 1.5 or 2.0 (such as 3.0), also set the view
			// background and software rendering. A density of 2.0 only loads the page.
			if(metrics.density==1.5){
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));

				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			else if(metrics.density==1.0){
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html", "utf-8", null);
			}
			else if(metrics.density==2.0){
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html", "utf-8", null);
			}
			else{
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

		}
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Closing this screen goes through the hosting TabGroupActivity, which must be the
				// parent.
				TabGroupActivity back = ((TabGroupActivity)getParent());
				back.backPressed();
			}
		});


	}
	@Override
	public void onBackPressed() {
	}
}
