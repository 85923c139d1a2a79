/*
 * Form screen, run as a child of a TabGroupActivity, where a staff user schedules an event for
 * another staff member and posts it to a server. The event type and the staff member come from
 * local-database lists shown in dialogs. Choosing the type "Meeting" sets the meeting flag, which
 * hides the end date and shows start and end time fields instead. Date and time dialogs write
 * formatted text into the EditTexts and store the picked values in shared fields; for meetings,
 * the time listeners check the choice against the event maps held in Globals and refuse overlaps.
 * Submit runs isvalid, then an AsyncTask that posts the form as JSON and, on success, may start a
 * local database refresh before going back in the tab host.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.LocalDBUpdater;
import com.zenviren.edify.db.SyllabusClassDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialogs are built on getParent() rather than this, because the screen lives inside the tab host.
 * The click listeners enforce the fill order: staff member, then start date, then start time, then
 * end time.
 */
public class StaffsNewEventsActivity extends Activity {
	Globals globals;
	DataBaseHelper dbhelper;
    private PopupWindow pWindow;
    private ListPopupWindow listPopupWindow;
    Dialog listDialog;
    TextView btnclose;
	List<String> exampleList = new ArrayList<String>();
	private TextView submit;
	  /**
	   * Id of the chosen event type, set by the event-type dialog and sent as event_type_id.
	   */
	  String eventid;
	 /**
	  * Non-null while a callAlert dialog is showing; callAlert drops new messages until OK or
	  * cancel resets it to null.
	  */
	 AlertDialog.Builder builder;
	 private TeacherNewAttendenceListAdapter teacherAttandenceAdapter;
	 private TextView header_tv;
	 private ListView homework_Listview;
	 EditText eventspinner;
	 EditText staffSpinner;
	  EditText eventTime,endtimespinner;
	 EditText eventSDate,eventEdate,eventVenue,eventName,eventDesc;
	/**
	 * Today's date, captured once in onCreate with a zero-based month as Calendar gives it; the
	 * start-date picker uses it as its earliest allowed day.
	 */
	int year;
	int month;
	int day;
	/**
	 * staffId holds the employee id picked in the staff dialog and is sent as receiver.
	 */
	String sectionId, staffId;
	/**
	 * The date fields hold the last date set by either date listener (month zero-based); the time
	 * listeners rebuild the yyyy-MM-dd string for overlap checks from them. The hour and minute
	 * are the last start time picked, and the end-time picker opens at that time.
	 */
	int selectedyear, selectedmonth,selectedday,selectedHHour,selectedMMinute;
	private PopupWindow popupWindow;
	View popuplayout;
	private ImageView backarrow;
	String presentDate;
	private TextView attendance_text;
	RelativeLayout endDateLayout ;
	/**
	 * True after the event type "Meeting" is chosen. It decides which fields show, which alert
	 * texts appear, whether overlap checks run and whether end_date repeats start_date on submit.
	 */
	boolean meeting = false;
	ProgressDialog progressBar;
	/**
	 * Start time with seconds (HH:mm:ss), used as the lower bound when the end-time listener asks
	 * whether an existing event begins inside the new meeting.
	 */
	String startTime = "";
	 /**
	  * Besides the platform call, only marks the shared Globals object as paused.
	  */
	 @Override
		protected void onPause() {
			super.onPause();
			globals.setAppPaused(true);
			System.out.println("on pause");
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.staff_events_activity);
		// Today's date is read once, so a screen left open past midnight keeps the earlier day as
		// the minimum for the start-date picker.
		Calendar c=Calendar.getInstance();
        year=c.get(Calendar.YEAR);
        month=c.get(Calendar.MONTH);
        day=c.get(Calendar.DAY_OF_MONTH);
        System.out.println("date from calender"+year+"-"+month+"-"+day);
		globals = ((Globals) getApplication());
		// The helper is obtained for the current user id; both selection dialogs run their queries
		// through it.
		dbhelper = DataBaseHelper.getDBHelper(this,globals.getUserId_2());
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("New Event");
		 backarrow = (ImageView )findViewById(R.id.backarrow);
		 homework_Listview = (ListView)findViewById(R.id.new_event_listview);
		 submit=(TextView)findViewById(R.id.createNotification);
		 submit.setVisibility(View.VISIBLE);
		submit.setText("Submit");
		eventspinner=(EditText)findViewById(R.id.eventspinner);
		endDateLayout = (RelativeLayout)findViewById(R.id.teacher_end_date);
		eventTime = (EditText)findViewById(R.id.timespinner);
		endtimespinner = (EditText)findViewById(R.id.endtimespinner);
		staffSpinner = (EditText)findViewById(R.id.classspinner);
		eventSDate = (EditText)findViewById(R.id.startdate);
		eventEdate = (EditText)findViewById(R.id.enddate);
		eventVenue = (EditText)findViewById(R.id.selectvenue);
		eventName = (EditText)findViewById(R.id.eventname);
		eventDesc = (EditText)findViewById(R.id.teacher_new_event_desc);
		eventDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
		eventspinner.setOnClickListener(new OnClickListener() {
          	
          	@Override
          	public void onClick(View v) {
          		showEventPopUp();
          }
      });
		// A start time needs a start date first, because the overlap check compares existing
		// events against that date.
		eventTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(eventSDate.getText().toString().isEmpty()){
					callAlert("Please select meeting date ");
				}else{
					showEventTimeUp();
				}
				
			}
		});
		// An end time needs both a start date and a start time: the end listener passes the start
		// field to checkEndTime, whose Time.valueOf parse fails on empty text.
		endtimespinner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if((eventSDate.getText().toString().isEmpty()) || (eventTime.getText().toString().isEmpty())){
					if(meeting){
						callAlert("Please select meeting date and start Time");
					}else{
						callAlert("Please select  all start date , end date and start Time");
					}					
				}else{
					showEventendDate();
				}
				
			}
		});
		
		
		
		staffSpinner.setOnClickListener(new OnClickListener() {
          	
          	@Override
          	public void onClick(View v) {
          		showClassPopUp();
          }
		});
		
		// The start date is gated on a chosen staff member, since choosing one is what starts
		// CheckTeacherAvialabilty for that user.
		eventSDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(staffSpinner.getText().toString().equalsIgnoreCase("")){
					callAlert("Please select staff member");
				}else{
					selectDateDialog();
				}
				
			}
		});
		
		eventEdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectEndDateDialog();	
			}
		});
		backarrow = (ImageView )findViewById(R.id.backarrow);
        // Back navigation is delegated to the tab host; the keyboard is then hidden using the
        // parent's focused view.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();
				hideKeyboard();
            }
        });
        
        //for submititng the response to service
        submit.setOnClickListener(new OnClickListener() {
			   public void onClick(View v) {
				   if(isvalid()){
					   hideSoftKeyboard();
					   new LongRunningGetIO().execute();
				   }
			   }
		   });
	}
	
	  /**
	   * Uses this activity's focused view for the window token; with nothing focused it does
	   * nothing.
	   */
	  public void hideSoftKeyboard() {
		    if(getCurrentFocus()!=null) {
		        InputMethodManager inputMethodManager =
		        		(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		    }
		}
	  
	  /**
	   * Appends ":00" to the start field and to the given HH:mm end so both parse with
	   * Time.valueOf, then compares their millisecond values. Example: start "09:30" and end
	   * "10:15" give true; equal times give false, so the end must be strictly later.
	   */
	  public boolean checkEndTime(String time){
		boolean endTime = false;
		  System.out.println("start timeee:::"+eventTime.getText().toString());
		  System.out.println("start timeee:::"+time);
		String myTime = eventTime.getText().toString()+":00";
		String outTime = time+":00";
		 
		 Time t1=Time.valueOf(myTime);
		 long value = t1.getTime();
		 
		 Time t2 = Time.valueOf(outTime);
		 long value1 = t2.getTime();
		    System.out.println("time in::"+value);
	        System.out.println("time out::"+value1);
	        if (value<value1)
	        	endTime = true;
	        else
	        	endTime = false;
		  return endTime;
	}
	  
	  /**
	   * Equal dates count as after; only an end date strictly before the start date returns false.
	   */
	  boolean isTimeAfter(Date startDate, Date endDate){
	   if(endDate.before(startDate)){
	       return false;
	    }
	    return true;
	}
	  
	  
	// date picker that does not allow dates before today
			public void selectDateDialog(){
			 DatePickerDialog  _date= new DatePickerDialog(getParent(), pickerListener, year, month, day){
			      @Override
			      public void onDateChanged(DatePicker view, int year,
			        int monthOfYear, int dayOfMonth) {
			       // Snaps the wheels back to today whenever the user scrolls to an earlier year,
			       // an earlier month in this year, or an earlier day in this month. Example: with
			       // today at month index 5, day 10, scrolling to day 8 of month 5 in the same
			       // year resets it to day 10.
			       if (year < StaffsNewEventsActivity.this.year)
			        view.updateDate(StaffsNewEventsActivity.this.year, StaffsNewEventsActivity.this.month, StaffsNewEventsActivity.this.day);

			       if (monthOfYear < StaffsNewEventsActivity.this.month&& year == StaffsNewEventsActivity.this.year){
			        view.updateDate(StaffsNewEventsActivity.this.year, StaffsNewEventsActivity.this.month, StaffsNewEventsActivity.this.day);
			        
			       }
			       if (dayOfMonth < StaffsNewEventsActivity.this.day && year == StaffsNewEventsActivity.this.year
			    		   && monthOfYear == StaffsNewEventsActivity.this.month) {
			      
			    	   view.updateDate(StaffsNewEventsActivity.this.year, StaffsNewEventsActivity.this.month, StaffsNewEventsActivity.this.day);
			       }
			        
			      }
			      
			     };
			     if(meeting)
			    	 _date.setTitle("Select Meeting Date");
			     else
			    	 _date.setTitle("Select Start Date");
			     _date.show();
			}
			/**
			 * Stores the picked start date in the selected fields for later time checks and shows
			 * it as yyyy-MM-dd.
			 */
			private OnDateSetListener pickerListener = new OnDateSetListener() {
				@Override
				public  void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
						int selectedDay) {
					ArrayList<HashMap<String, String>> eventarray = globals.getEventarray();
					System.out.println("eventarray::"+eventarray.size());
					selectedyear=selectedYear;
					selectedmonth=selectedMonth;
					selectedday=selectedDay;
					StringBuffer datetext = new StringBuffer();
					datetext.append(selectedyear);
					datetext.append("-");
					// The month is zero-based, so index 8 becomes "09" and index 9 becomes "10";
					// days up to 9 get a leading zero, so day 7 shows as "07".
					if (selectedmonth <9) {
						datetext.append("0").append(selectedmonth + 1);
					} else {
						datetext.append(selectedmonth + 1);
					}
					datetext.append("-");
					if (selectedday <= 9) {
						datetext.append("0").append(selectedday);
					} else {
						datetext.append(selectedday);
					}
					eventSDate.setText(datetext.toString());
				}
			};
			
			/**
			 * The start-time picker opens at the current clock time in 24-hour mode; its listener
			 * pads the hour and minute to two digits and builds an HH:mm:ss probe for the overlap
			 * check.
			 */
			public void showEventTimeUp() {
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(getParent(), new  TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						// Stored before any check so the end-time picker can open at this hour and
						// minute even if the start is later refused.
						selectedHHour = selectedHour;
						selectedMMinute = selectedMinute;
						ArrayList<HashMap<String, String>> eventarray = globals.getEventarray();
						System.out.println("eventarray::"+eventarray.size());
						System.out.println("eventarray::"+eventarray);
						// With events in Globals, each map is read for "date", "time" and
						// "endtime"; with none, the time is accepted directly in the else branch.
						if(eventarray.size()!= 0){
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
						StringBuffer datetext = new StringBuffer();
						datetext.append(selectedyear);
						datetext.append("-");
						if (selectedmonth <9) {
							datetext.append("0").append(selectedmonth + 1);
						} else {
							datetext.append(selectedmonth + 1);
						}
						datetext.append("-");
						if (selectedday <= 9) {
							datetext.append("0").append(selectedday);
						} else {
							datetext.append(selectedday);
						}
						System.out.println("selected date::"+datetext.toString());
							for (int i =0 ; i<eventarray.size(); i++) {
								HashMap<String, String> hashMap = eventarray.get(i);
								if(meeting == true){
									String startdate = hashMap.get("date");
									String time = hashMap.get("time"); 
									String endtime = hashMap.get("endtime");
									System.out.println("date got::"+startdate);
									System.out.println("time got::"+time);
									// Entries with an empty start time are skipped. Endtime is not
									// tested here, and a stored time not in HH:mm:ss makes
									// isTimeBetweenTwoTime throw IllegalArgumentException out of
									// this listener.
									if(!time.equalsIgnoreCase("")){
										System.out.println("start time:@111:"+time);
										System.out.println("end time:@111:"+endtime);
										boolean verifyTime = isTimeBetweenTwoTime(time,endtime,
												presentTime.toString()); 
										System.out.println("verifyTime::"+verifyTime);
										// A clash needs the same date and a probe inside [time,
										// endtime). Example: an entry on the same date from
										// 10:00:00 to 11:00:00 rejects 10:30 and 10:00, but allows
										// 11:00.
										if(startdate.equalsIgnoreCase(datetext.toString()) && isTimeBetweenTwoTime(time,endtime,
												presentTime.toString())){
											callAlert("The user already has an event scheduled on " + eventSDate.getText().toString()+" and time between "+time +" to "+endtime);
											return;
										}
										else{
										// The field is written only on reaching the last entry
										// without a clash, so one overlap anywhere in the list
										// leaves the start time unset.
										if(i==eventarray.size()-1&& meeting == true)//on last index
										{
											StringBuffer buffert = new StringBuffer();
											StringBuffer buffer11 = new StringBuffer();
											if (selectedHour <= 9) {
												buffert.append("0").append(selectedHour);
											} else {
												buffert.append(selectedHour);
											}
											if (selectedMinute <= 9) {
												buffer11.append("0").append(selectedMinute);
											} else {
												buffer11.append(selectedMinute);
											}
											
											eventTime.setText( buffert.toString() + ":"
													+ buffer11.toString());
											
										}
									}
								
								}else{
									if(i==eventarray.size()-1 &&  meeting == true)//on last index
									{
										StringBuffer buffert = new StringBuffer();
										StringBuffer buffer11 = new StringBuffer();
										if (selectedHour <= 9) {
											buffert.append("0").append(selectedHour);
										} else {
											buffert.append(selectedHour);
										}
										if (selectedMinute <= 9) {
											buffer11.append("0").append(selectedMinute);
										} else {
											buffer11.append(selectedMinute);
										}
										
										eventTime.setText( buffert.toString() + ":"
												+ buffer11.toString());
								}
							}
							}
							}
						}else{

							// No events to compare against, so the time is shown at once; this is
							// the only path in this listener that also records startTime.
							StringBuffer buffer = new StringBuffer();
							StringBuffer buffer11 = new StringBuffer();
							if (selectedHour <= 9) {
								buffer.append("0").append(selectedHour);
							} else {
								buffer.append(selectedHour);
							}
							if (selectedMinute <= 9) {
								buffer11.append("0").append(selectedMinute);
							} else {
								buffer11.append(selectedMinute);
							}
							
							eventTime.setText( buffer.toString() + ":"
									+ buffer11.toString());
							startTime = eventTime.getText().toString()+":00";
				        }
					}
				}, hour, minute, true);//Yes 24 hour time
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();

			}	

			/**
			 * The end-time picker opens at the last picked start time. Its listener first requires
			 * the end to be after the start, then runs the meeting overlap checks.
			 */
			public void showEventendDate(){
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(getParent(), new  TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker timePicker, int selectedHour1, int selectedMinute1) {
						
						StringBuffer presentTime1 = new StringBuffer();
						StringBuffer hrBuffer1 = new StringBuffer();
						StringBuffer mnBuffer1 = new StringBuffer();
						if (selectedHour1 <= 9) {
							hrBuffer1.append("0").append(selectedHour1);
						} else {
							hrBuffer1.append(selectedHour1);
						}
						if (selectedMinute1 <= 9) {
							mnBuffer1.append("0").append(selectedMinute1);
						} else {
							mnBuffer1.append(selectedMinute1);
						}
						presentTime1.append(hrBuffer1).append(":").append(mnBuffer1);
						// Example: start field "09:30" and picked "09:15" give false, so the else
						// branch at the end shows the "greater than the start time" alert.
						boolean checkEndDate = checkEndTime(presentTime1.toString());
						if(checkEndDate){
							
						
						
						  ArrayList<HashMap<String, String>> eventarray = globals.getEventarray();
						  System.out.println("eventarray::"+eventarray.size());
						  System.out.println("eventarray::"+eventarray);
						if(eventarray.size()!= 0){
                            StringBuffer presentTime = new StringBuffer();
							StringBuffer hrBuffer = new StringBuffer();
							StringBuffer mnBuffer = new StringBuffer();
							if (selectedHour1 <= 9) {
								hrBuffer.append("0").append(selectedHour1);
							} else {
								hrBuffer.append(selectedHour1);
							}
							if (selectedMinute1 <= 9) {
								mnBuffer.append("0").append(selectedMinute1);
							} else {
								mnBuffer.append(selectedMinute1);
							}
							presentTime.append(hrBuffer).append(":").append(mnBuffer).append(":00");
					      	System.out.println("presenttime::"+presentTime);
							StringBuffer datetext = new StringBuffer();
							datetext.append(selectedyear);
							datetext.append("-");
							if (selectedmonth <9) {
								datetext.append("0").append(selectedmonth + 1);
							} else {
								datetext.append(selectedmonth + 1);
							}
							datetext.append("-");
							if (selectedday <= 9) {
								datetext.append("0").append(selectedday);
							} else {
								datetext.append(selectedday);
							}
							System.out.println("selected date::"+datetext.toString());
								for (int i =0 ; i<eventarray.size(); i++) {
									HashMap<String, String> hashMap = eventarray.get(i);
									if(meeting == true){
										String startdate = hashMap.get("date");
										String time = hashMap.get("time"); 
										String endtime = hashMap.get("endtime");
										System.out.println("date got::"+startdate);
										System.out.println("time got:start:"+time);
										System.out.println("time got:end:"+endtime);
										// Refreshed from the start field on every entry, so the
										// check below uses the start time shown on screen.
										startTime = eventTime.getText().toString()+":00";
										System.out.println("App start time::"+startTime);
										if(!time.equalsIgnoreCase("")){
											boolean verifyTime = isTimeBetweenTwoTime(time,endtime,
													presentTime.toString()); 
											// Checks the opposite case: whether an existing
											// event's start lies inside the new [start, end)
											// range. It catches a meeting that fully covers an
											// existing one, which the first test misses.
											boolean checkstartTime = isTimeBetweenTwoTime(startTime,presentTime.toString(),time); 
											
											System.out.println("verifyTime::"+verifyTime);
											System.out.println("checkstartTime::"+checkstartTime);
											// The equality test lets a meeting end exactly when an
											// existing one begins. Example: existing
											// 10:00:00–11:00:00, new 09:00–10:00. The probe
											// 10:00:00 equals time, so the first test is skipped.
											// checkstartTime asks whether 10:00:00 lies in
											// [09:00:00, 10:00:00); the end is exclusive, so it is
											// false and the end time is accepted.
											if(startdate.equalsIgnoreCase(datetext.toString()) && !presentTime.toString().equals(time) && isTimeBetweenTwoTime(time,endtime,
													presentTime.toString())){
												System.out.println("validating::::::11111111");
												callAlert("The user already has an event scheduled on " + eventSDate.getText().toString()+" and time between "+time +" to "+endtime);
												return;
											}else if((startdate.equalsIgnoreCase(datetext.toString())) && checkstartTime){
												System.out.println("validating::::::2222222222");
												callAlert("The user already has an event scheduled on " + eventSDate.getText().toString()+" and time between "+time +" to "+endtime);
												return;
											}
											else{
												if(i==eventarray.size()-1&& meeting == true)//on last index
												{
													StringBuffer buffert = new StringBuffer();
													StringBuffer buffer11 = new StringBuffer();
													if (selectedHour1 <= 9) {
														buffert.append("0").append(selectedHour1);
													} else {
														buffert.append(selectedHour1);
													}
													if (selectedMinute1 <= 9) {
														buffer11.append("0").append(selectedMinute1);
													} else {
														buffer11.append(selectedMinute1);
													}
													
													endtimespinner.setText( buffert.toString() + ":"
															+ buffer11.toString());
													
												}
											}
									
										}else{
											if(i==eventarray.size()-1 &&  meeting == true)//on last index
											{
												StringBuffer buffert = new StringBuffer();
												StringBuffer buffer11 = new StringBuffer();
												if (selectedHour1 <= 9) {
													buffert.append("0").append(selectedHour1);
												} else {
													buffert.append(selectedHour1);
												}
												if (selectedMinute1 <= 9) {
													buffer11.append("0").append(selectedMinute1);
												} else {
													buffer11.append(selectedMinute1);
												}
												
												endtimespinner.setText( buffert.toString() + ":"
														+ buffer11.toString());
										}
									}
								}
								}
							}else{
								// With no stored events, only the end-after-start rule applies and
								// the end time is shown directly.
								StringBuffer buffer = new StringBuffer();
								StringBuffer buffer11 = new StringBuffer();
								if (selectedHour1 <= 9) {
									buffer.append("0").append(selectedHour1);
								} else {
									buffer.append(selectedHour1);
								}
								if (selectedMinute1 <= 9) {
									buffer11.append("0").append(selectedMinute1);
								} else {
									buffer11.append(selectedMinute1);
								}
								
								endtimespinner.setText( buffer.toString() + ":"
										+ buffer11.toString());
			        }
				}
					else
					{
						
						callAlert("End time should be greater than the start time ");
					}
					}
				}, selectedHHour, selectedMMinute, true);//Yes 24 hour time
				mTimePicker.setTitle("Select End Time");
				mTimePicker.show();
			}

			// date picker that does not allow dates before the selected start date
			public void selectEndDateDialog(){
			// The end-date picker opens at the selected fields and snaps back whenever the user
			// scrolls before that date, in the same way as the start-date picker does with today.
			DatePickerDialog datePickerDialog = new DatePickerDialog(getParent(), pickerListener1, selectedyear, selectedmonth, selectedday){
		      @Override
		      public void onDateChanged(DatePicker view, int year,
		        int monthOfYear, int dayOfMonth) {
		       if (year < StaffsNewEventsActivity.this.selectedyear)
		        view.updateDate(StaffsNewEventsActivity.this.selectedyear, StaffsNewEventsActivity.this.selectedmonth, StaffsNewEventsActivity.this.selectedday);

		       if (monthOfYear < StaffsNewEventsActivity.this.selectedmonth&& year == StaffsNewEventsActivity.this.selectedyear){
		        view.updateDate(StaffsNewEventsActivity.this.selectedyear, StaffsNewEventsActivity.this.selectedmonth, StaffsNewEventsActivity.this.selectedday);
		        
		       }
		       if (dayOfMonth < StaffsNewEventsActivity.this.selectedday && year == StaffsNewEventsActivity.this.selectedyear
		    		   && monthOfYear == StaffsNewEventsActivity.this.selectedmonth) {
		      
		    	   view.updateDate(StaffsNewEventsActivity.this.selectedyear, StaffsNewEventsActivity.this.selectedmonth, StaffsNewEventsActivity.this.selectedday);
		       }
		        
		      }
		      
		     };
			datePickerDialog.setTitle("Select End Date");
			datePickerDialog.show();
			}
			/**
			 * Writes the end date into the same selected fields the start listener uses, so later
			 * time checks and reopening this picker use the end date.
			 */
			private OnDateSetListener pickerListener1 = new OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
						int selectedDay) {
					
					selectedyear=selectedYear;
					selectedmonth=selectedMonth;
					selectedday=selectedDay;
					StringBuffer datetext = new StringBuffer();
					datetext.append(selectedyear);
					datetext.append("-");
					if (selectedmonth <9) {
						datetext.append("0").append(selectedmonth + 1);
					} else {
						datetext.append(selectedmonth + 1);
					}
					datetext.append("-");
					if (selectedday <= 9) {
						datetext.append("0").append(selectedday);
					} else {
						datetext.append(selectedday);
					}
					
					eventEdate.setText(datetext.toString());
					
				}
			};
			
			/**
			 * Expects both strings as MM-dd-yyyy. Any parse failure returns false; equal dates
			 * return true.
			 */
			public static boolean checkIfEndDateIsAfter(String start, String end){
			    
			    try
			    {
			        String myFormatString = "MM-dd-yyyy";
			        SimpleDateFormat dates = new SimpleDateFormat(myFormatString);
			        Date endingdate = dates.parse(end);
			        Date startingdate = dates.parse(start);

			        if(endingdate.before(startingdate))
			            return false;   
			    } catch (Exception e)
			    {
			        return false;
			    }
			    
			    return true;
			}
			
			
			
			/**
			 * Shows at most one alert at a time. The builder is kept until OK or cancel sets it to
			 * null, so calls made while an alert is open are dropped.
			 */
			public void callAlert(String msg){
				if(builder==null){
					builder=new AlertDialog.Builder(getParent());
					System.out.println("enterdd dialog:::");
				builder.setTitle("Edify School");
		    	builder.setMessage(msg);
		    	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    
		        	@Override
					public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										System.out.println("builder cancel");
										builder=null;
									
							} 
		        	
					
				};
		        	
		        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						builder=null;
					}
				});
		        builder.setPositiveButton( "Ok", listener).show();
				}
			}

			@Override
			public void onActivityResult(final int requestCode, final int resultCode,
					final Intent data) {
				
				// Runs the real handling in a later message-queue pass instead of inside the
				// result callback.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						onActivityResultDelayed(requestCode, resultCode, data);
					}

				});
				
			}
			

			/**
			 * Reads the two extras into locals only for request code 5454 with result code 5008
			 * and non-null data.
			 */
			public void onActivityResultDelayed(int requestCode, int resultCode, Intent data) {
			
					
		        	String result = null;
		    		String Id = null;
		    		if(data!=null&&requestCode == 5454 && resultCode == 5008) {
		    			result = data.getStringExtra("list_item_tag");
		    			Id = data.getStringExtra("list_item_selected");
		    		}
		        
		}
			/**
			 * Unlike hideSoftKeyboard, takes the focused view from the parent activity, which
			 * hosts this screen's window.
			 */
			private void hideKeyboard() {
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            View focus = getParent().getCurrentFocus();
	            if (focus != null)
	            	imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	    }
			
			/**
			 * Lists employees whose linked user has user_type_id 2, excluding the current user;
			 * the current user id is concatenated into the SQL text.
			 */
			public void showClassPopUp() {
				SyllabusClassDetails sd;
				final List<SyllabusClassDetails> syllabusClassDetails = dbhelper
						.getSyllabusClassDetails1("SELECT DISTINCT E.id,E.first_name,E.user_id from employees E,users U Where E.user_id=U.id and U.user_type_id =2 and E.user_id != "+globals.getUserId_2());
				
				// For events other than meetings, an "All" row with id "0" is put first so an
				// event can go to every staff member.
				if(!meeting){
					sd = new SyllabusClassDetails();
					sd.setSchool_classes_id("0");
					sd.setSchool_classes_class_name("All");
					syllabusClassDetails.add(0,sd);
				}
				final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
				LayoutInflater li = getLayoutInflater();
				View convertView = li.inflate(R.layout.custom, null);
				TextView popupTitle = (TextView) convertView.findViewById(R.id.popupTitle); 
				popupTitle.setText("Select Staff Member");
				alertDialog.setView(convertView);
				ListView lv = (ListView) convertView.findViewById(R.id.listView1);
				TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,
						R.layout.sylbuslist, syllabusClassDetails);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("dispose calledd");
						SyllabusClassDetails selectedDetails = (SyllabusClassDetails) syllabusClassDetails
								.get(position);
						alertDialog.dismiss();
						// The dialog closes either way. Without network, the staff field stays
						// unchanged and only the "No Network" alert appears.
						boolean connectedToInternet = AppConstant.isConnectedToInternet(getParent());
						if (connectedToInternet) {
							staffSpinner
							.setText(selectedDetails.getSchool_classes_class_name());
							 staffId = selectedDetails
									.getSchool_classes_id();
							 String userId = selectedDetails
										.getUser_id();
							System.out.println("Staffid::" +staffId);
							System.out.println("Staff userId::" +userId);
							// The availability task gets the user id from users, while staffId
							// keeps the employee id that is sent as receiver.
							new CheckTeacherAvialabilty(getParent(),userId,globals).execute();
						
						} else {
							callAlert("No Network");
						}

					}
				});
				alertDialog.show();
				
		}
			/**
			 * Builds the event-type list from local event_types without "Poll Event". Picking a
			 * row stores its id and name and switches the form layout based on whether the name is
			 * "Meeting".
			 */
			@SuppressLint("InflateParams")
			public void showEventPopUp() {
				final List<SyllabusClassDetails> syllabusClassDetails = dbhelper
						.getSyllabusClassDetails("SELECT DISTINCT event_type,id FROM event_types where event_type !='Poll Event'");
				final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
				LayoutInflater li = getLayoutInflater();
				View convertView = li.inflate(R.layout.custom, null);
				alertDialog.setView(convertView);
				TextView popupTitle = (TextView) convertView.findViewById(R.id.popupTitle); 
				popupTitle.setText("Select Event Type");
				ListView lv = (ListView) convertView.findViewById(R.id.listView1);
				TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,
						R.layout.sylbuslist, syllabusClassDetails);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("dispose calledd");
						SyllabusClassDetails selectedDetails = (SyllabusClassDetails) syllabusClassDetails
								.get(position);
						eventspinner
								.setText(selectedDetails.getSchool_classes_class_name());
						eventid = selectedDetails
								.getSchool_classes_id();
						alertDialog.dismiss();
						// Meetings hide the end date (GONE) and show both time fields. Other types
						// make the time fields INVISIBLE, so isShown is false for them and isvalid
						// skips the time checks.
						if((eventspinner.getText().toString()).equalsIgnoreCase("Meeting")){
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
			private int width(float f) {
				return 0;
			}
			/**
			 * Checks the fields in a fixed order and alerts only on the first empty one, returning
			 * false; true only when all checks pass.
			 */
			public boolean isvalid(){
				boolean isvalid = false;
				 if(eventspinner.getText().toString().equalsIgnoreCase("")){
						callAlert("Please select event type");
					}else if(staffSpinner.getText().toString().equalsIgnoreCase("")){
						callAlert("Please select Staff Member");
					}else if(eventSDate.getText().toString().equalsIgnoreCase("")){
						if(meeting)
							callAlert("Please select meeting date");
						else
							callAlert("Please select start date");
					}else if(eventEdate.isShown() && eventEdate.getText().toString().equalsIgnoreCase("")){
						callAlert("Please select end date");
					}else if(eventVenue.getText().toString().equalsIgnoreCase("")){
						callAlert("Please enter event venue");
					}else if(eventName.getText().toString().equalsIgnoreCase("")){
						callAlert("Please enter event name");
					}else if(eventDesc.getText().toString().equalsIgnoreCase("")){
						callAlert("Please enter event description");
					}else if(eventTime.isShown() && eventTime.getText().toString().equalsIgnoreCase("")){
						callAlert("Please enter start  time");
					}else if(endtimespinner.isShown() && endtimespinner.getText().toString().equalsIgnoreCase("")){
						callAlert("Please enter end  time");
					}else{
						isvalid = true;
					}
					return isvalid;
			}
			
		/**
		 * Parses three HH:mm strings. The stri and stss values are moved one day later and endi is
		 * not, then the result is true when the moved stss is after endi and before the moved
		 * stri. Parse failures are printed and give false.
		 */
		public boolean verifyTime(String stri,String endi,String stss){
			System.out.println("start time::"+stri);
			System.out.println("end time::"+endi);
			System.out.println("presentTime time::"+stss);
			String string1 = endi;
			try {
				Date time1;
				try {
					time1 = new SimpleDateFormat("HH:mm").parse(string1);
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTime(time1);

				String string2 = stri;
				Date time2;
				
					time2 = new SimpleDateFormat("HH:mm").parse(string2);
				

				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(time2);
				calendar2.add(Calendar.DATE, 1);

				String someRandomTime = stss;
				Date d = new SimpleDateFormat("HH:mm").parse(someRandomTime);
				Calendar calendar3 = Calendar.getInstance();
				calendar3.setTime(d);
				calendar3.add(Calendar.DATE, 1);

				Date x = calendar3.getTime();
				// Example: endi "10:00", stri "09:00", stss "08:00". The moved probe lies after
				// 10:00 on the first day and before 09:00 on the second, so the result is true;
				// stss "11:00" gives false.
				if (x.after(calendar1.getTime()) && x.before(calendar2.getTime())) {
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
		 * Reports whether presentTime is in [startTime, endTime), with all three in HH:mm:ss.
		 * Example: 09:00:00 to 10:00:00 includes 09:00:00 but not 10:00:00. Any input not matching
		 * the pattern throws IllegalArgumentException instead of returning false.
		 */
		public static boolean isTimeBetweenTwoTime(String startTime,String endTime, String presentTime) throws android.net.ParseException {
			   // Hours 00–23 and minutes and seconds 00–59, each exactly two digits. Because they
			   // are zero-padded, comparing the strings orders the times correctly.
			   String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";
			   boolean valid = false;
			   if (startTime.matches(reg) && endTime.matches(reg) && presentTime.matches(reg)) {
			       Date inTime;
				try {
					inTime = new SimpleDateFormat("HH:mm:ss").parse(startTime);
				    Calendar calendar1 = Calendar.getInstance();
				    calendar1.setTime(inTime);
				    
				  

				    Date checkTime = new SimpleDateFormat("HH:mm:ss").parse(presentTime);
				    Calendar calendar3 = Calendar.getInstance();
				    calendar3.setTime(checkTime);

				    Date finTime= new SimpleDateFormat("HH:mm:ss").parse(endTime);
				    Calendar calendar2 = Calendar.getInstance();
				    calendar2.setTime(finTime);

				    // range crosses midnight
				    if (endTime.compareTo(startTime)<0) {
				      calendar2.add(Calendar.DATE, 1);
				      calendar3.add(Calendar.DATE, 1);
				    }                  

				    java.util.Date actualTime = calendar3.getTime();
				    if ((actualTime.after(calendar1.getTime()) ||  
				        actualTime.compareTo(calendar1.getTime())==0)  
				        && actualTime.before(calendar2.getTime()))
				      valid = true;
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				    
				
			  } else {
			       throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
			  }
			  return valid;
				}
			/**
			 * Posts the form in the background behind a progress dialog. The response text is
			 * parsed on the UI thread to alert on failure or, on success, to go back.
			 */
			private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
				ProgressDialog dialog;
				/**
				 * Reads the whole response body in 4096-char chunks using the reader's default
				 * charset, stopping when read returns no characters; the reader is closed even if
				 * reading fails.
				 */
				protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
					InputStream in = entity.getContent();
					StringBuffer out = new StringBuffer();
					InputStreamReader reader = new InputStreamReader(in);
					try {
					int n = 1;
					while (n>0) {
					char[] b = new char[4096];
					n = reader.read(b);
					if (n>0) out.append(b, 0, n);
					}
					} finally {
					reader.close();
					}
				return out.toString();
				}

				@Override
				protected void onPreExecute() {
				super.onPreExecute();
				// Shown on the parent activity, like every dialog on this screen, and dismissed
				// first thing in onPostExecute.
				dialog = new ProgressDialog(getParent());
					dialog.setMessage("please wait..");
					dialog.show();
				}
				
				@Override
				protected String doInBackground(Void... params) {
					HttpClient httpClient = new DefaultHttpClient();
					HttpContext localContext = new BasicHttpContext();
					HttpPost httpPost = new HttpPost("http://edify.example/masters/sendStaffEvent");
					httpPost.setHeader("Content-Type", "application/json");
					String text = null;
					
					JSONObject customerdata = new JSONObject();
					try {
						String eventVenueTxt = eventVenue.getText().toString();
						String eventNameTxt = eventName.getText().toString();
						String eventDescTxt = eventDesc.getText().toString();
						
							customerdata.put("user_id", globals.getUserId_2());
							customerdata.put("receiver", staffId);
							customerdata.put("locationId", globals.getLocid());
							customerdata.put("event_type_id", eventid);
							customerdata.put("start_date", eventSDate.getText().toString());
							// A meeting has no end-date field, so its start date is sent as
							// end_date as well.
							if(meeting)
								customerdata.put("end_date",eventSDate.getText().toString());
							else
								customerdata.put("end_date",eventEdate.getText().toString());
							// Both time fields are sent for every event type; for non-meeting
							// types they are hidden and hold whatever they last held.
							customerdata.put("end_time",endtimespinner.getText().toString());
							customerdata.put("event_time",eventTime.getText().toString());
							customerdata.put("venue",eventVenueTxt);
							customerdata.put("event_name",eventNameTxt);
							customerdata.put("event_description",eventDescTxt);
							httpPost.setEntity(new StringEntity(customerdata.toString(), "UTF-8"));
							URL url = httpPost.getURI().toURL();
							System.out.println("url for event works:::"+url.toString());
							System.out.println("events for inpout in url for event works:::"+customerdata.toString());
							
							
						}catch (JSONException e1) {
							e1.printStackTrace();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					// Any failure in sending or reading puts the exception message in text, so
					// onPostExecute receives either a body or an error string, which may be null.
					try {
						HttpResponse httpResponse = httpClient.execute(httpPost,localContext);
						HttpEntity entity = httpResponse.getEntity();
						text = getASCIIContentFromEntity(entity);
					} catch (Exception e) {
						System.out.println(e.getLocalizedMessage());
						text = e.getLocalizedMessage();
					} finally {
						// The connection manager is shut down after each request, success or
						// failure.
						httpClient.getConnectionManager().shutdown();
					}
					return text;
					}
				
				@Override
				protected void onPostExecute(String results) {
					dialog.dismiss();
					System.out.println("results:"+results);
					JSONObject jsonObject;
					try {
						// A null result becomes "", which, like an error message, is not valid
						// JSON, so the JSONException branch shows the retry alert.
						jsonObject = new JSONObject(results == null ? "" : results);
						
						// Only status "Failed" (any letter case) shows the server's message; any
						// other status counts as success, while a missing status throws and shows
						// the retry alert.
						if(jsonObject.getString("status").equalsIgnoreCase("Failed")){
							  String message = (String) jsonObject.get("message");
							  callAlert(message);
						  }else{
							
							  Toast.makeText(getApplicationContext(), "Staff event submitted successfully", Toast.LENGTH_SHORT).show();
							  // The local refresh starts only with an active, available and
							  // connected network; the non-cancelable progress dialog is passed to
							  // the updater.
							  ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
								if (conMgr.getActiveNetworkInfo() != null
										&& conMgr.getActiveNetworkInfo().isAvailable()
										&& conMgr.getActiveNetworkInfo().isConnected()) {

									 progressBar = new ProgressDialog(getParent());
									 progressBar.setCancelable(false);
									 progressBar.setMessage("Data downloading ...do not close the app");
									 progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									 progressBar.show();
									LocalDBUpdater localDbUpdater = new LocalDBUpdater(
											globals.getUserId_2(), globals.getFilesUrl(),
											getBaseContext(), globals,progressBar);
									localDbUpdater.setDBHelper(dbhelper);
									localDbUpdater.setSyncDate();
									localDbUpdater.callService();
									}
							   // Returns to the previous screen in the tab host whether or not the
							   // refresh was started.
							   TabGroupActivity back=(TabGroupActivity)getParent();
								back.backPressed();
						  }
					} catch (JSONException e) {
						e.printStackTrace();
						callAlert("Unable to submit the event, please try again");
					}
					
				}
				}
}
