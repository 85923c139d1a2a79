/*
 * Shows one exam's per-subject results as a table and opens that exam's report PDF. onCreate reads
 * the exam id and PDF name from the launching intent and loads the grade bands into gradesArry
 * through getGrade. getTimeTable then queries the exam's scores and adds one table row per score,
 * calling makeGrade for each mark. makeGrade returns the band's grade and also adds its grade
 * points to totalGpa, which getTimeTable divides by the row count to fill the GPA text. The PDF
 * link passes the stored file name to makePdfVisisble, which opens it in an external viewer or
 * falls back to the app's own viewer.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs as a child of a TabGroupActivity: back navigation and the alert dialog both go through
 * getParent().
 */
public class ReportDetails extends BaseActivity 
{
	DataBaseHelper dbhelper;
	TextView examName,header_tv,getPdfAttachment;
	Globals globals;
	/**
	 * Both come from the intent extras with every double-quote character removed; pdfData is the
	 * file name later handed to makePdfVisisble.
	 */
	String id,pdfData;
	ImageView iv;
	TextView eventgpatext;
	/**
	 * Running sum of the grade points of every mark makeGrade places in a band; getTimeTable
	 * divides it by the number of result rows, and nothing in this class resets it.
	 */
	public double totalGpa = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		globals=((Globals)getApplication());
		// The helper is requested for the user id held in Globals; getGrade and getTimeTable both
		// read through it.
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		setContentView(R.layout.reportsresults_layout);
		// examtable and metrics must be set before getTimeTable runs, since it adds rows to this
		// table and branches on the screen density.
		examtable=(TableLayout)findViewById(R.id.examtable2);
		
