/*
 * Builds list rows for director's desk entries, each showing the teacher name, the message and a
 * photo decoded from a file on external storage. getView reuses row views through a ViewHolder but
 * reloads the photo synchronously on every call. The file path joins the external storage root,
 * the school folder, the current user id from the SibilingConstants singleton and the item's
 * photo_url.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DirectorDeskAdapter extends ArrayAdapter<NotificationsRowItem>{

	Context context;
	URL url = null;
	/**
	 * Shared across getView calls; each call overwrites it with the current position's bitmap or
	 * null.
	 */
	Bitmap bmp = null;
	String files_url ="";
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();

	/**
	 * The list is cast to ArrayList, so callers must pass an actual ArrayList or construction
	 * throws ClassCastException.
	 */
	public DirectorDeskAdapter(Context context, int resourceId,
			List<NotificationsRowItem> rowItems)
	{
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<NotificationsRowItem>) rowItems;
		
		
	}

	public DirectorDeskAdapter(Context context, int resourceId,
			List<NotificationsRowItem> rowItems, String files_url)
	{
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<NotificationsRowItem>) rowItems;
		this.files_url = files_url;
		
		
	}

	
	/**
	 * Count comes from the held list, because the superclass was given no items.
	 */
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public NotificationsRowItem getItem(int position) {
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
		ViewHolder holder;
		// A row is inflated and its views cached in a ViewHolder tag only when no recycled view is
		// offered; otherwise the cached views are reused and refilled below.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.notification_list, null);
			holder = new ViewHolder();

			holder.tv = (TextView) convertView.findViewById(R.id.notificationsubtitle);
			holder.tv1 = (TextView) convertView.findViewById(R.id.notificationtitle);
			holder.iv = (ImageView) convertView.findViewById(R.id.studentImage);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.rightImage);

			holder.iv1.setImageResource(arrayList.get(position).getRightImage());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			holder.tv.setText(arrayList.get(position).getTeachername());
			System.out.println("teacher name::"+arrayList.get(position).getTeachername());
			holder.tv1.setText(arrayList.get(position).getMessage());
			
			
			System.out.println("imagessss ::: "+arrayList.get(position).getPhoto_url());
			 
			 String root = Environment.getExternalStorageDirectory().toString();
			 
			 // No separator is inserted before photo_url. Example: root /sdcard, user id 42 and
			 // photo_url /p.jpg give /sdcard/<folder>/42/p.jpg.
			 File f = new File(root + "/" + "Edify School" + "/" +	 SibilingConstants.getInstance().getGlobals().getUserId_2() + arrayList.get(position).getPhoto_url());	
			 
			 
			
			// The stream is closed in finally whether or not decoding succeeds. A missing file
			// sets bmp to null, which clears the image on a recycled row; decodeStream also yields
			// null for undecodable data.
			try {
				
				FileInputStream fis = new FileInputStream(f);
				try {
				
				bmp = BitmapFactory.decodeStream(fis);          
				
				} finally {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				bmp = null;
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			holder.iv.setImageBitmap(bmp);
			
		return convertView;
	}
	/**
	 * Holds a row's child views so findViewById runs once per inflated row, not on every bind.
	 */
	static class ViewHolder{
		TextView tv, tv1;
		ImageView iv,iv1;
	}

}
