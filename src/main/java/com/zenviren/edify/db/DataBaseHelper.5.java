package com.zenviren.edify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.GalleryRowItem;
import com.zenviren.edify.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Query methods that run a raw SQL string and map each returned row into event or
 * gallery row items for display.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public List<EventRowItem> getLocOpinionpolls(String rawQuery) {
        System.out.println("query::"+rawQuery);
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		// Passing null selection args means the query must be complete, with no "?" placeholders.
		// Columns are read by position, so the query must return at least 10 columns, since index
		// 9 is read.
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		// An empty result skips the loop and an empty list is returned.
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));
				ad.setEventDescription((cursor.getString(2)));
                // Column 3 supplies both the start date and the subtitle.
                ad.setEvent_start_date((cursor.getString(3)));
				ad.setEventsubtitle((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));
				ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(9)));

				ad.setEventImage((R.drawable.poll_icon));
				ad.setRightImage((R.drawable.frontarrow));
				
				details.add(ad);
                System.out.println("classs ::: "+cursor.getString(9));
				i=i+1;
			} while (cursor.moveToNext());
		}
		// The cursor is closed before returning. The items keep only the strings read from it.
		cursor.close();

		return details;

	}

	/**
	 * Same mapping as getLocOpinionpolls, except the class comes from column 10 and no start date
	 * is set, so the query must return at least 11 columns.
	 */
	public List<EventRowItem> getLocOpinionpollss(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));
                ad.setEventsubtitle((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventDescription((cursor.getString(2)));
                ad.setEventClass((cursor.getString(10)));

				ad.setEventImage((R.drawable.poll_icon));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

    /**
     * Reads the class from column 10, sets no dates, and uses the special-day icon.
     */
    public List<EventRowItem> getLocSpecialfirst(String rawQuery) {

        String selectQuery = rawQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        List<EventRowItem> details = new ArrayList<EventRowItem>();
        if (cursor.moveToFirst()) {
            Integer i=0;
            do {
                EventRowItem ad = new EventRowItem();
                ad.setEventId((cursor.getString(0)));
                ad.setEventtitle((cursor.getString(1)));
                ad.setEventsubtitle((cursor.getString(3)));
                ad.setEventVenue((cursor.getString(6)));

                ad.setEventDescription((cursor.getString(2)));
                ad.setEventClass((cursor.getString(10)));

                ad.setEventImage((R.drawable.specialday_icon));
                ad.setRightImage((R.drawable.frontarrow));

                details.add(ad);
                i=i+1;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return details;

    }

	/**
	 * This layout differs from the Loc methods: title 2, description 3, subtitle 4, venue 5, end
	 * date 6, time 7. No class is read, so at least 8 columns are needed.
	 */
	public List<EventRowItem> getFieldtrip(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(2)));
                ad.setEventsubtitle((cursor.getString(4)));
                ad.setEventVenue((cursor.getString(5)));
                ad.setEvent_end_date((cursor.getString(6)));
                ad.setEventTime((cursor.getString(7)));

                ad.setEventDescription((cursor.getString(3)));
				ad.setEventImage((R.drawable.fieldtrip_icon));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

	/**
	 * Same column layout as getFieldtrip, with the celebrations icon.
	 */
	public List<EventRowItem> getcelebrations(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(2)));
				ad.setEventsubtitle((cursor.getString(4)));
				ad.setEventVenue((cursor.getString(5)));
                ad.setEventTime((cursor.getString(7)));
                ad.setEvent_end_date((cursor.getString(6)));
                ad.setEventDescription((cursor.getString(3)));

				ad.setEventImage((R.drawable.celebrations));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}

		cursor.close();

		return details;

	}

	/**
	 * Same column layout as getFieldtrip, with the special-day icon.
	 */
	public List<EventRowItem> getSpecialdays(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(2)));
				ad.setEventsubtitle((cursor.getString(4)));
				ad.setEventVenue((cursor.getString(5)));
                ad.setEvent_end_date((cursor.getString(6)));
                ad.setEventTime((cursor.getString(7)));

                ad.setEventDescription((cursor.getString(3)));

				ad.setEventImage((R.drawable.specialday_icon));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}

		cursor.close();

		return details;

	}

	/**
	 * Teacher layout: venue 4, end date 5, class 8. Column 3 supplies both subtitle and start
	 * date. At least 9 columns are needed.
	 */
	public List<EventRowItem> getTeacherFieldTrip(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));
				ad.setEventsubtitle((cursor.getString(3)));
				ad.setEventVenue((cursor.getString(4)));
				ad.setEventDescription((cursor.getString(2)));
                ad.setEvent_end_date((cursor.getString(5)));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEventClass((cursor.getString(8)));


				ad.setEventImage((R.drawable.fieldtrip_icon));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}

		cursor.close();

		return details;

	}

	/**
	 * Same column layout as getTeacherFieldTrip, with the celebrations icon.
	 */
	public List<EventRowItem> getTeacherCelebrations(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));
				ad.setEventsubtitle((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(5)));
                ad.setEvent_start_date((cursor.getString(3)));

                ad.setEventVenue((cursor.getString(4)));
                ad.setEventDescription((cursor.getString(2)));
                ad.setEventClass((cursor.getString(8)));

				ad.setEventImage((R.drawable.celebrations));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}
	
	/**
	 * Needs at least 10 columns: time 5, venue 6, class 9. After mapping, items are filtered by
	 * their class text.
	 */
	public List<EventRowItem> getLocFieldTrip(String rawQuery) {
        System.out.println("query::"+rawQuery);
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

                ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventTime((cursor.getString(5)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(9)));
				ad.setEventImage((R.drawable.fieldtrip_icon));
				ad.setRightImage((R.drawable.frontarrow));
				
				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();
        // Remove events meant for all teachers or whose class part after "-" contains "@"
        for(int i=0; i < details.size(); i++){
             // The cursor is already closed here. This pass works only on the built list and may
             // shrink it.
             EventRowItem ad1 = details.get(i);
             String  e_classss = ad1.getEventClass();
        System.out.println("eventClass::"+e_classss);
            // Unless the class contains "ALL Teachers", it must contain a "-" with text after it,
            // or index 1 does not exist and this throws. For example "5-B" splits into ["5", "B"],
            // but "5" and "5-" both give a one-element array because trailing empty parts are
            // dropped.
            String[] splittedStrings = e_classss.split("-");
            // This test runs before index 1 is read, so a class naming all teachers is dropped
            // even if it has no "-".
            if(e_classss.contains("ALL Teachers")){
                details.remove(ad1);
                // Stepping back makes the loop look at index i again, which now holds the item
                // that shifted down after the removal. Without it, the item after each removed one
                // would never be checked.
                i--;
            }else if(splittedStrings[1].contains("@")){
                details.remove(ad1);
                i--;
           }
        }

		return details;
		
	}

	/**
	 * Same column layout as getLocFieldTrip, without the class filter, with the celebrations icon.
	 */
	public List<EventRowItem> getLocCelebration(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

				ad.setEventDescription((cursor.getString(2)));

				ad.setEventsubtitle((cursor.getString(3)));
				ad.setEventTime((cursor.getString(5)));
				ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(9)));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));

				ad.setEventImage((R.drawable.celebrations));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}
	
	/**
	 * Same column layout as getFieldtrip. Column 4 is logged as the start date but is stored only
	 * as the subtitle.
	 */
	public List<EventRowItem> getParentsmeeting(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(2)));
				ad.setEventDescription((cursor.getString(3)));
				ad.setEventsubtitle((cursor.getString(4)));
                ad.setEventVenue((cursor.getString(5)));
                ad.setEvent_end_date((cursor.getString(6)));
                ad.setEventTime((cursor.getString(7)));
