/*
 * Shows a list of maps as rows of the sylbuslist layout, with one title per row, for
 * FeeStructure's list. It keeps the caller's list itself, so row positions match the caller's
 * lookups.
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

public class FeeStructureAdapter extends BaseAdapter {
	
	ArrayList<HashMap<String, String>> contactsAll;
	private Context mcontext;
    
    public FeeStructureAdapter( Context context,ArrayList<HashMap<String, String>> contacts) {

        this.mcontext = context;
        this.contactsAll= contacts;
       
    }

    @Override
    public int getCount() {
        return contactsAll.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers take row data from their own list by position.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater mInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	ViewHolder holder;
    	// Inflates only when no recycled row is given. The ViewHolder tag then spares the
    	// findViewById lookup when a row is reused.
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.sylbuslist, null);
    		holder = new ViewHolder();
    		holder.txtTitle = (TextView) convertView.findViewById(R.id.seventtitle);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
    	HashMap<String, String> hashMap = contactsAll.get(position);
			
		holder.txtTitle.setText(hashMap.get("title"));
    	
    	return convertView;

    }

    private class ViewHolder {
    	TextView txtTitle;
    }

}
