/*
 * Turns a list of NotificationsRowItem objects into rows of the notification_list layout, each
 * with a teacher name, a message, a right-side icon and a photo read from external storage. The
 * constructors hand no items to ArrayAdapter, so getCount reads the size of this class's own
 * arrayList and getView indexes that list directly. getItem returns null and getItemId returns 0.
 * isInside checks each photo path before the file is opened.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class GuestDirectorAdapter extends ArrayAdapter<NotificationsRowItem> {

	URL url = null;
	Bitmap bmp = null;
	Context context;
	String files_url = "";
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();
	
	Globals globals;
	
	public GuestDirectorAdapter(Context context, int resource,
			List<NotificationsRowItem> rowItems,Globals globals) {
		super(context, resource);
		this.context = context;
		// The cast requires rowItems to be an ArrayList; any other List type throws
		// ClassCastException.
		arrayList = (ArrayList<NotificationsRowItem>) rowItems;
		this.globals=globals;
	}

	public GuestDirectorAdapter(Context context, int resource,
			List<NotificationsRowItem> rowItems, String files_url,Globals globals) {
		super(context, resource);
		this.context = context;
		arrayList = (ArrayList<NotificationsRowItem>) rowItems;
		this.files_url = files_url;
		this.globals=globals;
	}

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

	static class ViewHolder {

		TextView tv;
		ImageView iv1;
		ImageView iv;
		TextView tv1;
		
	}

	@SuppressLint("NewApi")
	@Override
	@TargetApi(16)
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A row is inflated and its views cached in a ViewHolder tag only when no recycled view is
		// passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notification_list, null);
			holder = new ViewHolder();
			
			holder.tv = (TextView) convertView
					.findViewById(R.id.notificationsubtitle);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.notificationtitle);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.studentImage);
			holder.iv1=(ImageView) convertView
					.findViewById(R.id.rightImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		
		holder.iv1.setImageResource((arrayList.get(position).getRightImage()));
		holder.tv.setText(arrayList.get(position).getTeachername());
		System.out.println("teacher name::"+arrayList.get(position).getTeachername());
		holder.tv1.setText(arrayList.get(position).getMessage());
		System.out.println("imagessss ::: "+arrayList.get(position).getPhoto_url());

		// Guest photos are cached under <external storage>/Edify School/<guest id>
		String root = Environment.getExternalStorageDirectory()
				.toString();
		File f = new File(root + "/" +"Edify School"+"/"+globals.getGuestid()+ arrayList.get(position).getPhoto_url());
		// bmp is cleared on each call so that a recycled row whose photo fails to load does not
		// keep the previous row's photo.
		bmp = null;
		// A path that stays under the Edify School folder is opened. A photo path that climbs out
		// with .. segments resolves elsewhere and is skipped, which leaves the image empty.
		if (isInside(new File(root + "/" + "Edify School"), f)) {
			try {
				FileInputStream fis = new FileInputStream(f);
				try {
					// decodeStream returns null for data it cannot decode, which also clears the
					// image.
					bmp = BitmapFactory.decodeStream(fis);
				} finally {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

			holder.iv.setImageBitmap(bmp);

		return convertView;
	}

	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved first. The appended
	 * separator keeps a sibling folder such as Edify School2 from matching, and the base folder
	 * itself does not count as inside. An IOException while resolving counts as outside.
	 */
	private static boolean isInside(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
