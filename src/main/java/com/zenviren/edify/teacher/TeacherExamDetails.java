/*
 * Shows the exam timetable for one exam in one class section, as read from the local SQLite
 * database. onCreate reads a section id and a serialized DiaryRowItem from the intent, takes the
 * title and exam id from it, and only then calls getTimeTable. getTimeTable joins the schedule,
 * exams, class-subject and subject tables, then appends one TableRow per result to examtable, with
 * a thin white divider after each row. Padding and text size are picked per screen density, and
 * the back arrow hands navigation to the parent TabGroupActivity.
 */
package com.zenviren.edify.teacher;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

public class TeacherExamDetails extends BaseActivity {

	TableLayout examtable;
	DataBaseHelper dbhelper;
	TextView eventtime, eventdesc, header_tv;
	/**
	 * Both are set in onCreate before getTimeTable runs, and are concatenated into the query as
	 * its two filters.
	 */
	int exam_id, section_id;
	Globals globals;
	String id;
	ImageView iv;
	/**
	 * Filled in onCreate; getTimeTable reads density from it to choose a layout branch, so it must
	 * be set first.
	 */
	DisplayMetrics metrics;

	@Override
	protected void onPause() {
		super.onPause();
		// Records on the shared Globals application object that the app has gone to the
		// background.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	/**
	 * The hardware back key is consumed with no action, so leaving this screen goes through the
	 * back arrow set up in onCreate.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globals = ((Globals) getApplication());
		// The helper is looked up per user, keyed by the user id held in Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		setContentView(R.layout.activity_exam_details);
		examtable = (TableLayout) findViewById(R.id.examtable2);
		eventtime = (TextView) findViewById(R.id.eventTime);
		eventdesc = (TextView) findViewById(R.id.eventDescription);
		header_tv = (TextView) findViewById(R.id.header_tv);
		// Only the title and the table of this layout are used; the time and description fields
		// are hidden.
		eventtime.setVisibility(View.GONE);
		metrics = getResources().getDisplayMetrics();
		eventdesc.setVisibility(View.GONE);
		header_tv.setText("Exam Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This activity must be hosted inside a TabGroupActivity; any other parent makes
				// this cast throw.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		// Both "sectionid" and "examData" are expected here; getInt returns 0 when the key is
		// absent.
		Bundle extras = getIntent().getExtras();
		section_id = extras.getInt("sectionid");
		DiaryRowItem data = (DiaryRowItem) extras
				.getSerializable("examData");

		TextView eventName = (TextView) findViewById(R.id.eventName);
		eventName.setText(data.getCircularTitle());
		// The exam id travels in the date field of the DiaryRowItem, so "12" gives exam 12; text
		// that is not an integer throws NumberFormatException.
		exam_id = Integer.parseInt(data.getDate());
		System.out.println("exam id::" + exam_id + "section id::" + section_id);
		getTimeTable();
	}

	/**
	 * Runs one query and turns each result row into a three-cell table row (subject, date, time
	 * range), followed by a 1-pixel white divider.
	 */
	public void getTimeTable() {

		System.out.println("in time table " + id);
		SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();

		System.out
				.println(("SELECT DISTINCT exams.exam_name, subjects.subject_name, exam_schedule_class_subject_maps.exam_date, exam_schedule_class_subject_maps.start_time, exam_schedule_class_subject_maps.end_time FROM exam_schedule_class_subject_maps INNER JOIN exams ON exams.id = exam_schedule_class_subject_maps.exam_id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id WHERE exam_schedule_class_subject_maps.exam_id ="
						+ exam_id
						+ " AND class_subject_maps.class_section_map_id ="
						+ section_id));

		// Result columns by index: 0 exam_name, 1 subject_name, 2 exam_date, 3 start_time, 4
		// end_time. DISTINCT drops duplicate schedule lines produced by the joins.
		Cursor cursor = dbassignment
				.rawQuery(
						("SELECT DISTINCT exams.exam_name, subjects.subject_name, exam_schedule_class_subject_maps.exam_date, exam_schedule_class_subject_maps.start_time, exam_schedule_class_subject_maps.end_time FROM exam_schedule_class_subject_maps INNER JOIN exams ON exams.id = exam_schedule_class_subject_maps.exam_id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id WHERE exam_schedule_class_subject_maps.exam_id ="
								+ exam_id
								+ " AND class_subject_maps.class_section_map_id ="
								+ section_id), null);
		System.out.println("cursor.count ::::" + cursor.getCount());
		// With no matching rows moveToFirst is false, so the table stays empty and the cursor is
		// still closed below.
		if (cursor.moveToFirst()) {
			System.out.println("cursor.getString(0) ::::"
					+ cursor.getString(1));
			Integer i = 0;
			do {

				System.out.println("metrics1.5 ::: " + metrics.density);

				// The four branches build the same cells and differ only in padding and text size.
				// Density is compared exactly, so a value such as 3.0 or 2.625 falls to the last
				// branch.
				if (metrics.density == 1.5) {
					System.out.println("metrics1.5 ::: " + metrics);
					
					System.out.println("subject name = " + cursor.getString(0));
					TableRow tr = new TableRow(getBaseContext());
					tr.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tr.setPadding(10, 10, 10, 10);

					// First cell: subject name from column 1, given a width of 50 pixels.
					TextView tv = new TextView(getBaseContext());
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv.setWidth(50);
					tv.setPadding(5, 5, 5, 5);
					tv.setText(cursor.getString(1));
					tv.setTextColor(Color.WHITE);

					System.out.println("date = " + cursor.getString(2));
					// Second cell: the exam date from column 2, centred, with right padding that
					// keeps it clear of the time cell.
					TextView tv1 = new TextView(getBaseContext());
					tv1.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setPadding(0, 0, 80, 0);
					tv1.setText(cursor.getString(2));
					tv1.setGravity(Gravity.CENTER);
					tv1.setTextColor(Color.WHITE);

					TextView tv2 = new TextView(getBaseContext());
					tv2.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setPadding(5, 5, 22, 5);
					// The first five characters of start_time and end_time are kept, so "09:30:00"
					// and "12:30:00" give "09:30 - 12:30". A value shorter than five characters
					// throws StringIndexOutOfBoundsException, and a null throws
					// NullPointerException.
					tv2.setText(cursor.getString(3).substring(0, 5) + " - "
							+ cursor.getString(4).subSequence(0, 5));
					tv2.setGravity(Gravity.RIGHT);
					tv2.setTextColor(Color.WHITE);

					// A view with a white background that becomes the divider line under the row.
					View v = new View(getBaseContext());
					v.setBackgroundColor(Color.WHITE);

					android.widget.TableRow.LayoutParams param = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					// A height of 1 pixel turns the view into a horizontal rule.
					param.height = 1;
					v.setLayoutParams(param);
					tr.addView(tv);
					tr.addView(tv1);
					tr.addView(tv2);

					// Each row is added before its divider, so the table alternates row, line,
					// row, line.
					examtable.addView(tr);
					examtable.addView(v);
					i++;

				} else if (metrics.density == 1.0) {
					
					System.out.println("subject name = " + cursor.getString(0));
					TableRow tr = new TableRow(getBaseContext());
					tr.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tr.setPadding(10, 10, 10, 10);

					TextView tv = new TextView(getBaseContext());
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv.setWidth(50);
					tv.setPadding(5, 5, 5, 5);
					// Only the 1.0 density branch sets a text size: 22 scaled pixels for all three
					// cells.
					tv.setTextSize(22);
					tv.setText(cursor.getString(1));
					tv.setTextColor(Color.WHITE);

					System.out.println("date = " + cursor.getString(2));
					TextView tv1 = new TextView(getBaseContext());
					tv1.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					// A wider right padding than the 1.5 branch (120 against 80) on the date cell.
					tv1.setPadding(0, 0, 120, 0);
					tv1.setText(cursor.getString(2));
					tv1.setTextSize(22);
					tv1.setGravity(Gravity.CENTER);
					tv1.setTextColor(Color.WHITE);

					TextView tv2 = new TextView(getBaseContext());
					tv2.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setPadding(5, 5, 25, 5);
					tv2.setText(cursor.getString(3).substring(0, 5) + " - "
							+ cursor.getString(4).subSequence(0, 5));
					tv2.setTextSize(22);
					tv2.setGravity(Gravity.RIGHT);
					tv2.setTextColor(Color.WHITE);

					View v = new View(getBaseContext());
					v.setBackgroundColor(Color.WHITE);

					android.widget.TableRow.LayoutParams param = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					param.height = 1;
					v.setLayoutParams(param);
					tr.addView(tv);
					tr.addView(tv1);
					tr.addView(tv2);

					examtable.addView(tr);
					examtable.addView(v);
					i++;
					
				} else if (metrics.density == 2) {
					
					System.out.println("subject name = " + cursor.getString(0));
					TableRow tr = new TableRow(getBaseContext());
					tr.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tr.setPadding(10, 10, 10, 10);

					TextView tv = new TextView(getBaseContext());
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv.setWidth(50);
					// In the 2.0 branch the subject cell gets 15 pixels of left padding.
					tv.setPadding(15, 5, 5, 5);
					tv.setText(cursor.getString(1));
					tv.setTextColor(Color.WHITE);

					System.out.println("date = " + cursor.getString(2));
					TextView tv1 = new TextView(getBaseContext());
					tv1.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					// The date cell here gets the widest right padding of all branches, 150.
					tv1.setPadding(0, 0, 150, 0);
					tv1.setText(cursor.getString(2));
					tv1.setGravity(Gravity.CENTER);
					tv1.setTextColor(Color.WHITE);

					TextView tv2 = new TextView(getBaseContext());
					tv2.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tv2.setPadding(5, 5, 25, 5);
					tv2.setText(cursor.getString(3).substring(0, 5) + " - "
							+ cursor.getString(4).subSequence(0, 5));
					tv2.setGravity(Gravity.RIGHT);
					tv2.setTextColor(Color.WHITE);

					View v = new View(getBaseContext());
					v.setBackgroundColor(Color.WHITE);

					android.widget.TableRow.LayoutParams param = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					param.height = 1;
					v.setLayoutParams(param);
					tr.addView(tv);
					tr.addView(tv1);
					tr.addView(tv2);

					examtable.addView(tr);
					examtable.addView(v);
					i++;
					
				} else {
					System.out.println("subject name = " + cursor.getString(0));
					TableRow tr = new TableRow(getBaseContext());
					tr.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					// In the fallback branch the left indent sits on the row itself (15) rather
					// than on the subject cell.
					tr.setPadding(15, 10, 10, 10);

					TextView tv = new TextView(getBaseContext());
					tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					tv.setWidth(50);
					tv.setPadding(5, 5, 5, 5);
					tv.setText(cursor.getString(1));
					tv.setTextColor(Color.WHITE);

					System.out.println("date = " + cursor.getString(2));
					TextView tv1 = new TextView(getBaseContext());
					tv1.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tv1.setPadding(0, 0, 100, 0);
					tv1.setText(cursor.getString(2));
					tv1.setGravity(Gravity.CENTER);
					tv1.setTextColor(Color.WHITE);

					TextView tv2 = new TextView(getBaseContext());
					tv2.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					// The time cell's right padding is 28 here, against 22 or 25 in the other
					// branches.
					tv2.setPadding(5, 5, 28, 5);
					tv2.setText(cursor.getString(3).substring(0, 5) + " - "
							+ cursor.getString(4).subSequence(0, 5));
					tv2.setGravity(Gravity.RIGHT);
					tv2.setTextColor(Color.WHITE);

					View v = new View(getBaseContext());
					v.setBackgroundColor(Color.WHITE);

					android.widget.TableRow.LayoutParams param = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					param.height = 1;
					v.setLayoutParams(param);
					tr.addView(tv);
					tr.addView(tv1);
					tr.addView(tv2);

					examtable.addView(tr);
					examtable.addView(v);
					i++;
					
				}

			} while (cursor.moveToNext());
		}
		// The cursor is closed once every row has been added; the database is left open.
		cursor.close();
	}

}
