package com.zenviren.edify.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;

public class TeacherNotifiImgAdapter extends BaseAdapter {
	private Context mContext;
	Globals globals;

	Bitmap mThumbIds[];
	TextView tv;
	String staffCount = "";
	private String mTOtalConversationSize;

	public TeacherNotifiImgAdapter(Context c, Globals globals) {
		mContext = c;
		this.globals = globals;
		mThumbIds = new Bitmap[3];

		mThumbIds[0] = globals.getImage("studentGridImages/tab3/circularnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab3/messagesnew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab3/feedbacknew.png");

	}

	public TeacherNotifiImgAdapter(Context c, Globals globals,
			String msgsCount, String staffCount2) {
		mContext = c;
		this.globals = globals;

		mTOtalConversationSize = msgsCount;
		staffCount = staffCount2;
		System.out.println("staffCount::"+staffCount);
		System.out.println("msgsCount::"+msgsCount);

		mThumbIds = new Bitmap[4];

		mThumbIds[0] = globals
				.getImage("studentGridImages/tab3/circularnew.png");
		mThumbIds[1] = globals
				.getImage("studentGridImages/tab3/messagesnew.png");
		mThumbIds[2] = globals
				.getImage("studentGridImages/tab3/staffnotification.png");
		mThumbIds[3] = globals
				.getImage("studentGridImages/tab2/parentsmeetingnew.png");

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
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.teacher_notification_badge, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.studentImage);
		tv = (TextView) v.findViewById(R.id.badge);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int y = size.y;
		v.setLayoutParams(new AbsListView.LayoutParams(width / 2, width / 2));
		v.setBackgroundResource(R.drawable.gridshape);

		Bitmap m_d = mThumbIds[position];
		if (m_d != null) {
			Bitmap resizedBitmap = Bitmap.createScaledBitmap(m_d, 200, 200,
					true);
			imageView.setImageBitmap(resizedBitmap);
		}

		if (position == 2) {
			if (staffCount.equalsIgnoreCase("0")) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setVisibility(View.VISIBLE);
				tv.setText(staffCount);
			}

		} else if (position == 4) {
			if (mTOtalConversationSize.equalsIgnoreCase("0")) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setVisibility(View.VISIBLE);
				tv.setText(mTOtalConversationSize);
			}

		} else {
			tv.setVisibility(View.GONE);
		}

		return v;
	}
}
