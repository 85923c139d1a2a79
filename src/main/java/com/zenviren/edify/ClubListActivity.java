/*
 * Lists a teacher's club or house entries and opens the entry that is tapped. The "id" extra picks
 * the kind: 4 queries clubs, 3 queries houses, both from the per-user database. A tap is handled
 * by the entry's content type. Type "1" is opened as a URI, type "2" is shown as text in
 * HolidayText inside the parent tab group, and any other type gets a View/Email/Print dialog. View
 * copies a bundled asset to external storage, or finds a file already stored there, and hands it
 * to a viewer chosen by file extension. onCreate sets rowItems and positionFromGrid, and the click
 * listener reads them later.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.ClubAndHouseDetails;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.teacher.TeacherClubListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Runs as a child of a TabGroupActivity: the back arrow, the text screen and every dialog go
 * through getParent().
 */
public class ClubListActivity extends Activity{
	
	private ListView clubList;
	private DataBaseHelper dbhelper;
	/**
	 * Club rows or house rows, depending on positionFromGrid. The click listener indexes this list
	 * by list position, so it must stay in the same order as the adapter built from it.
	 */
	private ArrayList<ClubAndHouseDetails> rowItems;
	private Globals globals;
	/**
	 * Boxed value compared against int literals, so a null here would throw on unboxing at the
	 * first comparison.
	 */
	private Integer positionFromGrid;
	private ImageView backBtn;
	private TextView header_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_club_list);
		
		clubList=(ListView) findViewById(R.id.club_listview);
		header_tv=(TextView) findViewById(R.id.header_tv);
		
		globals=(Globals) getApplication();
		
		// Opened for the current user id. The branches below ask for the helper again with the
		// same arguments.
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		// Needs extras carrying an Integer under "id". Missing extras throw here, and a value of
		// another type throws ClassCastException.
		positionFromGrid=(Integer) getIntent().getExtras().get("id");
		System.out.println("id data ::: "+positionFromGrid);
		
		backBtn=(ImageView) findViewById(R.id.backarrow);
		
		// Back is delegated to the hosting tab group rather than finishing this activity, so the
		// group's own child stack decides where to go.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.out.println(getParent().toString());
				TabGroupActivity back=(TabGroupActivity) getParent();
	    		back.backPressed(); 
			}
		});
		
		// Only 4 and 3 fill the list. Any other value leaves rowItems null and the list without an
		// adapter, so no item can be tapped.
		if(positionFromGrid==4)
		{
			header_tv.setText("Club Data");
			dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
			// Joins clubs to class_teachers on class_section_map_id and keeps rows for this user
			// id, which is concatenated into the SQL. created and modified are aliased to
			// startdate and enddate for getClubList to read.
			rowItems=dbhelper.getClubList("select club.club_type_id,club.club_type_name,club.pdf_title,club.pdf_reciept,club.class,club.section,club.created as startdate,club.modified as enddate,club.content_type_id  from clubs as club join class_teachers  as class ON class.class_section_map_id = club.class_section_map_id where  class.user_id ="+globals.getUserId_2());
			rowItems.toString();
			System.out.println("data@@::"+rowItems.size());
			if(rowItems.size()>0)
			{
			// The "clubs" tag tells the shared adapter which getters of ClubAndHouseDetails to
			// display.
			TeacherClubListAdapter adapter = new TeacherClubListAdapter(ClubListActivity.this,R.layout.house_club_item_layout, rowItems,"clubs");
			clubList.setAdapter(adapter);  
			}
			else
			{
				
				// Empty result: a one-row placeholder is shown in place of the data.
				String[] values = new String[]{"No Club List are available"};
				
				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ClubListActivity.this, R.layout.listwhite,R.id.eventtitle, values);
				  clubList.setAdapter(adapter);
				  
				  // Disabled so the placeholder row cannot reach the click listener, which would
				  // index the empty rowItems and throw.
				  clubList.setEnabled(false);
			}
		}
		else if(positionFromGrid==3)
		{
			header_tv.setText("House Data");
			dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
			// Same query shape as the club query, taken from house_class_maps, and read through
			// getHouseList.
			rowItems=dbhelper.getHouseList("select house.house_type_id,house.house_type_name,house.pdf_title,house.pdf_reciept,house.class,house.section,house.created as startdate,house.modified as enddate,house.content_type_id  from house_class_maps as house join class_teachers  as class ON class.class_section_map_id =house.class_section_map_id where class.user_id ="+globals.getUserId_2());
			rowItems.toString();
			System.out.println("data@@::"+rowItems.size());
			if(rowItems.size()>0)
			{
			TeacherClubListAdapter adapter = new TeacherClubListAdapter(ClubListActivity.this,R.layout.house_club_item_layout, rowItems,"house");
			clubList.setAdapter(adapter);  
			}
			else
			{
				
				String[] values = new String[]{"No House List are available"};
				
				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ClubListActivity.this, R.layout.listwhite,R.id.eventtitle, values);
				  clubList.setAdapter(adapter);
				  
				  // Disabled for the same reason as the empty club list: rowItems is empty behind
				  // the placeholder.
				  clubList.setEnabled(false);
				
			}
		}
		
		
		
		
		
		clubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				System.out.println("position in clubs :: "+String.valueOf(positionFromGrid));
				// Only 3 takes the house path. Every other value falls to the club getters in the
				// else branch.
				if(positionFromGrid==3)
				{
					// Type "1": the stored value is treated as a URI for ACTION_VIEW. If no app
					// can handle it, the exception is printed and nothing is shown.
					if(rowItems.get(position).getHouse_content_type_id().equals("1") )
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getHouse_pdf()));
						try {
							startActivity(browserIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
					else if(rowItems.get(position).getHouse_content_type_id().equals("2") )
					{
						// Type "2": the pdf field holds the text body. It is started as the
						// "EventDetails" child of the tab group, so the back arrow returns to this
						// list.
						Intent browserIntent = new Intent(getParent(), HolidayText.class);
						browserIntent.putExtra("text", rowItems.get(position).getHouse_pdf());
						browserIntent.putExtra("title", rowItems.get(position).getHouse_pdf_title());
						((TabGroupActivity)getParent()).startChildActivity("EventDetails",browserIntent);
						
						overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
					}
					else
					{
						// Any other type opens a chooser. The index the user taps selects the
						// matching string in options.
						final CharSequence[] options = { "View", "Email", "Print"};
						
						// Built on the parent activity, which owns the window this child is drawn
						// in.
						final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options, new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int item) {
						        if (options[item].equals("View")) {
						        	System.out.println("type id::::"+rowItems.get(position).getHouse_content_type_id());
						        	
						        	// View acts only for types "3" and "4". Other types close the
						        	// dialog with nothing opened.
						        	if(rowItems.get(position).getHouse_content_type_id().equals("4") || rowItems.get(position).getHouse_content_type_id().equals("3"))
						        	{
						        		System.out.println("position::::"+rowItems.get(position).getHouse_pdf());
						    		
						        	InputStream myInput = null;
									OutputStream myOutput = null;
									AssetManager assetManager=getAssets();
									// bundled asset: copy it to external storage before opening
									if(!rowItems.get(position).getHouse_pdf().contains("add"))
									{ 
										
									try {
										// If the asset cannot be opened, myInput stays null. No
										// output file is then created, and the copy below is
										// skipped.
										myInput=assetManager.open(rowItems.get(position).getHouse_pdf());
										System.out.println("position::::"+rowItems.get(position).getHouse_pdf());
									} catch (IOException e) {
										e.printStackTrace();
									}
									
									 String root = Environment.getExternalStorageDirectory().toString();
									 System.out.println("MAIN PATH"+root+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getHouse_pdf().substring(0,Math.max(0, rowItems.get(position).getHouse_pdf().lastIndexOf("/"))));
									 // Destination folder is root/Edify School/<user id> plus the
									 // directory part of the asset path. For "docs/rules.pdf",
									 // lastIndexOf("/") is 4, which gives the suffix "docs". For
									 // "rules.pdf", lastIndexOf is -1, Math.max turns that into 0,
									 // and the suffix is empty.
									 File myDir = new File(root + "/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getHouse_pdf().substring(0,Math.max(0, rowItems.get(position).getHouse_pdf().lastIndexOf("/"))));            
									 myDir.mkdirs();
									 System.out.println("FILENAME"+rowItems.get(position).getHouse_pdf().substring(
											 rowItems.get(position).getHouse_pdf().lastIndexOf("/")+1,
											 rowItems.get(position).getHouse_pdf().length()));
									  // File name is everything after the last "/". With no slash,
									  // lastIndexOf+1 is 0, so the whole path is used, e.g.
									  // "rules.pdf".
									  File file = new File (myDir, rowItems.get(position).getHouse_pdf().substring(
											  rowItems.get(position).getHouse_pdf().lastIndexOf("/") + 1,
											  rowItems.get(position).getHouse_pdf().length()));
									  System.out.println("file.exists()::"+file.exists());
									  	try {
									  		// The output is opened only when there is input, so a
									  		// failed asset open leaves any earlier copy untouched
									  		// instead of truncating it.
									  		if (myInput != null) myOutput = new FileOutputStream(file);
									  		System.out.println("myOutput:::"+myOutput);
									  	} catch (FileNotFoundException e1) {
									  		System.out.println(1);
									  		e1.printStackTrace();
									  	}
									  	try {
									  		// A missing stream jumps to the catch, and the exists
									  		// check below then decides whether an older copy can
									  		// still be opened.
									  		if (myInput == null || myOutput == null) throw new IOException("Stream not available");
									  		copyFile(myInput, myOutput);
									  		myInput.close();
									  		System.out.println(2);
									  	
									  		myOutput.flush();
									  		myOutput.close();
									  	} catch (IOException e) {
									  		e.printStackTrace();
									  	}
									    
									    System.out.println("pdf link::"+ file);
									      
									      // When neither a fresh copy nor an old one exists,
									      // nothing opens and no message is shown.
									      if (file.exists()) {
									    	 
									    	  // Extension is the last piece after splitting on
									    	  // dots, compared case-insensitively.
									    	  // "docs/rules.PDF" gives "PDF" and matches. A name
									    	  // with no dot yields the whole path.
									    	  if(rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("pdf") )
									    		 {
									    	  
									    			  Intent intent = new Intent(Intent.ACTION_VIEW);
									    			  intent.setDataAndType(Uri.fromFile(file),"application/pdf");
									    			  // NO_HISTORY keeps the external viewer out of the
									    			  // back stack once the user leaves it.
									    			  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									    			  try {
									    				  startActivity(intent);
									    			  } catch (ActivityNotFoundException e) {
									    				  
									    			   // With no external PDF viewer installed, the in-app
									    			   // viewer gets the absolute path under the extra key
									    			   // it reads.
									    			   Intent pdfintent = new Intent(ClubListActivity.this, PdfViewingActivity.class);
									    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
																
									    				startActivity(pdfintent);
									    			  }
									    	  }
									    	  else if(rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") ||rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") ||rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("png"))
									    	 	{
										    	 
										    	 
										    	 // jpg, jpeg and png go to any image viewer. Other
										    	 // extensions open nothing.
										    	 Intent i = new Intent(Intent.ACTION_VIEW);
									  		        i.setDataAndType(Uri.fromFile(file), "image/*");
									  		        startActivity(i);
										    	   
									    	 	}
									      }
									
									}
									else
									{
									
									// The stored path is appended right after the user id. For
									// user 12 and "/add/x.pdf", this gives .../Edify
									// School/12/add/x.pdf.
									String filepath=Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getHouse_pdf();
									File other_file=new File(filepath);
									System.out.println("other_file.exists()::::"+other_file.exists());
									if(other_file.exists())
									 {
										 
										 // Same extension dispatch as the copied-asset case,
										 // applied to the file found on storage.
										 if(rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("pdf") )
								    	 	{
								    	 	 		Intent intent = new Intent(Intent.ACTION_VIEW);
								    			  intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
								    			  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								    			  try {
								    				  startActivity(intent);
								    			  } catch (ActivityNotFoundException e) {
								    				  
								    			   Intent pdfintent = new Intent(ClubListActivity.this, PdfViewingActivity.class);
								    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
															
								    				startActivity(pdfintent);
								    			  }
								    	 	}
								    	   else if(rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") ||rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") ||rowItems.get(position).getHouse_pdf().split("\\.")[rowItems.get(position).getHouse_pdf().split("\\.").length-1].equalsIgnoreCase("png"))
								    	 	{
									   	 
									    	 
									    	 Intent i = new Intent(Intent.ACTION_VIEW);
								  		        i.setDataAndType(Uri.fromFile(other_file), "image/*");
								  		        startActivity(i);
									    	   
								    	 	}
										 
									 }
									 else
									 {
										 
										 // Only this stored-file branch reports a missing file.
										 // The Ok button has no action beyond closing the alert.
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
						           // Attachment path is built the same way as the stored-file
						           // branch, whether or not the entry was ever copied there.
						           File attachment=new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getHouse_pdf());
						            Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
						            intent.setType("text/plain");
						     		intent.putExtra(Intent.EXTRA_SUBJECT, "App Com" );
						     		intent.putExtra(Intent.EXTRA_TEXT, "");
						     		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
						     		// NEW_TASK lets the mail chooser start in its own task.
						     		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						     		startActivity(intent);
						     		
						     		
						     		
						        } else if (options[item].equals("Print")) {
						        	 
						             // Always sent to PrintDialogActivity as application/pdf,
						             // whatever the file's extension.
						             File attachment=new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getHouse_pdf());
						     		  Intent printIntent = new Intent(getApplicationContext(),PrintDialogActivity.class);
						     		  String docMimeType = "application/pdf";
						     		  Uri docUri = Uri.fromFile(attachment);
						     		  printIntent.setDataAndType(docUri, docMimeType);
						     		  startActivity(printIntent);
						     		 
						     		
						        } else if (options[item].equals("Cancel")) {
						            dialog.dismiss();
						        }
						        
						    }
						});
						// Shown via runOnUiThread. From this click callback, which already runs on
						// the UI thread, the dialog is shown right away.
						runOnUiThread(new Runnable() {
						    @Override
						    public void run() {
						        builder.show();
						    } 
						});
					}
					
				}
				else
				{
				
				
				
				// Club path: same dispatch as the house path, reading the club getters of the
				// tapped row.
				if(rowItems.get(position).getClub_content_type_id().equals("1") )
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getClub_pdf()));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				else if(rowItems.get(position).getClub_content_type_id().equals("2") )
				{
					// Club text content is shown through the same "EventDetails" child slot as
					// house text.
					Intent browserIntent = new Intent(getParent(), HolidayText.class);
					browserIntent.putExtra("text", rowItems.get(position).getClub_pdf());
					browserIntent.putExtra("title", rowItems.get(position).getClub_pdf_title());
					((TabGroupActivity)getParent()).startChildActivity("EventDetails",browserIntent);
					
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
				}
				else
				{
					// Same three choices as the house dialog, with every action built from the
					// club pdf path.
					final CharSequence[] options = { "View", "Email", "Print"};
					
					final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int item) {
					        if (options[item].equals("View")) {
					        	System.out.println("type id::::"+rowItems.get(position).getClub_content_type_id());
					        	
					        	// As for houses, View handles only content types "3" and "4".
					        	if(rowItems.get(position).getClub_content_type_id().equals("4") || rowItems.get(position).getClub_content_type_id().equals("3"))
					        	{
					        		System.out.println("position::::"+rowItems.get(position).getClub_pdf());
					    		
					        	InputStream myInput = null;
								OutputStream myOutput = null;
								AssetManager assetManager=getAssets();
								// bundled asset: copy it to external storage before opening
								if(!rowItems.get(position).getClub_pdf().contains("add"))
								{ 
								try {
									// Asset names come straight from the club pdf field. An open
									// failure leaves myInput null and skips the copy.
									myInput=assetManager.open(rowItems.get(position).getClub_pdf());
									System.out.println("position::::"+rowItems.get(position).getClub_pdf());
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								 String root = Environment.getExternalStorageDirectory().toString();
								 System.out.println("MAIN PATH"+root+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getClub_pdf().substring(0,Math.max(0, rowItems.get(position).getClub_pdf().lastIndexOf("/"))));
								 // Folder and file name are split from the club path with the same
								 // Math.max and lastIndexOf logic as the house case.
								 File myDir = new File(root + "/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getClub_pdf().substring(0,Math.max(0, rowItems.get(position).getClub_pdf().lastIndexOf("/"))));            
								 myDir.mkdirs();
								 System.out.println("FILENAME"+rowItems.get(position).getClub_pdf().substring(
										 rowItems.get(position).getClub_pdf().lastIndexOf("/")+1,
										 rowItems.get(position).getClub_pdf().length()));
								  File file = new File (myDir, rowItems.get(position).getClub_pdf().substring(
										  rowItems.get(position).getClub_pdf().lastIndexOf("/") + 1,
										  rowItems.get(position).getClub_pdf().length()));
								  System.out.println("file.exists()::"+file.exists());
								  	try {
								  		// The output file is only opened when an asset stream
								  		// exists.
								  		if (myInput != null) myOutput = new FileOutputStream(file);
								  		System.out.println("myOutput:::"+myOutput);
								  	} catch (FileNotFoundException e1) {
								  		System.out.println(1);
								  		e1.printStackTrace();
								  	}
								  	try {
								  		if (myInput == null || myOutput == null) throw new IOException("Stream not available");
								  		copyFile(myInput, myOutput);
								  		myInput.close();
								  		System.out.println(2);
								  	
								  		myOutput.flush();
								  		myOutput.close();
								  	} catch (IOException e) {
								  		e.printStackTrace();
								  	}
								    
								    System.out.println("pdf link::"+ file);
								      
								      // The open-by-extension step runs only if the target file
								      // exists after the copy attempt.
								      if (file.exists()) {
								    	 
								    	  if(rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("pdf") )
								    		 {
								    	  
								    			  Intent intent = new Intent(Intent.ACTION_VIEW);
								    			  intent.setDataAndType(Uri.fromFile(file),"application/pdf");
								    			  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								    			  try {
								    				  startActivity(intent);
								    			  } catch (ActivityNotFoundException e) {
								    				  
								    			   Intent pdfintent = new Intent(ClubListActivity.this, PdfViewingActivity.class);
								    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
															
								    				startActivity(pdfintent);
								    			  }
								    	  }
								    	  else if(rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") ||rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") ||rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("png"))
								    	 	{
									    	 
									    	 
									    	 Intent i = new Intent(Intent.ACTION_VIEW);
								  		        i.setDataAndType(Uri.fromFile(file), "image/*");
								  		        startActivity(i);
									    	   
								    	 	}
								      }
								
								}
								else
								{
								
								// Stored club files ("add" paths) are looked up directly under the
								// user's folder.
								String filepath=Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getClub_pdf();
								File other_file=new File(filepath);
								System.out.println("other_file.exists()::::"+other_file.exists());
								if(other_file.exists())
								 {
									 
									 if(rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("pdf") )
							    	 	{
							    	 	 		Intent intent = new Intent(Intent.ACTION_VIEW);
							    			  intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
							    			  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							    			  try {
							    				  startActivity(intent);
							    			  } catch (ActivityNotFoundException e) {
							    				  
							    			   Intent pdfintent = new Intent(ClubListActivity.this, PdfViewingActivity.class);
							    				pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
														
							    				startActivity(pdfintent);
							    			  }
							    	 	}
							    	   else if(rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") ||rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") ||rowItems.get(position).getClub_pdf().split("\\.")[rowItems.get(position).getClub_pdf().split("\\.").length-1].equalsIgnoreCase("png"))
							    	 	{
								   	 
								    	 
								    	 Intent i = new Intent(Intent.ACTION_VIEW);
							  		        i.setDataAndType(Uri.fromFile(other_file), "image/*");
							  		        startActivity(i);
								    	   
							    	 	}
									 
								 }
								 else
								 {
									 
									 // Alert built on the parent, like the chooser, when the
									 // stored club file is absent.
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
					           // Email attaches the club file from the user's folder.
					           File attachment=new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getClub_pdf());
					            Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
					            intent.setType("text/plain");
					     		intent.putExtra(Intent.EXTRA_SUBJECT, "App Com" );
					     		intent.putExtra(Intent.EXTRA_TEXT, "");
					     		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
					     		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					     		startActivity(intent);
					     		
					     		
					     		
					        } else if (options[item].equals("Print")) {
					        	 
					             // Print passes the club file as a PDF document.
					             File attachment=new File(Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+rowItems.get(position).getClub_pdf());
					     		  Intent printIntent = new Intent(getApplicationContext(),PrintDialogActivity.class);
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
					    @Override
					    public void run() {
					        builder.show();
					    } 
					});
				}
			}

				
				
				
				
			}
		});
		
		  
		
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read, so a
	 * short final chunk adds no padding. The streams are neither flushed nor closed here: the
	 * callers do that after it returns.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
