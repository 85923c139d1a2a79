/*
 * Shows an HTML fragment from the text extra in a WebView, under a header set from the title
 * extra. The fragment is wrapped in a body styled with background colour #543b20 and white text.
 * The style applied depends on the screen density, and the back arrow returns through the parent
 * TabGroupActivity.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class HolidayText extends BaseActivity{
	 TextView header_tv,downloadtxt;
	 String txt;
	 ImageView iv;
	 WebView webView = null;
	 Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		Bundle extras = getIntent().getExtras();
		globals=(Globals) getApplicationContext();
		webView=(WebView)findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		iv=(ImageView)findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		final String title = (String) extras.getSerializable("title");
		header_tv.setText(title);
		// data goes into the HTML without escaping, so any markup it holds is rendered; a null
		// value appears as the word null.
		final String data=(String) extras.getSerializable("text");
		// Styling of the page depends on the screen density
		if(metrics.density == 1.5){
			webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;color:#ffffff;align:justify;width:97%'>"+data+"</body>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
		}else if(metrics.density == 1.0){
			webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;color:#ffffff;font-size:22px;align:justify;width:97%'>"+data+"</body>", "text/html", "utf-8", null);
		}else if(metrics.density == 2.0){
			webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;color:#ffffff;align:justify;width:97%'>"+data+"</body>", "text/html", "utf-8", null);
		}else{
			webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;color:#ffffff;align:justify;width:97%'>"+data+"</body>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
		}
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
			});
	
	}
	
	  @Override
	  public void onBackPressed() {
	  }
}
