/*
 * Lists the guest's newsletters and opens the one tapped according to its content type. onCreate
 * gets the Globals application object, opens the guest's own database through DataBaseHelper, and
 * loads up to 20 newsletter rows, newest first. It shows them with a NewsLetterAdapter, or shows
 * one disabled placeholder row when none come back. A tap sends type 1 to a browser and type 2 to
 * GuestNewsLetterDetails, and any other type opens a View/Email/Print dialog. View may first copy
 * a bundled asset into a per-guest folder on external storage and then opens PDFs or images from
 * there, while Email and Print hand that same per-guest path to a share intent or
 * PrintDialogActivity.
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

public class GuestNewsLetters extends BaseActivity {
	public static final String[] portions=
	{"SA-II Portion for VI - IX",
		
		"Semester Examination - II for Grade IGCSE-IX",
		
		"The Summative Assessment - I",
		
		"FA-I Cycle Test",
		
		"The Summative Assessment for Grades VI â€“ IX","Ist Cycle Test for grade VI â€“ X & XII","FAII Cycle test for Grades VI â€“ X, XII & FA1 Cycle Test for XI",
		"FAII Cycle test for Grade XI",
		"PRE SUMMATIVE PORTIONS FOR GRADE â€“IX & X",
		
		"Summative Assessment-I for Grade XI & XII",
		"Internal Assessment-II for IX IGCSE & X IGCSE",
		"The Summative Assessment - I for Grade VI - X",
		
		"PORTION FOR SEMESTER EXAMINATION - Grade â€“ IX IGCSE & X IGCSE",
		"PORTION FA III CYCLE TEST VI - XI",
		"PORTION FOR XII - MODULE - I",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ IX IGCSE",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ X IGCSE",
		
		};
	ImageView backarrow;
	ListView portionList;
	String userid;
	DataBaseHelper dbhelper;
	TextView header_tv,portionsText;
	/**
	 * Rows loaded once in onCreate and read by list position in every click handler; the adapter
	 * is built from this same list, so a tapped position is a direct index into it.
	 */
	List<SchoolProfilDetails> rowItems;
	/**
	 * Application object whose guest id picks both the database and the storage folder used below.
	 */
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_list);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Newsletters" );
		backarrow=(ImageView)findViewById(R.id.backarrow);
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GuestNewsLetters.this.finish();
				// Called right after finish so the closing screen slides out to the right.
				GuestNewsLetters.this.overridePendingTransition(R.anim.right_slide_in,
						R.anim.right_slide_out);
			}
		});
		
		globals=(Globals) getApplication();
		userid=globals.getUserId_2();
		// Each guest id gets its own database helper, so the rows below belong to the current
		// guest only.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getGuestid());
		
	 	System.out.println("SELECT * FROM NEWSLETTERS WHERE location_id="+globals.getLocid());
		// The result is used without a null check, so getnewsletterDetails must return a list,
		// possibly empty.
		rowItems =dbhelper.getnewsletterDetails("SELECT * FROM newsletters ORDER BY newsletters.modified_date DESC LIMIT 20");
		
		if (rowItems.size() > 0) {
			
		portionList = (ListView) findViewById(R.id.portionlist);
		
		NewsLetterAdapter adapter = new NewsLetterAdapter(this,
		R.layout.sylbuslist, rowItems,dbhelper);
		portionList.setAdapter(adapter);
		} else {
		portionList = (ListView) findViewById(R.id.portionlist);
		
		String[] values = new String[] { "No Newsletters are available"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		R.layout.listwhite, R.id.eventtitle, values);
		// Assign adapter to ListView
		portionList.setAdapter(adapter);
		// Disabling the list keeps the placeholder row from reaching the click handler, which
		// would otherwise index into the empty rowItems.
		portionList.setEnabled(false);
		}
		
		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// The position is final because the dialog listener further down reads it later, after
			// this method has returned.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				
				System.out.println("position:::"+position);
				
				// Content type 1 is a web link, 2 is inline text, anything else is a file
				if(rowItems.get(position).getContenttypeid().equals("1"))
				{
					// For type 1 the results field holds a URL; when no app can open it, the
					// exception is only logged and nothing else happens.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getCBSE_results()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
			}
				else if(rowItems.get(position).getContenttypeid().equals("2"))
		{
					System.out.println("getContenttypeid() ::: "+rowItems.get(position).getContenttypeid());
					Intent browserIntent = new Intent(GuestNewsLetters.this, GuestNewsLetterDetails.class);
					// For type 2 the same field carries the body text instead of a path, passed on
					// with the newsletter title.
					browserIntent.putExtra("text", rowItems.get(position).getCBSE_results());
					browserIntent.putExtra("title", rowItems.get(position).getNews_letters());
					startActivity(browserIntent);
					overridePendingTransition(R.anim.left_slide_in,	R.anim.left_slide_out);
		}
		else
		{
			// The dialog listener matches options by label text, so renaming a label needs the
			// matching equals check changed too.
			final CharSequence[] options = { "View", "Email", "Print"};
			final AlertDialog.Builder builder = new AlertDialog.Builder(GuestNewsLetters.this);
			builder.setTitle("Choose");
			builder.setCancelable(true);
			

			builder.setItems(options, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int item) {
			        if (options[item].equals("View")){
			        	System.out.println("newsletters ::: "+rowItems.get(position).getContenttypeid());
			        	// Only types 3 and 4 do anything under View; any other type falls through
			        	// with no action.
			        	if(rowItems.get(position).getContenttypeid().equals("4") || rowItems.get(position).getContenttypeid().equals("3")){
			        	System.out.println("position::::"+rowItems.get(position).getCBSE_results());
			        	InputStream myInput = null;
						OutputStream myOutput = null;
			        	
						AssetManager assetManager = getAssets();
						if(!rowItems.get(position).getCBSE_results().contains("add")){
							
							// Bundled asset: copy it to external storage before opening
							try {
								// If opening fails, myInput stays null: no output stream is made
								// and nothing is copied, but a file left by an earlier copy can
								// still be opened below.
								myInput = assetManager.open(rowItems.get(position).getCBSE_results());
								System.out.println("position::::"+rowItems.get(position).getCBSE_results());
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
								String root = Environment.getExternalStorageDirectory().toString();//External storage path.
						System.out.println("MAIN PATH" +root+"/"+"Edify School"+"/"+globals.getGuestid()+rowItems.get(position).getCBSE_results().substring(0,Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
						
						// Example: with guest id "7" and a stored path "/news/a.pdf", the target
						// directory is <external storage>/Edify School/7/news. The guest id is
						// joined straight onto the path, so the path needs a leading "/". A path
						// with no "/" gives <external storage>/Edify School/7.
						File myDir = new File(String.valueOf(root)+"/"+"Edify School"+"/"+globals.getGuestid()+rowItems.get(position).getCBSE_results().substring(0,Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));    
						// mkdirs creates every missing parent and is harmless when the folder
						// already exists; its result is not checked.
						myDir.mkdirs();

						System.out.println("FILENAME" +rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1,rowItems.get(position).getCBSE_results().length()));
						 
						 // The file name is the text after the last "/": "/news/a.pdf" gives
						 // "a.pdf", and a path with no "/" gives lastIndexOf -1, start index 0, so
						 // the whole string.
						 File file = new File (myDir,rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1,rowItems.get(position).getCBSE_results().length()));

						System.out.println("file.exists()::"+file.exists());
						
						try {
							if (myInput != null) {
								// FileOutputStream truncates an existing file, so each View copies
								// the asset over any earlier copy.
								myOutput = new FileOutputStream(file);
							}
							
							System.out.println("myOutput:::"+myOutput);
						} catch (FileNotFoundException e) {
							System.out.println(1);
							e.printStackTrace();
							try {
								myInput.close();
							} catch (IOException e2) {
								e2.printStackTrace();
							}
							return;
						}

						if (myInput != null) {
						try {
							// The input is closed before the output is flushed and closed; all IO
							// errors here are only logged.
							copyFile(myInput, myOutput);
							
							myInput.close();
							
							System.out.println(2);

							myOutput.flush();
					 
							myOutput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						}
						System.out.println("pdf link::"+file);
						// Opening is tried only when the file is present, whether it was just
						// copied or left from before.
						if(file.exists())
			    		{
			    		// The extension is the last piece after splitting on ".": "/news/a.pdf"
			    		// splits to "/news/a" and "pdf". Case is ignored, and a name with no dot
			    		// matches nothing, so nothing opens.
			    		if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("pdf"))
			    		{
			    			Intent intent = new Intent(Intent.ACTION_VIEW);
			    			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			    			// NO_HISTORY drops the viewer from the back stack once the user leaves
			    			// it.
			    			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			    			try 
			    			{
			    				startActivity(intent);
			    			} 
			    			catch (ActivityNotFoundException e) 
			    			{
			    				// With no external PDF app installed, the in-app viewer gets the
			    				// absolute path under its file-name extra.
			    				Intent pdfintent=new Intent(GuestNewsLetters.this,PdfViewingActivity.class);
			    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
			    				startActivity(pdfintent);
			    			}
			    		}
			    		else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpg") || rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpeg") || rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("png"))
			    		{

			    		    Intent i=new Intent(Intent.ACTION_VIEW);
			    		    i.setDataAndType(Uri.fromFile(file), "image/*");
			    		    startActivity(i);
			    		}
			    		}
						}
						else
						{
							// Here the stored path is expected to be on storage already, so
							// nothing is copied; the guest id is joined straight onto the path, as
							// in the copy branch.
							String filepath = String.valueOf(Environment.getExternalStorageDirectory().toString())+"/"+"Edify School"+"/"+ globals.getGuestid() + rowItems.get(position).getCBSE_results();
							
							System.err.println("news letters file path:::"+filepath);
							File other_file = new File(filepath);
							System.out.println("other_file.exists()::::"+other_file.exists());
							if(other_file.exists())
							{
								if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("pdf"))
					    		{
					    			Intent intent = new Intent(Intent.ACTION_VIEW);
					    			intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
					    			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					    			try 
					    			{
					    				startActivity(intent);
					    			} 
					    			catch (ActivityNotFoundException e) 
					    			{
					    				Intent pdfintent=new Intent(GuestNewsLetters.this,PdfViewingActivity.class);
					    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
					    				startActivity(pdfintent);
					    			}
					    		}
					    		else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpg") || rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpeg") || rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("png"))
					    		{

					    		    Intent i=new Intent(Intent.ACTION_VIEW);
					    		    i.setDataAndType(Uri.fromFile(other_file), "image/*");
					    		    startActivity(i);
					    		}
									
								}
							else
							{
								// Shown only when the file is missing from the per-guest folder;
								// its Ok button just closes it.
								AlertDialog.Builder alert = new AlertDialog.Builder(GuestNewsLetters.this);
								alert.setTitle("Edify School");
								alert.setMessage("File not found");
								alert.setPositiveButton("Ok",
									        new DialogInterface.OnClickListener() {
									            public void onClick(DialogInterface dialog, int whichButton) {
									            	
									            }
									        });
								alert.show();	
							}
							
						}
			    		}
			        	}
			        else if (options[item].equals("Email"))
			        {
			        	
			        	// Email attaches the file at the same per-guest path that View reads, sent
			        	// as a file URI with a fixed subject and empty body.
			        	String filepath = String.valueOf(Environment.getExternalStorageDirectory().toString())+"/"+"Edify School"+"/"+ globals.getGuestid() + rowItems.get(position).getCBSE_results();
			    		File attachment = new File(filepath);
						Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
						intent.putExtra(Intent.EXTRA_TEXT, "");
						intent.putExtra(android.content.Intent.EXTRA_STREAM,
								Uri.fromFile(attachment));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
			    	
			        }
			        else if (options[item].equals("Print"))
			        {
			        	
			        	// Print always labels the document application/pdf, whatever the file's
			        	// extension.
			        	String filepath = String.valueOf(Environment.getExternalStorageDirectory().toString())+"/"+"Edify School"+"/"+ globals.getGuestid() + rowItems.get(position).getCBSE_results();
			    		File attachment = new File(filepath);
			    		Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
		                String docMimeType ="application/pdf";
		                Uri docUri = Uri.fromFile(attachment);
		                printIntent.setDataAndType(docUri, docMimeType);
		                startActivity(printIntent);
			    	
			        	
			        }
			        else if (options[item].equals("Cancel")) {
			            dialog.dismiss();
			            
			          }
			    }
				    
			});
			
			 // The item click already runs on the UI thread, where runOnUiThread runs the Runnable
			 // at once.
			 GuestNewsLetters.this.runOnUiThread(new Runnable() {
			        public void run() {
			            builder.show();
			        }
			    });
			
				
		}
				
				
			}
		});
		
			}
	
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time; it
	 * neither flushes nor closes either stream, which the caller does.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	// Back button is disabled on this screen
	@Override
	public void onBackPressed() {
	}
	
	}
