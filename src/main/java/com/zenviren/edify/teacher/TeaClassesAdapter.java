/*
 * Lists ClassDetails entries by class name, one sylbuslist row each, with the right-hand image
 * keeping the visibility the layout gives it. The row count is the size of the list passed in,
 * which is kept by reference. ArrayAdapter itself gets only the context and layout.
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

public class TeaClassesAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<ClassDetails> values;

	public TeaClassesAdapter(Context context2, int resId,
			List<ClassDetails> classes) {
		super(context2, resId);
		this.context = context2;
		values  = classes;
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
		// Each call inflates a new row. The entry at position must not be null, or getClassName
		// throws.
		View v = LayoutInflater.from(context).inflate(
				R.layout.sylbuslist, null);
		TextView tv = (TextView) v.findViewById(R.id.seventtitle);
		ImageView view = (ImageView) v.findViewById(R.id.srightImage);
		ClassDetails pd = values.get(position);
		tv.setText(pd.getClassName());
		
		return v;
	}
}
