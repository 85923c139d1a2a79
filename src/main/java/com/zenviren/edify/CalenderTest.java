/*
 * Builds an attendance calendar from the signed-in user's rows in the local SQLite database and
 * shows the present and absent totals for the month on screen. getAttendance reads each row and
 * hands it to setEvent, which inserts an event into the calendar library's content provider.
 * setEvent colours and counts a day only when makeDisable accepts the month shown in the
 * calendar's header. Every event is stored under the key "Abscent", so deleting by that key clears
 * them all. The previous and next arrows zero the shared counters and clear events before moving
 * the month and reloading, so totals never mix months.
 */
package com.zenviren.edify;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edify.extendedcalendarview.CalendarProvider;
import com.edify.extendedcalendarview.ExtendedCalendarView;
import com.zenviren.edify.db.DataBaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalenderTest extends BaseActivity {
	ImageView backarrow;
	TextView textView1;
	TextView textView2;
	TextView absenttxt;
	TextView presenttxt;
	/**
	 * Maps a full month name, as shown in the calendar header, to its zero-based index stored as a
	 * string. setEvent and makeDisable add 1 to compare it with one-based months.
	 */
	HashMap<String,String> months = new HashMap<String,String>();
	
	/**
	 * Running totals of present and absent days in the displayed month. They are filled by
	 * setEvent, shown by getAttendance, and must be zeroed by whoever triggers a reload.
	 */
	int precount=0; 
	int abstCount=0;
	DataBaseHelper dbhelper;
	String userid;
	Globals globals;
	TextView header_tv;
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender);
		months.put("January","0");
		months.put("February","1");
		months.put("March","2");
		months.put("April","3");
		months.put("May","4");
		months.put("June","5");
		months.put("July","6");
		months.put("August","7");
		months.put("September","8");
		months.put("October","9");
		months.put("November","10");
		months.put("December","11");
		months.put("Undecimber","12");
