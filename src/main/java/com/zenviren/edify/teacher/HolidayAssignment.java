/*
 * Lists the holiday assignments of one class section and opens the one the user taps. onCreate
 * reads the section id from the "ClassData" extra, queries up to 20 home_works rows for that
 * section and assignmentType through DataBaseHelper, and binds them with DiaryAdapter, or a single
 * disabled placeholder row when none come back. A tap dispatches on the row's content type id: "1"
 * opens the attachment as a URI, "2" opens HolidayText as a child of the hosting TabGroupActivity,
 * and any other value shows a View, Email or Print dialog. Viewing types "3" and "4" copies
 * bundled asset files to external storage through copyFile, then hands the local file to a PDF or
 * image viewer.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DiaryAdapter;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.HolidayText;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.ClassDetails;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class HolidayAssignment extends BaseActivity {

	DiaryRowItem details;
	DiaryAdapter adapter;
	List<DiaryRowItem> rowItems;
	/**
	 * Filled from the ClassDetails extra's class id; it stays 0 when the extra is absent, so the
	 * query then matches school_class_id=0.
	 */
	int section_id;
	/** the assignment_type listed: 1 holiday, 2 weekend (WeekendAssignment) */
	int assignmentType = 1;
	ListView diarylist;
	TextView header_tv;
	ImageView backarrow;
	Globals globals;
	DataBaseHelper dbhelper;

	@Override
	protected void onPause() {
		super.onPause();
		// Flags the app as paused in the shared Globals object each time this screen pauses;
		// MyClass does the same.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	/**
	 * The empty body makes the system back key do nothing here; leaving the screen goes through
	 * the back arrow, which asks the parent TabGroupActivity to go back.
	 */
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Holiday Assignments");

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires this activity to run as a child of a TabGroupActivity, which
				// getParent() returns.
				TabGroupActivity back = (TabGroupActivity) HolidayAssignment.this
						.getParent();
				back.backPressed();

			}
		});

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			if (extras.containsKey("ClassData")) {
				ClassDetails data = (ClassDetails) extras
						.getSerializable("ClassData");
				section_id = data.getClassId();
			}
		}

		// dbhelper is opened per globals.getUserId_2(), so globals must be assigned before the
		// helper and before the query below.
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		// Rows come newest modified first, capped at 20; section_id and assignmentType are
		// concatenated as numbers into the SQL text.
		rowItems = dbhelper
				.getTeacherHolidayAssignments("SELECT DISTINCT home_works.created_date,home_works.teacher_comments,home_works.class_section_map_id,home_works.assignment_details,home_works.school_class_id,home_works.assignment_type,home_works.content_type_id FROM home_works WHERE home_works.school_class_id="
						+ section_id
						+ " and home_works.assignment_type=" + assignmentType + " ORDER BY home_works.modified_date DESC LIMIT 20");
		System.out.println("globals.getEmpId()syllabus" + globals.getEmpId());

		if (rowItems.size() > 0) {
			diarylist = (ListView) findViewById(R.id.diarylist);
			DiaryAdapter adapter = new DiaryAdapter(HolidayAssignment.this,
					R.layout.diary_list, rowItems);
			diarylist.setAdapter(adapter);
		} else {
			String[] values = { "No Assignments are available" };
			diarylist = (ListView) findViewById(R.id.diarylist);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					HolidayAssignment.this, R.layout.listwhite, R.id.eventtitle,
					values);
			diarylist.setAdapter(adapter);
			// The placeholder row is disabled because the click listener below indexes rowItems by
			// position, and an empty list has no element 0.
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The dialog callback matches choices by their label text, so renaming a label
				// means changing the matching equals check too.
				final CharSequence[] options = { "View", "Email", "Print" };

				// Content type "1" treats the attachment string itself as a URI and lets the
				// system pick the app that opens it.
				if (rowItems.get(position).getContenttypeid().equals("1")) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(rowItems.get(position).getAttachment()));
					startActivity(browserIntent);
				}

				else if (rowItems.get(position).getContenttypeid()
						.equals("2")) {
					// Content type "2" passes the attachment as "text" and the circular title as
					// "title" to HolidayText, started inside the TabGroupActivity under the tag
					// "EventDetails".
					Intent browserIntent = new Intent(getParent(),
							HolidayText.class);
					browserIntent.putExtra("text", rowItems.get(position)
							.getAttachment());
					browserIntent.putExtra("title", rowItems.get(position)
							.getCircularTitle());
					((TabGroupActivity) HolidayAssignment.this.getParent())
							.startChildActivity("EventDetails", browserIntent);
					HolidayAssignment.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							HolidayAssignment.this.getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									if (options[item].equals("View")) {
										// View acts only for content types "3" and "4"; for any
										// other type choosing View opens nothing.
										if (rowItems.get(position)
												.getContenttypeid()
												.equals("4")
												|| rowItems.get(position)
														.getContenttypeid()
														.equals("3")) {

											InputStream myInput = null;
											OutputStream myOutput = null;
											AssetManager assetManager = HolidayAssignment.this
													.getAssets();
											// Bundled attachments are copied from the assets to external storage first
											if (!(rowItems.get(position)
													.getAttachment()
													.contains("add"))) {
												// If the asset cannot be opened, myInput stays null
												// and the copy below is skipped, yet a file left by
												// an earlier copy can still be opened further down.
												try {
													myInput = assetManager.open(rowItems
															.get(position)
															.getAttachment());
													System.out.println("position::::"
															+ rowItems
																	.get(position)
																	.getAttachment());

												} catch (IOException e1) {

													e1.printStackTrace();
												}
												String root = Environment
														.getExternalStorageDirectory()
														.toString();
												System.out
														.println("MAIN PATH"
																+ root
																+ "/"
																+ "Edify School"
																+ "/"
																+ globals.getUserId_2()
																+ rowItems
																		.get(position)
																		.getAttachment()
																		.substring(
																				0,
																				Math.max(0, rowItems
																						.get(position)
																						.getAttachment()
																						.lastIndexOf(
																								"/"))));

												// Target directory is <external root>/Edify
												// School/<userId_2><attachment up to its last '/'>.
												// For example, user "42" and attachment
												// "docs/hw.pdf" give ".../Edify School/42docs" with
												// file name "hw.pdf". An attachment with no '/'
												// goes straight into ".../Edify School/42".
												File myDir = new File(root
														+ "/"
														+ "Edify School"
														+ "/"
														+ globals.getUserId_2()
														+ rowItems
																.get(position)
																.getAttachment()
																.substring(
																		0,
																		Math.max(0, rowItems.get(
																				position)
																				.getAttachment()
																				.lastIndexOf(
																						"/"))));

												// mkdirs creates every missing level of the target
												// path; an existing directory is left as it is.
												myDir.mkdirs();
												System.out
														.println("FILENAME"
																+ rowItems
																		.get(position)
																		.getAttachment()
																		.substring(
																				rowItems.get(
																						position)
																						.getAttachment()
																						.lastIndexOf(
																								"/") + 1,
																				rowItems.get(
																						position)
																						.getAttachment()
																						.length()));
												// The file name is the text after the last '/', or
												// the whole attachment when it has none, because
												// lastIndexOf returns -1 and -1 + 1 is 0;
												// "docs/hw.pdf" gives "hw.pdf".
												final File file = new File(
														myDir,
														rowItems.get(position)
																.getAttachment()
																.substring(
																		rowItems.get(
																				position)
																				.getAttachment()
																				.lastIndexOf(
																						"/") + 1,
																		rowItems.get(
																				position)
																				.getAttachment()
																				.length()));

												System.out.println("file.exists()::"
														+ file.exists());

												try {
													// Opening the stream creates or truncates the
													// target, so each View replaces the local copy with
													// the asset's current bytes.
													myOutput = new FileOutputStream(
															file);
													System.out
															.println("myOutput:::"
																	+ myOutput);
												} catch (FileNotFoundException e) {
													System.out.println(1);
													e.printStackTrace();
												}

												try {
													// The copy runs only when both streams opened; flush
													// pushes buffered bytes out, and the finally closes
													// both streams whether or not the copy threw.
													if (myInput != null && myOutput != null) {
														copyFile(myInput, myOutput);
														System.out.println(2);
														myOutput.flush();
													}
												} catch (IOException e) {
													e.printStackTrace();
												} finally {
													AppConstant.closeQuietly(myInput);
													AppConstant.closeQuietly(myOutput);
												}
												System.out
														.println("pdf link::"
																+ file);
												// The extension is the last piece after splitting on
												// dots, compared ignoring case: "Week1.Notes.PDF"
												// gives "PDF" and opens as a PDF, while extensions
												// other than pdf, jpg, jpeg and png open nothing.
												if (file.exists()) {
													if (rowItems
															.get(position)
															.getAttachment()
															.split("\\.")[rowItems
															.get(position)
															.getAttachment()
															.split("\\.").length - 1]
															.equalsIgnoreCase("pdf")) {

														Intent intent = new Intent(
																Intent.ACTION_VIEW);
														intent.setDataAndType(
																Uri.fromFile(file),
																"application/pdf");
														// FLAG_ACTIVITY_NO_HISTORY keeps the external viewer
														// out of the back stack once the user leaves it.
														intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

														try {
															startActivity(intent);
														} catch (ActivityNotFoundException e) {

															// When no installed app handles application/pdf,
															// startActivity throws ActivityNotFoundException and
															// the in-app PdfViewingActivity is started with the
															// file's path string instead.
															Intent pdfintent = new Intent(
																	HolidayAssignment.this,
																	PdfViewingActivity.class);
															pdfintent
																	.putExtra(
																			"net.sf.andpdf.extra.PDFFILENAME",
																			file.toString());
															startActivity(pdfintent);
														}

													} else if (rowItems
															.get(position)
															.getAttachment()
															.split("\\.")[rowItems
															.get(position)
															.getAttachment()
															.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
															|| rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
															|| rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {

														Intent i = new Intent(
																Intent.ACTION_VIEW);
														i.setDataAndType(
																Uri.fromFile(file),
																"image/*");
														startActivity(i);
													}
												}

											} else {
												// Attachments containing "add" are not copied but
												// looked up in place, the full attachment joined
												// straight after the user folder: user "42" and
												// "docs/hw.pdf" give ".../Edify
												// School/42docs/hw.pdf".
												String filepath = Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/"
														+ "Edify School"
														+ "/"
														+ globals.getUserId_2()
														+ rowItems
																.get(position)
																.getAttachment();

												File other_file = new File(
														filepath);

												System.out
														.println("other_file.exists()::::"
																+ other_file
																		.exists());
												if (other_file.exists()) {
													if (rowItems
															.get(position)
															.getAttachment()
															.split("\\.")[rowItems
															.get(position)
															.getAttachment()
															.split("\\.").length - 1]
															.equalsIgnoreCase("pdf")) {

														Intent intent = new Intent(
																Intent.ACTION_VIEW);
														intent.setDataAndType(
																Uri.fromFile(other_file),
																"application/pdf");
														intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

														try {
															startActivity(intent);
														} catch (ActivityNotFoundException e) {

															Intent pdfintent = new Intent(
																	HolidayAssignment.this,
																	PdfViewingActivity.class);
															pdfintent
																	.putExtra(
																			"net.sf.andpdf.extra.PDFFILENAME",
																			other_file
																					.toString());
															startActivity(pdfintent);
														}

													} else if (rowItems
															.get(position)
															.getAttachment()
															.split("\\.")[rowItems
															.get(position)
															.getAttachment()
															.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
															|| rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
															|| rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[rowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {

														Intent i = new Intent(
																Intent.ACTION_VIEW);
														i.setDataAndType(
																Uri.fromFile(other_file),
																"image/*");
														startActivity(i);
													}

												} else {
													// A missing file yields an alert whose single Ok
													// button only closes it.
													AlertDialog.Builder alert = new AlertDialog.Builder(
															HolidayAssignment.this
																	.getParent());

													alert.setTitle("Edify School");
													alert.setMessage("File not found");
													alert.setPositiveButton(
															"Ok",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int whichButton) {
																}
															});
													alert.show();

												}
											}
										}
									} else if (options[item].equals("Email")) {
										// Email builds the path the same way as the in-place View
										// branch, with no copy step and no check that the file
										// exists.
										File attachment = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/"
												+ "Edify School"
												+ "/"
												+ globals.getUserId_2()
												+ rowItems.get(position)
														.getAttachment());
										// ACTION_SEND carries a text/plain type, fixed subject
										// "App Com", an empty body and the file as EXTRA_STREAM;
										// FLAG_ACTIVITY_NEW_TASK starts the receiving app in its
										// own task.
										Intent intent = new Intent(
												Intent.ACTION_SEND,
												Uri.parse("mailto:"));
										intent.setType("text/plain");
										intent.putExtra(Intent.EXTRA_SUBJECT,
												"App Com");
										intent.putExtra(Intent.EXTRA_TEXT, "");
										intent.putExtra(Intent.EXTRA_STREAM,
												Uri.fromFile(attachment));
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									} else if (options[item].equals("Print")) {

										File attachment = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/"
												+ "Edify School"
												+ "/"
												+ globals.getUserId_2()
												+ rowItems.get(position)
														.getAttachment());

										Intent printIntent = new Intent(
												getApplicationContext(),
												PrintDialogActivity.class);
										// PrintDialogActivity always receives application/pdf as
										// the type, whatever the attachment's extension.
										String docMimeType = "application/pdf";
										Uri docUri = Uri.fromFile(attachment);
										printIntent.setDataAndType(docUri,
												docMimeType);
										startActivity(printIntent);

									} else if (options[item].equals("Cancel")) {
										dialog.dismiss();
									}

								}
							});

					// runOnUiThread runs the show at once when called on the UI thread, as it is
					// from this click listener.
					HolidayAssignment.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							builder.show();

						}
					});
				}
			}
		});
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count actually read so
	 * the last partial chunk is not padded; it neither flushes nor closes, which the caller does.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
