/*
 * Draws a class section's weekly timetable as a grid, with periods as rows and weekdays as
 * columns, and adds a colour legend of subjects below it. getTimeTableDetails first calls
 * getSubjectArray. That call fills a period-by-weekday array of three-letter subject names, the
 * list of distinct full names, and a map from short name to colour index. After that,
 * getTimeTableDetails builds the table rows. getSubjects then writes the legend from the same
 * list. getSubjectBackground turns a short name into a colour through that map and returns its
 * result in fields, so callers read background right after calling it.
 */
package com.zenviren.edify.teacher;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SectionDetails;
import com.zenviren.edify.db.TimeTableDetails;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherGradeTimeTable extends BaseActivity {
	TableLayout tl;
	TableRow tr, tr1;
	TextView peroid, peroid1, peroid2, peroid3, peroid4, peroid5,header_tv;
	TextView subjectDescriptionText;
	TextView noSubjectsTxt;
	DataBaseHelper dbhelper;
	TableLayout.LayoutParams tableLayoutParams;

	TextView[] array = new TextView[3];
	String weekday;
	ImageView backBtn;
	List<TimeTableDetails> tablelist;
	/**
	 * Maps a short name to the position of its full name in subjetsFromDB. The short name is the
	 * first three characters, or the whole name when it is two characters or fewer. That position
	 * selects the colour in getSubjectBackground.
	 */
	HashMap<String, Integer> subjectsList = new HashMap<String, Integer>();
	/**
	 * Distinct full subject names in the order first met, sorted by period. It stays null until a
	 * timetable row is read, so null means the section has no timetable.
	 */
	ArrayList<String> subjetsFromDB = null;
	String[] result;
	TimeTableDetails details;
	/**
	 * Stays 0 when no SectionData extra is passed, and every query then filters on section 0.
	 */
	int section_id;
	LinearLayout subjects;
	private String textBackground;
	/**
	 * Output fields of getSubjectBackground: background holds a colour int and textBackground
	 * holds the colour resource read as a string.
	 */
	private int background;
	private SQLiteDatabase dbassignment;
	String userid;
	String description;
	Globals globals;

	@Override
	protected void onPause(){
		super.onPause();
		// The globals field is assigned only in getTimeTableDetails, because onCreate uses a local
		// variable, so this relies on onCreate having run first.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable);
		Globals globals = ((Globals) getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Time Table");
		
		subjectDescriptionText = (TextView) findViewById(R.id.subjectDescriptionText);
		noSubjectsTxt = (TextView) findViewById(R.id.noSubjects);
		subjectDescriptionText.setTextColor(Color.BLACK);

	    DisplayMetrics metrics = getResources().getDisplayMetrics();
	    
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("SectionData")) {
			SectionDetails data = (SectionDetails) extras.getSerializable("SectionData");
		section_id = data.getId();
		System.out.println("section_id::" + section_id);
		}
		System.out.println("metrics ::: "+metrics.density);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                System.out.println(getParent().toString());
				TabGroupActivity backPressed = (TabGroupActivity) getParent();
				backPressed.backPressed();

			}
		});

		tl = (TableLayout) findViewById(R.id.stutimetable);
		tableLayoutParams = new TableLayout.LayoutParams();
		
		// The order matters: getTimeTableDetails fills subjetsFromDB through getSubjectArray, and
		// the legend is built only after that and only if at least one subject was found.
		getTimeTableDetails();
		if (subjetsFromDB != null && subjetsFromDB.size() > 0)
			getSubjects();
		
	}

	/**
	 * Builds the table rows. Row 0 is the header, and rows 1 to maxPeriod hold one cell per
	 * weekday.
	 */
	public void getTimeTableDetails() {
		dbassignment = dbhelper.getReadableDatabase();
		globals = ((Globals) getApplication());
		userid = globals.getUserId_2();
		
		// The highest period number sets the row count. Because the query joins subjects, only
		// periods with a matching subject are counted.
		Cursor cursor1 = dbassignment
				.rawQuery("SELECT max(period) FROM grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id="+section_id, null);
		
		// An aggregate query returns a single row, so moving to the last row reaches the value.
		cursor1.moveToLast();
		int maxPeriod = cursor1.getInt(0);
		System.out.println("max period ::" + maxPeriod);
		cursor1.close();
		System.out.println("select grade_time_table.weekday_id,grade_time_table.period,grade_time_table.subject_id,subjects.subject_name from grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id=" + section_id + " ORDER by period ASC");
		
		// This call must come before the subjetsFromDB check below, because it creates and fills
		// that list.
		String[][] subjectArray = getSubjectArray();
		
		// The weekdays row count sets the number of columns, and the header row reads the day
		// names from this cursor.
		Cursor cursor = dbassignment
				.rawQuery(
						"SELECT * from weekdays",
						null);
		System.out.println("count ::: "+cursor.getCount());
		cursor.moveToFirst();
		System.out.println("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = "
						+ userid + ") and subject_id = +subjects.id");

		System.out.println("subjectArray :: " + subjectArray);
		
		if (subjetsFromDB != null && subjetsFromDB.size() > 0) {
			TextView subjectTextView = null;
			subjectTextView = new TextView(this);
			subjectTextView.setGravity(Gravity.CENTER);
			
			// The loop runs maxPeriod + 1 times because row 0 is the header; for example, a
			// maxPeriod of 8 gives 9 rows.
			for (int indexPeriod = 0; indexPeriod <= maxPeriod; indexPeriod++) {
				tr = new TableRow(this);

								// First cell of the row holds the period number
								subjectTextView = new TextView(this);

								if (indexPeriod == 0)
									subjectTextView
											.setText("Period");
								else
									subjectTextView
											.setText(""
													+ (indexPeriod));
								TableRow.LayoutParams params = new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 1.0f);
								params.setMargins(1, 1, 1, 1);
								subjectTextView.setPadding(0, 15, 0, 15);
								subjectTextView.setLayoutParams(params);
								
								subjectTextView.setBackgroundColor(Color.WHITE);
								tr.addView(subjectTextView);

								subjectTextView.setGravity(Gravity.CENTER);
								tr.setGravity(Gravity.CENTER);

								// The column number is used directly as the weekday_id index into
								// subjectArray. The grid therefore assumes weekday ids run from 1
								// to the row count, in the same order as the weekdays table rows.
								for (int indexWeekId = 1; indexWeekId <= cursor.getCount(); indexWeekId++) {

									tr.setLayoutParams(new TableRow.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 1.0f));

									subjectTextView = new TextView(this);

									subjectTextView.setGravity(Gravity.CENTER);
									
									System.out
											.println("Subject Name ::: "
													+ subjectArray[indexPeriod][indexWeekId]);
									
									// Only the header row advances the weekdays cursor, by one day
									// per column. Its third column is cut to three characters, so
									// each name needs at least three.
									if (indexPeriod == 0) {
										String wday = cursor.getString(2)
												.substring(0, 3);
										subjectTextView
												.setText(wday);
										
										subjectTextView
												.setBackgroundColor(Color.WHITE);
										cursor.moveToNext();

									} else if (subjectArray[indexPeriod][indexWeekId] != null) {
									
					subjectTextView
											.setText(subjectArray[indexPeriod][indexWeekId]);
								
									getSubjectBackground(subjectArray[indexPeriod][indexWeekId], true);
									subjectTextView
											.setBackgroundColor(background);
								
									} else {
										// Free slots stay empty with a fixed brown background.
										subjectTextView.setText("");
										subjectTextView
										.setBackgroundColor(Color.rgb(178, 153, 130));
									}

									TableRow.LayoutParams params1 = new TableRow.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									params1.setMargins(1, 1, 1, 1);
									subjectTextView.setPadding(0, 15, 0, 15);
									subjectTextView.setLayoutParams(params1);
									

									// Add the TextView to the Row
									tr.addView(subjectTextView);

								}
								tl.addView(tr, new TableLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT));

			}

			cursor.close();
		} else {
			cursor.close();
			noSubjectsTxt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads every slot of the section into a grid indexed by [period][weekday_id], and fills
	 * subjetsFromDB and subjectsList as a side effect.
	 */
	private String[][] getSubjectArray() {
		// The fixed 20 by 7 size allows periods 0 to 19 and weekday ids 0 to 6; a larger value in
		// the data throws ArrayIndexOutOfBoundsException.
		int[] intArray = { 20, 7 };

		String[][] temp = (String[][])Array.newInstance(String.class, intArray);
		
		Cursor cursor = dbassignment
				.rawQuery("select grade_time_table.weekday_id,grade_time_table.period,grade_time_table.subject_id,subjects.subject_name from grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id="
						+ section_id + " ORDER by period ASC", null);
		
		System.out.println("time table count::" + cursor.getCount());

		if (cursor.getCount() > 0) {

			if (cursor.moveToFirst()) {
				do {
					
					int weekdayId = cursor.getInt(0);
					int periodId = cursor.getInt(1);
					System.out.println("Week&Periods :: " + weekdayId + " - "
							+ periodId);
					System.out.println("subject fullname: "
							+ cursor.getString(3));
					
					String subjectShortName = cursor.getString(3);
					
					System.out.println("subject fullname: "
							+ subjectShortName.length());
					
					// Names of three or more characters are cut to three, so "Mathematics" becomes
					// "Mat" while "PE" stays "PE".
					if(subjectShortName.length() > 2){
						subjectShortName = subjectShortName.substring(0, 3);
					}
					
					System.out.println("subjectShortName: " + subjectShortName);
					
					// For example, period 3 on weekday 2 with "Mathematics" stores "Mat" in
					// temp[3][2]. A later row for the same slot overwrites the earlier one.
					temp[periodId][weekdayId] = subjectShortName;

					if (subjetsFromDB == null)
						subjetsFromDB = new ArrayList<String>();
					
					// Keeps full names unique, so each subject gets one position and therefore one
					// colour.
					if(!subjetsFromDB.contains(cursor.getString(3)))
						subjetsFromDB.add(cursor.getString(3));
				} while (cursor.moveToNext());
				// Short name of each subject maps to its colour index
				for(String subject : subjetsFromDB){
					// Keys use the same short-name rule as the grid cells. Two subjects with the
					// same first three letters share one key, and the map keeps the later
					// position.
					subjectsList.put((subject.length() > 2) ? subject.substring(0, 3) : subject, subjetsFromDB.indexOf(subject));
				}
			}	}
		cursor.close();

		return temp;

	}
	
	/**
	 * With isBackground true it sets background to a colour int, and with false it sets
	 * textBackground to the resource as a string. Positions 0 to 20 each name a colour, some
	 * repeated (0 and 20, 6 and 14, 9 and 15, 10 and 18), and higher positions fall to wheat.
	 */
	private void getSubjectBackground(String subject, boolean isBackground){
		System.out.println("subject in switch case: "+subject);
		Resources resources = getApplicationContext().getResources();
		switch (subjectsList.get(subject)) {
			case 0:
				if (isBackground)
					background = resources.getColor(R.color.peachpuff);
				else
					textBackground = resources.getString(R.color.peachpuff);
			break;
			case 1:
				if(isBackground)
					background = resources.getColor(R.color.green);
				else
					textBackground = resources.getString(R.color.green);
				break;
			case 2:
				if(isBackground)
					background = resources.getColor(R.color.blue);
				else
					textBackground = resources.getString(R.color.blue);
				break;
			case 3:
				if(isBackground)
					background = resources.getColor(R.color.purple);
				else
					textBackground = resources.getString(R.color.purple);
				break;
			case 4:
				if(isBackground)
					background = resources.getColor(R.color.cyan);
				else
					textBackground = resources.getString(R.color.cyan);
				break;
			case 5:
				if(isBackground)
					background = resources.getColor(R.color.yellow);
				else
					textBackground = resources.getString(R.color.yellow);
				break;
			case 6:
				if(isBackground)
					background = resources.getColor(R.color.lightskyblue);
				else
					textBackground = resources.getString(R.color.lightskyblue);
				break;
			case 7:
				if(isBackground)
					background = resources.getColor(R.color.orange);
				else
					textBackground = resources.getString(R.color.orange);
				break;
			case 8: if(isBackground)
					background = resources.getColor(R.color.crimson);
				else
					textBackground = resources.getString(R.color.crimson);
			break;
			case 9: if(isBackground)
				background = resources.getColor(R.color.wheat);
			else
				textBackground = resources.getString(R.color.wheat);
			break;
			case 10 : if(isBackground)
				background = resources.getColor(R.color.khaki);
			else
				textBackground = resources.getString(R.color.khaki);
			break;
			case 11 : if(isBackground)
				background = resources.getColor(R.color.thistle);
			else
				textBackground = resources.getString(R.color.thistle);
			break;
			case 12 : if(isBackground)
				background = resources.getColor(R.color.aqua);
			else
				textBackground = resources.getString(R.color.aqua);
			break;
			case 13 : if(isBackground)
				background = resources.getColor(R.color.chartreuse);
			else
				textBackground = resources.getString(R.color.chartreuse);
			break;
			case 14 : if(isBackground)
				background = resources.getColor(R.color.lightskyblue);
			else
				textBackground = resources.getString(R.color.lightskyblue);
			break;
			case 15 : if(isBackground)
				background = resources.getColor(R.color.wheat);
			else
				textBackground = resources.getString(R.color.wheat);
			break;
			case 16 : if(isBackground)
				background = resources.getColor(R.color.coral);
			else
				textBackground = resources.getString(R.color.coral);
			break;
			case 17 : if(isBackground)
				background = resources.getColor(R.color.lemonchiffon);
			else
				textBackground = resources.getString(R.color.lemonchiffon);
			break;
			case 18 : if(isBackground)
					background = resources.getColor(R.color.khaki);
				else
					textBackground = resources.getString(R.color.khaki);
			break;
			case 19 : if(isBackground)
				background = resources.getColor(R.color.cornsilk);
			else
				textBackground = resources.getString(R.color.cornsilk);
		break;
			case 20 : if(isBackground)
				background = resources.getColor(R.color.peachpuff);
			else
				textBackground = resources.getString(R.color.peachpuff);
			break;
			default:if(isBackground)
						background = resources.getColor(R.color.wheat);
					else
						textBackground = resources.getString(R.color.wheat);
			break;
		}
	}
	

	/**
	 * Writes the legend as one span-coloured entry per subject, laid out roughly two to a line.
	 */
	public void getSubjects() { 
		StringBuffer content = new StringBuffer();
		
		int count = 0;
		LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 30, 0, 0);
		subjectDescriptionText.setLayoutParams(params);

		System.out.println("subjetsFromDB ::: "+subjetsFromDB);
		
		for (String subject : subjetsFromDB) {
			System.out.println(subject);
			// Each entry reads short = full with two spaces of padding, for example "  Mat =
			// Mathematics  ".
			if(subject.length() > 2)
	description = "  "+subject.substring(0, 3) + " = " + subject+"  ";
			else
description = "  "+subject + " = " + subject+"  ";
			// No separator goes before the first entry, and an even count starts a new line. At an
			// odd count, tablets use two or three tabs depending on name length. Phones break the
			// line for names longer than seven characters and use three tabs otherwise.
			if (count != 0) {
				if(isTablet()){
					if (count % 2 == 0) {
						subjectDescriptionText.append("\n\n");
					} else {
						if (subject.length() > 7)
							subjectDescriptionText.append("\t\t");
						else
							subjectDescriptionText.append("\t\t\t");
					}
				}
				else{
					if (count % 2 == 0) {
					subjectDescriptionText.append("\n\n");
				} else {
					if (subject.length() > 7 && !isTablet())
						subjectDescriptionText.append("\n\n");
					else
						subjectDescriptionText.append("\t\t\t");
				}	}
			}

			System.out.println("sublen ::: " + subject.length());
			
			// The lookup key is built the same way as the subjectsList keys, so the legend colour
			// matches the grid cells.
			if (subject.length() > 2) {
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen if ::: " + subject.length());
				getSubjectBackground(subject.substring(0, 3), true);
				
				Spannable wordtoSpan = new SpannableString( description );
				// Both spans cover the whole entry, including its padding, so the coloured block
				// is wider than the text.
				wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				subjectDescriptionText.append(wordtoSpan);
				count++;
			} else if (subject.length() > 0) {
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen elseif ::: " + subject.length());
				
				getSubjectBackground(subject, true);
				Spannable wordtoSpan = new SpannableString( description );
				wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				subjectDescriptionText.append(wordtoSpan);
			count++;
			} else {
				System.out.println("sublen else ::: " + subject.length());
				// An empty subject name hides the legend view and does not advance the count.
				subjectDescriptionText.setVisibility(View.GONE);
			}
		}
		System.out.println(content.toString());
			
	}
	
	/**
	 * Returns a new two-element array of zeros whatever text is passed.
	 */
	public int[] getIndexes(String text){
		int[] seIndex = new int[2];
		return seIndex;
		
		}

	/**
	 * Wraps the subject in an HTML paragraph with white text. The background is taken from
	 * textBackground with its first three characters removed, and the abbreviation form appends "
	 * = ".
	 */
	private String getFinalValue(String subject, boolean isAbbrevation) {

		getSubjectBackground(subject.substring(0, 3), false);
		
		String resultHtml;

		if (isAbbrevation)
			resultHtml = "<p style=\""+ "color: #ffffff; background-color: #" + textBackground.substring(3)+"\">"+
					 subject + " = </p>";
				else
					resultHtml = "<p style=\""+ "color: #ffffff; background-color: #" + textBackground.substring(3)+"\">"+subject + "</p>";

		return resultHtml;
	}
	
	/**
	 * The masked screen-size bits count as a tablet at 3 or above, which covers the large and
	 * xlarge size classes.
	 */
	public boolean isTablet() {
	    int largeBit = 3;
	    
	    Configuration config = getResources().getConfiguration();
	    int size = config.screenLayout;
	    size = size & Configuration.SCREENLAYOUT_SIZE_MASK;

	    return (size >= largeBit);
	}
	
	@Override
	public void onBackPressed() {
        // The system back key is ignored, and the back arrow leaves through the tab group instead.
        return;
	}
}
