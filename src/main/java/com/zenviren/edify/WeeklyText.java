/*
 * Shows a titled piece of HTML text passed in the launching intent: the "title" extra fills the
 * header, and the "text" extra is wrapped in a brown body with white text and loaded into a
 * WebView. Leaving the screen goes only through the parent tab group, because the system back key
 * is ignored.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class WeeklyText extends BaseActivity{
 String txt;
 TextView downloadtxt,header_tv;
 WebView webView=null;
 ImageView iv;
 Globals globals;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.downloadtest);
  // Extras must be present and hold "text" and "title" as strings, because b is used below without
  // a null check.
  Bundle b = this.getIntent().getExtras();
  globals=(Globals)getApplicationContext();
  webView = (WebView)findViewById(R.id.webViewSylbus);
  DisplayMetrics metrics = getResources().getDisplayMetrics();
  iv = (ImageView)findViewById(R.id.backarrow);
  header_tv = (TextView) findViewById(R.id.header_tv);
  String textTosend = (String) b.getSerializable("text");
  String title_text = (String) b.getSerializable("title");
  header_tv.setText(title_text);
  // Styling is chosen by exact density match. A density of 1.0 adds a 22px font size, while 1.5
  // and any density other than 1.0 or 2.0 also paint the WebView brown and switch it to software
  // rendering.
  if(metrics.density==1.5)
  {
   webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+textTosend+"</body>", "text/html", "utf-8", null);
   webView.setBackgroundColor(Color.parseColor("#543b20"));
   webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
  }
  else if(metrics.density==1.0)
  {
   webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"+textTosend+"</body>", "text/html", "utf-8", null);
  }

  else if(metrics.density==2.0)
  {
   webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+textTosend+"</body>", "text/html", "utf-8", null);
  }
  else
  {
   webView.loadDataWithBaseURL(null, "<body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"+textTosend+"</body>", "text/html", "utf-8", null);
   webView.setBackgroundColor(Color.parseColor("#543b20"));
   webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
  }
  iv.setOnClickListener(new View.OnClickListener() {
			
   @Override
   public void onClick(View v) {
    // The host must be a TabGroupActivity or the cast throws; its backPressed does the navigation.
    TabGroupActivity back = (TabGroupActivity)WeeklyText.this.getParent();
    back.backPressed();
   }
  });

 }

 /**
  * Left empty so the system back key does nothing here, leaving the arrow as the only way back.
  */
 @Override
 public void onBackPressed() {
 }
}
