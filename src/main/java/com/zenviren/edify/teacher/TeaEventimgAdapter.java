/*
 * Supplies a grid of four tile images loaded by asset path through Globals.getImage. The
 * constructor used decides the set, and the two sets differ only in the third path. getView builds
 * each tile as a square ImageView half the display width across, with the bitmap scaled down and
 * then stretched to fill.
 */
package com.zenviren.edify.teacher;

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

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;

public class TeaEventimgAdapter extends BaseAdapter {
	private Context mContext;
	Globals globals;
	// references to our images
	Bitmap[] mThumbIds = new Bitmap[4];

	public TeaEventimgAdapter(Context c,Globals globals) {
		mContext = c;
		this.globals = globals;
		loadImages();
	}
	
	/**
	 * Any third argument, even null, selects the second image set, and its value is not read.
	 */
	public TeaEventimgAdapter(Context c,Globals globals,String from) {
		mContext = c;
		this.globals = globals;
		loadLocImages();
	}

	public void loadImages() {
		mThumbIds[0] = globals.getImage("studentGridImages/tab2/opinionpollsnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab2/eventgallerynew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab2/staff_metting.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/fieldtrip.png");
	}
	public void loadLocImages() {
		mThumbIds[0] = globals.getImage("studentGridImages/tab2/opinionpollsnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab2/eventgallerynew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab2/parentsmeetingnew.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/fieldtrip.png");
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

	// create a new ImageView for each item referenced by the Adapter
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		int width;
		int height;
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		// Both sides use width / 2, so on a 1080-pixel-wide display each cell is 540 by 540. The
		// bitmap is first scaled to 200 by 200, and FIT_XY then stretches it to fill the cell.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width / 2, width / 2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		Bitmap m_d = mThumbIds[position];
		if(m_d != null){
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d, 200, 200, true);
			imageView.setImageBitmap(resizedBitmap);
		}
		
		return imageView;
	}
}
