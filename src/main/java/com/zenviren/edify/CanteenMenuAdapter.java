/*
 * Supplies the canteen list rows. Each map becomes one sylbuslist row showing its "title" value. A
 * ViewHolder kept in the row's tag means findViewById runs only when a row is first inflated, and
 * recycled rows just get new text.
 */
package com.zenviren.edify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CanteenMenuAdapter extends BaseAdapter{

	private Context mcontext;
	/**
	 * The caller's list, held as passed, so a position here is the same index the activity uses on
	 * a click.
	 */
	ArrayList<HashMap<String, String>> contactsAll;

	public CanteenMenuAdapter(Context context,
			ArrayList<HashMap<String, String>> contactsAll) {
		mcontext = context;
		this.contactsAll = contactsAll;

	}

	@Override
	public int getCount() {

		return contactsAll.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Inflating with a null parent means the row layout's own root layout params are not
			// applied.
			convertView = mInflater.inflate(R.layout.sylbuslist, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.seventtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, String> talk = contactsAll.get(position);

		holder.txtTitle.setText(talk.get("title"));
		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;
	}
}
