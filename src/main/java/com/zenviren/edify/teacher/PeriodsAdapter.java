/*
 * Fills a list with rows built from string maps, in one of two modes chosen by the int passed to
 * the constructor. With value 0 each map is an event: its name, dates, optional times and a type
 * icon go into the perodiclist layout. With any other value each map is a class entry showing
 * class, subject and period. The caller's list is kept by reference, read by position in getView,
 * and its size gives the row count, so edits to it show once the adapter is notified.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PeriodsAdapter extends ArrayAdapter<String> {
	Context context;
	/**
	 * Rows to show. The constructor replaces this empty list with the caller's list, so both sides
	 * share one list.
	 */
	private ArrayList<HashMap<String, String>> arrayList=new ArrayList<HashMap<String,String>>();
	DataBaseHelper dbhelper;
	/**
	 * Display mode: 0 renders event rows, and any other value renders class/subject/period rows.
	 */
	int value;

	public PeriodsAdapter(Context context2, int resId,
			ArrayList<HashMap<String, String>> arry,int value) {
		// Only the context and layout go to ArrayAdapter, so its own item store stays empty. The
		// count and the rows come from arrayList through the overrides below.
		super(context2, resId);
		this.context = context2;
		arrayList = arry;
		this.value=  value;
	}

	public int getCount() {
		return arrayList.size();
	}

	public String getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated for every row, so each row's texts and visibilities start
		// from the layout defaults.
		View v = LayoutInflater.from(context).inflate(
				R.layout.perodiclist, null);
		TextView tv = (TextView) v.findViewById(R.id.eventTitle);
		TextView tv1 = (TextView) v.findViewById(R.id.todayfromdate);
		ImageView eventImg = (ImageView) v.findViewById(R.id.eventImg);
		TextView enddate = (TextView) v.findViewById(R.id.todayenddate);

		// Every map needs event_type_id in both modes, or equalsIgnoreCase throws
		// NullPointerException. Ids 1, 2, 3 and 6 each pick a drawable, and any other id keeps the
		// icon the layout sets.
		String event_type_id = arrayList.get(position).get("event_type_id");
		
		if(event_type_id.equalsIgnoreCase("1")){
			eventImg.setImageResource(R.drawable.specialday_icon);
		}else if(event_type_id.equalsIgnoreCase("2")){
			eventImg.setImageResource(R.drawable.fieldtrip_icon);
		}else if(event_type_id.equalsIgnoreCase("3")){
			eventImg.setImageResource(R.drawable.meeting_icon);
		}else if(event_type_id.equalsIgnoreCase("6")){
			eventImg.setImageResource(R.drawable.celebrations);
		}
		
		ImageView view = (ImageView) v.findViewById(R.id.studentImage);
		ImageView view1 = (ImageView) v.findViewById(R.id.rightImage);
		if(value==0){
			String time = arrayList.get(position).get("time");
			System.out.println("adapter time::"+time);
			// A non-empty time marks a single-day event, and the maps must also hold endtime. With
			// endtime filled the row reads "On <startdate> From <time> to <endtime>". With endtime
			// empty it reads "On <startdate> at <time>", and the end-time views are GONE so they
			// take no space.
			if(!time.equalsIgnoreCase("")){
				TextView tv2 = (TextView) v.findViewById(R.id.from);
				tv2.setText("On");
				TextView to = (TextView) v.findViewById(R.id.to);
				
				tv.setText(arrayList.get(position).get("name"));
				tv1.setText(arrayList.get(position).get("startdate"));
				enddate.setText(arrayList.get(position).get("time"));
				TextView timeTo = (TextView) v.findViewById(R.id.timeTo);
				TextView timeEndtime = (TextView) v.findViewById(R.id.timeEndtime);
				timeTo.setVisibility(View.VISIBLE);
				timeEndtime.setVisibility(View.VISIBLE);
				if(!arrayList.get(position).get("endtime").equalsIgnoreCase("")){
					to.setText(" From");
					timeTo.setText("to");
					timeEndtime.setVisibility(View.VISIBLE);
					timeTo.setVisibility(View.VISIBLE);
					timeEndtime.setText(arrayList.get(position).get("endtime"));
				}else{
					to.setText(" at");
					timeTo.setVisibility(View.GONE);
					timeEndtime.setVisibility(View.GONE);	
				}
				timeEndtime.setText(arrayList.get(position).get("endtime"));
				
			}else{
				// An empty time means a date range, shown as "From <startdate> to <enddate>". The
				// time views are INVISIBLE, so they still keep their space.
				TextView tv2 = (TextView) v.findViewById(R.id.from);
				tv2.setText("From");
				TextView to = (TextView) v.findViewById(R.id.to);
				to.setText(" to");
				tv.setText(arrayList.get(position).get("name"));
				tv1.setText(arrayList.get(position).get("startdate"));
				enddate.setText(arrayList.get(position).get("enddate"));	
				TextView timeTo = (TextView) v.findViewById(R.id.timeTo);
				TextView timeEndtime = (TextView) v.findViewById(R.id.timeEndtime);
				timeTo.setVisibility(View.INVISIBLE);
				timeEndtime.setVisibility(View.INVISIBLE);
			}
		}else{
			// Class mode: the title is the class, then "Subject : <subject> ,". A non-empty period
			// adds " Period : <period>", and an empty one shows "---" with the to-label left as
			// the layout sets it. The period key must be present or the check throws.
			tv.setText(arrayList.get(position).get("class"));
			TextView tv2 = (TextView) v.findViewById(R.id.from);
			tv2.setText("Subject :");
			tv1.setText(arrayList.get(position).get("subject")+" ,");
			if(!arrayList.get(position).get("period").equalsIgnoreCase("")){
			TextView to = (TextView) v.findViewById(R.id.to);
			to.setText(" Period :");
			enddate.setText(arrayList.get(position).get("period"));	
			}else{
				enddate.setText("---");	
			}
			TextView timeTo = (TextView) v.findViewById(R.id.timeTo);
			TextView timeEndtime = (TextView) v.findViewById(R.id.timeEndtime);
			timeTo.setVisibility(View.INVISIBLE);
			timeEndtime.setVisibility(View.INVISIBLE);	
		}
		
		System.out.println("position::::"+position);
		return v;
	}
}
