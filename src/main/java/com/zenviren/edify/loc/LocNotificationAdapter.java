/*
 * Builds one row per NotificationsRowItem from the caller's list, filling a date title, a text
 * line, a sender image and a right-hand image. The text line and the icon depend on the item's
 * notification type id. A non-empty photo path is joined to files_url and loaded by
 * DownloadImageTask; otherwise a gender placeholder background is used. Rows are counted from
 * arrayList, because the ArrayAdapter superclass is given no items.
 */
package com.zenviren.edify.loc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public  class LocNotificationAdapter extends ArrayAdapter<NotificationsRowItem> {
	Context context;
	URL url = null;
	Bitmap bmp = null;
	String files_url = "";
	/**
	 * Holds the caller's list object itself; the constructors' cast throws ClassCastException
	 * unless the list is an ArrayList.
	 */
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();

	public LocNotificationAdapter(Context context, int textViewResourceId,List<NotificationsRowItem> rowItems) {
		// No items are passed to ArrayAdapter, so its own storage stays empty and getCount below
		// supplies the row count instead.
		super(context, textViewResourceId);
		this.context = context;
		arrayList = (ArrayList<NotificationsRowItem>) rowItems;
	}
	
	public LocNotificationAdapter(Context context, int textViewResourceId,List<NotificationsRowItem> rowItems, String files_url) {
		super(context, textViewResourceId);
		this.context = context;
		arrayList = (ArrayList<NotificationsRowItem>) rowItems;
		// Prefix joined to each row's photo path; it stays empty when the three-argument
		// constructor is used.
		this.files_url = files_url;
	}

	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns null for every position; LocNotifList reads the tapped row from its own rowItems
	 * list instead.
	 */
	public NotificationsRowItem getItem(int position) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is ignored, so each
		// DownloadImageTask writes into a view belonging to only one row.
		View v = LayoutInflater.from(context).inflate(R.layout.notification_list,
				null);

		TextView tv = (TextView) v.findViewById(R.id.notificationsubtitle);
		TextView tv1 = (TextView) v.findViewById(R.id.notificationtitle);
		ImageView iv = (ImageView) v.findViewById(R.id.studentImage);
		ImageView iv1 = (ImageView) v.findViewById(R.id.rightImage);
		
		System.out.println("msaggg:::"+arrayList.get(position).getNotification_type_id());
		// Type "5" shows its subject, and types "1", "6" and "7" show their message; both show the
		// date as the title. Any other type leaves both texts at their layout defaults.
		if(arrayList.get(position).getNotification_type_id().equals("5")){
			
			System.out.println("local pos"+arrayList.get(position).getSubject());
			tv1.setText(arrayList.get(position).getNotification_date());
			tv.setText(arrayList.get(position).getSubject());
		}
		else if(arrayList.get(position).getNotification_type_id().equals("1")|| arrayList.get(position).getNotification_type_id().equals("6")|| arrayList.get(position).getNotification_type_id().equals("7")){

			tv1.setText(arrayList.get(position).getNotification_date());
			tv.setText(arrayList.get(position).getMessage());
		}
		
		// Types "1" to "5" each get an icon; "6", "7" and other types keep the layout's default
		// image.
		if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("1")){
			
			iv.setImageResource(R.drawable.specialday_icon);
			
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("2")){
			
			iv.setImageResource(R.drawable.fieldtrip_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("3")){
			
			iv.setImageResource(R.drawable.meeting_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("4")){
			
			iv.setImageResource(R.drawable.exam_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("5")){
			
			iv.setImageResource(R.drawable.poll_icon);
		}
		
		System.out.println("notificationtype id:"+arrayList.get(position).getNotification_type_id());
		
		  System.out.println("notif image url::"+files_url+arrayList.get(position).getPhoto_url());

		// With a photo path, the downloaded bitmap later replaces the type icon; if the download
		// or decode fails, the null result clears the image.
		if(arrayList.get(position).getPhoto_url() != null && !arrayList.get(position).getPhoto_url().equalsIgnoreCase(""))
		{
			try {
				url = new URL(files_url+arrayList.get(position).getPhoto_url().toString());
				new DownloadImageTask(url,iv).execute();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		else
		{
			System.out.println("gender::"+arrayList.get(position).getGender());
			if(arrayList.get(position).getGender() != null)
			{
				// Only the exact, case-sensitive value "Female" gets the female placeholder; null
				// and every other value get the male one.
				if(arrayList.get(position).getGender().equals("Female")){

					iv.setBackgroundResource(R.drawable.female);
				}
				else
				{
					iv.setBackgroundResource(R.drawable.male);
				}
			}
			else
			{
				iv.setBackgroundResource(R.drawable.male);
			}
		}

		// getRightImage must return a drawable resource id.
		iv1.setImageResource(arrayList.get(position).getRightImage());


		return v;
	}

	/**
	 * Reads the URL from its field, so execute() is called with no arguments.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		URL url;
		ImageView rl;
		
		public DownloadImageTask(URL url, ImageView rl) {
			this.url = url;
			this.rl = rl;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {

			Bitmap bmp = null;
			InputStream in = null;
			try {
				in = url.openConnection().getInputStream();
				bmp = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				AppConstant.closeQuietly(in);
			}
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			rl.setImageBitmap(result);

		}

	}

}
