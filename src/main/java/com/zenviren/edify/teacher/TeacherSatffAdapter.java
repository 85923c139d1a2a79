package com.zenviren.edify.teacher;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.AboutImageAdapter;
import com.zenviren.edify.Globals;

/**
 * Staff event types, in the order TeacherStaffEvents reads its "id": 0 celebrations, 1 events,
 * 2 meetings, 3 special days.
 */
public class TeacherSatffAdapter extends AboutImageAdapter {

	public TeacherSatffAdapter(Context c) {
		super(c, new Bitmap[4]);
		// No Globals is passed in; it is the application object.
		Globals globals = (Globals) c.getApplicationContext();
		mThumbIds[0] = globals.getImage("studentGridImages/tab2/celebrations.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab2/fieldtrip.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab2/staff_metting.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/specialdays.png");
	}
}