header_tv=(TextView)findViewById(R.id.header_tv);
		 header_tv.setText("Attendance");
			TextView textView4=(TextView) findViewById(R.id.textView2);
		absenttxt=(TextView) findViewById(R.id.absenttxt);
		presenttxt=(TextView) findViewById(R.id.presenttxt);
		textView1=(TextView) findViewById(R.id.textView1);
		textView2=(TextView) findViewById(R.id.textView2);
		 globals=(Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		backarrow = (ImageView) findViewById(R.id.backarrow);
		 backarrow.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 TabGroupActivity back=(TabGroupActivity) getParent();
	        	 back.backPressed();
			 }
		 });


		extendedCalendar = (ExtendedCalendarView) this
				.findViewById(R.id.calendar);
		// Removes events left from an earlier visit before the first load; without this, reopening
		// the screen would insert each day a second time.
		getContentResolver().delete(CalendarProvider.CONTENT_URI, "event=?", new String[]{"Abscent"});
		extendedCalendar.refreshCalendar();

		// setOnClickListener replaces the calendar's own arrow listener, so the handler forwards
		// the click to extendedCalendar.onClick to still change the month.
		previous = (ImageView)extendedCalendar.findViewById(1);
		previous.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Order matters: the counters and old events are cleared first, and getAttendance
				// runs after the month change so that setEvent reads the new header text.
				abstCount=0; 
				precount=0;
				getContentResolver().delete(CalendarProvider.CONTENT_URI, "event=?", new String[]{"Abscent"});
				extendedCalendar.onClick(previous);
				getAttendance();
			}
		});
		
		next = (ImageView)extendedCalendar.findViewById(3);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				abstCount=0; 
				precount=0;
				getContentResolver().delete(CalendarProvider.CONTENT_URI, "event=?", new String[]{"Abscent"});
				extendedCalendar.onClick(next);
				getAttendance();
			}
		});
		
		getAttendance();
	}
	private ExtendedCalendarView extendedCalendar;
	private ImageView previous;
	private ImageView next;
	
    /**
     * month is one-based, as taken from the row's date. The header text must be "<MonthName>
     * <Year>", e.g. "March 2024" gives "March" and "2024". A header without a space throws on
     * index 1, and a name missing from months makes parseInt(null) throw.
     */
    public  void setEvent(String status ,int year, int month, int date) {
    	TextView monthView=(TextView) extendedCalendar.findViewById(2);
		
		System.out.println("total date::"+monthView.getText().toString());
		String monthFromCalender=monthView.getText().toString().trim().split(" ")[0].trim();
		String yearFromCalender=monthView.getText().toString().trim().split(" ")[1].trim();
		
        final ContentValues values = new ContentValues();

        String currentdate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
        System.out.println("months ::"+month);
        System.out.println("sdf ::"+currentdate.split("-")[0]);
        System.out.println("monthFromCalender: "+monthFromCalender);
        System.out.println("yearFromCalender: "+yearFromCalender);
        System.out.println("status: "+status);
        
        
        int currentYear=Integer.parseInt(currentdate.split("-")[0]);
        int curentmonth=Integer.parseInt(yearFromCalender);
        System.out.println(months.get(monthFromCalender));
        System.out.println("month index: "+Integer.parseInt(months.get(monthFromCalender)));
        
        System.out.println("boolean return::"+makeDisable(monthFromCalender, yearFromCalender));
        // A colour is set only when the header month passes makeDisable: status "0" gets colour 1,
        // "1" gets 5, "H" gets 2, and any other status gets none. A day is counted only if it
        // falls in the header month: with "March 2024", index 2 + 1 = 3, so a row dated 2024-03-15
        // counts. The event is inserted whether or not a colour was set.
        if(makeDisable(monthFromCalender, yearFromCalender)){
        if(status.equals("0")){
        	 values.put("color",1);
        	 if(month==Integer.parseInt(months.get(monthFromCalender))+1 && year==Integer.parseInt(yearFromCalender)){
        	 abstCount++;}
        }else if(status.equals("1")){
        	values.put("color",5);
        	if(month==Integer.parseInt(months.get(monthFromCalender))+1 && year==Integer.parseInt(yearFromCalender)){
        	 precount++;
        	}
        }else if(status.equals("H")){
        	values.put("color",2);
        }
        }
        values.put("description",
                "Abscent on this date");
        values.put("location", "App Com");

        // events are cleared by this key when the screen opens
        values.put("event",
                "Abscent");


        final Calendar cal = Calendar.getInstance();
        // event starts at
        cal.set(year, month-1, date, 0, 0);
        values.put("start", cal.getTimeInMillis());

        final TimeZone tz = TimeZone.getDefault();
        // The zone offset at that instant is passed in seconds, so the Julian day matches the
        // local date. Start and end are the same instant, which makes each event a single day.
        int julianDay = Time.getJulianDay(cal.getTimeInMillis(),
                TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal
                        .getTimeInMillis())));

        values.put("start_day", julianDay);

        values.put("end", cal.getTimeInMillis());

        values.put("end_day", julianDay);
        // add event
        this.getContentResolver().insert(CalendarProvider.CONTENT_URI,
                values);
    }
    
    /**
     * Returns true when the header month lies after the month of the date 364 days ago and not
     * after the current month. For example, with today 2024-05-10 the earlier date is 2023-05-12:
     * "April 2024" and "June 2023" return true, while "May 2023" and "June 2024" return false.
     */
    public boolean makeDisable(String month,String year){
    	String currentdate = new SimpleDateFormat("yyyy-MM-dd")
		.format(new Date());
        System.out.println("sdf ::"+currentdate.split("-")[0]);
        int currentYear=Integer.parseInt(currentdate.split("-")[0]);
        int currentMonth=Integer.parseInt(currentdate.split("-")[1]);
        String[] oneYearBackdate= getOneYearBackdate();
        String monthPrev=oneYearBackdate[1];
        // These indices rely on Date.toString's fixed "EEE MMM dd HH:mm:ss zzz yyyy" layout, where
        // index 1 is the month abbreviation and index 5 is the year.
        String yearPrev=oneYearBackdate[5];
        int monthPrev1=returnMonthNumber(monthPrev);
        int yearprev=Integer.parseInt(yearPrev);
            String monthpresent=months.get(month);
            int changedMonth=Integer.parseInt(monthpresent);
            changedMonth=changedMonth+1;
           
            System.out.println("parseInt::"+changedMonth);
            int changedYear=Integer.parseInt(year);
            if(changedYear==currentYear &&  changedMonth >currentMonth){
            	return false;
            }
            else if(changedYear<currentYear && changedMonth <= currentMonth){
            	return false;
            }
            else if(changedYear >currentYear && changedMonth!=currentMonth){
            	return false;
            }else if(changedYear<yearprev){
            	return false;
            }else if(changedYear==yearprev && changedMonth<=monthPrev1){
            	return false;
            }
            else if(changedYear<=currentYear)
            	return true;
            else
            	return false;
    	
    }
    public String[] getOneYearBackdate(){
    	Date date = new Date();
    	// 31,449,600,000 ms equals 364 days.
    	Date oneyearBeforeDate = new Date(date.getTime() - 31449600000l); 
    	System.out.println("prevoius date::"+oneyearBeforeDate.toString());
    	String[] split = oneyearBeforeDate.toString().split(" "); 
    	
    return split;	
    }
    
    /**
     * Matches a three-letter English month abbreviation, ignoring case, and returns 1 to 12. Any
     * other text returns 0.
     */
    public int returnMonthNumber(String monthNo){
    	if(monthNo.equalsIgnoreCase("jan"))
    		return 1;
    	else if(monthNo.equalsIgnoreCase("feb"))
    		return 2;
    	else if(monthNo.equalsIgnoreCase("mar"))
    		return 3;
    	else if(monthNo.equalsIgnoreCase("apr"))
    		return 4;
    	else if(monthNo.equalsIgnoreCase("may"))
    		return 5;
    	else if(monthNo.equalsIgnoreCase("jun"))
    		return 6;
    	else if(monthNo.equalsIgnoreCase("jul"))
    		return 7;
    	else if(monthNo.equalsIgnoreCase("aug"))
    		return 8;
    	else if(monthNo.equalsIgnoreCase("sep"))
    		return 9;
    	else if(monthNo.equalsIgnoreCase("oct"))
    		return 10;
    	else if(monthNo.equalsIgnoreCase("nov"))
    		return 11;
    	else if(monthNo.equalsIgnoreCase("dec"))
    		return 12;
		return 0;
    }
    @Override
	public void onBackPressed() {

	}

    /**
     * Reads every attendance row whose student id belongs to the current user id. The counters are
     * not reset here; both callers start from zero, either as fresh fields in onCreate or through
     * the arrow handlers. The totals are written to the screen only after all rows are processed.
     */
    public void getAttendance(){
    	 globals=(Globals) getApplication();
    	 dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		  userid=globals.getUserId_2();


			System.out.println("useridattendence"+userid);
			SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();

			String query="SELECT attendances.day, attendances.status, attendances.reason FROM attendances WHERE student_id = (SELECT id FROM students WHERE user_id = ?)";
			Cursor c=dbassignment.rawQuery(query,new String[]{String.valueOf(userid)});
			if(c.moveToFirst()){
				Integer j = 0;
				do{
					// The day column must be "yyyy-MM-dd": "2024-03-15" gives year 2024, month 3
					// and date 15. The status is upper-cased so that a lower-case "h" still
					// matches "H".
					setEvent(c.getString(1).toUpperCase(), Integer.parseInt(c.getString(0).split("-")[0]), Integer.parseInt(c.getString(0).split("-")[1]), Integer.parseInt(c.getString(0).split("-")[2]));
					j++;
				}while(c.moveToNext());
			}
			presenttxt.setText(""+precount);	
			absenttxt.setText(""+abstCount);
			
			c.close();
				
	}
    
}
