/*
 * Shows a director's desk text entry in a WebView, with the header taken from the intent. The
 * intent must carry "msg", "cntid" and "text" as strings. Only content type "2" renders the text;
 * any other type leaves the WebView empty. The back arrow returns through the parent
 * TabGroupActivity and the hardware back key is ignored.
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

public class DirectorsDetails extends BaseActivity {

	String txt;
	WebView webView = null;
	TextView header_tv,downloadtxt;
	ImageView iv;
	Globals globals;
	Bitmap bmp = null;
	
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
		
		// The extras were put as Strings, which are Serializable, so getSerializable reads them
		// back; an intent without extras makes extras null and this line throws.
		String msg = (String) extras.getSerializable("msg");
		
		header_tv.setText(msg);
		String cntid =  (String) extras.getSerializable("cntid");
		
		System.out.println("cntid ::: "+cntid);
		String data = (String) extras.getSerializable("text");
		
		System.out.println("data ::: "+data);
		
		if(cntid.equals("2"))
		{
		// Density is compared exactly; 1.0, 1.5 and 2.0 are exact floats, so those screens match,
		// and any other, such as 3.0, takes the last branch. Only 1.0 gets a 22px font; the 1.5
		// and fallback branches also paint the WebView background and force software rendering.
		if(metrics.density==1.5)
	 	{
			// The text goes into the body as raw HTML with a null base URL, on a brown page with
			// white text.
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html","utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	 	}
	 	else if(metrics.density==1.0)
	 	{
	 		webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html","utf-8", null);
	 	}
	 	else if(metrics.density==2.0)
	 	{
	 		webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html","utf-8", null);
	 	}
		else
	 	{
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+data+"</body></html>", "text/html","utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	 	}
		}
		
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	    		TabGroupActivity back = (TabGroupActivity)getParent();
		 		back.backPressed();
			
			}
		});
		
	}
	
@Override
	public void onBackPressed() {
		
		
	}
	
}
