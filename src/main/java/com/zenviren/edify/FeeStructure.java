/*
 * Lists fee structure entries read from the local database and opens the one tapped according to
 * its content type. onCreate fetches rows through DataBaseHelper and hands them to
 * FeeStructureAdapter, which shows only each title. The click handler then reads the same shared
 * canteenMenus list by position. Type 1 opens a link, type 2 shows text in DownloadText inside the
 * parent TabGroupActivity, and other types offer View, Email or Print. View on types 3 and 4
 * either copies a bundled asset to external storage or opens an already stored file, choosing a
 * PDF or image viewer from the extension.
 */
package com.zenviren.edify;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Expects to be hosted inside a TabGroupActivity, because the back arrow, the text screen and
 * every dialog go through getParent().
 */
public class FeeStructure extends Activity {
	
	DataBaseHelper dbHelper;
	Globals globals;
	ListView canteenList;
	/**
	 * Rows from the fee_structures query, newest id first. The adapter is given this same list, so
	 * a clicked position indexes the row that was drawn.
	 */
	ArrayList<HashMap<String, String>> canteenMenus;
	ImageView backarrow;
	TextView canteenMenuTxt, header_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feestructure);
		header_tv = (TextView) findViewById(R.id.header_tv);
		canteenMenuTxt = (TextView) findViewById(R.id.feestructureTxt);
		header_tv.setText("Fee Structure");
		globals = (Globals) getApplication();
		// The helper is obtained with the user id held by the application-wide Globals.
		dbHelper = DataBaseHelper.getDBHelper(getBaseContext(),	globals.getUserId_2());
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new android.view.View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) FeeStructure.this.getParent();
				back.backPressed();
			}
		});
		canteenList = (ListView) findViewById(R.id.feestructureList);
		// Selects title, content type id and details, and the rows are read back below under the
		// keys title, content_type and menu_details.
		canteenMenus = dbHelper.getFeeStructure("SELECT fee_structures.title,fee_structures.content_type_id,fee_structures.fee_structure_details from fee_structures ORDER BY id DESC");
		System.out.println("data we got from canteen menu::" + canteenMenus.toString());
		// An empty result keeps the placeholder text visible and sets no adapter or click
		// listener.
		if (canteenMenus.size() != 0) {
			canteenMenuTxt.setVisibility(View.GONE);
			FeeStructureAdapter canteen = new FeeStructureAdapter(getApplicationContext(), canteenMenus);
			canteenList.setAdapter(canteen);
			canteenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
					final CharSequence[] options = { "View", "Email", "Print" };
					
					// Type 1 treats menu_details as a URI for any app that can view it, and if
					// none exists the exception is only printed. Every row is expected to carry
					// content_type, since a missing one makes equals throw.
					if(canteenMenus.get(position).get("content_type").equals("1")){
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(canteenMenus.get(position).get("menu_details")));
						try {
							startActivity(browserIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}else if(canteenMenus.get(position).get("content_type").equals("2")){
						// Type 2 keeps menu_details as plain text and shows it in DownloadText as
						// a child of the tab group, under the id EventDetails.
						Intent browserIntent = new Intent(FeeStructure.this.getParent(), DownloadText.class);
						browserIntent.putExtra("title", canteenMenus.get(position).get("title"));
						browserIntent.putExtra("text", canteenMenus.get(position).get("menu_details"));
						((TabGroupActivity)getParent()).
						startChildActivity("EventDetails",browserIntent);
						overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					} else {
					
					// Any other content type gets a chooser dialog, built on the parent tab-group
					// activity.
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							FeeStructure.this.getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					
					
					builder.setItems(options, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (options[item].equals("View")) {
								System.out.println("content _type:::"+canteenMenus.get(position).get("content_type"));
								// Only types 3 and 4 are handled by View; for any other type this
								// choice does nothing.
								if (canteenMenus.get(position).get("content_type").equals("4")||canteenMenus.get(position).get("content_type").equals("3")) {
									InputStream myInput = null;
									OutputStream myOutput = null;
									AssetManager assetManager = FeeStructure.this.getAssets();
									System.out.println("position 1::"+canteenMenus.get(position).get("menu_details"));
									// Bundled asset: copy it to external storage before opening
									if(!canteenMenus.get(position).get("menu_details").contains("add")){
									System.out.println("position2::");
									try {
										// Here menu_details is an asset path, and if it cannot be
										// opened the action stops with no message.
										myInput = assetManager.open(canteenMenus.get(
												position).get("menu_details"));
										System.out.println("position::::"+canteenMenus.get(
												position).get("menu_details"));
									} catch (IOException e) {
										e.printStackTrace();
										return;
									}
									String root = Environment
											.getExternalStorageDirectory()
											.toString();
									System.out.println("view data:::"
											+ root);
									File myDir = null;
									System.out.println("MAIN PATH"+root+"/"+
											"Edify School"+"/"+globals.getUserId_2()+
											canteenMenus.get(position).get("menu_details").substring(0,Math.max(0, canteenMenus.get(position).get("menu_details").lastIndexOf("/"))));
									// A menu_details with no "/" gives ".../Edify School" itself.
									// For example,
									// "fees/2014/plan.pdf" gives the directory ".../Edify
									// School/fees/2014" and the file "plan.pdf".
									myDir = new File(root + "/" + "Edify School"+"/"+canteenMenus.get(position).get("menu_details").substring(0,Math.max(0, canteenMenus.get(position).get("menu_details").lastIndexOf("/"))));

									// Creates the whole directory chain. The copy goes under Edify
									// School without the user id, unlike the stored-file path used
									// below and by Email and Print.
									myDir.mkdirs();
									System.out.println("FILENAME"+canteenMenus.get(position).get("menu_details").substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/")+1,canteenMenus.get(position).get("menu_details").length()));
									File file = new File(myDir, canteenMenus
											.get(position).get("menu_details").substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/")+1,canteenMenus.get(position).get("menu_details").length()));
									System.out.println("file.exists()::"
											+ file.exists());
									try {
										// Overwrites any earlier copy. If the file cannot be
										// created, the asset stream is closed and the action stops
										// silently.
										myOutput = new FileOutputStream(file);
										System.out.println("myOutput:::"+myOutput);
									} catch (FileNotFoundException e) {
										System.out.println(1);
										e.printStackTrace();
										try {
											myInput.close();
										} catch (IOException ignored) {
										}
										return;
									}
									// write the output file
									try {
										// copyFile neither flushes nor closes, so flushing here
										// and closing both streams in finally fall to this caller.
										// A failed copy is only printed and may leave a partial
										// file that the steps below still try to open.
										copyFile(myInput, myOutput);
										System.out.println(2);
										myOutput.flush();
									} catch (IOException e) {
										e.printStackTrace();
									} finally {
										try {
											myInput.close();
										} catch (IOException ignored) {
										}
										try {
											myOutput.close();
										} catch (IOException ignored) {
										}
									}
									System.out.println("pdf link::" + file);
									if (file.exists()) {
										// The extension is the text after the last dot, compared
										// ignoring case: "plan.PDF" splits into "plan" and "PDF"
										// and matches pdf. A name with no dot yields itself,
										// matches nothing, and no viewer is started.
										if (canteenMenus.get(position)
												.get("menu_details").split("\\.")[canteenMenus
												.get(position)
												.get("menu_details")
												.split("\\.").length - 1]
												.equalsIgnoreCase("pdf")) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setDataAndType(
													Uri.fromFile(file),
													"application/pdf");
											// NO_HISTORY keeps the external viewer out of the back
											// stack once the user leaves it.
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											try {
												startActivity(intent);
											} catch (ActivityNotFoundException e) {
												// No external PDF viewer: fall back to the built-in one
												Intent pdfintent = new Intent(
														FeeStructure.this,
														PdfViewingActivity.class);
												// The built-in viewer gets the absolute path as a
												// string extra rather than a URI.
												pdfintent
														.putExtra(
																"net.sf.andpdf.extra.PDFFILENAME",
																file.toString());
				
												startActivity(pdfintent);
											}

										} else if (canteenMenus
												.get(position)
												.get("menu_details")
												.split("\\.")[canteenMenus
												.get(position)
												.get("menu_details")
												.split("\\.").length - 1]
												.equalsIgnoreCase("jpg")
												|| canteenMenus.get(position)
														.get("menu_details")
														.split("\\.")[canteenMenus
														.get(position)
														.get("menu_details")
														.split("\\.").length - 1]
														.equalsIgnoreCase("jpeg")
												|| canteenMenus.get(position)
														.get("menu_details")
														.split("\\.")[canteenMenus
														.get(position)
														.get("menu_details")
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
								
							}else{
								// A menu_details containing "add" names a file already on external
								// storage: Edify School, then the user id, then menu_details with
								// no separator between them. For example, user id 12 and
								// "/fees/plan.pdf" give ".../Edify School/12/fees/plan.pdf".
								String filepath = Environment
										.getExternalStorageDirectory()
										.toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+canteenMenus.get(position).get("menu_details");
								System.out.println("position3::"+filepath);
								File other_file = new File(filepath);
								System.out.println("other_file.exists()::::"+other_file.exists());
								if (other_file.exists()) {
									if (canteenMenus.get(position)
											.get("menu_details").split("\\.")[canteenMenus
											.get(position)
											.get("menu_details")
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
											// No external PDF viewer: fall back to the built-in one
											Intent pdfintent = new Intent(
													FeeStructure.this,
													PdfViewingActivity.class);
											pdfintent
													.putExtra(
															"net.sf.andpdf.extra.PDFFILENAME",
															other_file.toString());
		
											startActivity(pdfintent);
										}

									} else if (canteenMenus
											.get(position)
											.get("menu_details")
											.split("\\.")[canteenMenus
											.get(position)
											.get("menu_details")
											.split("\\.").length - 1]
											.equalsIgnoreCase("jpg")
											|| canteenMenus.get(position)
													.get("menu_details")
													.split("\\.")[canteenMenus
													.get(position)
													.get("menu_details")
													.split("\\.").length - 1]
													.equalsIgnoreCase("jpeg")
											|| canteenMenus.get(position)
													.get("menu_details")
													.split("\\.")[canteenMenus
													.get(position)
													.get("menu_details")
													.split("\\.").length - 1]
													.equalsIgnoreCase("png")) {
										Intent i = new Intent(
												Intent.ACTION_VIEW);
										i.setDataAndType(
												Uri.fromFile(other_file),
												"image/*");
										startActivity(i);
		
									}
									
								}else{
									
									// When the stored file is missing the user only sees this
									// notice, and the Ok button just closes it.
									final AlertDialog.Builder alert = new AlertDialog.Builder(
											FeeStructure.this.getParent());
									alert.setTitle("Edify School");
									alert.setMessage("File not found");
									alert.setPositiveButton(
											"Ok",
											new DialogInterface.OnClickListener() {
		
												public void onClick(DialogInterface dialog, int whichButton) {
												}
											});
									alert.show();
									
									
								}
							}
								}
							} else if (options[item].equals("Email")) {
								
								// Email uses the same stored-file path as View, without checking
								// that the file exists.
								File attachment = new File(
										Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/"
												+ "Edify School"
												+ "/"
												+ globals.getUserId_2()
												+ canteenMenus.get(position).get(
														"menu_details"));

								Intent intent = new Intent(Intent.ACTION_SEND,
										Uri.parse("mailto:"));

								/* Fill it with Data */
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								intent.putExtra(Intent.EXTRA_TEXT, "");

								intent.putExtra(Intent.EXTRA_STREAM,
										Uri.fromFile(attachment));
								// NEW_TASK starts the chosen mail app in its own task.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								
							} else if (options[item].equals("Print")) {
								File attachment = new File(
										Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/"
												+ "Edify School"
												+ "/"
												+ globals.getUserId_2()
												+ canteenMenus.get(position).get(
														"menu_details"));

								// Print always passes the file as application/pdf to
								// PrintDialogActivity, whatever its extension, and does not check
								// that it exists.
								Intent printIntent = new Intent(getApplicationContext(),
										PrintDialogActivity.class);

								String docMimeType = "application/pdf";
								Uri docUri = Uri.fromFile(attachment);

								printIntent.setDataAndType(docUri, docMimeType);
								startActivity(printIntent);
							} else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}
						}

					});
					// Item clicks arrive on the UI thread, so runOnUiThread runs this show
					// immediately.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							builder.show();
						}
					});
				}
				
				}
			});

		} else {
			canteenMenuTxt.setText("No Fee Structure Found");
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count actually read so a
	 * short last chunk adds no stale bytes. Both streams are left open for the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while ((read = in.read(buffer)) != -1) {
	      out.write(buffer, 0, read);  
	    }
	}
	/**
	 * Empty override: the system back key does nothing here, leaving back navigation to the back
	 * arrow, which asks the parent TabGroupActivity to go back.
	 */
	@Override
	public void onBackPressed() {
	}
}
