/*
 * Builds list rows for IM and OSE report details from a list of string maps. The adapter keeps its
 * own list and sizes itself from it, because no items are passed to the ArrayAdapter parent. The
 * from tag picks which of two tables each row shows.
 */
package com.zenviren.edify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IbpyReportDetailsAdapter extends ArrayAdapter<String> {
	
	ArrayList<HashMap<String, String>> arrayList=new ArrayList<HashMap<String,String>>();
	Context context;
	String from;
	public IbpyReportDetailsAdapter(Context context, int resource,ArrayList<HashMap<String, String>> arrayList,String from) {
		super(context, resource);
		
		this.context=context;
		this.arrayList=arrayList;
		this.from=from;
		
		
	}
	
	/**
	 * The count comes from the held list, since the parent adapter was given no items.
	 */
	public int getCount(){
		return arrayList.size();
	}
	
	/**
	 * Returns a fixed value; rows are drawn straight from arrayList by position instead.
	 */
	public String getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	

	/**
	 * Inflates a new row view on every call and ignores convertView. The tag "IM", matched
	 * ignoring case, shows the IM table with subject and grade; any other tag shows the OSE table
	 * with subject, term1 and term2.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=LayoutInflater.from(context).inflate(R.layout.ibpy_report_item, null);
		/***********ids for im reports*******/
		TableLayout im_layout=(TableLayout) v.findViewById(R.id.im_layout);
		TextView sno_val   = (TextView) v.findViewById(R.id.ibp_sno_val);
		TextView sub_val    = (TextView) v.findViewById(R.id.ibp_sub_val);
		TextView desc_val    = (TextView) v.findViewById(R.id.ibp_desc_val);
		
		
		/*******ids for ose reports ********/
		TableLayout ose_layout=(TableLayout) v.findViewById(R.id.ose_Layout);
		TextView ose_sno_val   = (TextView) v.findViewById(R.id.ose_sno_val);
		TextView ose_sub_val    = (TextView) v.findViewById(R.id.ose_sub_val);
		TextView ose_t1_val    = (TextView) v.findViewById(R.id.ose_t1_val);
		TextView ose_t2_val    = (TextView) v.findViewById(R.id.ose_t2_val);
		
		// Serial numbers are one-based, so position 0 shows 1.
		int sno=position+1;
			if(from.equalsIgnoreCase("IM")){
				im_layout.setVisibility(View.VISIBLE);
				ose_layout.setVisibility(View.GONE);
				sno_val.setText(""+sno);
				sub_val.setText(arrayList.get(position).get("subject"));
				desc_val.setText(arrayList.get(position).get("grade"));
				
			}else{
				im_layout.setVisibility(View.GONE);
				ose_layout.setVisibility(View.VISIBLE);
				ose_sno_val.setText(""+sno);
				ose_sub_val.setText(arrayList.get(position).get("subject"));
				ose_t1_val.setText(arrayList.get(position).get("term1"));
				ose_t2_val.setText(arrayList.get(position).get("term2"));
			}
			
			
			return v;
	}

	

}
