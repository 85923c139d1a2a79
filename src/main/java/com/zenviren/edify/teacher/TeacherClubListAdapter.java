/*
 * Builds the list rows for either houses or clubs from a list of ClubAndHouseDetails. The "from"
 * string picks which name, subtitle and icon each row shows. Each row is inflated fresh, and the
 * list itself supplies the row count.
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
import com.zenviren.edify.db.ClubAndHouseDetails;

import java.util.List;

public class TeacherClubListAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<ClubAndHouseDetails> values;
	String fromName;

	public TeacherClubListAdapter(Context context, int resourceId, List<ClubAndHouseDetails> values,String from) {
		// The base ArrayAdapter is given no items, so getCount is overridden to use values.
		// getItem returns null and getItemId returns 0, so callers cannot read rows back through
		// the adapter.
		super(context, resourceId);
		this.context = context;
		this.values =values;
		this.fromName =from;
	}

	@Override
	public int getCount(){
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

		// Inflates a new view on every call and ignores convertView.
		View v = LayoutInflater.from(context).inflate(R.layout.house_club_item_layout, null);
		TextView text1 = (TextView) v.findViewById(R.id.house_club_title);
		TextView space = (TextView) v.findViewById(R.id.house_club_subtitle);
		ImageView image1 = (ImageView) v.findViewById(R.id.srightImage);	
		ImageView studentimage = (ImageView) v.findViewById(R.id.club_house_Image);
		ClubAndHouseDetails pd = values.get(position);

		// fromName must be non-null. "house" in any letter case selects the house fields and icon;
		// any other value selects the club ones.
		if(fromName.equalsIgnoreCase("house")) {

			text1.setText(pd.getHouse_name());
			space.setText(pd.getHouse_pdf_title());
			studentimage.setImageResource(R.drawable.house);
		}
		else{

			text1.setText(pd.getClub_name());
			space.setText(pd.getClub_pdf_title());
			studentimage.setImageResource(R.drawable.club);
		}

		

		return v;
	}
	
	
}
