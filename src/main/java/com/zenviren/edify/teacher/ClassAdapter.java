/*
 * Shows a list of ClassDetails with one row per entry, each row's text set to that entry's class
 * name. The base ArrayAdapter receives no items. The row count is therefore the size of the
 * supplied list through getCount, and getView looks up each entry by position in that same list,
 * so the list must stay non-null and match what the view displays.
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
import com.zenviren.edify.db.ClassDetails;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ClassAdapter extends ArrayAdapter<String> {

	Context context;
	private final List<ClassDetails> values;

	public ClassAdapter(Context context, int resource,
			List<ClassDetails> classnames) {
		super(context, resource);
		this.context = context;
		this.values = classnames;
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
		// Inflates a new row on each call without reusing convertView. The image view is looked up
		// but left as the layout defines it.
		View v = LayoutInflater.from(context).inflate(R.layout.sylbuslist,
				null);

		final TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView iv = (ImageView) v.findViewById(R.id.srightImage);
		ClassDetails pd = values.get(position);
		tv.setText(pd.getClassName());

		return v;
	}

}
