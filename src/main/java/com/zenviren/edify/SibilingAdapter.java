/*
 * Fills a list of siblings, one row per map in the list, showing the "name" entry and a photo.
 * Rows reuse recycled views through a ViewHolder tag. The photo path from each map is joined to
 * the "filesurl" preference and loaded with AQuery. An empty or "null" path shows a default
 * profile image instead.
 */
package com.zenviren.edify;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.HashMap;

public class SibilingAdapter extends BaseAdapter
{
	ArrayList<HashMap<String, Object>> arrylist;
	Context context;
	private AQuery aQuery;

	public SibilingAdapter(ArrayList<HashMap<String, Object>> arrylist, Context context)
	{

		this.arrylist = arrylist;
		this.context = context;
		aQuery = new AQuery(context);
	}

	@Override
	public int getCount()
	{
		return arrylist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewholder;
		// A new row is inflated only when there is no recycled view. Its child views are stored in
		// the tag so later calls skip the lookups.
		if (convertView== null)
		{
			convertView = mInflater.inflate(R.layout.sibilinglistview, null);
			viewholder = new ViewHolder();
			viewholder.sibiling_name = (TextView) convertView.findViewById(R.id.sibilingName);
			viewholder.sibiling_image = (ImageView) convertView.findViewById(R.id.sibiling_image);
			convertView.setTag(viewholder);
		} else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The row maps are read as String-to-String, so the "name" and "photo_url" values must be
		// strings.
		HashMap<String, String> hashMap = (HashMap<String, String>) (HashMap) arrylist.get(position);
		System.out.println("name:::"+hashMap.get("name"));
		viewholder.sibiling_name.setText(hashMap.get("name"));
		SharedPreferences	preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String fileurl = preferences.getString("filesurl", "");

		String valueOf = hashMap.get("photo_url");
		System.out.println("tot image path111::" + valueOf);

		// The literal text "null" is treated like an empty path, so it gets the placeholder rather
		// than a web request.
		if (!valueOf.equalsIgnoreCase("") && !valueOf.equalsIgnoreCase("null"))
		{
			String totalimage = fileurl + valueOf;
			System.out.println("tot image path111::" + totalimage);
			// Loads the image with AQuery's memory and file caching turned off, so the image is
			// fetched again each time the row is bound.
			aQuery.id(convertView.findViewById(R.id.sibiling_image)).image(totalimage, false, false);

		}

		else
		{
			// Setting the placeholder here also clears any photo left on a recycled row.
			viewholder.sibiling_image.setImageResource(R.drawable.user_profile);
		
		}

		return convertView;
	}

	private class ViewHolder
	{

		TextView sibiling_name;
		ImageView sibiling_image;
	}

}
