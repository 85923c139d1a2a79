/*
 * Supplies the six square tiles of the teacher diary grid, using bitmaps fetched from Globals by
 * asset path. loadImages fills fixed slots, so slot order matches the positions switched on in
 * TeacherDiaryActivity: 0 daily, 1 weekend, 2 holiday, 3 grade time, 4 calendar, 5 exam timetable.
 * The three constructors differ only in which of Globals and the database helper they store, and
 * all three call loadImages.
 */
package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class TeacherDairyImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The fixed length of 6 sets getCount, and each index is the tile's grid position.
	 */
	public Bitmap mThumbIds[] = new Bitmap[6];
	Globals globals;
	 private DataBaseHelper dbhelper;
	public TeacherDairyImageAdapter(Context c, Globals globals) {
		mContext = c;
		this.globals =globals;
		loadImages();
	}
	
	public TeacherDairyImageAdapter(Context c, DataBaseHelper dbhelper) {
		mContext = c;
		this.dbhelper = dbhelper;
		loadImages();
	}
	
	public TeacherDairyImageAdapter(Context c, DataBaseHelper dbhelper,
			Globals globals) 
	{
		mContext = c;
		this.dbhelper = dbhelper;
		this.globals = globals;
		loadImages();
	}
	
	public void loadImages()
	{		
		// The constructor that takes only a database helper leaves globals null. In that case no
		// bitmaps load, and the grid still shows six empty tiles.
		if (globals == null) {
			return;
		}
		mThumbIds[1] = globals.getImage("studentGridImages/tab4/weekendassignmntnew.png");		
		mThumbIds[2] = globals.getImage("studentGridImages/tab4/holidayassignmentsnew.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab4/gradetime.png");
		mThumbIds[4] = globals.getImage("studentGridImages/tab4/calendarnew.png");
		// Slot 0 is filled last, but slot order rather than call order decides which tile shows
		// which image.
		mThumbIds[0] = globals.getImage("studentGridImages/tab4/dailyassignmntnew.png");	
		mThumbIds[5] = globals.getImage("studentGridImages/tab4/examinationtimetablenew.png");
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
        int height = size.y;
		// Each tile is a square half the screen width on a side. For example, a 1080-pixel-wide
		// display gives 540 by 540 tiles. The height value is read but not used for sizing.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width/2, width/2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		Bitmap m_d = mThumbIds[position];
	    if (m_d!=null){
			// Scales to 200 by 200 on every getView call; FIT_XY then stretches the result to fill
			// the tile.
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d, 200, 200, true);
	        imageView.setImageBitmap(resizedBitmap);
	    }		
						
		// Only for tile 5, and only when both the helper and Globals are set, this opens a cursor
		// over active exams for the Globals location id and closes it straight away.
		if(position==5 && dbhelper!=null && globals!=null)
		{
					
			SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
			
			String sqlSelectExam = "SELECT * FROM exams where exams.is_active=1 and location_id="+globals.getLocid();
			
			Cursor cursor = dbassignment.rawQuery(sqlSelectExam, null);
			
			cursor.close();
		}
		
		return imageView;
	}

}
