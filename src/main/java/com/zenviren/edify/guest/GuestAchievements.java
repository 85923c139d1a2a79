/*
 * Lists the 20 most recently modified achievement rows from the guest's own database, or one
 * disabled placeholder row when there are none. A tap branches on the row's content type id: "1"
 * opens the stored value as a URL, "2" sends it to a text screen, and any other type offers a
 * View/Email/Print dialog. For types "3" and "4", View copies a bundled asset into a per-guest
 * folder on external storage and opens it by extension. A value containing "add" skips the copy
 * and is looked up on storage directly. Every click handler reads the shared rowItems list by list
 * position.
 */
package com.zenviren.edify.guest;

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
import com.zenviren.edify.Globals;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class GuestAchievements extends BaseActivity {

	ListView portionList;
	public static final String[] portions = new String[] { "SA-II Portion for VI - IX",
			"Semester Examination - II for Grade IGCSE-IX", "The Summative Assessment - I", "FA-I Cycle Test",
			"The Summative Assessment for Grades VI â€“ IX", "Ist Cycle Test for grade VI â€“ X & XII",
			"FAII Cycle test for Grades VI â€“ X, XII & FA1 Cycle Test for XI",
			"FAII Cycle test for Grade XI", "PRE SUMMATIVE PORTIONS FOR GRADE â€“IX & X",
			"Summative Assessment-I for Grade XI & XII", "Internal Assessment-II for IX IGCSE & X IGCSE",
			"The Summative Assessment - I for Grade VI - X",
			"PORTION FOR SEMESTER EXAMINATION - Grade â€“ IX IGCSE & X IGCSE",
			"PORTION FA III CYCLE TEST VI - XI", "PORTION FOR XII - MODULE - I",
			"PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ IX IGCSE",
			"PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ X IGCSE" };

	TextView portionsText, header_tv;
	String userid;
	DataBaseHelper dbhelper;
	/**
	 * Filled once in onCreate, newest modified_date first; the click handlers index it by list
	 * position, so its order must match the adapter's rows.
	 */
	List<SchoolProfilDetails> rowItems;
	/**
	 * Application object whose guest id picks both the database and the storage subfolder used
	 * below.
	 */
	Globals globals;
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guest_list);
		header_tv = (TextView) findViewById(R.id.header_tv);

		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("School Achievements");

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});

		globals = (Globals) getApplication();
		userid = globals.getUserId_2();

		// The helper is keyed by guest id, so each guest reads its own achievements data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
		rowItems = dbhelper.getachievementDetails("select * from acheivements ORDER BY acheivements.modified_date DESC LIMIT 20");
		System.out.println("row size ::::: " + rowItems.size());
		// With no rows, a single string adapter shows the placeholder text instead of the
		// achievements adapter.
		if (rowItems.size() > 0) {
			portionList = (ListView) findViewById(R.id.portionlist);
			NewsLetterAdapter adapter = new NewsLetterAdapter(GuestAchievements.this, R.layout.sylbuslist, rowItems,
					dbhelper);
			portionList.setAdapter(adapter);
		} else {
			portionList = (ListView) findViewById(R.id.portionlist);

			String[] values = new String[] { "No  Achievments were found at this time" };

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(GuestAchievements.this, R.layout.listwhite,
					R.id.eventtitle, values);
			portionList.setAdapter(adapter);
			// The placeholder has no matching entry in rowItems, so the list is disabled to keep
			// taps from reaching the handler below, which indexes rowItems.
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, final View arg1, final int position, long id) {

				final CharSequence[] options = { "View", "Email", "Print" };

				// Type "1" treats the stored value as a URI; if no app can view it, the exception
				// is only printed and nothing is shown.
				if (rowItems.get(position).getContenttypeid().equals("1")) {
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(rowItems.get(position)
							.getCBSE_results()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}

				else if (rowItems.get(position).getContenttypeid().equals("2")) {
					// Type "2" passes the stored value, the news letters text and the content id
					// as extras to the text screen.
					Intent browserIntent = new Intent(GuestAchievements.this, GuestAchievementTxt.class);
					browserIntent.putExtra("text", rowItems.get(position).getCBSE_results());
					browserIntent.putExtra("msg", rowItems.get(position).getNews_letters());
					browserIntent.putExtra("cntid", rowItems.get(position).getContenttypeid());
					startActivity(browserIntent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {

					final AlertDialog.Builder builder = new AlertDialog.Builder(GuestAchievements.this);
					builder.setTitle("Choose");
					builder.setCancelable(true);

					builder.setItems(options, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							// The item index maps into options in the order View, Email, Print,
							// and the handler compares the chosen label.
							if (options[item].equals("View")) {

								System.out.println("newsletters ::: " + rowItems.get(position).getContenttypeid());

								// View acts only for content types "3" and "4"; other types fall
								// through with no effect.
								if (rowItems.get(position).getContenttypeid().equals("4")
										|| rowItems.get(position).getContenttypeid().equals("3")) {

									System.out.println("position::::" + rowItems.get(position).getCBSE_results());

									InputStream myInput = null;
									OutputStream myOutput = null;

									AssetManager assetManager = getAssets();
									// Values containing "add" are not assets; they go to the else
									// branch, which expects the file to exist already under the
									// guest folder.
									if (!rowItems.get(position).getCBSE_results().contains("add")) {
										try {
											// If the asset cannot be opened, myInput stays null,
											// no output file is opened, and the later exists check
											// alone decides whether anything is shown.
											myInput = assetManager.open(rowItems.get(position).getCBSE_results());
											System.out.println("position::::"
													+ rowItems.get(position).getCBSE_results());
										} catch (IOException e) {
											e.printStackTrace();
										}

										String root = Environment.getExternalStorageDirectory().toString();

										System.out.println("MAIN PATH" + root + "/" + "Edify School" + "/"
												+ globals.getGuestid()
												+ rowItems.get(position).getCBSE_results()
														.substring(
																0,
																Math.max(0, rowItems.get(position).getCBSE_results()
																		.lastIndexOf("/"))));

										// The target folder is "<storage>/Edify School/<guest id>"
										// plus everything before the last "/" in the value, with
										// no separator added after the guest id. For example,
										// guest id "7" and "/docs/a.pdf" give ".../Edify
										// School/7/docs". A value with no "/" gives ".../Edify
										// School/7".
										File myDir = new File(root + "/" + "Edify School" + "/" + globals.getGuestid()
												+ rowItems.get(position).getCBSE_results()
														.substring(
																0,
																Math.max(0, rowItems.get(position).getCBSE_results()
																		.lastIndexOf("/"))));

										// The result of mkdirs is ignored; if the folder cannot be
										// made, opening the output stream fails and is only
										// printed.
										myDir.mkdirs();
										System.out.println("FILENAME"
												+ rowItems.get(position)
														.getCBSE_results()
														.substring(
																rowItems.get(position).getCBSE_results()
																		.lastIndexOf("/") + 1,
																rowItems.get(position).getCBSE_results().length()));

										// The file name is the text after the last "/":
										// "/docs/a.pdf" gives "a.pdf", and a value with no "/"
										// gives lastIndexOf -1 plus 1, so the whole value.
										File file = new File(myDir, rowItems.get(position)
												.getCBSE_results()
												.substring(
														rowItems.get(position).getCBSE_results().lastIndexOf("/") + 1,
														rowItems.get(position).getCBSE_results().length()));

										System.out.println("file.exists()::" + file.exists());

										try {
											if (myInput != null) {
												// The stream is opened only when the asset opened,
												// because FileOutputStream creates or truncates the
												// file even if nothing is then copied.
												myOutput = new FileOutputStream(file);
											}

											System.out.println("myOutput:::" + myOutput);
										} catch (FileNotFoundException e) {
											System.out.println(1);
											e.printStackTrace();
										}
										try {
											if (myInput != null && myOutput != null) {
												// Each View tap copies the asset again, overwriting
												// any earlier copy at the same path.
												copyFile(myInput, myOutput);
												System.out.println(2);
												myOutput.flush();
											}
										} catch (IOException e) {
											e.printStackTrace();
										} finally {
											// Closing both streams in finally covers the copy
											// failing partway; either may still be null here.
											AppConstant.closeQuietly(myInput);
											AppConstant.closeQuietly(myOutput);
										}

										System.out.println("pdf link::" + file);

										// The extension is the last piece after splitting on ".":
										// "a.b.PDF" gives "PDF", which matches case-insensitively;
										// a value with no "." is compared whole.
										if (file.exists()) {
											if (rowItems
													.get(position)
													.getCBSE_results()
													.split("\\.")[rowItems.get(position).getCBSE_results()
															.split("\\.").length - 1].equalsIgnoreCase("pdf")) {
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(file), "application/pdf");

												// NO_HISTORY keeps the external viewer out of the
												// back stack once the user leaves it.
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												} catch (ActivityNotFoundException e) {
													// With no external PDF viewer installed, the in-app
													// PdfViewingActivity gets the file path as an extra.
													Intent pdfintent = new Intent(GuestAchievements.this,
															PdfViewingActivity.class);

													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
															file.toString());
													startActivity(pdfintent);
												}
											} else if (rowItems
													.get(position)
													.getCBSE_results()
													.split("\\.")[rowItems.get(position).getCBSE_results()
															.split("\\.").length - 1].equalsIgnoreCase("jpg")
													|| rowItems
															.get(position)
															.getCBSE_results()
															.split("\\.")[rowItems.get(position).getCBSE_results()
																	.split("\\.").length - 1].equalsIgnoreCase("jpeg")
													|| rowItems
															.get(position)
															.getCBSE_results()
															.split("\\.")[rowItems.get(position).getCBSE_results()
																	.split("\\.").length - 1].equalsIgnoreCase("png")) {
												// Only jpg, jpeg and png open as images; any other
												// extension leaves the tap with no effect.
												Intent i = new Intent(Intent.ACTION_VIEW);

												i.setDataAndType(Uri.fromFile(file), "image/*");

												startActivity(i);

											}
										}

									} else {

										// The path joins storage, "Edify School", the guest id and
										// the value with no separator after the id: guest "7" and
										// "/add/x.pdf" give ".../Edify School/7/add/x.pdf".
										String filepath = Environment.getExternalStorageDirectory().toString() + "/"
												+ "Edify School" + "/" + globals.getGuestid()
												+ rowItems.get(position).getCBSE_results();

										File other_file = new File(filepath);
										System.out.println("other_file.exists()::::" + other_file.exists());

										if (other_file.exists()) {

											if (rowItems
													.get(position)
													.getCBSE_results()
													.split("\\.")[rowItems.get(position).getCBSE_results()
															.split("\\.").length - 1].equalsIgnoreCase("pdf")) {
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												} catch (ActivityNotFoundException e) {
													Intent pdfintent = new Intent(GuestAchievements.this,
															PdfViewingActivity.class);

													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
															other_file.toString());
													startActivity(pdfintent);
												}
											} else if (rowItems
													.get(position)
													.getCBSE_results()
													.split("\\.")[rowItems.get(position).getCBSE_results()
															.split("\\.").length - 1].equalsIgnoreCase("jpg")
													|| rowItems
															.get(position)
															.getCBSE_results()
															.split("\\.")[rowItems.get(position).getCBSE_results()
																	.split("\\.").length - 1].equalsIgnoreCase("jpeg")
													|| rowItems
															.get(position)
															.getCBSE_results()
															.split("\\.")[rowItems.get(position).getCBSE_results()
																	.split("\\.").length - 1].equalsIgnoreCase("png")) {
												Intent i = new Intent(Intent.ACTION_VIEW);

												i.setDataAndType(Uri.fromFile(other_file), "image/*");

												startActivity(i);

											}
										} else {
											// A missing file raises a plain notice; its OK button
											// does nothing beyond closing the dialog.
											AlertDialog.Builder alert = new AlertDialog.Builder(GuestAchievements.this);
											alert.setTitle("Edify School");
											alert.setMessage("File not found");
											alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
												}
											});
											alert.show();
										}

									}
								}

							} else if (options[item].equals("Email")) {

								Intent intent = null;
								// Email builds the path with the same formula as the "add" branch
								// and attaches it whether or not the file exists.
								File file1 = new File(Environment.getExternalStorageDirectory().toString() + "/"
										+ "Edify School" + "/" + globals.getGuestid()
										+ rowItems.get(position).getCBSE_results());

								intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								intent.putExtra(Intent.EXTRA_TEXT, "");
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file1));
								// NEW_TASK lets the chooser's target start in its own task.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							} else if (options[item].equals("Print")) {

								File file1 = new File(Environment.getExternalStorageDirectory().toString() + "/"
										+ "Edify School" + "/" + globals.getGuestid()
										+ rowItems.get(position).getCBSE_results());

								// Print always labels the file as application/pdf, whatever its
								// extension.
								Intent printIntent = new Intent(GuestAchievements.this.getApplicationContext(),
										PrintDialogActivity.class);

								String docMimeType = "application/pdf";

								Uri docUri = Uri.fromFile(file1);

								printIntent.setDataAndType(docUri, docMimeType);
								startActivity(printIntent);

							}

							else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}
						}
					});
					// The dialog is shown through runOnUiThread, which runs it at once when
					// already on the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							builder.show();
						}
					});

				}
			}
		});
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it does not close either stream, so the
	 * caller must.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * The empty override makes the back key do nothing; only the back arrow finishes this screen,
	 * with its slide animation.
	 */
	@Override
	public void onBackPressed() {
	}
}
