/*
 * Adapter that turns a list of GradeTimeTableDetailsNew into rows of the sylbuslist layout, each
 * showing the item's title. The base ArrayAdapter is built without data, so getCount and getView
 * read the values list directly, while getItem and getItemId return null and 0 for every position.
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

import com.zenviren.edify.db.DataBaseHelper;

import java.util.List;

public class GradeTimeTableAdapter extends ArrayAdapter<String> {
 Context context;
 private final List<GradeTimeTableDetailsNew> values;
 DataBaseHelper dbhelper;
 

   public GradeTimeTableAdapter(Context context, int textViewResourceId,
     List<GradeTimeTableDetailsNew> months2) {
    // No list is passed to the superclass, so its own storage stays empty; rows exist only because
    // getCount is overridden to return values.size().
    super(context, textViewResourceId);
    this.context = context;
   
    this.values = months2;
   
   }
   public GradeTimeTableAdapter(Context context, int syllabuslist,
			     List<GradeTimeTableDetailsNew> months2,DataBaseHelper dbhelper) {
			    super(context, syllabuslist);
			    this.context = context;
			   
			    this.values = months2;
			   this.dbhelper=dbhelper;
			   }

  
  
  
   @Override
   public int getCount(){
	   return values.size();
   }
   @Override
   public String getItem(int position){
	   return null;
   }
   @Override
   public int getItemViewType(int position){
	return 0;
   }
   @Override
   public long getItemId(int position){
	   return 0;
   }
 @SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@Override
   public View getView(int position, View convertView, ViewGroup parent) {
	// A fresh row is inflated for every position and convertView is ignored; the image view is
	// looked up but left as the layout defines it.
	View v = LayoutInflater.from(context).inflate(R.layout.sylbuslist, null);
	TextView tv=(TextView)v.findViewById(R.id.seventtitle);
	ImageView view=(ImageView)v.findViewById(R.id.srightImage);
	GradeTimeTableDetailsNew td=values.get(position);
	tv.setText(td.getTitle());
	return v;
   }
 
  }
