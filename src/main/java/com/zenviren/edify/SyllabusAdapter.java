/*
 * Turns the syllabus rows into list rows, each showing one row's getMonth text in the sylbuslist
 * layout. The row count and the row data come from the list given to the constructor, not from the
 * ArrayAdapter's own storage, which stays empty.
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

import com.zenviren.edify.db.SyllabusDetails;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SyllabusAdapter extends ArrayAdapter<String> {
	Context context;

	private final List<SyllabusDetails> values;

	public SyllabusAdapter(Context context, int resource,
			List<SyllabusDetails> months) {
		super(context, resource);
		this.context = context;
		// Keeps the caller's list, so the position of each row matches its index in the Syllabus
		// activity's lsd.
		this.values = months;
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
	/**
	 * A new row view is inflated on every call, and convertView is not reused.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) LayoutInflater

		.from(context);

		View v=inflater.inflate(R.layout.sylbuslist, null);

		final TextView tv = (TextView) v.findViewById(R.id.seventtitle);

		final ImageView view = (ImageView) v.findViewById(R.id.srightImage );

		final SyllabusDetails pd = values.get(position);

		tv.setText(pd.getMonth());

		return v;
	}



}
