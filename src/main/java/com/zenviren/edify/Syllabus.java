/*
 * Loads up to 20 syllabus rows for the class of the signed-in student, lists them, and opens a
 * tapped row according to its content type id. The list lsd is filled once in onCreate and shared
 * by the adapter and the click handler, so a list position is also an index into lsd. Type "1"
 * opens the syllabus text as a URI, type "2" passes the text to DownloadText inside the tab group,
 * and any other type shows a View/Email/Print chooser. View for types "3" and "4" copies a bundled
 * asset to a per-user folder on external storage and opens that copy, or opens a file already in
 * that folder; Email and Print both use the per-user path.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/*
 * Shows the syllabus entries of the student's class
 * and lets the user view, e-mail or print them.
 */

public class Syllabus extends BaseActivity {

	/**
	 * Query results, newest modified first; item clicks index this list by list position, so the
	 * adapter must show it in the same order.
	 */
	List<SyllabusDetails> lsd;
	TextView sylabusClassHeader;
	DataBaseHelper dbhelper;
	Globals globals;
	ListView sylbuslist;
	String userid;
	public static final String months[] = { "Janaury", "February", "March",
			"April", "May", "June", "July", "August", "September" };
	ImageView backarrow;
	TextView header_tv;
	public Context context;

	/**
	 * The hardware back key does nothing here; going back happens only through the back arrow,
	 * which asks the hosting TabGroupActivity to step back.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);

		header_tv = (TextView) findViewById(R.id.header_tv);
		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		header_tv.setText("Syllabus");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires this activity to run as a child of a TabGroupActivity.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		
		globals = (Globals) getApplication();
		// The database helper is chosen by the user id kept in Globals, so each user reads their
		// own data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		userid = globals.getUserId_2();
		// The inner select finds the school_class_id linked to this user through students and
		// class_section_maps, and the outer join adds the class name. If no student row matches,
		// the list comes back empty and the placeholder branch below runs.
		lsd = dbhelper
		.getStudentSyllabus("SELECT class_syllabus.title,class_syllabus.syllabus,"
				+ "class_syllabus.content_type_id,school_classes.class_name FROM class_syllabus INNER JOIN school_classes ON"
				+ " class_syllabus.school_class_id = school_classes.id where class_syllabus.school_class_id = (SELECT"
				+ " class_section_maps.school_class_id "
				+ " FROM class_section_maps INNER JOIN sections ON" +
				" class_section_maps.section_id = sections.id "
				+ " INNER JOIN students ON students.class_section_map_id = class_section_maps.id "
				+ " WHERE students.user_id='" + userid+ "') ORDER BY class_syllabus.modified_date DESC LIMIT 20");
	

		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		// All rows share one school_class_id, so the class name of the first row serves as the
		// header for the whole list.
		if (lsd.size() > 0) {
			SyllabusAdapter adapter = new SyllabusAdapter(Syllabus.this,
					R.layout.sylbuslist, lsd);
			String className = lsd.get(0).getClassName();

			sylabusClassHeader.setText("GRADE : " + className);
			sylbuslist.setAdapter(adapter);
		} else {
			// With no rows, one placeholder line is shown and the list is disabled, so the click
			// handler below, which indexes lsd, does not run on the placeholder.
			String[] values = new String[] { "No Syllabus found at this time" };

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					Syllabus.this, R.layout.listwhite,
					R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			sylabusClassHeader.setVisibility(View.GONE);
			sylbuslist.setEnabled(false);

		}

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final CharSequence[] options = { "View", "Email", "Print"
						};
				

				// Type "1": the syllabus text is used as a URI for any app that handles
				// ACTION_VIEW; if no app handles it, the exception is only logged and nothing
				// opens.
				if (lsd.get(position).getContenttypeid().equals("1")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lsd
							.get(position).getSyllabus()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

				} else if (lsd.get(position).getContenttypeid().equals("2")) {
					// Type "2": the syllabus text and the getMonth value become the "text" and
					// "title" extras, and the screen is started as a child of the tab group under
					// the id "EventDetails".
					Intent browserIntent = new Intent(getParent(),
							DownloadText.class);
					browserIntent.putExtra("text", lsd.get(position).getSyllabus());
					browserIntent.putExtra("title", lsd.get(position).getMonth());
					
					((TabGroupActivity)getParent()).startChildActivity("EventDetails", 
							browserIntent);
				
					Syllabus.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

				}

				else  {
					
					
					// The chooser is built on the parent activity, which hosts this screen inside
					// the tab group.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (options[item].equals("View")) {

								
								// Only types "3" and "4" respond to View; for any other type this
								// choice does nothing.
								if (lsd.get(position).getContenttypeid()
										.equals("4")|| lsd.get(position).getContenttypeid().equals("3")){
									InputStream myInput = null;
									OutputStream myOutput = null;
									AssetManager assetManager = getAssets();
								// Files bundled as assets are copied to external storage before opening
								
								if(!lsd.get(position).getSyllabus().contains("add"))

								{

									// Paths without "add" are treated as asset names. If opening
									// the asset fails, myInput stays null and the copy below is
									// skipped, but a copy saved by an earlier View can still be
									// opened.
									try {

										myInput = assetManager.open(lsd.get(position)
												.getSyllabus());
										System.out.println("position::::"
												+ lsd.get(position).getSyllabus());
									} catch (IOException e) {
										e.printStackTrace();
									}
									
									String root = Environment
											.getExternalStorageDirectory()
											.toString();
									System.out.println("MAIN PATH" + root
											+ "/" + "Edify School" + "/"
											+ globals.getUserId_2()
											+ lsd.get(position).getSyllabus()
													.substring(0,
															lsd.get(position)
																	.getSyllabus()
																	.lastIndexOf("/")));
									// The folder is the external storage root, then "Edify
									// School", then the user id joined directly to the part of the
									// path before its last "/". For example, user "42" and
									// syllabus "/syl/term1.pdf" give <root>/Edify School/42/syl.
									File myDir = new File(root
											+ "/" + "Edify School"
											+ "/" + globals.getUserId_2()
											+ lsd.get(position).getSyllabus()
													.substring(0,
														lsd.get(position)
																.getSyllabus()
																.lastIndexOf("/")));

									// mkdirs creates any missing parent folders and leaves
									// existing ones unchanged.
									myDir.mkdirs();
									System.out.println("FILENAME"
											+ (lsd.get(position).getSyllabus()
													.substring(
															lsd.get(position)
																	.getSyllabus()
																	.lastIndexOf("/") + 1,
															lsd.get(position)
																	.getSyllabus()
																	.length())));
									// The file name is the text after the last "/", so
									// "/syl/term1.pdf" gives term1.pdf inside the folder built
									// above.
									File file = new File(myDir, lsd.get(
											position)
											.getSyllabus()
											.substring(
													lsd.get(position)
															.getSyllabus()
															.lastIndexOf("/") + 1,
													lsd.get(position)
															.getSyllabus()
															.length()));
									System.out.println("file.exists()::"
											+ file.exists());
									
									try {

										// Opening a FileOutputStream truncates any earlier copy,
										// so each View rewrites the file from the asset.
										myOutput = new FileOutputStream(file);
										System.out.println("myOutput:::" + myOutput);
									} catch (FileNotFoundException e) {
										System.out.println("1");
										e.printStackTrace();
									}
									// The copy runs only when both streams opened; the input is
									// closed first, then the output is flushed and closed.
									if (myInput != null && myOutput != null)
									try {

										copyFile(myInput, myOutput);
										myInput.close();
										System.out.println("2");
										myOutput.flush();
										myOutput.close();

									} catch (IOException e) {
										e.printStackTrace();
									}

									System.out.println("pdf link::" + file);
									// The extension is the text after the last ".", compared
									// ignoring case, so "Term1.PDF" takes the PDF branch.
									// Extensions other than pdf, jpg, jpeg and png open nothing.
									if (file.exists()) {
										if (lsd.get(position)
												.getSyllabus()
												.split("\\.")[lsd.get(position)
												.getSyllabus().split("\\.").length - 1]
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
												// When no installed app handles PDF, the in-app
												// PdfViewingActivity is used, with the file path
												// passed under its extra key.
												Intent pdfintent=new Intent(Syllabus.this,PdfViewingActivity.class);
												pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
												
											
												startActivity(pdfintent);
											}
										} else if (lsd
												.get(position)
												.getSyllabus()
												.split("\\.")[lsd.get(position)
												.getSyllabus().split("\\.").length - 1]
												.equalsIgnoreCase("jpg")
												|| lsd.get(position)
														.getSyllabus()
														.split("\\.")[lsd
														.get(position)
														.getSyllabus()
														.split("\\.").length - 1]
														.equalsIgnoreCase("jpeg")
												|| lsd.get(position)
														.getSyllabus()
														.split("\\.")[lsd
														.get(position)
														.getSyllabus()
														.split("\\.").length - 1]
														.equalsIgnoreCase("png")) {
											Intent i = new Intent(Intent.ACTION_VIEW);
											i.setDataAndType(Uri.fromFile(file), "image/*");
											startActivity(i);

										}
									}
								}
								else
								{
										
									// Paths containing "add" are not copied; they are expected to
									// be already saved at <root>/Edify School/<userId><syllabus>.
									String filepath = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + globals.getUserId_2() + lsd.get(position).getSyllabus();
									File other_file = new File(filepath);
									System.out.println("other_file.exists()::::"+ other_file.exists());
									
									if (other_file.exists()) {
										if (lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
											Intent intent = new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											
											try {
												startActivity(intent);
											} catch (ActivityNotFoundException e) {
												Intent pdfintent = new Intent(Syllabus.this, PdfViewingActivity.class);
												pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
												startActivity(pdfintent);
											}
											
										} else if (lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length - 1].equalsIgnoreCase("jpg")
												|| lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length - 1].equalsIgnoreCase("jpeg")
												|| lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length - 1].equalsIgnoreCase("png")) {

											Intent i = new Intent(Intent.ACTION_VIEW);
											i.setDataAndType(Uri.fromFile(other_file), "image/*");
											startActivity(i);
											
										}
									}
									
									else
									{
										// A missing file gets an alert whose OK button only closes
										// it.
										AlertDialog.Builder alert = new AlertDialog.Builder(getParent());

										alert.setTitle("Edify School");
										alert.setMessage("File not found");
										alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int whichButton) {
												
											}
										});
										alert.show();
									}
									
								}	

									
								}
								
							} else if (options[item].equals("Email")) {

								
									// The attachment uses the same per-user path as View, whether
									// or not the file exists there.
									File attachment = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/"
											+ "Edify School"
											+ "/"
											+ globals.getUserId_2()
											+ lsd.get(position).getSyllabus());
									Intent intent = new Intent(
											Intent.ACTION_SEND, Uri
													.parse("mailto:"));
									intent.setType("text/plain");
									intent.putExtra(Intent.EXTRA_SUBJECT,
											"App Com");
									intent.putExtra(Intent.EXTRA_TEXT, "");
									intent.putExtra(Intent.EXTRA_STREAM,
											Uri.fromFile(attachment));
									// NEW_TASK starts the mail app in its own task, separate from
									// the tab group.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
							
							} else if (options[item].equals("Print")) {
							
								File attachment = new File(Environment.getExternalStorageDirectory().toString()
									+ "/" + "Edify School"+ "/" + globals.getUserId_2() + lsd.get(position).getSyllabus());
								
								// The file is always sent to PrintDialogActivity as
								// application/pdf, whatever its extension.
								Intent printIntent =new Intent(getApplicationContext(), PrintDialogActivity.class);
								String docMimeType="application/pdf";
								Uri docUri=Uri.fromFile(attachment);
								printIntent.setDataAndType(docUri,docMimeType);
								startActivity(printIntent);
								
							} else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}

						}
					});
				
					// onItemClick already runs on the UI thread, so runOnUiThread shows the dialog
					// straight away.
					runOnUiThread (new Runnable(){
						public void run(){
							builder.show();
						}
					});
				}

			}
		});

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream and writes only the bytes
	 * actually read; the caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	private void selectImage() {
		final CharSequence[] options = { "Open", "Email",
				 "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(Syllabus.this);
		builder.setTitle("Add Attachment!");
		builder.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Open")) {
				} else if (options[item].equals("Email")) {
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}

			}
		});
		builder.show();
	}

	}
