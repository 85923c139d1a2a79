/*
 * Lists class names from a list of SyllabusClassDetails, one row per entry. The constructor's
 * list, not ArrayAdapter's own storage, drives getCount and getView, so the superclass receives
 * only the context and a resource id.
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
import com.zenviren.edify.db.SyllabusClassDetails;

import java.util.List;

public class TeachersPopUPAdapter extends ArrayAdapter<String> {
	Context context;
	/**
	 * The caller's list is kept as given; getCount and getView read it on every call.
	 */
	private final List<SyllabusClassDetails> values;

	public TeachersPopUPAdapter(Context context, int notificationTypesLists,
			List<SyllabusClassDetails> classnames) {
		super(context, notificationTypesLists);
		this.context = context;
		values = classnames;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	/**
	 * getItem always returns null and getItemId always returns 0, so code handling clicks must
	 * read values by position instead.
	 */
	@Override
	public String getItem(int position) {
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

	/**
	 * Each call inflates a fresh row and ignores convertView, then shows that entry's class name
	 * in black.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.sylbuslist, null);
		TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView right_arrow = (ImageView) v.findViewById(R.id.srightImage);
		SyllabusClassDetails pd = values.get(position);
		System.out.println("data::" + pd.getSchool_classes_class_name());

		tv.setTextColor(context.getResources().getColor(R.color.black));
		tv.setText(pd.getSchool_classes_class_name());

		return v;
	}

}
