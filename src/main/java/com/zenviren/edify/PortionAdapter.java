/*
 * Turns a list of PortionDetails into list rows, each showing one subject name.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.PortionDetails;

import java.util.List;

public class PortionAdapter extends ArrayAdapter<String> {

	private final List<PortionDetails> values;

	Context context;
	DataBaseHelper dbhelper;

	/**
	 * The list is kept in values rather than handed to the superclass, so the row count and row
	 * content come only from values.
	 */
	public PortionAdapter(Context context, int textViewResourceId,
			List<PortionDetails> months) {
		super(context, textViewResourceId);
		this.context = context;
		this.values = months;
	}
	  /**
	   * Same as the first constructor, but also keeps a database helper.
	   */
	  public PortionAdapter(Context context, int textViewResourceId,
			  List<PortionDetails> months, DataBaseHelper dbhelper) {
				super(context, textViewResourceId);
				this.context = context;
				this.values = months;
				this.dbhelper = dbhelper;
			}
	@Override
	public long getItemId(int position) {
		return 0;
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
	public int getItemViewType(int position) {
		// All rows share a single view type.
		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. The row text is the
		// subject name of the item at this position.
		View v = LayoutInflater.from(context).inflate(R.layout.sylbuslist, null);
		TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView imv = (ImageView) v.findViewById(R.id.srightImage);
		final PortionDetails pd = values.get(position);
		tv.setText(pd.getSubject_name());
		return (v);
	}
}
