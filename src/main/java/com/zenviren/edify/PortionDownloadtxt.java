/*
 * Shows text passed in the launching intent as HTML in a WebView, below a header title, inside a
 * tab group. The "msg" extra becomes the header, and the "text" extra is placed unescaped inside a
 * styled HTML body, so any markup in it is rendered. The back arrow returns through the parent
 * TabGroupActivity, while the device back key is ignored.
 */
package com.zenviren.edify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class PortionDownloadtxt extends BaseActivity {
	TextView header_tv, downloadtxt;
	String txt;
	Globals globals;
	WebView webView = null;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		// The activity must be started with String extras "msg" and "text"; if there are no
		// extras, the reads below throw.
		Bundle extras = getIntent().getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);

		String dataa = (String) extras.getSerializable("msg");

		header_tv.setText(dataa);
		String data = (String) extras.getSerializable("text");

		// Density is compared exactly, so only 1.5, 1 and 2 get their own branches, and any other
		// value, such as 3.0 or 1.33, takes the final branch. The 1.5 branch and the final branch
		// also set the view's background to the page color and switch it to a software layer. The
		// density-1 branch adds a 22px font size.
		if (metrics.density == 1.5) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;"
					+ "color:#ffffff;width:97%'>" + data + "</body></html>",
					"text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else if (metrics.density == 1) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;"
					+ "font-size:22px;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);

		}

		else if (metrics.density == 2) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;"
					+ "align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		}

		else

		{
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;"
					+ "align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Going back is delegated to the parent TabGroupActivity, which must host this screen for
		// the cast to succeed.
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) PortionDownloadtxt.this
						.getParent();
				back.backPressed();
			}
		});

	}
	@Override
	  public void onBackPressed() {

	 }
}
