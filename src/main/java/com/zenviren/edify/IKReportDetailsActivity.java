/*
 * Shows one pupil's report inside a tab group, either as per-subject lists or as a co-scholastic
 * summary. onCreate binds views, reads the class name from the "reports" preferences and the
 * "from" extra, then shows a non-cancelable spinner. After SPLASH_TIME_OUT it calls
 * changeFieldNames. That method relabels headers by class. If "from" is "IK1", it fills the
 * subject lists from static Globals arrays; otherwise it fills the co-scholastic fields from a map
 * in the "list" extra. The progress dialog is shared state, and each branch closes it either
 * directly or through the task that getAdapter posts.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IKReportDetailsActivity extends Activity {
    
	/**
	 * Subject sections of the report layout; changeFieldNames fills each one through
	 * getIK1_SubjectData.
	 */
	private ListView report_listview_eng,report_listview_mat, report_listview_evs, report_listview_color, report_listview_skill;
	
	/**
	 * Art and motor lists, filled only for classes other than "IK I".
	 */
	private ListView ik1_report_listview_art,ik1_report_listview_motor;
	
	private TextView ik_sub_eng, ik_sub_mat,ik_sub_evs,ik_sub_color, ik_sub_skill;
	private TextView term1_eng, term1_mat,term1_evs,term1_color, term1_skill;
	private TextView term2_eng, term2_mat,term2_evs,term2_color, term2_skill;
	private TextView term3_eng, term3_mat,term3_evs,term3_color, term3_skill;
	private TextView header_tv;
	/**
	 * array2 holds the "list" extra on the IK1 path, where it serves only to decide whether any
	 * report exists.
	 */
	private ArrayList<HashMap<String, String>> array,array2;
	/**
	 * Co-scholastic values read from the "list" extra when "from" is not "IK1"; getIK2_SubjectData
	 * reads it and needs it to be non-null.
	 */
	private HashMap<String, String> map;
	private LinearLayout report_layout,co_sch_layout;
	private TextView error_msg;
	//co-sch layout
	 private TextView tot_attendence1,tot_days1,height,weight,comment1,comment2,comment3,tot_attendence2,tot_days2,tot_attendence3,tot_days3;
	 private Globals globals;
	 private ImageView backBtn;
	 
	 /**
	  * Per-subject lists that getArray reassigns; changeFieldNames reads the static Globals arrays
	  * instead of these.
	  */
	 private ArrayList<HashMap<String, String>> eng_array = new ArrayList<HashMap<String, String>>();
	 private ArrayList<HashMap<String, String>> math_array = new ArrayList<HashMap<String, String>>();
	 private ArrayList<HashMap<String, String>> evs_array = new ArrayList<HashMap<String, String>>();
	 private ArrayList<HashMap<String, String>> color_array = new ArrayList<HashMap<String, String>>();
	 private ArrayList<HashMap<String, String>> skill_array = new ArrayList<HashMap<String, String>>();
	 /**
	  * ik_datafrom picks the branch in changeFieldNames, and class_name picks the header labels
	  * and which tables are shown.
	  */
	 private String ik_datafrom,class_name;
	 private ProgressDialog mProgressDialog ;
	 private ScrollView scrollView;
	 private TableLayout ik_tableLayout_color, ik_tableLayout_art, ik_tableLayout_motor;
	 /**
	  * Delay in milliseconds before changeFieldNames fills the screen, so the spinner stays up at
	  * least this long.
	  */
	 private static int SPLASH_TIME_OUT =3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.ikreport_details);
         
         scrollView = (ScrollView) findViewById(R.id.list_scroll);
		 report_listview_eng = (ListView) findViewById(R.id.ik1_report_listview_eng);
         report_listview_mat = (ListView) findViewById(R.id.ik1_report_listview_mat);
         report_listview_evs = (ListView) findViewById(R.id.ik1_report_listview_evs);
         report_listview_color = (ListView) findViewById(R.id.ik1_report_listview_color);
         report_listview_skill = (ListView) findViewById(R.id.ik1_report_listview_skill);
         report_layout = (LinearLayout) findViewById(R.id.ik_top_layout);
         co_sch_layout = (LinearLayout) findViewById(R.id.ik2_layout);
         error_msg = (TextView) findViewById(R.id.ik_error_msg);
         //co-scholastic layout
         tot_attendence1 = (TextView) findViewById(R.id.ik2_tot_attendence_val1);
         tot_days1 = (TextView) findViewById(R.id.ik2_tot_days_val1);
        
         tot_attendence2 = (TextView) findViewById(R.id.ik2_tot_attendence_val2);
         tot_days2 = (TextView) findViewById(R.id.ik2_tot_days_val2);
         
         tot_attendence3 = (TextView) findViewById(R.id.ik2_tot_attendence_val3);
         tot_days3 = (TextView) findViewById(R.id.ik2_tot_days_val3);
         
         height =(TextView) findViewById(R.id.ik2_below_height_val);
         weight =(TextView) findViewById(R.id.ik2_below_weight_val);
         comment1 =(TextView) findViewById(R.id.ik2_below_comment1_val); 
         comment2 =(TextView) findViewById(R.id.ik2_below_comment2_val); 
         comment3 =(TextView) findViewById(R.id.ik2_below_comment3_val); 
         
        globals = ((Globals) getApplication());
        SharedPreferences mSharedPreferences = getSharedPreferences("reports",MODE_PRIVATE);
        // A missing key yields "", which changeFieldNames treats as a class other than "IK I" or
        // "IK II", so relabeling runs and every table is shown.
        class_name = mSharedPreferences.getString("class_name", "");
       
        // The launching intent must carry extras with a "from" value, because changeFieldNames
        // calls equalsIgnoreCase on it.
        ik_datafrom =(String) getIntent().getExtras().get("from");
        header_tv =(TextView) findViewById(R.id.header_tv);
        backBtn = (ImageView) findViewById(R.id.backarrow);
        header_tv.setText("Report Details");
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println(getParent().toString());
				// The cast requires the parent activity to be a TabGroupActivity; back navigation
				// is handed to it.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});
 
        /**INITIALIZING PROGRESS DIALOG */
		mProgressDialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
		mProgressDialog.setMessage("Loading....");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		// The dialog is shown, and stored in globals, only while the parent is not finishing.
		if (!getParent().isFinishing()) {
		mProgressDialog.show();
		globals.setProgressDialog(mProgressDialog);
	    }
				
		// The Handler is created on the main thread, so changeFieldNames runs on the UI thread
		// after the delay.
		final Handler handler = new Handler();  
		handler.postDelayed(new Runnable() {  
		    @Override  
		    public void run() {  
		    	changeFieldNames();
		    }  
		}, SPLASH_TIME_OUT);  
        
    }
    /**
     * Fills one subject list. For a non-empty array it queues the dialog dismissal, sets an
     * IKReportDetailsAdapter on the ik_report_item rows and scrolls to the first row. For an empty
     * array it shows a single disabled "No reports found" row and hides the entire report_layout,
     * not just this list.
     */
    public void getIK1_SubjectData(ListView listview, ArrayList<HashMap<String, String>> array, String from){
    	if (array.size()>0) {
    		// The progress dialog is dismissed by this posted task, not by building the adapter.
    		getAdapter();
    	    // The from tag, such as "IK1_mat", is passed through so the adapter knows which
    	    // subject it is showing.
    	    IKReportDetailsAdapter adapter = new IKReportDetailsAdapter(IKReportDetailsActivity.this,R.layout.ik_report_item,array,from);
    		listview.setAdapter(adapter);
    		listview.setSelection(0);
    	} else {
    		// The callers in changeFieldNames check size first, so from there only the non-empty
    		// branch runs.
    		String values[] = { "No reports found"};
    		ArrayAdapter<String> adapterv2 =new ArrayAdapter<String>(IKReportDetailsActivity.this,R.layout.listwhite,R.id.eventtitle,values);
    		listview.setAdapter(adapterv2);
    		listview.setEnabled(false);
    		report_layout.setVisibility(View.GONE);
    	}
    }
    /**
     * Requires map to be set; callers check it for null first. The dialog is closed at once
     * because this path queues no posted dismissal.
     */
    public void getIK2_SubjectData(){
    	mProgressDialog.dismiss();
    	// This switches from the subject lists to the co-scholastic summary.
    	co_sch_layout.setVisibility(View.VISIBLE);
    	report_layout.setVisibility(View.GONE);
    		
    		// Each field below follows the same rule: a key missing from the map shows empty text.
    		if (map.get("attendence1")!=null) {
       		 tot_attendence1.setText(map.get("attendence1"));
       		}else{
       			tot_attendence1.setText("");
       		}
       	    if (map.get("working_days1")!=null) {
     		 tot_days1.setText(map.get("working_days1"));
       	     }else {
       	    tot_days1.setText("");
       	   }
       	    if (map.get("attendence2")!=null) {
        		 tot_attendence2.setText(map.get("attendence2"));
        		}else{
        			tot_attendence2.setText("");
        		}
        	if (map.get("working_days2")!=null) {
      		 tot_days2.setText(map.get("working_days2"));
        	     }else {
        	   tot_days2.setText("");
        	    }
        	
        	if (map.get("attendence3")!=null) {
         		 tot_attendence3.setText(map.get("attendence3"));
         		}else{
         			tot_attendence3.setText("");
         		}
         	if (map.get("working_days3")!=null) {
       		 tot_days3.setText(map.get("working_days3"));
         	     }else {
         	   tot_days3.setText("");
         	  }    
       	    // Height, weight and the three comments come from the same map, keyed "height",
       	    // "weight" and "comment1" to "comment3".
       	    if (map.get("height")!=null) {
     		   height.setText(map.get("height"));
       	    }else {
       	   height.setText("");
         	}
       	  if (map.get("weight")!=null) {
      		weight.setText(map.get("weight"));
        	}else {
        	weight.setText("");
          	} 
       	  
       	if (map.get("comment1")!=null) {
       		   comment1.setText(map.get("comment1"));
         	    }else {
         	 comment1.setText("");
           	 } 
        	if (map.get("comment2")!=null) {
        		   comment2.setText(map.get("comment2"));
          	    }else {
          	 comment2.setText("");
            	 } 
         	if (map.get("comment3")!=null) {
         		   comment3.setText(map.get("comment3"));
           	    }else {
           	 comment3.setText("");
             	 } 
    	
    }
    
    /**
     * Each entry overwrites the five per-subject fields from its "eng", "mat", "evs", "color" and
     * "skill" values. With two entries, the fields end up holding the second entry's lists. The
     * casts are unchecked, so each value must be a list of string maps or null.
     */
    public void getArray(ListView report_listview,ArrayList<HashMap<String, Object>> array) {
		
		if (array.size()>0) {
			for (int i=0;i<array.size();i++){
				HashMap<String, Object> hashMap = array.get(i);
				System.out.println("hashMap 111::::"+hashMap);
				eng_array=(ArrayList<HashMap<String, String>>) hashMap.get("eng");
				math_array=(ArrayList<HashMap<String, String>>) hashMap.get("mat");
				evs_array=(ArrayList<HashMap<String, String>>) hashMap.get("evs");
				color_array=(ArrayList<HashMap<String, String>>) hashMap.get("color");
				skill_array=(ArrayList<HashMap<String, String>>) hashMap.get("skill");
				System.out.println("hashMap::::"+hashMap);
				System.out.println("eng_array::::"+eng_array);
				System.out.println("math_array::::"+math_array);
				System.out.println("evs_array::::"+evs_array);
				System.out.println("color_array::::"+color_array);
				System.out.println("skill_array::::"+skill_array);
			}
		}
	}
    /**
     * Runs after the delay and decides the final screen. It looks up the header views, relabels
     * them unless the class is "IK I", then takes the IK1 list path or the co-scholastic path.
     * Each outcome must close the progress dialog.
     */
    public void changeFieldNames(){
  	  // Visibility is reset first; each branch below then adjusts it.
  	  co_sch_layout.setVisibility(View.GONE);
	  report_layout.setVisibility(View.VISIBLE);
	  /**Getting the references to the subject and term TextViews **/
	  ik_sub_eng = (TextView) findViewById(R.id.ik_sub_eng);
	  term1_eng= (TextView) findViewById(R.id.term1_eng);
      term2_eng= (TextView) findViewById(R.id.term2_eng);
      term3_eng= (TextView) findViewById(R.id.term3_eng);
      
      ik_sub_mat = (TextView) findViewById(R.id.ik_sub_mat);
	  term1_mat= (TextView) findViewById(R.id.term1_mat);
      term2_mat= (TextView) findViewById(R.id.term2_mat);
      term3_mat= (TextView) findViewById(R.id.term3_mat);
      
      ik_sub_evs = (TextView) findViewById(R.id.ik_sub_evs);
	  term1_evs= (TextView) findViewById(R.id.term1_evs);
      term2_evs= (TextView) findViewById(R.id.term2_evs);
      term3_evs= (TextView) findViewById(R.id.term3_evs);
      
      ik_sub_color = (TextView) findViewById(R.id.ik_sub_color);
	  term1_color= (TextView) findViewById(R.id.term1_color);
      term2_color= (TextView) findViewById(R.id.term2_color);
      term3_color= (TextView) findViewById(R.id.term3_color);
      
      ik_sub_skill = (TextView) findViewById(R.id.ik_sub_skill);
	  term1_skill= (TextView) findViewById(R.id.term1_skill);
      term2_skill= (TextView) findViewById(R.id.term2_skill);
      term3_skill= (TextView) findViewById(R.id.term3_skill);
      
      ik_tableLayout_color = (TableLayout) findViewById(R.id.ik_tableLayout_color);
      
  	  ik_tableLayout_art = (TableLayout) findViewById(R.id.ik_tableLayout_art);
      ik_tableLayout_motor = (TableLayout) findViewById(R.id.ik_tableLayout_motor);
  	  ik1_report_listview_art =(ListView) findViewById(R.id.ik1_report_listview_art);
      ik1_report_listview_motor =(ListView) findViewById(R.id.ik1_report_listview_motor);
    
      // The match is case-insensitive, so "ik i" keeps the layout's own labels. Any other value,
      // including "", gets the IM-1 to IM-3 term labels and shows the art and motor tables.
      if (!class_name.equalsIgnoreCase("IK I")) {
      ik_sub_eng.setText("English Reading and Writing Skills");
      
      term1_eng.setText("IM-1");
      term2_eng.setText("IM-2");
      term3_eng.setText("IM-3");
      
      ik_sub_mat.setText("Mathematics");
	      
      term1_mat.setText("IM-1");
      term2_mat.setText("IM-2");
      term3_mat.setText("IM-3");
      
      ik_sub_evs.setText("Inquiry Module");
	  term1_evs.setText("IM-1");
      term2_evs.setText("IM-2");
      term3_evs.setText("IM-3");
	  
      ik_sub_color.setText("II Language");
	  term1_color.setText("IM-1");
      term2_color.setText("IM-2");
      term3_color.setText("IM-3");
      
      ik_sub_skill.setText("Life Skills");
      term1_skill.setText("IM-1");
      term2_skill.setText("IM-2");
      term3_skill.setText("IM-3");
      
      ik_tableLayout_art.setVisibility(View.VISIBLE);
      
      ik_tableLayout_motor.setVisibility(View.VISIBLE);
      
      }
	  // The IK1 path shows subject lists; any other "from" value takes the co-scholastic path
	  // below.
	  if (ik_datafrom.equalsIgnoreCase("IK1")) {
		  report_layout.setVisibility(View.VISIBLE);
		  co_sch_layout.setVisibility(View.GONE);
		  // The "list" extra only gates this branch; the rows come from the static Globals arrays.
		  array2 = (ArrayList<HashMap<String, String>>)getIntent().getSerializableExtra("list");
	      System.out.println("array2 array2 :::: "+Globals.color_array);
	   	  // A null or empty extra skips every list and falls through to the error message.
	   	  if (array2!=null && !array2.isEmpty()) {
	      if (Globals.english_array.size()>0 && Globals.english_array!=null) {
	  	        getIK1_SubjectData(report_listview_eng, Globals.english_array,"IK1_eng");//English
	   	  }
	    if (Globals.maths_array.size()>0 && Globals.maths_array!=null) {
	  	       getIK1_SubjectData(report_listview_mat, Globals.maths_array,"IK1_mat");//Maths
	     }
       	if (Globals.evs_array.size()>0 && Globals.evs_array!=null) {
                     getIK1_SubjectData(report_listview_evs, Globals.evs_array,"IK1_evs");//EVS
       	 }
	      // For "IK II" the II Language table is hidden instead of being filled; every other class
	      // gets it filled when data exists.
	      if (!class_name.equalsIgnoreCase("IK II")) {
       	  if (Globals.color_array.size()>0 && Globals.color_array!=null) {
                       getIK1_SubjectData(report_listview_color, Globals.color_array,"IK1_color");//II Language
           }	
	     }else {
       		 ik_tableLayout_color.setVisibility(View.GONE);
       	 } 
      	if (Globals.skill_array.size()>0 && Globals.skill_array!=null) {
                  getIK1_SubjectData(report_listview_skill, Globals.skill_array,"IK1_skill");//Life skills
          }
      	// Art and motor are filled under the same class test that made their tables visible at the
      	// top of this method.
      	if (!class_name.equalsIgnoreCase("IK I")) {
       	
      		if (Globals.art_array.size()>0) {
                       getIK1_SubjectData(ik1_report_listview_art, Globals.art_array,"IK1_art");//Art  
          } 
      	 // If neither these lists nor the ones above have entries, no dismissal is queued on this
      	 // branch.
      	 if (Globals.motor_array.size()>0) {
      		System.out.println("array2 motor_array :::: "+Globals.motor_array.size());
                 getIK1_SubjectData(ik1_report_listview_motor, Globals.motor_array,"IK1_motor");//Motor  
        } 
      	}
	   }else {
		    // No adapter was built on this path, so no posted dismissal is queued and the dialog
		    // must be closed here.
		    mProgressDialog.dismiss();
		    // On this branch the report area is swapped for the error message.
		    report_layout.setVisibility(View.GONE);
		    error_msg.setVisibility(View.VISIBLE);
		}
	}else {
	  	    co_sch_layout.setVisibility(View.VISIBLE);
		    report_layout.setVisibility(View.GONE);
		    // On this path the same "list" extra is read as a single map, not as a list.
		    map = (HashMap<String, String>)getIntent().getSerializableExtra("list");
		    System.out.println("map map:::: "+map);
		    if (map!=null) {
		    getIK2_SubjectData();
		    }else {
		    // With no map there is nothing to show: the dialog is closed, the summary is hidden
		    // and the error message appears.
		    mProgressDialog.dismiss();
		    co_sch_layout.setVisibility(View.GONE);
		    error_msg.setVisibility(View.VISIBLE);
			}
	    }
  }    
   /**
    * Each call posts its own task, so several non-empty subjects queue several
    * dismissals; dismissing a dialog that is not showing does nothing.
    */
   public void getAdapter(){
    	 // post queues the task behind the work already running on the main thread, so it runs
    	 // after changeFieldNames has set every adapter.
    	 final Handler handler = new Handler();  
   		 handler.post(new Runnable() {  
   		 @Override  
   		 public void run() {  
      		mProgressDialog.dismiss();
      		// The view is scrolled to the top only once the dialog is no longer showing, so the
      		// first section is visible when the spinner goes away.
      		if (!mProgressDialog.isShowing()){
      		   System.out.println("on resume calledon resume called");
      		   scrollView.fullScroll(ScrollView.FOCUS_UP);
      		}
      	 }
        });
    }
}
