/*
 * Adapter that lists the titles of CanteenDetails entries in the sylbuslist row layout. It keeps
 * its own list instead of ArrayAdapter's storage, so the count comes from that list while getItem
 * returns null and every id is 0.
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

import com.zenviren.edify.db.CanteenDetails;

import java.util.List;

public class CanteenAdapter extends ArrayAdapter<String>
{
	 private final List<CanteenDetails> values;
	 Context context;

	 /**
	  * No items are passed to super, so ArrayAdapter's internal list stays empty and only these
	  * overrides supply the count and the rows. The list is kept by reference.
	  */
	 public CanteenAdapter(Context context, int simpleListItem1,List<CanteenDetails> months) 
	 {
	  super(context,simpleListItem1);
	  this.context=context;
	  this.values=months;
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
	 public View getView(int position, View convertView,
	   ViewGroup parent) {
	  // A new row is inflated on every call and convertView is not reused. The ImageView is looked
	  // up but left unchanged.
	  View v = LayoutInflater.from(context).inflate(R.layout.sylbuslist, null);
	  TextView tv=(TextView) v.findViewById(R.id.seventtitle);
	  ImageView view=(ImageView) v.findViewById(R.id.srightImage);
	  CanteenDetails pd=values.get(position);
	  tv.setText(pd.getTitle());
	  return v;
	 }

	}
