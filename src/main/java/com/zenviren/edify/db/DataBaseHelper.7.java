package com.zenviren.edify.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import com.zenviren.edify.teacher.TeacherAttendenceDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	public Context context;

	static SQLiteDatabase sqliteDataBase;
	private String DB_PATH = "";
	public ArrayList<SyllabusDetails> returnAmountList;

	public List<EventTypeDetails> getEventTypeDetails(String query) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		List<EventTypeDetails> details = new ArrayList<EventTypeDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer i = 0;
			do {
				EventTypeDetails pd = new EventTypeDetails(
						cursor.getInt(1),
						cursor.getString(0)
						);
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				details.add(pd);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return details;
	}

	public List<EventRowItem> getExamTimeTable(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventTypeId(4);
				ad.setEventtitle(cursor.getString(0));
				ad.setEventId(cursor.getString(1));
				ad.setEventImage(R.drawable.exam_icon);
				ad.setRightImage(R.drawable.frontarrow);
				if(cursor.getString(3).equals("1"))
				details.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<EventRowItem> getExamTimeTablePDF(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId(cursor.getString(0));
				ad.setEventtitle(cursor.getString(1));
				ad.setAttachment(cursor.getString(2));
				ad.setExamTimeTableClassId(cursor.getString(3));
				ad.setContenttypeid(cursor.getString(4));
				ad.setEventImage(R.drawable.exam_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<EventRowItem> getAllEvents(String query) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				EventRowItem ad = new EventRowItem();

				ad.setEventsubtitle(cursor.getString(2));
				ad.setEventtitle(cursor.getString(0));
				ad.setEventVenue(cursor.getString(3));
				ad.setEventId(cursor.getString(6));
				ad.setEvent_end_date(cursor.getString(4));
				ad.setEventTypeId(cursor.getInt(5));
				ad.setEventDescription(cursor.getString(1));
				ad.setEventImage(R.drawable.specialday_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public void executeQuery(String sql) {

		System.out.println("TOTAL SQL FoRMED:::" + sql);
		sqliteDataBase.execSQL(sql);

	}

	public SiblingDetails getSiblingDetails(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		SiblingDetails details = new SiblingDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				details.setSibling_photo_url(cursor.getString(0));
				details.setSibling_first_name(cursor.getString(1));
				details.setSibling_dob(cursor.getString(2));

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<UserTypeFeedDetails> getUserTypefeed(String query) {
		System.out.println("in get classes");

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		List<UserTypeFeedDetails> details = new ArrayList<UserTypeFeedDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer i = 0;
			do {
				UserTypeFeedDetails pd = new UserTypeFeedDetails(
						cursor.getInt(1),
						cursor.getString(0)
						);
				System.out.println(" sai print class nameeeeeeee "
						+ cursor.getString(0).toString());
				System.out.println(" sai print class iddddd "
						+ cursor.getString(1).toString());
				details.add(pd);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return details;

	}

	public List<PersonFeedDetails> getPersonfeed(String query) {
		System.out.println("in get classes");

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		List<PersonFeedDetails> details = new ArrayList<PersonFeedDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer i = 0;
			do {
				PersonFeedDetails pd = new PersonFeedDetails(
						cursor.getInt(2),
						cursor.getString(0)
						);

				System.out.println("print class Names "
						+ cursor.getString(1).toString());
				details.add(pd);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return details;

	}

	public ArrayList<SyllabusDetails> getFeeTermsList() {
		SQLiteDatabase dbparents = this.getReadableDatabase();
		Cursor studentcursor = dbparents.rawQuery(
				"SELECT id FROM students", null);
		studentcursor.moveToFirst();
		Cursor cursor = dbparents.rawQuery(
				"SELECT * FROM student_fee_collections", null);
		System.out.println("student fees::" + cursor.getCount());
		ArrayList<SyllabusDetails> feeList = new ArrayList<SyllabusDetails>();
		ArrayList<SyllabusDetails> amountList = new ArrayList<SyllabusDetails>();
		Cursor classmaps = dbparents.rawQuery(
				"SELECT school_class_id FROM class_section_maps", null);
		classmaps.moveToFirst();
		System.out.println("classmaps::" + classmaps.getCount());
		classmaps.getString(0);
		Cursor feeclassmaps = dbparents.rawQuery(
				"SELECT * FROM `fee_class_maps` WHERE `school_class_id` = "
						+ classmaps.getString(0)
						+ " AND `id` NOT IN (SELECT `fee_class_map_id` FROM `student_fee_collections` WHERE `student_id` = "
						+ studentcursor.getString(0) + ")", null);
		System.out.println("fee class maps::" + feeclassmaps.getCount());
		if (feeclassmaps.moveToFirst()) {
			do {
				SyllabusDetails sd = new SyllabusDetails();
				Cursor feeterms = dbparents.rawQuery(
						"SELECT * FROM fee_terms where id = "
								+ feeclassmaps.getString(feeclassmaps
										.getColumnIndex("fee_term_id")), null);
				feeterms.moveToFirst();
				if (feeterms.getCount() > 0) {
					sd.setMonth(feeterms.getString(feeterms
							.getColumnIndex("name")));
					sd.setContenttypeid(feeterms.getString(feeterms
							.getColumnIndex("enddate")));
				}
				Cursor feetypes = dbparents.rawQuery(
						"SELECT * FROM fee_types where id = "
								+ feeclassmaps.getString(feeclassmaps
										.getColumnIndex("fee_type_id")), null);
				feetypes.moveToFirst();
				if (feetypes.getCount() > 0) {
					sd.setSyllabus(feetypes.getString(feetypes
							.getColumnIndex("amount")));

					amountList.add(sd);
				}

			} while (feeclassmaps.moveToNext());

		}

		if (cursor.moveToFirst()) {
			do {
				SyllabusDetails sy = new SyllabusDetails();
				sy.setMonth(cursor.getString(cursor
						.getColumnIndex("fee_term_name")));
				sy.setSyllabus(cursor.getString(cursor
						.getColumnIndex("pdf_receipt")));
				feeList.add(sy);
			} while (cursor.moveToNext());
		}
		this.returnAmountList = amountList;
		return feeList;
	}

	public String getStudentId(String string) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(string, null);
		String stuId = null;
		if (cursor.moveToFirst()) {
			stuId = cursor.getString(0);
		}
		cursor.close();

		return stuId;
	}

	public ArrayList<SyllabusDetails> getAmountsTable() {
		return returnAmountList;
	}

	public ArrayList<SyllabusDetails> getPaymentTypes(String query) {

		SQLiteDatabase dbparents = this.getReadableDatabase();
		Cursor cursor = dbparents.rawQuery(query, null);
		ArrayList<SyllabusDetails> feeList = new ArrayList<SyllabusDetails>();
		if (cursor.moveToFirst()) {
			do {
				SyllabusDetails sy = new SyllabusDetails();
				sy.setMonth(cursor.getString(cursor
						.getColumnIndex("fee_term_name")));
				sy.setSyllabus(cursor.getString(cursor
						.getColumnIndex("pdf_receipt")));
				feeList.add(sy);
			} while (cursor.moveToNext());
		}
		return feeList;
	}

	public List<SyllabusClassDetails> getSectionList(String sylabusQuery) {

		System.out.println("in get syllabus");
		System.out.println("query for sections spinners in attendance:::::"
				+ sylabusQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sylabusQuery, null);
		List<SyllabusClassDetails> details = new ArrayList<SyllabusClassDetails>();
		System.out
				.println("length" + cursor.getCount()
						+ cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				SyllabusClassDetails sd = new SyllabusClassDetails();
				sd.setSchool_classes_id(cursor.getString(1));
				sd.setSchool_classes_class_name(cursor.getString(0));
				System.out.println("print "
						+ cursor.getString(0).toString());
				details.add(sd);

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public ArrayList<String> getClassSectionList(String query) {
		System.out.println("class section list::" + query);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		ArrayList<String> ClassSectionArry = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			do {
				String string = cursor.getString(0);
				System.out.println("class Section list::" + string);
				ClassSectionArry.add(string);
			} while (cursor.moveToNext());
		}
		return ClassSectionArry;
	}

	public String getClassSectionIdSingle(String query) {
		String string = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				string = cursor.getString(0);
				System.out.println("class Section list::" + string);

			} while (cursor.moveToNext());
		}
		return string;
	}

	public List<TeacherAttendenceDetails> getAttendenceClassDetails(
			String sylabusQuery) {

		System.out.println("in get syllabus");
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sylabusQuery, null);
		List<TeacherAttendenceDetails> details = new ArrayList<TeacherAttendenceDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				TeacherAttendenceDetails sd = new TeacherAttendenceDetails();
				sd.setTeacher_class_id(cursor.getString(0));
				sd.setteacher_class_name(cursor.getString(1));
				System.out.println("print "
						+ cursor.getString(0).toString());
				details.add(sd);

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<SyllabusClassDetails> getStudentList(String sylabusQuery) {

		System.out.println("in get syllabus");
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sylabusQuery, null);
		List<SyllabusClassDetails> details = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				SyllabusClassDetails sd = new SyllabusClassDetails();
				sd.setSchool_classes_id(cursor.getString(2));
				sd.setSchool_classes_class_name(cursor.getString(3));
				System.out.println("print "
						+ cursor.getString(0).toString());
				System.out.println("new message Id::" + cursor.getString(2));

				details.add(sd);

				i = i + 1;
			} while (cursor.moveToNext());
		}

		cursor.close();
		return details;
	}

	public List<SyllabusClassDetails> getStudentListForAttendance(
			String sylabusQuery) {

		System.out.println("in get database in for attedance " + sylabusQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sylabusQuery, null);
		List<SyllabusClassDetails> details = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				SyllabusClassDetails sd = new SyllabusClassDetails();
				sd.setSchool_classes_id(cursor.getString(0));
				sd.setClass_section_map_id(cursor.getString(1));
				sd.setSchool_classes_class_name(cursor.getString(3));
				System.out.println("print "
						+ cursor.getString(0).toString());
				System.out.println("attendance Id::" + cursor.getString(0));
				System.out.println("Class_section_map_id::"
						+ cursor.getString(1));

				if (!details.contains(sd)) {
					details.add(sd);
				}

				i = i + 1;
			} while (cursor.moveToNext());
		}

		cursor.close();
		return details;
	}

	public List<NotificationsRowItem> getTeacherNotificationsCirculars(
			String notificationQuery) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(notificationQuery, null);
		System.out.println("circular count::" + cursor.getCount());
		List<NotificationsRowItem> details = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				NotificationsRowItem ad = new NotificationsRowItem();
				ad.setMessage(cursor.getString(0));
				ad.setContenttypeid(cursor.getString(1));

				ad.setEventId(cursor.getString(2));
				ad.setNotification_date(cursor.getString(3));
				ad.setNotification_type_id(cursor.getString(4));
				ad.setTeachername(cursor.getString(11));
				System.out.println("sender::" + cursor.getString(7));
				// Sender id 1 is the school administrator
				if (cursor.getString(7).equalsIgnoreCase("1")) {
					ad.setTeachername(" Edify Admin");
				}
				ad.setSubject(cursor.getString(8));
				ad.setNotifiCls(cursor.getString(6));
				ad.setAttachment(cursor.getString(9));
				ad.setPhoto_url(cursor.getString(10));
				ad.setGender(cursor.getString(12));
				ad.setRightImage(R.drawable.frontarrow);
				System.out.println("photo file name :::"
						+ cursor.getString(10));

				details.add(ad);

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public String getmessagesCount(String userid) {
		String CONVERSATION_COUNT_QUERY = "SELECT count(sender_receiver_maps.view_status) AS COUNT FROM notifications INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id WHERE  sender_receiver_maps.receiverid = ?"
				+ " AND notifications.notification_type_id = 1 AND notifications.status_type_id = 2 AND sender_receiver_maps.view_status = 0";
		Cursor cursor = sqliteDataBase.rawQuery(CONVERSATION_COUNT_QUERY,
				new String[] { userid });
		String readStatus = "0";
		System.out.println("connected to conversationcount::"
				+ cursor.getCount());
		if (cursor.moveToFirst()) {

			do {

				int READ_STATUS = cursor.getInt(cursor
						.getColumnIndex("COUNT"));

				readStatus = "" + READ_STATUS;

			} while (cursor.moveToNext());
			cursor.close();
		}

		return readStatus;
	}

	public String getStaffConversationCount(String userId) {
		String CONVERSATION_COUNT_QUERY = "SELECT count(sender_receiver_maps.view_status) AS COUNT FROM notifications INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id WHERE  sender_receiver_maps.receiverid = ?"
				+ " AND notifications.notification_type_id = 7 AND notifications.status_type_id = 2 AND sender_receiver_maps.view_status = 'false' ";
		Cursor cursor = sqliteDataBase.rawQuery(CONVERSATION_COUNT_QUERY,
				new String[] { userId });
		System.out.println("connected to conversationcount::"
				+ cursor.getCount());
		System.out.println("staff count query::" + CONVERSATION_COUNT_QUERY);
		String readstatus = "0";
		if (cursor.moveToFirst()) {

			do {

				int READ_STATUS = cursor.getInt(cursor
						.getColumnIndex("COUNT"));

				readstatus = "" + READ_STATUS;
			} while (cursor.moveToNext());
			cursor.close();
		}

		return readstatus;
	}

	public List<EventRowItem> getTeacherFieldTripForStaff(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId(cursor.getString(0));
				ad.setEventtitle(cursor.getString(1));
				ad.setEventsubtitle(cursor.getString(3));
				ad.setEventVenue(cursor.getString(4));
				ad.setEventDescription(cursor.getString(2));
				ad.setEventClass(cursor.getString(9));
				ad.setEvent_start_date(cursor.getString(3));
				ad.setEvent_end_date(cursor.getString(5));
				ad.setEventImage(R.drawable.fieldtrip_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<EventRowItem> getTeacherCelebrationsForStaff(String query) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				query, null);
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				EventRowItem ad = new EventRowItem();
				ad.setEventId(cursor.getString(0));
				ad.setEventtitle(cursor.getString(1));
				ad.setEventsubtitle(cursor.getString(3));
				ad.setEventVenue(cursor.getString(4));
				ad.setEventDescription(cursor.getString(2));

				ad.setEventClass(cursor.getString(9));
				ad.setEvent_start_date(cursor.getString(3));
				ad.setEvent_end_date(cursor.getString(5));
				ad.setEventImage(R.drawable.celebrations);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);

				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public String[] getClassAndSection(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		String[] s1 = new String[2];
		new ArrayList<String>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out
					.println(cursor.moveToFirst());
			Integer i = 0;
			do {
				s1[0] = cursor.getString(0);
				s1[1] = cursor.getString(1);
				System.out.println("print class Namesss "
						+ cursor.getString(0).toString());
				System.out.println("print class Namesss "
						+ cursor.getString(1).toString());
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return s1;

	}

	public void backupDatabase(Context context, String userId)
			throws IOException {
		// Open your local db as the input stream
		String inFileName = DB_PATH + "edifyschool" + userId + ".db";
		System.out.println("inFileName::"+inFileName);
		File dbFile = new File(inFileName);
		FileInputStream fis = new FileInputStream(dbFile);

		String outFileName = Environment.getExternalStorageDirectory()
				+ "/edifyschool" + userId;

		// Open the backup file on external storage as the output stream
		OutputStream output = new FileOutputStream(outFileName);

		// Transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		while ((length = fis.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}

		// Close the streams
		output.flush();
		output.close();
		fis.close();

		Toast.makeText(context, "Copied your database file into sd card",
				Toast.LENGTH_LONG).show();
	}

	public void logout(String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DBBBB path" + DB_PATH
				+ "edifyschool" + userId + ".db");
		context.deleteDatabase(DB_PATH + "edifyschool" + userId + ".db");
		db.close();
	}

}
