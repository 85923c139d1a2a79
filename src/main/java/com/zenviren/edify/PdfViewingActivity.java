package com.zenviren.edify;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * The built-in PDF viewer, used when no PDF app is installed: shows every page of the file whose
 * absolute path is in the extra "net.sf.andpdf.extra.PDFFILENAME", one under the other, at the
 * screen's width.
 */
public class PdfViewingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("net.sf.andpdf.extra.PDFFILENAME");
		LinearLayout pages = new LinearLayout(this);
		pages.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(pages);
		setContentView(scroll);

		int width = getResources().getDisplayMetrics().widthPixels;
		try {
			PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path),
					ParcelFileDescriptor.MODE_READ_ONLY));
			for (int i = 0; i < renderer.getPageCount(); i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()),
						Bitmap.Config.ARGB_8888);
				// Pages are drawn on white; the renderer leaves the background transparent.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				page.close();
				ImageView iv = new ImageView(this);
				iv.setAdjustViewBounds(true);
				iv.setImageBitmap(bitmap);
				pages.addView(iv);
			}
			renderer.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "File not found", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
