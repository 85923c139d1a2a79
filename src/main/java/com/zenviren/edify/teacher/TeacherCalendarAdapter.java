/*
 * Shows a list of TeaCalItem entries, each as a row from the sylbuslist layout with the entry's
 * title in its text view. The entries are kept in a separate field rather than passed to the
 * superclass.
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

import java.util.List;

public class TeacherCalendarAdapter  extends ArrayAdapter<String> {

	Context context;
	
	private final List<TeaCalItem> values;
	

	/**
	 * The superclass receives no items, so the overridden count below is taken from the supplied
	 * list.
	 */
	public TeacherCalendarAdapter(Context cont, int textViewResourceId, List<TeaCalItem> months) {
		super(cont, textViewResourceId);
		context = cont;
		values = months;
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
	public View getView(int position, View view, ViewGroup vg) {
		// Each call inflates a new row and ignores the view passed in for reuse.
		LayoutInflater vi = LayoutInflater.from(context);

		view = vi.inflate(R.layout.sylbuslist, null);

		TextView tv=(TextView)view.findViewById(R.id.seventtitle);

		// The image view is looked up but nothing is set on it here.
		ImageView img = (ImageView)view.findViewById(R.id.srightImage);

		TeaCalItem pd = values.get(position);

		tv.setText(pd.getTitle());

		return view;

	}
}
