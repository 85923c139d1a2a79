/*
 * Turns a list of DiaryRowItem objects into list rows, each showing the item's title and two
 * drawable images. Row data comes only from the list passed to the constructor, because the base
 * ArrayAdapter is given no items.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends ArrayAdapter<DiaryRowItem> {

	Context context;
	private List<DiaryRowItem> arrayList = new ArrayList<DiaryRowItem>();
	
	/**
	 * The caller's list is kept by reference, not copied.
	 */
	public DiaryAdapter(Context context, int resourceId,
			List<DiaryRowItem> rowItems) {
		super(context, resourceId);
		this.context = context;
		this.arrayList = rowItems;
	}

	
	/**
	 * Counts the held list, because the superclass was built without data and would report zero.
	 */
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public DiaryRowItem getItem(int position) {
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

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated for every position; convertView is not reused.
		View v = LayoutInflater.from(this.context).inflate(R.layout.diary_list, null);
		
				TextView tv = (TextView) v.findViewById(R.id.diarydate);
				ImageView iv = (ImageView) v.findViewById(R.id.studentImage);
				ImageView iv1 = (ImageView) v.findViewById(R.id.rightImage);
				
				System.out.println("title "+arrayList.get(position).getCircularTitle());
				tv.setText(arrayList.get(position).getCircularTitle());
				// Both values are passed to setImageResource as drawable resource ids; an unset
				// field is 0, which leaves the image view empty.
				iv.setImageResource(arrayList.get(position).getDiaryImage());
				iv1.setImageResource(arrayList.get(position).getRightImage());
			
				return v;
		
	}
	
	
	
}
