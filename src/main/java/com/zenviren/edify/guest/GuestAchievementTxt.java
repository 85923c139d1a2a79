/*
 * Displays HTML text passed in the launching intent inside a WebView styled with a brown
 * background and white text, with the "msg" extra as the header title. It reads the extras "text",
 * "msg" and "cntid", and renders the text only when cntid is "2", otherwise leaving the WebView
 * empty. The screen density chooses between three near-identical HTML wrappers, which differ only
 * in font size and layer type.
 */
package com.zenviren.edify.guest;

import android.graphics.Bitmap;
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

public class GuestAchievementTxt extends BaseActivity {
	TextView header_tv,downloadtxt;
	Globals globals;
	ImageView iv;
	WebView webView=null;

	Bitmap bmp=null;
	String txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadtest);
   
        // The extras bundle is dereferenced without a check, so the launcher must supply it.
        Bundle extras = getIntent().getExtras();
      
		globals = ((Globals) getApplicationContext());
		webView = (WebView) findViewById(R.id.webViewSylbus);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
      
        iv=(ImageView)findViewById(R.id.backarrow);
        header_tv = (TextView) findViewById(R.id.header_tv);
        // Each extra is read with getSerializable and cast to String, so it must have been put as
        // a String.
        String msg = (String) extras.getSerializable("msg");
        header_tv.setText(msg);
       
        String cntid=(String)extras.getSerializable("cntid");
        System.out.println("cntid ::: "+cntid);
        String data=(String)extras.getSerializable("text");
        System.out.println("data ::: "+data);
        // Each percent sign gets two trailing spaces, so "95%" becomes "95%  " before wrapping.
        data = data.replace("%", "%  ");
       
       
        if(cntid.equals("2")) {
        	// Densities 1.5 and 1.0 are matched exactly; any other density, such as 2 or 3.0,
        	// uses the last branch. Only 1.0 sets a 22px font.
        	if (metrics.density == 1.5) {
        		String mimeType = "text/html";
				String encoding = "utf-8";
				String text = "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+ data + "</body></html>";
				// A null base URL loads the markup without any origin for relative references.
				webView.loadDataWithBaseURL(null, text, mimeType, encoding, null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));
				// Only the 1.5 density branch switches the WebView to a software layer.
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        	} else if (metrics.density == 1.0) {
        		String mimeType = "text/html";
				String encoding = "utf-8";
				String text = "<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>"+ data + "</body></html>";
				webView.loadDataWithBaseURL(null, text, mimeType, encoding, null);

        	} else {
        		String mimeType = "text/html";
				String encoding = "utf-8";
				String text = "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"+ data + "</body></html>";
				webView.loadDataWithBaseURL(null, text, mimeType, encoding, null);		
        	}
        	
        	
        }



   
      
        // The back arrow finishes the activity with a right-slide transition.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            	overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
            }
        });
        
    }
}
