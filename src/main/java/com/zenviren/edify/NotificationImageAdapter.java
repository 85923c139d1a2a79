package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.PortionDetails;

import java.util.List;

/**
 * Four-tile grid of notification categories. Only the first two tiles show unread-count badges
 * from the local database.
 */
@SuppressLint("NewApi")
public class NotificationImageAdapter extends BaseAdapter {
	private Context mContext;
	Bitmap [] mThumbIds	=	new Bitmap[4];
	DataBaseHelper dbhelper;
	Globals globals;
	
	private List<PortionDetails> values;
	

	public NotificationImageAdapter(Context c) {
		mContext = c;
		// No Globals or helper is passed in; both come from the application object.
		globals = (Globals) c.getApplicationContext();
		dbhelper = DataBaseHelper.getDBHelper(c, globals.getUserId_2());
		loadImages();
		
	}
	
	/**
	 * getView() and loadImages() need globals and dbhelper, which this constructor takes from its
	 * caller.
	 */
	public NotificationImageAdapter(Context c,DataBaseHelper dbhelper,Globals globals) {
		mContext = c;
		this.dbhelper=dbhelper;
		this.globals=globals;
		loadImages();
	}
	
	
	public void loadImages(){
		// The array index equals the grid position: 0 circulars, 1 messages, 2 feedback, 3 opinion
		// polls. A null image leaves that tile without an icon.
		mThumbIds[0]	=	globals.getImage("studentGridImages/tab3/circularnew.png");
		mThumbIds[1]	=	globals.getImage("studentGridImages/tab3/messages_stu.png");
		mThumbIds[2]	=	globals.getImage("studentGridImages/tab3/feedbacknew.png");
		mThumbIds[3]	=	globals.getImage("studentGridImages/tab2/opinionpollsnew.png");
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
		View view1 	= 	null;
		 LayoutInflater inflater = LayoutInflater.from(this.mContext);
		  view1 = (View) inflater.inflate(R.layout.badges, null);
		  
		   ImageView imageView = (ImageView) view1.findViewById(R.id.studentImage);
		 
		   TextView tv = (TextView) view1.findViewById(R.id.badge);	   
		 
		  SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
		  // Position 0 counts unread approved type 5 rows and position 1 counts unread approved type 1 rows,
		  // the rows NotificationList shows.
		  // view_status is stored as the text 'false' or 'true'.
		  if(position==0)
		  {
			  // This is to get the count of unread circulars from the data base
			   
			   Cursor cursor = dbassignment.rawQuery("SELECT COUNT(*) as count FROM sender_receiver_maps INNER JOIN notifications ON notifications.id = sender_receiver_maps.notification_id where view_status='false' and receiverid="+globals.getUserId_2()+ " and notifications.notification_type_id=5 and notifications.status_type_id=2", null);
				// COUNT(*) always returns exactly one row, so moveToLast lands on it.
				cursor.moveToLast();
				System.out.println("badge num ::: "+cursor.getString(0));
				tv.setText(cursor.getString(0));
				// A zero count hides the badge rather than showing "0".
				if(cursor.getString(0).equalsIgnoreCase("0")){
					tv.setVisibility(View.GONE);
				}
				cursor.close();
		  }else if (position==1)
		  {
			  // This is to get the count of unread notifications from the data base
			 
			  Cursor cursor = dbassignment.rawQuery("SELECT COUNT(*) count FROM sender_receiver_maps INNER JOIN notifications ON notifications.id = sender_receiver_maps.notification_id where view_status='false' and receiverid="+globals.getUserId_2()+ " and notifications.notification_type_id=1 and notifications.status_type_id=2", null);
				cursor.moveToLast();
				System.out.println("badge num ::: "+cursor.getString(0));
				tv.setText(cursor.getString(0));
				if(cursor.getString(0).equalsIgnoreCase("0")){
					tv.setVisibility(View.GONE);
				}
				cursor.close();
		  }else
		  {
			  tv.setVisibility(View.GONE);
		  }
			   
		   AbsListView.LayoutParams params1;
			   WindowManager wm = (WindowManager) mContext
						.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
				int y = size.y;
				// Each grid cell is a square half the screen width
				params1 	= 	new AbsListView.LayoutParams(1*width/2, 1*width/2);
				
				view1.setLayoutParams(params1);
				view1.setBackgroundResource(R.drawable.gridshape);
				Bitmap m_d	=	mThumbIds[position];
				if(m_d!=null){
					// Icons are scaled to a fixed 200x200 px whatever the cell size is.
					Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d, 200, 200, true);
					imageView.setImageBitmap(resizedBitmap);
				}
			
		   return view1;
		   }
}
