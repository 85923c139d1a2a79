package com.zenviren.edify.teacher;

import android.os.Bundle;

/**
 * HolidayAssignment for the weekend assignments (assignment_type=2) of the class passed in
 * "ClassData".
 */
public class WeekendAssignment extends HolidayAssignment {

	{
		assignmentType = 2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		header_tv.setText("Weekend Assignments");
	}
}