System.out.println("end date db::"+cursor.getString(6));
System.out.println("start date db::"+cursor.getString(4));
System.out.println("time from db::"+cursor.getString(7));
				ad.setEventImage((R.drawable.meeting_icon));
				ad.setRightImage((R.drawable.frontarrow));
				
				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

	/**
	 * Layout: venue 4, end date 5, time 6, class 9. Column 3 supplies both subtitle and start
	 * date. At least 10 columns are needed.
	 */
	public List<EventRowItem> getTeacherParentsmeeting(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

				ad.setEventDescription((cursor.getString(2)));

				ad.setEventsubtitle((cursor.getString(3)));
				ad.setEventTime((cursor.getString(6)));
				ad.setEventVenue((cursor.getString(4)));
                ad.setEventClass((cursor.getString(9)));
                ad.setEventImage((R.drawable.meeting_icon));
				ad.setRightImage((R.drawable.frontarrow));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(5)));
				details.add(ad);
                System.out.println("classss ::: "+cursor.getString(9));
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}
	
	/**
	 * Same column layout and class filter as getLocFieldTrip, with the meeting icon.
	 */
	public List<EventRowItem> getLocParentsmeeting(String rawQuery) {
        System.out.println("query::" + rawQuery);
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

                ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));

				ad.setEventTime((cursor.getString(5)));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(9)));
                ad.setEventImage((R.drawable.meeting_icon));
				ad.setRightImage((R.drawable.frontarrow));
				
				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

        // Remove events meant for all teachers or whose class part after "-" contains "@"
        for(int i=0; i < details.size(); i++){
             EventRowItem ad1 = details.get(i);
             String  e_classss = ad1.getEventClass();
        System.out.println("eventClass::"+e_classss);
            // Same rule as in getLocFieldTrip: the class needs a "-" followed by text unless it
            // contains "ALL Teachers".
            String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
                // Stepping back rechecks the item that shifted into index i.
                details.remove(ad1);
                i--;
            }else if(splittedStrings[1].contains("@")){
                details.remove(ad1);
                i--;
            }
        }
		return details;

	}

    /**
     * Like getLocParentsmeeting, but the class comes from column 10 and no start date is set. At
     * least 11 columns are needed, and the same class filter applies.
     */
    public List<EventRowItem> getLocParentsmeetingg(String rawQuery) {

        String selectQuery = rawQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        List<EventRowItem> details = new ArrayList<EventRowItem>();
        if (cursor.moveToFirst()) {
            Integer i=0;
            do {
                EventRowItem ad = new EventRowItem();
                ad.setEventId((cursor.getString(0)));
                ad.setEventtitle((cursor.getString(1)));

                ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));

                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventTime((cursor.getString(5)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(10)));
                ad.setEventImage((R.drawable.meeting_icon));
                ad.setRightImage((R.drawable.frontarrow));

                details.add(ad);
                i=i+1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Remove events meant for all teachers or whose class part after "-" contains "@"
        for(int i=0; i < details.size(); i++){
            EventRowItem ad1 = details.get(i);
            String  e_classss = ad1.getEventClass();
            System.out.println("eventClass::"+e_classss);
            // Same rule as in getLocFieldTrip: the class needs a "-" followed by text unless it
            // contains "ALL Teachers".
            String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
                // Stepping back rechecks the item that shifted into index i.
                details.remove(ad1);
                i--;
            }else if(splittedStrings[1].contains("@")){
                details.remove(ad1);
                i--;
            }
        }
        return details;

    }

	/**
	 * Same column layout as getLocFieldTrip, without the class filter.
	 */
	public List<EventRowItem> getLocSpecialdays(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

				ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));
                ad.setEvent_start_date((cursor.getString(3)));
                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventTime((cursor.getString(5)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(9)));
                ad.setEventImage((R.drawable.specialday_icon));
                ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

	/**
	 * The class comes from column 10 and no start date is set. The same class filter as
	 * getLocFieldTrip runs afterwards.
	 */
	public List<EventRowItem> getLocFieldfirstTrip(String rawQuery) {
        System.out.println("query:::"+ rawQuery);
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

                ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));

                ad.setEventTime((cursor.getString(5)));
                ad.setEvent_end_date((cursor.getString(4)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(10)));
				ad.setEventImage((R.drawable.fieldtrip_icon));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();
        // Remove events meant for all teachers or whose class part after "-" contains "@"
        for(int i=0; i < details.size(); i++){
        EventRowItem ad1 = details.get(i);
        String  e_classss = ad1.getEventClass();
            System.out.println("eventClass::"+e_classss);
        // Same rule as in getLocFieldTrip: the class needs a "-" followed by text unless it
        // contains "ALL Teachers".
        String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
            // Stepping back rechecks the item that shifted into index i.
            details.remove(ad1);
            i--;
            }else if(splittedStrings[1].contains("@")){
            details.remove(ad1);
            i--;
            }
        }

		return details;

	}

	/**
	 * The class comes from column 10 and no dates are set. At least 11 columns are needed.
	 */
	public List<EventRowItem> getLocCelebrations(String rawQuery) {

		String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId((cursor.getString(0)));
				ad.setEventtitle((cursor.getString(1)));

                ad.setEventDescription((cursor.getString(2)));

                ad.setEventsubtitle((cursor.getString(3)));

                ad.setEventTime((cursor.getString(5)));
                ad.setEventVenue((cursor.getString(6)));
                ad.setEventClass((cursor.getString(10)));
				ad.setEventImage((R.drawable.celebrations));
				ad.setRightImage((R.drawable.frontarrow));

				details.add(ad);
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

    /**
     * Runs a fixed query instead of taking one from the caller. DISTINCT keeps a single row per
     * event even when the joins match it more than once. Columns are read by their position in
     * this SELECT list, and no event id is set on the items.
     */
    public List<EventRowItem> getExaminations(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The student id and event type are written into the query text, so every call returns the
        // same set of rows.
        Cursor cursor = db.rawQuery("SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id FROM event_class_section_maps " +
                "INNER JOIN events ON event_class_section_maps.event_id = events.id " +
                "INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id " +
                "WHERE students.id=17 AND events.event_type_id = 4", null);
        List<EventRowItem> details = new ArrayList<EventRowItem>();
        if (cursor.moveToFirst()) {
            Integer i=0;
            do {
                EventRowItem ad = new EventRowItem();
                ad.setEventsubtitle((cursor.getString(2)));
                ad.setEventtitle((cursor.getString(0)));
                ad.setEventVenue((cursor.getString(3)));
                ad.setEventDescription((cursor.getString(1)));
                ad.setEventImage((R.drawable.exam_icon));
                ad.setRightImage((R.drawable.frontarrow));

                details.add(ad);
                i=i+1;
            } while (cursor.moveToNext());
        }

        cursor.close();

        return details;
    }

	/**
	 * Expects id in column 0 (read as int), title in 1, content type in 2, image in 3, image count
	 * in 4 and video count in 5.
	 */
	public List<GalleryRowItem> getGalleryGroups(String rawQuery) {
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<GalleryRowItem> details = new ArrayList<GalleryRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				// The item is fully built before the keep test below, so a group with no images
				// and no videos is built and then discarded.
				GalleryRowItem ad = new GalleryRowItem();
				ad.setID(cursor.getInt(0));
				ad.setContenttypeid(cursor.getString(2));
				ad.setImg(cursor.getString(3));
				// Columns 4 and 5 must hold plain integer text. A null or non-numeric value makes
				// parseInt throw NumberFormatException.
				ad.setImages(Integer.parseInt(cursor.getString(4)));
				ad.setVideos(Integer.parseInt(cursor.getString(5)));
				ad.setTitle((cursor.getString(1)));
				ad.setRightImage((R.drawable.frontarrow));
                // Column 3 must not be null here, since toString is called on it.
                System.out.println("img file111 ::: "+cursor.getString(3).toString());

                // Only keep groups that hold at least one image or video
                if(!cursor.getString(4).equals("0") || !cursor.getString(5).equals("0")){
                    // The keep test compares text, not numbers. A count stored as "00" passes as
                    // non-empty even though it parses to 0.
                    System.out.println("img file111 ::: "+cursor.getString(4).toString());
                    System.out.println("img file11122 ::: "+cursor.getString(5).toString());
                    details.add(ad);
                }
				i=i+1;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return details;

	}

}
