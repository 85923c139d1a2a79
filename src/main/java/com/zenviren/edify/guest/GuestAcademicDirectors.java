/*
 * Shows the 20 most recently modified director's desk records from the guest's local database and,
 * on a tap, acts on the record's content type id. Id "3" opens a stored image, "4" a stored PDF
 * (falling back to the in-app viewer), "1" the record's text as a browser URL, and any other id
 * opens a detail screen. The list lpd is loaded once in onCreate and shared with the click
 * listener, which indexes it by list position. Leaving the screen goes through the header arrow,
 * because the back key is overridden to do nothing.
 */
package com.zenviren.edify.guest;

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

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.GuestDirectorAdapter;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Lists the director's desk entries and opens the selected one
 * 
 */
public class GuestAcademicDirectors extends BaseActivity {
	public static final String[] portions = new String[] { "SA-II Portion for VI - IX","Semester Examination - II for Grade IGCSE-IX", 
		"The Summative Assessment - I","FA-I Cycle Test", "The Summative Assessment for Grades VI â€“ IX",
		"Ist Cycle Test for grade VI â€“ X & XII", "FAII Cycle test for Grades VI â€“ X, XII & FA1 Cycle Test for XI",
		"FAII Cycle test for Grade XI","PRE SUMMATIVE PORTIONS FOR GRADE â€“IX & X","Summative Assessment-I for Grade XI & XII",
		"Internal Assessment-II for IX IGCSE & X IGCSE","The Summative Assessment - I for Grade VI - X",
		"PORTION FOR SEMESTER EXAMINATION - Grade â€“ IX IGCSE & X IGCSE","PORTION FA III CYCLE TEST VI - XI",
		"PORTION FOR XII - MODULE - I","PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ IX IGCSE",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade â€“ X IGCSE"};
	
	
	TextView header_tv, portionsText;
	ImageView backarrow;
	ListView portionList;
	 List<NotificationsRowItem> lpd;
	 Globals globals;
	 DataBaseHelper dbhelper;
	 String userid;

	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.guest_list);

			header_tv = (TextView) findViewById(R.id.header_tv);
			portionsText = (TextView) findViewById(R.id.portionsText); 
			// The shared guest_list layout has a portions caption that this screen hides.
			portionsText.setVisibility(View.GONE);
			header_tv.setText("Director's Desk");
			 backarrow = (ImageView) findViewById(R.id.backarrow);
				backarrow.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
					}
				});
				
			globals = ((Globals) getApplication());
			
			userid = globals.getUserId_2();
			// The database helper is obtained per guest id, so each guest reads its own records.
			this.dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
			// Raw SQL returns at most 20 rows, newest modified_date first, so the list's positions
			// follow that order.
			lpd = dbhelper.getDirector("SELECT * FROM academic_director_desks ORDER BY academic_director_desks.modified_date DESC LIMIT 20");

			portionList = (ListView) findViewById(R.id.portionlist);
			// With no rows, one placeholder string is shown instead of records.
			if(lpd.size() > 0) {
				GuestDirectorAdapter adapter = new GuestDirectorAdapter(this,R.layout.events_list, lpd,globals.getFilesUrl(), globals);
				portionList.setAdapter(adapter);
				} else {
					String values[]={"No Academic Director were found "};
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite,R.id.eventtitle, values);
					portionList.setAdapter(adapter);
					// Disabling the list keeps the placeholder row from reaching the click
					// listener, which would otherwise call lpd.get(0) on an empty list.
					portionList.setEnabled(false);
				}
			 
			
			portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   

				public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
					
					 // The content type id is compared as a string, so only exact matches such as
					 // "3" take a branch.
					 if(lpd.get(position).getContenttypeid().equals("3")) {
						   System.out.println("imagessss ::: "+lpd.get(position).getStatus());
						
						   String root = Environment.getExternalStorageDirectory().toString();
							// The status value is appended right after the guest id with no
							// separator, so for guest id 7 the path is root/Edify School/7
							// followed by the status text exactly as stored.
							File f = new File(root+"/"+"Edify School"+"/"+globals.getGuestid()+lpd.get(position).getStatus());
							
							/* Open the file in an intent of a specific type */
							Intent i=new Intent(Intent.ACTION_VIEW); 
					   		i.setDataAndType(Uri.fromFile(f), "image/*");
					   		startActivity(i);
					   		
					   		
					   		
					   }else if(lpd.get(position).getContenttypeid().equals("4")) {
						   System.out.println("imagessss ::: "+lpd.get(position).getStatus());
						   
						   String root = Environment.getExternalStorageDirectory().toString();
							
								File other_file = new File(root+"/"+"Edify School"+"/"+globals.getGuestid()+lpd.get(position).getStatus());
								
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
								// NO_HISTORY keeps the external viewer out of the back stack once
								// the user leaves it.
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

								try {
									startActivity(intent);
								} 
								
								catch(ActivityNotFoundException e) 
								
								{
									/* No external PDF viewer, fall back to the built-in one */
									Intent pdfintent = new Intent(GuestAcademicDirectors.this, PdfViewingActivity.class);
									// The file path is passed as a plain string extra rather than
									// as a Uri.
									pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
									startActivity(pdfintent);
								}
						
								
					   }else if(lpd.get(position).getContenttypeid().equals("1")) {
						   System.out.println("hai ::: "+lpd.get(position).getStatus());
						   // For type "1" the status field is parsed as a URL.
						   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpd.get(position).getStatus())); 
						       try {
						           startActivity(browserIntent);
						       } catch(ActivityNotFoundException e) {
						           // When no app can open the URL, the error is only printed and
						           // the tap has no visible effect.
						           e.printStackTrace();
						       }
						   
						   
						   
					   } else {
						   // Any other content type opens the detail screen with status as "text",
						   // teacher name as "msg" and the type id as "cntid".
						   Intent browserIntent = new Intent(GuestAcademicDirectors.this, GuestDirectorDeskDetails.class);
						    browserIntent.putExtra("text",  lpd.get(position).getStatus());
						    browserIntent.putExtra("msg",  lpd.get(position).getTeachername());
						   
						    browserIntent.putExtra("cntid",  lpd.get(position).getContenttypeid());

						       startActivity(browserIntent);
						        overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					   }
					 
					 
				   
			}
				
				
				
			});


		}
		/**
		 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read,
		 * and closes neither stream, so the caller owns both.
		 */
		private void copyFile(InputStream in, OutputStream out) throws IOException {
	        byte[] buffer = new byte[1024];
	        int read;
	        while((read = in.read(buffer)) != -1){
	          out.write(buffer, 0, read);
	          
	        }
           
	    }
		
		/**
		 * The empty override means the system back key does not finish this activity, so only the
		 * header arrow closes it.
		 */
		@Override
		public void onBackPressed() {
			
		}
}
