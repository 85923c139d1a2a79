/*
 * Shows one student's profile and the profiles of the student's father and mother, reading
 * everything from the local database for the user id held in the application-wide Globals object.
 * onCreate runs two queries: one joined row of student fields and a list of parent rows. It then
 * fills each label and value pair, and hides the pair and its separator view when the value is
 * missing. Photos are looked up first in a per-user folder on external storage. When the file is
 * absent and a network is connected, the inner DownloadImageStudent task saves the file under that
 * folder and then shows it. Three tab labels switch which of the student, father and mother
 * layouts is visible.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.ParentsDetails;
import com.zenviren.edify.db.StudentDetails;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * The back arrow casts getParent() to TabGroupActivity, so this screen expects to be hosted inside
 * such a tab group; started on its own, a tap on the arrow would throw ClassCastException.
 */
@SuppressLint("NewApi")
public class StudentProfile extends Activity {

	
	/**
	 * Value views that receive text from the queries. Most have a matching label field ending in
	 * txt and a separator view, and the three are hidden together when the value is missing.
	 */
	TextView student_name,student_tab,father_tab,mother_tab,header_tv,first_name,last_name, 
	middle_name,app_number,acc_year,m_tongue,religion,age,gender,dob,admidate,admino,
	passport_no,sec_name,nationality,classgrade,admin_type,section_name,date_ofexpi,grade,
	spoken_athome,dateofissue,place_ofissue,scontno,father_name,mother_name,father_contact,mother_contact,father_occupation,mother_occupation,
	father_email,mother_email,father_dob,mother_dob,father_phno,mother_phno,adminop,fweddingday,mweddingday;
	
