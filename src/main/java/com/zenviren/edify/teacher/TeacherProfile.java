/*
 * Shows the signed-in teacher's profile. onCreate loads one employees row through DataBaseHelper,
 * using the user id held in Globals, and fills the name and each optional field; when a field has
 * no text, its label, value and separator are hidden. When a network is connected and a photo path
 * is present, the DownloadImageStudent task saves the photo under external storage and then sets
 * it on the ImageView. Otherwise a male or female drawable is chosen by gender. Back navigation
 * goes through the parent TabGroupActivity, and the hardware back key does nothing.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.TeacherDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
public class TeacherProfile extends Activity {
	/**
	 * Each value view, such as dob, has a label view with the txt suffix, such as dobtxt; onCreate
	 * hides both when the value is missing.
	 */
	TextView  blood_group, gender,dob, father_name, qualification, joining_date,emp_number,first_name,header_tv,scontacttxt,gendertxt,empNumbertxt,dobtxt,bloodGrouptxt,fatherNametxt,
	qualificationtxt,joinDatetxt,teacherNametxt,contact;
	TeacherDetails details;
	ImageView teacher_pic,backarrow;
	Bitmap bitmap;
	DataBaseHelper dbhelper;
	/**
	 * Separator views, each hidden together with the label and value of the row it belongs to when
	 * that row's value is missing.
	 */
	View whitetn,whitetcon,whitetgen,whitetdob,whiteten,whitetjn,whitetoc,whitetfn;
	Globals globals;
	/**
	 * Built in onCreate from Globals.getFilesUrl() plus the stored photo path.
	 */
	URL teacher_photo_url;
	LinearLayout father,mother,student;
	int id;
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Flags the app as paused in the shared Globals application object each time this screen
		// pauses.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);	  
	  setContentView(R.layout.teacherprofile);	  
	  globals = ((Globals)getApplication());
	  // The helper is obtained for the user id from Globals, and the same id selects the employees
	  // row below.
	  dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
	  System.out.println("SELECT * FROM employees WHERE user_id = "+globals.getUserId_2());
	  // Every later field access dereferences details without a null check, so this query must
	  // yield an object for the current user.
	  details = dbhelper.getTeacherDetails("SELECT * FROM employees WHERE user_id = "+globals.getUserId_2());
	  header_tv= (TextView) findViewById(R.id.header_tv);
	  first_name = (TextView) findViewById(R.id.teacherName);
	  contact= (TextView) findViewById(R.id.scontact);
	  gendertxt= (TextView) findViewById(R.id.gendertxt);
	  scontacttxt= (TextView) findViewById(R.id.scontacttxt);
	  empNumbertxt= (TextView) findViewById(R.id.empNumbertxt);
	  dobtxt= (TextView) findViewById(R.id.dobtxt);
	  
	  whitetn=(View)findViewById(R.id.whitetn);
	  whitetcon=(View)findViewById(R.id.whitetcon);
	  whitetgen=(View)findViewById(R.id.whitetgen);
	  whitetdob=(View)findViewById(R.id.whitetdob);
	  whiteten=(View)findViewById(R.id.whiteten);
	  whitetjn=(View)findViewById(R.id.whitetjn);
	  whitetoc=(View)findViewById(R.id.whitetoc);
	  whitetfn=(View)findViewById(R.id.whitetfn);
	  bloodGrouptxt= (TextView) findViewById(R.id.bloodGrouptxt);
	 
	  fatherNametxt= (TextView) findViewById(R.id.fatherNametxt);
	  qualificationtxt= (TextView) findViewById(R.id.qualificationtxt);
	  joinDatetxt= (TextView) findViewById(R.id.joinDatetxt);
	  teacherNametxt= (TextView) findViewById(R.id.teacherNametxt);
	  emp_number = (TextView) findViewById(R.id.empNumber);
	  joining_date = (TextView) findViewById(R.id.joinDate);
	  qualification = (TextView) findViewById(R.id.qualification);
	   
	  father_name = (TextView) findViewById(R.id.fatherName);
	  blood_group = (TextView) findViewById(R.id.bloodGroup);
	  gender = (TextView) findViewById(R.id.gender);
	  dob = (TextView) findViewById(R.id.dob);	 
	  father_name = (TextView) findViewById(R.id.fatherName);
	  
	  teacher_pic=(ImageView)findViewById(R.id.stuImage);
	  // Each name part defaults to an empty string, so missing parts still leave their spaces:
	  // first "A", middle null, last "B" gives "A  B" with two spaces.
	  String lastname="",middlename="",firstname="";  
	  
		/*Getting values from database */  
	  if(details.getLastName()!=null){
		  lastname=details.getLastName();  
	  } 	    
	  if(details.getFirstName()!=null ){
		  firstname=details.getFirstName();  
	  }  
	  if(details.getMiddleName()!=null ){
		  middlename=details.getMiddleName();  
	  } 
	   first_name.setText(firstname+" "+middlename+" "+lastname);
	   //Showing on screen
	   
	   if(details.getEmployNum()!=null ){          
		    // A non-empty value is shown, while an empty string hides the label, value and
		    // separator. A null value reaches the outer else, where both branches hide the same
		    // three views. The same pattern repeats for each field below.
		    if( details.getEmployNum()!=null && !details.getEmployNum().equals("") && details.getEmployNum().length()!=0 && details.getEmployNum()!=""){
		    	emp_number.setText( details.getEmployNum());  
			 }else{
				 empNumbertxt.setVisibility(LinearLayout.GONE); 
				 emp_number.setVisibility(LinearLayout.GONE);
				whiteten.setVisibility(View.GONE);
			 }
		   
	   }else{
		   if( details.getEmployNum()!=null && !details.getEmployNum().equals("") && details.getEmployNum().length()!=0 && details.getEmployNum()!=""){
			   empNumbertxt.setVisibility(LinearLayout.GONE); 
				 emp_number.setVisibility(LinearLayout.GONE);
				whiteten.setVisibility(View.GONE);
			 }else{
				 empNumbertxt.setVisibility(LinearLayout.GONE); 
				 emp_number.setVisibility(LinearLayout.GONE);
				whiteten.setVisibility(View.GONE);
			 }
	   } 
	   
	   if(details.getJoinDate()!=null ){
		      
		    if( details.getJoinDate()!=null && !details.getJoinDate().equals("") && details.getJoinDate().length()!=0 && details.getJoinDate()!=""){
		    	joining_date.setText( details.getJoinDate());  
			 }else{
				 joinDatetxt.setVisibility(LinearLayout.GONE); 
				joining_date.setVisibility(LinearLayout.GONE);
				whitetjn.setVisibility(View.GONE);
			 }
		    
	   }else{
		   if( details.getJoinDate()!=null && !details.getJoinDate().equals("") && details.getJoinDate().length()!=0 && details.getJoinDate()!=""){
			   joinDatetxt.setVisibility(LinearLayout.GONE); 
				joining_date.setVisibility(LinearLayout.GONE);
				whitetjn.setVisibility(View.GONE);
			 }else{
				 joinDatetxt.setVisibility(LinearLayout.GONE); 
				 joining_date.setVisibility(LinearLayout.GONE);
				whitetjn.setVisibility(View.GONE);
			 }
	   } 
	   
	   if(details.getQualification()!=null ){
		      
		    if( details.getQualification()!=null && !details.getQualification().equals("") && details.getQualification().length()!=0 && details.getQualification()!=""){
		    	qualification.setText(details.getQualification());  
			 }else{
				 qualificationtxt.setVisibility(LinearLayout.GONE); 
				 qualification.setVisibility(LinearLayout.GONE);
				whitetoc.setVisibility(View.GONE);
			 }
		   
	   }else{
		   if( details.getQualification()!=null && !details.getQualification().equals("") && details.getQualification().length()!=0 && details.getQualification()!=""){
			   qualificationtxt.setVisibility(LinearLayout.GONE); 
				 qualification.setVisibility(LinearLayout.GONE);
				whitetoc.setVisibility(View.GONE);
			 }else{
				 qualificationtxt.setVisibility(LinearLayout.GONE); 
				 qualification.setVisibility(LinearLayout.GONE);
				whitetoc.setVisibility(View.GONE);
			 }
	   } 
	   
	     
	  if(details.getFatherName()!=null ){      
		    if( details.getFatherName()!=null && !details.getFatherName().equals("") && details.getFatherName().length()!=0 && details.getFatherName()!=""){
		    	father_name.setText(details.getFatherName());
			 }else{
				 fatherNametxt.setVisibility(LinearLayout.GONE); 
				 father_name.setVisibility(LinearLayout.GONE); 	
				whitetfn.setVisibility(View.GONE);
			 }		   
	   }else{
		   if( details.getFatherName()!=null && !details.getFatherName().equals("") && details.getFatherName().length()!=0 && details.getFatherName()!=""){
			   fatherNametxt.setVisibility(LinearLayout.GONE); 
				 father_name.setVisibility(LinearLayout.GONE); 
				whitetfn.setVisibility(View.GONE);
			 }else{				 
				 fatherNametxt.setVisibility(LinearLayout.GONE); 
				 father_name.setVisibility(LinearLayout.GONE);
				whitetfn.setVisibility(View.GONE);
			 }
	  }
	  
	  if(details.getContactNo()!=null ){      
		    if( details.getContactNo()!=null && !details.getContactNo().equals("") && details.getContactNo().length()!=0 && details.getContactNo()!=""){
		    	contact.setText(details.getContactNo());
			 }else{
				 scontacttxt.setVisibility(LinearLayout.GONE); 
				 contact.setVisibility(LinearLayout.GONE); 
				whitetcon.setVisibility(View.GONE);
			 }		   
	   }else{
		   if( details.getContactNo()!=null && !details.getContactNo().equals("") && details.getContactNo().length()!=0 && details.getContactNo()!=""){
			   scontacttxt.setVisibility(LinearLayout.GONE); 
				 contact.setVisibility(LinearLayout.GONE); 
				whitetcon.setVisibility(View.GONE);
			 }else{
				 scontacttxt.setVisibility(LinearLayout.GONE); 
				 contact.setVisibility(LinearLayout.GONE);
				whitetcon.setVisibility(View.GONE);
			 }
	  }	 
	 
	  if(details.getBloodGroup()!=null ){      
		  System.out.println("not null"+details.getBloodGroup());
		    // Blood group also treats a single space as empty, and it has no separator view, so
		    // only its label and value disappear.
		    if( details.getBloodGroup()!=null && !details.getBloodGroup().equals(" ") &&!details.getBloodGroup().equals("") && details.getBloodGroup().length()!=0 && details.getBloodGroup()!=""){
		    		blood_group.setText(details.getBloodGroup());
			 }else{
				 System.out.println(" null"+details.getBloodGroup());
				 bloodGrouptxt.setVisibility(LinearLayout.GONE); 
				 blood_group.setVisibility(LinearLayout.GONE); 
			 }		   
	   }else{
		   if( details.getBloodGroup()!=null && !details.getBloodGroup().equals("") && details.getBloodGroup().length()!=0 && details.getBloodGroup()!=""){
			   bloodGrouptxt.setVisibility(LinearLayout.GONE); 
				 blood_group.setVisibility(LinearLayout.GONE); 
			 }else{
				 bloodGrouptxt.setVisibility(LinearLayout.GONE); 
				 blood_group.setVisibility(LinearLayout.GONE);
			 }
	  }	
   
	  if(details.getGender()!=null ){      
		    if( details.getGender()!=null && !details.getGender().equals("") && details.getGender().length()!=0 && details.getGender()!=""){
		    	gender.setText(details.getGender());  
			 }else{
				 gendertxt.setVisibility(LinearLayout.GONE); 
				 gender.setVisibility(LinearLayout.GONE);
				whitetgen.setVisibility(View.GONE);
			 }		   
	   }else{
		   if( details.getGender()!=null && !details.getGender().equals("") && details.getGender().length()!=0 && details.getGender()!=""){
			   gendertxt.setVisibility(LinearLayout.GONE); 
				 gender.setVisibility(LinearLayout.GONE);
				whitetgen.setVisibility(View.GONE);
			 }else{
				 gendertxt.setVisibility(LinearLayout.GONE); 
				 gender.setVisibility(LinearLayout.GONE);
				whitetgen.setVisibility(View.GONE);
			 }
	   } 	 
	   if(details.getDateOfBirth()!=null ){      
		    if( details.getDateOfBirth()!=null && !details.getDateOfBirth().equals("") && details.getDateOfBirth().length()!=0 && details.getDateOfBirth()!=""){
		    	dob.setText(details.getDateOfBirth());  
			 }else{
				 dobtxt.setVisibility(LinearLayout.GONE); 
				 dob.setVisibility(LinearLayout.GONE);
				 whitetdob.setVisibility(View.GONE);
			 }		   
	   }else{
		   if( details.getDateOfBirth()!=null && !details.getDateOfBirth().equals("") && details.getDateOfBirth().length()!=0 && details.getDateOfBirth()!=""){
			   dobtxt.setVisibility(LinearLayout.GONE); 
				 dob.setVisibility(LinearLayout.GONE);
				 whitetdob.setVisibility(View.GONE);
			 }else{
				 dobtxt.setVisibility(LinearLayout.GONE); 
				 dob.setVisibility(LinearLayout.GONE);
				 whitetdob.setVisibility(View.GONE);
			 }
	   } 
	   
	   header_tv.setText("Teacher Profile");
	   // A malformed URL is only printed, and teacher_photo_url keeps its previous value, which is
	   // null on first creation.
	   try {
		teacher_photo_url =new URL(globals.getFilesUrl()+details.getTeaphoto_url());
	} catch (MalformedURLException e) {
		e.printStackTrace();
	}
	   ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The photo is fetched only when an active network exists, reports available and is
		// connected.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			// A download starts only if the stored path is non-null, non-empty and not the literal
			// text "null"; otherwise the gender fallback is used.
			if(details.getTeaphoto_url()!=null && !details.getTeaphoto_url().equals("")  && details.getTeaphoto_url()!="" && !details.getTeaphoto_url().equals("null")){
				 // execute() passes no arguments; the task works from the URL, view and relative
				 // path given to its constructor.
				 new DownloadImageStudent(teacher_photo_url,teacher_pic,details.getTeaphoto_url()).execute();		
				}else{
				// Gender "Female" in any letter case picks the female drawable, and every other
				// non-null value picks the male one; a null gender leaves the picture unset. The
				// drawable goes on the background, not in the image slot a download fills.
				if (details.getGender() != null) {
					if (details.getGender().equalsIgnoreCase("Female")) {
						teacher_pic.setBackgroundResource(R.drawable.female);
						bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.female);
					} else {
						teacher_pic.setBackgroundResource(R.drawable.male);
						bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.male);
					}
				}

			}
		}else{
			// Offline, the same gender choice applies, with no download and no decoded bitmap.
			if (details.getGender() != null) {
				if (details.getGender().equalsIgnoreCase("Female")) {
					teacher_pic.setBackgroundResource(R.drawable.female);
				} else {
					teacher_pic.setBackgroundResource(R.drawable.male);
				} 
			}
		}	
	   
	  backarrow = (ImageView) findViewById(R.id.backarrow);
	  backarrow.setOnClickListener(new View.OnClickListener() {	 
	   @Override
	   public void onClick(View v) {
		// getParent() must be a TabGroupActivity or this cast throws ClassCastException;
		// backPressed() there performs the navigation.
		TabGroupActivity back = (TabGroupActivity) getParent();
		back.backPressed();
	  }
	 });
  }
	 @Override
	 public void onBackPressed() {

	  // Back key is ignored on this screen
	 }
	 
	/**
	 * Downloads the photo on a background thread into external storage, mirroring its relative
	 * path under an Abhyasa folder. It then shows the saved file in the given ImageView on the UI
	 * thread.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {		
		 URL url;
		ImageView iv;
		 String  localpath;
		
	 public DownloadImageStudent(URL url, ImageView rl,String localpath ) {
	  this.url = url;
	  iv = rl;
	  this.localpath=localpath;
	 }
	 @Override
	 protected String doInBackground(String... urls) {
		 String path=null;
		 InputStream myInput = null;
			OutputStream myOutput = null;		 
		 try {
			 // If opening the connection fails, myInput stays null and the copy is skipped, but
			 // the method still returns the local path.
			 myInput = url.openConnection().getInputStream();
			 System.out.println("student prof input stream");	
			 
			} catch (IOException e) {
		
				e.printStackTrace();
			}
			String root = Environment.getExternalStorageDirectory().toString();
			System.out.println("localpath::"+localpath);
			System.out.println("pic path:::::/AppCom/"+localpath.substring(0, localpath.lastIndexOf("/")));
			// localpath must contain a "/", since substring(0, lastIndexOf) throws when the index
			// is -1. Example: "photos/7/p.jpg" gives directory root/Abhyasa/photos/7, file p.jpg
			// and temp file p.jpg.tmp.
			File myDir = new File(root + "/Abhyasa/"+localpath.substring(0, localpath.lastIndexOf("/")) );
			myDir.mkdirs();
			File file = new File(myDir,localpath.substring( localpath.lastIndexOf("/")+1,localpath.length()));
			File tmpFile = new File(myDir, file.getName() + ".tmp");
			try {
				// The download is written to a temporary file, which replaces the saved photo only
				// after a complete copy.
				if(myInput!=null){
				myOutput= new FileOutputStream(tmpFile); 
				}
			} catch (FileNotFoundException e) { 
				e.printStackTrace();
			}
				try {
					// After a full copy, both streams are closed and set to null, so the finally
					// block neither closes them again nor deletes the temp file. renameTo then
					// moves the temp file onto the photo name.
					if(myInput!=null && myOutput!=null){
					copyFile(myInput, myOutput); 
		        	myInput.close();
		        	myInput = null;
		        	myOutput.flush();
		        	myOutput.close();
		        	myOutput = null;
		        	tmpFile.renameTo(file);
					} else{
						 System.out.println("myInput333 ::: "+myInput );
					}					
				} catch (IOException e) {	
					e.printStackTrace();
				} finally {
					try {
						if(myInput!=null){
							myInput.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// myOutput is still non-null here only when copying or closing failed, so
						// the partial temp file is deleted and any earlier saved photo stays in
						// place.
						if(myOutput!=null){
							myOutput.close();
							tmpFile.delete();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			// The path is returned whether or not this download succeeded, so onPostExecute shows
			// any earlier copy saved at the same location.
			path=Environment.getExternalStorageDirectory().toString()+ "/Abhyasa/"+localpath;		
		 return path;
	 
	 }
	 protected void onPostExecute(String result) {
		
		 // Runs on the UI thread, which is where the ImageView may be changed.
		 File imageFile = new File(result); 
		 System.out.println("setting profile pic::"+result);
		BitmapDrawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
	  iv.setImageDrawable(d);

	 }
	}
	 /**
	  * Copies in 1024-byte chunks until read returns -1, writing only the count each read
	  * returned. It closes neither stream, leaving that to the caller.
	  */
	 private void copyFile(InputStream in, OutputStream out) throws IOException {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
}
