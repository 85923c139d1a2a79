package com.zenviren.edify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenviren.edify.host.App;
import com.zenviren.edify.host.Launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenviren.edify.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A13: a file of the school's, synced to the phone, is viewed, emailed and printed. The device
 * parts Robolectric lacks stand in below: PdfRenderer (pages sized from the file's MediaBoxes)
 * and the print service (it keeps the job's document adapter).
 */
@RunWith(HostRunner.class)
@Config(shadows = { AttachmentsTest.Renderer.class, AttachmentsTest.RendererPage.class, AttachmentsTest.Printing.class })
public class AttachmentsTest {

	/** View, with no PDF app on the phone: the built-in viewer shows the newsletter's one A4 page. */
	@Test
	public void viewShowsPdfPages() throws Exception {
		Activity home = App.login("parent.sharma@school.example", "parent123");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity viewer = Launcher.follow(choose(home, 0));
		File file = new File(viewer.getIntent().getStringExtra("net.sf.andpdf.extra.PDFFILENAME"));
		assertArrayEquals(serverFile("newsletters/newsletter.pdf"), Files.readAllBytes(file.toPath()));
		ViewGroup scroll = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup pages = (ViewGroup) scroll.getChildAt(0);
		assertEquals(1, pages.getChildCount());
		Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(page.getWidth() * 842 / 595, page.getHeight());
	}

	/** A login holding two children: the first child's synced files lie under its own id too. */
	@Test
	public void viewFindsFileOfFirstOfSeveralChildren() throws Exception {
		Activity home = App.login("iyer.parent@school.example", "parent123");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity viewer = Launcher.follow(choose(home, 0));
		assertTrue(viewer.getIntent().getStringExtra("net.sf.andpdf.extra.PDFFILENAME").contains("/104/"));
	}

	/** Email: the newsletter goes to a mail app as the stream of an ACTION_SEND. */
	@Test
	public void emailSendsFile() throws Exception {
		choose(App.login("parent.sharma@school.example", "parent123"), 1);
		Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(serverFile("newsletters/newsletter.pdf"), Files.readAllBytes(new File(stream.getPath()).toPath()));
	}

	/** Print: PrintDialogActivity hands the newsletter to the print service, which gets its bytes. */
	@Test
	public void printHandsFileToPrintService() throws Exception {
		Activity newsletters = choose(App.login("parent.sharma@school.example", "parent123"), 2);
		Activity printing = Launcher.follow(newsletters);
		assertEquals("newsletter.pdf", Printing.job);
		File out = File.createTempFile("printed", ".pdf");
		final boolean[] written = new boolean[1];
		Printing.adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES },
				ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE), new CancellationSignal(),
				new PrintDocumentAdapter.WriteResultCallback() {
					@Override
					public void onWriteFinished(PageRange[] pages) {
						written[0] = true;
					}
				});
		assertTrue(written[0]);
		assertArrayEquals(serverFile("newsletters/newsletter.pdf"), Files.readAllBytes(out.toPath()));
		Printing.adapter.onFinish();
		assertTrue(printing.isFinishing());
	}

	/** From the home: opens About, Newsletters, taps the PDF newsletter and picks the option (0 View, 1 Email, 2 Print). */
	private static Activity choose(Activity home, int option) {
		Activity newsletters = App.tap(home, App.tab(home, 0), R.id.aboutgrid_view, 3);
		App.tap(home, newsletters, R.id.portionlist, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		return newsletters;
	}

	private static byte[] serverFile(String path) throws IOException {
		return Files.readAllBytes(new File("stubs/server/files/" + path).toPath());
	}

	/** Stand-in for the device's PDF renderer: one page for each MediaBox of the file, drawn blank. */
	@Implements(PdfRenderer.class)
	public static class Renderer {
		@RealObject
		PdfRenderer real;
		final List<int[]> sizes = new ArrayList<int[]>();

		@Implementation
		protected void __constructor__(ParcelFileDescriptor input) throws IOException {
			String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), "ISO-8859-1");
			Matcher box = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(pdf);
			while (box.find())
				sizes.add(new int[] { Integer.parseInt(box.group(1)), Integer.parseInt(box.group(2)) });
		}

		@Implementation
		protected int getPageCount() {
			return sizes.size();
		}

		@Implementation
		protected PdfRenderer.Page openPage(int index) {
			return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
					ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
		}

		@Implementation
		protected void close() {
		}
	}

	@Implements(PdfRenderer.Page.class)
	public static class RendererPage {
		int[] size;

		@Implementation
		protected void __constructor__(PdfRenderer renderer, int index) {
			size = ((Renderer) Shadow.extract(renderer)).sizes.get(index);
		}

		@Implementation
		protected int getWidth() {
			return size[0];
		}

		@Implementation
		protected int getHeight() {
			return size[1];
		}

		@Implementation
		protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
		}

		@Implementation
		protected void close() {
		}
	}

	/** Stand-in for Android's print service: keeps the job's name and document adapter. */
	@Implements(PrintManager.class)
	public static class Printing {
		static String job;
		static PrintDocumentAdapter adapter;

		@Implementation
		protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
			job = name;
			adapter = documentAdapter;
			return null;
		}
	}
}
