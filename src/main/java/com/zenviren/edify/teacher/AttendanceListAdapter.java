/*
 * Shows a list of SyllabusClassDetails as rows with each class name, and shows the tick image on
 * every row or on none, depending on the flag given at construction. The base ArrayAdapter gets no
 * items. The row count therefore comes from the overridden getCount over the supplied list, and
 * getView builds each row from the entry at its position in that list.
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

public class AttendanceListAdapter extends ArrayAdapter<String> {

	Context context;
	private final List<SyllabusClassDetails> values;
	/**
	 * Applies to all rows alike: true shows the tick mark, and false removes it from the layout
	 * with GONE rather than INVISIBLE.
	 */
	boolean flag;

	public AttendanceListAdapter(Context context, int resource,
			List<SyllabusClassDetails> classnames, boolean flag) {
		super(context, resource);
		this.context = context;
		this.values = classnames;
		this.flag = flag;
	}

	@Override
	public int getCount() {

		return values.size();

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
	public int getItemViewType(int position) {

		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and convertView is not reused.
		View v = LayoutInflater.from(context).inflate(
				R.layout.attendance_student_list, null);
		TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView tick = (ImageView) v.findViewById(R.id.tickmark_img);
		if (flag) {
			tick.setVisibility(View.VISIBLE);
		} else {
			tick.setVisibility(View.GONE);
		}

		SyllabusClassDetails pd = values.get(position);
		System.out.println("data::" + pd.getSchool_classes_class_name());
		tv.setTextColor(context.getResources().getColor(R.color.black));
		tv.setText(pd.getSchool_classes_class_name());

		return v;
	}
}
