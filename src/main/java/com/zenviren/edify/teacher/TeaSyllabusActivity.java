/*
 * Shows a class's syllabus entries, read from the local database, in a list and opens the tapped
 * one according to its content type. onCreate takes the class id from an optional ClassData extra,
 * queries the newest twenty rows for that class, and wires up the back arrow and the item click
 * handler. The handler and its dialog read the shared lsd list by position and the user id held in
 * globals. Web links open in a browser, text entries open in a child activity of the
 * TabGroupActivity host, and file entries get a View, Email or Print dialog. Asset files are first
 * copied by copyFile into a per-user folder on external storage and then viewed.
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
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.SyllabusAdapter;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusClassDetails;
import com.zenviren.edify.db.SyllabusDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeaSyllabusActivity extends BaseActivity {
	ImageView backarrow;
	String classId;
	DataBaseHelper dbhelper;
	/**
	 * Class queried when no ClassData extra arrives; an extra whose school_classes_id is "5"
	 * replaces it with 5 before the query runs.
	 */
	int class_id=2;
	TextView header_tv;
	Globals globals;
	List<SyllabusDetails> lsd;
	ListView sylbuslist;
	TextView sylabusClassHeader;
	@Override
	protected void onPause() {
		super.onPause();
		// Records the pause on the application-wide Globals object; globals is assigned in
		// onCreate, which always runs before onPause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		System.out.println("in syllabus");
		
		sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			if(extras.containsKey("ClassData")){
				SyllabusClassDetails data=(SyllabusClassDetails)extras.getSerializable("ClassData");
				class_id=Integer.parseInt(data.getSchool_classes_id());
				System.out.println("class id"+class_id);
			}
		}
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Syllabus");

		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				// Going back is left to the hosting TabGroupActivity, so this activity has to run
				// as one of its children for the cast to hold.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});	

		globals=(Globals)getApplication();
		// Obtained with the current user's id from Globals, so globals must be assigned before
		// this line.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		// Only rows for the chosen class, newest modified first and at most 20; the syllabus
		// column holds a link, the text itself, or a file path, as the content type id tells the
		// click handler.
		lsd=dbhelper.getTeacherSyllabus("SELECT class_syllabus.title,class_syllabus.syllabus,class_syllabus.content_type_id,school_classes.class_name FROM class_syllabus INNER JOIN school_classes ON class_syllabus.school_class_id = school_classes.id where class_syllabus.school_class_id="+ class_id+" ORDER BY class_syllabus.modified_date DESC LIMIT 20");
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		if(lsd.size()>0){
			SyllabusAdapter adapter = new SyllabusAdapter(this, R.layout.sylbuslist, lsd);
			sylbuslist.setAdapter(adapter);
		}else {
			String[] values={"No Syllabus were found at this time"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			// Disabling the list keeps taps on the message row from reaching the click handler,
			// which indexes lsd by position and would find nothing in an empty list.
			sylbuslist.setEnabled(false);
		}




		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				// The dialog handler below compares the chosen label by its text, so renaming a
				// label here means renaming it in its branch too.
				final CharSequence[] options = {"View", "Email", "Print" };
				// Content type "1" holds a web address opened with ACTION_VIEW; if no app can
				// handle it, the exception is only printed.
				if(lsd.get(position).getContenttypeid().equals("1")){

					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(lsd.get(position).getSyllabus()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				else if(lsd.get(position).getContenttypeid().equals("2")){
					// Type "2" holds the syllabus text itself, which is passed with the month as
					// title to DownloadText, started inside the tab host as a child.
					Intent browserIntent = new Intent(getParent(),DownloadText.class);
					browserIntent.putExtra("text",lsd.get(position).getSyllabus());
					browserIntent.putExtra("title",lsd.get(position).getMonth());
					((TabGroupActivity)getParent()).startChildActivity("EventDetails", browserIntent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);			
				}

				else{



					// Every other type gets the View, Email, Print dialog, built on the parent
					// activity.
					final AlertDialog.Builder builder = new AlertDialog.Builder( getParent());

					builder.setTitle("Choose");
					builder.setCancelable(true);

					builder.setItems(options, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int item) {

							if(options[item].equals("View"))
							{

								// View acts only for types "3" and "4"; for other types choosing
								// View opens nothing.
								if(lsd.get(position).getContenttypeid().equals("4")||lsd.get(position).getContenttypeid().equals("3")){


									InputStream myInput = null;
									OutputStream myOutput = null;
									AssetManager assetManager= getAssets();

									// A path containing "add" names a file already in the user
									// folder on external storage and is opened in place; any other
									// path is an asset that is copied there first.
									if(lsd.get(position).getSyllabus().contains("add")){

										// The user id is followed directly by the syllabus path,
										// with no separator added between them.
										String filepath= Environment.getExternalStorageDirectory()
												.toString()+"/"+"Edify School"+"/" +globals.getUserId_2()
												+lsd.get(position).getSyllabus();
										File other_file=new File(filepath);

										System.out.println("other_file.exists()::::"+other_file.exists());
										if(other_file.exists()){

											// The extension is the text after the last dot,
											// compared without regard to case: "notes/Unit1.PDF"
											// gives "PDF", which matches pdf.
											if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("pdf")){

												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
												// Keeps the external viewer out of the back stack
												// once the user leaves it.
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												} catch(ActivityNotFoundException e) {
													// If no installed app views PDFs, the bundled
													// PdfViewingActivity opens the file by its path
													// instead.
													Intent pdfintent=new Intent(TeaSyllabusActivity.this,PdfViewingActivity.class);
													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
													startActivity(pdfintent);
												}
											}
											else if((lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("jpg") ||
													(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("jpeg")||
													(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("png")){

												// JPG, JPEG and PNG files go to any image viewer;
												// files with other extensions open nothing.
												Intent i = new Intent(Intent.ACTION_VIEW);
												i.setDataAndType(Uri.fromFile(other_file), "image/*");
												startActivity(i);
											}
										}
										else{
											// When the file is missing, a one-button alert appears
											// whose Ok only closes it.
											AlertDialog.Builder alert  = new AlertDialog.Builder(getParent());
											alert.setTitle("Abhyasa");
											alert.setMessage("File not found");
											alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int whichButton) {
												}
											});
											alert.show();
										}

									}
									else{
										try
										{
											// If the asset cannot be opened, myInput stays null
											// and the copy below is skipped.
											myInput    = assetManager.open(lsd.get(position).getSyllabus());
											System.out.println("position::::"+lsd.get(position).getSyllabus());
										}
										catch (IOException e)
										{
											e.printStackTrace();
										}
										String root = Environment.getExternalStorageDirectory().toString();
										System.out.println("MAIN PATH"+root+"/"+ "Edify School" + "/" +
												globals.getUserId_2()+lsd.get(position).getSyllabus().substring(0,Math.max(0,lsd.get(position).getSyllabus().lastIndexOf("/"))));
										// For user 7 and "syl/c2/a.pdf" the folder is "Edify
										// School/7syl/c2" and the file "a.pdf"; a path with no
										// "/" goes straight into "Edify School/7".
										File myDir = new File(root + "/"+ "Edify School" + "/" + globals.getUserId_2() +
												lsd.get(position).getSyllabus().substring(0,Math.max(0,lsd.get(position).getSyllabus().lastIndexOf("/"))));
										// Creates the user folder and any subfolders of the
										// syllabus path before the file is written.
										myDir.mkdirs();
										System.out.println("FILENAME"+
												lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1, 
														lsd.get(position).getSyllabus().length()));
										File file = new File (myDir, 
												lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1, 
														lsd.get(position).getSyllabus().length()));
										System.out.println("file.exists()::"+file.exists());
										try
										{
											// Opening the output creates or truncates the target,
											// so each View rewrites the copy from the asset.
											myOutput = new FileOutputStream(file);
											System.out.println("myOutput:::"+myOutput);
										}
										catch (FileNotFoundException e)
										{
											System.out.println(1);
											e.printStackTrace();
										}
										try
										{
											// Copies only when both streams opened; both are
											// closed in the finally block whether or not the copy
											// throws.
											if(myInput != null && myOutput != null){
												copyFile(myInput, myOutput);
												System.out.println(2);
												myOutput.flush();
											}
										} 
										catch (IOException e)
										{
											e.printStackTrace();
										}
										finally
										{
											AppConstant.closeQuietly(myInput);
											AppConstant.closeQuietly(myOutput);
										}
										System.out.println("pdf link::"+file);




										// Opens the copy using the same extension rules as the
										// in-place branch above.
										if(file.exists()){

											if((lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("pdf")){

												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(file), "application/pdf");
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												} catch(ActivityNotFoundException e) {
													Intent pdfintent=new Intent(TeaSyllabusActivity.this,PdfViewingActivity.class);
													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
													startActivity(pdfintent);
												}
											}
											else if((lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("jpg") ||
													(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("jpeg")||
													(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1]).equalsIgnoreCase("png")){

												Intent i = new Intent(Intent.ACTION_VIEW);
												i.setDataAndType(Uri.fromFile(file), "image/*");
												startActivity(i);
											}
										}

									}

								}
							}
							else if(options[item].equals("Email"))
							{

								// For a syllabus path containing "/" this is the same file the
								// View branch writes, e.g. "Edify School/7syl/c2/a.pdf"; with no
								// "/" the user id and the file name are joined with no separator.
								File attachment=new File(Environment.getExternalStorageDirectory().
										toString()+"/"+"Edify School"+"/" +globals.getUserId_2()
										+lsd.get(position).getSyllabus());  

								Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));  
								intent.setType("text/plain");  
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");  
								intent.putExtra(Intent.EXTRA_TEXT, "");                   
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));  
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
								startActivity(intent);


							}
							else if(options[item].equals("Print"))
							{
								File attachment=new File(Environment.getExternalStorageDirectory().
										toString()+"/"+"Edify School"+"/" +globals.getUserId_2()
										+lsd.get(position).getSyllabus()); 
								// Print always sends the file to PrintDialogActivity as a PDF,
								// whatever its extension.
								Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								String docMimeType="application/pdf";
								Uri docUri=Uri.fromFile(attachment);

								printIntent.setDataAndType(docUri, docMimeType);
								startActivity(printIntent); 
							}

							else if(options[item].equals("Cancel")) 
							{
								dialog.dismiss();
							}    

						}	
					});
					// runOnUiThread runs the Runnable at once when called on the UI thread, where
					// click callbacks already run.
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
	 * Reads in 1024-byte chunks and writes only the bytes actually read, so a 2500-byte asset goes
	 * out as 1024, 1024 and 452; neither stream is closed here, because the caller does that.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Left empty, so the system back key does nothing here; leaving the screen goes through the
	 * back arrow and the tab host.
	 */
	@Override
	public void onBackPressed() {
		
	}


}
