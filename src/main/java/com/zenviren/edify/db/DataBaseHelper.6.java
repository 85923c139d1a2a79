package com.zenviren.edify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import com.zenviren.edify.teacher.TeaCalItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper over the app's SQLite database. Most methods take a full SQL string from the caller, run
 * it with rawQuery and no bind arguments, and read columns by position only. The caller's SELECT
 * must therefore produce columns in the order each method expects, or values land in the wrong
 * fields. A query with no rows gives an empty list, never null, and every cursor is closed before
 * returning.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	
	public List<EventRowItem> getCelebrations() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Fixed query covering only student id 17 and event_type_id 1. DISTINCT collapses an event
		// linked to the same class-section more than once into one row.
		String query="SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id FROM event_class_section_maps INNER JOIN events ON event_class_section_maps.event_id = events.id INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id WHERE students.id=17 AND events.event_type_id = 1";
		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {  
			Integer i = Integer.valueOf(0);
			do {  
		       EventRowItem haffi = new EventRowItem();
		       // Column 2 is events.start_date and is shown as the subtitle. Columns 4 and 5
		       // (end_date and id) are selected but not read.
		       haffi.setEventsubtitle(cursor.getString(2));
		       haffi.setEventVenue(cursor.getString(3));
		       haffi.setEventDescription(cursor.getString(1));
		       haffi.setEventtitle(cursor.getString(0));
		       haffi.setEventImage(R.drawable.specialday_icon);
		       haffi.setRightImage(R.drawable.frontarrow);
		       details.add(haffi);
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Expects name(0), description(1), start date(2), venue(3), the same layout as the
	 * celebrations query. Only the icon differs.
	 */
	public List<EventRowItem> getFieldTrips(String query) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {  
			Integer i = Integer.valueOf(0); 
			do {  
		       EventRowItem haffi = new EventRowItem();
		      
		       haffi.setEventsubtitle(cursor.getString(2));			
		       haffi.setEventtitle(cursor.getString(0));
		       haffi.setEventVenue(cursor.getString(3));
		       haffi.setEventDescription(cursor.getString(1));
		       haffi.setEventImage(R.drawable.fieldtrip_icon);
		       haffi.setRightImage(R.drawable.frontarrow);
		       details.add(haffi);
		       	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Expected layout: message 0, date 1, type id 2, teacher 5, subject 6, attachment 7, id 8,
	 * photo 9, gender 10, status 12. Columns 3, 4 and 11 are skipped, so the query needs at least
	 * 13 columns.
	 */
	public List<NotificationsRowItem> getNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(notificationQuery, null);
		System.out.println("notif count::"+cursor.getCount());
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       		   
		       holiday.setMessage(cursor.getString(0));
		       holiday.setNotification_date(cursor.getString(1));
		       holiday.setNotification_type_id(cursor.getString(2));
		       holiday.setTeachername(cursor.getString(5));
		       holiday.setSubject(cursor.getString(6));
		       System.out.println("subbb::"+cursor.getString(6));
		       holiday.setAttachment(cursor.getString(7));
		       holiday.setNotificationid(cursor.getString(8));
		       holiday.setPhoto_url(cursor.getString(9));
		       holiday.setGender(cursor.getString(10));		       
		       holiday.setStatus(cursor.getString(12));		       
		       holiday.setRightImage(R.drawable.frontarrow);
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Student layout differs from getNotifications: subject 5, attachment 6, id 7, status 8,
	 * teacher 9, with no photo or gender. Using the other method's query here shifts every field.
	 */
	public List<NotificationsRowItem> getNotificationStudent(String notificationQuery) {
		System.out.println("notification student::"+notificationQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(notificationQuery, null);
		System.out.println("notif count::"+cursor.getCount());
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       		   
		       holiday.setMessage(cursor.getString(0));
		       holiday.setNotification_date(cursor.getString(1));
		       holiday.setNotification_type_id(cursor.getString(2));
		       holiday.setSubject(cursor.getString(5));
		       System.out.println("subbb::"+cursor.getString(6));
		       holiday.setAttachment(cursor.getString(6));
		       holiday.setNotificationid(cursor.getString(7));
		       holiday.setStatus(cursor.getString(8));
		       holiday.setTeachername(cursor.getString(9));		       
		       holiday.setRightImage(R.drawable.frontarrow);
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}	
	/**
	 * Needs at least 13 columns: message 0, content type 1, event id 2, date 3, type id 4, class
	 * 6, admin flag 7, subject 8, attachment 9, photo 10, teacher 11, gender 12.
	 */
	public List<NotificationsRowItem> getTeacherNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(notificationQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();
		       holiday.setMessage(cursor.getString(0));
		       holiday.setContenttypeid(cursor.getString(1));
			   holiday.setNotification_date(cursor.getString(3));
		       holiday.setNotification_type_id(cursor.getString(4));
		       holiday.setTeachername(cursor.getString(11));
		       
		       // Column 7 must not be null here because equalsIgnoreCase is called on it. When it
		       // is "1" in any case, the teacher name read from column 11 is replaced with the
		       // fixed admin label.
		       if(cursor.getString(7).equalsIgnoreCase("1")){
		    	   holiday.setTeachername("Edify Admin");
		       }
		       
		       holiday.setSubject(cursor.getString(8));
		       holiday.setNotifiCls(cursor.getString(6));
		       holiday.setAttachment(cursor.getString(9));
		       holiday.setPhoto_url(cursor.getString(10));
		       holiday.setGender(cursor.getString(12));
		       // Status is always "true" for teacher notifications and is not read from the
		       // cursor, so the query may leave this column out.
		       holiday.setStatus("true");
		       // Column 2 is stored as the event id, while the date comes from column 3, so this
		       // layout is offset by one from the circular queries.
		       holiday.setEventId(cursor.getString(2));
		       
		       holiday.setRightImage(R.drawable.frontarrow);		       
		       System.out.println("classs ::: " + cursor.getString(6));
		       System.out.println("photo file name ::: " + cursor.getString(10));
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}	

	/**
	 * Loc layout starts with the teacher name in column 0, with the message in 3 and the class in
	 * 13. Columns 1, 2, 7, 8, 9 and 12 are not read.
	 */
	public List<NotificationsRowItem> getLocNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(notificationQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       holiday.setTeachername(cursor.getString(0));
		       holiday.setMessage(cursor.getString(3));
		       holiday.setNotification_date(cursor.getString(5));
		       holiday.setNotification_type_id(cursor.getString(6));
		       holiday.setAttachment(cursor.getString(4));
		       holiday.setPhoto_url(cursor.getString(10));
		       holiday.setGender(cursor.getString(11));
		       holiday.setNotifiCls(cursor.getString(13));		       
		       holiday.setRightImage(R.drawable.frontarrow);		       
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	/**
	 * Feedback layout: message 0, subject 2, date 3, teacher 4, photo 6, type id 8, attachment 9.
	 * It is the same mapping as getLocFeedbackNotifications, so the two queries must agree on
	 * column order.
	 */
	public List<NotificationsRowItem> getTeacherFeedbackNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(notificationQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();
		       holiday.setMessage(cursor.getString(0));	      
		       holiday.setNotification_date(cursor.getString(3));
		       holiday.setNotification_type_id(cursor.getString(8));
		       holiday.setTeachername(cursor.getString(4));
		       holiday.setSubject(cursor.getString(2));
		       holiday.setAttachment(cursor.getString(9));
		       holiday.setPhoto_url(cursor.getString(6));		       
		       holiday.setRightImage(R.drawable.frontarrow);		       
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	public List<NotificationsRowItem> getLocFeedbackNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(notificationQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();
		       holiday.setMessage(cursor.getString(0));	      
		       holiday.setNotification_date(cursor.getString(3));
		       holiday.setNotification_type_id(cursor.getString(8));
		       holiday.setTeachername(cursor.getString(4));
		       holiday.setSubject(cursor.getString(2));
		       holiday.setAttachment(cursor.getString(9));
		       holiday.setPhoto_url(cursor.getString(6));		       
		       holiday.setRightImage(R.drawable.frontarrow);		       
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}	

	/**
	 * Reads columns 0 to 11 in order with no gaps, so the query must select exactly that sequence.
	 */
	public List<FeedbackNotificationsDetails> getFeedbackNotifications(String notificationQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(notificationQuery, null);
		
		List<FeedbackNotificationsDetails> details = new ArrayList<FeedbackNotificationsDetails>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
				FeedbackNotificationsDetails holiday = new FeedbackNotificationsDetails();
		       holiday.setFeedbck_message(cursor.getString(0));
		       holiday.setFeedbck_id(cursor.getString(1));
		       holiday.setFeedbck_notdate(cursor.getString(2));
		       holiday.setFeedbck_notifitypeid(cursor.getString(3));
		       holiday.setFeedbck_statustypeid(cursor.getString(4));
		       
		       holiday.setFeedbck_reciver(cursor.getString(5));
		       holiday.setFeedbck_sender(cursor.getString(6));
		       holiday.setFeedbck_subject(cursor.getString(7));
		       holiday.setFeedbck_attachment(cursor.getString(8));
		       holiday.setFeedbck_photofilename(cursor.getString(9));
		       holiday.setFeedbck_empfirstname(cursor.getString(10));
		       holiday.setFeedbck_empgender(cursor.getString(11));
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Same column layout as getNotifications, including status at 12, so a notification-shaped
	 * query also works here.
	 */
	public List<NotificationsRowItem> getCirculars(String circularQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(circularQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       holiday.setMessage(cursor.getString(0));
		       holiday.setNotification_date(cursor.getString(1));
		       holiday.setNotification_type_id(cursor.getString(2));
		       holiday.setTeachername(cursor.getString(5));
		       holiday.setSubject(cursor.getString(6));
		       holiday.setAttachment(cursor.getString(7));
		       holiday.setNotificationid(cursor.getString(8));
		       holiday.setPhoto_url(cursor.getString(9));
		       holiday.setGender(cursor.getString(10));		       
		       holiday.setStatus(cursor.getString(12));  
		       holiday.setRightImage(R.drawable.frontarrow);
		       System.out.println("values ..."+holiday);
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Same column layout as getNotificationStudent: subject 5 through teacher 9.
	 */
	public List<NotificationsRowItem> getCircularsStudent(String circularQuery) {
		System.out.println("student :"+circularQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(circularQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       holiday.setMessage(cursor.getString(0));
		       holiday.setNotification_date(cursor.getString(1));
		       holiday.setNotification_type_id(cursor.getString(2));
		       holiday.setSubject(cursor.getString(5));
		       holiday.setAttachment(cursor.getString(6));
		       holiday.setNotificationid(cursor.getString(7));
		       holiday.setStatus(cursor.getString(8));
		       holiday.setTeachername(cursor.getString(9));
		       holiday.setRightImage(R.drawable.frontarrow);
		       System.out.println("values ..."+holiday);
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Teacher circulars read column 10 into both teacher name and gender. The date is at 2 and the
	 * type id at 3, not at 1 and 2 as in getCirculars.
	 */
	public List<NotificationsRowItem> getTeacherCirculars(String circularQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(circularQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       holiday.setMessage(cursor.getString(0));
		       holiday.setNotification_date(cursor.getString(2));
		       holiday.setNotification_type_id(cursor.getString(3));
		       holiday.setTeachername(cursor.getString(10));
		       holiday.setSubject(cursor.getString(7));
		       holiday.setAttachment(cursor.getString(8));
		       holiday.setPhoto_url(cursor.getString(9));
		       holiday.setGender(cursor.getString(10));		       
		       holiday.setRightImage(R.drawable.frontarrow);		       
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Same positions as getLocNotifications, plus subject from column 1.
	 */
	public List<NotificationsRowItem> getLocCirculars(String circularQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(circularQuery, null);
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       NotificationsRowItem holiday = new NotificationsRowItem();	       
		       holiday.setTeachername(cursor.getString(0));
		       holiday.setMessage(cursor.getString(3));
		       holiday.setNotification_date(cursor.getString(5));
		       holiday.setNotification_type_id(cursor.getString(6));
		       holiday.setSubject(cursor.getString(1));
		       holiday.setAttachment(cursor.getString(4));
		       holiday.setPhoto_url(cursor.getString(10));
		       holiday.setGender(cursor.getString(11));		       
		       holiday.setRightImage(R.drawable.frontarrow);
		       holiday.setNotifiCls(cursor.getString(13));
		       System.out.println("classsss ::: " + cursor.getString(13));
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Only columns 1 (content id), 2 (title) and 5 (details) are read.
	 */
	public List<TeaCalItem> getCalendarItems(String circularQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(circularQuery, null);
		System.out.println("cursor count in calender items::"+cursor.getCount());
		List<TeaCalItem> details = new ArrayList<TeaCalItem>();
		if (cursor.moveToFirst()) {
			Integer i = Integer.valueOf(0); 
			do {
		       TeaCalItem holiday = new TeaCalItem();
		       System.out.println("tit::"+cursor.getString(2));
		       holiday.setCalendarDetails(cursor.getString(5));
		       holiday.setContentid(cursor.getString(1));
		       holiday.setTitle(cursor.getString(2));
		       details.add(holiday);	       
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}

	/**
	 * Here the id is in column 1 and the name in column 0. getTeacherClasses expects the reverse
	 * order.
	 */
	public List<ClassDetails> getClasses(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<ClassDetails> details = new ArrayList<ClassDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			// Calling moveToFirst again inside the print only puts the cursor back on the first
			// row, so the loop below still starts there and reads every row once.
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       ClassDetails haffiz = new ClassDetails(cursor.getInt(1),cursor.getString(0));
		       // The print calls toString on column 0, so a null in that column throws before the
		       // row is added.
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(haffiz);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Id in column 0 and name in column 1, the reverse of getClasses.
	 */
	public List<ClassDetails> getTeacherClasses(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<ClassDetails> details = new ArrayList<ClassDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       ClassDetails haffiz = new ClassDetails(cursor.getInt(0),cursor.getString(1));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(haffiz);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	/**
	 * Uses the same id-then-name layout as getTeacherClasses and returns subjects as ClassDetails.
	 */
	public List<ClassDetails> getDailysubjectslist(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<ClassDetails> details = new ArrayList<ClassDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       ClassDetails haffiz = new ClassDetails(cursor.getInt(0),cursor.getString(1));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(haffiz);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Column 3 feeds both the subtitle and the start date. The end date is in column 5 and the
	 * class in column 9.
	 */
	public List<EventRowItem> getTeacherSpecialdays(String query) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {  
			Integer i = Integer.valueOf(0); 
			do {  
		       EventRowItem haffi = new EventRowItem();
		       haffi.setEventId(cursor.getString(0));
		       haffi.setEventtitle(cursor.getString(1));
		       haffi.setEventsubtitle(cursor.getString(3));
		       haffi.setEventVenue(cursor.getString(4));
		       haffi.setEventDescription(cursor.getString(2));
		       haffi.setEventClass(cursor.getString(9));
		       haffi.setEventImage(R.drawable.specialday_icon);
		       haffi.setRightImage(R.drawable.frontarrow);
		       haffi.setEvent_start_date(cursor.getString(3));
		       haffi.setEvent_end_date(cursor.getString(5));
		       details.add(haffi);
		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * The id is in column 1. The name in column 0 gets the "Section-" prefix, so section "A"
	 * becomes "Section-A".
	 */
	public List<SectionDetails> getSections(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<SectionDetails> details = new ArrayList<SectionDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
				// The label is built from a string, so a null column 0 gives "Section-null". The
				// debug print below throws on a null first.
				SectionDetails sectionDetails = new SectionDetails(cursor.getInt(1),"Section-"+cursor.getString(0));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(sectionDetails);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Id 0 and name 1, with no prefix. Column 2 is kept as a separate string section id.
	 */
	public List<SectionDetails> getTeacherSections(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<SectionDetails> details = new ArrayList<SectionDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
				SectionDetails sectionDetails = new SectionDetails(cursor.getInt(0),cursor.getString(1));
				sectionDetails.setSectionId(cursor.getString(2));
				System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(sectionDetails);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	/**
	 * Returns column 0 of the first row only, and later rows are ignored. With no rows the result
	 * is "" rather than null.
	 */
	public String getClassSectionMapId(String query) {
		String sectionid = "";
		System.out.println("in get query::" + query);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		System.out
				.println("length" + cursor.getCount() + " ,.," + cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			sectionid = cursor.getString(0);
			cursor.close();
		}
		else{
			cursor.close();
		}
		return sectionid;
	}
	/**
	 * Same layout as getTeacherSections, without the section id in column 2.
	 */
	public List<SectionDetails> getLocSections(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<SectionDetails> details = new ArrayList<SectionDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
				SectionDetails sectionDetails = new SectionDetails(cursor.getInt(0),cursor.getString(1));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(sectionDetails);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}
	
	/**
	 * Integer id in column 0 followed by three string columns, passed to StudentNames in that
	 * order.
	 */
	public List<StudentNames> getStudentNames(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<StudentNames> details = new ArrayList<StudentNames>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       StudentNames student = new StudentNames(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(student);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}	
	
	/**
	 * The subject id is in column 1 and the name in column 0, the same order as getClasses.
	 */
	public List<SubjectDetails> getSubjects(String query) {
		System.out.println("in get Subjects");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<SubjectDetails> details = new ArrayList<SubjectDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       SubjectDetails subjectDetails = new SubjectDetails(cursor.getInt(1),cursor.getString(0));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(subjectDetails);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	

}
