/*
 * List adapter that shows one row per SyllabusClassDetails, with its class name and an editable
 * description. Every edit is written straight back into mDataArr, so callers can read the typed
 * values from that public list.
 */
package com.zenviren.edify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zenviren.edify.db.SyllabusClassDetails;

import java.util.List;

public class ClassSubjectsAdapter extends BaseAdapter{
	
	public List<SyllabusClassDetails> mDataArr;
	private Context mContext;
	
	public ClassSubjectsAdapter(Context context, List<SyllabusClassDetails> data_arr){
		
		mContext = context;
		mDataArr = data_arr;
	}

	@Override
	public int getCount() {
		return mDataArr.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is ignored, so each row gets its
		// own EditText and watcher rather than recycled ones.
		View viewRow = inflater.inflate(R.layout.class_sub_adapter, null, false);
		
		TextView subName = (TextView) viewRow.findViewById(R.id.sub_name);
		final EditText subDesc = (EditText) viewRow.findViewById(R.id.sub_desc);
		// The saved value is set before the watcher is added, so filling the field does not fire a
		// write-back.
		subDesc.setText(mDataArr.get(position).getEdittextVal());
		
		subDesc.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every keystroke; the captured final position ties the edit to this
				// row's item.
				mDataArr.get(position).setEdittextVal(subDesc.getText().toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		subName.setText(mDataArr.get(position).getSchool_classes_class_name());
		return viewRow;
	}

}
