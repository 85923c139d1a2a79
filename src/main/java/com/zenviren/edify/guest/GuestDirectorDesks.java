/*
 * Lists up to twenty of the newest director-desk entries stored locally for the current guest, and
 * opens whichever one is tapped according to its content type id. onCreate sets up the header and
 * back arrow, loads the rows into lpd through the guest's database helper, and then picks either
 * the entry adapter or a one-row placeholder adapter. The tap listener reads the same lpd list, so
 * a list position is an index into it. Type "3" views an image file, "4" a PDF and "1" a link, and
 * any other type opens GuestDirectorDeskDetails.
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

public class GuestDirectorDesks extends BaseActivity {

	ListView portionList;
	public static final String[] portions = {"SA-II Portion for VI - IX", "Semester Examination - II for Grade IGCSE-IX","The Summative Assessment - I","FA-I Cycle Test",
			"The Summative Assessment for Grades VI \u00e2\u20ac\u201c IX","Ist Cycle Test for grade VI \u00e2\u20ac\u201c X & XII","FAII Cycle test for Grades VI \u00e2\u20ac\u201c X, XII & FA1 Cycle Test for XI",
			"FAII Cycle test for Grade XI","PRE SUMMATIVE PORTIONS FOR GRADE \u00e2\u20ac\u201cIX & X","Summative Assessment-I for Grade XI & XII",
			"Internal Assessment-II for IX IGCSE & X IGCSE","The Summative Assessment - I for Grade VI - X",
			"PORTION FOR SEMESTER EXAMINATION - Grade \u00e2\u20ac\u201c IX IGCSE & X IGCSE","PORTION FA III CYCLE TEST VI - XI","PORTION FOR XII - MODULE - I",
			"PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c IX IGCSE","PORTION FOR INTERNAL ASSESSMENT III - Grade \u00e2\u20ac\u201c X IGCSE"};
	Globals globals;
	TextView portionsText;
	ImageView backarrow;
	TextView header_tv;
	/**
	 * Copies the input to the output in 1024-byte chunks until read returns -1. Neither stream is
	 * flushed or closed here, so the caller keeps ownership of both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	List<NotificationsRowItem> lpd;
	DataBaseHelper dbhelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView)findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Director's Desk");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			}
		});
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
		// Entries are ordered by modified_date, newest first, and at most 20 rows are read, so
		// position 0 in the list is the most recently modified entry.
		lpd = dbhelper.getDirector("SELECT * FROM director_desks ORDER BY director_desks.modified_date DESC LIMIT 20");
		portionList = (ListView) findViewById(R.id.portionlist);
		// When rows exist, GuestDirectorAdapter draws them using the files URL from globals. When
		// there are none, a single text row is shown instead and lpd stays empty.
		if(lpd.size() >0 ){
		GuestDirectorAdapter adapter = new GuestDirectorAdapter(this, R.layout.events_list,lpd,globals.getFilesUrl(),globals);
		portionList.setAdapter(adapter);
		}else{
			String values[] = {"No directors were found at this time"};
			ArrayAdapter<String> directorsadapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
			portionList.setAdapter(directorsadapter);
		}
		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the placeholder row shown for an empty list has no entry behind it
				if(position >= lpd.size()){
					return;
				}
				// The content type id is compared as a string: "3" is an image, "4" a PDF, "1" a
				// link held in status, and anything else is treated as text for the details
				// screen. For types 3 and 4, status supplies the end of the file path.
				if(lpd.get(position).getContenttypeid().equals("3")){
					System.out.println("imagessss ::: "+lpd.get(position).getStatus());
					String root = Environment.getExternalStorageDirectory()
							 .toString();
					// The path is the storage root, then "Edify School", then the guest id with
					// status appended directly and no separator between them. For guest id 12 and
					// status "/a.jpg" this gives root/Edify School/12/a.jpg.
					File file = new File(root + "/" + "Edify School" + "/"+globals.getGuestid()+lpd.get(position).getStatus());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "image/*");
					startActivity(intent);
				}else if(lpd.get(position).getContenttypeid().equals("4")){
					System.out.println("imagessss ::: "+lpd.get(position).getStatus());
					String root = Environment.getExternalStorageDirectory()
							 .toString();
					File file = new File(root + "/" + "Edify School" + "/"+globals.getGuestid()+lpd.get(position).getStatus());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					// NO_HISTORY keeps the external viewer out of the back stack once the user
					// leaves it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					try 
					{
					    startActivity(intent);
					} 
					catch(ActivityNotFoundException e) 
					{
						// no external PDF viewer installed, fall back to the built-in one
						Intent i = new Intent(GuestDirectorDesks.this,
								PdfViewingActivity.class);
						// The fallback viewer receives the absolute file path as a string under
						// this extra key.
						i.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
						startActivity(i);
					}
				}else if(lpd.get(position).getContenttypeid().equals("1")){
					System.out.println("hai ::: "+lpd.get(position).getStatus());
					// For type "1", status is parsed as a URI. If no installed app handles it, the
					// exception is only printed and the tap has no other effect.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpd.get(position).getStatus()));
				    try {
				    	startActivity(intent);
				    } catch (ActivityNotFoundException e) {
				    	e.printStackTrace();
				    }
				}
				else{
					// The details screen gets the status under "text", the teacher name under
					// "msg" and the type id under "cntid".
					Intent ins = new Intent(GuestDirectorDesks.this, GuestDirectorDeskDetails.class);
					ins.putExtra("text", lpd.get(position).getStatus());
					ins.putExtra("msg", lpd.get(position).getTeachername());
					ins.putExtra("cntid", lpd.get(position).getContenttypeid());
					startActivity(ins);
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					
				}
				
			}
		});
		
	}

	/**
	 * The back key is ignored here, so the back arrow is what closes this screen, with a
	 * right-slide animation.
	 */
	@Override
	public void onBackPressed() {
	}

}
