/*
 * Lists up to twenty active portions for the user's location and opens each portion according to
 * its content type id. Type "1" is a URL opened in a browser, and type "2" is text shown by
 * DownloadText inside the tab group. Other types offer View, Email and Print. For View, types "3"
 * and "4" open a file: a path without "add" is first copied from the app assets to the same
 * relative path under a folder on external storage, and any other path is expected to exist there
 * already. PDFs and images go to a viewer; other extensions do nothing.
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
import com.zenviren.edify.DownloadText;
import com.zenviren.edify.Globals;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.PortionAdapter;
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.PortionDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeaPortionActivity extends BaseActivity {
	ImageView backarrow;
	TextView portionsText;
TextView header_tv;
/**
 * Rows loaded in onCreate. The click listener indexes this list by the clicked position, so it
 * must match what the adapter shows.
 */
List<PortionDetails> lpd;
ListView portionList;
DataBaseHelper dbhelper;
Globals globals;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as paused in the shared Globals object; globals is set in onCreate before
		// any pause can occur.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		System.out.println("in portion");
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("PORTIONS");
		globals = (Globals) getApplication();
		portionsText=(TextView)findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back is delegated to the hosting tab group, so this activity must be started as
				// a child of a TabGroupActivity.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		// The database helper is obtained per user id, so each user reads their own portion data.
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		 // Selects active rows for the current location, most recently modified first, and keeps
		 // at most 20. The location id is concatenated directly into the SQL text.
		 lpd = dbhelper.getTeacherPortion("SELECT * FROM portions where is_active=1 and location_id="+globals.getLocid()+" ORDER BY portions.modified_date DESC LIMIT 20");
	 	
		 portionList = (ListView) findViewById(R.id.portionlist);
			if (lpd.size() > 0 ) {
				 PortionAdapter apadapter = new PortionAdapter(TeaPortionActivity.this,
						 	R.layout.sylbuslist,lpd, dbhelper);
				 portionList.setAdapter(apadapter);
				 
			}
				
			else {
				// With no rows, a single placeholder line is shown and the list is disabled so the
				// placeholder row can't be tapped.
				String[] values = new String[] { "No Portions were found at this time" };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				portionList.setAdapter(adapter);
				portionList.setEnabled(false);
			}
			portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					
					
					  final CharSequence[] options = {"View","Email","Print" };
					  // Content type decides the action: "1" opens the stored text as a URI, "2"
					  // passes it as text with the subject name as title, and any other type shows
					  // the option dialog.
					  if(lpd.get(position).getContenttypeid().equals("1")){
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpd.get(position).getPortion_details()));
							try {
								startActivity(browserIntent);
							} catch (ActivityNotFoundException e) {
								// If no app can open the URL, the error is only printed and
								// nothing is shown to the user.
								e.printStackTrace();
							}
						}else if(lpd.get(position).getContenttypeid().equals("2")){
							// Started through the tab group's startChildActivity so the text
							// screen stays inside the same tab, then animated with a left slide.
							Intent browserIntent = new Intent(getParent(), DownloadText.class);
							browserIntent.putExtra("text",lpd.get(position).getPortion_details());
							browserIntent.putExtra("title",lpd.get(position).getSubject_name());
							((TabGroupActivity)  getParent())
									.startChildActivity("EventDetails",browserIntent );
							overridePendingTransition(R.anim.left_slide_in,
									R.anim.left_slide_out);
						}else{
					  // The option dialog uses the parent tab group as its context, since this
					  // activity runs inside it.
					  final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					  builder.setTitle("Choose");
					  builder.setCancelable(true);
					  builder
					    .setItems(options, new DialogInterface.OnClickListener() {
					     @Override
					     public void onClick(DialogInterface dialog, int item) {
					   if (options[item].equals("View")) {
					     // View acts only for content types "3" and "4"; for any other type the
					     // choice does nothing.
					     if (lpd.get(position).getContenttypeid().equals(
					       "4")
					       || lpd.get(position).getContenttypeid()
					         .equals("3")) {
					    	 


								System.out.println("position::::"
										+ lpd.get(position)
												.getPortion_details());
								InputStream in = null;
								OutputStream out = null;
								AssetManager assetManager = getAssets();

								// A path without "add" is read as an asset name and copied out
								// before viewing. A path containing "add" is looked up directly on
								// external storage in the else branch.
								if (!lpd.get(position).getPortion_details()
										.contains("add")) {

									try {
										in = assetManager.open(lpd.get(
												position).getPortion_details());
										System.out
												.println("position::::"
														+ lpd.get(position)
																.getPortion_details());
									} catch (IOException e) {
										e.printStackTrace();
										// If the asset can't be opened, the click ends silently.
										return;
									}
									String root = Environment
											.getExternalStorageDirectory()
											.toString();
									System.out.println("MAIN PATH" + root
											+ "/Abhyasa/"
											+ lpd.get(position)
													.getPortion_details()
													.substring(
															0,
															Math.max(0, lpd.get(position)
																	.getPortion_details()
																	.lastIndexOf("/"))));

									// The asset's directory part is recreated under the storage
									// folder. For "syllabus/maths/unit1.pdf", lastIndexOf("/") is
									// 14, so the directory is "syllabus/maths". A name with no
									// slash gives -1, Math.max turns it into 0, and the file goes
									// in the folder root.
									File myDir = new File(root
											+ "/Abhyasa/"
											+ lpd.get(position)
													.getPortion_details()
													.substring(
															0,
															Math.max(0, lpd.get(position)
																	.getPortion_details()
																	.lastIndexOf(
																			"/"))));

									myDir.mkdirs();
									System.out
											.println("FILENAME"
													+ lpd.get(position)
															.getPortion_details()
															.substring(
																	(lpd.get(position)
																			.getPortion_details()
																			.lastIndexOf("/")) + 1,
																	lpd.get(position)
																			.getPortion_details()
																			.length()));

									// The file name is the text after the last slash: index 14 + 1
									// gives "unit1.pdf". With no slash, -1 + 1 is 0, so the whole
									// name is used.
									File file = new File(
											myDir,
											lpd.get(position)
													.getPortion_details()
													.substring(
															(lpd.get(position)
																	.getPortion_details()
																	.lastIndexOf("/")) + 1,
															lpd.get(position)
																	.getPortion_details()
																	.length()));

									System.out.println("file.exists()::" + file.exists());

									try {
										out = new FileOutputStream(file);
										System.out.println("myOutput:::" + out);
									} catch (FileNotFoundException e) {
										System.out.println(1);
										e.printStackTrace();
										// The input stream is already open, so it is closed before
										// giving up when the output file can't be created.
										AppConstant.closeQuietly(in);
										return;
									}

									try {
										// The copy overwrites any earlier copy on every View tap.
										// Both streams are closed only after the copy completes.
										copyFile(in, out);
										in.close();
										System.out.println(2);

										out.flush();
										out.close();


									} catch (IOException e) {
										e.printStackTrace();
										AppConstant.closeQuietly(in);
										AppConstant.closeQuietly(out);
										// A failed copy deletes the partial file, so the exists
										// check below is false and nothing opens.
										file.delete();
									}

									System.out.println("pdf link::" + file);
									if (file.exists()) {

										// The type is the text after the last dot, compared
										// ignoring case: "unit1.PDF" counts as pdf.
										if ((lpd.get(position)
												.getPortion_details()
												.split("\\.")
												[lpd.get(position)
														.getPortion_details()
														.split("\\.").length - 1]
												.equalsIgnoreCase("pdf"))) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setDataAndType(
													Uri.fromFile(file),
													"application/pdf");
											// NO_HISTORY keeps the external PDF viewer out of the
											// back stack.
											intent
													.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

											try {
												startActivity(intent);
											} catch (ActivityNotFoundException e) {
												// When no installed app handles PDFs, the bundled
												// PdfViewingActivity opens the copied file from the
												// path passed as an extra.
												Intent pdfintent = new Intent(
														TeaPortionActivity.this,
														PdfViewingActivity.class);

												pdfintent
														.putExtra(
																"net.sf.andpdf.extra.PDFFILENAME",
																file.toString());
												startActivity(pdfintent);
											}

										} else if ((lpd.get(position)
												.getPortion_details()
												.split("\\.")[lpd
												.get(position)
												.getPortion_details()
												.split("\\.").length - 1]
												.equalsIgnoreCase("jpg"))
												|| (lpd.get(position)
														.getPortion_details()
														.split("\\.")
														[lpd.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
														.equalsIgnoreCase("jpeg"))
												|| (lpd.get(position)
														.getPortion_details()
														.split("\\.")
														[lpd.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
														.equalsIgnoreCase("png"))) {
											Intent i = new Intent(android.content.Intent.ACTION_VIEW);
								             i.setDataAndType(Uri.fromFile(file), "image/*");
								             startActivity(i);

										}
									}
								} else {

									// Here the stored value is treated as a path relative to the
									// storage folder, with no copy step.
									String filepath = Environment.getExternalStorageDirectory().toString()+"/Abhyasa/"+lpd.get(position).getPortion_details();
									File other_file = new File(filepath);
									System.out.println("other_file.exists()::::"+other_file.exists());

									if (other_file.exists()) {

										if ((lpd.get(position)
												.getPortion_details()
												.split("\\.")[lpd
												.get(position)
												.getPortion_details()
												.split("\\.").length - 1]
												.equalsIgnoreCase("pdf"))) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setDataAndType(
													Uri.fromFile(other_file),
													"application/pdf");
											intent
													.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

											try {
												startActivity(intent);
											} catch (ActivityNotFoundException e) {
												Intent pdfintent = new Intent(
														TeaPortionActivity.this,
														PdfViewingActivity.class);

												pdfintent
														.putExtra(
																"net.sf.andpdf.extra.PDFFILENAME",
																other_file.toString());
												startActivity(pdfintent);
											}

										} else if ((lpd.get(position)
												.getPortion_details()
												.split("\\.")[lpd
												.get(position)
												.getPortion_details()
												.split("\\.").length - 1]
												.equalsIgnoreCase("jpg"))
												|| (lpd.get(position)
														.getPortion_details()
														.split("\\.")
														[lpd.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
														.equalsIgnoreCase("jpeg"))
												|| (lpd.get(position)
														.getPortion_details()
														.split("\\.")
														[lpd.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
														.equalsIgnoreCase("png"))) {
											Intent i = new Intent(android.content.Intent.ACTION_VIEW);
								             i.setDataAndType(Uri.fromFile(other_file), "image/*");
											startActivity(i);

										}
									} else {
										// A missing file is reported in a dialog attached to the
										// parent tab group.
										final AlertDialog.Builder alert = new AlertDialog.Builder(
												TeaPortionActivity.this
														.getParent());
										alert.setTitle("Abhyasa");
										alert.setMessage("File not found");
										alert.setPositiveButton("Ok",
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
					    // Email and Print always build the path straight from the stored value
					    // under the storage folder, whatever the content type, and don't check
					    // that the file exists.
					    File attachment = new File(Environment.getExternalStorageDirectory().toString()+"/Abhyasa/"+lpd.get(position).getPortion_details());
						   
					    // The intent is sent with a fixed subject and empty body, and the file is
					    // attached as a stream. NEW_TASK lets the mail app start in its own task.
					    Intent intent = new Intent(Intent.ACTION_SEND,
					      Uri.parse("mailto:"));
					    intent.setType("text/plain");
					    intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
					    intent.putExtra(Intent.EXTRA_TEXT, "");
					    intent.putExtra(Intent.EXTRA_STREAM,
					      Uri.fromFile(attachment));
					    intent
					      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    startActivity(intent);

					   }

					   else if (options[item].equals("Print")) {
						   
							File attachment = new File(Environment.getExternalStorageDirectory().toString()+"/Abhyasa/"+lpd.get(position).getPortion_details());
	
							// Printing always declares the document as PDF, whatever the file's
							// extension.
							Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
							String docMimeType = "application/pdf";
							Uri docUri = Uri.fromFile(attachment);
							printIntent.setDataAndType (docUri, docMimeType);
							startActivity(printIntent);						 
						 

					   } else if (options[item].equals("Cancel")) {
					    dialog.dismiss();
					   }
					  
					     }
					  });

					  // Shows the dialog through runOnUiThread, which runs the Runnable at once
					  // when called on the UI thread, as this click handler is.
					  runOnUiThread(new Runnable() {
					   @Override
					   public void run() {
					    builder.show();
					   }
					  });
					 }
					}
			});

	}
	@Override
	public void onBackPressed() {

	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count read. A 2500-byte
	 * asset is written as 1024, 1024 and 452. The caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	  }
}
