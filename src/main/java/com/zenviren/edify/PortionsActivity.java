/*
 * Lists up to 20 portion records for the current location, newest first, from the per-user local
 * database, and opens a tapped record by its content type id. Type "1" opens in a browser, type
 * "2" opens PortionDownloadtxt as a child of the parent TabGroupActivity, and any other type
 * offers a View/Email/Print chooser. For View with type "3" or "4", asset-bundled files are copied
 * to external storage under "Edify School/<user id>" first, while details containing "add" are
 * opened from that folder in place. The code assumes its parent activity is a TabGroupActivity,
 * which it uses for back navigation, child screens and dialogs.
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
import com.zenviren.edify.db.PortionDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PortionsActivity extends BaseActivity {
    TextView header_tv,portionsText;
    ImageView backarrow;
    String userid;
    Globals globals;
    DataBaseHelper dbhelper;
    /**
     * Records loaded in onCreate; a list position is used directly as an index here, which holds
     * only while the PortionAdapter built from this same list is shown.
     */
    List<PortionDetails> lpd;
    ListView  portionList;
    
    public static final String[] portions = new String []{
    	"SA-II Portion for VI - IX", "Semester Examination - II for Grade IGCSE-IX",
    	"The Summative Assessment - I", "FA-I Cycle Test",      	
    	"The Summative Assessment for Grades VI \u00e2\u20ac\u201c IX",
    	"Ist Cycle Test for grade VI \u00e2\u20ac\u201c X & XII",
    	"FAII Cycle test for Grades VI \u00e2\u20ac\u201c X, XII & FA1 Cycle Test for XI",
    	"FAII Cycle test for Grade XI","PRE SUMMATIVE PORTIONS FOR GRADE \u00e2\u20ac\u201cIX & X",
    	"Summative Assessment-I for Grade XI & XII","Internal Assessment-II for IX IGCSE & X IGCSE",
    	"The Summative Assessment - I for Grade VI - X", "PORTION FOR SEMESTER EXAMINATION - Grade \u00e2\u20ac\u201c IX IGCSE & X IGCSE",
    	"PORTION FA III CYCLE TEST VI - XI","PORTION FOR XII - MODULE - I",
    	"PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c IX IGCSE","PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c X IGCSE" };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText= (TextView) findViewById(R.id.portionsText);
		// The text view is hidden at start and nothing here shows it again.
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Portions");
		backarrow	= (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {		
		// Back navigation goes through the hosting TabGroupActivity; the cast throws
		// ClassCastException if the parent is any other kind of activity.
		TabGroupActivity back=(TabGroupActivity) PortionsActivity.this.getParent();
		back.backPressed();
		}
		});
		globals= (Globals) getApplication();
		userid=globals.getUserId_2();
		// The helper is obtained for the current user id, so each user reads their own portion
		// records.
		dbhelper= DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// The location id is joined straight into the SQL; the ORDER BY and LIMIT keep only the 20
		// most recently modified rows.
		lpd=dbhelper.getStudentPortion("SELECT * FROM portions where location_id="+globals.getLocid()+" ORDER BY modified_date DESC LIMIT 20");
		portionList= (ListView) findViewById(R.id.portionlist);
		// With no rows, a single placeholder row is shown and the list is disabled, so no tap can
		// reach the click handler and index into the empty lpd.
		if(lpd.size()>0){
    		PortionAdapter adapter=new PortionAdapter(this, R.layout.sylbuslist, lpd, dbhelper);	
    		portionList.setAdapter(adapter); 			
	        }else{
		        String []values={"No Portions were found at this time"};									
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle, values);
			    portionList.setAdapter(adapter);
			    portionList.setEnabled(false);
				}
    portionList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    	public void onItemClick(AdapterView<?>parent,View view,final int position, long id){
    		final CharSequence [] options = {"View", "Email", "Print"};
				// content type 1 is a web link, 2 is plain text, anything else is a file
				if (lpd.get(position).getContenttypeid().equals("1")) {		
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
	        	Uri.parse(lpd.get(position).getPortion_details()));			
				
				startActivity(browserIntent);	
							
                     }else if(lpd.get(position).getContenttypeid().equals("2")){
				
			    	 // The text body travels in the "text" extra and the subject name in "msg";
			    	 // the screen is started inside the tab group rather than as a separate
			    	 // activity.
			    	 Intent browserIntent	=	new Intent(getParent(), PortionDownloadtxt.class);	
			    	 browserIntent.putExtra("text", lpd.get(position).getPortion_details());	
			    	 browserIntent.putExtra("msg",lpd.get(position).getSubject_name());					 	
			    	 TabGroupActivity	parentActivity1	=	(TabGroupActivity)getParent();					 					 	
			    	 parentActivity1.startChildActivity("EventDetails", browserIntent);	
			    	 PortionsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                     }else{
				
				// The chooser is built on the parent activity's context and shown later via
				// runOnUiThread.
				final AlertDialog.Builder	builder = new AlertDialog.Builder(PortionsActivity.this.getParent());
				builder.setTitle("Choose");
				builder.setCancelable(true);
				builder.setItems(options, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
				
				if (options[item].equals("View")){   
				// View acts only for content types "3" and "4"; any other type falls through and
				// nothing opens.
				if(lpd.get(position).getContenttypeid().equals("4")||lpd.get(position).getContenttypeid().equals("3")){	
				System.out.println("position::::"+lpd.get(position).getPortion_details());        						
				InputStream myInput=null;
				OutputStream myOutput	=	null;
    		    AssetManager assetManager = getAssets();
    		            			
	// bundled files are copied out of the assets first, downloaded ones are opened in place
	if (!lpd.get(position).getPortion_details().contains("add")){
				try {
					// The details string is used as the asset path; if the asset can't be opened,
					// the tap ends silently after logging.
					myInput=	assetManager.open(lpd.get(position).getPortion_details());
					System.out.println("position::::"+lpd.get(position).getPortion_details());

				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}
														
				String root =Environment.getExternalStorageDirectory().toString();
				// The folder is root + "/Edify School/" + user id + everything before the last "/"
				// in the details, e.g. "/vi/sa2.pdf" for user "u1" gives ".../Edify School/u1/vi".
				// The details should start with a "/", since the user id is
				// joined without a separator.
				System.out.println("MAIN PATH"+root+"/"+"Edify School"+"/"+globals.getUserId_2()+lpd.get(position).getPortion_details().substring(0, Math.max(0, lpd.get(position).getPortion_details().lastIndexOf("/"))));
				File myDir= new File(root+"/"+"Edify School"+"/"+globals.getUserId_2()+lpd.get(position).getPortion_details().substring(0, Math.max(0, lpd.get(position).getPortion_details().lastIndexOf("/"))));
				
				myDir.mkdirs();
					
				System.out.println("FILENAME"+lpd.get(position).getPortion_details().substring(lpd.get(position).getPortion_details().lastIndexOf("/")+1,lpd.get(position).getPortion_details().length()));

				
			// The file name is the text after the last "/", e.g. "/vi/sa2.pdf" gives "sa2.pdf".
			// With no "/", lastIndexOf is -1, so the whole string is the name and the folder is
			// just the user folder, since Math.max turns -1 into 0.
			File file = new File (myDir, lpd.get(position).getPortion_details().substring(lpd.get(position).getPortion_details().lastIndexOf("/")+1,lpd.get(position).getPortion_details().length()));
			System.out.println("file.exists()::"+file.exists());
														
						          try {
						        	 // Opening the output stream replaces any earlier copy, so
						        	 // each View re-copies the asset. If it can't be opened, the
						        	 // input stream is closed before returning.
						        	 myOutput=	new FileOutputStream(file);
						        	 System.out.println("myOutput:::"+myOutput);
								} catch (FileNotFoundException e1) {
									System.out.println(1);
									e1.printStackTrace();
									try {
										myInput.close();
									} catch (IOException e2) {
										e2.printStackTrace();
									}
									return;
								}
						          
		try {													        		  	
		        		  
		        // The copy must complete and the output be closed before the file is handed to a
		        // viewer below.
		        copyFile(myInput, myOutput);    		
		        myInput.close();
		        
		        System.out.println(2);
		        myOutput.flush();
				myOutput.close();

			} catch (IOException e1) {
			e1.printStackTrace();
			}
		    	
		System.out.println("pdf link::"+file);

				if (file.exists ()){
				
				// The extension is the last piece after splitting on ".", compared without case,
				// e.g. "notes.v2.PDF" gives "PDF" and matches. A name with no "." yields the whole
				// string.
				if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).length-1].equalsIgnoreCase("pdf")){
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				// NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				
				try{
					PortionsActivity.this.startActivity(intent);
				}catch(ActivityNotFoundException e){
		         	
					// When no installed app handles PDFs, the in-app PdfViewingActivity is used,
					// with the file path passed under the extra key it reads.
					Intent pdfintent	=	new Intent(PortionsActivity.this, PdfViewingActivity.class);					
					pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());						
					startActivity(pdfintent);
				                     }
				
				}else if(lpd.get(position).getPortion_details().split("\\.")
						[(lpd.get(position).getPortion_details().split("\\.")).length-1].equalsIgnoreCase("jpg")||
						
						lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).
						         length-1].equalsIgnoreCase("jpeg")||
						         				         
				        lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).
				         length-1].equalsIgnoreCase("png")               
				
				){
					      // Only jpg, jpeg and png are opened as images; any other extension
					      // leaves the tap without effect.
					      Intent i = new Intent(Intent.ACTION_VIEW);
				          i.setDataAndType(Uri.fromFile(file), "image/*");
				                                                            
				        startActivity(i); 

				}
				
	}

}else{
	// Downloaded files are expected at root + "/Edify School/" + user id + details, so details
	// such as "/add/x.pdf" must start with "/" to form a proper path.
	File other_file = new File(Environment.getExternalStorageDirectory().toString() + "/Edify School/"+
			globals.getUserId_2()+lpd.get(position).getPortion_details());					

					   
	System.out.println("other_file.exists()::::"+other_file.exists());
	
	if (other_file.exists ()){
		
		if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).length-1].equalsIgnoreCase("pdf")){
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		try{
			PortionsActivity.this.startActivity(intent);
		}catch(ActivityNotFoundException e){
         	
			Intent pdfintent	=	new Intent(PortionsActivity.this, PdfViewingActivity.class);					
			pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());						
			startActivity(pdfintent);
		                     }
		
		}else if(lpd.get(position).getPortion_details().split("\\.")
				[(lpd.get(position).getPortion_details().split("\\.")).length-1].equalsIgnoreCase("jpg")||
				
				lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).
				         length-1].equalsIgnoreCase("jpeg")||
				         				         
		        lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.")).
		         length-1].equalsIgnoreCase("png")               
		
		){
			      Intent i = new Intent(Intent.ACTION_VIEW);
		          i.setDataAndType(Uri.fromFile(other_file), "image/*");

		        startActivity(i); 

		}
		
		}else{
			
		// A missing downloaded file produces this alert; its Ok button does nothing beyond closing
		// it.
		AlertDialog.Builder alert = new AlertDialog.Builder(getParent());   
		 alert.setTitle("Edify School");  
		 alert.setMessage("File not found");  
			  
		 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {  
		 public void onClick(DialogInterface dialog, int whichButton){    
		        						        
		           }  
		      });  
		 
		 alert.show();
		}
	
	
}

}       		  
	        	  

	                }else if(options[item].equals("Email")){ 
					
					// The attachment path is built the same way as the downloaded-file path in the
					// View branch, even for asset-bundled items.
					File attachment = new File(Environment.getExternalStorageDirectory().toString() + "/Edify School/"+
					globals.getUserId_2()+lpd.get(position).getPortion_details());			

					// The subject is the fixed text "App Com" and the body is empty; NEW_TASK is
					// added before the mail app is started.
					Intent intent = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));		
					intent.setType("text/plain");		
					intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");		
					intent.putExtra(Intent.EXTRA_TEXT,"");		
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));		
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(intent);
					
					}else if(options[item].equals("Print")){
					
					File attachment = new File(Environment.getExternalStorageDirectory().toString() + "/Edify School/"+
					globals.getUserId_2()+lpd.get(position).getPortion_details());
					
					// Print always declares the document as application/pdf, whatever the file's
					// extension, and leaves the work to PrintDialogActivity.
					Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);		
					String docMimeType=	"application/pdf";		
					
					Uri docUri = Uri.fromFile(attachment);
					printIntent.setDataAndType(docUri, docMimeType);		
					startActivity(printIntent);

					}else if(options[item].equals("Cancel")){       		    	            		        		     
					dialog.dismiss();     		        		     
					}       		         
					}
					});
							          
							          // Showing the chooser is posted to the UI thread.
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
 * Reads up to 1024 bytes at a time until read returns -1, writing exactly the count read so the
 * last partial chunk adds no padding. Neither stream is closed here, so the caller owns both, e.g.
 * a 2500-byte file takes three reads of 1024, 1024 and 452.
 */
private void copyFile(InputStream in, OutputStream out)throws IOException {
	byte[] buffer = new byte[1024];
	int read = 0;
	while((read = in.read(buffer)) != -1){
	out.write(buffer, 0, read);
	}
	}
/**
 * The empty override makes the hardware back key do nothing here; leaving this screen goes through
 * the back arrow and the parent's backPressed.
 */
@Override
public void onBackPressed() {
	
}
}
