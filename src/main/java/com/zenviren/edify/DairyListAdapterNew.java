package com.zenviren.edify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a section's daily homework (DataBaseHelper.getDailysubjectsTeacher): subject, the
 * teacher's comment, then who posted it and when, all in the row's diarydate text.
 */
public class DairyListAdapterNew extends ArrayAdapter<DiaryRowItem> {

	Context context;
	int resourceId;
	private List<DiaryRowItem> arrayList;

	public DairyListAdapterNew(Context context, int resourceId, List<DiaryRowItem> rowItems) {
		super(context, resourceId, rowItems);
		this.context = context;
		this.resourceId = resourceId;
		this.arrayList = rowItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(this.context).inflate(resourceId, null);
		TextView tv = (TextView) v.findViewById(R.id.diarydate);
		DiaryRowItem item = arrayList.get(position);
		tv.setText(item.getDailysubject_name() + "\n" + item.getCircularTitle() + "\n"
				+ item.getTeachername() + "  " + item.getDate());
		return v;
	}
}
