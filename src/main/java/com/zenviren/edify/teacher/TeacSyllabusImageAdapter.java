/*
 * Supplies the tiles of a teacher's image grid to an AbsListView, one tile per bitmap slot. Both
 * constructors fill the slots through loadImages right away, and getView turns a slot into a fresh
 * square ImageView on every call. The constructor that takes a DataBaseHelper also lets getView
 * hide the portions tile when the database holds no active portions.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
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
import com.zenviren.edify.db.DataBaseHelper;

/**
 * Grid of seven fixed thumbnails, each loaded by asset path through globals.getImage.
 */
public class TeacSyllabusImageAdapter extends BaseAdapter {
	/**
	 * Its length of 7 is what getCount reports, so positions run 0 to 6.
	 */
	public Bitmap[] mThumbIds = new Bitmap[7];
	private Context mContext;
	Globals globals;
	private DataBaseHelper dbhelper;

	public TeacSyllabusImageAdapter(Context c,Globals globals) {
		this.mContext=c;
		this.globals=globals;
		loadImages();

	}
	public TeacSyllabusImageAdapter(Context c,DataBaseHelper dbhelper,Globals globals) {
		this.mContext=c;
		this.dbhelper=dbhelper;
		this.globals=globals;
		
		loadImages();

	}
	public void loadImages()
	{
		// Slot order sets tile order: slot 5 is the portions image that getView may hide, and slot
		// 6 is the syllabus image.
		mThumbIds[0]=globals.getImage("studentGridImages/tab1/profile_teacher.png");
		mThumbIds[1]=globals.getImage("studentGridImages/tab1/todayshedule.png");
		mThumbIds[2]=globals.getImage("studentGridImages/tab1/attendencenew.png");
		mThumbIds[3]=globals.getImage("studentGridImages/tab3/house.png");
		mThumbIds[4]=globals.getImage("studentGridImages/tab3/club.png");
		mThumbIds[5]=globals.getImage("studentGridImages/tab1/portions_teacher.png");
		mThumbIds[6]=globals.getImage("studentGridImages/tab1/syllabus_teacher.png");
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mThumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		// Every tile reports id 0.
		return 0;
	}

	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;



		// A new view is built on each call, and convertView is never reused.
		imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);


		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		// Each tile is a square half the screen width wide, e.g. 540 by 540 pixels on a
		// 1080-pixel-wide screen.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width/2, width/2));

		imageView.setBackgroundResource(R.drawable.gridshape);




		Bitmap m_d=mThumbIds[position];
		if (m_d!=null)
		{ 
			// A missing bitmap leaves only the gridshape background; a present one is first scaled
			// to 200 by 200 and then stretched to fill the tile by FIT_XY.
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d,200,200, true);
			imageView.setImageBitmap(resizedBitmap);
		}	
		// Checked only when the adapter was built with a DataBaseHelper: if no portions row has
		// is_active=1 the tile is set GONE, and the cursor is closed once it has been counted.
		if(position==5 && dbhelper!=null)
		{
			Cursor mCursor = dbhelper.getReadableDatabase().rawQuery("select * from portions where is_active=1", null);
			System.out.println("portionsssssss"+mCursor.getCount());
			if(mCursor.getCount()==0)
			{
				imageView.setVisibility(View.GONE);
			}
			mCursor.close();
		}
		return imageView;
	}



}
