/*
 * Builds one notification row per item, tinting unread rows and loading an avatar. Rows are kept
 * in the adapter's own list, which getCount reads, rather than in the ArrayAdapter store. getView
 * fills a date and a text line according to the notification type. It then either downloads the
 * photo from the files_url prefix plus the item's photo path on a background task or shows a
 * gender drawable. DownloadImageTask fetches and decodes the image off the UI thread and sets it
 * on the row's ImageView when done.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NotificationAdapter extends ArrayAdapter<NotificationsRowItem> {
	/**
	 * The constructors cast the given list to ArrayList, so callers must pass an ArrayList or get
	 * a ClassCastException.
	 */
	private ArrayList<NotificationsRowItem> object1;
	URL url=null;
	Bitmap bmp=null;
	Context context;
	 /**
	  * files_url is a prefix placed before each photo path; the first constructor leaves it empty,
	  * and circularmsg is only stored.
	  */
	 String files_url="",circularmsg;
	public NotificationAdapter(Context context,int textViewResourceId, List<NotificationsRowItem> objects) {
	    super(context, textViewResourceId);
	    this.context = context;
	    this.object1=(ArrayList<NotificationsRowItem>) objects;
	}
	
	public NotificationAdapter(Context context,int textViewResourceId, List<NotificationsRowItem> objects,String urlfiles) {
	    super(context, textViewResourceId);
	    this.context = context;
	    this.object1=(ArrayList<NotificationsRowItem>) objects;
	    this.files_url=urlfiles;
	}
	public NotificationAdapter(Context context,int textViewResourceId, List<NotificationsRowItem> objects,String urlfiles,String circular_msg) {
	    super(context, textViewResourceId);
	    this.context = context;
	    this.object1=(ArrayList<NotificationsRowItem>) objects;
	    this.files_url=urlfiles;
	    this.circularmsg=circular_msg;
	}
	
	@Override

	public int getCount() {
		return object1.size();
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
	@SuppressLint("NewApi")@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		
		
		System.out.println("12343455"+position);
		// A new row is inflated on every call and convertView is not reused, so the unread
		// background set below never carries over to another item.
		View v=LayoutInflater.from(context).inflate(R.layout.notification_list, null);
		TextView tv = (TextView) v.findViewById(R.id.notificationtitle);
		TextView tv1 = (TextView) v.findViewById(R.id.notificationsubtitle);
		RelativeLayout change_back=(RelativeLayout)v.findViewById(R.id.notifback);
		System.out.println("ststuus ::: "+object1.get(position).getStatus());
		// Unread notifications get a highlighted background
		if(object1.get(position).getStatus().equals("false"))
		{
			change_back.setBackgroundColor(0xFF76624C);
		}
		ImageView iv = (ImageView) v.findViewById(R.id.studentImage);
		ImageView iv1 = (ImageView) v.findViewById(R.id.rightImage);
		System.out.println("msaggg:::"+object1.get(position).getNotification_type_id());
		// Type "5" shows the subject and types "1" and "6" show the message; any other type keeps
		// the layout's default texts.
		if(object1.get(position).getNotification_type_id().equals("5"))
		{
			System.out.println("local pos"+object1.get(position).getSubject());
			// Splitting on spaces and keeping the first piece means a date followed by a time
			// shows only the date.
			String[] evntc=object1.get(position).getNotification_date().split(" ");
			System.out.println("evntc ::: "+evntc[0]);
			tv.setText(evntc[0]);
			tv1.setText(object1.get(position).getSubject());
		}
		else if(object1.get(position).getNotification_type_id().equals("1")||object1.get(position).getNotification_type_id().equals("6"))
		{
			String[] evntc=object1.get(position).getNotification_date().split(" ");
			System.out.println("evntc ::: "+evntc[0]);
			tv.setText(evntc[0]);
			tv1.setText(object1.get(position).getMessage());
		}
		System.out.println("notif image url::"+files_url+object1.get(position).getPhoto_url());
		if(object1.get(position).getPhoto_url()!=null){
		try {
			 url = new URL(files_url+object1.get(position).getPhoto_url().toString());
		} catch (MalformedURLException e) {
			// A malformed URL becomes null, which fails the download check below and leads to the
			// gender fallback.
			url = null;
			e.printStackTrace();
		}
		
		
		
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		      // The download starts only with a connected active network, a non-empty photo path
		      // and a valid URL.
		      if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && 
		      conMgr.getActiveNetworkInfo().isConnected()&&!object1.get(position).getPhoto_url().toString().isEmpty()&&url!=null)
		 	
		     {
		    	  new DownloadImageTask(url,iv).execute();
		     }
		      else{
		    	  // In this fallback a null gender leaves the image untouched, while the no-photo
		    	  // branch below uses the male drawable.
		    	  if(object1.get(position).getGender()!=null){
		    	  if(object1.get(position).getGender().equals("Female")){
					 		iv.setBackgroundResource(R.drawable.female);
					 	}else{
					 		iv.setBackgroundResource(R.drawable.male);
					 	}
		    	  }
		    	  }
		} else{
				 System.out.println("gender::"+object1.get(position).getGender());
			 		if(object1.get(position).getGender()!=null){
					 	if(object1.get(position).getGender().equals("Female")){
					 		iv.setBackgroundResource(R.drawable.female);
					 	}else{
					 		iv.setBackgroundResource(R.drawable.male);
					 	}
			 		}else{
					 		iv.setBackgroundResource(R.drawable.male);
					 	}
		}
		iv1.setImageResource(object1.get(position).getRightImage());
		
		return v;
	}

	
	/**
	 * Ignores its varargs and fetches the URL given to the constructor. onPostExecute sets the
	 * result on the UI thread. A failed read or undecodable data gives a null bitmap, which clears
	 * the image.
	 */
	private class DownloadImageTask extends AsyncTask<String,Void,Bitmap>{
		URL url;
		ImageView rl;
		public DownloadImageTask(URL url,ImageView rl) {
			this.url=url;
			this.rl=rl;
		}
		
		@Override
		protected Bitmap doInBackground(String...urls) {
			
			
				Bitmap result=null;
				InputStream in=null;
				try {
					in=url.openConnection().getInputStream();
					result=BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if(in!=null){
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return result;
		}
		@Override
		protected void onPostExecute(Bitmap bmp){
			rl.setImageBitmap(bmp);
		}

	}
}
