/*
 * Shows a list of report rows, each row drawn from one map of strings, and fills in only the one
 * subject table picked by the `from` value given at construction. The caller passes a list of
 * maps, and `getCount` sizes the list from it. For each position, `getView` inflates a fresh row
 * layout and looks up seven tables with five text fields each. It then shows the table matching
 * `from` and copies the row's values into that table's five fields. `from` is fixed for the
 * adapter's lifetime, so every row shows the same table.
 */
package com.zenviren.edify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter whose rows come from its own `arrayList` field, not from the string items an
 * `ArrayAdapter` normally stores, so the count and row overrides below replace the base behaviour.
 */
public class IKReportDetailsAdapter extends ArrayAdapter<String>{

	/**
	 * Row data, one map per list row, read by position in `getView`; the constructor replaces this
	 * initial empty list with the caller's list, keeping the caller's reference.
	 */
	ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
	Context context;
	/**
	 * Selects which of the seven subject tables each row shows, compared ignoring case against the
	 * keys tested in `getView`.
	 */
	String from;
	
	public IKReportDetailsAdapter(Context context, int resource,
			ArrayList<HashMap<String, String>> arrayList,String from) {
		// Only the context and layout id go to the superclass, so the base adapter holds no items
		// of its own and `getCount` must report the size of `arrayList` instead.
		super(context, resource);
		this.context = context;
		this.arrayList = arrayList;
		this.from = from;
		System.out.println("array value in adapter ::: " + this.arrayList);
	} 
	
	@Override
	public int getCount(){
		// The number of rows equals the number of maps, which keeps `position` in `getView` a
		// valid index into `arrayList`.
		return arrayList.size();
	}
	
	@Override
	public int getItemViewType(int pos){
		// Every row uses the same inflated layout, so a single view type is reported for all
		// positions.
		return 0;
	}
	
	@Override
	public long getItemId(int pos){
		return 0;
	}
	
	@Override
	public String getItem(int pos){
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and any recycled `convertView` is replaced, so
		// each row starts from the layout's own default visibilities and texts.
		convertView = LayoutInflater.from(context).inflate(R.layout.ik_report_item, null);
		// Outer container plus one table per subject; all seven are looked up so the chosen branch
		// can hide the other six.
		LinearLayout ik1_table = (LinearLayout) convertView.findViewById(R.id.ik1_layout);
		TableLayout ik1_table_eng = (TableLayout) convertView.findViewById(R.id.ik1_table_eng);
		TableLayout ik1_table_mat = (TableLayout) convertView.findViewById(R.id.ik1_table_mat);
		TableLayout ik1_table_evs = (TableLayout) convertView.findViewById(R.id.ik1_table_evs);
		TableLayout ik1_table_color = (TableLayout) convertView.findViewById(R.id.ik1_table_color);
		TableLayout ik1_table_skill = (TableLayout) convertView.findViewById(R.id.ik1_table_skill);
		TableLayout ik1_table_art = (TableLayout) convertView.findViewById(R.id.ik1_table_art);
		TableLayout ik1_table_motor = (TableLayout) convertView.findViewById(R.id.ik1_table_motor);

		// Each subject table has the same five fields, category, sub-category and three term
		// values, in the same order as the keys read below.
		TextView ik_cat_val_eng = (TextView) convertView.findViewById(R.id.ik_cat_val_eng);
		TextView ik_sub_cat_val_eng = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_eng);
		TextView term1_val_eng = (TextView) convertView.findViewById(R.id.term1_val_eng);
		TextView term2_val_eng = (TextView) convertView.findViewById(R.id.term2_val_eng);
		TextView term3_val_eng = (TextView) convertView.findViewById(R.id.term3_val_eng);

