/*
 * Lists at most 20 canteen menus, most recently modified first, from the user's database, and
 * shows each title through CanteenMenuAdapter. A tap acts on the row's content_type. "1" opens
 * menu_details as a URI, and "2" shows its text in DownloadText inside the parent
 * TabGroupActivity. Any other value opens a View, Email and Print chooser. View, for types "3" and
 * "4", either copies a bundled asset to external storage or uses a file already there, then hands
 * a PDF or image to a viewer. Email and Print both point at the same external path built from the
 * user id and menu_details, so this activity must be hosted by a TabGroupActivity.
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

public class CanteenMenu extends Activity{
	/**
	 * Opened in onCreate for the user id held in Globals and used only to load the menu rows.
	 */
	DataBaseHelper dbHelper;
	Globals globals;
	ImageView backarrow;
	TextView header_tv,canteenMenuTxt;
	ListView canteenList;
	 /**
	  * Rows read by the keys title, content_type and menu_details. The adapter is given this same
	  * list, so a clicked position always indexes the row the user saw.
	  */
	 ArrayList<HashMap<String, String>> canteenMenus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canteenmenu);
		header_tv=(TextView) findViewById(R.id.header_tv);
		canteenMenuTxt=(TextView) findViewById(R.id.canteenMenuTxt);
		header_tv.setText("Cuisine");
		globals = (Globals) getApplication();
		// The Application object must be Globals or this cast fails, and the database chosen
		// depends on globals.getUserId_2().
		dbHelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		backarrow=(ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back is handed to the hosting TabGroupActivity's backPressed instead of
				// finishing this activity, which fails with a ClassCastException if the parent is
				// anything else.
				TabGroupActivity back =(TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		canteenList=(ListView) findViewById(R.id.canteenMenuList);
		// The query sorts by modified_date descending and keeps 20 rows, so older menus never
		// appear here.
		canteenMenus=dbHelper.getCanteenMenus("SELECT "+
				"canteen_menus.title,"+
				"canteen_menus.content_type_id,"+ 
				"canteen_menus.menu_details"+
				" from canteen_menus"+
				" ORDER BY modified_date DESC LIMIT 20");
		System.out.println("data we got from canteen menu::"+canteenMenus.toString());
		// With rows, the empty-state text is hidden and the list gets its adapter and click
		// handling. With none, only the "No Menus List Found" message is set and no item listener
		// exists.
		if(canteenMenus.size()!=0){
			canteenMenuTxt.setVisibility(View.GONE);
			new CanteenMenuAdapter(getApplicationContext(), canteenMenus);
			canteenList.setAdapter(new CanteenMenuAdapter(CanteenMenu.this, canteenMenus));
			canteenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					final CharSequence[] options = { "View", "Email","Print" };
					// content_type "1" treats menu_details as a URI for ACTION_VIEW. If no
					// installed app handles it, the exception is only logged and the tap does
					// nothing visible.
					if (canteenMenus.get(position).get("content_type").equalsIgnoreCase("1")) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(canteenMenus.get(position).get("menu_details")));
						try {
							startActivity(browserIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					} else if (canteenMenus.get(position).get("content_type").equalsIgnoreCase("2")) {
						// content_type "2" passes the title and the menu_details text as extras.
						// DownloadText is started through the parent under the id "EventDetails",
						// so it opens within the tab.
						Intent browserIntent = new Intent(getParent(), DownloadText.class);
						browserIntent.putExtra("title", canteenMenus.get(position).get("title"));
						browserIntent.putExtra("text", canteenMenus.get(position).get("menu_details"));
						TabGroupActivity bpc = (TabGroupActivity) getParent();
						bpc.startChildActivity("EventDetails", browserIntent);
						overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					} else {
						// Every other content_type gets a chooser, built on the parent activity as
						// its context.
						final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options,new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int item) {
										// View does anything only for types "3" and "4"; for other
										// types this choice has no effect.
										if (options[item].equals("View")) {
											if (canteenMenus.get(position).get("content_type").equalsIgnoreCase("4")|| canteenMenus.get(position).get("content_type").equalsIgnoreCase("3")) {
												InputStream myInput = null;
												OutputStream myOutput = null;
												AssetManager assetManager = getAssets();
												// Paths without "add" are copied out of the assets; others are expected on external storage already
												if (!(canteenMenus.get(position).get("menu_details").contains("add"))) {
													try {
														// menu_details is used unchanged as the asset path.
														// If the asset can't be opened, the click ends here
														// and nothing is written.
														myInput = assetManager.open(canteenMenus.get(position).get("menu_details"));
														System.out.println("position::::"+ canteenMenus.get(position).get("menu_details"));
													} catch (IOException e) {
														e.printStackTrace();
														return;
													}
													String root = Environment	.getExternalStorageDirectory().toString();
													System.out.println("MAIN PATH"+ root + "/"+ "Edify School"	+ "/"+ globals.getUserId_2()+ 
															canteenMenus.get(position).get("menu_details").substring(0,
																	Math.max(0, canteenMenus.get(
																			position).get(
																			"menu_details").lastIndexOf("/"))));
													// The folder mirrors the path in menu_details under
													// the user's directory. For example,
													// "/menus/week1.pdf" gives <external storage>/Edify
													// School/<user id>/menus. A menu_details with no "/"
													// gives the user's directory itself.
													File myDir = new File(root+ "/"+ "Edify School"+ "/"+ globals
																	.getUserId_2()	+ canteenMenus.get(position).get("menu_details")
																	.substring(0,Math.max(0, canteenMenus.get(position).get("menu_details").lastIndexOf("/"))));
													// Creates every missing folder on the path. If that
													// fails, the FileOutputStream below throws, and the
													// handler closes the asset stream and returns.
													myDir.mkdirs();
													System.out.println("FILENAME"+ canteenMenus.get(position).get("menu_details")
																			.substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/")+ 1,
																			canteenMenus.get(position).get("menu_details").length()));
													// The file name is the text after the last "/". For
													// "/menus/week1.pdf" that is "week1.pdf"; with no
													// "/" at all, lastIndexOf gives -1 and the whole
													// string is used.
													File file = new File(myDir,canteenMenus.get(position).get("menu_details").substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/")+ 1,
																							canteenMenus.get(position).get("menu_details").length()));
													System.out.println("file.exists()::" + file.exists());
													try {
														// Opening the stream truncates any existing file of
														// that name, so the asset is copied again on every
														// View tap.
														myOutput =new FileOutputStream(file);
														System.out.println("myOutput:::"	+ myOutput);
													} catch (FileNotFoundException e) {
														System.out.println(1);
														e.printStackTrace();
														try {
															myInput.close();
														} catch (IOException closeError) {
															closeError.printStackTrace();
														}
														return;
													}
													try {
														// The copy closes both streams on success. An
														// IOException mid-copy skips the remaining closes
														// but still reaches the existence check below with a
														// partial file.
														copyFile(myInput, myOutput);
														myInput.close();
														System.out.println(2);
														myOutput.flush();
														myOutput.close();
													} catch (IOException e) {
														e.printStackTrace();
													}
													System.out.println("pdf link::"+ file);
													if (file.exists()) {
														// The file type is the text after the last ".",
														// compared without case. "week1.PDF" gives "PDF" and
														// opens as a PDF, while an extension other than pdf,
														// jpg, jpeg or png opens nothing.
														if (canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("pdf")) {
															Intent intent = new Intent(Intent.ACTION_VIEW);
															intent.setDataAndType(Uri.fromFile(file),"application/pdf");
															// FLAG_ACTIVITY_NO_HISTORY keeps the external viewer
															// out of the back stack once the user leaves it.
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															try {
																startActivity(intent);
															} catch (ActivityNotFoundException e) {
																// When no installed app handles application/pdf, the
																// app's own PdfViewingActivity receives the file
																// path as an extra.
																Intent pdfintent = new Intent(CanteenMenu.this, PdfViewingActivity.class);
																pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
																startActivity(pdfintent);
															}
														} else if (canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("jpg")
																|| canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("jpeg")
																|| canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("png")) {
															Intent i = new Intent(Intent.ACTION_VIEW);
															i.setDataAndType(Uri.fromFile(file), "image/*");
															startActivity(i);
														}
													}
												} else {
													// Paths containing "add" are read straight from the
													// user's folder with menu_details appended as
													// stored. "/add/menu.pdf" gives <external
													// storage>/…/<user id>/add/menu.pdf, so the value
													// needs a leading "/" to form its own path segment.
													String filepath = (Environment.getExternalStorageDirectory().toString()	+ "/"+ "Edify School"	+ "/"	+
																			globals.getUserId_2() + canteenMenus.get(position).get("menu_details"));
													File other_file = new File(filepath);
													System.out.println("other_file.exists()::::"+ other_file.exists());
													if (other_file.exists()) {
														if (canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("pdf")) {
															Intent intent = new Intent(Intent.ACTION_VIEW);
															intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															try {
																startActivity(intent);
															} catch (ActivityNotFoundException e) {
																Intent pdfintent = new Intent(CanteenMenu.this,PdfViewingActivity.class);
																pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
																startActivity(pdfintent);
															}
														} else if (canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("jpg")
																|| canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("jpeg")
																|| canteenMenus.get(position).get("menu_details").split("\\.")[canteenMenus.get(position).get("menu_details").split("\\.").length - 1].equalsIgnoreCase("png")) {
															Intent i = new Intent(	Intent.ACTION_VIEW);
															i.setDataAndType(Uri.fromFile(other_file), "image/*");
															startActivity(i);
														}
													} else {
														// A missing file only shows an alert, and its Ok
														// button just dismisses it.
														AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
														alert.setTitle("Edify School");
														alert.setMessage("File not found");
														alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
																	public void onClick(	DialogInterface dialog,	int whichButton) {

																	}
																});
														alert.show();
													}
												}
											}
										} else if (options[item]
												.equals("Email")) {
											// Email attaches the file at the external path built
											// from menu_details, whether or not View has copied it
											// there, and doesn't check that the file exists.
											File attachment = new File(Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/"
													+ "Edify School"
													+ "/"
													+ globals.getUserId_2()
													+ canteenMenus.get(position)
															.get("menu_details"));
											// The subject is fixed, the body is empty, and the
											// file goes in EXTRA_STREAM.
											Intent intent = new Intent(
													Intent.ACTION_SEND, Uri
															.parse("mailto:"));
											intent.setType("text/plain");
											intent.putExtra(Intent.EXTRA_SUBJECT,
													"App Com");
											intent.putExtra(Intent.EXTRA_TEXT, "");
											intent.putExtra(Intent.EXTRA_STREAM,
													Uri.fromFile(attachment));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);

										}else if (options[item].equals("Print")) {
											File attachment = new File(Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/"
													+ "Edify School"
													+ "/"
													+ globals.getUserId_2()
													+ canteenMenus.get(position)
															.get("menu_details"));
											// Print always labels the document application/pdf,
											// whatever its extension, and passes it to
											// PrintDialogActivity as the intent's data.
											Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
											String docMimeType = "application/pdf";
											Uri docUri = Uri.fromFile(attachment);
											printIntent.setDataAndType(docUri, docMimeType);
											startActivity(printIntent);
										} else if (options[item].equals("Cancel")) {
											dialog.dismiss();
										}
									}
								});
						runOnUiThread(new Runnable() {
							public void run() {
								builder.show();
							}
						});
					}
				}
			});
		}else{
			canteenMenuTxt.setText("No Menus List Found");
		}
		
	
		
	}
	/**
	 * Hardware back is ignored, so the only way back is the arrow, which goes through the tab
	 * group.
	 */
	@Override
	public void onBackPressed() {
	}
	/**
	 * Copies 1024 bytes at a time until read returns -1, writing only the count actually read. A
	 * 2300-byte asset is written as 1024, 1024 and 252 bytes. Neither stream is closed here; the
	 * caller closes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
