/*
 * Reads the achievement rows through a DataBaseHelper for the current user and shows them with
 * NewsLetterAdapter, or a disabled one-line placeholder when there are none. A tapped row's
 * CBSE_results field carries a link, a text body or a file path, depending on its content type.
 * Files go through viewFile, which either copies a bundled asset to external storage or finds a
 * synced file there, then picks a viewer by extension.
 */
package com.zenviren.edify;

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

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Lists the 20 most recently modified school achievements. A tapped row is handled by its content
 * type id, as in Newsletters: "1" opens a link, "2" shows the text in AchievmentDownloadText, and
 * anything else offers View, Email and Print.
 */
public class Achievments extends BaseActivity {
	ListView portionList;
	TextView portionsText, header_tv;
	DataBaseHelper dbhelper;
	List<SchoolProfilDetails> rowItems;
	ImageView backarrow;
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("School Achievements");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		globals = (Globals) getApplication();
		// The helper is keyed by the user id kept in Globals; the same id also names the user's
		// folder for synced files below.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// The row order here is the list position the click listener relies on.
		rowItems = dbhelper.getachievementDetails("select * from acheivements ORDER BY acheivements.modified_date DESC LIMIT 20");
		portionList = (ListView) findViewById(R.id.portionlist);
		if (rowItems.size() > 0) {
			NewsLetterAdapter adapter = new NewsLetterAdapter(Achievments.this, R.layout.sylbuslist, rowItems, dbhelper);
			portionList.setAdapter(adapter);
		} else {
			// The disabled placeholder keeps the click listener away from the empty rowItems.
			String[] values = new String[] { "No  Achievments were found at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
			portionList.setAdapter(adapter);
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into rowItems because the adapter was built from that
				// same list.
				final SchoolProfilDetails row = rowItems.get(position);
				// Type "1" treats CBSE_results as a URL for any ACTION_VIEW handler; with no such
				// app the error is only printed and nothing is shown.
				if (row.getContenttypeid().equals("1")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getCBSE_results())));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else if (row.getContenttypeid().equals("2")) {
					// Type "2" reuses CBSE_results as the body text and news_letters as the
					// message for AchievmentDownloadText.
					Intent text = new Intent(getParent(), AchievmentDownloadText.class);
					text.putExtra("text", row.getCBSE_results());
					text.putExtra("msg", row.getNews_letters());
					text.putExtra("cntid", row.getContenttypeid());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", text);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					// The chosen index is looked up in this array, so the labels here must match
					// the equals checks in the callback.
					final CharSequence[] options = { "View", "Email", "Print" };
					AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							// Email and Print use the downloaded file of the user's folder.
							File attachment = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/"
									+ globals.getUserId_2() + row.getCBSE_results());
							if (options[item].equals("View")) {
								// View acts only on types "3" and "4".
								if (row.getContenttypeid().equals("4") || row.getContenttypeid().equals("3"))
									viewFile(row.getCBSE_results());
							} else if (options[item].equals("Email")) {
								// The attachment path has no separator between user id and field:
								// user "12" with a field of "/a.pdf" gives "Edify
								// School/12/a.pdf", the same file viewFile opens for synced paths.
								Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								intent.putExtra(Intent.EXTRA_TEXT, "");
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} else if (options[item].equals("Print")) {
								Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								// The file is sent as a PDF whatever its extension.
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
	 * Opens a pdf or an image. A path without "add" is a bundled asset, copied first to "Edify
	 * School/<path>" on external storage; any other path is the synced file
	 * "Edify School/<user id><path>".
	 */
	private void viewFile(String path) {
		// Both branches resolve the file under this folder on external storage.
		String root = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/";
		File f;
		// This is a substring match, so "add" anywhere in the path selects the synced-file branch.
		if (!path.contains("add")) {
			// Math.max guards paths without "/": "docs/a.pdf" gives folder "docs" and file
			// "a.pdf", while "a.pdf" gives lastIndexOf -1, so the folder is the root and, after
			// the +1, the file is "a.pdf".
			File dir = new File(root + path.substring(0, Math.max(0, path.lastIndexOf("/"))));
			// The result is ignored; if the folder cannot be made, FileOutputStream throws and the
			// catch prints it.
			dir.mkdirs();
			f = new File(dir, path.substring(path.lastIndexOf("/") + 1));
			InputStream in = null;
			OutputStream out = null;
			try {
				in = getAssets().open(path);
				out = new FileOutputStream(f);
				// FileOutputStream truncates, so each view overwrites any earlier copy with the
				// asset.
				copyFile(in, out);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Either stream is still null when opening failed; closeQuietly skips nulls.
				AppConstant.closeQuietly(in);
				AppConstant.closeQuietly(out);
			}
		} else {
			f = new File(root + globals.getUserId_2() + path);
			if (!f.exists()) {
				new AlertDialog.Builder(getParent()).setTitle("Edify School").setMessage("File not found")
						.setPositiveButton("Ok", null).show();
				return;
			}
		}
		// When the asset could not be opened and no earlier copy exists, the method returns
		// without a message.
		if (!f.exists())
			return;
		// Takes the text after the last dot, so "a.PDF" gives "PDF", matched ignoring case; with
		// no dot it is the whole path, which matches no type, and nothing opens.
		String ext = path.substring(path.lastIndexOf(".") + 1);
		if (ext.equalsIgnoreCase("pdf")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(f), "application/pdf");
			// NO_HISTORY keeps the external viewer out of the activity history once the user
			// leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No external PDF viewer installed, fall back to the built-in one
				Intent pdfintent = new Intent(Achievments.this, PdfViewingActivity.class);
				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", f.toString());
				startActivity(pdfintent);
			}
		} else if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png")) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(f), "image/*");
			startActivity(i);
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1; it closes neither stream, which viewFile's
	 * finally block does.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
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
