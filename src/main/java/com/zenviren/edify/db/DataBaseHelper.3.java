package com.zenviren.edify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.GradeTimeTableDetailsNew;
import com.zenviren.edify.IBPYPReportDetails;
import com.zenviren.edify.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Query methods that read rows from the database and convert them into lists
 * of detail objects, maps, or diary items.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Static, so every instance shares one database handle. Only the conversation queries read it.
	 */
	static SQLiteDatabase sqliteDataBase;

	/**
	 * Runs the caller's SQL unchanged. The first six columns are read by position as subject,
	 * category, sub category and three grades.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IK_Reports(
			String query) {

		Cursor cursor = (this.getReadableDatabase()).rawQuery(
				query, null);
		ArrayList<IBPYPReportDetails> details = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				IBPYPReportDetails reportMap = new IBPYPReportDetails();
				reportMap.setIbpy_ik_report_subject(cursor.getString(0));
				reportMap.setIbpy_ik_report_category(cursor.getString(1));
				reportMap.setIbpy_ik_report_sub_category(cursor.getString(2));
				reportMap.setIbpy_ik_report_grade1(cursor.getString(3));
				reportMap.setIbpy_ik_report_grade2(cursor.getString(4));
				reportMap.setIbpy_ik_report_grade3(cursor.getString(5));
				details.add(reportMap);
				i++;
			} while (cursor.moveToNext());
			// number of rows read
			Globals.dbCursorCount = i;

		}
		cursor.close();
		return details;
	}

	/**
	 * Runs the caller's SQL unchanged. Columns 0 to 10 are read by position: three attendance
	 * pairs, then height, weight and three comments.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IK_Co_Reports(
			String query) {

		Cursor cursor = (this.getReadableDatabase()).rawQuery(
				query, null);
		ArrayList<IBPYPReportDetails> details = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				IBPYPReportDetails reportMap = new IBPYPReportDetails();
				reportMap.setAtt_jun_sep(cursor.getString(i));
				reportMap.setAtt_jun_sep_working_days(cursor.getString(1));
				reportMap.setAtt_oct_dec(cursor.getString(2));
				reportMap.setAtt_oct_dec_working_days(cursor.getString(3));
				reportMap.setAtt_jan_mar(cursor.getString(4));
				reportMap.setAtt_jan_mar_working_days(cursor.getString(5));
				reportMap.setIk_height(cursor.getString(6));
				reportMap.setIk_weight(cursor.getString(7));
				reportMap.setIk_comment1(cursor.getString(8));
				reportMap.setIk_comment2(cursor.getString(9));
				reportMap.setIk_comment3(cursor.getString(10));
				details.add(reportMap);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<SchoolProfilDetails> getnewsletterDetails(
			String notificationQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(
				notificationQuery, null);

		List<SchoolProfilDetails> details = new ArrayList<SchoolProfilDetails>();
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				SchoolProfilDetails ad = new SchoolProfilDetails();
				ad.setSchool_profile(cursor.getString(0));

				// Column 2 of the result is skipped. News letters come from column 3, results from
				// column 4, and the content type id from column 1.
				ad.setNews_letters(cursor.getString(3));
				ad.setCBSE_results(cursor.getString(4));
				ad.setContenttypeid(cursor.getString(1));
				details.add(ad);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<SchoolProfilDetails> getachievementDetails(
			String notificationQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(
				notificationQuery, null);

		List<SchoolProfilDetails> details = new ArrayList<SchoolProfilDetails>();
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				SchoolProfilDetails ad = new SchoolProfilDetails();
				ad.setSchool_profile(cursor.getString(0));

				// Same column layout as getnewsletterDetails.
				ad.setNews_letters(cursor.getString(3));
				ad.setCBSE_results(cursor.getString(4));
				ad.setContenttypeid(cursor.getString(1));
				details.add(ad);
				System.out.println("length1111 :::: "
						+ cursor.getString(3));
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<SyllabusDetails> getStudentSyllabus(String sylabusQuery) {
		System.out.println("in get syllabus");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(sylabusQuery,
				null);
		List<SyllabusDetails> details = new ArrayList<SyllabusDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				SyllabusDetails sd = new SyllabusDetails();
				// Columns are positional: month, syllabus, content type id, class name.
				sd.setMonth(cursor.getString(0));
				sd.setSyllabus(cursor.getString(1));
				sd.setContenttypeid(cursor.getString(2));
				sd.setClassName(cursor.getString(3));

				System.out.println("print " + cursor.getString(0).toString());
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				System.out.println("print4 " + cursor.getString(3).toString());
				details.add(sd);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public ArrayList<HashMap<String, String>> getCanteenMenus(String query) {
		System.out.println("in get canteenMenus");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				HashMap<String, String> map = new HashMap<String, String>();

				System.out.println("print1 " + cursor.getString(i).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				map.put("title", cursor.getString(0));
				map.put("content_type", cursor.getString(1));
				map.put("menu_details", cursor.getString(2));
				details.add(map);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	/*
	 * ---------------STAFF CONVERSATIONS---------------
	 */
	public ArrayList<HashMap<String, String>> getActiveOrClosedDetatails(
			String ids, String status,
			String user) {
		ArrayList<HashMap<String, String>> detailsArr = new ArrayList<HashMap<String, String>>();

		String sqlQuery = "";

		// Splits on commas and trims each piece, so "3, 7" binds as "3" and "7", not "3" and " 7".
		String[] idList = ids.split(",");
		for (int k = 0; k < idList.length; k++) {
			idList[k] = idList[k].trim();
		}
		// One "?" per id. The same marker string is used in both IN lists, so each list needs its
		// own copy of the ids in args.
		String idMarks = placeholders(idList.length);
		// Bound arguments follow placeholder order: the ids once for sender_id IN, again for
		// receiver_id IN, then status. For ids "3, 7" this gives ["3","7","3","7",status], length
		// 2*2+1 = 5.
		String[] args = new String[idList.length * 2 + 1];
		System.arraycopy(idList, 0, args, 0, idList.length);
		System.arraycopy(idList, 0, args, idList.length, idList.length);
		args[args.length - 1] = status;
		
		// Both branches build the same SQL. The user value only picks the log tag, and the
		// comparison ignores case.
		if(user.equalsIgnoreCase("teacher")){
		sqlQuery = "SELECT C.subject , CM.topic_id, CM.status, C.created_date, CM.read_status as READ_STATUS FROM conversations C, conversation_maps CM "
				+ "WHERE C.id = CM.conversation_id AND  (CM.sender_id  IN ("
				+ idMarks
				+ ")OR CM.receiver_id IN ("
				+ idMarks
				+ ")) AND CM.status = ?"
				+ " GROUP BY CM.topic_id ORDER BY CM.modified_date DESC";
		Log.e("TEACHER", user);
		System.out.println("if read status query::" + sqlQuery);
		}else{
			sqlQuery = "SELECT C.subject, CM.topic_id, CM.status, C.created_date, CM.read_status as READ_STATUS FROM conversations C, conversation_maps CM "
					+ "WHERE C.id = CM.conversation_id AND  (CM.sender_id  IN ("
					+ idMarks
					+ ")OR CM.receiver_id IN ("
					+ idMarks
					+ ")) AND CM.status = ?"
					+ " GROUP BY CM.topic_id ORDER BY CM.modified_date DESC";
			Log.e("STUDENT", user);
			System.out.println("else read status query::" + sqlQuery);
		}
		Log.e("QUERY", sqlQuery);
		// Runs on the static sqliteDataBase field, not on getReadableDatabase(), so that field
		// must already hold an open database before this is called.
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery, args);
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// Columns are looked up by name here, so the query must keep the aliases subject,
				// topic_id, created_date and READ_STATUS. The positional prints below assume the
				// select order.
				String created_date = cursor.getString(cursor
						.getColumnIndex("created_date"));
				String subject = cursor.getString(cursor
						.getColumnIndex("subject"));
				String READ_STATUS = cursor.getString(cursor
						.getColumnIndex("READ_STATUS"));
				System.out.println("read status ::" + cursor.getString(4));
				System.out.println("created_date ::" + cursor.getString(3));
				System.out.println("subject  ::" + cursor.getString(0));
				System.out.println("topic id::" + cursor.getString(1));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				hashMap.put("subject", subject);
				hashMap.put("created_date", created_date);
				hashMap.put("topic_id", topic_id);
				hashMap.put("READ_STATUS", READ_STATUS);
				System.out.println("hashMap:: In conversation::" + hashMap);
				detailsArr.add(hashMap);
			} while (cursor.moveToNext());
			cursor.close();
		}
		return detailsArr;
	}

	/**
	 * Builds a comma-separated list of "?" markers. A count of 3 gives "?,?,?" and a count of 0
	 * gives an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < count; k++) {
			if (k > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}

	public ArrayList<HashMap<String, String>> getConversationList(String query) {
		System.out.println("in get Conversation");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				HashMap<String, String> map = new HashMap<String, String>();

				System.out.println("print1 " + cursor.getString(i).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("image url updatedd::123 "
						+ cursor.getString(3).toString());
				// Columns are positional: 0 emp id, 1 user id, 2 name, 3 image url, 4 status.
				map.put("name", cursor.getString(2));
				map.put("imageurl", cursor.getString(3));
				map.put("userid", cursor.getString(1));
				map.put("empid", cursor.getString(0));
				map.put("status", cursor.getString(4));
				details.add(map);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public ArrayList<HashMap<String, String>> getstaffNewConverstion(
			String userID, String date) {
		ArrayList<HashMap<String, String>> conversationArr = new ArrayList<HashMap<String, String>>();
		// Returns one row per topic for active conversations started by users of type 2 with an
		// employee record. The caller's own user id is excluded. created_date is compared with the
		// bound date value as stored.
		String sqlQuery = "SELECT U.id as USERID, C.topic_id FROM conversations C, conversation_maps CM, users U, employees E  "
				+ "WHERE U.id = E.user_id AND "
				+ " U.user_type_id = 2 AND "
				+ "NOT E.user_id  = ?"
				+ " AND "
				+ "C.id = CM.conversation_id "
				+ "AND U.id =CM.sender_id AND CM.status = 'ACTIVE' "
				+ "AND C.created_date >= ?"
				+ " GROUP BY CM.topic_id";
		// Binds userID to the NOT E.user_id test and date to the created_date test, in that order.
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery, new String[] { userID, date });
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				String USERID = cursor.getString(cursor
						.getColumnIndex("USERID"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				hashMap.put("USERID", USERID);
				hashMap.put("topic_id", topic_id);
				conversationArr.add(hashMap);

			} while (cursor.moveToNext());
			cursor.close();
		}
		return conversationArr;
	}

	public ArrayList<HashMap<String, String>> getstudentsNewConverstion(
			String userID, String date) {
		ArrayList<HashMap<String, String>> conversationArr = new ArrayList<HashMap<String, String>>();
		// Returns one row per topic for active conversations sent by student users on or after the
		// bound date. Only the date is bound; userID is not used in the query.
		String sqlQuery = "SELECT S.user_id as STD_USER_ID, CM.topic_id FROM conversations C, conversation_maps CM, students S, student_personal_details SPD  WHERE S.id = SPD.student_id AND "
				+ "C.id = CM.conversation_id "
				+ "AND S.user_id = CM.sender_id AND CM.status = 'ACTIVE' "
				+ "AND C.created_date >= ?"
				+ " GROUP BY C.topic_id";
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery, new String[] { date });
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				String STD_USER_ID = cursor.getString(cursor
						.getColumnIndex("STD_USER_ID"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				hashMap.put("STD_USER_ID", STD_USER_ID);
				hashMap.put("topic_id", topic_id);
				conversationArr.add(hashMap);

			} while (cursor.moveToNext());
			cursor.close();
		}

		return conversationArr;
	}

	public ArrayList<HashMap<String, String>> getFeeStructure(String query) {
		System.out.println("in get feestructure");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				HashMap<String, String> map = new HashMap<String, String>();

				System.out.println("print1 " + cursor.getString(i).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				// Uses the same map keys as getCanteenMenus, so both results can feed the same
				// list layout.
				map.put("title", cursor.getString(0));
				map.put("content_type", cursor.getString(1));
				map.put("menu_details", cursor.getString(2));
				details.add(map);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public ArrayList<HashMap<String, String>> getTelephoneTimings(String query) {
		System.out.println("in get telephone timings::");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				// Each row maps column 0 to weekday and column 1 to timing.
				map.put("weekday", cursor.getString(0));
				map.put("timing", cursor.getString(1));
				details.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public HashMap<String, String> getContactUs(String query) {
		System.out.println("in get contact timings::");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);

		System.out.println("length" + cursor.getCount() + cursor.getPosition());

		HashMap<String, String> map = new HashMap<String, String>();
		// Every row writes the same keys, so the returned map holds the last row's values. An
		// empty result returns an empty map.
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			System.out.println("print1 " + cursor.getString(0).toString());
			System.out.println("print2 " + cursor.getString(1).toString());
			map.put("location_name", cursor.getString(0));
			map.put("address_one", cursor.getString(1));
			map.put("address_two", cursor.getString(2));
			map.put("school_id", cursor.getString(3));
			map.put("city", cursor.getString(4));
			map.put("state", cursor.getString(5));
			map.put("email", cursor.getString(6));
			map.put("contact1", cursor.getString(7));
			map.put("contact2", cursor.getString(8));
			cursor.moveToNext();
		}
		cursor.close();
		return map;
	}

	public List<DiaryRowItem> getLocWeeklyAssignments(String assignmentQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(assignmentQuery,
				null);
		List<DiaryRowItem> details = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			do {
				int i = 0;
				DiaryRowItem ad = new DiaryRowItem();
				ad.setDate(cursor.getString(0));
				System.out.println("data " + cursor.getString(0).toString());
				ad.setCircularTitle(cursor.getString(1));
				// The attachment is taken from column 3; column 2 is not read.
				ad.setAttachment(cursor.getString(3));
				ad.setDiaryImage(R.drawable.homework_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + details);
		return details;
	}

	public List<DiaryRowItem> getLocHolidayAssignments(String assignmentQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(assignmentQuery,
				null);
		List<DiaryRowItem> details = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {

			do {
				int i = 0;
				DiaryRowItem ad = new DiaryRowItem();
				ad.setDate(cursor.getString(0));
				ad.setCircularTitle(cursor.getString(1));
				// Same column layout as getLocWeeklyAssignments: date 0, title 1, attachment 3.
				ad.setAttachment(cursor.getString(3));
				ad.setDiaryImage(R.drawable.homework_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<DiaryRowItem> getLocExamList(String assignmentQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(assignmentQuery,
				null);
		List<DiaryRowItem> details = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {

			do {
				int i = 0;
				DiaryRowItem ad = new DiaryRowItem();
				// Unlike the other diary lists, the date comes from column 1 and the title from
				// column 0.
				ad.setDate(cursor.getString(1));
				ad.setCircularTitle(cursor.getString(0));
				// Column 2 must hold an integer in text form, or parseInt throws
				// NumberFormatException.
				ad.setHomeworkid(Integer.parseInt(cursor.getString(2)));
				ad.setDiaryImage(R.drawable.homework_icon);
				ad.setRightImage(R.drawable.frontarrow);
				details.add(ad);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + details);
		return details;
	}

	/*
	 * ---------------EMPLOYEE / TEACHER SYLLABUS---------------
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetails(
			String sylabusQuery) {
		System.out.println("in get class query::" + sylabusQuery);
		Cursor cursor = (this.getReadableDatabase()).rawQuery(sylabusQuery,
				null);
		List<SyllabusClassDetails> details = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {

			do {
				int i = 0;

				SyllabusClassDetails sd = new SyllabusClassDetails();

				// The class name is in column 0 and the id in column 1, the reverse of
				// getSyllabusClassDetailsForSubject.
				sd.setSchool_classes_id(cursor.getString(1));
				sd.setSchool_classes_class_name(cursor.getString(0));

				System.out.println("print " + cursor.getString(1).toString());

				details.add(sd);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<SyllabusClassDetails> getSyllabusClassDetailsForSubject(
			String sylabusQuery) {
		System.out.println("in get syllabus");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(sylabusQuery,
				null);
		List<SyllabusClassDetails> details = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {

			do {
				int i = 0;

				SyllabusClassDetails sd = new SyllabusClassDetails();
				// The class id is in column 0, the name in column 1 and the subject id in column
				// 2.
				sd.setSchool_classes_id(cursor.getString(0));
				sd.setSubject_Id(cursor.getString(2));
				sd.setSchool_classes_class_name(cursor.getString(1));

				System.out.println("print subject id:: "
						+ cursor.getString(0).toString());

				details.add(sd);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<PortionDetails> getStudentPortion(String query) {
		System.out.println("in get studentportion");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		List<PortionDetails> details = new ArrayList<PortionDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			do {

				int i = 0;
				PortionDetails pd = new PortionDetails();

				pd.setPortion_id(cursor.getString(0));
				pd.setContenttypeid(cursor.getString(1));
				pd.setPortion_details(cursor.getString(2));
				pd.setSubject_name(cursor.getString(9));
				// Only rows whose column 10 equals "1" are kept. The query must return at least 11
				// columns, and column 9 supplies the subject name.
				if (cursor.getString(10).equals("1"))
					details.add(pd);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	public List<GradeTimeTableDetailsNew> getStudentTimeTableDetails(
			String query) {
		System.out.println("in get studentGradeTimeTable");

		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);
		List<GradeTimeTableDetailsNew> details = new ArrayList<GradeTimeTableDetailsNew>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			do {

				int i = 0;
				GradeTimeTableDetailsNew td = new GradeTimeTableDetailsNew();

				// getColumnIndex returns -1 for a name the query did not select.
				td.setId(cursor.getInt(cursor.getColumnIndex("id")));
				td.setContent_type_id(cursor.getInt(cursor
						.getColumnIndex("content_type_id")));
				td.setSchool_class_id(cursor.getInt(cursor
						.getColumnIndex("school_class_id")));
				td.setLocation_id(cursor.getInt(cursor
						.getColumnIndex("location_id")));
				td.setTimetable_details(cursor.getString(cursor
						.getColumnIndex("timetable_details")));
				td.setCreated_date(cursor.getString(cursor
						.getColumnIndex("created_date")));
				td.setModified_date(cursor.getString(cursor
						.getColumnIndex("modified_date")));
				td.setClass_section_map_id(cursor.getInt(cursor
						.getColumnIndex("class_section_map_id")));
				td.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				td.setIs_active(cursor.getInt(cursor.getColumnIndex("is_active")));

				// Only rows with is_active equal to 1 are returned. Every column here is read by
				// name, so the query must select these exact column names.
				if (cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
					details.add(td);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

}