	LinearLayout father,mother,student;
	/**
	 * The single joined student row. Every check in onCreate dereferences it without a null test,
	 * so the query must return an object, even one with all-null fields.
	 */
	StudentDetails details ;
	/**
	 * One entry per parent row for the student. The parent type of each entry decides whether it
	 * fills the father fields or the mother fields.
	 */
	List<ParentsDetails> parentsdet;
ImageView iv_home,father_pic,mother_pic,student_pic,backarrow;
private TextView house_type_name,club_type_name;
/**
 * Label views paired with the value views above. Each is hidden in the same step as its value so
 * that no caption is left standing over an empty space.
 */
TextView motherNametxt,fatherNametxt, lastNametxt,secNametxt,firstNametxt,admiNumtxt,acadamicYeartxt,middle_Nametxt,PlaceOfIssuetxt
,admNumbertxt,appNumbertxt,passportNotxt,nationalitytxt,lSpokenAtHometxt,gendertxt,dobtxt,adminTypetxt,adminDatetxt
,dateOfIssuetxt,dateOfExpirytxt,phnumtxt,studentNametxt, mtonguetxt,fdobtxt,mdobtxt,fatheremailtxt,Memailtxt,fcontacttxt,mcontacttxt,moccupationtxt,foccupationtxt,
FWeddingDaytxt,MWeddingDaytxt,Mphnumtxt,religiontxt,agetxt,contxt;
/**
 * Separator views, each hidden together with the label and value of one row. The wedding day and
 * passport expiry rows have no separator of their own in these checks.
 */
View whiteId,whiteIdcon,whiteIdgra,whiteIdgen,whiteIddob,whiteIdapp,whiteIdsec,whiteIdacy,whiteIdadda,whiteIdadn,whiteIdre,whiteIdmn,whiteIdln,whiteIdfn,whiteIdadt,whiteIdn,whiteIdag,
whiteIdsn,whiteIddi,whiteIdpi,whiteIdpan,whiteIdmt,whiteIdsh ,whitemoc,whitemdob,whitempn,whitemm,whitefnn,whitefm,whitemn,whitefoc,whitefdob,whitefpn,whitemc,whitefcn;
/**
 * Taken from globals.getUserId_2(). It is spliced into both queries, into the local photo folder
 * path and into the download folder, so all three refer to the same user.
 */
String userid;
/**
 * Relative photo paths from the parent rows. They are handed to the download task as the path
 * suffix under which the image is saved.
 */
String father_url,mother_url;
int id;
Globals globals;
DataBaseHelper dbhelper;
Bitmap bitmap;
TextView txtpassdetails;
/**
 * Each is built from globals.getFilesUrl() plus a relative photo path. It stays null if the URL
 * constructor throws MalformedURLException, which is only printed.
 */
URL student_photo_url = null,father_photo_url = null,mother_photo_url = null;
Bitmap bmp = null;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.studentprofiletab);
		 globals = (Globals) getApplication();
		 // The helper is obtained for this user's id, and the same id filters the query below, so
		 // the rows read belong to the signed-in user.
		 dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		 userid = globals.getUserId_2();
		 // LEFT JOINs keep the student row even when personal, passport, contact, section, house
		 // or club rows are missing; those columns then come back null and the checks below hide
		 // their rows. The house and club names are aliased because house_types, club_types and
		 // countries all have a column called name.
		 details = dbhelper.getStudentDetails("SELECT " +
		 									"students.admission_no, " +
		 									"students.admission_date, " +
		 									"students.application_no," +
		 									"students.acd_year, " +
		 									"student_personal_details.middle_name, " +
		 									"student_personal_details.mtongue," +
		 									"student_personal_details.religion, " +
		 									"student_personal_details.first_name, " +
		 									"student_personal_details.last_name," +
		 									"student_personal_details.language_spoke_at_home, " +
		 									"student_personal_details.age, " +
		 									"student_personal_details.dob, " +
		 									"student_personal_details.gender, " +
		 									"student_personal_details.photo_url, " +
		 									"student_personal_details.blood_group, " +
		 									"student_personal_details.pob, " +
		 									"student_personal_details.student_id, " +
		 									"admission_types.admin_type, " +
		 									"sections.section_name, " +
		 									"student_passports.date_of_issue, " +
		 									"student_passports.place_of_issue, " +
		 									"student_passports.date_of_expiry, " +
		 									"student_contact_details.address2, " +
		 									"student_contact_details.city, " +
		 									"student_contact_details.state, " +
		 									"student_contact_details.pin_code, " +
		 									"student_contact_details.contact_no, " +
		 									"student_contact_details.email, " +
		 									"countries.name, " +
		 									"school_classes.class_name, " +
		 									"student_passports.passport_no," +
		 									"student_personal_details.nationality," +
		 									" house_types.name as house_name," +
		 									" club_types.name as club_name" +
		 									" FROM students " +
		 									"LEFT JOIN student_personal_details ON  students.id = student_personal_details.student_id " +
		 									"LEFT JOIN admission_types ON students.admission_type_id = admission_types.id " +
		 									" LEFT JOIN student_passports ON  student_passports.student_id = students.id " +
		 									" LEFT JOIN student_contact_details ON students.id = student_contact_details.student_id "+
		 									"LEFT JOIN users ON  students.user_id = users.id " +
		 									"LEFT JOIN class_section_maps ON students.class_section_map_id = class_section_maps.id "+
		 									"LEFT JOIN sections ON  class_section_maps.section_id = sections.id " +
		 									"LEFT JOIN countries ON student_contact_details.country_id = countries.id " +
		 									"LEFT JOIN school_classes  ON class_section_maps.school_class_id = school_classes.id "+
		 									"LEFT JOIN house_types ON students.house_type_id = house_types.id "+
		 									"LEFT JOIN club_types ON students.club_type_id = club_types.id "+
		 									"	WHERE users.id = '"+ userid + "'");	
		 System.out.println("useridstu"+userid);
		 	header_tv = (TextView) findViewById(R.id.header_tv);
		 	student_name = (TextView) findViewById(R.id.studentName);
		 	app_number = (TextView) findViewById(R.id.appNumber);
		 	// The application number value is hidden at once, and no later code sets it back to
		 	// VISIBLE. The text written into it further down therefore never appears.
		 	app_number.setVisibility(LinearLayout.GONE);
		 	acc_year = (TextView) findViewById(R.id.acadamicYear);
		 	whiteId = (View) findViewById(R.id.whiteId);
		 	whiteIdsn = (View) findViewById(R.id.whiteIdsn);
		 	whiteIdcon = (View) findViewById(R.id.whiteIdcon);
		 	whiteIdgra = (View) findViewById(R.id.whiteIdgra);
		 	whiteIdgen = (View) findViewById(R.id.whiteIdgen);
		 	whiteIddob = (View) findViewById(R.id.whiteIddob);
		 	whiteIdapp = (View) findViewById(R.id.whiteIdapp);
		 	whiteIdsec = (View) findViewById(R.id.whiteIdsec);
		 	whiteIdadda = (View) findViewById(R.id.whiteIdadda);
		 	whiteIdadn = (View) findViewById(R.id.whiteIdadn);
		 	whiteIdacy = (View) findViewById(R.id.whiteIdacy);
		 	whiteIdadt = (View) findViewById(R.id.whiteIdadt);
		 	whiteIdn = (View) findViewById(R.id.whiteIdn);
		 	whiteIdag = (View) findViewById(R.id.whiteIdag);
		 	whiteIdfn = (View) findViewById(R.id.whiteIdfn);
		 	whiteIdln = (View) findViewById(R.id.whiteIdln);
		 	whiteIdmn = (View) findViewById(R.id.whiteIdmn);
		 	whiteIdre = (View) findViewById(R.id.whiteIdre);
		 	whiteIdsh = (View) findViewById(R.id.whiteIdsh);
		 	whiteIdmt = (View) findViewById(R.id.whiteIdmt);
		 	whiteIdpan = (View) findViewById(R.id.whiteIdpan);
		 	whiteIddi = (View) findViewById(R.id.whiteIddi);
		 	whiteIdpi = (View) findViewById(R.id.whiteIdpi);
		 	whitefoc=(View) findViewById(R.id.whitefoc);
			whitefnn=(View) findViewById(R.id.whitefnn);
			whitefcn=(View) findViewById(R.id.whitefcn);
			whitefm=(View) findViewById(R.id.whitefm);
			whitefpn=(View) findViewById(R.id.whitefpn);
			whitefdob=(View) findViewById(R.id.whitefdob);
			whitemn=(View) findViewById(R.id.whitemn);
			whitemc=(View) findViewById(R.id.whitemc);
			whitemm=(View) findViewById(R.id.whitemm);
			whitempn=(View) findViewById(R.id.whitempn);
			whitemdob=(View) findViewById(R.id.whitemdob);
			whitemoc=(View) findViewById(R.id.whitemoc);
		 
		 	// Queried later, before each photo download. A download is only started when an active
		 	// network is reported as available and connected.
		 	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		 	middle_name = (TextView) findViewById(R.id.middleName);
		 	middle_Nametxt = (TextView) findViewById(R.id.middleNametxt);
		 	m_tongue = (TextView) findViewById(R.id.mtongue);
		 	religion = (TextView) findViewById(R.id.religion);
		 	
		 	fatheremailtxt=(TextView) findViewById(R.id.fatheremailtxt);
		 	fatherNametxt=(TextView) findViewById(R.id.fatherNametxt);
		 	fdobtxt=(TextView) findViewById(R.id.fdobtxt);
		 	motherNametxt=(TextView) findViewById(R.id.motherNametxt);
		 	religiontxt=(TextView)findViewById(R.id.religiontxt);
		 	mcontacttxt=(TextView) findViewById(R.id.mcontacttxt);
		 	Memailtxt=(TextView) findViewById(R.id.Memailtxt);
		 	mdobtxt=(TextView) findViewById(R.id.mdobtxt);
		 	txtpassdetails=(TextView) findViewById(R.id.txtpassdetails);
		 	
		 	moccupationtxt=(TextView) findViewById(R.id.moccupationtxt);
		 	MWeddingDaytxt=(TextView) findViewById(R.id.MWeddingDaytxt);
		 	Mphnumtxt=(TextView) findViewById(R.id.Mphnumtxt);
		 	adminDatetxt=(TextView) findViewById(R.id.adminDatetxt);
		 	fcontacttxt=(TextView) findViewById(R.id.fcontacttxt);
		 	FWeddingDaytxt=(TextView) findViewById(R.id.FWeddingDaytxt);
		 	foccupationtxt=(TextView) findViewById(R.id.foccupationtxt);
		 	dateOfExpirytxt=(TextView) findViewById(R.id.dateOfExpirytxt);
		 	phnumtxt=(TextView) findViewById(R.id.phnumtxt);
		 	classgrade = (TextView) findViewById(R.id.classgrade);
		 	PlaceOfIssuetxt=(TextView) findViewById(R.id.PlaceOfIssuetxt);
		 	passportNotxt=(TextView) findViewById(R.id.passportNotxt);
		 	nationalitytxt=(TextView) findViewById(R.id.nationalitytxt);
		 	lSpokenAtHometxt=(TextView) findViewById(R.id.lSpokenAtHometxt);
		 	dateOfIssuetxt=(TextView) findViewById(R.id.dateOfIssuetxt);
		 	mtonguetxt=(TextView) findViewById(R.id.mtonguetxt);
		 	agetxt=(TextView) findViewById(R.id.agetxt);
		 	
		 	lastNametxt=(TextView) findViewById(R.id.lastNametxt);
		 	firstNametxt=(TextView) findViewById(R.id.firstNametxt);
		 	admiNumtxt=(TextView) findViewById(R.id.admiNumtxt);
		 	acadamicYeartxt=(TextView) findViewById(R.id.acadamicYeartxt);
		 	adminTypetxt=(TextView) findViewById(R.id.adminTypetxt);
		 	dobtxt=(TextView) findViewById(R.id.dobtxt);
		 	secNametxt=(TextView) findViewById(R.id.secNametxt);
		 	
		 	studentNametxt=(TextView) findViewById(R.id.studentNametxt);
		 	first_name = (TextView) findViewById(R.id.firstName);
		 	last_name = (TextView) findViewById(R.id.lastName);
		 	spoken_athome = (TextView) findViewById(R.id.lSpokenAtHome);
		 	age = (TextView) findViewById(R.id.age);
		 	gender = (TextView) findViewById(R.id.gender);
		 	dob = (TextView) findViewById(R.id.dob);
		 	admNumbertxt = (TextView) findViewById(R.id.admNumbertxt);
		 	// The admiNum label is hidden here and again a few steps later. Together with adminop,
		 	// hidden just after, this keeps the second admission-number row off screen whatever
		 	// the data holds.
		 	admiNumtxt.setVisibility(LinearLayout.GONE);
		 	admidate = (TextView) findViewById(R.id.adminDate);
		 	appNumbertxt = (TextView) findViewById(R.id.appNumbertxt);
		 	
		 	appNumbertxt.setVisibility(LinearLayout.GONE);
		 	admiNumtxt.setVisibility(LinearLayout.GONE);
		 	admino = (TextView) findViewById(R.id.admNumber);
		 	sec_name = (TextView) findViewById(R.id.secName);
		 	
		 	adminop = (TextView) findViewById(R.id.admiNum);
		 	// adminop later receives the admission number, but like the application number it is
		 	// never made visible again after this.
		 	adminop.setVisibility(LinearLayout.GONE);
		 	admin_type = (TextView) findViewById(R.id.adminType);
		 	// Looks up the same view id as sec_name, so both fields refer to one view. The
		 	// unconditional write of the section name further down goes to that same view.
		 	section_name = (TextView) findViewById(R.id.secName);
		 	gendertxt=(TextView) findViewById(R.id.gendertxt);

		 	scontno = (TextView) findViewById(R.id.scontact);
		 	dateofissue = (TextView) findViewById(R.id.dateOfIssue);
		 	place_ofissue = (TextView) findViewById(R.id.PlaceOfIssue);
		 	date_ofexpi = (TextView) findViewById(R.id.dateOfExpiry);
		 	contxt=(TextView) findViewById(R.id.contxt);

		 	grade = (TextView) findViewById(R.id.grade);            
		 	nationality = (TextView) findViewById(R.id.nationality);
		 	passport_no = (TextView) findViewById(R.id.passportNo);
		 	student_pic = (ImageView) findViewById(R.id.stuImage);
		 	
		 	house_type_name = (TextView) findViewById(R.id.housetxtVal);
		 	club_type_name = (TextView) findViewById(R.id.clubtxtVal);
		 	father_name = (TextView) findViewById(R.id.fatherName);
		 	father_contact = (TextView) findViewById(R.id.fcontact);
		 	father_email = (TextView) findViewById(R.id.fatheremail);
		 	father_phno = (TextView) findViewById(R.id.phnum);  
		 	father_dob = (TextView) findViewById(R.id.fdob);  
		 	father_occupation=(TextView) findViewById(R.id.foccupation);
		 	fweddingday=(TextView) findViewById(R.id.FWeddingDay);
		 	  
		 	father_pic = (ImageView) findViewById(R.id.fatherImage);
		 	
		 	mother_name = (TextView) findViewById(R.id.motherName);
		 	mother_contact = (TextView) findViewById(R.id.mcontact);
		 	mother_email = (TextView) findViewById(R.id.Memail);
		 	mother_phno = (TextView) findViewById(R.id.Mphnum);
		 	mother_dob = (TextView) findViewById(R.id.mdob);
		 	mother_occupation = (TextView) findViewById(R.id.moccupation); 
		 	mother_pic = (ImageView) findViewById(R.id.motherImage);
		 	mweddingday = (TextView) findViewById(R.id.MWeddingDay);
		 	  
		 	System.out.println("number ::: "+details.getContact_no());
		 	System.out.println("first ::: "+details.getPassport_no());
			 	 // The name parts start empty, so a missing part adds nothing but its space to the
			 	 // combined header name.
			 	 String lastname = "";
			 	 String middlename = "";
			 	 String firstname = "";
			 	 System.out.println("details.getLast_name() ::: "+details.getLast_name());
			 	 
			 	 // Every student field below follows one pattern. A non-null value with text is
			 	 // written into its value view. A non-null value whose length() is 0 hides the
			 	 // label, value and separator. A null value takes the outer else, where both inner
			 	 // branches hide the same three views.
			 	 if( details.getFirst_name() != null ){
			 		 System.out.println("rhehjre ::: "+details.getFirst_name());
			 		 if(details.getFirst_name() == null || details.getFirst_name()==""||details.getFirst_name().length()==0){
			 			  first_name.setVisibility(LinearLayout.GONE);
					 		firstNametxt.setVisibility(LinearLayout.GONE);
					 		whiteIdfn.setVisibility(LinearLayout.GONE);
					 }else{
							 // Keeps the first name for the combined student name shown in the
							 // header once the three parts have been read.
							 firstname = details.getFirst_name();
							 first_name.setText(firstname);
					 }
			 	 }else{
			 		if(details.getFirst_name() == null || details.getFirst_name()==""||details.getFirst_name().length()==0){
			 			first_name.setVisibility(LinearLayout.GONE);
				 		firstNametxt.setVisibility(LinearLayout.GONE);
				 		whiteIdfn.setVisibility(LinearLayout.GONE);
					}else{
			 		  first_name.setVisibility(LinearLayout.GONE);
				 		firstNametxt.setVisibility(LinearLayout.GONE);
				 		whiteIdfn.setVisibility(LinearLayout.GONE);
			 		}

			 	 }
			 	 
			 	 // Same pattern for the last name. Only a value with text is copied into lastname
			 	 // for the combined name; otherwise the row is hidden and lastname stays empty.
			 	 if( details.getLast_name() != null ){
			 		 if(details.getLast_name() == null || details.getLast_name()==""||details.getLast_name().length()==0){
			 			 lastNametxt.setVisibility(LinearLayout.GONE);
					 	 last_name.setVisibility(LinearLayout.GONE);
					 	 whiteIdln.setVisibility(LinearLayout.GONE);
					 }else{
			 			 lastname = details.getLast_name();
			 			 last_name.setText(lastname);
					 }
			 	 }else{
			 		 if(details.getLast_name() == null || details.getLast_name()==""||details.getLast_name().length()==0){
			 			lastNametxt.setVisibility(LinearLayout.GONE);
					 	last_name.setVisibility(LinearLayout.GONE);
					 	whiteIdln.setVisibility(LinearLayout.GONE);
					 }else{
			 		  lastNametxt.setVisibility(LinearLayout.GONE);
					 	last_name.setVisibility(LinearLayout.GONE);
					 	whiteIdln.setVisibility(LinearLayout.GONE);
			 		 }

			 	 }
			 	 
			 	 
			 	 // Same pattern for the middle name. The printed length is that of the still-empty
			 	 // local, read before the value is assigned.
			 	 if( details.getMiddle_name() != null ){
			 		 if(details.getMiddle_name() == null || details.getMiddle_name()==""||details.getMiddle_name().length()==0){
			 			 middle_name.setVisibility(LinearLayout.GONE);
					 		middle_Nametxt.setVisibility(LinearLayout.GONE);
					 		whiteIdmn.setVisibility(LinearLayout.GONE);
			 		 }else{
			 			 System.out.println("middlename ::: "+middlename.length());
			 			 middlename = details.getMiddle_name();
			 			 middle_name.setText(middlename);
			 		 }

			 	 }else{
			 		 if(details.getMiddle_name() == null || details.getMiddle_name()==""||details.getMiddle_name().length()==0){
			 			middle_name.setVisibility(LinearLayout.GONE);
				 		middle_Nametxt.setVisibility(LinearLayout.GONE);
				 		whiteIdmn.setVisibility(LinearLayout.GONE);
			 		 }else{
			 			 middle_name.setVisibility(LinearLayout.GONE);
					 		middle_Nametxt.setVisibility(LinearLayout.GONE);
					 		whiteIdmn.setVisibility(LinearLayout.GONE);
			 		 }

			 	 }
			 	 
		 	// Joins the three parts with single spaces. With a first and last name but no middle
		 	// name, the result is the first name, two spaces, then the last name, because the
		 	// empty middle part keeps both separators.
		 	student_name.setText(firstname +" "+middlename+" "+lastname);
		 	// Writes the application number into a view that was hidden at the start. Only the
		 	// label and separator are affected when the value is empty or null.
		 	if(details.getApplication_no() != null ){
		 		 if(details.getApplication_no() == null || details.getApplication_no()==""||details.getApplication_no().length()==0){
		 			  app_number.setVisibility(LinearLayout.GONE);
				 		appNumbertxt.setVisibility(LinearLayout.GONE);
				 		whiteIdapp.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			app_number.setText(details.getApplication_no());
		 		 }
		 	 }else{
		 		 if( details.getApplication_no() == null || details.getApplication_no()==""||details.getApplication_no().length()==0){
		 			app_number.setVisibility(LinearLayout.GONE);
			 		appNumbertxt.setVisibility(LinearLayout.GONE);
			 		whiteIdapp.setVisibility(LinearLayout.GONE);
		 		 }else{
		 		 app_number.setVisibility(LinearLayout.GONE);
		 		appNumbertxt.setVisibility(LinearLayout.GONE);
		 		whiteIdapp.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The academic year uses the same three-way pattern. Its value view, label and
		 	// separator are hidden together on a null or empty value.
		 	if(details.getAcd_year() != null ){
		 		 if(details.getAcd_year() == null || details.getAcd_year()==""||details.getAcd_year().length()==0){
		 			 acadamicYeartxt.setVisibility(LinearLayout.GONE);
					 acc_year.setVisibility(LinearLayout.GONE);
					 whiteIdacy.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			acc_year.setText(details.getAcd_year());
		 		 }

		 	 }else{
		 		 if( details.getAcd_year() == null || details.getAcd_year()==""||details.getAcd_year().length()==0){
		 			acadamicYeartxt.setVisibility(LinearLayout.GONE);
		 			 acc_year.setVisibility(LinearLayout.GONE);
		 			 whiteIdacy.setVisibility(LinearLayout.GONE);
		 		 }else{
		 		acadamicYeartxt.setVisibility(LinearLayout.GONE);
		 		 acc_year.setVisibility(LinearLayout.GONE);
		 		 whiteIdacy.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// Mother tongue, with the same rule: text when present, otherwise the label, value and
		 	// separator are hidden.
		 	if(details.getMtongue() != null ){
		 		 if(details.getMtongue() == null || details.getMtongue()==""||details.getMtongue().length()==0){
		 			 mtonguetxt.setVisibility(LinearLayout.GONE);
		 			 m_tongue.setVisibility(LinearLayout.GONE);
		 			 whiteIdmt.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			m_tongue.setText(details.getMtongue());
		 		 }

		 	 }else{
		 		 if( details.getMtongue() == null || details.getMtongue()==""||details.getMtongue().length()==0){
		 			mtonguetxt.setVisibility(LinearLayout.GONE);
		 			 m_tongue.setVisibility(LinearLayout.GONE);
		 			 whiteIdmt.setVisibility(LinearLayout.GONE);
		 		 }else{
		 		mtonguetxt.setVisibility(LinearLayout.GONE);
		 		 m_tongue.setVisibility(LinearLayout.GONE);
		 		 whiteIdmt.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }

		 	// Religion uses the same rule and its own separator view.
		 	if(details.getReligion() != null ){
		 		 if(details.getReligion() == null || details.getReligion()==""||details.getReligion().length()==0){
		 			 religiontxt.setVisibility(LinearLayout.GONE);
			 		 religion.setVisibility(LinearLayout.GONE);
			 		 whiteIdre.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 religion.setText(details.getReligion());
		 		 }

		 	 }else{
		 		 if( details.getReligion() == null || details.getReligion()==""||details.getReligion().length()==0){
		 			religiontxt.setVisibility(LinearLayout.GONE);
				 	religion.setVisibility(LinearLayout.GONE);
				 	whiteIdre.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			religiontxt.setVisibility(LinearLayout.GONE);
				 	 religion.setVisibility(LinearLayout.GONE);
				 	whiteIdre.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	
		 	// The home language row is hidden together with its separator when the column is null
		 	// or empty.
		 	if(details.getLanguage_spoke_at_home() != null ){
		 		 if(details.getLanguage_spoke_at_home() == null || details.getLanguage_spoke_at_home()==""||details.getLanguage_spoke_at_home().length()==0){
		 			 lSpokenAtHometxt.setVisibility(LinearLayout.GONE);
			 		 spoken_athome.setVisibility(LinearLayout.GONE);
			 		whiteIdsh.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 spoken_athome.setText(details.getLanguage_spoke_at_home());
		 		 }

		 	 }else{
		 		 if( details.getLanguage_spoke_at_home() == null || details.getLanguage_spoke_at_home()==""||details.getLanguage_spoke_at_home().length()==0){
		 		lSpokenAtHometxt.setVisibility(LinearLayout.GONE);
			 		 spoken_athome.setVisibility(LinearLayout.GONE);
			 		whiteIdsh.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			lSpokenAtHometxt.setVisibility(LinearLayout.GONE);
				 		spoken_athome.setVisibility(LinearLayout.GONE);
				 		whiteIdsh.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The gender text is shown as stored. The same value later chooses the default
		 	// pictures by an equalsIgnoreCase("Female") test, so any other text, including "F",
		 	// falls to the male drawable.
		 	if(details.getGender() != null ){
		 		 if(details.getGender() == null || details.getGender()==""||details.getGender().length()==0){
		 			 gender.setVisibility(LinearLayout.GONE);
					 gendertxt.setVisibility(LinearLayout.GONE);
					 whiteIdgen.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			gender.setText(details.getGender());
		 		 }

		 	 }else{
		 		 if( details.getGender() == null || details.getGender()==""||details.getGender().length()==0){
		 			gender.setVisibility(LinearLayout.GONE);
					 gendertxt.setVisibility(LinearLayout.GONE);
					 whiteIdgen.setVisibility(LinearLayout.GONE);
		 		 }else{
		 		gender.setVisibility(LinearLayout.GONE);
					 gendertxt.setVisibility(LinearLayout.GONE);
					 whiteIdgen.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	
		 	// Unlike the other rows, house and club are never hidden. A null or empty name shows
		 	// the text NOT ASSIGNED instead; equalsIgnoreCase("") matches only the empty string.
		 	if(details.getHouse_type_name() != null &&  !details.getHouse_type_name().equalsIgnoreCase("") ){
		 		 house_type_name.setText(details.getHouse_type_name());
		 	}else{
		 		house_type_name.setText("NOT ASSIGNED");
		 	}
		 	if(details.getClub_type_name() != null && !details.getClub_type_name().equalsIgnoreCase("")){
		 		 club_type_name.setText(details.getClub_type_name());
		 	}else{
		 		club_type_name.setText("NOT ASSIGNED");
		 	}
		 	
		 	// Age is read as a String column and shown as is. A null or empty age hides its label,
		 	// value and separator.
		 	if(details.getAge() != null ){
		 		 if(details.getAge() == null || details.getAge()==""||details.getAge().length()==0){
		 			 agetxt.setVisibility(LinearLayout.GONE);
			 		age.setVisibility(LinearLayout.GONE);
			 		whiteIdag.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 age.setText(details.getAge());
		 		 }

		 	 }else{
		 		 if( details.getAge() == null || details.getAge()==""||details.getAge().length()==0){
		 			agetxt.setVisibility(LinearLayout.GONE);
			 		age.setVisibility(LinearLayout.GONE);
			 		whiteIdag.setVisibility(LinearLayout.GONE);
		 		 }else{
		 		 agetxt.setVisibility(LinearLayout.GONE);
			 		age.setVisibility(LinearLayout.GONE);
			 		whiteIdag.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	
		 	// The date of birth is shown as the stored text without any date parsing or
		 	// formatting.
		 	if(details.getDob() != null ){
		 		 if(details.getDob() == null || details.getDob()==""||details.getDob().length()==0){
		 			 dob.setVisibility(LinearLayout.GONE);
					 dobtxt.setVisibility(LinearLayout.GONE);
					 whiteIddob.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 dob.setText(details.getDob());
		 		 }

		 	 }else{
		 		 if( details.getDob() == null || details.getDob()==""||details.getDob().length()==0){
		 			 dob.setVisibility(LinearLayout.GONE);
					 dobtxt.setVisibility(LinearLayout.GONE);
					 whiteIddob.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 dob.setVisibility(LinearLayout.GONE);
					 dobtxt.setVisibility(LinearLayout.GONE);
					 whiteIddob.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	
		 	// The admission date follows the same rule and is shown as stored text.
		 	if(details.getAdmission_date() != null ){
		 		 if(details.getAdmission_date() == null || details.getAdmission_date()==""||details.getAdmission_date().length()==0){
		 			 admidate.setVisibility(LinearLayout.GONE);
			 		 adminDatetxt.setVisibility(LinearLayout.GONE);
			 		 whiteIdadda.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			admidate.setText(details.getAdmission_date());
		 		 }

		 	 }else{
		 		 if( details.getAdmission_date() == null || details.getAdmission_date()==""||details.getAdmission_date().length()==0){
		 			adminDatetxt.setVisibility(LinearLayout.GONE);
			 		 admidate.setVisibility(LinearLayout.GONE);
			 		 whiteIdadda.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 adminDatetxt.setVisibility(LinearLayout.GONE);
					 admidate.setVisibility(LinearLayout.GONE);
					 whiteIdadda.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }

		 	// Writes the admission number into the visible admNumber row. A second block further
		 	// down writes the same value into the hidden adminop view.
		 	if(details.getAdmission_no() != null ){
		 		 if(details.getAdmission_no() == null || details.getAdmission_no()==""||details.getAdmission_no().length()==0){
		 			 admNumbertxt.setVisibility(LinearLayout.GONE);
			 		 admino.setVisibility(LinearLayout.GONE);
			 		whiteIdadn.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 admino.setText(details.getAdmission_no());
		 		 }

		 	 }else{
		 		 if( details.getAdmission_no() == null || details.getAdmission_no()==""||details.getAdmission_no().length()==0){
		 			admNumbertxt.setVisibility(LinearLayout.GONE);
			 		 admino.setVisibility(LinearLayout.GONE);
			 		whiteIdadn.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			admNumbertxt.setVisibility(LinearLayout.GONE);
					 admino.setVisibility(LinearLayout.GONE);
					whiteIdadn.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// Hides the section row on a null or empty section name. Because section_name is the
		 	// same view, the later write cannot show a row hidden here.
		 	if(details.getSection_name() != null ){
		 		 if(details.getSection_name() == null || details.getSection_name()==""||details.getSection_name().length()==0){
		 			 secNametxt.setVisibility(LinearLayout.GONE);
					 sec_name.setVisibility(LinearLayout.GONE);
					 whiteIdsec.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 sec_name.setText(details.getSection_name());
		 		 }

		 	 }else{
		 		 if( details.getSection_name() == null || details.getSection_name()==""||details.getSection_name().length()==0){
		 			 secNametxt.setVisibility(LinearLayout.GONE);
					 sec_name.setVisibility(LinearLayout.GONE);
					 whiteIdsec.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 secNametxt.setVisibility(LinearLayout.GONE);
							 sec_name.setVisibility(LinearLayout.GONE);
							whiteIdsec.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The admission type comes from the admission_types join, so a student without a
		 	// matching type gets null and the row is hidden.
		 	if(details.getAdmin_type() != null ){
		 		 if(details.getAdmin_type() == null || details.getAdmin_type()==""||details.getAdmin_type().length()==0){
		 			 adminTypetxt.setVisibility(LinearLayout.GONE);
			 		 admin_type.setVisibility(LinearLayout.GONE);
			 		whiteIdadt.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			admin_type.setText(details.getAdmin_type());
		 		 }

		 	 }else{
		 		 if( details.getAdmin_type() == null || details.getAdmin_type()==""||details.getAdmin_type().length()==0){
		 			adminTypetxt.setVisibility(LinearLayout.GONE);
			 		 admin_type.setVisibility(LinearLayout.GONE);
			 		whiteIdadt.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			adminTypetxt.setVisibility(LinearLayout.GONE);
					 admin_type.setVisibility(LinearLayout.GONE);
					whiteIdadt.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }

		 	// Repeats the admission-number test for the adminop view, which is already hidden. On
		 	// a null or empty value this block only adds the hiding of the whiteId separator.
		 	if(details.getAdmission_no() != null ){
		 		 if(details.getAdmission_no() == null || details.getAdmission_no()==""||details.getAdmission_no().length()==0){
		 			 admiNumtxt.setVisibility(LinearLayout.GONE);
					 adminop.setVisibility(LinearLayout.GONE);
					 whiteId.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 adminop.setText(details.getAdmission_no());
		 		 }

		 	 }else{
		 		 if( details.getAdmission_no() == null || details.getAdmission_no()==""||details.getAdmission_no().length()==0){
		 			admiNumtxt.setVisibility(LinearLayout.GONE);
					 adminop.setVisibility(LinearLayout.GONE);
					 whiteId.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			admiNumtxt.setVisibility(LinearLayout.GONE);
					 adminop.setVisibility(LinearLayout.GONE);
					 whiteId.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// Writes the section name again into the view filled above. For a null name the
		 	// earlier block has already hidden the row, and for an empty name the text is empty
		 	// while the row stays hidden.
		 	if(details.getSection_name() != null ){
		 		section_name.setText(details.getSection_name());
		 	}
		 	// The passport date of issue comes from the student_passports join and is hidden with
		 	// its separator when missing.
		 	if(details.getDate_of_issue() != null ){
		 		 if(details.getDate_of_issue() == null || details.getDate_of_issue()==""||details.getDate_of_issue().length()==0){
		 			 dateOfIssuetxt.setVisibility(LinearLayout.GONE);
					 dateofissue.setVisibility(LinearLayout.GONE);
					 whiteIddi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			dateofissue.setText(details.getDate_of_issue());
		 		 }

		 	 }else{
		 		 if( details.getDate_of_issue() == null || details.getDate_of_issue()==""||details.getDate_of_issue().length()==0){
		 			dateOfIssuetxt.setVisibility(LinearLayout.GONE);
					 dateofissue.setVisibility(LinearLayout.GONE);
					 whiteIddi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			dateOfIssuetxt.setVisibility(LinearLayout.GONE);
					 dateofissue.setVisibility(LinearLayout.GONE);
					 whiteIddi.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The place of issue follows the same rule. It is one of the four values that also
		 	// decide whether the passport heading is shown.
		 	if(details.getPlace_of_issue() != null ){
		 		 if(details.getPlace_of_issue() == null || details.getPlace_of_issue()==""||details.getPlace_of_issue().length()==0){
		 			 PlaceOfIssuetxt.setVisibility(LinearLayout.GONE);
				 		place_ofissue.setVisibility(LinearLayout.GONE);
				 		whiteIdpi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			place_ofissue.setText(details.getPlace_of_issue());
		 		 }

		 	 }else{
		 		 if( details.getPlace_of_issue() == null || details.getPlace_of_issue()==""||details.getPlace_of_issue().length()==0){
		 			PlaceOfIssuetxt.setVisibility(LinearLayout.GONE);
				 		place_ofissue.setVisibility(LinearLayout.GONE);
				 		whiteIdpi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			PlaceOfIssuetxt.setVisibility(LinearLayout.GONE);
			 		place_ofissue.setVisibility(LinearLayout.GONE);
			 		whiteIdpi.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The date of expiry hides only its label and value. No separator view is touched for
		 	// this row.
		 	if(details.getDate_of_expiry() != null ){
		 		 if(details.getDate_of_expiry() == null || details.getDate_of_expiry()==""||details.getDate_of_expiry().length()==0){
		 			 dateOfExpirytxt.setVisibility(LinearLayout.GONE);
					 date_ofexpi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			date_ofexpi.setText(details.getDate_of_expiry());
		 		 }

		 	 }else{
		 		 if( details.getDate_of_expiry() == null || details.getDate_of_expiry()==""||details.getDate_of_expiry().length()==0){
		 			dateOfExpirytxt.setVisibility(LinearLayout.GONE);
					 date_ofexpi.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			dateOfExpirytxt.setVisibility(LinearLayout.GONE);
					 date_ofexpi.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The class name from school_classes is shown in the grade view, and classgrade is its
		 	// label. A null or empty class hides both and the whiteIdgra separator.
		 	if(details.getClass_name() != null ){
		 		 if(details.getClass_name() == null || details.getClass_name()==""||details.getClass_name().length()==0){
		 			 classgrade.setVisibility(LinearLayout.GONE);
					 grade.setVisibility(LinearLayout.GONE);
					 whiteIdgra.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			 grade.setText(details.getClass_name());
		 			 System.out.println("class name data:::: "+  details.getClass_name());
		 		 }

		 	 }else{
		 		 if( details.getClass_name() == null || details.getClass_name()==""||details.getClass_name().length()==0){
		 			classgrade.setVisibility(LinearLayout.GONE);
					 grade.setVisibility(LinearLayout.GONE);
					 whiteIdgra.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			classgrade.setVisibility(LinearLayout.GONE);
					 grade.setVisibility(LinearLayout.GONE);
					 whiteIdgra.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// Nationality comes from student_personal_details, not from the countries join, and
		 	// follows the usual hide-or-show rule.
		 	if(details.getNationality() != null ){
		 		 if(details.getNationality() == null || details.getNationality()==""||details.getNationality().length()==0){
		 			 nationalitytxt.setVisibility(LinearLayout.GONE);
					 nationality.setVisibility(LinearLayout.GONE);
					 whiteIdn.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			nationality.setText(details.getNationality());
		 		 }

		 	 }else{
		 		 if( details.getNationality() == null || details.getNationality()==""||details.getNationality().length()==0){
		 			nationalitytxt.setVisibility(LinearLayout.GONE);
					 nationality.setVisibility(LinearLayout.GONE);
					 whiteIdn.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			nationalitytxt.setVisibility(LinearLayout.GONE);
					 nationality.setVisibility(LinearLayout.GONE);
					 whiteIdn.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }	
		 	// The printed length is only reached when the passport number is non-null. The
		 	// emptiness test here uses equals(""), so any empty string hides the three
		 	// passport-number views.
		 	if(details.getPassport_no() != null ){
		 		 System.out.println("length ::: "+details.getPassport_no().length());
		 		if(details.getPassport_no() == null || details.getPassport_no().equals("")||details.getPassport_no().length()==0 ){
		 			 passportNotxt.setVisibility(LinearLayout.GONE);
				 		passport_no.setVisibility(LinearLayout.GONE);
				 		whiteIdpan.setVisibility(LinearLayout.GONE);
		 		 }
		 		else{
		 			 passport_no.setText(details.getPassport_no());
		 		 }

		 	 }else{
		 		if(details.getPassport_no() == null || details.getPassport_no().equals("")||details.getPassport_no().length()==0){
		 			passportNotxt.setVisibility(LinearLayout.GONE);
					 passport_no.setVisibility(LinearLayout.GONE);
					 whiteIdpan.setVisibility(LinearLayout.GONE);
		 		 }
		 		else{
		 			passportNotxt.setVisibility(LinearLayout.GONE);
					 passport_no.setVisibility(LinearLayout.GONE);
					 whiteIdpan.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	// The passport heading is only shown when every passport field is filled in
		 	if(details.getPassport_no() == null || details.getPassport_no().equals("")||details.getPassport_no().length()==0
		 			||details.getDate_of_issue() == null ||details.getDate_of_issue()==""||details.getDate_of_issue().length()==0
		 			||details.getDate_of_expiry() == null ||details.getDate_of_expiry()==""||details.getDate_of_expiry().length()==0
		 			||details.getPlace_of_issue() == null ||details.getPlace_of_issue()==""||details.getPlace_of_issue().length()==0){
		 		// For example, a passport number and both dates filled in with an empty place of
		 		// issue hides this heading, while the three filled rows stay visible below it.
		 		txtpassdetails.setVisibility(LinearLayout.GONE);
		 	} 
		 	
		 	// The student contact number is tested with equals(""), a zero length and a reference
		 	// check. A non-null empty value hides the number, its label and its separator.
		 	if(details.getContact_no() != null ){
		 		 if(details.getContact_no() == null || details.getContact_no().equals("")||details.getContact_no().length()==0||details.getContact_no()==""){
		 			 scontno.setVisibility(LinearLayout.GONE);
					 contxt.setVisibility(LinearLayout.GONE);
					 whiteIdcon.setVisibility(LinearLayout.GONE);
		 		 }else{
		 			scontno.setText(details.getContact_no());
		 		 }

		 	 }else{
		 		if(details.getContact_no() == null || details.getContact_no().equals("")||details.getContact_no().length()==0||details.getContact_no()==""){
		 			scontno.setVisibility(LinearLayout.GONE);
					 contxt.setVisibility(LinearLayout.GONE);
					 whiteIdcon.setVisibility(LinearLayout.GONE);
		 		 }
		 		else{
		 			scontno.setVisibility(LinearLayout.GONE);
					 contxt.setVisibility(LinearLayout.GONE);
					 whiteIdcon.setVisibility(LinearLayout.GONE);
		 		 }

		 	 }
		 	
		 	// INNER JOINs mean a student with no parent rows yields an empty list, so the loop
		 	// does nothing and the father and mother views keep their layout state. The getters
		 	// are named for the father but carry the fields of whichever parent the row describes.
		 	parentsdet = dbhelper.getParentsDetails("SELECT kid_parents.name,kid_parents.parent_type,kid_parents.contact,kid_parents.email,kid_parents.contact_flag,kid_parents.photo_url,kid_parents.phone_no,kid_parents.dob,kid_parents.occupation,kid_parents.wedding_day FROM students INNER JOIN users ON students.user_id = users.id INNER JOIN kid_parents ON students.id = kid_parents.student_id WHERE users.id = '"+userid+"'");																								  
		 	System.out.println("useridpar"+userid);
		 	// Rows are applied in list order. If two rows share a parent type, the later one
		 	// overwrites text set by the earlier, but a row hidden by the earlier entry is not
		 	// shown again.
		 	for(int i=0;i<parentsdet.size();i++){
		 		ParentsDetails pd = parentsdet.get(i);
		 		
		 		// parent type "1" is the father, "2" the mother
		 		if(pd.getParenttype().equals("1")){
		 			
		 			System.out.println("fname ::: "+pd.getFathername());
		 			// The father name uses the same three-way rule as the student fields, hiding
		 			// the label, value and whitefnn separator when the name is null or empty.
		 			if(pd.getFathername() != null ){
				 		 if(pd.getFathername() == null || pd.getFathername()==""||pd.getFathername().length()==0){
				 			fatherNametxt.setVisibility(LinearLayout.GONE);
							 father_name.setVisibility(LinearLayout.GONE);
							 whitefnn.setVisibility(LinearLayout.GONE);
				 		 }else{
				 			father_name.setText(pd.getFathername());
				 		 }

				 	 }else{
				 		 if(pd.getFathername() == null || pd.getFathername()==""||pd.getFathername().length()==0){
				 			fatherNametxt.setVisibility(LinearLayout.GONE);
							 father_name.setVisibility(LinearLayout.GONE);
							 whitefnn.setVisibility(LinearLayout.GONE);
				 		 }
				 		else{
				 			fatherNametxt.setVisibility(LinearLayout.GONE);
							 father_name.setVisibility(LinearLayout.GONE);
							 whitefnn.setVisibility(LinearLayout.GONE);
				 		 }

				 	 }	
		 			// The father contact value goes into its own view and is hidden with the
		 			// whitefcn separator when missing.
		 			if(pd.getFathercontact() != null ){
				 		 if(pd.getFathercontact() == null || pd.getFathercontact()==""||pd.getFathercontact().length()==0){
				 			fcontacttxt.setVisibility(LinearLayout.GONE);
				 			father_contact.setVisibility(LinearLayout.GONE);
				 			whitefcn.setVisibility(LinearLayout.GONE);
				 		 }else{
				 			father_contact.setText(pd.getFathercontact());
				 		 }

				 	 }else{
				 		 if(pd.getFathercontact() == null || pd.getFathercontact()==""||pd.getFathercontact().length()==0){
				 			fcontacttxt.setVisibility(LinearLayout.GONE);
				 			father_contact.setVisibility(LinearLayout.GONE);
				 			whitefcn.setVisibility(LinearLayout.GONE);
				 		 }
				 		else{
				 			fcontacttxt.setVisibility(LinearLayout.GONE);
				 			father_contact.setVisibility(LinearLayout.GONE);
				 			whitefcn.setVisibility(LinearLayout.GONE);
				 		 }

				 	 }
		 			
			 			
				 		 // The father email follows the same rule with the whitefm separator.
				 		 if(pd.getFatheremail() != null ){
						 		 if(pd.getFatheremail() == null || pd.getFatheremail()==""||pd.getFatheremail().length()==0){
						 			fatheremailtxt.setVisibility(LinearLayout.GONE);
									 father_email.setVisibility(LinearLayout.GONE);
									 whitefm.setVisibility(LinearLayout.GONE);
						 		 }else{
						 			father_email.setText(pd.getFatheremail());
						 		 }

						 	 }else{
						 		 if(pd.getFatheremail() == null || pd.getFatheremail()==""||pd.getFatheremail().length()==0){
						 			fatheremailtxt.setVisibility(LinearLayout.GONE);
									 father_email.setVisibility(LinearLayout.GONE);
									 whitefm.setVisibility(LinearLayout.GONE);
						 		 }
						 		else{
						 			fatheremailtxt.setVisibility(LinearLayout.GONE);
									 father_email.setVisibility(LinearLayout.GONE);
									 whitefm.setVisibility(LinearLayout.GONE);
						 		 }

						 	 }   

				 		// The phone number column (phone_no) is shown separately from the contact
				 		// column above. Each has its own label and separator.
				 		if(pd.getFatherphonenumber() != null ){
					 		 if(pd.getFatherphonenumber() == null || pd.getFatherphonenumber()==""||pd.getFatherphonenumber().length()==0){
					 			phnumtxt.setVisibility(LinearLayout.GONE);
					 			father_phno.setVisibility(LinearLayout.GONE);
					 			whitefpn.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			father_phno.setText(pd.getFatherphonenumber());
					 		 }

					 	 }else{
					 		 if(pd.getFatherphonenumber() == null || pd.getFatherphonenumber()==""||pd.getFatherphonenumber().length()==0){
					 			phnumtxt.setVisibility(LinearLayout.GONE);
					 			father_phno.setVisibility(LinearLayout.GONE);
					 			whitefpn.setVisibility(LinearLayout.GONE);
					 		 }
					 		else{
					 			phnumtxt.setVisibility(LinearLayout.GONE);
					 			father_phno.setVisibility(LinearLayout.GONE);
					 			whitefpn.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
				 		
				 		// The father's date of birth is shown as stored text or hidden with its
				 		// label and separator.
				 		if(pd.getFatherdob() != null ){
					 		 if(pd.getFatherdob() == null || pd.getFatherdob()==""||pd.getFatherdob().length()==0){
					 			fdobtxt.setVisibility(LinearLayout.GONE);
					 			father_dob.setVisibility(LinearLayout.GONE);
					 			whitefdob.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			father_dob.setText(pd.getFatherdob());
					 		 }

					 	 }else{
					 		 if(pd.getFatherdob() == null || pd.getFatherdob()==""||pd.getFatherdob().length()==0){
					 			fdobtxt.setVisibility(LinearLayout.GONE);
					 			father_dob.setVisibility(LinearLayout.GONE);
					 			whitefdob.setVisibility(LinearLayout.GONE);
					 		 }
					 		else{
					 			fdobtxt.setVisibility(LinearLayout.GONE);
					 			father_dob.setVisibility(LinearLayout.GONE);
					 			whitefdob.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
				 		
				 		// The occupation column is read through the same getter for both parents.
				 		// Here it fills the father view.
				 		if(pd.getFatherocupation() != null ){
					 		 if(pd.getFatherocupation() == null || pd.getFatherocupation()==""||pd.getFatherocupation().length()==0){
					 			foccupationtxt.setVisibility(LinearLayout.GONE);
					 			father_occupation.setVisibility(LinearLayout.GONE);
					 			whitefoc.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			father_occupation.setText(pd.getFatherocupation());
					 		 }

					 	 }else{
					 		 if(pd.getFatherocupation() == null || pd.getFatherocupation()==""||pd.getFatherocupation().length()==0){
					 			foccupationtxt.setVisibility(LinearLayout.GONE);
					 			father_occupation.setVisibility(LinearLayout.GONE);
					 			whitefoc.setVisibility(LinearLayout.GONE);
					 		 }
					 		else{
					 			foccupationtxt.setVisibility(LinearLayout.GONE);
					 			father_occupation.setVisibility(LinearLayout.GONE);
					 			whitefoc.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
				 		// The wedding day hides only its label and value when missing; there is no
				 		// separator view for this row.
				 		if(pd.getWeddingday() != null ){
					 		 if(pd.getWeddingday() == null || pd.getWeddingday()==""||pd.getWeddingday().length()==0){
					 			 FWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 		 fweddingday.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			fweddingday.setText(pd.getWeddingday());
					 		 }

					 	 }else{
					 		 if( pd.getWeddingday() == null || pd.getWeddingday()==""||pd.getWeddingday().length()==0){
					 			FWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 		 fweddingday.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			FWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 		 fweddingday.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
				 	// Writes the father's date of birth again. For a non-null value this repeats
				 	// the earlier text; for an empty value it sets empty text on a row that stays
				 	// hidden.
				 	if(pd.getFatherdob() != null ){
				 		 father_dob.setText(pd.getFatherdob());
				 	}   
				 	// Kept so the download task can save the picture under the same relative path
				 	// that the cache check below builds.
				 	father_url = pd.getFatherurl();
				 	try {
						// The server URL is the files base from Globals followed by the relative
						// photo path. A null path becomes the text null in the concatenation.
						father_photo_url = new URL(globals.getFilesUrl() + pd.getFatherurl());
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				 	// No photo when the path is null, empty or the literal text null. The default
				 	// drawable is chosen from the student's gender, not the parent's, and a null
				 	// gender leaves the picture untouched.
				 	if(pd.getFatherurl() == null ||pd.getFatherurl().equals("")||pd.getFatherurl() == "" || pd.getFatherurl().equals("null")){
				 		if(details.getGender() != null){
				 	 		if(details.getGender().equalsIgnoreCase("Female")){
				         		father_pic.setBackgroundResource(R.drawable.female);
				         		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
				 	 		}else{
				 	 			father_pic.setBackgroundResource(R.drawable.male);
				 	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
				 	 		}
				 		}
				 	}
				 	else if(pd.getFatherurl() != null){
				 		try{
					 		// Builds the cache path as external storage, Edify School, the user
					 		// id, the photo's folder part and its file name. For path /p/12.jpg
					 		// and user 7 this gives .../Edify School/7/p/12.jpg. A path with no
					 		// slash makes substring(0, -1) throw, which the catch below turns into
					 		// the default drawable.
					 		String localpath = Environment.getExternalStorageDirectory().toString()+"/Edify School"+"/"+globals.getUserId_2()+pd.getFatherurl().substring(0,pd.getFatherurl().lastIndexOf("/"))+"/"+pd.getFatherurl().substring(pd.getFatherurl().lastIndexOf("/")+1, pd.getFatherurl().length());
					 		File imageFile = new File(localpath);
						    // A cached file is shown straight from disk, and no network request is
						    // made.
						    if(imageFile.exists()){
						    	BitmapDrawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
						    	father_pic.setImageDrawable(d);
						    }else if (conMgr.getActiveNetworkInfo() != null&& conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) {
						    	if(details.getGender() != null){
						    		if(pd.getFatherurl() == null || pd.getFatherurl() =="" || pd.getFatherurl().equals("null")){
						    			if(details.getGender().equalsIgnoreCase("Female")){
						            		father_pic.setBackgroundResource(R.drawable.female);
						            		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
						    	 		}else{
						    	 			father_pic.setBackgroundResource(R.drawable.male);
						    	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
						    	 		}
						    		}
						    	}
						    	// The task saves the image under the father's relative path inside
						    	// the user folder, then shows it from there. The next visit finds
						    	// the file through the existence check above.
						    	new DownloadImageStudent(father_photo_url, father_pic, father_url).execute();	
						    }  
				 		}catch(IndexOutOfBoundsException e){
				 			if(details.getGender() != null){
				 	 		if(details.getGender().equalsIgnoreCase("Female")){
				         		father_pic.setBackgroundResource(R.drawable.female);
				         		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
				 	 		}else{
				 	 			father_pic.setBackgroundResource(R.drawable.male);
				 	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
				 	 		} 
				 	 	}
				 		}
				 	}
		 		}else{
		 			// Type 2 fills the mother views. Rows of any other type match neither branch
		 			// and are skipped.
		 			if(pd.getParenttype().equals("2")){
		 				// The mother's name is read with getFathername(), because one
		 				// ParentsDetails shape serves both parent types.
		 				if(pd.getFathername() != null ){
					 		 if(pd.getFathername() == null || pd.getFathername()==""||pd.getFathername().length()==0){
					 			motherNametxt.setVisibility(LinearLayout.GONE);
								 mother_name.setVisibility(LinearLayout.GONE);
								 whitemn.setVisibility(LinearLayout.GONE);
					 		 }
					 		 else{
					 			mother_name.setText(pd.getFathername());
					 		 }

					 	 }else{
					 		 if(pd.getFathername() == null || pd.getFathername()==""||pd.getFathername().length()==0){
					 			motherNametxt.setVisibility(LinearLayout.GONE);
					 			mother_name.setVisibility(LinearLayout.GONE);
					 			whitemn.setVisibility(LinearLayout.GONE);
					 		 }
					 		else{
					 			motherNametxt.setVisibility(LinearLayout.GONE);
					 			mother_name.setVisibility(LinearLayout.GONE);
					 			whitemn.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
		 				// The mother contact uses the same getter as the father contact and hides
		 				// its label, value and whitemc separator when missing.
		 				if(pd.getFathercontact() != null ){
					 		 if(pd.getFathercontact() == null || pd.getFathercontact()==""||pd.getFathercontact().length()==0){
					 			mcontacttxt.setVisibility(LinearLayout.GONE);
					 			mother_contact.setVisibility(LinearLayout.GONE);
					 			whitemc.setVisibility(LinearLayout.GONE);
					 		 }else{
					 			mother_contact.setText(pd.getFathercontact());
					 		 }

					 	 }else{
					 		 if(pd.getFathercontact() == null || pd.getFathercontact()==""||pd.getFathercontact().length()==0){
					 			mcontacttxt.setVisibility(LinearLayout.GONE);
					 			mother_contact.setVisibility(LinearLayout.GONE);
					 			whitemc.setVisibility(LinearLayout.GONE);
					 		 }
					 		else{
					 			mcontacttxt.setVisibility(LinearLayout.GONE);
					 			mother_contact.setVisibility(LinearLayout.GONE);
					 			whitemc.setVisibility(LinearLayout.GONE);
					 		 }

					 	 }
		 				
						// The mother email is hidden together with the whitemm separator when the
						// column is null or empty.
						if(pd.getFatheremail() != null ){
								 if(pd.getFatheremail() == null || pd.getFatheremail()==""||pd.getFatheremail().length()==0){
									 Memailtxt.setVisibility(LinearLayout.GONE);
									 mother_email.setVisibility(LinearLayout.GONE);
					 				 whitemm.setVisibility(LinearLayout.GONE);
								 }
								 else{
									 mother_email.setText(pd.getFatheremail());
								 }

							 }else{
								 if(pd.getFatheremail() == null || pd.getFatheremail()==""||pd.getFatheremail().length()==0){
									 Memailtxt.setVisibility(LinearLayout.GONE);
									 mother_email.setVisibility(LinearLayout.GONE);
	 				 				 whitemm.setVisibility(LinearLayout.GONE);
								 }
								 else{
									 Memailtxt.setVisibility(LinearLayout.GONE);
									 mother_email.setVisibility(LinearLayout.GONE);
	 				 				 whitemm.setVisibility(LinearLayout.GONE);
								 }

							 }
						
							// The mother phone number goes into Mphnum, or the row and whitempn
							// are hidden.
							if(pd.getFatherphonenumber() != null ){
							 		 if(pd.getFatherphonenumber() == null || pd.getFatherphonenumber()==""||pd.getFatherphonenumber().length()==0){
							 			Mphnumtxt.setVisibility(LinearLayout.GONE);
							 			mother_phno.setVisibility(LinearLayout.GONE);
							 			whitempn.setVisibility(LinearLayout.GONE);
							 		 }else{
							 			mother_phno.setText(pd.getFatherphonenumber());
							 		 }

							 	 }else{
							 		 if(pd.getFatherphonenumber() == null || pd.getFatherphonenumber()==""||pd.getFatherphonenumber().length()==0){
							 			Mphnumtxt.setVisibility(LinearLayout.GONE);
							 			mother_phno.setVisibility(LinearLayout.GONE);
							 			whitempn.setVisibility(LinearLayout.GONE);
							 		 }
							 		else{
							 			Mphnumtxt.setVisibility(LinearLayout.GONE);
							 			mother_phno.setVisibility(LinearLayout.GONE);
							 			whitempn.setVisibility(LinearLayout.GONE);
							 		 }

							 	 }
							
							// The mother's date of birth uses the mdob views and whitemdob. Unlike
							// the father block, there is no second write afterwards.
							if(pd.getFatherdob() != null ){
						 		 if(pd.getFatherdob() == null || pd.getFatherdob()==""||pd.getFatherdob().length()==0){
						 			mdobtxt.setVisibility(LinearLayout.GONE);
						 			mother_dob.setVisibility(LinearLayout.GONE);
						 			whitemdob.setVisibility(LinearLayout.GONE);
						 		 }else{
						 			mother_dob.setText(pd.getFatherdob());
						 		 }

						 	 }else{
						 		 if(pd.getFatherdob() == null || pd.getFatherdob()==""||pd.getFatherdob().length()==0){
						 			mdobtxt.setVisibility(LinearLayout.GONE);
						 			mother_dob.setVisibility(LinearLayout.GONE);
						 			whitemdob.setVisibility(LinearLayout.GONE);
						 		 }
						 		else{
						 			mdobtxt.setVisibility(LinearLayout.GONE);
						 			mother_dob.setVisibility(LinearLayout.GONE);
						 			whitemdob.setVisibility(LinearLayout.GONE);
						 		 }

						 	 }
							
							// The mother occupation uses the moccupation views and whitemoc
							// separator.
							if(pd.getFatherocupation() != null ){
						 		 if(pd.getFatherocupation() == null || pd.getFatherocupation()==""||pd.getFatherocupation().length()==0){
						 			moccupationtxt.setVisibility(LinearLayout.GONE);
						 			mother_occupation.setVisibility(LinearLayout.GONE);
						 			whitemoc.setVisibility(LinearLayout.GONE);
						 		 }else{
						 			mother_occupation.setText(pd.getFatherocupation());
						 		 }

						 	 }else{
						 		 if(pd.getFatherocupation() == null || pd.getFatherocupation()==""||pd.getFatherocupation().length()==0){
						 			moccupationtxt.setVisibility(LinearLayout.GONE);
						 			mother_occupation.setVisibility(LinearLayout.GONE);
						 			whitemoc.setVisibility(LinearLayout.GONE);
						 		 }
						 		else{
						 			moccupationtxt.setVisibility(LinearLayout.GONE);
						 			mother_occupation.setVisibility(LinearLayout.GONE);
						 			whitemoc.setVisibility(LinearLayout.GONE);
						 		 }

						 	 }
							
							// The mother wedding day, like the father's, hides only its label and
							// value.
							if(pd.getWeddingday() != null ){
						 		 if(pd.getWeddingday() == null || pd.getWeddingday()==""||pd.getWeddingday().length()==0){
						 			MWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 			mweddingday.setVisibility(LinearLayout.GONE);
						 		 }else{
						 			mweddingday.setText(pd.getWeddingday());
						 		 }

						 	 }else{
						 		if( pd.getWeddingday() == null || pd.getWeddingday()==""||pd.getWeddingday().length()==0){
						 			MWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 			mweddingday.setVisibility(LinearLayout.GONE);
						 		 }else{
						 			MWeddingDaytxt.setVisibility(LinearLayout.GONE);
						 			mweddingday.setVisibility(LinearLayout.GONE);
						 		 }

						 	 }
				     	// Used as the save path for the mother's downloaded picture, mirroring
				     	// father_url.
				     	mother_url = pd.getFatherurl();
				    	try {
							mother_photo_url = new URL(globals.getFilesUrl() + pd.getFatherurl());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
				    	System.out.println("fatherpic::"+pd.getFatherurl());
				     	// This test covers only null and empty. A stored text null has no slash,
				     	// so it reaches the path slicing below, throws, and ends in the default
				     	// drawable through the catch.
				     	if(pd.getFatherurl() == null || pd.getFatherurl().equals("")){
				     		if(details.getGender() != null){
				    	 		if(details.getGender().equalsIgnoreCase("Female")){
				    	         	mother_pic.setBackgroundResource(R.drawable.female);
				    	         	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
				    	 		}else{
				    	 			mother_pic.setBackgroundResource(R.drawable.male);
				    	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
				    	 		}
				    		}
				    	}
				     	else if(pd.getFatherurl() != null){
					     		try{
						    		// Same cache path layout as for the father. For example, path
						    		// /m/3.png with user 7 gives .../Edify School/7/m/3.png.
						    		String localpath = Environment.getExternalStorageDirectory().toString()+"/Edify School"+"/"+globals.getUserId_2()+pd.getFatherurl().substring(0,pd.getFatherurl().lastIndexOf("/"))+"/"+pd.getFatherurl().substring(pd.getFatherurl().lastIndexOf("/")+1, pd.getFatherurl().length());
						    		File imageFile = new File(localpath);
						    	    if(imageFile.exists()){
						    	    	BitmapDrawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
						    	    	mother_pic.setImageDrawable(d);
						    			}else if(conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) {
						    				if(pd.getFatherurl() == null){
						    					if(details.getGender() != null){
								    		 		if(details.getGender().equalsIgnoreCase("Female")){
								    		         		mother_pic.setBackgroundResource(R.drawable.female);
								    		         		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
								    		 		}else{
								    		 			mother_pic.setBackgroundResource(R.drawable.male);
								    		 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
								    		 		}
								    			}
								    		}
						    				// Downloads into the mother's cache path, and the task
						    				// then sets mother_pic from that file.
						    				new DownloadImageStudent(mother_photo_url, mother_pic, mother_url).execute();
						    			}   
					     		}catch(IndexOutOfBoundsException e){
					     			if(details.getGender() != null){
					    	 		if(details.getGender().equalsIgnoreCase("Female")){
					    	         	mother_pic.setBackgroundResource(R.drawable.female);
					    	         	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
					    	 		}else{
					    	 			mother_pic.setBackgroundResource(R.drawable.male);
					    	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
					    	 		} 
					    	 	}
					     	}

				     	}
		 				
		 			}
		 		}
		 		
		 	}
			    		// The student photo is handled after both parents. Any slash-less path
			    		// that reaches the slicing is caught at the end of this try.
			    		try{
		    	 			  
		    	 		   		try {
		    	 		   			// The URL is built before the path is checked, so a null path
		    	 		   			// yields a URL ending in null. It is only used if a download
		    	 		   			// starts.
		    	 		   			student_photo_url = new URL(globals.getFilesUrl() + details.getPhoto_url());
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
		    	 				System.out.println("stu photo url::"+details.getPhoto_url());
		    	 		   		// Null, empty or the text null means no photo. Only the background
		    	 		   		// resource is set from gender here, and no bitmap is decoded.
		    	 		   		if(details.getPhoto_url() == null || details.getPhoto_url().equals("") || details.getPhoto_url() =="" || details.getPhoto_url().equals("null")){
		    	 		   			System.out.println("studentpicif::::"+details.getGender());
		    	 		   			if(details.getGender() != null){
					    	 			System.out.println("studentpicgender::::"+details.getGender());
					    	 	 		if(details.getGender().equalsIgnoreCase("Female")){
					    	 	 			System.out.println("studentpic::::"+details.getGender());
					    	 	 			student_pic.setBackgroundResource(R.drawable.female);
					    	 	 		}else{
					    	 	 			student_pic.setBackgroundResource(R.drawable.male);
					    	 	 		}
					    	 		}
		    	 		   		}
		    	 		   		else if(!details.getPhoto_url().equalsIgnoreCase("null") || details.getPhoto_url() != null|| !details.getPhoto_url().equals("") || details.getPhoto_url().contains(".jpeg")){
		    	 		   		
		    	 	            	// Local cache: <external storage>/Edify School/<user id>/<photo path>
		    	 	            	String localpath = Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2() + details.getPhoto_url().substring(0, details.getPhoto_url().lastIndexOf("/"))+"/"+details.getPhoto_url().substring(details.getPhoto_url().lastIndexOf("/")+1, details.getPhoto_url().length());
		    	 	            	System.out.println("file exists at::"+localpath);
		    	 	            	File imageFile = new File(localpath);
		    	 	            	// A cached file is shown directly. Otherwise a download needs
		    	 	            	// a connected network, and without one the student picture
		    	 	            	// keeps its layout state.
		    	 	            	if(imageFile.exists()){
		    	 	            		System.out.println("file exists at::"+localpath);
		    	 	            		BitmapDrawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
										student_pic.setImageDrawable(d);
		    	 	            	}else if(conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()){
		    	 	            		System.out.println("file path in net::"+localpath);
			    	 	            		if(details.getPhoto_url() == null || details.getPhoto_url().equals("")){
			    	 	            			if(details.getGender() != null){
			    	 	            				if(details.getGender().equalsIgnoreCase("Female")){
			    	 	            					student_pic.setBackgroundResource(R.drawable.female);
			    	 	            					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
				    	 	            		 		}else{
				    	 	            		 			student_pic.setBackgroundResource(R.drawable.male);
				    	 	            		 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
				    	 	            		 		}
			    	 	            			}
			    	 	            		}else{
			    	 	            			System.out.println("file path in net1111::"+localpath);
			    	 	            			// Starts the background download with the student's
			    	 	            			// relative photo path as the save location under the
			    	 	            			// user folder.
			    	 	            			new DownloadImageStudent(student_photo_url, student_pic, details.getPhoto_url()).execute();
			    	 	            		}
		    	 	            	}
		    	 	        }
		    		}catch(IndexOutOfBoundsException ex){
			    		if(details.getGender() != null){
		    	 		if(details.getGender().equalsIgnoreCase("Female")){
		    	         	student_pic.setBackgroundResource(R.drawable.female);
		    	         	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.female);
		    	 		}else{
		    	 			student_pic.setBackgroundResource(R.drawable.male);
		    	 			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male);
		    	 		}
		    	 	}
		    		}
		 	
		 	// The initial header matches the student tab, which is the view the screen opens on.
		 	header_tv.setText("Student Profile");
		 	// These local layouts, not the fields of the same names, are the ones the tab
		 	// listeners capture and toggle.
		 	LinearLayout student = (LinearLayout)findViewById(R.id.student_layout);
		 	LinearLayout father = (LinearLayout)findViewById(R.id.father_layout);
		 	LinearLayout mother = (LinearLayout)findViewById(R.id.Mother_layout);
		 	// Made visible at start and again by the student tab. The father and mother tabs leave
		 	// its visibility unchanged.
		 	final LinearLayout house_club_layout = (LinearLayout)findViewById(R.id.house_club_layout);
		 	house_club_layout.setVisibility(LinearLayout.VISIBLE);
		 	
		 	backarrow = (ImageView)findViewById(R.id.backarrow);
		 	// Navigation goes through the hosting tab group's backPressed(), since the system back
		 	// key is consumed by the empty override below.
		 	backarrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabGroupActivity back = (TabGroupActivity) getParent();
	            	back.backPressed();
				}
			});
		 	
		 	student_tab = (TextView) findViewById(R.id.studentTab);
			father_tab = (TextView) findViewById(R.id.fatherTab);
		 	mother_tab = (TextView) findViewById(R.id.motherTab);
		 	
		 	
		 	// Shows the student layout and the house and club block, hides both parent layouts,
		 	// and resets the header text.
		 	student_tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					header_tv.setText("Student Profile");
					house_club_layout.setVisibility(LinearLayout.VISIBLE);
					
					student.setVisibility(LinearLayout.VISIBLE);
					father.setVisibility(LinearLayout.GONE);
					mother.setVisibility(LinearLayout.GONE);
				}
			});
			
			// Shows only the father layout. The text filled during onCreate stays in the views, so
			// switching tabs does not query again.
			father_tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					header_tv.setText("Father Profile");
					
					student.setVisibility(LinearLayout.GONE);
					father.setVisibility(LinearLayout.VISIBLE);
					mother.setVisibility(LinearLayout.GONE);

			}
			});
			
			// Shows only the mother layout, mirroring the father tab.
			mother_tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					header_tv.setText("Mother Profile");
					
					student.setVisibility(LinearLayout.GONE);
					father.setVisibility(LinearLayout.GONE);
					mother.setVisibility(LinearLayout.VISIBLE);
				}
			});
	 }
	 /**
	  * Empty on purpose in effect: the back key does nothing in this activity, and leaving goes
	  * through the back arrow's call to the tab group.
	  */
	 @Override
	 public void onBackPressed() {
	 }
	 
	 /**
	  * Compares canonical paths, so ".." parts and symbolic links are resolved first. The target
	  * must lie strictly below base: with base /sd/Edify School/7, a target of /sd/Edify
	  * School/7/../x.jpg resolves outside and returns false, and base itself does not match. An
	  * IOException also returns false.
	  */
	 private boolean isInsideFolder(File base, File target) {
			try {
				String basePath = base.getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				return targetPath.startsWith(basePath + File.separator);
			} catch (IOException e) {
				return false;
			}
		}
	 
	 /**
	  * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. It
	  * closes neither stream, so the caller must.
	  */
	 private void copyFile(InputStream in, OutputStream out) throws IOException {
			byte[] buffer = new byte[1024];
			int read;
			while((read = in.read(buffer)) != -1){
			  out.write(buffer, 0, read);
			}
		}
	 
	 /**
	  * Downloads one image into the user's cache folder in the background and then sets it on the
	  * given view. It works from the constructor's URL, view and relative path, and execute() is
	  * called with no arguments.
	  */
	 private class DownloadImageStudent extends AsyncTask<String, Void, String> {
			 
			/**
			 * Held as fields so the normal path, the catch and the finally block can each close
			 * whichever stream is still open.
			 */
			InputStream myInput = null;
			OutputStream myOutput = null;
			
		 	URL url;
		 	String localpath;
		 	ImageView iv;
		 	
		 
		    /**
		     * localpath is the server-relative photo path, for example /p/12.jpg, not a full local
		     * path. It must contain a slash for the folder and file-name slicing below.
		     */
		    public DownloadImageStudent(URL url,ImageView rl, String localpath) {
		        this.url = url;
		        this.iv = rl;
		        this.localpath = localpath;
		 
		    }
		 
		    @Override
		    protected String doInBackground(String... urls) {
		       
		    try {
		    	// If the stream cannot be opened, myInput stays null. Nothing is written, but the
		    	// method still returns the expected file path.
		    	myInput = new BufferedInputStream(url.openStream());
		    	System.out.println("student prof input stream");
		    } catch (IOException e) {
		 
		        e.printStackTrace();
		    }
		    	 String root = Environment.getExternalStorageDirectory().toString();
		    	 System.out.println("localpath::"+localpath);
		    	 System.out.println("pic path:::::/Edify School/"+globals.getUserId_2() + localpath.substring(0,localpath.lastIndexOf("/")));
		    	// baseDir is the user's cache root, and myDir adds the photo's folder part. For
		    	// path /p/12.jpg and user 7, the file is .../Edify School/7/p/12.jpg.
		    	File baseDir = new File(root+"/"+"Edify School"+"/"+globals.getUserId_2());
		    	File myDir = new File(root+"/"+"Edify School"+"/"+globals.getUserId_2()+localpath.substring(0,localpath.lastIndexOf("/")));
		    	File file = new File (myDir, localpath.substring(localpath.lastIndexOf("/")+1,localpath.length()));
		    	// Writes only when the stream opened and the file resolves inside the user's
		    	// folder. For example, a relative path /../../x.jpg resolves outside and nothing
		    	// is created. mkdirs creates any missing folders before the output is opened.
		    	if(myInput != null && isInsideFolder(baseDir, file)){
		    		myDir.mkdirs();
		    		try {
		    			myOutput = new FileOutputStream(file);
		    		} catch (FileNotFoundException e) {
		    			e.printStackTrace();
		    		}
		    	}
		        
				try {
					// After a full copy, both streams are closed and set to null so the finally
					// block does not close them a second time.
					if(myInput != null && myOutput != null){
						 copyFile(myInput, myOutput);
					    myInput.close();
					    myInput = null;
					    myOutput.flush();
					    myOutput.close();
					    myOutput = null;
					}else{
						System.out.println("myInput333 ::: "+myInput);
					}
				} catch (IOException e) {
					e.printStackTrace();
					try {
						if(myOutput != null) myOutput.close();
					} catch (IOException ce) {
						ce.printStackTrace();
					}
					// On a read or write error, the partial file is deleted. Otherwise the
					// existence check in onCreate would treat a truncated file as cached on the
					// next visit.
					myOutput = null;
					file.delete();
				} finally {
					try {
						if(myInput != null) myInput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					myInput = null;
					try {
						if(myOutput != null) myOutput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					myOutput = null;
				}
			
		    // Builds the same full path that onCreate's cache check uses, by putting the relative
		    // path straight after the user folder. It is returned even when nothing was written.
		    String localpaths = Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+localpath;
		    	
		       return localpaths;
		    }
		 
		    @Override
		    protected void onPostExecute(String result) {
		    	// Runs on the UI thread after doInBackground, so it may touch the view. It sets
		    	// the drawable from the returned path, the same file the cache check finds on
		    	// later visits.
		    	File imageFile = new File(result);
		    	System.out.println("setting profile pic::"+result);
		    	BitmapDrawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
		    	iv.setImageDrawable(d);
		    }
		}
}
