/*
 * Shows one CBSE report card screen. onCreate binds the layout's views, then picks labels and one
 * of two marks tables from the "Report" intent extra and the static Globals.classReportsFrom, and
 * fills the list from the "list" extra of string maps. For half-yearly and yearly reports it also
 * calls getCo_ScholasticValues. That method queries the per-user database through DataBaseHelper
 * for one term's co-scholastic rows and writes their names, grades and teacher remark into fixed
 * text views. The back arrow hands navigation to the enclosing TabGroupActivity.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CBSEReportDetailsTableActivity extends Activity {
	private ListView report_listView;
	private Globals globals;
	private DataBaseHelper dbhelper;
	private ImageView backBtn;
	private TextView header_tv;
	private TextView yearly_text;
	/**
	 * Rows passed in under the "list" intent extra; each map feeds one item of
	 * ReportPDFListAdapter, and an empty list switches the screen to the "No reports found"
	 * placeholder.
	 */
	private ArrayList<HashMap<String,String>> dataArray;
	private TextView dummy_grade_text;
	/**
	 * Two table rows that every grade6-8 branch hides; for other grades they keep the visibility
	 * the layout gives them.
	 */
	private TableRow grade6_tableRow,grade6_tableRow1;
	
	private TableLayout table_layout;
	private LinearLayout half_yearly_top_layout;
	private LinearLayout half_yearly_bottom_layout;
	private TableLayout table_layout1;
	private TextView table_header;
	private TextView table_header1;
	private TextView subject_text;
	private TextView pen_paper;
	private TextView subject_enrich;
	private TextView note_book;
	private TextView tot_marks;
	
	private TextView grad6_text1,grad6_text2,grad6_text3;

	private TextView subject_text1;
	private TextView pen_paper1;
	private TextView subject_enrich1;
	private TextView note_book1;
	private TextView tot_marks1;
	
	private TextView co_sc1_text,co_sc1_text_val;
	private TextView co_sc2_text,co_sc2_text_val;
	private TextView co_sc3_text,co_sc3_text_val;
	private TextView co_sc_desip_text,co_sc_desip_text_val;
	private TextView co_sc_remark;
	
	/**
	 * Report kind from the "Report" extra, compared case-insensitively against "half_yearly",
	 * "yearly" and "test1"; any other value takes the final Periodic Test branch.
	 */
	private String reportGetFrom;
	/**
	 * Result of the latest co-scholastic query; replaced on each getCo_ScholasticValues call and
	 * null until the first one.
	 */
	private ArrayList<CBSEReportsDetails> cbse_rowItems;
	
	
	/**
	 * Headings above the co-scholastic grade and discipline blocks; their wording uses the 3-point
	 * scale for grade6-8 and the 5-point scale otherwise.
	 */
	TextView co_grade_text;
	TextView co_descipline_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbse_report_details_table);
		report_listView = (ListView) findViewById(R.id.report_listview);
		header_tv=(TextView)findViewById(R.id.header_tv);
		backBtn=(ImageView)findViewById(R.id.backarrow);
		header_tv.setText("Report Card");
		globals=(Globals)getApplication();
		// The helper is keyed by the user id held in the Globals application object, and it must
		// be set here, before the branch below calls getCo_ScholasticValues, which queries through
		// it.
		dbhelper=DataBaseHelper.getDBHelper(this.getBaseContext(), globals.getUserId_2());
		// The caller must supply both extras: reportGetFrom is dereferenced by the branch below
		// and dataArray by the size check at the end, so a null from either throws
		// NullPointerException.
		reportGetFrom=(String)getIntent().getSerializableExtra("Report");
		dataArray=(ArrayList<HashMap<String, String>>)getIntent().getSerializableExtra("list");
		
		co_grade_text=(TextView)findViewById(R.id.half_grade_text);
		co_descipline_text=(TextView)findViewById(R.id.half_descipline_text);
		
		dummy_grade_text=(TextView)findViewById(R.id.year_table_name1);
		grade6_tableRow=(TableRow)findViewById(R.id.grade6_tableRow);
		grade6_tableRow1=(TableRow)findViewById(R.id.grade6_tableRow1);
		
		grad6_text1=(TextView)findViewById(R.id.grad6_text1);
		grad6_text2=(TextView)findViewById(R.id.grad6_text2);
		grad6_text3=(TextView)findViewById(R.id.grad6_text3);
		
		System.out.println("dataArray  in details :::: "+dataArray);
		
		table_layout=(TableLayout)findViewById(R.id.tableLayout1);
		table_layout1=(TableLayout)findViewById(R.id.tableLayout21);
		half_yearly_top_layout=(LinearLayout)findViewById(R.id.half_yearly_layout);
		half_yearly_bottom_layout=(LinearLayout)findViewById(R.id.half_yearly_layout1);
		
		table_header=(TextView)findViewById(R.id.table_name);
		table_header1=(TextView)findViewById(R.id.table_name2);
		
		subject_text=(TextView)findViewById(R.id.sno1);
		pen_paper=(TextView)findViewById(R.id.sno2);
		subject_enrich=(TextView)findViewById(R.id.sno3);
		note_book=(TextView)findViewById(R.id.sno4);
		tot_marks=(TextView)findViewById(R.id.sno6);
		
		subject_text1=(TextView)findViewById(R.id.sno12);
		pen_paper1=(TextView)findViewById(R.id.sno22);
		subject_enrich1=(TextView)findViewById(R.id.sno32);
		note_book1=(TextView)findViewById(R.id.sno42);
		tot_marks1=(TextView)findViewById(R.id.sno62);
		yearly_text=(TextView)findViewById(R.id.sno52);
		
		co_sc1_text=(TextView)findViewById(R.id.co_sc1);
		co_sc1_text_val=(TextView)findViewById(R.id.co_sc1_val);
		co_sc2_text=(TextView)findViewById(R.id.co_sc2);
		co_sc2_text_val=(TextView)findViewById(R.id.co_sc2_val);
		co_sc3_text=(TextView)findViewById(R.id.co_sc3);
		co_sc3_text_val=(TextView)findViewById(R.id.co_sc3_val);
		co_sc_desip_text=(TextView)findViewById(R.id.co_sc_desip);
		co_sc_desip_text_val=(TextView)findViewById(R.id.co_sc_desip_val);
		co_sc_remark=(TextView)findViewById(R.id.co_sc_remarks);
		
		// Half-yearly hides tableLayout1, shows tableLayout21 and both half-yearly blocks, and
		// loads Term-1 co-scholastic grades; the column labels set after the grade check apply to
		// both grade groups.
		if(reportGetFrom.equalsIgnoreCase("half_yearly")){
			table_layout.setVisibility(View.GONE);
			table_layout1.setVisibility(View.VISIBLE);
			
			half_yearly_top_layout.setVisibility(View.VISIBLE);
			half_yearly_bottom_layout.setVisibility(View.VISIBLE);
			// grade6-8 swaps in 3-point (A-C) scale headings, relabels the grade key as
			// Outstanding, Very Good and Fair, and hides both grade6 rows; the else branch keeps
			// the 5-point (A-E) wording and leaves those rows alone.
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				table_header1.setText("Half Yearly Examination");
				co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
				co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
				dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");
				grade6_tableRow.setVisibility(View.GONE);
				grade6_tableRow1.setVisibility(View.GONE);
				grad6_text1.setText("Outstanding");
				grad6_text2.setText("Very Good");
				grad6_text3.setText("Fair");
	     	} else {
				table_header1.setText("Periodic Test II (100 Marks)");
	     		 co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
	 			 co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
	     	}
			// Runs after the headings are set, and only in this branch and the yearly one; the
			// Periodic Test branches never query co-scholastic data, so those views keep their
			// layout defaults.
			getCo_ScholasticValues("Term-1");
			yearly_text.setVisibility(View.VISIBLE);
			yearly_text.setText("Pen Paper (80)");
			pen_paper1.setText("Periodic Test-1 (10)");
			subject_enrich1.setText("Notebook (5)");
			note_book1.setText("Subject Enrichment (5)");
			tot_marks1.setText("Marks Obtained (100)");
			
		} else if(reportGetFrom.equalsIgnoreCase("yearly")){
			// Yearly uses the same table and block visibility as half-yearly, but both grade
			// groups are headed Annual Examination and the Term-2 co-scholastic rows are loaded.
			table_layout.setVisibility(View.GONE);
			table_layout1.setVisibility(View.VISIBLE);
			half_yearly_top_layout.setVisibility(View.VISIBLE);
			half_yearly_bottom_layout.setVisibility(View.VISIBLE);
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				table_header1.setText("Annual Examination");
				co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
				co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
				dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");
				grade6_tableRow.setVisibility(View.GONE);
				grade6_tableRow1.setVisibility(View.GONE);
				grad6_text1.setText("Outstanding");
				grad6_text2.setText("Very Good");
				grad6_text3.setText("Fair");
			}else{
				table_header1.setText("Annual Examination");
				co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
				co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
			}
			getCo_ScholasticValues("Term-2");
			yearly_text.setVisibility(View.VISIBLE);
			yearly_text.setText("Annual Examination (80)");
			pen_paper1.setText("Periodic Test (10)");
			subject_enrich1.setText("Notebook (5)");
			note_book1.setText("Subject Enrichment (5)");
			tot_marks1.setText("Marks Obtained (100)");
		}else if(reportGetFrom.equalsIgnoreCase("test1")){
			table_layout1.setVisibility(View.GONE);
			table_layout.setVisibility(View.VISIBLE);
			half_yearly_top_layout.setVisibility(View.GONE);
			half_yearly_bottom_layout.setVisibility(View.GONE);
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				table_header.setText("Periodic Test - I");
				co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
				co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
				dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");
				grade6_tableRow.setVisibility(View.GONE);
				grade6_tableRow1.setVisibility(View.GONE);
				grad6_text1.setText("Outstanding");
				grad6_text2.setText("Very Good");
				grad6_text3.setText("Fair");
			}else{
				table_header.setText("Periodic Test - I");
				co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
				co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
			}
			yearly_text.setVisibility(View.GONE);
		}else{
			// Any report value not matched above lands here; it is titled Periodic Test - II for
			// grade6-8 but Periodic Test - III for other grades.
			table_layout1.setVisibility(View.GONE);
			table_layout.setVisibility(View.VISIBLE);
			half_yearly_top_layout.setVisibility(View.GONE);
			half_yearly_bottom_layout.setVisibility(View.GONE);
			if(Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
				table_header.setText("Periodic Test - II");
				co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
				co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
				dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");
				grade6_tableRow.setVisibility(View.GONE);
				grade6_tableRow1.setVisibility(View.GONE);
				grad6_text1.setText("Outstanding");
				grad6_text2.setText("Very Good");
				grad6_text3.setText("Fair");
			}else{
				table_header.setText("Periodic Test - III");
				co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
				co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
			}
			yearly_text.setVisibility(View.GONE);
		}
		System.out.println("dataArray :::: "+dataArray);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println(getParent().toString());
				// The screen must be hosted inside a TabGroupActivity, because back navigation is
				// delegated to the parent's backPressed; with any other parent this cast throws
				// ClassCastException.
				TabGroupActivity back=	(TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		// A non-empty list is bound through ReportPDFListAdapter with the cbse_report_item row
		// layout. An empty one gets a single disabled "No reports found" row, and both marks
		// tables are hidden, overriding the visibility the branches above set.
		if (dataArray.size() > 0) {
			ReportPDFListAdapter adapter = new ReportPDFListAdapter(this,
					R.layout.cbse_report_item, dataArray);
			report_listView.setAdapter(adapter);
		} else {
				String[] values = new String[] { "No reports found" };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values);
				report_listView.setAdapter(adapter);
				report_listView.setEnabled(false);
				table_layout.setVisibility(View.GONE);
				table_layout1.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the co-scholastic rows whose term_name matches and writes them into fixed views. A
	 * null argument stays null and is concatenated into the query as the text null. The views are
	 * untouched when the query returns null or no rows.
	 */
	public void getCo_ScholasticValues(String term_name){
		// Escape single quotes so the term name cannot break out of the SQL literal
		String safeTermName = term_name == null ? null : term_name.replace("'", "''");
		cbse_rowItems= dbhelper.getCBSE_CO_Scholastic("select cbse_co_scholastic_name,grade,teacher_comment,term_name from cbse_student_co_scholastics where term_name ='"+safeTermName+"'");
		System.out.println("cbse_rowItems cbse_rowItems :::" +cbse_rowItems);
		
		if(cbse_rowItems!=null&&cbse_rowItems.size()>0){
		   for(int i=0;i<cbse_rowItems.size();i++){
		    	System.out.println("cbse_rowItems cbse_rowItems :::" +cbse_rowItems.get(i).getCbse_co_sc_term_name());
		    	// The Term-1 branch and the else branch make the same view assignments and differ
		    	// only in debug output. Because the query already filters by term, all rows
		    	// normally take the same branch.
		    	if(cbse_rowItems.get(i).getCbse_co_sc_term_name().equalsIgnoreCase("Term-1")){	
		    		// A Discipline row, matched case-insensitively, fills the discipline label and
		    		// grade from that row itself.
		    		if(cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
		    				System.out.println("cbse_rowItems cbse_rowItems desciplane:::" +cbse_rowItems.get(i).getCbse_co_sc_text());
		    				co_sc_desip_text.setText(cbse_rowItems.get(i).getCbse_co_sc_text());
		   					co_sc_desip_text_val.setText(cbse_rowItems.get(i).getCbse_co_sc_grade());
		    			}
		    		   // Every other row copies list positions 0, 1 and 2 into the three slots,
		    		   // whichever row i triggered it, so this path needs at least three rows.
		    		   // Example: rows Work Education/A, Art/B, Health/C, Discipline/A give slots
		    		   // A, B, C and discipline A.
		    		   if(!cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
		    				System.out.println("cbse_rowItems cbse_rowItems no desciplane:::" +cbse_rowItems.get(i).getCbse_co_sc_text());
		    				co_sc1_text.setText(cbse_rowItems.get(0).getCbse_co_sc_text());
		   					co_sc2_text.setText(cbse_rowItems.get(1).getCbse_co_sc_text());
		   					co_sc3_text.setText(cbse_rowItems.get(2).getCbse_co_sc_text());
		   					
		    				co_sc1_text_val.setText(cbse_rowItems.get(0).getCbse_co_sc_grade());
		   					co_sc2_text_val.setText(cbse_rowItems.get(1).getCbse_co_sc_grade());
		   					co_sc3_text_val.setText(cbse_rowItems.get(2).getCbse_co_sc_grade());
		    			}
		    	  
		   					// This is set on every row, so the teacher comment of the last row
		   					// returned wins; in the example above that is the Discipline row's
		   					// comment.
		   					co_sc_remark.setText(cbse_rowItems.get(i).getCbse_co_sc_teacher_cooment());
		    	} else{
		    			if(cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
		    					co_sc_desip_text.setText(cbse_rowItems.get(i).getCbse_co_sc_text());
		    					co_sc_desip_text_val.setText(cbse_rowItems.get(i).getCbse_co_sc_grade());
		    					}
		    			if(!cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
		    					co_sc1_text.setText(cbse_rowItems.get(0).getCbse_co_sc_text());
		   						co_sc2_text.setText(cbse_rowItems.get(1).getCbse_co_sc_text());
		   						co_sc3_text.setText(cbse_rowItems.get(2).getCbse_co_sc_text());
		    					co_sc1_text_val.setText(cbse_rowItems.get(0).getCbse_co_sc_grade());
		   						co_sc2_text_val.setText(cbse_rowItems.get(1).getCbse_co_sc_grade());
		   						co_sc3_text_val.setText(cbse_rowItems.get(2).getCbse_co_sc_grade());
		    							}
		    					co_sc_remark.setText(cbse_rowItems.get(i).getCbse_co_sc_teacher_cooment());
		    			 	}
		   		}
			} 
	 	}
	
}
