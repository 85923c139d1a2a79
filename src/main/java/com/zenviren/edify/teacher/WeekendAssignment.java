package com.zenviren.edify.teacher;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.zenviren.edify.DiaryAdapter;
import com.zenviren.edify.R;

/**
 * HolidayAssignment for the weekend assignments (assignment_type=2) of the class passed in
 * "ClassData". Once HolidayAssignment has built the screen, the list is read again for type 2;
 * taps go through HolidayAssignment's listener, which reads rowItems.
 */
public class WeekendAssignment extends HolidayAssignment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		header_tv.setText("Weekend Assignments");
		// section_id is the class id read by HolidayAssignment from "ClassData"; an int.
		rowItems = dbhelper
				.getTeacherWeeklyAssignments("SELECT DISTINCT home_works.created_date,home_works.teacher_comments,home_works.class_section_map_id,home_works.assignment_details,home_works.school_class_id,home_works.assignment_type,home_works.content_type_id FROM home_works WHERE home_works.school_class_id="
						+ section_id
						+ " and home_works.assignment_type=2 ORDER BY home_works.modified_date DESC LIMIT 20");
		if (rowItems.size() > 0) {
			diarylist.setAdapter(new DiaryAdapter(this, R.layout.diary_list, rowItems));
			diarylist.setEnabled(true);
		} else {
			String[] values = { "No Assignments are available" };
			diarylist.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, values));
			diarylist.setEnabled(false);
		}
	}
}
