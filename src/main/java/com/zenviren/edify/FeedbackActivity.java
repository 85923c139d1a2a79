/*
 * Lets the user compose a feedback message and send it to chosen staff members. onCreate fills the
 * sender field from the local SQLite database and loads user types into a spinner. Each spinner
 * selection queries that type's users into parallel name and id arrays. The recipient button opens
 * a multi-choice dialog whose toggles keep selectedlist and selectedlist_id in step and rebuild
 * comma-terminated strings through onChangeSelectedColours. The Submit view validates the fields,
 * then starts LongRunningGetIO, which sends the subject, message and recipient ids over HTTP and,
 * on success, navigates back through the parent TabGroupActivity.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.PersonFeedDetails;
import com.zenviren.edify.db.UserTypeFeedDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class FeedbackActivity extends BaseActivity {

	Spinner feedbckcls;
	EditText feedbckedit, subjectet, from,feedbckedit3,to;
	Button feedbcksec, submit, add;
	ImageView backarrow;
	/**
	 * fedcls starts as the placeholder label, trailing space included, which matches the spinner's
	 * first item; Submit tests it with contains, while the recipient button compares it with
	 * equalsIgnoreCase against the spaced label.
	 */
	String fedcls="Select User Type ",  fedsec,fededt,fededt3;
	DataBaseHelper dbhelper, dbHelper;
	List<String> ids = new ArrayList<String>();
	List<UserTypeFeedDetails> userfeedtype = new ArrayList<UserTypeFeedDetails>();
	ArrayAdapter<UserTypeFeedDetails> userfeeddapter;
	List<PersonFeedDetails> personfeed_list = new ArrayList<PersonFeedDetails>();
	 List<String> names;
	 ArrayAdapter<PersonFeedDetails> personadapter;
	 Globals globals;
	 String usertypeid,fedsub;
	 /**
	  * Parallel arrays rebuilt on every spinner selection, so index i in droplist and droplist_id
	  * always refers to the same person row.
	  */
	 CharSequence[] droplist,droplist_id;
	 Set<String>send_id= new HashSet<String>();
	 /**
	  * Names and ids of checked people, added and removed together by the dialog listener; they
	  * are not cleared when the user type changes, so earlier picks survive a type switch.
	  */
	 ArrayList<CharSequence> selectedlist=new ArrayList<CharSequence>();
	 ArrayList<CharSequence> selectedlist_id=new ArrayList<CharSequence>();
	 Set<String>send_names=new HashSet<String>();
	 /**
	  * Each entry is followed by a comma, e.g. ids 12 and 15 give "12,15,", so readers drop the
	  * last character; an empty string means nothing has been picked.
	  */
	 String final_send_id="",final_send_names="";
	 int receiver_id;
		String personName;
	TextView header_tv;
	TextView iv_home1;
	TextView message;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		globals = ((Globals) getApplication());
		// The helper is obtained per user id, so queries run against that user's database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		usertypeid = globals.getUserTypeId();

		header_tv = (TextView) findViewById(R.id.header_tv);
		message = (TextView) findViewById(R.id.editText1);
		from = (EditText) findViewById(R.id.editText2);
		to = (EditText) findViewById(R.id.editText3);
		header_tv.setText("Feedback");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		iv_home1 = (TextView) findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.VISIBLE);
		iv_home1.setText("Submit");
		feedbckcls = (Spinner) findViewById(R.id.feedbckcls);
		feedbcksec = (Button) findViewById(R.id.feedbcksec);
		feedbckedit = (EditText) findViewById(R.id.editText1);
		subjectet = (EditText) findViewById(R.id.subjectet);
		feedbckedit3 = (EditText) findViewById(R.id.editText3);
		submit = (Button) findViewById(R.id.button1);
		add=(Button)findViewById(R.id.button2);
		
		// Hides the soft keyboard as soon as the message field loses focus.
		feedbckedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					hideKeyboard(v);
				}
			}
		});
		
		   // Reads the first name of the student linked to the signed-in user; the user id is
		   // concatenated straight into the SQL.
		   SQLiteDatabase db = dbhelper.getReadableDatabase();
			
	    	 Cursor cursor = db.rawQuery("SELECT DISTINCT student_personal_details.first_name FROM students LEFT JOIN student_personal_details ON students.id =" +
				     		" student_personal_details.student_id LEFT JOIN admission_types ON students.admission_type_id = admission_types.id " +
					     	" LEFT JOIN student_passports ON student_passports.student_id = students.id " +
					     	" LEFT JOIN student_contact_details ON students.id = student_contact_details.student_id " +
					     	"LEFT JOIN users ON students.user_id = users.id "+
					     	"LEFT JOIN class_section_maps ON students.class_section_map_id = class_section_maps.id " +
					     	"LEFT JOIN sections ON class_section_maps.section_id = sections.id " +
					     	"LEFT JOIN countries ON student_contact_details.country_id = countries.id " +
					     	"LEFT JOIN school_classes ON class_section_maps.school_class_id = school_classes.id " +
					     	" WHERE users.id ="+ globals.getUserId_2() , null);
			 System.out.println("length"+ cursor.getCount()); 
			// When several rows match, each pass overwrites the sender field, so the last row's
			// name stays; with no rows the field keeps its layout text.
			if (cursor.moveToFirst()) {
				 Integer i = 0;
	            do {
	            	 from.setText(cursor.getString(0));
	            	 i = i + 1;
	                } while (cursor.moveToNext());
	            }

	            cursor.close();
		
		iv_home1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				hideKeyboard(v);
				fedcls = feedbckcls.getSelectedItem().toString();
				fedsec = feedbcksec.getText().toString();
				fededt3 = feedbckedit3.getText().toString();
				fedsub = subjectet.getText().toString();
				fedsub=fedsub.trim();
				fededt = feedbckedit.getText().toString();
				
				 System.out.println("fedcls1:::"+fedcls);
				 System.out.println("fedsec1::"+fedsec);
                 System.out.println("fededt3:::"+fededt3);
                 System.out.println("fedsub:::"+fedsub);
				 
				// Sending needs message text, the recipient field, a non-blank subject and at
				// least one selected id; the user type is covered indirectly because ids can only
				// be picked after a type is chosen.
				if(!fededt.equals("")&&!fededt3.equals("")&&!fedsub.equals("")&&!final_send_id.equals("")){
					System.out.println(1);
				      	new LongRunningGetIO().execute();
				
				}else{
					
					// Only one alert is shown, chosen by the first failing check in the order user
					// type, recipients, subject, message.
					AlertDialog.Builder alert=new AlertDialog.Builder(getParent());
					if(fedcls.contains("Select User Type"))
					{
						alert.setTitle("Greenfield Academy");
		        		alert.setMessage("Please Select User Type");
		        		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        		@Override
		        		public void onClick(DialogInterface dialog, int whichButton) {
		        		}});
		        		alert.show();
					}
					else if(fededt3.equals("")||fededt3.equals(null)||final_send_id.equals(""))
					{
						alert.setTitle("Greenfield Academy");
		        		alert.setMessage("Please Select Persons List");
		        		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        		@Override
		        		public void onClick(DialogInterface dialog, int whichButton) {
		        		}});
		        		alert.show();
					}
					else if(fedsub.equals("")||fedsub.equals(null))
					{
						alert.setTitle("Greenfield Academy");
		        		alert.setMessage("Please Write Subject");
		        		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        		@Override
		        		public void onClick(DialogInterface dialog, int whichButton) {
		        		}});
		        		alert.show();
					}
				
					else
						if(fededt.equalsIgnoreCase("")||fededt.equalsIgnoreCase(null))
						{
					alert.setTitle("Greenfield Academy");
	        		alert.setMessage("Please Write Feedback Text");
	        		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        		@Override
	        		public void onClick(DialogInterface dialog, int whichButton) {
	        		}});
	        		alert.show();
						}
				}
			}
		});

			// Only user type 6 is loaded; the placeholder is inserted at index 0 with id 0, so the
			// spinner always has an item and starts on the placeholder.
			userfeedtype=  dbhelper.getUserTypefeed("SELECT  DISTINCT user_type,id FROM user_types WHERE id=6");

	    	userfeedtype.add(0, new UserTypeFeedDetails(0, "Select User Type "));

	    	userfeeddapter = new ArrayAdapter<UserTypeFeedDetails>(this,
					android.R.layout.simple_spinner_item, userfeedtype);

					userfeeddapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					feedbckcls.setAdapter(userfeeddapter);
					
					// Also fires for the initial placeholder selection, in which case the person
					// query runs with user type id 0.
					feedbckcls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							
							 Globals globals = ((Globals) getApplication());
							  // The helper and user type id are re-read from Globals on every
							  // selection.
							  dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
									globals.getUserId_2());
							 usertypeid = globals.getUserTypeId();
							  
						 System.out.println("usertypeid user::::"+userfeedtype.get(position).getUserfeedid());	  
						 System.out.println("usertypeid before::::"+usertypeid);
							
							 int usetrtypedid=userfeedtype.get(position).getUserfeedid();
							
							// Joining employees to users keeps only users that have an employee
							// row, filtered by the selected type and sorted by name without regard
							// to case.
							String getperson= "SELECT DISTINCT  U.user_name,E.user_id,U.id from  employees E, users U WHERE E.user_id= U.id AND U.user_type_id = "+userfeedtype.get(position).getUserfeedid()+" ORDER BY U.user_name COLLATE NOCASE";
								System.out.println("select username fro the feedback osf student :::"+getperson);
							 
							 personfeed_list= dbhelper.getPersonfeed(getperson);
							 System.out.println("select username "+personfeed_list);
							 
					    	 personadapter = new ArrayAdapter<PersonFeedDetails>(FeedbackActivity.this,
					    	    	        android.R.layout.select_dialog_multichoice, personfeed_list);
					    	  
					    	      personadapter
									.setDropDownViewResource(android.R.layout.select_dialog_multichoice);
					    	      
					    	      // Both arrays are sized to the result, e.g. three matching rows
					    	      // give three names and three ids, and filled in the same loop so
					    	      // indexes line up.
					    	      droplist = new CharSequence[personfeed_list.size()];
					    	      droplist_id = new CharSequence[personfeed_list.size()];
					    	      
					    	      for (int i = 0; i < personfeed_list.size(); i++) {
					    		      droplist[i] = personfeed_list.get(i).getPersonfeedname();
					    	      droplist_id[i]=Integer.toString(personfeed_list.get(i).getPersonfeedid());
					    	      }
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
				
					feedbcksec.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							
							fedcls = feedbckcls.getSelectedItem().toString();
							System.out.println("fedbackkkk::"+fedcls);
							System.out.println("true value:;"+fedcls.equalsIgnoreCase("Select User Type"));
							// The exact test includes the trailing space, so it matches only the
							// placeholder label.
							if(fedcls.equalsIgnoreCase("Select User Type ")){
								
								AlertDialog.Builder alert=new AlertDialog.Builder(getParent());
								alert.setTitle("Greenfield Academy");
				        		alert.setMessage("Please Select User Type");
				        		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        		@Override
				        		public void onClick(DialogInterface dialog, int whichButton) {
				        		}});
				        		alert.show();
							
							}
							else{
							
					            // Check states are recomputed from the saved selections so
					            // reopening the dialog shows earlier picks as ticked.
					            final boolean[] checkedColours = new boolean[droplist.length];
					            final boolean[] checkedColours_id = new boolean[droplist_id.length];
					            int count = droplist.length;
					         
					            for(int i = 0; i < count; i++) {
					                checkedColours[i] = selectedlist.contains(droplist[i]);
					                checkedColours_id[i] = selectedlist_id.contains(droplist_id[i]);
					            }
					 
					            DialogInterface.OnMultiChoiceClickListener coloursDialogListener = new DialogInterface.OnMultiChoiceClickListener() {
					 
					                @Override
					                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					                    // Adding and removing by value keeps both lists aligned;
					                    // with two people of the same name, remove drops the first
					                    // matching name, which can leave the name and id lists out
					                    // of step.
					                    if(isChecked) {
					                        selectedlist.add(droplist[which]);
					                        selectedlist_id.add(droplist_id[which]);
					                    } else {
					                        selectedlist.remove(droplist[which]);
					                        selectedlist_id.remove(droplist_id[which]);
					                    }
					                    // Rebuilding on every toggle means the send strings follow
					                    // the dialog immediately, even if the Add button is never
					                    // pressed.
					                    onChangeSelectedColours();
					                }
					            };
					 
					            AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					            builder.setTitle("Select");
					            builder.setMultiChoiceItems
					          (droplist, checkedColours, coloursDialogListener);
					            
					            // Copies the names into the recipient field minus the trailing
					            // comma, e.g. "Ann,Raj," becomes "Ann,Raj"; with nothing selected
					            // the field is left unchanged.
					            builder.setPositiveButton("Add", new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Show the selected names without the trailing comma
										if(!final_send_names.equals(""))
										{
										to.setText(final_send_names.substring(0, final_send_names.length()-1));
										
										System.out.println("id's"+final_send_id.substring(0, final_send_id.length()-1));
										}
									}});
					 
					            AlertDialog dialog = builder.create();
					           
					            dialog.show();
									}
									
						}
					    });
			
			backarrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(subjectet.getWindowToken(), 0);
			         // Hides the keyboard from the subject field first, then asks the parent
			         // TabGroupActivity to step back.
			         TabGroupActivity back = (TabGroupActivity)getParent();
		              back.backPressed();
				}
			});
			
			// Repeats the dialog's Add action, so the recipient field can be refreshed from the
			// current selection at any time.
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					if(!final_send_names.equals(""))
					{
					to.setText(final_send_names.substring(0, final_send_names.length()-1));
					
					System.out.println("id's"+final_send_id.substring(0, final_send_id.length()-1));
					}
				}
			});

	}
	
	
	// Rebuilds the comma-terminated lists of selected names and ids
	protected void onChangeSelectedColours() {
        // Worked example: selected names Ann and Raj with ids 12 and 15 yield "Ann,Raj," and
        // "12,15,"; empty lists yield empty strings, which Submit treats as no recipients.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder_id = new StringBuilder();
        
        for (CharSequence colour : selectedlist) {
            stringBuilder.append(colour+",");
        }
        
        for (CharSequence colour : selectedlist_id) {
            stringBuilder_id.append(colour+",");
        }
 
        	final_send_names=stringBuilder.toString();
        	final_send_id=stringBuilder_id.toString();
    }
	
	/**
	 * The back key is swallowed; leaving happens only through the back arrow or after a successful
	 * send.
	 */
	@Override
    public void onBackPressed(){  }
	
	public void callAlert(String value) {
		
		new AlertDialog.Builder(this)
		
		.setTitle("Greenfield Academy")
		.setMessage("Please Enter "+value)
		
		.setPositiveButton("Ok", null)
		;
	}
	
	/**
	 * Hides the soft keyboard using the window token of the given view.
	 */
	public void hideKeyboard(View view) {
	    InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Runs the request off the main thread; failed is written in doInBackground and read in
	 * onPostExecute, which the framework runs afterwards on the main thread.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {       

		private boolean failed;

		/**
		 * Reads the whole body in 4096-byte chunks until read returns no bytes, decoding each
		 * chunk with the platform default charset; the stream is closed in finally even when
		 * reading throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			try {
			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n>0) {
				byte[] b = new byte[4096];
				n =  in.read(b);
				if (n>0) out.append(new String(b, 0, n));
			}
			return out.toString();
			} finally {
				in.close();
			}
			
		}

		@Override
		protected String doInBackground(Void... params) {
			String text = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			
			System.out.println("fedsub ::: "+fedsub);
			try {
				// Message and subject are URL-encoded as UTF-8, while sender and receiver ids go
				// in as they are; the receiver list drops its trailing comma, e.g. "12,15,"
				// becomes "12,15", and all values travel in the query string.
				String msg=URLEncoder.encode(fededt, "UTF-8");
				String msgurl="http://school-portal.example/masters/sendFeedback?senderid="+globals.getUserId_2()+"&receiverids="+final_send_id.substring(0, final_send_id.length()-1)+"&subject="+URLEncoder.encode(fedsub, "UTF-8")+"&message="+msg;
				System.out.println("msgurl ::: "+msgurl);
				String url= msgurl.replaceAll(" ", "%20");
				
			HttpPost httpPost=new HttpPost(url);
				
			   httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		try {
		 HttpResponse response = httpClient.execute(httpPost, localContext);
		          // A status of 400 or above marks failure, but the body is still read and
		          // returned for logging.
		          if (response.getStatusLine().getStatusCode() >= HttpStatus.SC_BAD_REQUEST) failed = true;
		  
		          HttpEntity entity = response.getEntity();
		          text = getASCIIContentFromEntity(entity);
		      } catch (Exception e) {
		      	System.out.println(e.getLocalizedMessage());
		  text = e.getLocalizedMessage();
		  failed = true;
		      }
			} catch (UnsupportedEncodingException e) {
				failed = true;
			} finally {
				// The connection manager is shut down on every path, including encoding errors.
				httpClient.getConnectionManager().shutdown();
			}
		      return text;
			
		}

		@Override
		protected void onPostExecute(String results) {
		          System.out.println("results:"+results);
		          // On failure the screen stays open with its fields intact so the user can retry;
		          // on success a toast is shown and the parent tab group steps back.
		          if (failed) {
		        	  Toast.makeText(getApplicationContext(), "feedback could not be submitted, please try again", 
		        			  Toast.LENGTH_SHORT).show();
		        	  return;
		          }
		          
		          Toast.makeText(getApplicationContext(), "feedback submitted successfully", 
			        	      Toast.LENGTH_SHORT).show();
		          
		          TabGroupActivity back = (TabGroupActivity)getParent();
		          back.backPressed();
	  }
	}
	
}
