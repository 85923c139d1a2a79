/*
 * Renders report rows, each a map of string fields, as list items built from one of two tables in
 * the cbse_report_item layout. The map's "from" value picks the table: test1 and test2 use the
 * first, and any other type uses the second, which has one extra column filled from "pen_paper"
 * for half_yearly and from "annual" otherwise. In both tables a field equal to "0" is shown as a
 * blank cell. The rows live in the adapter's own list rather than in ArrayAdapter's storage, so
 * getCount is overridden to report that list's size.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getItem returns null and getItemId returns 0 for every position, so a row's data can be reached
 * only through its position in the list passed in.
 */
public class ReportPDFListAdapter extends ArrayAdapter<String> {
	private ArrayList<HashMap<String,String>> arrayList = new ArrayList<HashMap<String,String>>();
	Context context;
	/**
	 * The super constructor is given no items, and the caller's list is kept by reference rather
	 * than copied, so later changes to that list show up in getCount.
	 */
	public ReportPDFListAdapter(Context context, int resourceId, ArrayList<HashMap<String,String>> rowItems) {
		super(context, resourceId);
		this.context = context;
		arrayList = rowItems;
		
	}
@Override
public int getCount() {
	return arrayList.size();
}
@Override
public String getItem(int position) {
	return null;
}
@Override
public long getItemId(int position) {
	return 0;
}

	@Override
	public int getItemViewType( int position ) {
	    // Returns one view type for every position, matching getView's single layout.
	    return 0;
	}
@Override
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public View getView(final int position, View convertView, ViewGroup parent) {
	// A new view is inflated on every call; convertView is not reused.
	View v = LayoutInflater.from( context ).inflate(R.layout.cbse_report_item, null);
	TableLayout table_layout = (TableLayout) v.findViewById(R.id.tableLayout);
	TableLayout table_layout1 = (TableLayout) v.findViewById(R.id.tableLayout11);
	
	//Part 1
	TextView sno_val =(TextView)v.findViewById(R.id.sno_val);
	TextView subject_val =(TextView)v.findViewById(R.id.subject_val);
	TextView paper_val =(TextView)v.findViewById(R.id.paper_val);
	TextView se_val =(TextView)v.findViewById(R.id.se_val);
	TextView book_val =(TextView)v.findViewById(R.id.book_val);
	TextView marks_val =(TextView)v.findViewById(R.id.marks_val);
	TextView grade_val =(TextView)v.findViewById(R.id.grade_val);
	
	//Part	2
	TextView sno_val1 =(TextView)v.findViewById(R.id.sno_val1);
	TextView subject_val1 =(TextView)v.findViewById(R.id.subject_val1);
	TextView paper_val1 =(TextView)v.findViewById(R.id.paper_val1);
	TextView se_val1 =(TextView)v.findViewById(R.id.se_val1);
	TextView book_val1 =(TextView)v.findViewById(R.id.book_val1);
	TextView marks_val1 =(TextView)v.findViewById(R.id.marks_val1);
	TextView grade_val1 =(TextView)v.findViewById(R.id.grade_val1);
	TextView 	year_change_val =(TextView)v.findViewById(R.id.year_change_val1);
	HashMap<String,String> map = new HashMap<String, String>();
	// Every key read below must exist in the map: a missing key gives null, and the
	// equalsIgnoreCase call on it throws NullPointerException.
	map = arrayList.get(position);
	
	System.out.println("title Value ::: " +String.valueOf(arrayList.get(position)));
	
	String type = map.get("from");
	// The comparison ignores case, so "TEST1" also selects the first table.
	if (type.equalsIgnoreCase("test1") || type.equalsIgnoreCase("test2"))
	{
		table_layout.setVisibility(View.VISIBLE);
		table_layout1.setVisibility(View.GONE);
		
		sno_val.setText(map.get("sno"));
		
		// A value of exactly "0" means no entry and is shown as an empty cell.
		if (!map.get("subject").equalsIgnoreCase("0"))
		{
			subject_val.setText(map.get("subject"));
		}else
		{
			subject_val.setText("");
		}
		
		if (!map.get("paper").equalsIgnoreCase("0"))
		{
			paper_val.setText(map.get("paper"));
		}else
		{
			paper_val.setText("");
		}
		
		if (!map.get("se").equalsIgnoreCase("0"))
		{
			se_val.setText(map.get("se"));
		}else
		{
			se_val.setText("");
		}
		
		if (!map.get("notebook").equalsIgnoreCase("0"))
		{
			book_val.setText(map.get("notebook"));
		}else
		{
			book_val.setText("");
		}
		
		if (!map.get("marks").equalsIgnoreCase("0"))
		{
			marks_val.setText(map.get("marks"));
		}else
		{
			marks_val.setText("");
		}
		
		if (!map.get("grade").equalsIgnoreCase("0"))
		{
			grade_val.setText(map.get("grade"));
		}else
		{
			grade_val.setText("");
		}
		
	}else
	{
		table_layout.setVisibility(View.GONE);
		table_layout1.setVisibility(View.VISIBLE);
		sno_val1.setText(map.get("sno"));
		if (!map.get("subject").equalsIgnoreCase("0")) 
		{	
			subject_val1.setText(map.get("subject"));
		}else
		{
			subject_val1.setText("");
		}
		
		if (!map.get("paper").equalsIgnoreCase("0")) 
		{	
			paper_val1.setText(map.get("paper"));
		}else
		{
			paper_val1.setText("");
		}
		
		// In this table "sub_enrich" fills book_val1 and "notebook" fills se_val1, while the first
		// table puts "se" in se_val and "notebook" in book_val.
		if (!map.get("sub_enrich").equalsIgnoreCase("0")) 
		{	
			book_val1.setText(map.get("sub_enrich"));
		}else
		{
			book_val1.setText("");
		}
		
		if (!map.get("notebook").equalsIgnoreCase("0")) 
		{	
			se_val1.setText(map.get("notebook"));
		}else
		{
			se_val1.setText("");
		}
		
		if (!map.get("marks").equalsIgnoreCase("0")) 
		{	
			marks_val1.setText(map.get("marks"));
		}else
		{
			marks_val1.setText("");
		}
		
		if (!map.get("grade").equalsIgnoreCase("0")) 
		{	
			grade_val1.setText(map.get("grade"));
		}else
		{
			grade_val1.setText("");
		}
		year_change_val.setVisibility(View.VISIBLE);
		
		
		// Any type other than half_yearly that reaches this point, not only annual, takes its last
		// column from the "annual" key.
		if (type.equalsIgnoreCase("half_yearly")) 
		{	
			if (!map.get("pen_paper").equalsIgnoreCase("0")) 
			{	
				year_change_val.setText(map.get("pen_paper"));
			}else
			{
				year_change_val.setText("");
			}
		}
		else
		{
			if (!map.get("annual").equalsIgnoreCase("0")) 
			{	
				year_change_val.setText(map.get("annual"));
			}else
			{
				year_change_val.setText("");
			}
		}
		
	}
	
	return v;
	
}
}
