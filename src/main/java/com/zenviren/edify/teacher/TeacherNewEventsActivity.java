/*
 * A form screen where a teacher creates a school event and sends it to a server. Event type, class
 * and section are picked from popup lists filled by queries on the local database. Dates and times
 * come from picker dialogs, and for a "Meeting" type the chosen times are checked against the
 * event list kept in Globals so that meetings on the same date do not overlap. Submit runs
 * isvalid, then getClassSectionMaps, then the LongRunningGetIO task, which posts the form as JSON.
 * On success it may start a local database sync and returns through the parent TabGroupActivity.
 * The handlers share the selected ids, the meeting flag and the selected date and time fields, so
 * the order in which the user picks values matters.
 */
package com.zenviren.edify.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.db.SyllabusClassDetails;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialogs, alerts and back navigation are all routed through getParent(), so this activity expects
 * to run as a child of a TabGroupActivity.
 */
public class TeacherNewEventsActivity extends Activity{

	private ImageView backarrow;
	private TextView header_tv;
	private ListView homework_Listview;
	/**
	 * These three EditTexts act as click targets that open pickers. The two time fields hold
	 * "HH:mm" text, which is later turned into "HH:mm:ss".
	 */
	EditText eventspinner,eventTime,endtimespinner;
	private TeacherNewAttendenceListAdapter teacherAttandenceAdapter;
	private ListPopupWindow listPopupWindow;
	private PopupWindow pWindow,popupWindow;
	private TextView attendance_text;
	Globals globals;
	DataBaseHelper dbhelper;
	private TextView submit;
	RelativeLayout endDateLayout;
	/**
	 * eventSDate and eventEdate hold zero-padded "yyyy-MM-dd" text written by the date listeners.
	 * That fixed shape is what lets isvalid compare them as plain strings.
	 */
	EditText sectionSpinner,classSpinner,eventSDate,eventEdate,eventVenue,eventDesc,eventName;
	ArrayList<String> classSectionList;
	/**
	 * These ids come from the popup selections and stay null until chosen. sectionId is reset
	 * whenever a new class is picked, because sections depend on the class.
	 */
	String classId,presentDate,eventid,sectionId;
	TextView btnclose;
	Dialog listDialog;
	View popuplayout;
	/**
	 * The unsuffixed fields hold the chosen start date, and the "1" fields hold the end date.
	 * Months are zero-based as in Calendar. The start-date fields are still 0 until a start date
	 * is picked, and the end-date dialog opens on them.
	 */
	int  selectedyear,selectedmonth,selectedday,selectedyear1,selectedmonth1,selectedday1;
	/**
	 * This is the last start time picked. The end-time dialog opens at this value.
	 */
	int selectedHHour,selectedMMinute;
	List<String> exampleList = new ArrayList<String>();
	/**
	 * Today's date, captured once in onCreate. It is the lower bound enforced by the start-date
	 * picker.
	 */
	int year,month,day;
	/**
	 * True when the chosen event type's text equals "Meeting", ignoring case. It decides which
	 * fields are shown, which are validated, which are sent, and whether overlaps are checked.
	 */
	boolean meeting = false;
	ProgressDialog progressBar;
	/**
	 * The start time in "HH:mm:ss" form. It is rebuilt from eventTime before each overlap check in
	 * the end-time picker.
	 */
	String startTime = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_new_events);

		// Calendar.MONTH is zero-based, so month here runs from 0 to 11, matching what
		// DatePickerDialog expects.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		System.out.println("date from calender"+year+"-"+month+"-"+day);

		globals = (Globals) getApplication();
		// The database helper is obtained for the logged-in user id held by Globals. Every popup
		// query and the class-section lookup use it.
		dbhelper = DataBaseHelper.getDBHelper (TeacherNewEventsActivity.this, globals.getUserId_2());
		
		header_tv =  (TextView) findViewById(R.id.header_tv);
		header_tv.setText("New Event");
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		homework_Listview = (ListView) findViewById(R.id.new_event_listview);

		submit = (TextView) findViewById(R.id.createNotification);
		submit.setVisibility(View.VISIBLE);
		submit.setText("Submit");
		
		eventspinner=(EditText)findViewById(R.id.eventspinner);
		eventTime=(EditText)findViewById(R.id.timespinner);
		endtimespinner=(EditText)findViewById(R.id.endtimespinner);
		classSpinner =(EditText)findViewById(R.id.classspinner);
		sectionSpinner = (EditText)findViewById(R.id.sectionspinner);
		eventSDate = (EditText)findViewById(R.id.startdate);
		eventEdate = (EditText)findViewById(R.id.enddate);
		eventVenue = (EditText)findViewById(R.id.selectvenue);
		eventName = (EditText)findViewById(R.id.eventname);
		eventDesc = (EditText)findViewById(R.id.teacher_new_event_desc);
		// The description field shows a Done action on the keyboard instead of a newline.
		eventDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
		endDateLayout = (RelativeLayout)findViewById(R.id.teacher_end_date);
		
		
		
		eventspinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEventPopUp();
			}
		});
		
		eventTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A start time needs a date first, because the overlap check in showEventTimeUp
				// compares stored events against the chosen date.
				if (eventSDate.getText().toString().isEmpty()) {
					callAlert("Please select meeting date ");
				}else {
					showEventTimeUp();
				}
			}
		});
		
		endtimespinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are needed first. checkEndTime parses eventTime's text with
				// Time.valueOf, which throws IllegalArgumentException on empty text.
				if (!eventSDate.getText().toString().isEmpty()&&!eventTime.getText().toString().isEmpty()) {
					showEventendDate();
				}else {
					// The message depends on meeting, since meetings hide the end date field.
					if (meeting) {
						callAlert("Please select meeting date and start Time");
					}else {
						callAlert("Please select  all start date , end date and start Time");
					}
					
				}
			}
		});
		
		classSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});
		
		sectionSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The section query concatenates classId into its SQL, so a class must be chosen
				// first.
				if (classId != null &&!classId.equalsIgnoreCase("")) {
					showSectionSpinner();
				}else {
					callAlert("Please select class");
				}
			}
		});
		
		eventSDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDateDialog();
			}
		});
		
		eventEdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectEndDateDialog();
			}
		});
		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast assumes the parent is a TabGroupActivity; backPressed there does the
				// navigation.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
				hideKeyboard();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The order matters. classSectionList must be filled on this thread before the
				// task starts, because doInBackground reads its first element.
				if(isvalid()){
					hideSoftKeyboard();
					getClassSectionMaps();
					// The cast passes a null varargs array, since the task takes no parameters.
					new  LongRunningGetIO().execute((Void []) null) ;
				}
			}
		});

		
	}
	
	/**
	 * The body is empty, so the system back key does nothing here; leaving goes through the back
	 * arrow or a successful submit.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * This reads focus from this activity's own window, whereas hideKeyboard reads it from the
	 * parent's.
	 */
	public void hideSoftKeyboard() {
		  if(getCurrentFocus()!=null) {
		    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		  }
		}
	
	/**
	 * The picker opens on today. onDateChanged snaps the picker back to today whenever the user
	 * scrolls to an earlier year, an earlier month of the same year, or an earlier day of the same
	 * month. For example, if today is day 10 of month index 4, choosing day 7 of that month resets
	 * it to day 10.
	 */
	public void selectDateDialog(){
		DatePickerDialog _date =	new DatePickerDialog(getParent(), pickerListener, year, month,day){
			@Override
			public void onDateChanged(DatePicker view, int selectedYear, int selectedMonth,int selectedDay) {
				if(selectedYear<year) {
					view.updateDate(year, month,day);
				}
				if(selectedMonth<month && selectedYear==year) {
					view.updateDate(year, month,day);
				}
				if(selectedDay<day && selectedYear==year && selectedMonth==month) {
					view.updateDate(year, month,day);
				}
			}
		};
		_date.show();
	}
	
	/**
	 * Both "HH:mm" values get ":00" appended so that java.sql.Time.valueOf can parse them, and
	 * their millisecond values are compared. An equal time passes. For example, with start 09:30,
	 * an end of 09:30 returns true and an end of 09:15 returns false.
	 */
	public boolean checkEndTime(String time){
		Time t;
		Time t1;
		
		System.out.println("start timeee:::"+eventTime.getText().toString());
		System.out.println("start timeee:::"+time);
		
		t = Time.valueOf(eventTime.getText().toString()+":00");
			long value = t.getTime();
			 t1 =Time.valueOf(time+":00");
			long valueOut = t1.getTime();
			
			System.out.println("time in::"+value);
			System.out.println("time out::"+valueOut);
			
			if (value <= valueOut) {
				return true;
			}else{
				return false;
			}
	}
	
	boolean isTimeAfter(Date startTime, Date endTime)
    {

        if (endTime.before(startTime))
        {
            return false;
        } else
            return true;
    }

	
	/**
	 * The picker opens at the current clock time in 24-hour mode. With no stored events the time
	 * is written at once. Otherwise the chosen time and date are rebuilt as strings and checked
	 * against each stored event.
	 */
	public void showEventTimeUp(){
		Calendar mcurrentTime = Calendar.getInstance();
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);
		TimePickerDialog mTimePicker = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				
				// This is kept so the end-time picker can open at the same hour and minute.
				selectedHHour = selectedHour;
				selectedMMinute = selectedMinute;
				
				 ArrayList<HashMap<String ,String>> eventarray =globals.getEventarray();
				 
				 System.out.println("eventarray::"+eventarray.size());
				 System.out.println("eventarray::"+eventarray);
				 if (eventarray.size() != 0) {
					 StringBuffer presentTime = new StringBuffer();
					 
							StringBuffer hrBuffer = new StringBuffer();
							StringBuffer mnBuffer = new StringBuffer();

							// Values up to 9 get a leading zero, so hour 7 becomes "07" while 12
							// stays "12".
							if (selectedHour <= 9) {
								hrBuffer.append("0").append(selectedHour);
							} else {
								hrBuffer.append(selectedHour);
							}

							if (selectedMinute <= 9) {
								mnBuffer.append("0").append(selectedMinute);
							} else {
								mnBuffer.append(selectedMinute);
							}

							// For example, hour 9 and minute 5 give "09:05:00", the shape
							// isTimeBetweenTwoTime's pattern requires.
							presentTime.append(hrBuffer).append(":").append(mnBuffer).append(":00");

					   System.out.println("presenttime::"+presentTime);
					 
				    StringBuffer buffer2 = new StringBuffer();
		    		buffer2.append(selectedyear);
		    		buffer2.append("-");
		    		// selectedmonth is zero-based, so values below 9 print as months 1 to 9 and
		    		// need padding. Index 8 gives "09" and index 9 gives "10", matching the
		    		// eventSDate text.
		    		if(selectedmonth<9) {
		    			buffer2.append("0").append(selectedmonth+1);
					} else {
						buffer2.append(selectedmonth+1);
					}
		    		buffer2.append("-");
					if(selectedday<=9) {
						buffer2.append("0").append(selectedday);
					}else {
						buffer2.append(selectedday);
					}
					
					System.out.println("selected date::"+buffer2.toString());
					 
					// Each entry is read as a map with "date", "time" and "endtime" keys. Entries
					// are examined only when meeting is true. The field is written only when the
					// last index is reached without a conflict. When meeting is false, no entry is
					// examined and eventTime keeps its old text.
					for (int i = 0; i < eventarray.size(); i++) {
						HashMap<String, String> hashMap = eventarray.get(i);
						
						if (meeting) {
							
							String startdate  = hashMap.get("date");
							String time  = hashMap.get("time");
							String endtime  = hashMap.get("endtime");
							
							System.out.println("date got::"+startdate);
							System.out.println("time got::"+time);
							
							// An entry with an empty start time skips the range check, but it
							// still lets the field be written if it is the last entry.
							if (!time.equalsIgnoreCase("")) {
								
								System.out.println("start time:@111:"+time);
								System.out.println("end time:@111:"+endtime);
								
								boolean verifyTime = isTimeBetweenTwoTime(time,endtime,presentTime.toString());
								
								System.out.println("verifyTime::"+verifyTime);
								
								// The check is a conflict only on the same date and when the new
								// start lies in the stored range, including its start and
								// excluding its end. For stored 10:00:00–11:00:00, picking 10:00
								// alerts and picking 11:00 does not. Stored times not in
								// "HH:mm:ss" form make isTimeBetweenTwoTime throw
								// IllegalArgumentException.
								if(startdate.equalsIgnoreCase(buffer2.toString()) && isTimeBetweenTwoTime(time,endtime,presentTime.toString())){
									
									callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+  time   +" to "+endtime);
									return;
								}else{
									if (i == eventarray.size() - 1) {
										StringBuffer buffert = new StringBuffer();
										StringBuffer buffer1 = new StringBuffer();
										
										if (selectedHour <= 9) {
											buffert.append("0").append(selectedHour);
										} else {
											buffert.append(selectedHour);
										}

										if (selectedMinute <= 9) {
											buffer1.append("0").append(selectedMinute);
										} else {
											buffer1.append(selectedMinute);
										}

										eventTime.setText(buffert.toString()+":"+buffer1.toString());
									}
								}
								
							}else{
								
								if (i == eventarray.size() - 1) {
								
								StringBuffer buffert = new StringBuffer();
								StringBuffer buffer1 = new StringBuffer();
								
								if (selectedHour <= 9) {
									buffert.append("0").append(selectedHour);
								} else {
									buffert.append(selectedHour);
								}

								if (selectedMinute <= 9) {
									buffer1.append("0").append(selectedMinute);
								} else {
									buffer1.append(selectedMinute);
								}

								eventTime.setText(buffert.toString()+":"+buffer1.toString());
								
								}
							}
							
						}
						
					}
					 
					 // startTime is not updated on this path. The end-time handler rebuilds it
					 // from eventTime before it uses it.
					 return;
				}else{

					StringBuffer buffer = new StringBuffer();
					StringBuffer buffer1 = new StringBuffer();
					
					if (selectedHour <= 9) {
						buffer.append("0").append(selectedHour);
					} else {
						buffer.append(selectedHour);
					}

					if (selectedMinute <= 9) {
						buffer1.append("0").append(selectedMinute);
					} else {
						buffer1.append(selectedMinute);
					}

					eventTime.setText(buffer.toString()+":"+buffer1.toString());
					// This saves the "HH:mm:ss" form for the end-time overlap checks.
					startTime = eventTime.getText().toString()+":00";
					
					
				}
				
				
			
				
			}
		}, hour, minute, true);//Yes 24 hour time
		mTimePicker.setTitle("Select Time");
		
		mTimePicker.show();
	}
	
	/**
	 * The picker opens at the last start time picked. It first requires the end to be no earlier
	 * than the start, then runs the same per-event loop as the start picker, with one extra check
	 * for a meeting that would enclose a stored one.
	 */
	public void showEventendDate(){
		
		Calendar mcurrentTime = Calendar.getInstance();
		mcurrentTime.get(Calendar.HOUR_OF_DAY);
		mcurrentTime.get(Calendar.MINUTE);
		TimePickerDialog mTimePicker = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				
				StringBuffer presentTime1 = new StringBuffer();
				StringBuffer hrBuffer1 = new StringBuffer();
				StringBuffer mnBuffer1 = new StringBuffer();

				if (selectedHour <= 9) {
					hrBuffer1.append("0").append(selectedHour);
				} else {
					hrBuffer1.append(selectedHour);
				}

				if (selectedMinute <= 9) {
					mnBuffer1.append("0").append(selectedMinute);
				} else {
					mnBuffer1.append(selectedMinute);
				}

				// This is kept in "HH:mm" form because checkEndTime appends ":00" itself.
				presentTime1.append(hrBuffer1).append(":").append(mnBuffer1);
				
				// An end time equal to the start passes this check; only an earlier end time is
				// rejected.
				if (checkEndTime(presentTime1.toString())) {
					
					 ArrayList<HashMap<String ,String>> eventarray =globals.getEventarray();
					 
					 System.out.println("eventarray::"+eventarray.size());
					 System.out.println("eventarray::"+eventarray);
					 if (eventarray.size() != 0) {
						 StringBuffer presentTime = new StringBuffer();
						 
								StringBuffer hrBuffer = new StringBuffer();
								StringBuffer mnBuffer = new StringBuffer();

								if (selectedHour <= 9) {
									hrBuffer.append("0").append(selectedHour);
								} else {
									hrBuffer.append(selectedHour);
								}

								if (selectedMinute <= 9) {
									mnBuffer.append("0").append(selectedMinute);
								} else {
									mnBuffer.append(selectedMinute);
								}

								presentTime.append(hrBuffer).append(":").append(mnBuffer).append(":00");

						   System.out.println("presenttime::"+presentTime);
						 
					    StringBuffer buffer2 = new StringBuffer();
			    		buffer2.append(selectedyear);
			    		buffer2.append("-");
			    		if(selectedmonth<9) {
			    			buffer2.append("0").append(selectedmonth+1);
						} else {
							buffer2.append(selectedmonth+1);
						}
			    		buffer2.append("-");
						if(selectedday<=9) {
							buffer2.append("0").append(selectedday);
						}else {
							buffer2.append(selectedday);
						}
						
						System.out.println("selected date::"+buffer2.toString());
						 
						for (int i = 0; i < eventarray.size(); i++) {
							HashMap<String, String> hashMap = eventarray.get(i);
							
							if (meeting) {
								
								String startdate  = hashMap.get("date");
								String time  = hashMap.get("time");
								String endtime  = hashMap.get("endtime");
								
								System.out.println("date got::"+startdate);
								System.out.println("time got:start:"+time);
								System.out.println("time got:end:"+endtime);
								
								
								
								// This is refreshed on every entry from the visible start field,
								// so a start time changed since the last pick is used.
								startTime = eventTime.getText().toString()+":00";
								System.out.println("App start time::"+startTime);
								
								if (!time.equalsIgnoreCase("")) {
									
		
									
									boolean verifyTime = isTimeBetweenTwoTime(time,endtime,presentTime.toString());
									
									
									
									// This asks whether the stored event's start falls inside the
									// new [start, end) range. For stored 10:00–10:30 and new
									// 09:00–11:00, the first check (is 11:00 inside 10:00–10:30)
									// is false, but this one is true, so the user is alerted.
									boolean checkstartTime = isTimeBetweenTwoTime(startTime,presentTime.toString(),time);
									
									System.out.println("verifyTime::"+verifyTime);
									System.out.println("checkstartTime::"+checkstartTime);
									
									
									// The new end must not fall inside a stored range. An end
									// equal to the stored start is excluded because
									// isTimeBetweenTwoTime counts the start as inside. This lets
									// one meeting end exactly when another begins: a new end of
									// 10:00 against stored 10:00–11:00 passes both checks.
									if(startdate.equalsIgnoreCase(buffer2.toString()) && !presentTime.toString().equals(time) && isTimeBetweenTwoTime(time,endtime,presentTime.toString())){

										System.out.println("validating::::::11111111");
										
										callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+  time   +" to "+endtime);
										return;
									}else if (startdate.equalsIgnoreCase(buffer2.toString()) && checkstartTime){
										System.out.println("validating::::::2222222222");
										
										callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+  time   +" to "+endtime);
										return;
									}else{
										if (i == eventarray.size() - 1) {
											StringBuffer buffert = new StringBuffer();
											StringBuffer buffer1 = new StringBuffer();
											
											if (selectedHour <= 9) {
												buffert.append("0").append(selectedHour);
											} else {
												buffert.append(selectedHour);
											}

											if (selectedMinute <= 9) {
												buffer1.append("0").append(selectedMinute);
											} else {
												buffer1.append(selectedMinute);
											}

											endtimespinner.setText(buffert.toString()+":"+buffer1.toString());
										}
									}
									
								}else{
									
									if (i == eventarray.size() - 1) {
									
									StringBuffer buffert = new StringBuffer();
									StringBuffer buffer1 = new StringBuffer();
									
									if (selectedHour <= 9) {
										buffert.append("0").append(selectedHour);
									} else {
										buffert.append(selectedHour);
									}

									if (selectedMinute <= 9) {
										buffer1.append("0").append(selectedMinute);
									} else {
										buffer1.append(selectedMinute);
									}

									endtimespinner.setText(buffert.toString()+":"+buffer1.toString());
									
									}
								}
								
								
								
							}
							
						}
						 
						 return;
					}else{

						StringBuffer buffer1 = new StringBuffer();
						StringBuffer buffer = new StringBuffer();
						
						if (selectedHour <= 9) {
							buffer1.append("0").append(selectedHour);
						} else {
							buffer1.append(selectedHour);
						}

						if (selectedMinute <= 9) {
							buffer.append("0").append(selectedMinute);
						} else {
							buffer.append(selectedMinute);
						}

						// With no stored events, the end time is written without any overlap
						// check.
						endtimespinner.setText(buffer1.toString()+":"+buffer.toString());
						
						
						
					}
					
					
				}else{
					callAlert("End time should be greater than the start time ");
				}
			}
		}, selectedHHour, selectedMMinute, true);//Yes 24 hour time
		mTimePicker.setTitle("Select End Time");
		mTimePicker.show();
	}
	
	/**
	 * The picker opens on the chosen start date and snaps back to it if the user scrolls earlier,
	 * using the same year, month and day tests as selectDateDialog.
	 */
	public void selectEndDateDialog(){
		DatePickerDialog datePickerDialog =	new DatePickerDialog(getParent(), pickerListener1, selectedyear,selectedmonth,selectedday){
			@Override
			public void onDateChanged(DatePicker view, int selectedYear, int selectedMonth,int selectedDay) {
				if(selectedYear<selectedyear) {
					view.updateDate(selectedyear,selectedmonth,selectedday);
				}
				if(selectedMonth<selectedmonth && selectedYear==selectedyear) {
					view.updateDate(selectedyear,selectedmonth,selectedday);
				}
				if(selectedDay<selectedday && selectedYear==selectedyear && selectedMonth==selectedmonth){
					view.updateDate(selectedyear,selectedmonth,selectedday);
				}
			}
		};
    	datePickerDialog.show();
	}
	
	
	/**
	 * Stores the start date in the shared fields read by the end-date dialog and both overlap
	 * loops, then writes zero-padded "yyyy-MM-dd" text. Changing the start date does not clear the
	 * end date or the times already chosen.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,int selectedDay)
		{
			selectedyear= selectedYear;
			selectedmonth = selectedMonth;
			selectedday = selectedDay;
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(selectedyear);
			buffer.append("-");
			if(selectedmonth<9) {
				buffer.append("0").append(selectedmonth+1);
			} else {
				buffer.append(selectedmonth+1);
			}
			buffer.append("-");

			if(selectedday<=9) {
				buffer.append("0").append(selectedday);
			}else {
				buffer.append(selectedday);
			}
			

			eventSDate.setText(buffer.toString());
		}
	};
	
	/**
	 * Stores the end date only in the "1" fields and in eventEdate; nothing else reads those
	 * fields.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener()
{
	public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,int selectedDay)
	{
		selectedyear1 = selectedYear;
		selectedmonth1 = selectedMonth;
		selectedday1 = selectedDay;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(selectedyear1);
		buffer.append("-");
		if(selectedmonth1<9) {
			buffer.append("0").append(selectedmonth1+1);
		} else {
			buffer.append(selectedmonth1+1);
		}
		buffer.append("-");

		if(selectedday1<=9) {
			buffer.append("0").append(selectedday1);
		}else {
			buffer.append(selectedday1);
		}
		

		eventEdate.setText(buffer.toString());
	}
};
	
	public static boolean checkIfEndDateIsAfter(String startDate, String endDate) {
		try {
			String myFormatString = "MM-dd-yyyy";
			SimpleDateFormat dateFormat = new SimpleDateFormat(myFormatString);
			dateFormat.parse(endDate);
			dateFormat.parse(startDate);
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * The OK button has a null listener, so it only closes the alert.
	 */
	public void callAlert(String value){
		new AlertDialog.Builder(getParent())
		.setTitle("Edify School")
		.setMessage(value)
		.setPositiveButton("Ok", null).show();
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Posting to a Handler runs the handling on a later turn of the main loop, not inside the
		// onActivityResult call itself.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				onActivityResultDelayed(requestCode, resultCode, data);
			}
		});
	}
	public void onActivityResultDelayed(int requestCode, int resultCode, Intent data) {
		if ((data != null && requestCode == 5454) && (resultCode == 5008)) {
			data.getStringExtra("list_item_tag");
			data.getStringExtra("list_item_selected");

		}
	}

	/**
	 * Unlike hideSoftKeyboard, this reads the focused view from the parent activity.
	 */
	private void hideKeyboard() {
		View focusedView = getParent().getCurrentFocus();
		if (focusedView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}

	public void showClassPopUp(){

		// The query returns the distinct classes linked to the logged-in employee through the
		// class-section and teacher maps, most recently modified first, capped at 20.
		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails("SELECT DISTINCT  school_classes.class_name,school_classes.id FROM school_classes INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id WHERE employees.id =" + globals.getEmpId() + " ORDER BY school_classes.modified_date DESC LIMIT 20");

		if(syllabusClassDetails.size()>0){
			final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
			final 	View convertView = getLayoutInflater().inflate(R.layout.custom,null);

			alertDialog.setView(convertView);
			final ListView lv = (ListView) convertView.findViewById(R.id.listView1);
			TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,syllabusClassDetails);
			lv.setAdapter(adapter);


			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
										final int position, long id) {
					System.out.println("dispose calledd");
					final SyllabusClassDetails syllabusClassDetails2 = syllabusClassDetails.get(position);
					classSpinner.setText(syllabusClassDetails2.getSchool_classes_class_name());
					// Picking a class clears the section text and id, because the sections offered
					// depend on the class.
					classId = syllabusClassDetails2.getSchool_classes_id();
					sectionSpinner.setText("");
					sectionId = null;
					alertDialog.dismiss();
				}
			});




			alertDialog.show();

		}else{
			// With no classes linked to this employee, only an alert is shown and no list opens.
			callAlert("No class associated");
		}


	}

	public void showEventPopUp(){

		// All event types are loaded and read through the same SyllabusClassDetails getters. The
		// shown name becomes the event type text, and the id becomes eventid.
		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails("SELECT event_type,id FROM event_types");

		final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
		final 	View convertView = getLayoutInflater().inflate(R.layout.custom,null);

		alertDialog.setView(convertView);
		TextView tv = (TextView) convertView.findViewById(R.id.popupTitle);
		tv.setText("Select Event Type");
		final ListView lv = (ListView) convertView.findViewById(R.id.listView1);
		TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,syllabusClassDetails);
		lv.setAdapter(adapter);


		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
									final int position, long id) {
				System.out.println("dispose calledd");
				final SyllabusClassDetails syllabusClassDetails2 = syllabusClassDetails.get(position);
				eventspinner.setText(syllabusClassDetails2.getSchool_classes_class_name());
				eventid = syllabusClassDetails2.getSchool_classes_id();
				alertDialog.dismiss();
				
				// Choosing a meeting shows both time fields and hides the end date. Any other type
				// hides the time fields with INVISIBLE, which keeps their space, and shows the end
				// date. Because isvalid checks isShown, hidden fields are not required.
				if (eventspinner.getText().toString().equalsIgnoreCase("Meeting")) {
					eventTime.setVisibility(View.VISIBLE);
					endtimespinner.setVisibility(View.VISIBLE);
					
					eventEdate.setVisibility(View.GONE);
					endDateLayout.setVisibility(View.GONE);
					eventSDate.setHint("Meeting Date");
					meeting = true;
				}else{
					eventTime.setVisibility(View.INVISIBLE);
					endtimespinner.setVisibility(View.INVISIBLE);
					eventEdate.setVisibility(View.VISIBLE);
					endDateLayout.setVisibility(View.VISIBLE);
					meeting = false;
				}

			}
		});

		alertDialog.show();
	}

	private int width(float i) {
		return 0;
	}

	public void showSectionSpinner(){

		// Returns the sections of the chosen class that this employee is mapped to. classId is
		// concatenated into the SQL, which is why the click handler checks it first.
		final  List<SyllabusClassDetails> sectionList = dbhelper.getSectionList("SELECT DISTINCT  sections.section_name,sections.id FROM sections INNER JOIN school_classes ON school_classes.id = "+  classId  +" INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id WHERE employees.id = "+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20");

		final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
		final 	View convertView = getLayoutInflater().inflate(R.layout.custom,null);

		alertDialog.setView(convertView);
		TextView tv = (TextView) convertView.findViewById(R.id.popupTitle);
		tv.setText("Select Section");
		final ListView lv = (ListView) convertView.findViewById(R.id.listView1);
		TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,sectionList);
		lv.setAdapter(adapter);


		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
									final int position, long id) {
				System.out.println("dispose calledd");
				final SyllabusClassDetails syllabusClassDetails2 = sectionList.get(position);
				sectionSpinner.setText(syllabusClassDetails2.getSchool_classes_class_name());
				sectionId = syllabusClassDetails2.getSchool_classes_id();
				alertDialog.dismiss();
			}
		});



		alertDialog.show();
	}



	/**
	 * Checks fields in screen order and stops at the first empty or invalid one with an alert. End date and
	 * times are required only while shown, so each event type asks for its own fields.
	 */
	public  boolean isvalid(){


		boolean flag = false;

		if (eventspinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please select event type");
		}else if (classSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please select class");
		}else if (sectionSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please select section");
		}else if (eventSDate.getText().toString().equalsIgnoreCase("")) {
			if (meeting) {
				callAlert("Please select meeting date");
			}else{
				callAlert("Please select start date");
			}
		}else if (eventEdate.isShown()&&eventEdate.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please select end date");
		}else if (eventEdate.isShown()&&eventEdate.getText().toString().compareTo(eventSDate.getText().toString())<0) {
			callAlert("End date should not be before start date");
		}else if (eventVenue.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please enter event venue");
		}else if (eventName.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please enter event name");
		}else if (eventDesc.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please enter event description");
		}else if (eventTime.isShown()&& eventTime.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please enter start  time");
		}else if (endtimespinner.isShown()&&endtimespinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("Please enter end  time");
		}else {
			flag=true;
		}


		return flag;
	}



	/**
	 * Fills classSectionList with the mapping ids for the chosen class and section. Only the first id is sent.
	 */
	public void getClassSectionMaps(){
		// GROUP BY returns each matching map id once. The rows are stored in classSectionList for
		// the upload task.
		String query  ="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "
				+ classId
				+ " and class_section_maps.section_id = "
				+ sectionId
				+ " GROUP BY class_section_map_id";
		classSectionList= dbhelper.getClassSectionList(query);

	}


	/**
	 * Shows a progress dialog, posts the form as JSON off the main thread, then reads the reply's
	 * status on the main thread. The reply either shows an alert or finishes the screen.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		
		ProgressDialog dialog;
		
		/**
		 * Reads the body in 4096-byte chunks until read returns no more bytes. The collected bytes
		 * are decoded once with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is kept in a field so onPostExecute can dismiss it before any
			// alert is shown.
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The request body is JSON, so the Content-Type header is set to match.
			HttpPost httpPost = new HttpPost("https://school.example/masters/sendStudentEvent");
			httpPost.setHeader("Content-Type", "application/json");

			String text = null;

			JSONObject customerdata=new JSONObject();
			try {

				String eventVenueTxt =eventVenue.getText().toString();
				String eventNameTxt = eventName.getText().toString();
				String eventDescTxt = eventDesc.getText().toString();

				customerdata.put("user_id",globals.getUserId_2());
				customerdata.put("venue",eventVenueTxt);
				customerdata.put("event_name",eventNameTxt);
				customerdata.put("location_id",globals.getLocid());
				customerdata.put("section_id",sectionId);
				customerdata.put("start_date",eventSDate.getText().toString());

				customerdata.put("school_class_id",classId);
				customerdata.put("event_description",eventDescTxt );
				customerdata.put("event_type_id",  eventid);
				// Only the first mapping id is sent. The list was filled by getClassSectionMaps
				// before execute, so it is ready here.
				customerdata.put("class_section_map_id",classSectionList.get(0));
				
				// A meeting is sent as a one-day event: the meeting date goes in both start_date
				// and end_date, plus both times. Other types send the chosen end date and no
				// times.
				if (meeting) {
					customerdata.put("end_date",eventSDate.getText().toString());
					customerdata.put("end_time", endtimespinner.getText().toString());
					customerdata.put("event_time", eventTime.getText().toString());
				}else{
					customerdata.put("end_date", eventEdate.getText().toString());
				}
				
				

				// The JSON text is sent as a UTF-8 string body.
				httpPost.setEntity(new StringEntity(customerdata.toString(), "UTF-8"));

				// The URL is built only so it can be logged.
				URL url = httpPost.getURI().toURL();
				System.out.println("url for event works:::"+ url.toString());
				System.out.println("events for inpout in url for event works:::"+ customerdata.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			try {
				// Any failure here is returned as its message text. onPostExecute then fails to
				// parse it as JSON, shows an alert, and stays on this screen.
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				text=e.getLocalizedMessage();
			}

			return text;
		}
		@Override
		protected void onPostExecute(String results) {

			dialog.dismiss();
			System.out.println("results:"+results);
			// results is null only when the caught exception had no message.
			if (results == null) {
				callAlert("Unable to submit event. Please try again");
				return;
			}

			try {
				JSONObject object = new JSONObject(results);

				// Only a status of "Failed", ignoring case, counts as a rejection and shows the
				// server's message. Any other status counts as success. A reply without a status
				// key throws JSONException, which leads to the generic alert below.
				if(object.getString("status").equalsIgnoreCase("Failed")){
					String message  = (String) object.get("message");
					callAlert(message);
				}else{
					Toast.makeText(getApplicationContext(),
							"Event  submitted successfully", Toast.LENGTH_SHORT).show();
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// The local database sync is started only when an active network is connected.
					// The non-cancelable spinner is handed to the updater along with the database
					// helper.
					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {
						
						
						progressBar = new ProgressDialog(getParent());
						progressBar.setCancelable(false);
						progressBar.setMessage("Data downloading ...do not close the app");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						LocalDBUpdater localDbUpdater= new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), TeacherNewEventsActivity.this.getBaseContext(),globals,progressBar);
						localDbUpdater.setDBHelper(dbhelper);
						localDbUpdater.setSyncDate();
						localDbUpdater.callService();
					}
					
					// Navigation back happens right away, without waiting for the sync started
					// above.
					TabGroupActivity back = (TabGroupActivity) getParent();
					back.backPressed();
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("Unable to submit event. Please try again");
			}

		}

	}
	
	
	
	  public boolean verifyTime(String startTime,String endTime,String presentTime){

		    System.out.println("start time::"+startTime);
		    System.out.println("end time::"+endTime);
		    System.out.println("presentTime time::"+presentTime);

		    try {
		        String string1 = endTime;
		        try {
		            Date time1 = new SimpleDateFormat("HH:mm").parse(string1);
		            Calendar calendar1 = Calendar.getInstance();
		            calendar1.setTime(time1);
		            String string2 = startTime;
		            Date time2 = new SimpleDateFormat("HH:mm").parse(string2);
		            Calendar calendar2 = Calendar.getInstance();
		            calendar2.setTime(time2);
		            calendar2.add(Calendar.DATE, 1);

		            String someRandomTime = presentTime;
		            Date x = new SimpleDateFormat("HH:mm").parse(someRandomTime);
		            Calendar calendar3 = Calendar.getInstance();
		            calendar3.setTime(x);
		            calendar3.add(Calendar.DATE, 1);

		            Date x11 = calendar3.getTime();
		            if (x11.after(calendar1.getTime()) && x11.before(calendar2.getTime())) {
		                System.out.println(true);
		                return true;
		            }
		        } catch (ParseException e) {
		            e.printStackTrace();
		        }
		    } catch (android.net.ParseException e) {
		        e.printStackTrace();
		    }
		    return false;
		}
	  
	  /**
	   * All three arguments must match the 24-hour "HH:mm:ss" pattern, or IllegalArgumentException
	   * is thrown. The range includes its start and excludes its end. A parse failure leaves valid
	   * false, though the pattern check keeps that from happening.
	   */
	  public static boolean isTimeBetweenTwoTime(String initialTime, String finalTime, String currentTime) throws android.net.ParseException 
	  {
	      String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";
	      if (initialTime.matches(reg) && finalTime.matches(reg) && currentTime.matches(reg)) 
	      {
	         boolean valid = false;
	         try
	         {
	          //Start Time
	          java.util.Date inTime = new SimpleDateFormat("HH:mm:ss").parse(initialTime);
	          Calendar calendar1 = Calendar.getInstance();
	          calendar1.setTime(inTime);

	          //Current Time
	          java.util.Date checkTime = new SimpleDateFormat("HH:mm:ss").parse(currentTime);
	          Calendar calendar3 = Calendar.getInstance();
	          calendar3.setTime(checkTime);

	          //End Time
	          java.util.Date finTime = new SimpleDateFormat("HH:mm:ss").parse(finalTime);
	          Calendar calendar2 = Calendar.getInstance();
	          calendar2.setTime(finTime);

	          // Zero-padded times compare correctly as strings. When the end sorts before the
	          // start, the range is taken to cross midnight, and the end and the checked time are
	          // both moved one day forward. For example, with 22:00:00 to 02:00:00 and a current
	          // time of 01:00:00, the current time becomes the next day's 01:00, which lies
	          // between the first day's 22:00 and the next day's 02:00, so the result is true.
	          if (finalTime.compareTo(initialTime) < 0) 
	          {
	              calendar2.add(Calendar.DATE, 1);
	              calendar3.add(Calendar.DATE, 1);
	          }

	          java.util.Date actualTime = calendar3.getTime();
	          // The start is inclusive through the compareTo equality test. With a 10:00:00 start,
	          // a current time of exactly 10:00:00 counts as inside the range.
	          if ((actualTime.after(calendar1.getTime()) || actualTime.compareTo(calendar1.getTime()) == 0) && actualTime.before(calendar2.getTime())) 
	          {
	              valid = true;
	          } else 
	          {
	              valid = false;
	          }
	         } catch (ParseException e)
	         {
	             e.printStackTrace();
	         }
	          return valid;
	      } else 
	      {
	          throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
	      }
	  }

	

}
