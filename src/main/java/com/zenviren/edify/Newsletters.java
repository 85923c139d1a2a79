/*
 * Shows up to 20 newsletters for the user's current location, newest modified first, inside a tab
 * host, and opens whichever one is tapped. Rows come from DataBaseHelper.getnewsletterDetails and
 * are shown through NewsLetterAdapter. If there are none, a single disabled placeholder row is
 * shown instead. A tap branches on the row's content type id. Type "1" opens its value as a URL,
 * "2" opens a text detail screen inside the tab, and any other type offers View, Email or Print.
 * For View, a file is either copied out of the app assets to external storage or looked up in a
 * per-user folder, then opened by its extension.
 */
package com.zenviren.edify;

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

/**
 * Runs as a child of a TabGroupActivity: getParent() is cast to it for back navigation and child
 * screens, and is used as the context for dialogs.
 */
public class Newsletters extends BaseActivity {
	ListView portionList;
	TextView portionsText,header_tv;
	DataBaseHelper dbhelper;
	/**
	 * Filled once in onCreate and indexed by list position in the click handler, so it must hold
	 * the same rows, in the same order, as the adapter built from it.
	 */
	List<SchoolProfilDetails> rowItems;
	ImageView backarrow;
	Globals globals;
	String userid;
	public static final String[] portions = 
		{ "SA-II Portion for VI - IX", "Semester Examination - II for Grade IGCSE-IX", 
		"The Summative Assessment - I","FA-I Cycle Test","The Summative Assessment for Grades VI â€“ IX",
		"Ist Cycle Test for grade VI â€“ X & XII", "FAII Cycle test for Grades VI â€“ X, XII & FA1 Cycle Test for XI",
		"FAII Cycle test for Grade XI",
		"PRE SUMMATIVE PORTIONS FOR GRADE â€“IX & X",
		"Summative Assessment-I for Grade XI & XII","Internal Assessment-II for IX IGCSE & X IGCSE",
		"The Summative Assessment - I for Grade VI - X","PORTION FOR SEMESTER EXAMINATION - Grade â€“ IX IGCSE & X IGCSE",
		"PORTION FA III CYCLE TEST VI - XI",
		"PORTION FOR XII - MODULE - I","PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ IX IGCSE","PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ X IGCSE"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv=(TextView) findViewById(R.id.header_tv);
		portionsText=(TextView) findViewById(R.id.portionsText);
		// The layout is shared with the portions screen, so its extra text view is hidden and the
		// header is retitled.
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Newsletters");
		backarrow =(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast assumes the activity was started inside a TabGroupActivity; otherwise
				// it throws ClassCastException here.
				TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();
			}
		});
		
		globals = (Globals) getApplication();
		userid = globals.getUserId_2();
	// The helper is looked up per user id, the same id that later names the per-user storage
	// folder.
	dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		System.out.println("SELECT * FROM NEWSLETTERS WHERE location_id="+globals.getLocid());
		// Only rows for the current location are loaded, newest modification first, capped at 20.
		rowItems=dbhelper.getnewsletterDetails(("SELECT * FROM NEWSLETTERS where location_id="+globals.getLocid()+" ORDER BY "
				+ "NEWSLETTERS.modified_date DESC LIMIT 20"));
		if(rowItems.size()>0)
		{
		portionList =(ListView)findViewById(R.id.portionlist);
		NewsLetterAdapter adapter = new NewsLetterAdapter(Newsletters.this,  R.layout.sylbuslist, rowItems,dbhelper);
		portionList.setAdapter(adapter);
		}
		else
		{
			portionList=(ListView)findViewById(R.id.portionlist);
			
			final String[] values = new String[] {"No Newsletters are available"};
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			        R.layout.listwhite, R.id.eventtitle, values);
			portionList.setAdapter(adapter);
			// Disabling the list keeps the placeholder row from acting like a real newsletter.
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) 
			{
				// For type "1" the value is a URL opened with ACTION_VIEW; if no app can handle
				// it, the exception is printed and nothing else happens.
				if(rowItems.get(position).getContenttypeid().equals("1"))
				{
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
					// For type "2" the value is the body text, passed with the title to
					// NewsLettersDetails. It is started as a tab-group child so it stays inside
					// the tab.
					Intent browserIntent = new Intent(getParent(),NewsLettersDetails.class);
					browserIntent.putExtra("text", rowItems.get(position).getCBSE_results());
					browserIntent.putExtra("title", rowItems.get(position).getNews_letters());
					((TabGroupActivity)getParent()).startChildActivity("EventDetails", browserIntent);
					  overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				}
				else
				{
					// The selected index in the dialog's onClick is looked up in this same array,
					// so labels and actions stay matched by position.
					final CharSequence[] options = { "View","Email","Print"};
					// The builder uses the parent activity as its context so the dialog attaches
					// to the tab host's window.
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							getParent());

					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) 
						{
							if (options[item].equals("View"))
							{
								System.out.println("newsletters ::: "+rowItems.get(position).getContenttypeid());
								// View only acts for types "3" and "4"; for any other type,
								// choosing View opens nothing.
								if(rowItems.get(position).getContenttypeid().equals("4")||rowItems.get(position).getContenttypeid().equals("3"))
								{
									System.out.println("position::::"+rowItems.get(position).getCBSE_results());
									InputStream myInput = null;
									OutputStream myOutput = null;
									AssetManager assetManager = getAssets();
									// Bundled files are copied from the assets to external storage before opening
									if(!rowItems.get(position).getCBSE_results().contains("add"))
									{
										try {
											myInput = assetManager.open(rowItems.get(position).getCBSE_results()
													);
											System.out.println("position::::"+rowItems.get(position).getCBSE_results());
										} catch (IOException e) {
											e.printStackTrace();
											return;
										}
										 File f;
										 String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
											
											System.out.println("MAIN PATH"+extStorageDirectory+"/"+"Edify School"+"/"+globals.getUserId_2()+
													rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
											// A path with no "/" gives ".../Edify School". For
											// "docs/term/news.pdf" the folder is ".../Edify
											// School/docs/term" and the file is "news.pdf". This
											// folder has no user id in it.
											File dirS = new File(extStorageDirectory+"/"+"Edify School"+"/"+rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
											dirS.mkdirs();
											System.out.println(
												"FILENAME"+ rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1,rowItems.get(position).getCBSE_results().length()));
											// The file name is the text after the last "/". With
											// no "/", lastIndexOf gives -1, so substring(0) keeps
											// the whole value: "news.pdf" stays "news.pdf".
											f = new File(dirS,rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1,rowItems.get(position).getCBSE_results().length()));
												System.out.println("file.exists()::"+f.exists());
											
										try {
											// FileOutputStream creates the file or truncates an
											// existing one, so each View writes a fresh copy. If
											// it fails, the asset stream is closed and the handler
											// returns.
											myOutput = new FileOutputStream(f);
											System.out.println("myOutput:::"+myOutput);
										} catch (FileNotFoundException e) {
											System.out.println(1);
											e.printStackTrace();
											try {
												myInput.close();
											} catch (IOException e1) {
												e1.printStackTrace();
											}
											return;
										}

										try {
											// An IOException during the copy is printed, and
											// control still reaches the existence check below.
											copyFile(myInput, myOutput);
											myInput.close();
											System.out.println(2);
											myOutput.flush();
											myOutput.close();
											
									
										} catch (IOException e) {
											e.printStackTrace();
										}
										System.out.println("pdf link::"+f);
										if(f.exists())
										{
											// The extension is the text after the last ".",
											// compared ignoring case, so "docs/News.PDF" gives
											// "PDF" and matches. A value with no dot yields the
											// whole value, which matches no extension, and nothing
											// is opened.
											if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("pdf"))
											{
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(f), "application/pdf");
												// NO_HISTORY keeps the external viewer out of the
												// back stack once the user leaves it.
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												}
												catch (ActivityNotFoundException e) {
													// No external PDF viewer installed, fall back to the built-in one
													Intent pdfintent = new Intent(Newsletters.this,PdfViewingActivity.class);

													// The file path is passed to the in-app viewer as a
													// string extra.
													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",f.toString());
													startActivity(pdfintent);
													
												}
											}else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpg")||rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpeg")
												||rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("png"))
											{
												Intent i = new Intent(android.content.Intent.ACTION_VIEW);
												i.setDataAndType(Uri.fromFile(f),
														"image/*");
												startActivity(i);
												
											}
										}
									}else
									{
										// Values containing "add" point to a file that must
										// already exist. The value is appended straight after the
										// user id with no separator, so user "42" and "/add/x.pdf"
										// give ".../Edify School/42/add/x.pdf".
										String file_path=""+Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getCBSE_results();
										File other_file=new File(file_path);
										System.out.println("other_file.exists()::::"+other_file.exists());
										if(other_file.exists())
										{
											if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("pdf"))
											{
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(intent);
												}
												catch (ActivityNotFoundException e) {
													// No external PDF viewer installed, fall back to the built-in one
													Intent pdfintent = new Intent(Newsletters.this,PdfViewingActivity.class);

													pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
													startActivity(pdfintent);
													
												}
											}else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpg")||rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("jpeg")
													||rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length-1].equalsIgnoreCase("png"))
												{
													Intent i = new Intent(android.content.Intent.ACTION_VIEW);
													i.setDataAndType(Uri.fromFile(other_file),
															"image/*");
													startActivity(i);
													
												}
										}
										else
										{
											// The alert's OK button has no action of its own; it
											// only closes the alert.
											final AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
											
											alert.setTitle("Edify School");
											alert.setMessage("File not found");
											alert.setPositiveButton("Ok",
											    new DialogInterface.OnClickListener() {
											        @Override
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
									// Email attaches the file at the per-user path for every
									// content type that reaches this dialog. The subject is fixed
									// and the body is empty.
									File attachment = new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getCBSE_results());
								Intent intent = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
								        intent.setType("text/plain");
								        intent.putExtra(Intent.EXTRA_SUBJECT,"App Com"); 
								        intent.putExtra(Intent.EXTRA_TEXT, "");
								        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
								     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								        startActivity(intent);
							}
								else if (options[item].equals("Print")) 
							{
								File attachment = new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getCBSE_results());
								// Print always types the document as application/pdf, whatever the
								// file's extension.
								Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								String docMimeType = "application/pdf";
								Uri docUri = Uri.fromFile(attachment);
								printIntent.setDataAndType(docUri, docMimeType);
								startActivity(printIntent);
							}
								else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}
							
						}
					});
					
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
	
	/**
	 * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read. A
	 * 2500-byte asset is written as 1024, 1024 and 452 bytes. The caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	  }
	/**
	 * Left empty so the device back key does nothing here; back navigation goes through the arrow
	 * and the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