		TextView ik_cat_val_mat = (TextView) convertView.findViewById(R.id.ik_cat_val_mat);
		TextView ik_sub_cat_val_mat = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_mat);
		TextView term1_val_mat = (TextView) convertView.findViewById(R.id.term1_val_mat);
		TextView term2_val_mat = (TextView) convertView.findViewById(R.id.term2_val_mat);
		TextView term3_val_mat = (TextView) convertView.findViewById(R.id.term3_val_mat);

		TextView ik_cat_val_evs = (TextView) convertView.findViewById(R.id.ik_cat_val_evs);
		TextView ik_sub_cat_val_evs = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_evs);
		TextView term1_val_evs = (TextView) convertView.findViewById(R.id.term1_val_evs);
		TextView term2_val_evs = (TextView) convertView.findViewById(R.id.term2_val_evs);
		TextView term3_val_evs = (TextView) convertView.findViewById(R.id.term3_val_evs);

		TextView ik_cat_val_color = (TextView) convertView.findViewById(R.id.ik_cat_val_color);
		TextView ik_sub_cat_val_color = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_color);
		TextView term1_val_color = (TextView) convertView.findViewById(R.id.term1_val_color);
		TextView term2_val_color = (TextView) convertView.findViewById(R.id.term2_val_color);
		TextView term3_val_color = (TextView) convertView.findViewById(R.id.term3_val_color);

		TextView ik_cat_val_skill = (TextView) convertView.findViewById(R.id.ik_cat_val_skill);
		TextView ik_sub_cat_val_skill = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_skill);
		TextView term1_val_skill = (TextView) convertView.findViewById(R.id.term1_val_skill);
		TextView term2_val_skill = (TextView) convertView.findViewById(R.id.term2_val_skill);
		TextView term3_val_skill = (TextView) convertView.findViewById(R.id.term3_val_skill);

		TextView ik_cat_val_art = (TextView) convertView.findViewById(R.id.ik_cat_val_art);
		TextView ik_sub_cat_val_art = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_art);
		TextView term1_val_art = (TextView) convertView.findViewById(R.id.term1_val_art);
		TextView term2_val_art = (TextView) convertView.findViewById(R.id.term2_val_art);
		TextView term3_val_art = (TextView) convertView.findViewById(R.id.term3_val_art);

		TextView ik_cat_val_motor = (TextView) convertView.findViewById(R.id.ik_cat_val_motor);
		TextView ik_sub_cat_val_motor = (TextView) convertView.findViewById(R.id.ik_sub_cat_val_motor);
		TextView term1_val_motor = (TextView) convertView.findViewById(R.id.term1_val_motor);
		TextView term2_val_motor = (TextView) convertView.findViewById(R.id.term2_val_motor);
		TextView term3_val_motor = (TextView) convertView.findViewById(R.id.term3_val_motor);
		
		// The outer container is always made visible, whichever subject is chosen.
		ik1_table.setVisibility(View.VISIBLE);
		
		// Each branch shows exactly one table and hides the other six, then fills that table's
		// fields; for example a `from` of "ik1_MAT" matches the maths branch because the
		// comparison ignores case.
		if(from.equalsIgnoreCase("IK1_eng")){
			ik1_table_eng.setVisibility(View.VISIBLE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.GONE);
			
			// Keys "cat", "sub_cat", "term1", "term2" and "term3" are read from the map at this
			// position; each branch reads the same five keys into its own table's fields.
			ik_cat_val_eng.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_eng.setText(arrayList.get(position).get("sub_cat"));
			term1_val_eng.setText(arrayList.get(position).get("term1"));
			term2_val_eng.setText(arrayList.get(position).get("term2"));
			term3_val_eng.setText(arrayList.get(position).get("term3"));
			
		}else if(from.equalsIgnoreCase("IK1_mat")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.VISIBLE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.GONE);
			
			ik_cat_val_mat.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_mat.setText(arrayList.get(position).get("sub_cat"));
			term1_val_mat.setText(arrayList.get(position).get("term1"));
			term2_val_mat.setText(arrayList.get(position).get("term2"));
			term3_val_mat.setText(arrayList.get(position).get("term3"));
		}else if(from.equalsIgnoreCase("IK1_evs")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.VISIBLE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.GONE);
			
			ik_cat_val_evs.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_evs.setText(arrayList.get(position).get("sub_cat"));
			term1_val_evs.setText(arrayList.get(position).get("term1"));
			term2_val_evs.setText(arrayList.get(position).get("term2"));
			term3_val_evs.setText(arrayList.get(position).get("term3"));
		}else if(from.equalsIgnoreCase("IK1_color")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.VISIBLE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.GONE);
			
			ik_cat_val_color.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_color.setText(arrayList.get(position).get("sub_cat"));
			term1_val_color.setText(arrayList.get(position).get("term1"));
			term2_val_color.setText(arrayList.get(position).get("term2"));
			term3_val_color.setText(arrayList.get(position).get("term3"));
		}else if(from.equalsIgnoreCase("IK1_skill")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.VISIBLE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.GONE);
			
			ik_cat_val_skill.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_skill.setText(arrayList.get(position).get("sub_cat"));
			term1_val_skill.setText(arrayList.get(position).get("term1"));
			term2_val_skill.setText(arrayList.get(position).get("term2"));
			term3_val_skill.setText(arrayList.get(position).get("term3"));
			
		}else if(from.equalsIgnoreCase("IK1_art")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.VISIBLE);
			ik1_table_motor.setVisibility(View.GONE);
			
			ik_cat_val_art.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_art.setText(arrayList.get(position).get("sub_cat"));
			term1_val_art.setText(arrayList.get(position).get("term1"));
			term2_val_art.setText(arrayList.get(position).get("term2"));
			term3_val_art.setText(arrayList.get(position).get("term3"));
		}else if(from.equalsIgnoreCase("IK1_motor")){
			ik1_table_eng.setVisibility(View.GONE);
			ik1_table_mat.setVisibility(View.GONE);
			ik1_table_evs.setVisibility(View.GONE);
			ik1_table_color.setVisibility(View.GONE);
			ik1_table_skill.setVisibility(View.GONE);
			ik1_table_art.setVisibility(View.GONE);
			ik1_table_motor.setVisibility(View.VISIBLE);
			
			ik_cat_val_motor.setText(arrayList.get(position).get("cat"));
			ik_sub_cat_val_motor.setText(arrayList.get(position).get("sub_cat"));
			term1_val_motor.setText(arrayList.get(position).get("term1"));
			term2_val_motor.setText(arrayList.get(position).get("term2"));
			term3_val_motor.setText(arrayList.get(position).get("term3"));
		}
		
		// The freshly inflated and filled row is returned to the list for display.
		return convertView;
	}

}
