/*
 * Shows a list of SchoolProfilDetails items as rows, each row displaying that item's news letters
 * text. The row count and row contents come from the values list given to the constructor, not
 * from the ArrayAdapter's own storage.
 */
package com.zenviren.edify.db;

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

public class NewsLetterAdapter extends ArrayAdapter<String>{
	DataBaseHelper dbhelper;
	Context context;
	private final List<SchoolProfilDetails> values;
	public NewsLetterAdapter(Context context, int textViewResourceId,
			List<SchoolProfilDetails> months) {
		// The list is not passed to super, so ArrayAdapter's internal list stays empty and the
		// overrides below must supply the count and the rows from values.
		super(context, textViewResourceId);
		this.context=context;
		this.values=months;
	}
	public NewsLetterAdapter(Context context, int textViewResourceId,
			List<SchoolProfilDetails> months,DataBaseHelper dbhelper) {
		super(context, textViewResourceId);
		this.context=context;
		this.values=months;
		// Only this constructor stores dbhelper; after the first constructor it remains null.
		this.dbhelper=dbhelper;
	}
	/**
	 * The count comes from values.size(), so an empty list shows no rows, and a null list throws
	 * on the first call.
	 */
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
		View v = null;
			// A new row view is inflated from the sylbuslist layout on every call, and the text of
			// its seventtitle view is then set.
			v = LayoutInflater.from(context).inflate(R.layout.sylbuslist, null);
			       TextView tv = (TextView) v.findViewById(R.id.seventtitle);
			       ImageView view=(ImageView) v.findViewById(R.id.srightImage);
			 
			       // position runs from 0 to getCount()-1, so it always indexes inside values; if
			       // news_letters is null, the TextView is given null.
			       SchoolProfilDetails pd=values.get(position);
			       tv.setText(pd.getNews_letters());
			       
			         return v;

	}
}
