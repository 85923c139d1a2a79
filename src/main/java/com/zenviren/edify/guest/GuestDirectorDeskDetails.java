/*
 * Shows a text item passed in intent extras: "msg" becomes the header, and when "cntid" is "2" the
 * "text" extra is wrapped in a brown-background, white-text HTML body and loaded into a web view.
 * The back arrow closes the screen with a slide animation.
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

public class GuestDirectorDeskDetails extends BaseActivity {

	WebView webView = null;
	Bitmap bmp = null;
	String txt;
	Globals globals;
	ImageView iv;
	TextView header_tv, downloadtxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.downloadtest);

		Bundle extras = getIntent().getExtras();

		globals = (Globals) getApplicationContext();

		webView = (WebView) findViewById(R.id.webViewSylbus);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);

		// The launching intent must carry extras, and all three values are read as serializable
		// objects cast to String.
		String msg = (String) extras.getSerializable("msg");
		header_tv.setText(msg);

		String cntid = (String) extras.getSerializable("cntid");
		System.out.println("cntid ::: " + cntid);

		String data = (String) extras.getSerializable("text");
		System.out.println("data ::: " + data);

		// Any cntid other than "2" leaves the web view empty; cntid must be present or the equals
		// call fails.
		if (cntid.equals("2")) {
			// Densities 1.5 and 1 are matched exactly; every other density uses the last branch.
			if (displayMetrics.density == 1.5) {

				webView.loadDataWithBaseURL(null,
						"<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));
				// Only the density 1.5 branch sets the background color and software layer on the
				// web view itself.
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			else if (displayMetrics.density == 1) {

				// At density 1 the body also gets a fixed 22px font size.
				webView.loadDataWithBaseURL(null,
						"<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);

			} else {

				webView.loadDataWithBaseURL(null,
						"<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);

			}
		}

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});
	}
}
