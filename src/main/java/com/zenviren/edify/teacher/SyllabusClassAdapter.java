/*
 * Shows one row per SyllabusClassDetails entry: the entry's class name in the sylbuslist layout,
 * with the right-hand image hidden. The list is held by reference, its size is the row count, and
 * getView reads entries by position. ArrayAdapter receives only the context and layout, so its own
 * item store stays empty.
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

public class SyllabusClassAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<SyllabusClassDetails> values;

	public SyllabusClassAdapter(Context context2, int resId,
			List<SyllabusClassDetails> classnames) {
		super(context2, resId);
		this.context = context2;
		values  = classnames;
	}

	public int getCount() {
		return values.size();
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
		// A new row is inflated on each call, so the image must be hidden again here for every
		// row.
		View v = LayoutInflater.from(context).inflate(
				R.layout.sylbuslist, null);
		TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView view = (ImageView) v.findViewById(R.id.srightImage);
		view.setVisibility(View.GONE);
		SyllabusClassDetails pd = values.get(position);
		System.out.println("data::"+pd.getSchool_classes_class_name());
		tv.setText(pd.getSchool_classes_class_name());
		
		return v;
	}
}