		 metrics = getResources().getDisplayMetrics();
		 examName=(TextView) findViewById(R.id.eventName);
		 eventgpatext = (TextView)findViewById(R.id.eventgpatext);
		header_tv=(TextView)findViewById(R.id.header_tv);
		getPdfAttachment=(TextView)findViewById(R.id.getPdfAttachment);
		header_tv.setText("Report Details");
		iv = (ImageView)findViewById(R.id.backarrow);
		// Back navigation is handed to the hosting TabGroupActivity, because onBackPressed below
		// does nothing.
		iv.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();	
			}
		});
		
		getPdfAttachment.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				makePdfVisisble(pdfData);
			}
		});
		
		Bundle extras = getIntent().getExtras();
		// getString returns null for a missing key, so both "resultPdf" and "id" must be present
		// for the replace calls to succeed.
		pdfData = extras.getString("resultPdf").replace("\"", "");
		id = extras.getString("id").replace("\"", "");
		
		// Order matters: getGrade must fill gradesArry before getTimeTable calls makeGrade for
		// each row; with the list still empty every grade would show "-" and totalGpa would stay
		// 0.
		getGrade();
		getTimeTable(id.replace("\"", ""));
	}
	
	/**
	 * Grade bands, one map per row of the grades table with keys min_marks, max_marks, grade and
	 * grade_points; filled by getGrade and scanned in order by makeGrade.
	 */
	ArrayList<HashMap<String, String>> gradesArry = new ArrayList<HashMap<String,String>>();

	/**
	 * Loads every row of the grades table into gradesArry, stripping double quotes from each
	 * column.
	 */
	public void getGrade()
	{
		 SQLiteDatabase db = dbhelper.getReadableDatabase();
	    // Rows come back in the table's own order, and that order decides which band wins in
	    // makeGrade when two bands overlap.
	    Cursor c1=db.rawQuery("SELECT min_marks, max_marks, grade,grade_points FROM grades", null);
	    ArrayList<String> arrayList = new ArrayList<String>();
	    // An empty grades table leaves gradesArry empty, so makeGrade then returns "-" for every
	    // mark.
	    if (c1.moveToFirst())								
	    {
	          Integer i=0;
	           do
	           {		        	   
	        	   HashMap<String, String> hash = new HashMap<String, String>();
	        	   hash.put("min_marks", c1.getString(0).replace("\"", ""));
	        	   hash.put("max_marks", c1.getString(1).replace("\"", ""));
	        	   hash.put("grade", c1.getString(2).replace("\"", ""));
	        	   hash.put("grade_points", c1.getString(3).replace("\"", ""));
	        	   
	               // Each call appends, so calling getGrade a second time would add every band
	               // again.
	               gradesArry.add(hash);
	        	      
	           }while(c1.moveToNext());
	    }
	    c1.close();
	    
	}
	TableLayout examtable;
	/**
	 * Maps a mark to its grade letter by scanning the bands loaded by getGrade, and as a side
	 * effect adds the matching band's grade points to totalGpa.
	 */
	public String makeGrade(String marks)
	{
		
		// A marks string that is not a number makes parseDouble throw NumberFormatException, which
		// is not caught here.
		double parse = Double.parseDouble(marks.replace("\"", ""));
		String gradeValu = "-";
		System.out.println("total grades data::"+gradesArry);
		
			for (int i = 0; i < gradesArry.size(); i++) 
			{
				HashMap<String, String> hm = gradesArry.get(i);
				String min_marks = hm.get("min_marks");
				String max_marks = hm.get("max_marks");
				String grade = hm.get("grade");
				
				double min_marksInt = Double.parseDouble(min_marks.replace("\"", ""));
				double max_marksInt = Double.parseDouble(max_marks.replace("\"", ""));
				
				System.out.println("min_marksInt::"+min_marksInt);
				System.out.println("min_marksInt:@@:"+max_marksInt);
				System.out.println("min_marksInt:parse:"+parse);
				// Both bounds are inclusive and the first matching band returns at once. Example:
				// bands 0–39 "E" and 40–59 "C" worth 6 points; marks "45" fails the first band,
				// matches the second, adds 6 to totalGpa and returns "C".
				if (min_marksInt <=  parse && max_marksInt >= parse) 
				{
					gradeValu=grade;
					// grade_points is parsed only for the matching band and must be numeric there.
					double totalgpaMarks = Double.parseDouble(hm.get("grade_points"));
					totalGpa += totalgpaMarks;
					System.out.println("min_marksInt: Enteredd:"+grade);
					return gradeValu;
				}else
				{
					gradeValu = "-";
				}
			}
		
		// Reached only when no band contains the mark, so "-" is returned and totalGpa is left
		// unchanged.
		return gradeValu;
	}
	DisplayMetrics metrics;
	
	
	/**
	 * Builds the results table for the given exam id and then writes the average grade points into
	 * eventgpatext.
	 */
	public void getTimeTable(String id)
	{
		System.out.println("in time table "+id);
		
		SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
		
	
	    // Both placeholders bind the same id, so the join of exams and exam_scores keeps the exam
	    // with that id paired with each of its score rows; DISTINCT drops rows that repeat all six
	    // columns.
	    Cursor c22=dbassignment.rawQuery("SELECT DISTINCT "+
	    		"exams.exam_name," +
	    		"exam_scores.subject_name," +
	    		"exam_scores.marks," +
	    		"exam_scores.is_failed," +
	    		"exam_scores.pdf_receipt," +
	    		"exam_scores.exam_id" +
	    		" FROM " +
	    		"exams," +
	    		"exam_scores " +
	    		"WHERE " +
	    		"exams.id = ?" +
	    		" AND " +
	    		"exam_scores.exam_id = ?", new String[] { id, id });
		System.out.println("result count:::"+c22.getCount());
	    if (c22.moveToFirst())
	    {
	    	 Integer i=0;
	    	do
	    	{
	    		
	    		String exam_name = c22.getString(0);
	    		System.out.println("result exam_name:"+exam_name);
	    		// Every row carries the same exam name, so rewriting the header on each row leaves
	    		// that name shown.
	    		examName.setText(exam_name);
	    		
	    		String subject_name = c22.getString(1);
	    		System.out.println("result subject_name:"+subject_name);
	    		String marks = c22.getString(2);
	    		System.out.println("result marks:"+marks);
	    		String is_failed = c22.getString(3);
	    		// Only the string "1" counts as failed; any other value, including "0", is shown
	    		// as Pass.
	    		if (is_failed.equalsIgnoreCase("1")) {
					is_failed = "Fail";
				}else
				{
					is_failed = "Pass";
				}
	    		System.out.println("result is_failed:"+is_failed);
    			
    			System.out.println("metrics.density::"+metrics.density);
    			// Density is compared by exact equality, so only 1.5, 1 and 2 get their own
    			// branch; any other value, such as 3 or 0.75, uses the last one. The four branches
    			// build the same row of subject, marks, Pass/Fail and grade, and differ only in
    			// right paddings (80/45, 60/30, 70/40, 60/35) and the text size 20 used at density
    			// 2.
    			if (metrics.density == 1.5) 
    			{
    				TableRow row = new TableRow(getBaseContext());
        			 row.setLayoutParams(new LayoutParams(
    		    			   LayoutParams.FILL_PARENT,
    		    			   LayoutParams.WRAP_CONTENT));
        			 TextView tv = new TextView(getBaseContext());
        			 tv.setLayoutParams(new LayoutParams(
        					 LayoutParams.WRAP_CONTENT,
        					 LayoutParams.WRAP_CONTENT));
        			 // setWidth and setPadding take pixel values, which is why the paddings are
        			 // set separately for each density.
        			 tv.setWidth(60);
        			 tv.setPadding(5, 5, 5, 5);
        			 tv.setText(subject_name);
        			 tv.setTextColor(Color.WHITE);
        			 System.out.println("date = "+c22.getString(2));
        			 
        			 TextView tv1 = new TextView(getBaseContext());
        			 tv1.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv1.setPadding(0, 0, 80, 0);
        			 tv1.setText(marks);
        			 tv1.setGravity(Gravity.CENTER);
        			 tv1.setTextColor(Color.WHITE);
        			 
        			 TextView tv2 = new TextView(getBaseContext());
        			 tv2.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv2.setPadding(5, 5, 45, 5);
        			 tv2.setText(is_failed);
        			 tv2.setGravity(Gravity.RIGHT);
        			 tv2.setTextColor(Color.WHITE);
        			 
        			 TextView tv4 = new TextView(getBaseContext());
        			 tv4.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv4.setPadding(5, 5, 45, 5);
        			 // Each branch calls makeGrade exactly once per row, so totalGpa gains at most
        			 // one band's points per row.
        			 tv4.setText(makeGrade(marks.replace("\"", "")));
        			 tv4.setGravity(Gravity.RIGHT);
        			 tv4.setTextColor(Color.WHITE);
    				
        			 // A one-pixel-high white View is added after each row as a divider line.
        			 View view = new View(getBaseContext());
        			 view.setBackgroundColor(Color.WHITE);
        			 TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        			 params1.height = 1;
        			 view.setLayoutParams(params1);
        			
    				 row.addView(tv);
        			 row.addView(tv1);
        			 row.addView(tv2);
        			 row.addView(tv4);
        			 
        			 examtable.addView(row); 
        			 
        			examtable.addView(view);
        			 
        			 i++;
        			
    				
				}else if (metrics.density == 1) 
    			{
    				TableRow row = new TableRow(getBaseContext());
        			 row.setLayoutParams(new LayoutParams(
    		    			   LayoutParams.FILL_PARENT,
    		    			   LayoutParams.WRAP_CONTENT));
        			 TextView tv = new TextView(getBaseContext());
        			 tv.setLayoutParams(new LayoutParams(
        					 LayoutParams.WRAP_CONTENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv.setWidth(60);
        			 tv.setPadding(5, 5, 5, 5);
        			 tv.setText(subject_name);
        			 tv.setTextColor(Color.WHITE);
        			 System.out.println("date = "+c22.getString(2));
        			 
        			 TextView tv1 = new TextView(getBaseContext());
        			 tv1.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv1.setPadding(0, 0, 60, 0);
        			 tv1.setText(marks);
        			 tv1.setGravity(Gravity.CENTER);
        			 tv1.setTextColor(Color.WHITE);
        			 
        			 TextView tv2 = new TextView(getBaseContext());
        			 tv2.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv2.setPadding(5, 5, 30, 5);
        			 tv2.setText(is_failed);
        			 tv2.setGravity(Gravity.RIGHT);
        			 tv2.setTextColor(Color.WHITE);
        			 
        			 TextView tv4 = new TextView(getBaseContext());
        			 tv4.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv4.setPadding(5, 5, 30, 5);
        			 tv4.setText(makeGrade(marks.replace("\"", "")));
        			 tv4.setGravity(Gravity.RIGHT);
        			 tv4.setTextColor(Color.WHITE);
    				
        			 View view = new View(getBaseContext());
        			 view.setBackgroundColor(Color.WHITE);
        			 TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        			 params1.height = 1;
        			 view.setLayoutParams(params1);
        			
    				 row.addView(tv);
        			 row.addView(tv1);
        			 row.addView(tv2);
        			 row.addView(tv4);
        			 
        			 examtable.addView(row); 
        			 examtable.addView(view);
        			 i++;
        			
    				
				}
    			else if (metrics.density == 2) 
    			{
    				TableRow row = new TableRow(getBaseContext());
        			 row.setLayoutParams(new LayoutParams(
    		    			   LayoutParams.FILL_PARENT,
    		    			   LayoutParams.WRAP_CONTENT));
        			 TextView tv = new TextView(getBaseContext());
        			 tv.setLayoutParams(new LayoutParams(
        					 LayoutParams.WRAP_CONTENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv.setWidth(60);
        			 tv.setPadding(5, 5, 5, 5);
        			 tv.setText(subject_name);
        			 tv.setTextSize(20);
        			 tv.setTextColor(Color.WHITE);
        			 System.out.println("date = "+c22.getString(2));
        			 
        			 TextView tv1 = new TextView(getBaseContext());
        			 tv1.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv1.setPadding(0, 0, 70, 0);
        			 tv1.setText(marks);
        			 tv1.setTextSize(20);
        			 tv1.setGravity(Gravity.CENTER);
        			 tv1.setTextColor(Color.WHITE);
        			 
        			 TextView tv2 = new TextView(getBaseContext());
        			 tv2.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv2.setPadding(5, 5, 40, 5);
        			 tv2.setText(is_failed);
        			 tv2.setTextSize(20);
        			 tv2.setGravity(Gravity.RIGHT);
        			 tv2.setTextColor(Color.WHITE);
        			 
        			 TextView tv4 = new TextView(getBaseContext());
        			 tv4.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv4.setPadding(5, 5, 40, 5);
        			 tv4.setTextSize(20);
        			 tv4.setText(makeGrade(marks.replace("\"", "")));
        			 tv4.setGravity(Gravity.RIGHT);
        			 tv4.setTextColor(Color.WHITE);
    				
        			 View view = new View(getBaseContext());
        			 view.setBackgroundColor(Color.WHITE);
        			 TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        			 params1.height = 1;
        			 view.setLayoutParams(params1);
        			
    				 row.addView(tv);
        			 row.addView(tv1);
        			 row.addView(tv2);
        			 row.addView(tv4);
        			 
        			 examtable.addView(row); 
        			 examtable.addView(view);
        			 i++;
        			
    				
				}else
				{
					TableRow row = new TableRow(getBaseContext());
        			 row.setLayoutParams(new LayoutParams(
    		    			   LayoutParams.FILL_PARENT,
    		    			   LayoutParams.WRAP_CONTENT));
        			 TextView tv = new TextView(getBaseContext());
        			 tv.setLayoutParams(new LayoutParams(
        					 LayoutParams.WRAP_CONTENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv.setWidth(60);
        			 tv.setPadding(5, 5, 5, 5);
        			 tv.setText(subject_name);
        			 tv.setTextColor(Color.WHITE);
        			 System.out.println("date = "+c22.getString(2));
        			 
        			 TextView tv1 = new TextView(getBaseContext());
        			 tv1.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv1.setPadding(0, 0, 60, 0);
        			 tv1.setText(marks);
        			 tv1.setGravity(Gravity.CENTER);
        			 tv1.setTextColor(Color.WHITE);
        			 
        			 TextView tv2 = new TextView(getBaseContext());
        			 tv2.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv2.setPadding(5, 5, 35, 5);
        			 tv2.setText(is_failed);
        			 tv2.setGravity(Gravity.RIGHT);
        			 tv2.setTextColor(Color.WHITE);
        			 
        			 TextView tv4 = new TextView(getBaseContext());
        			 tv4.setLayoutParams(new LayoutParams(
        					 LayoutParams.FILL_PARENT,
        					 LayoutParams.WRAP_CONTENT));
        			 tv4.setPadding(5, 5, 35, 5);
        			 tv4.setText(makeGrade(marks.replace("\"", "")));
        			 tv4.setGravity(Gravity.RIGHT);
        			 tv4.setTextColor(Color.WHITE);
        			 
        			 View view = new View(getBaseContext());
        			 view.setBackgroundColor(Color.WHITE);
        			 TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        			 params1.height = 1;
        			 view.setLayoutParams(params1);
        			
    				 row.addView(tv);
        			 row.addView(tv1);
        			 row.addView(tv2);
        			 row.addView(tv4);
        			 
        			 examtable.addView(row); 
        			 examtable.addView(view);
        			 i++;
				}
	      }while (c22.moveToNext());
	    }
	    
    	// Unmatched marks add nothing to totalGpa but still count in the divisor: points 8 and 6
    	// plus one unmatched mark give 14 / 3, shown as 4.666666666666667. With no rows the
    	// division is 0.0 / 0 and the text shows NaN.
    	eventgpatext.setText(totalGpa/c22.getCount()+"");
	    c22.close();
	}
	
	
	
	/**
	 * The hardware back press is consumed without calling super; leaving this screen goes through
	 * the back arrow and the parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
	
	}
	
	/**
	 * Opens the stored report PDF for the current user, or shows an alert when no file name is
	 * set.
	 */
	public void makePdfVisisble(final String data)
	{
		
		Log.e("pdf data:", "data Pdfff"+data);
		// An empty name shows an alert instead of opening a file; the dialog is built on the
		// parent activity that hosts this tab child.
		if (data.equalsIgnoreCase("") || data == null)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
			alert.setTitle("Edify School");
			alert.setMessage("Report is not generated");
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{}
			});
			alert.show();
		
		}else
		{
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	        String folder_main = "Edify School";
	        // The name is appended directly after the user id, with no separator added here, under
	        // the "Edify School" folder of external storage; whether the file exists is not
	        // checked before the viewer is launched.
	        File f = new File(extStorageDirectory+"/"+folder_main+"/"+globals.getUserId_2()+data);
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.fromFile(f), "application/pdf");
	        // setFlags replaces any existing flags; NO_HISTORY keeps the viewer out of the back
	        // stack once the user leaves it.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        try 
	        {
	        	// startActivity throws ActivityNotFoundException when no installed app handles a
	        	// PDF view intent, and that exception triggers the fallback below.
	        	startActivity(intent);
	        }
	        catch (ActivityNotFoundException e) 
	        {
	        	// No external PDF viewer installed, fall back to the built-in one
	        	Intent intent1 = new Intent(this, PdfViewingActivity.class);
	    	     // The built-in viewer gets the file path as a plain string under this extra key,
	    	     // not as a Uri.
	    	     intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME", f.toString());
	    	     startActivity(intent1);
	        }
		}
		
	}


}
