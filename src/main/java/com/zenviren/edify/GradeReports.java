/*
 * Shows a list of report entries and opens whichever one the user taps. onCreate backs the list
 * with lsd through SyllabusAdapter when lsd has entries, and otherwise with a one-row placeholder.
 * The click handler chooses an action from the entry's content type id. "1" opens the entry's text
 * as a URI with ACTION_VIEW. "2" hands the text to DownloadText inside the parent
 * TabGroupActivity. "3" or "4" resolve a file under the AppCom folder of external storage and open
 * it as a PDF or an image, chosen by extension. The header back arrow hands navigation to the
 * parent TabGroupActivity.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.ArrayList;
import java.util.List;

public class GradeReports extends BaseActivity{
	
	public static final String[] months = {"Janaury", "February", "March", "April", "May",
		"June", "July", "August", "September" };
	public Context context;
	ListView sylbuslist;
	ImageView backarrow;
	TextView sylabusClassHeader;
	Globals globals;
	DataBaseHelper dbhelper;
	
	/**
	 * Both the adapter choice in onCreate and the click handler use this list, and the handler
	 * indexes it by the tapped row's position, so row order must match list order.
	 */
	List<SyllabusDetails> lsd = new ArrayList<SyllabusDetails>();
	
	String userid;
	
	TextView header_tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Syllabus");
		
		sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This activity must run as a child of a TabGroupActivity, because getParent() is
				// cast directly; any other host makes the tap fail with a ClassCastException.
				TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();
			}
		});
		
		globals=(Globals)getApplication();
    	// The same user id picks the database helper and is kept in userid; both come from the
    	// Globals application object, so the cast above requires Globals to be the application
    	// class.
    	dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
    	userid=globals.getUserId_2();
		
		sylbuslist=(ListView)findViewById(R.id.sylbuslist);
		// Nothing fills lsd, so it starts empty: an empty list shows one placeholder row.
		if(lsd.size()>0){
		SyllabusAdapter adapter=new SyllabusAdapter(this,R.layout.sylbuslist,lsd);
		sylbuslist.setAdapter(adapter);
		}
		else{
			String[] values = new String[] { "No Grade Reports found at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		    		R.layout.listwhite,R.id.eventtitle, values);
			sylbuslist.setAdapter(adapter);
			// Disabling the list keeps taps on the placeholder from reaching the click handler,
			// which would otherwise call lsd.get(0) on an empty list.
			sylbuslist.setEnabled(false);
		}
		
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				CharSequence[] items = {"View", "Email", "Print"};
				// Only ids "1" to "4" lead anywhere; an entry with any other id produces no
				// action.
				if(lsd.get(position).getContenttypeid().equals("1")){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lsd.get(position).getSyllabus()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				else if(lsd.get(position).getContenttypeid().equals("2")){
					// The text screen is started through the parent's startChildActivity, not
					// startActivity, so it opens inside the same tab group with the parent as its
					// context.
					Intent browserIntent = new Intent(getParent(),DownloadText.class);
						
					browserIntent.putExtra("text", lsd.get(position).getSyllabus());
					((TabGroupActivity)getParent()).startChildActivity("EventDetails", browserIntent);
					overridePendingTransition(
							 R.anim.left_slide_in, R.anim.left_slide_out);
				}else if(lsd.get(position).getContenttypeid().equals("4")||lsd.get(position).getContenttypeid().equals("3")){
				// Paths without "add" are split at the last '/'. For example, "reports/term1.pdf"
				// gives the folder root/AppCom/reports and the file term1.pdf. A path with no
				// '/' gives the folder root/AppCom itself.
				if(!lsd.get(position).getSyllabus().contains("add")){
					String root = Environment.getExternalStorageDirectory().toString();
					  
					System.out.println("MAIN PATH"+root+"/AppCom/"+lsd.get(position).getSyllabus().substring(0,Math.max(0, lsd.get(position).getSyllabus().lastIndexOf("/"))));
					  
					 // Create the folder.
					  File myDir = new File(root+"/AppCom/"+lsd.get(position).getSyllabus().substring(0,Math.max(0, lsd.get(position).getSyllabus().lastIndexOf("/"))));
					  // This creates the missing folders but never the file itself, so a file not
					  // yet on storage makes this branch end silently, with no alert.
					  myDir.mkdirs();
					  System.out.println("FILENAME"+lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1,lsd.get(position).getSyllabus().length()));
					  // The name is everything after the last '/'. With no '/', lastIndexOf gives
					  // -1 and the +1 makes the name the whole string, so "term1.pdf" stays
					  // "term1.pdf".
					  File file = new File (myDir,lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1,lsd.get(position).getSyllabus().length()));
				System.out.println("pdf link::"+file);
				if(file.exists()){
				// The extension is the last piece of a split on '.', compared ignoring case:
				// "reports/term1.PDF" splits into "reports/term1" and "PDF", which matches. A path
				// with no '.' yields itself as the last piece and so matches no type.
				if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("pdf")){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file),"application/pdf");
					intent.setFlags(1073741824);
				    	      
				    try  
				    {  
				      startActivity(intent);  
				    } 
				     catch(ActivityNotFoundException e)  
				    {	
				    	// When no installed app handles the PDF view intent, the in-app
				    	// PdfViewingActivity shows the file instead, receiving its full path under
				    	// the extra key it reads.
				    	Intent pdfintent=new Intent(GradeReports.this, com.zenviren.edify.PdfViewingActivity.class);
					    pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
				    			startActivity(pdfintent);
				    }
				}
				else if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpg")||lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpeg")||lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("png")){
					Intent i = new Intent( android.content.Intent.ACTION_VIEW);
				    i.setDataAndType(Uri.fromFile(file),"image/*");
				    startActivity(i);
				}
				}
				
			}else{
						// Paths containing "add" are used whole under AppCom, with no split and no
						// mkdirs, only an existence check.
						String filepath=Environment.getExternalStorageDirectory().toString()+"/AppCom/"+lsd.get(position).getSyllabus();
						File other_file = new File (filepath);
						System.out.println("other_file.exists()::::"+other_file.exists());
						if(other_file.exists()){
						if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("pdf")){
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
							intent.setFlags(1073741824);
						    	      
						    try  
						    {  
						      startActivity(intent);  
						    } 
						     catch(ActivityNotFoundException e)  
						    {
						    	Intent pdfintent=new Intent(GradeReports.this, com.zenviren.edify.PdfViewingActivity.class);
							    pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
						    			startActivity(pdfintent);
				    		}  
						}
						else if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpg")||lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpeg")||lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("png")){
							Intent i = new Intent( android.content.Intent.ACTION_VIEW);
						    i.setDataAndType(Uri.fromFile(other_file),"image/*");
						    startActivity(i);
						}
						}else{
							  // The dialog uses the parent activity as its context; the Ok
							  // listener is empty, so pressing it only dismisses the dialog.
							  AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
							  alert.setTitle("AppCom");
							  alert.setMessage("File not found");
							  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int whichButton) {
							        }
							    });
							  alert.show();
						}
				}
				}
			}
		});
		
	}
	 /**
	  * This is left empty so the system back key does nothing here; going back relies on the
	  * header arrow and the parent's backPressed.
	  */
	 public void onBackPressed() {
	    };
}
