/*
 * Adapts a JSONArray of feedback entries to a list, one inflated notification_list row per entry.
 * getView copies the entry's fields into instance fields and fills the date and message texts. For
 * a non-empty photo_url it joins files_url and photo_url and, when a network is connected,
 * downloads the image on a background AsyncTask. An empty, null or "null" photo shows the male
 * placeholder.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;

public class TeacherFeedBack extends BaseAdapter {
	Context context;
	ProgressDialog next;
	Bitmap bmp = null;
	URL url = null;
	/**
	 * One JSON object per row; id, subject, created_date, message and photo_url are read from it.
	 */
	private JSONArray feedback;
	private Activity _activity;

	String files_url = "";
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();
	String created_date = "", message = "";

	String photourl = "";

	String circularmsg, subject, fclass, fsection;

	public TeacherFeedBack(Activity activity, JSONArray studentData,
			String files_url) {
		this._activity = activity;
		this.feedback = studentData;
		this.files_url = files_url;

	}

	public int getCount() {
		return this.feedback.length();
	}

	/**
	 * Returns the entry's "id" as text, or "" when it cannot be read.
	 */
	public Object getItem(int position) {
		String route = "";
		try {
			route = this.feedback.getJSONObject(position).getString("id");

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return route;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		// The values go into shared fields, so each call overwrites the previous row's values. If
		// the object cannot be read, the earlier row's values stay in place.
		try {

			subject = this.feedback.getJSONObject(position).optString(
					"subject", "");
			created_date = this.feedback.getJSONObject(position).optString(
					"created_date", "");
			message = this.feedback.getJSONObject(position).optString("message", "");
			photourl = this.feedback.getJSONObject(position).optString(
					"photo_url", "");

		} catch (JSONException e) {

			e.printStackTrace();
		}

		LayoutInflater mInflater = LayoutInflater.from(this._activity);
		View v = mInflater.inflate(R.layout.notification_list, null);

		TextView tv = (TextView) v.findViewById(R.id.notificationtitle);
		TextView tv1 = (TextView) v.findViewById(R.id.notificationsubtitle);
		ImageView iv = (ImageView) v.findViewById(R.id.studentImage);
		tv.setText(created_date);
		tv1.setText(message);

		System.out.println("notif image url::" + files_url
				+ photourl);
		// A JSON null read with optString comes back as the text "null", so it is treated like an
		// empty photo_url.
		if ((photourl == null) || (photourl.equalsIgnoreCase(""))
				|| photourl.equalsIgnoreCase("null")) {
			iv.setBackgroundResource(R.drawable.male);
		} else {

			try {
				// The base and the relative path are joined as plain text, so files_url must
				// supply any separator.
				url = new URL(files_url + photourl);
			} catch (MalformedURLException e) {

				e.printStackTrace();
			}

			ConnectivityManager conMgr = (ConnectivityManager) this._activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// A download starts only when an active network is both available and connected.
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				// The URL and the target view go in through the constructor, so execute needs no
				// arguments.
				new DownloadImageTask(url, iv).execute();

			} else {
				// offline: fall back to a placeholder picked by gender
				if (position < arrayList.size()
						&& arrayList.get(position).getGender() != null) {
					if (arrayList.get(position).getGender().equals("Female"))
						iv.setBackgroundResource(R.drawable.female);
					else
						iv.setBackgroundResource(R.drawable.male);
				}
			}

		}

		return v;
	}

	public int rand(int maxv, int minv) {
		return (int) (Math.random() * (maxv - minv) + minv);
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView rl;
		URL url;

		public DownloadImageTask(URL url, ImageView rl) {
			this.url = url;
			this.rl = rl;
		}

		/**
		 * Runs off the main thread. An IOException or undecodable data yields null, and the stream
		 * is closed in every case.
		 */
		@Override
		protected Bitmap doInBackground(String... urls) {
			System.out.println("urls ::: " + urls);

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
			// Runs on the main thread; a null result clears the image.
			rl.setImageBitmap(result);
		}
	}
}
