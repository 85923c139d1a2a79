/*
 * Lists the user's latest calendar entries from the local database and acts on a tapped entry
 * according to its content id. onCreate queries DataBaseHelper and shows either a
 * TeacherCalendarAdapter or a disabled one-line placeholder. Its click handler reads rowItems by
 * list position. A link opens through ACTION_VIEW, text opens as a child screen of the enclosing
 * TabGroupActivity, and any other type gets a chooser that works on a file under external storage.
 * viewFile and copyFile first copy bundled assets out, then hand the file to a viewer.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.CalenderDownloadText;
import com.zenviren.edify.Globals;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The school calendar: the 20 most recently modified calendar entries. A tap opens the entry by
 * its content id: "1" a link, "2" the text in CalenderDownloadText, any other View, Email and
 * Print of its file.
 */
public class TeacherCalendarList extends BaseActivity {
	ListView calendarList;
	TextView portionsText, header_tv;
	ImageView backarrow;
	/**
	 * The click handler indexes this by list position, so it must stay in the same order as the
	 * adapter's rows.
	 */
	List<TeaCalItem> rowItems;
	DataBaseHelper dbhelper;
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("School Calendar");
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This only works when the activity runs inside a TabGroupActivity; any other
				// parent fails the cast.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		globals = (Globals) getApplication();
		// The database is opened per user id, so each user sees only their own synced calendar.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Read by position: content id in column 1, title in 2, details in 5.
		rowItems = dbhelper.getCalendarItems("SELECT * FROM calendars ORDER BY calendars.modified_date DESC LIMIT 20");
		calendarList = (ListView) findViewById(R.id.portionlist);
		if (rowItems.size() > 0) {
			calendarList.setAdapter(new TeacherCalendarAdapter(this, R.layout.sylbuslist, rowItems));
		} else {
			String[] values = new String[] { "No Calendar events are available" };
			calendarList.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values));
			// Disabling the list keeps taps on the placeholder from reaching rowItems.get, which
			// would throw on the empty list.
			calendarList.setEnabled(false);
		}

		calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final TeaCalItem row = rowItems.get(position);
				// Calling equals on the literal keeps a null content id from throwing; such a row
				// falls through to the chooser.
				if ("1".equals(row.getContentid())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getCalendarDetails())));
					} catch (ActivityNotFoundException e) {
						// With no app to open the link, the tap only logs and nothing visible
						// happens.
						e.printStackTrace();
					}
				} else if ("2".equals(row.getContentid())) {
					// The intent is built against the parent and started through it, so the text
					// screen opens inside the tab group's own stack.
					Intent text = new Intent(getParent(), CalenderDownloadText.class);
					text.putExtra("title", row.getTitle());
					text.putExtra("text", row.getCalendarDetails());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", text);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					final CharSequence[] options = { "View", "Email", "Print" };
					AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							// The details are appended straight after the user id, so they must
							// start with a slash. For example, user 104 with details
							// /newsletters/a.pdf gives .../Edify School/104/newsletters/a.pdf.
							File attachment = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/"
									+ globals.getUserId_2() + row.getCalendarDetails());
							if (options[item].equals("View")) {
								// View acts only on types "3" and "4".
								if ("3".equals(row.getContentid()) || "4".equals(row.getContentid()))
									viewFile(row.getCalendarDetails());
							} else if (options[item].equals("Email")) {
								Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								intent.putExtra(Intent.EXTRA_TEXT, "");
								// Email attaches the file at that path as it is; unlike View, it
								// copies nothing from the assets first.
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} else if (options[item].equals("Print")) {
								Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								// Print always types the file as application/pdf, whatever its
								// extension.
								printIntent.setDataAndType(Uri.fromFile(attachment), "application/pdf");
								startActivity(printIntent);
							}
						}
					});
					builder.show();
				}
			}
		});
	}

	/**
	 * Opens a pdf or an image from "Edify School/<user id><path>" on external storage. A path
	 * without "add" is a bundled asset and is copied there first.
	 */
	private void viewFile(String path) {
		File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/"
				+ globals.getUserId_2() + path);
		// A path containing "add" anywhere counts as already downloaded. Any other path is
		// overwritten from the asset of the same path every time it is viewed.
		if (!path.contains("add")) {
			f.getParentFile().mkdirs();
			try {
				InputStream in = getAssets().open(path);
				try {
					OutputStream out = new FileOutputStream(f);
					try {
						copyFile(in, out);
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// A failed copy is only logged; the exists check below then decides whether to
				// report the file as missing.
				e.printStackTrace();
			}
		}
		if (!f.exists()) {
			new AlertDialog.Builder(getParent()).setTitle("Edify School").setMessage("File not found")
					.setPositiveButton("Ok", null).show();
			return;
		}
		// With no dot, lastIndexOf gives -1, so the whole path becomes the extension and neither
		// branch runs. A path such as /n/a.PDF gives PDF, which matches regardless of case.
		String ext = path.substring(path.lastIndexOf(".") + 1);
		if (ext.equalsIgnoreCase("pdf")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(f), "application/pdf");
			// NO_HISTORY removes the viewer from the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no PDF app is installed, the bundled PdfViewingActivity opens the same
				// file, whose name is passed in its extra.
				Intent pdfintent = new Intent(TeacherCalendarList.this, PdfViewingActivity.class);
				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", f.toString());
				startActivity(pdfintent);
			}
		} else if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png")) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(f), "image/*");
			startActivity(i);
		}
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1 KB chunks until read returns -1; the caller owns both streams and closes
		// them.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * The back key is ignored; the back arrow hands back navigation to the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
