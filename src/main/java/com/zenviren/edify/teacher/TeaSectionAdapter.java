/*
 * Adapts a list of SectionDetails to a list view, one row per section, showing the section name in
 * a sylbuslist row. The list is kept in this class rather than in ArrayAdapter's own storage, so
 * the row count and each row come from that list.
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
import com.zenviren.edify.db.SectionDetails;

import java.util.List;

public class TeaSectionAdapter extends ArrayAdapter<String>{
	 
	private final List<SectionDetails> values;
    Context context;
public TeaSectionAdapter(Context context,int resource, List<SectionDetails> classes) {
// The superclass gets no items; getCount and getView read the values list instead.
super(context, resource);
this.context = context;
this.values = classes;  
}
@Override
public int getCount() {
   
    // The row count is the size of the list passed to the constructor.
    return values.size();
}
@Override
public String getItem(int position) {
    // No item object is exposed; rows are built from the list in getView only.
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

    LayoutInflater inflater = LayoutInflater.from(context);
    // A fresh row is inflated on every call, and only its title is filled, with the section name
    // at that position.
    View v = inflater.inflate(R.layout.sylbuslist, null);
    TextView tv = (TextView) v.findViewById(R.id.seventtitle);
    ImageView view=(ImageView) v.findViewById(R.id.srightImage);
    SectionDetails pd = values.get(position);
    tv.setText(pd.getSectionName());
    return v;
}

}
