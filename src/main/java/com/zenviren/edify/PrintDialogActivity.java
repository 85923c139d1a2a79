/*
 * Hands a PDF, given as the intent's data Uri, to the system print framework, using the Uri's last
 * path segment as the job name. The PrintDocumentAdapter reports the layout as a single document
 * whose page count is left unknown. In onWrite it copies the file's bytes unchanged into the
 * descriptor of the print service. When the framework calls onFinish, whether the job printed or
 * was cancelled, the activity finishes, so the screen lasts only as long as the print dialog.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints the document given as the intent's data (a PDF file Uri) through Android's print
 * service, then finishes once the print dialog is done.
 */
public class PrintDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the starting intent carries the document Uri as its data, since its last
		// path segment is read right away.
		final Uri docUri = getIntent().getData();
		final String name = docUri.getLastPathSegment();
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		printManager.print(name, new PrintDocumentAdapter() {

			@Override
			public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
					CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
				if (cancellationSignal.isCanceled()) {
					callback.onLayoutCancelled();
					return;
				}
				// true tells the framework the content changed, so it goes on to call onWrite
				// after this layout.
				callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
						.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
			}

			@Override
			public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
					CancellationSignal cancellationSignal, WriteResultCallback callback) {
				// The file's bytes go to the print service as they are.
				try (InputStream in = getContentResolver().openInputStream(docUri);
						OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
					// Copies in 1 KB blocks and writes only the bytes read each time, stopping
					// when read returns -1; for example, a 2500-byte file goes out as 1024 + 1024
					// + 452.
					byte[] buffer = new byte[1024];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					out.close();
					// ALL_PAGES reports the whole file as written, which matches the unchanged
					// copy whatever page range was requested.
					callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
				} catch (IOException e) {
					// A failure to open or copy the file is reported back to the print framework
					// rather than thrown.
					callback.onWriteFailed(e.toString());
				}
			}

			@Override
			public void onFinish() {
				finish();
			}
		}, null);
	}
}
