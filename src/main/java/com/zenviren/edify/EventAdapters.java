/*
 * Adapts a list of EventRowItem objects for a list view, building one row per item. getCount
 * reports the backing list's size. getView inflates a fresh events_list row, fills in the title
 * and subtitle, and chooses the left icon from the item's event type id.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(16)
public class EventAdapters extends ArrayAdapter<EventRowItem>{
	Context context;
	private ArrayList<EventRowItem> arrayList = new ArrayList<EventRowItem>();
	DataBaseHelper dbhelper;
	public EventAdapters(Context context, int resource,
			List<EventRowItem> rowItems) {
		super(context, resource);
		this.context = context ;
		// The cast needs the caller to pass an actual ArrayList; any other List implementation
		// throws ClassCastException here. The list itself is kept rather than copied into the
		// adapter, so getCount and getView see any later changes the caller makes to it.
		this.arrayList= (ArrayList<EventRowItem>) rowItems;
	}
/**
 * Same as the three-argument constructor, but also keeps the DataBaseHelper handed in by the
 * caller.
 */
public EventAdapters(Context context, int resource,
		List<EventRowItem> rowItems,DataBaseHelper dbhelper) {
	super(context, resource);
	this.context = context ;
	this.arrayList= (ArrayList<EventRowItem>) rowItems;
	this.dbhelper=dbhelper;
}
	@Override
	public int getCount() {
		return arrayList.size();
	}
	@Override
	public EventRowItem getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	@Override
	@SuppressLint("NewApi")
	@TargetApi(16)
	public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused: every call inflates a new row from events_list, so each
			// row built is a separate view.
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.events_list,null);
			TextView tv=(TextView)v.findViewById(R.id.eventsubtitle);
			TextView tv1=(TextView)v.findViewById(R.id.eventtitle);
			ImageView iv=(ImageView)v.findViewById(R.id.studentImage);
			ImageView iv1=(ImageView)v.findViewById(R.id.rightImage);
			tv.setText(arrayList.get(position).getEventsubtitle());
			tv1.setText(arrayList.get(position).getEventtitle());
			System.out.println("event type id" +arrayList.get(position).getEventTypeId() );
			// Pick the icon by event type, falling back to the item's own image
			if(arrayList.get(position).getEventTypeId()==1)
				iv.setImageResource(R.drawable.specialday_icon);
			else if(arrayList.get(position).getEventTypeId()==2)
				iv.setImageResource(R.drawable.fieldtrip_icon);
			else if(arrayList.get(position).getEventTypeId()==3)
				iv.setImageResource(R.drawable.meeting_icon);
			else if(arrayList.get(position).getEventTypeId()==4)
				iv.setImageResource(R.drawable.exam_icon);
			else if(arrayList.get(position).getEventTypeId()==5)
				iv.setImageResource(R.drawable.poll_icon);
			else
			iv.setImageResource(arrayList.get(position).getEventImage());
			// The right-hand image is always the item's own resource, whatever the event type.
			iv1.setImageResource(arrayList.get(position).getRightImage());
		return v;
	}
}
