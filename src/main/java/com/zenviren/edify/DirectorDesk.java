/*
 * Lists up to twenty director's desk entries from the local database, newest first, and opens each
 * one according to its content type id. onCreate queries DataBaseHelper for the current user and
 * fills the list with DirectorDeskAdapter, or with a single disabled placeholder row when nothing
 * is stored. On a tap, the entry's status field holds an image path, a PDF path, a web address or
 * display text, depending on the type, and the matching viewer is launched. Text entries go to
 * DirectorsDetails inside the parent TabGroupActivity, and the back arrow also returns through
 * that tab group.
 */
package com.zenviren.edify;

import android.content.ActivityNotFoundException;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class DirectorDesk extends BaseActivity {

	public static final String[] portions = {"SA-II Portion for VI - IX",
			"Semester Examination - II for Grade IGCSE-IX", "The Summative Assessment - I", "FA-I Cycle Test",
			"The Summative Assessment for Grades VI \u00e2\u20ac\u201c IX",
			"Ist Cycle Test for grade VI \u00e2\u20ac\u201c X & XII",
			"FAII Cycle test for Grades VI \u00e2\u20ac\u201c X, XII & FA1 Cycle Test for XI",
			"FAII Cycle test for Grade XI", "PRE SUMMATIVE PORTIONS FOR GRADE \u00e2\u20ac\u201cIX & X",
			"Summative Assessment-I for Grade XI & XII", "Internal Assessment-II for IX IGCSE & X IGCSE",
			"The Summative Assessment - I for Grade VI - X",
			"PORTION FOR SEMESTER EXAMINATION - Grade \u00e2\u20ac\u201c IX IGCSE & X IGCSE",
			"PORTION FA III CYCLE TEST VI - XI", "PORTION FOR XII - MODULE - I",
			"PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c IX IGCSE",
			"PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c X IGCSE"};
	TextView header_tv;
    TextView portionsText;
	ListView portionList;
	ImageView backarrow;
	Globals globals;
	String userid;
	DataBaseHelper dbhelper;
	/**
	 * Rows from the director_desks query; the click handler indexes it by list position, so its
	 * order must match the adapter's.
	 */
	List<NotificationsRowItem>lpd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		
		header_tv.setText("Director's Desk");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Back goes through the parent TabGroupActivity's backPressed rather than finish.
				 TabGroupActivity back = (TabGroupActivity)getParent();
		 		 back.backPressed();
			
			}
		});
		
		globals = (Globals) getApplication();
		userid = globals.getUserId_2();
		
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		// Sorted by modified_date descending and capped at 20, so only the twenty most recently
		// modified entries appear.
		lpd =dbhelper.getDirector("SELECT * FROM director_desks ORDER BY director_desks.modified_date DESC LIMIT 20");
		System.out.println("lpd ::::: "+lpd);
		
		portionList = (ListView) findViewById(R.id.portionlist);
       
		if(lpd.size() > 0)
		{
				DirectorDeskAdapter adapter = new DirectorDeskAdapter(this, R.layout.events_list, lpd,globals.getFilesUrl());
				portionList.setAdapter(adapter);
		}
		else
		{
			String[] values = new String[] { "No directors were found at this time" };

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);

			portionList.setAdapter(adapter);
			
			// Disabling the list keeps the placeholder row from being tapped; the listener below
			// would otherwise look up position 0 in an empty lpd.
			portionList.setEnabled(false);
		}
		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Type "3" is an image. Its path is the external storage root, then the school
				// folder, then the user id with the status value appended directly and no
				// separator. Example: root /sdcard, user id 42 and status /d1.jpg give
				// /sdcard/<folder>/42/d1.jpg.
				if(lpd.get(position).getContenttypeid().equals("3"))
				{
					 System.out.println("imagessss ::: "+lpd.get(position).getStatus());
					 
					 String root = Environment.getExternalStorageDirectory()
								.toString();
					 
					 File f = new File(root + "/" + "Edify School" + "/" +	globals.getUserId_2() +lpd.get(position).getStatus());
					 
					 Intent i = new Intent(Intent.ACTION_VIEW);

		                i.setDataAndType(Uri.fromFile(f), "image/*");

		                startActivity(i);
				}
				else if(lpd.get(position).getContenttypeid().equals("4"))
				{    					
					
					   System.out.println("imagessss ::: "+lpd.get(position).getStatus());
					 
					 String root = Environment.getExternalStorageDirectory().toString();
					 
					 File other_file = new File(root + "/" + "Edify School" + "/" +	 globals.getUserId_2() +lpd.get(position).getStatus());
				       
				       // Type "4" is a PDF built with the same path rule; FLAG_ACTIVITY_NO_HISTORY
				       // keeps the external viewer off the back stack once the user leaves it.
				       Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				       intent.setDataAndType(Uri.fromFile(other_file), "application/pdf"); 

				        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 

				        try 
				        {   
				            startActivity(intent);  
				        } 
				        catch(ActivityNotFoundException e) {   
				        	// No external PDF viewer installed, fall back to the built-in one
				        	Intent pdfintent = new Intent(DirectorDesk.this,PdfViewingActivity.class);
					        // The built-in viewer receives the absolute file path under this extra
					        // key.
					        pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
					        startActivity(pdfintent);
				        }  
				}
				
				else if(lpd.get(position).getContenttypeid().equals("1"))
				{
					System.out.println("hai ::: "+lpd.get(position).getStatus());
					 // Type "1" treats status as a URL; if no app can open it, the exception is
					 // only printed and nothing opens.
					 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpd.get(position).getStatus()));
					    try {
					    	startActivity(browserIntent);
					    } catch (ActivityNotFoundException e) {
					    	e.printStackTrace();
					    }
				}
				
				else
				{
					
				// Every other type opens DirectorsDetails in the tab group. Status becomes the
				// body text and teachername the header, and the type id is passed on, because the
				// details screen renders the body only for type "2".
				Intent browserIntent = new Intent(getParent(),DirectorsDetails.class);
				browserIntent.putExtra("text", lpd.get(position).getStatus());
				browserIntent.putExtra("msg",lpd.get(position).getTeachername());
				browserIntent.putExtra("cntid",lpd.get(position).getContenttypeid());
				
				
				((TabGroupActivity)getParent()).startChildActivity("EventDetails", browserIntent);
				overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
				}

			}
		});
		
	}
	
	// Method to copy a the contents of an InputStream to an OutputStream
	private void copyFile(InputStream in, OutputStream out) throws IOException
	{
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1) 
	    {
	        out.write(buffer, 0, read);
	    }
	}


/**
 * Empty override: the hardware back key does nothing; leaving goes through the back arrow.
 */
@Override
	public void onBackPressed() {
		
	}

}
