/*
 * Shows a student's IBPYP report menu and prepares the data behind each of its buttons. onCreate
 * reads the report source from the "reports" preferences, then loads three sets of rows through
 * DataBaseHelper. getReportList fills either the IK subject lists or the IM exam lists, OSEReports
 * fills the skill enhancement list, and IK_Type2_Reports keeps one co-scholastic map. Each row
 * becomes a HashMap of strings keyed by short names that the detail screens read. onClick packs
 * the chosen data into an Intent and starts the detail screen as a child of the enclosing
 * TabGroupActivity, so the loaders must run before any button is pressed.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class IMReportsActivity extends Activity implements View.OnClickListener{
	private TextView  im1,im2,im3,im4,im5,im6,ose,ik_report,ik_sch,header_tv;
	private Globals globals;
	private LinearLayout im_layout,ik_layout;
	private ImageView backBtn;
	/**
	 * One list per IM exam code, IM-1 to IM-6; getReportList sorts exam rows into them and onClick
	 * sends the matching list to the details screen.
	 */
	private ArrayList<HashMap<String, String>> im1_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> im2_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> im3_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> im4_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> im5_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> im6_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, Object>> ik_new_array=new ArrayList<HashMap<String,Object>>();
	/**
	 * Every IK custom report row in query order, whatever its subject; this is the list sent for
	 * the IK1 button.
	 */
	private ArrayList<HashMap<String, String>> ik_array=new ArrayList<HashMap<String,String>>();
	/**
	 * Per-subject buckets holding the same row maps as ik_array; each bucket is also handed to a
	 * static Globals setter as it grows.
	 */
	private ArrayList<HashMap<String, String>> ik_eng_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_mat_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_evs_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_color_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_skill_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_art_array=new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> ik_motor_array=new ArrayList<HashMap<String,String>>();
	/**
	 * Rows from the skill enhancement table, rebuilt by OSEReports and sent for the OSE button.
	 */
	private ArrayList<HashMap<String, String>> ose_array=new ArrayList<HashMap<String,String>>();
	private ListView reportList;	
	private DataBaseHelper dbhelper;
	/**
	 * Raw DataBaseHelper results that the three loader methods convert into maps.
	 */
	private ArrayList<IBPYPReportDetails> rowItems,ose_rowItems,ik_rowItems,ik2_rowItems;
	private Integer positionFromGrid;
	private int flag;
	private ProgressDialog mProgressDialog;
	private String subject;
	/**
	 * Map for the co-scholastic row, sent for the IK2 button; it holds only the last row read and
	 * stays null when the table is empty.
	 */
	private HashMap<String, String> ik2_map;
	/**
	 * Selects which report family getReportList loads; it is empty when the preference was never
	 * set.
	 */
	private String reports_from;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.im_reports);
		header_tv=(TextView) findViewById(R.id.header_tv);
		backBtn=(ImageView) findViewById(R.id.backarrow);
		im_layout=(LinearLayout) findViewById(R.id.im_btn_layout);
		ik_layout=(LinearLayout) findViewById(R.id.ik_layout);
		im1=(TextView) findViewById(R.id.im1);
		im2=(TextView) findViewById(R.id.im2);
		im3=(TextView) findViewById(R.id.im3);
		im4=(TextView) findViewById(R.id.im4);
		im5=(TextView) findViewById(R.id.im5);
		im6=(TextView) findViewById(R.id.im6);
		ose=(TextView) findViewById(R.id.ose);
		ik_report=(TextView) findViewById(R.id.ik1);
		ik_sch=(TextView) findViewById(R.id.ik2);
		
		globals=(Globals) getApplication();
		// Requires the launching Intent to carry extras, because getExtras() is dereferenced
		// directly.
		positionFromGrid=(Integer)getIntent().getExtras().get("id");
		reports_from = getSharedPreferences("reports", MODE_PRIVATE).getString("reports_from", "");
		
		// The helper is obtained with the user id held by Globals; all three loaders below query
		// through it.
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		header_tv.setText("IM Reports");
		backBtn.setVisibility(View.VISIBLE);
		
		// The loaders run here, before the listeners are attached, because onClick only forwards
		// the lists they fill.
		getReportList();
		
		
		OSEReports();
		IK_Type2_Reports();
		
		
		im1.setOnClickListener(this);
		im2.setOnClickListener(this);
		im3.setOnClickListener(this);
		im4.setOnClickListener(this);
		im5.setOnClickListener(this);
		im6.setOnClickListener(this);
		ose.setOnClickListener(this);
		ik_report.setOnClickListener(this);
		ik_sch.setOnClickListener(this);
		ik_report.setEnabled(true);
		ik_report.setClickable(true);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Back is handed to the parent, which must be a TabGroupActivity for this cast to
				// succeed.
				System.out.println(getParent().toString());
				TabGroupActivity back=(TabGroupActivity) getParent();
				back.backPressed();
				
			}
		});
		flag=1;
	}
	@Override
	public void onClick(View v) {
		Intent nextIntent=null;
		if(v.getId()==R.id.im1){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im1_array);
			
		}else if(v.getId()==R.id.im2){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im2_array);
		}else if(v.getId()==R.id.im3){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im3_array);
		}else if(v.getId()==R.id.im4){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im4_array);
		}else if(v.getId()==R.id.im5){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im5_array);
		}else if(v.getId()==R.id.im6){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "IM");
			nextIntent.putExtra("list", im6_array);
		}else if(v.getId()==R.id.ose){
			nextIntent= new Intent(getParent(),IMReportDetailsActivity.class);
			nextIntent.putExtra("from", "OSE");
			nextIntent.putExtra("list", ose_array);
		}else if(v.getId()==R.id.ik1){
			System.out.println("if block :::: "+ik_array.size());
			nextIntent= new Intent(getParent(),IKReportDetailsActivity.class);
			nextIntent.putExtra("from", "IK1");
			nextIntent.putExtra("list", ik_array);
		}else if(v.getId()==R.id.ik2){
			nextIntent= new Intent(getParent(),IKReportDetailsActivity.class);
			nextIntent.putExtra("from", "IK2");
			// IK2 sends a single map instead of a list, so the receiver reads a different value
			// type under the same "list" key.
			nextIntent.putExtra("list", ik2_map);
		}
		((TabGroupActivity)getParent()).startChildActivity("PortionsActivity", nextIntent);
		overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
	}
	
	/**
	 * Loads one of two report families depending on reports_from. For any other value, including
	 * the empty default, both layouts keep their XML visibility and no list is filled.
	 */
	public void getReportList() {
		if(reports_from.equalsIgnoreCase("ibpyp_custom_reports")){
			im_layout.setVisibility(View.GONE);
			ik_layout.setVisibility(View.VISIBLE);
			// Clearing first lets a repeated call rebuild these buckets without duplicating rows.
			ik_array.clear();
			ik_eng_array.clear();
			ik_mat_array.clear();
			ik_evs_array.clear();
			ik_color_array.clear();
			ik_skill_array.clear();
			ik_rowItems=dbhelper.getIBPY_IK_Reports("select subject,category,sub_category,grade_exam1,grade_exam2,grade_exam3 from ibpyp_custom_reports");
			System.out.println("report row size::: "+ik_rowItems);
			if(ik_rowItems.size()>0){
				for(int i=0;i<ik_rowItems.size();i++){
					HashMap<String, String> e_map=new HashMap<String, String>();
					// After the loop, subject holds the last row's subject.
					subject = ik_rowItems.get(i).getIbpy_ik_report_subject();
					
					e_map.put("subject", ik_rowItems.get(i).getIbpy_ik_report_subject());
					e_map.put("cat", ik_rowItems.get(i).getIbpy_ik_report_category());
					e_map.put("sub_cat", ik_rowItems.get(i).getIbpy_ik_report_sub_category());
					e_map.put("term1", ik_rowItems.get(i).getIbpy_ik_report_grade1());
					e_map.put("term2", ik_rowItems.get(i).getIbpy_ik_report_grade2());
					e_map.put("term3", ik_rowItems.get(i).getIbpy_ik_report_grade3());
					// Subjects are matched case-insensitively against fixed names. A row whose
					// subject matches none of them, such as "Music", still lands in ik_array but
					// in no bucket. Each Globals setter is called again on every added row and is
					// passed the growing list.
					if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("English") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("English Reading and Writing Skills") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("English Reading and Writing Skills")){
						ik_eng_array.add(e_map);
						Globals.setEnglish_array(ik_eng_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Mathematics") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Mathematics")){
						ik_mat_array.add(e_map);
						Globals.setMaths_array(ik_mat_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("EVS") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Inquiry Module") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Innquiry Module")){
						ik_evs_array.add(e_map);
						Globals.setEvs_array(ik_evs_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Colouring") ||
							ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("II Language")){
						ik_color_array.add(e_map);
						Globals.setColor_array(ik_color_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Life Skills")){
						ik_skill_array.add(e_map);
						Globals.setSkill_array(ik_skill_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Art Education")){
						ik_art_array.add(e_map);
						System.out.println("art array :::: "+ik_art_array+"//"+ik_art_array.size());
						Globals.setArt_array(ik_art_array);
					}else if(ik_rowItems.get(i).getIbpy_ik_report_subject().equalsIgnoreCase("Motor Skills")){
						ik_motor_array.add(e_map);
						Globals.setMotor_array(ik_motor_array);
						System.out.println("motor array :::: "+ik_motor_array+"//"+ik_motor_array.size());
					}
					
					// Every row is added here regardless of its subject, so ik_array is the full
					// list behind the IK1 button.
					ik_array.add(e_map);
				}
			}
		}else if(reports_from.equalsIgnoreCase("ibpyp_exam_scores")){
			im_layout.setVisibility(View.VISIBLE);
			ik_layout.setVisibility(View.GONE);
			// Exam rows come from one query; the keys put below (title, subject, grade, char,
			// comp, comment, code) are what the IM details screen looks up.
			rowItems=dbhelper.getIBPY_IM_Reports("select grade,remarks,character,competence,exam_name,subject_name,exam_code from ibpyp_exam_scores");
			
			if(rowItems.size()>0){
				
					
				for(int i=0;i<rowItems.size();i++){
					HashMap<String, String> s	= new HashMap<String, String>();
					
					s.put("title", rowItems.get(i).getIbpy_report_exam_title());
					s.put("subject", rowItems.get(i).getIbpy_report_subject());
					s.put("grade", rowItems.get(i).getIbpy_report_grade());
					s.put("char", rowItems.get(i).getIbpy_report_character());
					s.put("comp", rowItems.get(i).getIbpy_report_competence());
					s.put("comment", rowItems.get(i).getIbpy_report_remarks());
					s.put("code", rowItems.get(i).getIbpy_report_exam_code());
					
					// Rows are routed by exam code ignoring case, so "im-3" goes to im3_array;
					// codes outside IM-1 to IM-6 end up in no list.
					if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-1")){
						im1_array.add(s);
					}else if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-2")){
						im2_array.add(s);
					}else if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-3")){
						im3_array.add(s);
					}else if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-4")){
						im4_array.add(s);
					}else if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-5")){
						im5_array.add(s);
					}else if(rowItems.get(i).getIbpy_report_exam_code().equalsIgnoreCase("IM-6")){
						im6_array.add(s);
					}
					
				}
			}
		}
		
		
	}
	/**
	 * Rebuilds ose_array from the skill enhancement table, one map per row, keyed subject, term1,
	 * term2, att_t1, att_t2, att_total, comment and promote. It runs whichever report family is
	 * selected.
	 */
	public void OSEReports(){
		ose_array.clear();
		ose_rowItems=dbhelper.getIBPY_OSE_Reports("select exam_name,term1,term2,attendance_term1,attendance_term2,total_attendance,facilitator_comment,promoted from ibpyp_skill_enhancement_reports");
		if(ose_rowItems.size()>0){
			for(int i=0;i<ose_rowItems.size();i++){
				HashMap<String, String> m=new HashMap<String, String>();
				m.put("subject", ose_rowItems.get(i).getIbpy_ose_report_exam_name());
				m.put("term1", ose_rowItems.get(i).getIbpy_ose_report_term1());
				m.put("term2", ose_rowItems.get(i).getIbpy_ose_report_term2());
				m.put("att_t1", ose_rowItems.get(i).getIbpy_ose_report_att_term1());
				m.put("att_t2", ose_rowItems.get(i).getIbpy_ose_report_att_term2());
				m.put("att_total", ose_rowItems.get(i).getIbpy_ose_report_att_total());
				m.put("comment", ose_rowItems.get(i).getIbpy_ose_report_comments());
				m.put("promote", ose_rowItems.get(i).getIbpy_ose_report_promoted());
				ose_array.add(m);
			}
		}
	}
	
	/**
	 * Reads the co-scholastic table but keeps a single map. Each loop pass replaces ik2_map, so
	 * with three rows only the third survives, and with no rows ik2_map keeps its previous value.
	 */
	public void IK_Type2_Reports(){

		ik2_rowItems=dbhelper.getIBPY_IK_Co_Reports("select att_jun_sep,working_jun_sep,att_oct_dec,working_oct_dec,att_jan_mar,working_jan_mar,height,weight,facilitator_comment1,facilitator_comment2,facilitator_comment3 from ibpyp_co_scholastic_final_reports");
		if(ik2_rowItems.size()>0){
			for(int i=0;i<ik2_rowItems.size();i++){
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("attendence1", ik2_rowItems.get(i).getAtt_jun_sep());
				map.put("working_days1", ik2_rowItems.get(i).getAtt_jun_sep_working_days());
				map.put("attendence2", ik2_rowItems.get(i).getAtt_oct_dec());
				map.put("working_days2", ik2_rowItems.get(i).getAtt_oct_dec_working_days());
				map.put("attendence3", ik2_rowItems.get(i).getAtt_jan_mar());
				map.put("working_days3", ik2_rowItems.get(i).getAtt_jan_mar_working_days());
				map.put("height", ik2_rowItems.get(i).getIk_height());
				map.put("weight", ik2_rowItems.get(i).getIk_weight());
				map.put("comment1", ik2_rowItems.get(i).getIk_comment1());
				map.put("comment2", ik2_rowItems.get(i).getIk_comment2());
				map.put("comment3", ik2_rowItems.get(i).getIk_comment3());
				ik2_map=map;
			}
		}
		
		
	}

	
}
