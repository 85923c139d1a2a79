package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of one square tile per bitmap, in array order, so the array index is the grid position.
 * The other tile grids (ImageAdapter, EventImageAdapter, DairyImageAdapter, ...) extend it.
 */
public class AboutImageAdapter extends BaseAdapter {
	private Context mContext;
	protected Bitmap[] mThumbIds;

	public AboutImageAdapter(Context c, Bitmap[] mThumbIds) {
		mContext = c;
		this.mThumbIds = mThumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// Square tile of half the screen width, two across.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width / 2, width / 2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		Bitmap m_d = mThumbIds[position];
		// A null image (asset not found) leaves only the gridshape background.
		if (m_d != null) {
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d, 200, 200, true);
			imageView.setImageBitmap(resizedBitmap);
		}
		return imageView;
	}
}
