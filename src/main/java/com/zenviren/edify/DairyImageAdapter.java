package com.zenviren.edify;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.db.DataBaseHelper;

/**
 * Student diary grid. Slots follow the positions DiaryActivity and DiaryList handle: 0 daily
 * homework, 1 weekend assignments, 2 holiday assignments, 3 timetable, 4 assessment schedules,
 * 5 syllabus, 6 portions.
 */
public class DairyImageAdapter extends AboutImageAdapter {

	public DairyImageAdapter(Context c, DataBaseHelper dbhelper, Globals globals) {
		super(c, new Bitmap[] {
				globals.getImage("studentGridImages/tab4/dailyassignmntnew.png"),
				globals.getImage("studentGridImages/tab4/weekendassignmntnew.png"),
				globals.getImage("studentGridImages/tab4/holidayassignmentsnew.png"),
				globals.getImage("studentGridImages/tab4/gradetime.png"),
				globals.getImage("studentGridImages/tab4/examinationtimetablenew.png"),
				globals.getImage("studentGridImages/tab4/syllabus.png"),
				globals.getImage("studentGridImages/tab4/portions.png") });
	}
}
