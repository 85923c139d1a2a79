/* Stand-in for the ExtendedCalendarView library (com.edify.extendedcalendarview), which no registry serves: only the members this app calls. */
package com.edify.extendedcalendarview;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A month of days, Sunday first, under a header of the previous-month button (id 1, child 1), the
 * "Month Year" label (id 2, child 2) and the next-month button (id 3, child 3). Each day is coloured
 * by the colour number of the CalendarProvider events on it: 1 red, 2 cyan, 3 yellow, 4 magenta,
 * 5 green; 0, none or another number leaves it plain.
 */
public class ExtendedCalendarView extends RelativeLayout implements View.OnClickListener {
	private static final int[] COLORS = { Color.TRANSPARENT, Color.RED, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.GREEN };
	private final Calendar month = Calendar.getInstance();
	private final ImageView previous;
	private final TextView label;
	private final ImageView next;
	private final TextView[] days = new TextView[42];
	private final ContentObserver events = new ContentObserver(null) {
		@Override
		public void onChange(boolean selfChange) {
			refreshCalendar();
		}
	};

	public ExtendedCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		month.set(Calendar.DAY_OF_MONTH, 1);
		previous = new ImageView(context);
		previous.setId(1);
		previous.setImageResource(android.R.drawable.ic_media_previous);
		previous.setColorFilter(Color.DKGRAY);
		previous.setOnClickListener(this);
		label = new TextView(context);
		label.setId(2);
		label.setTextSize(18);
		label.setTextColor(Color.BLACK);
		label.setGravity(Gravity.CENTER);
		next = new ImageView(context);
		next.setId(3);
		next.setImageResource(android.R.drawable.ic_media_next);
		next.setColorFilter(Color.DKGRAY);
		next.setOnClickListener(this);

		LinearLayout weekdays = new LinearLayout(context);
		weekdays.setId(4);
		String[] names = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
			weekdays.addView(cell(context, names[day], Color.GRAY), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		LinearLayout grid = new LinearLayout(context);
		grid.setId(5);
		grid.setOrientation(LinearLayout.VERTICAL);
		for (int week = 0; week < 6; week++) {
			LinearLayout row = new LinearLayout(context);
			for (int day = 0; day < 7; day++) {
				days[week * 7 + day] = cell(context, "", Color.BLACK);
				row.addView(days[week * 7 + day], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			grid.addView(row);
		}

		LayoutParams gridParams = params(BELOW, 4);
		gridParams.width = LayoutParams.MATCH_PARENT;
		addView(grid, gridParams);
		addView(previous, params(ALIGN_PARENT_LEFT, TRUE));
		LayoutParams labelParams = params(ALIGN_TOP, 1);
		labelParams.addRule(ALIGN_BOTTOM, 1);
		labelParams.addRule(CENTER_HORIZONTAL);
		addView(label, labelParams);
		addView(next, params(ALIGN_PARENT_RIGHT, TRUE));
		LayoutParams weekdaysParams = params(BELOW, 1);
		weekdaysParams.width = LayoutParams.MATCH_PARENT;
		addView(weekdays, weekdaysParams);
		refreshCalendar();
	}

	/** The previous and next buttons move the calendar one month back or on. */
	public void onClick(View v) {
		if (v == previous) {
			month.add(Calendar.MONTH, -1);
		} else if (v == next) {
			month.add(Calendar.MONTH, 1);
		}
		refreshCalendar();
	}

	/** Shows the month's label and days, coloured from the events now stored. */
	public void refreshCalendar() {
		label.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));
		int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDay = julianDay(month);
		int lastDay = firstDay + length - 1;
		int[] colors = new int[length];
		Cursor cursor = getContext().getContentResolver().query(CalendarProvider.CONTENT_URI,
				new String[] { "start_day", "end_day", "color" }, "start_day <= ? AND end_day >= ? AND color IS NOT NULL",
				new String[] { String.valueOf(lastDay), String.valueOf(firstDay) }, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				for (int day = Math.max(cursor.getInt(0), firstDay); day <= Math.min(cursor.getInt(1), lastDay); day++) {
					colors[day - firstDay] = cursor.getInt(2);
				}
			}
			cursor.close();
		}
		int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < days.length; i++) {
			int day = i - offset;
			boolean inMonth = day >= 0 && day < length;
			int color = inMonth ? colors[day] : 0;
			days[i].setText(inMonth ? String.valueOf(day + 1) : "");
			days[i].setBackgroundColor(color >= 0 && color < COLORS.length ? COLORS[color] : Color.TRANSPARENT);
		}
	}

	/** Events stored since the last refresh show once the calendar is on screen, and events stored or deleted while it is, at once. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().getContentResolver().registerContentObserver(CalendarProvider.CONTENT_URI, true, events);
		refreshCalendar();
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().getContentResolver().unregisterContentObserver(events);
		super.onDetachedFromWindow();
	}

	/** The Julian day of a date's midnight in the default time zone, as events store it. */
	private static int julianDay(Calendar date) {
		Calendar midnight = (Calendar) date.clone();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		long millis = midnight.getTimeInMillis();
		return Time.getJulianDay(millis, TimeZone.getDefault().getOffset(millis) / 1000);
	}

	private static TextView cell(Context context, String text, int color) {
		TextView cell = new TextView(context);
		cell.setText(text);
		cell.setTextColor(color);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 12, 0, 12);
		return cell;
	}

	private static LayoutParams params(int verb, int subject) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(verb, subject);
		return params;
	}
}
