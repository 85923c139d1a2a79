/*
 * Renders a list of EventRowItem as diary rows, each with a title, a left image resource and a
 * right image resource. The adapter is declared over DiaryRowItem, but all row data comes from the
 * EventRowItem list held here. getItem always returns null.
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

import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherDairyAssessmentAdapter extends ArrayAdapter<DiaryRowItem>
{
	Context context;
	private List<EventRowItem> arrayList = new ArrayList<EventRowItem>();
	public TeacherDairyAssessmentAdapter(Context context,int viewId, List<EventRowItem> eventList)
	{
		// The base adapter holds no data; the row count comes from arrayList instead.
		super(context,viewId);
		this.context = context;
		// Replaces the initial empty list with the caller's list by reference, so later changes to
		// that list affect getCount and getView.
		this.arrayList = eventList;
	}
	@Override
	public int getCount() 
	{
		return arrayList.size();
	}
	@Override
	public  DiaryRowItem getItem(int position) 
	{
		return null;
	}
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	@Override 
	public int getItemViewType(int position) 
	{
		return 0;
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh view is inflated for each position; convertView is never reused.
		View v = LayoutInflater.from(context).inflate(R.layout.diary_list, null); 							

		TextView text = (TextView) v.findViewById(R.id.diarydate);						
		ImageView image = (ImageView) v.findViewById(R.id.studentImage);	
		ImageView rightImage = (ImageView) v.findViewById(R.id.rightImage);	
		// Each getter is called on the item at the same position, so titles and images stay in
		// step with the count.
		System.out.println("title "+arrayList.get(position).getEventtitle());
		text.setText(arrayList.get(position).getEventtitle());									
		image.setImageResource(arrayList.get(position).getEventImage());			
		rightImage.setImageResource(arrayList.get(position).getRightImage());
		return v;
	}
}
