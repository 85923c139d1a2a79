/*
 * Gives the app its data access over one SQLite file per school, which getDBHelper creates on
 * first use by copying a bundled asset and then opens as a shared static read-write handle. Most
 * query methods run a complete SQL string from the caller on the helper's own readable connection
 * and map cursor columns, mostly by position, into row objects, maps or strings. The conversation,
 * fee and sync methods build their SQL here with bound arguments and use the static handle, so
 * getDBHelper must run first. getFeeTermsList leaves a second result in returnAmountList for
 * getAmountsTable.
 */
package com.zenviren.edify.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.CBSEReportsDetails;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.ExamReultsListModel;
import com.zenviren.edify.FeeTermDetails;
import com.zenviren.edify.GalleryRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.GradeTimeTableDetailsNew;
import com.zenviren.edify.IBPYPReportDetails;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.PaidFeeData;
import com.zenviren.edify.R;
import com.zenviren.edify.TotalFeeData;
import com.zenviren.edify.teacher.TeaCalItem;
import com.zenviren.edify.teacher.TeacherAttendenceDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Name of the bundled asset that copyDataBase reads; the copy on the device gets a different
	 * name, built from DESTDB_NAME and the school code.
	 */
	private static final String DATABASE_NAME = "edifyschool.db";
	/**
	 * Prefix of the device file name: with school code "42" the file is "edifyschool42.db", and
	 * the constructor, checkDataBase, copyDataBase and openDataBase all build that same name.
	 */
	private static final String DESTDB_NAME = "edifyschool";
	/**
	 * Passed to SQLiteOpenHelper; onCreate and onUpgrade are empty, so the schema is whatever the
	 * copied asset holds, and raising this number runs no schema change.
	 */
	private static final int DATABASE_VERSION = 1;
	static final String TABLE_Name = "tableName";
	/**
	 * Absolute folder of the database files, always ending in "/" so file names can be appended
	 * directly; set once in the constructor.
	 */
	private String DB_PATH = "";
	/**
	 * Used to read the asset, check connectivity and delete the database file.
	 */
	public Context context;
	/**
	 * Replaced on every getDBHelper call, so it always refers to the most recently built helper.
	 */
	private static DataBaseHelper dataBaseHelper;
	/**
	 * One handle shared by every instance: openDataBase closes the old one and opens the file for
	 * the school code it is given, and the conversation, fee, sync and executeQuery methods read
	 * and write through it, so they fail with a null handle if getDBHelper has not run.
	 */
	static SQLiteDatabase sqliteDataBase;
	/**
	 * Second output of getFeeTermsList (fee terms not yet collected); null until that method runs
	 * on this instance, and read back through getAmountsTable.
	 */
	public ArrayList<SyllabusDetails> returnAmountList;

	/**
	 * Private so instances come only from getDBHelper, which also copies and opens the file;
	 * building one alone leaves the static handle untouched.
	 */
	@SuppressLint("SdCardPath")
	private DataBaseHelper(Context context, String schoolCode) {
		// The helper's own name matches the copied file, so getReadableDatabase and
		// getWritableDatabase open that same file through a connection separate from the static
		// handle.
		super(context, DESTDB_NAME + schoolCode + ".db", null,
				DATABASE_VERSION);
		// The folder where this context keeps its databases, so the existence check and the copy
		// see the file the helper creates.
		DB_PATH = context.getDatabasePath(DESTDB_NAME + schoolCode + ".db").getParent() + "/";
		this.context = context;
	}

	/**
	 * Every call builds a new helper and reopens the shared static handle, so the last school code
	 * passed wins for all instances. A failed copy removes the partial file and throws instead of opening.
	 */
	public static DataBaseHelper getDBHelper(Context context, String ipAddress) {
		// A fresh helper is built for the given code each time, so a caller holding an older
		// instance keeps its own helper connection but shares the reopened static handle.
		dataBaseHelper = new DataBaseHelper(context, ipAddress);
		try {
			// The copy must come before openDataBase, because opening with OPEN_READWRITE alone
			// does not create a missing file.
			dataBaseHelper.createDataBase(ipAddress);

		} catch (IOException e) {
			e.printStackTrace();
			// Removes the half-written copy so the next call sees no file and copies again rather
			// than opening a broken one.
			context.deleteDatabase(DESTDB_NAME + ipAddress + ".db");
			throw new SQLException("Database copy failed");
		}

		// Reopens the static handle on this school's file, closing whatever handle was open
		// before.
		dataBaseHelper.openDataBase(ipAddress);

		return dataBaseHelper;
	}

	/**
	 * This method Creates a empty database on the system and rewrites it with
	 * your own database.
	 **/

	public void createDataBase(String ipAddress) throws IOException {
		// Only the file's existence is checked, so any file already there, whatever its content,
		// is used as is and the asset is not copied again.
		boolean dbExist = checkDataBase(ipAddress);
		if (dbExist) {
			System.out.println("dataBaseFileExists..........");
		} else {
			// Opening for writing first makes the platform create the databases folder and an
			// empty file, which copyDataBase then overwrites with the asset bytes.
			this.getWritableDatabase();
			copyDataBase(ipAddress);
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase(String ipAddress) {
		// Same folder and file name that the helper and copyDataBase use, so a true result means
		// the copy step is skipped.
		File dbFile = new File(DB_PATH + DESTDB_NAME + ipAddress + ".db");
		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase(String ipAddress) throws IOException {
		// Streams the asset over the file in 1024-byte chunks; for a 2500-byte asset the loop
		// writes 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		// Writing to the exact file the helper opened replaces its empty content with the asset's
		// tables and rows.
		String outFileName = DB_PATH + DESTDB_NAME + ipAddress + ".db";
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, so the > 0 test stops the loop there.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Flush before close so every buffered byte reaches the file before openDataBase reads it.
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Turns a comma-separated id list into trimmed parts for binding: "3, 5,7" gives
	 * ["3","5","7"], an empty string gives one empty part, and null becomes the single part "null"
	 * through String.valueOf, so the result always has at least one element.
	 */
	private static String[] splitIds(String ids) {
		// String.split drops trailing empty parts, so "3,5," yields two ids, not three.
		String[] parts = String.valueOf(ids).split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Builds the matching number of bind markers, for example 3 gives "?,?,?"; since splitIds
	 * never returns an empty array, an IN list built from it always has at least one marker.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// The comma goes before every marker except the first, so no leading or trailing comma
			// is produced.
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Runs the caller's SQL and maps columns 0, 1 and 2 to class id, class name and user id, one
	 * object per row; an empty result gives an empty list.
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetails1(
			String sylabusQuery) {
		System.out.println("in get syllabus");
		Cursor cursor = this.getReadableDatabase().rawQuery(sylabusQuery, null);
		List<SyllabusClassDetails> countValue = new ArrayList<SyllabusClassDetails>();

		Integer i = 0;
		// Calling moveToFirst inside the print moves the cursor, which is harmless because the if
		// below calls it again before any read.
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				SyllabusClassDetails sd = new SyllabusClassDetails();
				sd.setSchool_classes_id(cursor.getString(0));
				sd.setSchool_classes_class_name(cursor.getString(1));
				sd.setUser_id(cursor.getString(2));
				System.out.println("print " + cursor.getString(1).toString());

				countValue.add(sd);
				i++;

			} while (cursor.moveToNext());
		}
		cursor.close();
		return countValue;
	}

	/**
	 * Collects (sender user id, topic) pairs from active conversations created on or after the
	 * given date by employees of user type 2 other than the given user, then, only when the device
	 * is online, marks every map row of each pair as UNREAD. Nothing is returned; the effect is
	 * the update.
	 */
	public void getStaffMessageCont(String date, String userid1) {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();

		String query1 = "SELECT DISTINCT U.id as USERID, CM.topic_id as TOPIC_ID FROM conversations C, conversation_maps CM, "
				+ "users U, employees E "
				+ " WHERE U.id = E.user_id AND  U.user_type_id = 2 AND NOT E.user_id  = ?"
				+ " AND C.id = CM.conversation_id AND U.id =CM.sender_id AND CM.status = 'ACTIVE' AND C.created_date >= ?";
		System.out.println("query:staff:" + query1);
		// Arguments are bound in the order of the markers: the excluded user id first, then the
		// date; String.valueOf turns a null into the text "null".
		Cursor cursor = sqliteDataBase.rawQuery(query1,
				new String[] { String.valueOf(userid1), String.valueOf(date) });

		if (cursor.moveToFirst()) {

			do {
				HashMap<String, String> hash = new HashMap<String, String>();

				String STD_USER_ID = cursor.getString(cursor
						.getColumnIndex("USERID"));
				String TOPIC_ID = cursor.getString(cursor
						.getColumnIndex("TOPIC_ID"));

				// The pairs are kept in maps under "topicid" and "userid" so the second phase can
				// read them back.
				hash.put("topicid", TOPIC_ID);
				hash.put("userid", STD_USER_ID);
				countValue.add(hash);
			} while (cursor.moveToNext());

		}
		cursor.close();

		// Offline, the collected pairs are discarded and no row changes.
		boolean onLine = AppConstant.isConnectedToInternet(this.context);
		System.out.println("connected to net::staff:" + onLine);
		System.out.println("connected to array::staff:" + countValue);
		if (onLine) {
			for (int j = 0; j < countValue.size(); j++) {
				HashMap<String, String> hashValue = countValue.get(j);
				String topicid = hashValue.get("topicid");
				String userid = hashValue.get("userid");
				System.out.println("connected to net::staff userid:" + userid);

				// Unlike the student variants, this update matches the user as either sender or
				// receiver of the topic.
				String queryStaff = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE (sender_id = ?"
						+ " OR receiver_id = ?"
						+ ") AND topic_id = ?";
				System.out.println("queryConversation staff::" + queryStaff);
				// Bound values follow the markers: the user id twice, then the topic id.
				sqliteDataBase.execSQL(queryStaff,
						new Object[] { userid, userid, String.valueOf(topicid) });
			}
		}
	}

	/**
	 * Finds (student user id, topic) pairs for students in class-sections mapped to the employee
	 * with the given user id, in active conversations created on or after the date, then, when
	 * online, marks as UNREAD the map rows each such student sent in that topic.
	 */
	public void getstudentMessageCont(String usetID, String date) {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();
		System.out.println("connected to net::date:" + date);
		String query1 = "SELECT DISTINCT S.user_id as STD_USER_ID, CM.topic_id FROM users U, employees E, "
				+ "Students S, student_personal_details SPD, teacher_classsection_maps TSM, "
				+ "conversations C LEFT OUTER JOIN conversation_maps CM ON (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) "
				+ "WHERE TSM.class_section_map_id = S.class_section_map_id "
				+ "AND S.id = SPD.student_id AND TSM.class_section_map_id = S.class_section_map_id AND E.id = TSM.employee_id "
				+ "AND E.user_id = ?"
				+ " AND CM.status = 'ACTIVE' AND C.id = CM.conversation_id AND C.created_date >= ? ";
		// Binds the employee's user id first and the date second, matching the two markers in that
		// order.
		Cursor cursor = sqliteDataBase.rawQuery(query1,
				new String[] { String.valueOf(usetID), String.valueOf(date) });

		if (cursor.moveToFirst()) {

			do {
				HashMap<String, String> hash = new HashMap<String, String>();

				String STD_USER_ID = cursor.getString(cursor
						.getColumnIndex("STD_USER_ID"));
				String TOPIC_ID = cursor.getString(cursor
						.getColumnIndex("topic_id"));

				hash.put("topicid", TOPIC_ID);
				hash.put("userid", STD_USER_ID);
				countValue.add(hash);
			} while (cursor.moveToNext());

		}
		cursor.close();

		boolean onLine = AppConstant.isConnectedToInternet(this.context);
		System.out.println("connected to net::student:" + onLine);
		System.out.println("connected to array::student:" + countValue);
		if (onLine) {
			for (int j = 0; j < countValue.size(); j++) {
				HashMap<String, String> hashValue = countValue.get(j);
				String topicid = hashValue.get("topicid");
				String userid = hashValue.get("userid");

				// Only rows where the student is the sender are changed, so replies the student
				// received keep their status.
				String queryConversation = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE sender_id = ?"
						+ " AND topic_id = ?";
				System.out.println("updated query::" + queryConversation);
				sqliteDataBase.execSQL(queryConversation,
						new Object[] { userid, String.valueOf(topicid) });
			}
		}

	}

	/**
	 * Collects (employee user id, topic) pairs for employees of user type 2 that have teacher
	 * class-section maps, from active conversations created on or after the date, and when online
	 * marks as UNREAD the map rows each such employee sent in that topic.
	 */
	public void getConversationrecordsforstudent(String date) {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();
		System.out.println("connected to net::date:" + date);
		String query = "SELECT DISTINCT E.user_id as EMP_USER_ID, CM.topic_id FROM users U, employees E , students S, conversations C,  teacher_classsection_maps TSM  "
				+ "LEFT OUTER JOIN  conversation_maps CM ON (U.id = CM.sender_id OR U.id = CM.receiver_id) WHERE U.id = E.user_id "
				+ "AND C.id = CM.conversation_id AND CM.status = 'ACTIVE' AND TSM.employee_id = E.id AND U.user_type_id = 2 AND  C.created_date >= ? ";
		// The date is the only bound value; no user filter applies here.
		Cursor cursor = sqliteDataBase.rawQuery(query,
				new String[] { String.valueOf(date) });

		if (cursor.moveToFirst()) {

			do {
				HashMap<String, String> hash = new HashMap<String, String>();

				String STD_USER_ID = cursor.getString(cursor
						.getColumnIndex("EMP_USER_ID"));
				String TOPIC_ID = cursor.getString(cursor
						.getColumnIndex("topic_id"));

				hash.put("topicid", TOPIC_ID);
				hash.put("userid", STD_USER_ID);
				countValue.add(hash);
			} while (cursor.moveToNext());

		}
		cursor.close();

		boolean onLine = AppConstant.isConnectedToInternet(this.context);
		System.out.println("connected to net::student:" + onLine);
		System.out.println("connected to array::student:" + countValue);
		if (onLine) {
			for (int j = 0; j < countValue.size(); j++) {
				HashMap<String, String> hashValue = countValue.get(j);
				String topicid = hashValue.get("topicid");
				String userid = hashValue.get("userid");

				String queryStudent = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE sender_id = ?"
						+ " AND topic_id = ?";
				System.out.println("updated query::" + queryStudent);
				sqliteDataBase.execSQL(queryStudent,
						new Object[] { userid, String.valueOf(topicid) });
			}
		}
	}

	/**
	 * Returns how many topics hold at least one UNREAD map row: GROUP BY topic_id makes one result
	 * row per topic, and only the size of the collected list is returned, so unread rows in topics
	 * 7, 7 and 9 give 2.
	 */
	public int getConversationCount() {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();
		String query = "SELECT CM.sender_id as SENDER_ID, CM.receiver_id ,CM.read_status FROM conversations C,"
				+ " conversation_maps CM WHERE C.id = CM.conversation_id AND CM.read_status = 'UNREAD' GROUP BY CM.topic_id";
		// Runs on the static handle, so it counts rows in the school file opened last.
		Cursor cursor = sqliteDataBase.rawQuery(query, null);
		System.out.println("Count query::" + query);
		System.out.println("connected to conversationcount::"
				+ cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hash = new HashMap<String, String>();
				String READ_STATUS = cursor.getString(cursor
						.getColumnIndex("SENDER_ID"));
				System.out.println("READ_STATUS::" + READ_STATUS);

				hash.put("READ_STATUS", READ_STATUS);
				countValue.add(hash);
			} while (cursor.moveToNext());

		}
		cursor.close();
		return countValue.size();
	}

	/**
	 * Returns the message column of every row of conversations, in the order SQLite returns them,
	 * through the static handle.
	 */
	public ArrayList<String> chatList(String string) {
		ArrayList<String> chatListArr = new ArrayList<String>();
		Cursor cursor = sqliteDataBase.rawQuery(
				"select * from conversations", null);
		if (cursor.moveToFirst()) {
			do {
				String mesage = cursor.getString(cursor
						.getColumnIndex("message"));
				chatListArr.add(mesage);

			} while (cursor.moveToNext());

		}
		cursor.close();
		return chatListArr;
	}

	/**
	 * Builds the thread of messages for one subject and topic, limited to map rows whose sender or
	 * receiver is in memberIds. Argument order has to follow the markers: the member ids twice,
	 * then, for "student", subject, topic, status and user id, otherwise status, subject and
	 * topic. With memberIds "4,9" and a student the array is
	 * [4,9,4,9,subject,topic,status,userId].
	 */
	public ArrayList<HashMap<String, String>> getRecieverMessages(
			String userId, String memberIds, String subject, String topic_id,
			String user_type, String read_status) {
		ArrayList<HashMap<String, String>> detailsArr = new ArrayList<HashMap<String, String>>();
		String query = "";
		String[] args;
		String[] members = splitIds(memberIds);
		// One marker per member id, used in both IN lists, so the member ids are added to the
		// arguments twice.
		String memberMarks = placeholders(members.length);
		List<String> argList = new ArrayList<String>();
		argList.addAll(Arrays.asList(members));
		argList.addAll(Arrays.asList(members));
		// The student branch joins students and their personal details to take first_name as the
		// display name; the other branch uses the user name of an employee sender.
		if (user_type.equals("student")) {
			query = "SELECT U.user_name, SPD.first_name, C.id, CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date "
					+ "FROM students S, student_personal_details SPD, conversations C, "
					+ " conversation_maps CM, users U, employees E "
					+ "WHERE (CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id  "
					+ "AND S.id = SPD.student_id AND "
					+ "(S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) AND  C.subject = ? AND "
					+ "CM.topic_id = ? AND U.id = E.user_id AND "
					+ "CM.status = ? AND U.id = ?"
					+ " GROUP BY C.id ORDER BY C.created_date ";
			// These four appends follow the student query's markers: subject, topic_id, status,
			// then U.id.
			argList.add(String.valueOf(subject));
			argList.add(String.valueOf(topic_id));
			argList.add(String.valueOf(read_status));
			argList.add(String.valueOf(userId));
		} else {
			query = "SELECT U.user_name,  C.id, CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date "
					+ "FROM conversations C,  conversation_maps CM, users U, employees E  WHERE (CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id  AND "
					+ " U.id = CM.sender_id AND CM.status = ? AND  C.subject = ?  AND "
					+ "CM.topic_id = ? AND U.id = E.user_id  GROUP BY C.id ORDER BY C.created_date";
			// Different order from the student branch because the markers here read status,
			// subject, topic.
			argList.add(String.valueOf(read_status));
			argList.add(String.valueOf(subject));
			argList.add(String.valueOf(topic_id));
		}
		// Converting to a String array is needed because rawQuery binds only String arguments.
		args = argList.toArray(new String[argList.size()]);
		Cursor cursor = sqliteDataBase.rawQuery(query, args);

		if (cursor.moveToFirst()) {

			do {
				HashMap<String, String> hash = new HashMap<String, String>();
				String created_date = cursor.getString(cursor
						.getColumnIndex("created_date"));
				String subject1 = cursor.getString(cursor
						.getColumnIndex("subject"));
				String message = cursor.getString(cursor
						.getColumnIndex("message"));
				String topic_id1 = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				String sender_name = "";
				// The column read for the name must match the branch's SELECT: first_name exists
				// only in the student query.
				if (user_type.equals("student")) {
					sender_name = cursor.getString(cursor
							.getColumnIndex("first_name"));
				} else {
					sender_name = cursor.getString(cursor
							.getColumnIndex("user_name"));
				}
				String sender_id = cursor.getString(cursor
						.getColumnIndex("sender_id"));
				String receiver_id = cursor.getString(cursor
						.getColumnIndex("receiver_id"));
				String modified_date = cursor.getString(cursor
						.getColumnIndex("modified_date"));
				hash.put("subject", subject1);
				hash.put("user_name", sender_name);
				hash.put("sender_id", sender_id);
				hash.put("receiver_id", receiver_id);
				hash.put("message", message);
				hash.put("created_date", created_date);
				hash.put("topic_id", topic_id1);
				hash.put("modified_date", modified_date);
				detailsArr.add(hash);

			} while (cursor.moveToNext());

		}
		cursor.close();
		return detailsArr;
	}

	/**
	 * Lists the other participants of a topic for the given members: the first half of the UNION
	 * returns senders other than userId, the second half receivers other than userId, and UNION
	 * merges duplicates so each id appears once per status and topic combination.
	 */
	public ArrayList<String> getReceiverIDsQuery(String userId,
			String memberIDs, String subject, String topic_id,
			String user_type) {
		ArrayList<String> recieverIdsArr = new ArrayList<String>();
		String query = "";
		String[] members = splitIds(memberIDs);
		String memberMarks = placeholders(members.length);
		List<String> argList = new ArrayList<String>();
		if (user_type.equals("student")) {

			// Both halves carry the same markers, so the arguments for one half are repeated for
			// the second by the loop below.
			query = "SELECT DISTINCT CM.sender_id as receiver_id,  CM.status, CM.topic_id "
					+ "FROM students S, student_personal_details SPD, conversations C, conversation_maps CM, users U, employees E  "
					+ "WHERE (CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id "
					+ " AND S.id = SPD.student_id AND"
					+ " (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) AND  C.subject = ? AND "
					+ "CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id AND U.id = ?"
					+ "  AND Not CM.sender_id = ?"
					+ " UNION SELECT DISTINCT CM.receiver_id  as receiver_id,  CM.status, CM.topic_id "
					+ "FROM students S, student_personal_details SPD, conversations C, conversation_maps CM, users U, employees E  "
					+ "WHERE (CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id  AND S.id = SPD.student_id "
					+ "AND (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) "
					+ "AND  C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id AND U.id = ?"
					+ " " + " AND Not CM.receiver_id = ?";
			// Per half the student query needs the members twice, subject, topic and userId twice
			// (for U.id and the exclusion); with memberIDs "4,9" that is 8 values per half and 16
			// in all.
			for (int k = 0; k < 2; k++) {
				argList.addAll(Arrays.asList(members));
				argList.addAll(Arrays.asList(members));
				argList.add(String.valueOf(subject));
				argList.add(String.valueOf(topic_id));
				argList.add(String.valueOf(userId));
				argList.add(String.valueOf(userId));
			}
		} else {
			query = "SELECT distinct CM.sender_id as receiver_id, CM.status, CM.topic_id FROM conversations C,"
					+ "conversation_maps CM, users U, employees E "
					+ "WHERE (CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id AND "
					+ "U.id = CM.sender_id AND C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id and Not CM.sender_id = ?"
					+ " UNION SELECT distinct CM.receiver_id as receiver_id, CM.status, CM.topic_id FROM conversations C, "
					+ "conversation_maps CM, users U, employees E WHERE "
					+ "(CM.sender_id IN("
					+ memberMarks
					+ ") OR CM.receiver_id IN("
					+ memberMarks
					+ ")) AND C.id = CM.conversation_id AND "
					+ " U.id = CM.sender_id AND  C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id and Not CM.receiver_id = ?";
			// The non-student halves need the members twice, subject, topic and one userId; with
			// "4,9" that is 7 per half, 14 in all.
			for (int k = 0; k < 2; k++) {
				argList.addAll(Arrays.asList(members));
				argList.addAll(Arrays.asList(members));
				argList.add(String.valueOf(subject));
				argList.add(String.valueOf(topic_id));
				argList.add(String.valueOf(userId));
			}
		}
		Cursor cursor = sqliteDataBase.rawQuery(query,
				argList.toArray(new String[argList.size()]));

		if (cursor.moveToFirst()) {
			do {
				String receiver_id = cursor.getString(cursor
						.getColumnIndex("receiver_id"));

				recieverIdsArr.add(receiver_id);

			} while (cursor.moveToNext());

		}
		cursor.close();
		return recieverIdsArr;
	}

	/**
	 * Runs the given statement unchanged on the static handle, with no bound arguments, so the
	 * caller must supply complete SQL.
	 */
	public void updateTable(String updatequery) {

		sqliteDataBase.execSQL(updatequery);
	}

	/**
	 * Returns the thread for one subject and topic where the given single id is sender or
	 * receiver; memberIds is bound as one value, not split like the other message methods, and
	 * senderName is copied into every row as "user_name".
	 */
	public ArrayList<HashMap<String, String>> getRecieverMessagesforStudent(
			String userId, String memberIds, String subject, String topic_id,
			String user_type, String read_status, String senderName) {
		ArrayList<HashMap<String, String>> detailsArr = new ArrayList<HashMap<String, String>>();
		String query = "SELECT CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date "
				+ "FROM conversations C, conversation_maps CM WHERE C.id = CM.conversation_id AND "
				+ "(CM.sender_id = ?"
				+ " OR CM.receiver_id = ?"
				+ ") AND C.subject = ? AND CM.topic_id = ? AND CM.status = ? GROUP BY C.id ORDER BY C.created_date";
		// Markers in order: the id twice, then subject, topic_id and status.
		Cursor cursor = sqliteDataBase.rawQuery(query, new String[] {
				String.valueOf(memberIds), String.valueOf(memberIds),
				String.valueOf(subject), String.valueOf(topic_id),
				String.valueOf(read_status) });

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hash = new HashMap<String, String>();
				String created_date = cursor.getString(cursor
						.getColumnIndex("created_date"));
				String subject1 = cursor.getString(cursor
						.getColumnIndex("subject"));
				String message = cursor.getString(cursor
						.getColumnIndex("message"));
				String topic_id1 = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				// No name comes from the database here; every row gets the same caller-supplied
				// name.
				String sender_name = senderName;
				String sender_id = cursor.getString(cursor
						.getColumnIndex("sender_id"));
				String receiver_id = cursor.getString(cursor
						.getColumnIndex("receiver_id"));
				String modified_date = cursor.getString(cursor
						.getColumnIndex("modified_date"));
				hash.put("subject", subject1);
				hash.put("user_name", sender_name);
				hash.put("sender_id", sender_id);
				hash.put("receiver_id", receiver_id);
				hash.put("message", message);
				hash.put("created_date", created_date);
				hash.put("topic_id", topic_id1);
				hash.put("modified_date", modified_date);
				detailsArr.add(hash);

			} while (cursor.moveToNext());

		}
		cursor.close();
		return detailsArr;
	}

	/**
	 * Opens the file for the given school code read-write and makes it the shared static handle;
	 * the open fails if the file does not exist, which is why getDBHelper copies it first.
	 */
	public void openDataBase(String ipAddress) throws SQLException {
		String myPath = DB_PATH + DESTDB_NAME + ipAddress + ".db";
		System.out.println("my db path::" + myPath);
		// Closing the previous handle before replacing it, since a static reference overwritten
		// while open would leave that connection open.
		if (sqliteDataBase != null && sqliteDataBase.isOpen())
			sqliteDataBase.close();
		sqliteDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the shared static handle as well as this helper's own connection, so closing any one
	 * instance also cuts off every other instance's static-handle methods until openDataBase runs
	 * again.
	 */
	@Override
	public synchronized void close() {
		if (sqliteDataBase != null)
			sqliteDataBase.close();
		super.close();
	}

	public String getUserNameFromDB() {
		String query = null;
		Cursor cursor = sqliteDataBase.rawQuery(query, null);
		String userName = null;
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					userName = cursor.getString(0);
				} while (cursor.moveToNext());

			}
		}
		return userName;
	}

	public boolean authenticateUser(String username, String password) {
		boolean isUserExist = false;
		String query = "select uname,password from users where uname='sample_user'  and password='PASSWORD_PLACEHOLDER'";
		Cursor cursor = sqliteDataBase.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			isUserExist = true;
		}
		return isUserExist;
	}

	/**
	 * Reads sync_date from the first row; the table must hold at least one row, because getString
	 * on an empty cursor throws instead of returning null.
	 */
	public String getSyncDateFromDb() {
		Cursor cur = sqliteDataBase.rawQuery("select sync_date from sync_date",
				null);
		cur.moveToFirst();
		String scDate = cur.getString(0);
		cur.close();
		return scDate;
	}

	/** This method gets the class id and studentid **/
	public String getClassIdAndStudentId(String userId) {
		// Joins the student's class-section map to its section and class; the user must have a
		// student row, and the result is "classId,studentId", for example "12,305".
		Cursor cur = sqliteDataBase
				.rawQuery(
						"SELECT class_section_maps.school_class_id, students.id FROM class_section_maps INNER JOIN sections ON class_section_maps.section_id = sections.id INNER JOIN students ON students.class_section_map_id = class_section_maps.id WHERE students.user_id = ?",
						new String[] { String.valueOf(userId) });
		cur.moveToFirst();
		String classidStudentId = cur.getString(0) + "," + cur.getString(1);
		System.out.println("classidStudentId............" + cur.getString(0)
				+ "," + cur.getString(1));
		cur.close();
		return classidStudentId;
	}

	/**
	 * This method gets the class id only.
	 */
	public String getClassId(String userId) {
		// Same join without sections, returning the class id only; a user with no student row
		// makes getString throw on the empty cursor.
		Cursor cur = sqliteDataBase
				.rawQuery(
						"SELECT class_section_maps.school_class_id FROM class_section_maps INNER JOIN students ON students.class_section_map_id = class_section_maps.id WHERE students.user_id = ?",
						new String[] { String.valueOf(userId) });
		cur.moveToFirst();
		String classId = cur.getString(0);
		System.out.println("classId............" + cur.getString(0));
		cur.close();
		return classId;
	}

	public ArrayList<FeeTermDetails> gettingFeeTermsData(String stdid) {
		ArrayList<FeeTermDetails> recds;
		FeeTermDetails model;
		// This yields one entry per distinct term name and receipt pair of the student, so a term
		// with two receipts gives two entries.
		String sql = "SELECT DISTINCT fee_term_name, pdf_receipt FROM student_fee_collections WHERE student_id = ?";
		Cursor cur1 = sqliteDataBase.rawQuery(sql, new String[] { stdid });
		// The extra moveToFirst here changes nothing, since the if below moves to the first row
		// again before reading.
		cur1.moveToFirst();
		recds = new ArrayList<FeeTermDetails>();

		if (cur1.moveToFirst()) {
			Integer i = 0;

			do {
				model = new FeeTermDetails();
				// Term name from column 0 and receipt file from column 1, in the order of the
				// SELECT.
				model.setTermName(cur1.getString(0));
				model.setTermPdf(cur1.getString(1));

				recds.add(model);
				i = i + 1;
			} while (cur1.moveToNext());
		}
		cur1.close();
		return recds;
	}

	/**
	 * Returns one row per fee term of the class: the term name, the summed fee type amounts less
	 * the approved concession, and the term end date.
	 */
	public ArrayList<TotalFeeData> gettingTotalFeeData(String stdclassid) {
		ArrayList<TotalFeeData> recds;
		TotalFeeData model;
		// When no approved concession joins, sum minus NULL is NULL and coalesce falls back to the
		// plain sum: fees of 5000 and 2000 with a concession of 1000 give 6000, and with none give
		// 7000. The concession amount is a bare column in the group, so SQLite takes it from one
		// row of the group.
		String sql = "SELECT ftm.name,  coalesce((sum(fts.amount) -  fcms.consession_amount), sum(fts.amount)) AS total, ftm.enddate FROM fee_class_maps fcm, fee_terms ftm, fee_types fts LEFT OUTER JOIN fee_concession_maps fcms ON  fcms.fee_class_map_id = fcm.id AND fcms.concession_approval_status = 'APPROVED'  WHERE fcm.fee_term_id = ftm.id AND fcm.fee_type_id = fts.id AND fcm.school_class_id = ?"
				+ " GROUP BY fcm.fee_term_id";
		System.out.println("gettingtotalfeedata in :::" + sql);
		// The class id is bound, so it is never spliced into the SQL text.
		Cursor cur2 = sqliteDataBase.rawQuery(sql, new String[] { stdclassid });
		recds = new ArrayList<TotalFeeData>();

		if (cur2.moveToFirst()) {
			Integer i = 0;

			do {
				model = new TotalFeeData();

				model.setName(cur2.getString(0));
				model.setTotal(cur2.getString(1));
				model.setEndDate(cur2.getString(2));

				recds.add(model);
				i = i + 1;
			} while (cur2.moveToNext());
		}

		cur2.close();

		return recds;
	}

	/**
	 * Returns every fee term of the user's location with the amount this student has paid toward
	 * it and the term end date, one row per term.
	 */
	public ArrayList<PaidFeeData> gettingPiadFeeData(String stdid, Globals val) {
		// The LEFT OUTER JOIN keeps fee terms that have no payments, and their paid value is NULL.
		// The student's payments are matched to terms by the fee_term_name text, not by id.
		String sql = "SELECT ft.name, sum(sfc.amount_paid) as paid, ft.enddate FROM fee_terms ft LEFT OUTER JOIN student_fee_collections sfc ON sfc.fee_term_name = ft.name AND sfc.student_id = ? WHERE  ft.location_id = ?"
				+ " GROUP BY ft.id";
		System.out.println("gettingPiadFeeData in :::" + sql);
		ArrayList<PaidFeeData> recds = new ArrayList<PaidFeeData>();
		Cursor cur2 = sqliteDataBase.rawQuery(sql,
				new String[] { stdid, String.valueOf(val.getLocid()) });
		if (cur2.moveToFirst()) {
			Integer i = 0;

			do {

				PaidFeeData model = new PaidFeeData();
				model.setPaidFeeName(cur2.getString(0));
				// getInt reads a NULL sum as 0, so a term with no payments shows "0" instead of
				// null.
				model.setPaidTotal("" + cur2.getInt(1));
				model.setPaidDate(cur2.getString(2));

				recds.add(model);
				i = i + 1;
			} while (cur2.moveToNext());
		}
		cur2.close();
		return recds;
	}

	/**
	 * Runs the caller's query, which must expose columns named "id" and "exam_name", and for each
	 * exam runs one more query for its report file, so 20 exams cost 21 queries.
	 */
	public ArrayList<ExamReultsListModel> getResultListFromDb(String str1) {
		ArrayList<ExamReultsListModel> rlist = new ArrayList<ExamReultsListModel>();
		ExamReultsListModel md;
		Cursor resultsCursor = sqliteDataBase.rawQuery(str1, null);

		if (resultsCursor.moveToFirst()) {
			Integer i = 0;

			do {

				md = new ExamReultsListModel();
				md.setExam_id(resultsCursor.getString(resultsCursor.getColumnIndex("id")));
				md.setExamName(resultsCursor.getString(resultsCursor.getColumnIndex("exam_name")));
				// the exam's report file, "" when its scores name none: ExamResults opens ReportDetails only when it is set
				Cursor pdf = sqliteDataBase.rawQuery("SELECT pdf_receipt FROM exam_scores WHERE exam_id = ? AND pdf_receipt IS NOT NULL", new String[] { md.getExam_id() });
				// Only the first non-null pdf_receipt among the exam's score rows is used; others
				// are ignored.
				md.setResultPdf(pdf.moveToFirst() ? pdf.getString(0) : "");
				pdf.close();
				
				rlist.add(md);

				i = i + 1;
			} while (resultsCursor.moveToNext());
		}
		resultsCursor.close();
		return rlist;
	}

	/**
	 * Returns the instance stored in the sync table, or null when none is stored.
	 */
	public String getInstaceInfo() {
		String instance = null;
		String selectQuery = "select INSTANCE  from INSTACE_SYNC";

		Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			instance = cursor.getString(0);
		}
		cursor.close();
		return instance;

	}

	/**
	 * The UPDATE has no WHERE clause, so every row of INSTACE_SYNC gets the date; if the table is
	 * empty nothing is stored and getLastSyncDate still returns null.
	 */
	public void updateSyncDate(String lastSyncDate) {
		String sqlstr = "UPDATE  [INSTACE_SYNC]  SET LAST_UPDATED_DATE=?";
		// The date is bound as an argument, so any text is stored as given.
		sqliteDataBase.execSQL(sqlstr, new Object[] { lastSyncDate });

	}

	/**
	 * Reads LAST_UPDATED_DATE from the first row, returning null when the table is empty.
	 */
	public String getLastSyncDate() {
		String lastSync = null;
		String selectQuery = "select LAST_UPDATED_DATE  from INSTACE_SYNC";
		Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			lastSync = cursor.getString(0);
		}
		cursor.close();
		return lastSync;
	}

	/**
	 * Executes the caller's complete statement on the static handle; it must not be a query, since
	 * execSQL returns no rows.
	 */
	public void saveInspections(String sqlstr) {
		sqliteDataBase.execSQL(sqlstr);
		
	}

	/**
	 * The schema comes from the copied asset file, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * No migration runs, whatever the old and new versions are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Fills one StudentDetails from the caller's query; every row overwrites the same object, so
	 * with several rows the last row wins, and with none the object is returned with no field set.
	 */
	public StudentDetails getStudentDetails(String std_details_query) {
		Cursor cursor = this.getReadableDatabase().rawQuery(std_details_query,
				null);
		StudentDetails std_details = new StudentDetails();
		System.out.println("length" + cursor.getCount());

		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				std_details.setAdmission_no(cursor.getString(0));
				std_details.setAdmission_date(cursor.getString(1));
				std_details.setApplication_no(cursor.getString(2));
				std_details.setAcd_year(cursor.getString(3));
				std_details.setMiddle_name(cursor.getString(4));
				std_details.setMtongue(cursor.getString(5));
				std_details.setReligion(cursor.getString(6));
				std_details.setFirst_name(cursor.getString(7));
				std_details.setLast_name(cursor.getString(8));
				std_details.setLanguage_spoke_at_home(cursor.getString(9));
				std_details.setAge(cursor.getString(10));
				std_details.setDob(cursor.getString(11));
				std_details.setGender(cursor.getString(12));
				std_details.setPhoto_url(cursor.getString(13));
				std_details.setBlood_group(cursor.getString(14));
				// Columns 15 and 16 are skipped; admin type, section and passport dates come from
				// 17 to 21.
				std_details.setAdmin_type(cursor.getString(17));
				std_details.setSection_name(cursor.getString(18));
				std_details.setDate_of_issue(cursor.getString(19));
				std_details.setPlace_of_issue(cursor.getString(20));
				std_details.setDate_of_expiry(cursor.getString(21));
				// Contact number is column 26, and name (28) is read after class name (29), so the
				// caller's SELECT must keep these exact positions.
				std_details.setContact_no(cursor.getString(26));
				std_details.setClass_name(cursor.getString(29));
				std_details.setName(cursor.getString(28));
				std_details.setPassport_no(cursor.getString(30));
				std_details.setNationality(cursor.getString(31));
				std_details.setHouse_type_name(cursor.getString(32));
				std_details.setClub_type_name(cursor.getString(33));
				System.out.println("house and club ::: " + cursor.getString(32)
						+ "//" + cursor.getString(33));

				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return std_details;
	}

	/**
	 * Reuses SyllabusDetails for route rows: column 0 goes to the syllabus field and column 1 to
	 * the month field.
	 */
	public List<SyllabusDetails> getBusRoutes(String bus_routes_query) {
		System.out.println("in get busroutes");
		Cursor cursor = this.getReadableDatabase().rawQuery(bus_routes_query,
				null);
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		List<SyllabusDetails> busroutedetails = new ArrayList<SyllabusDetails>();
		System.out.println(cursor.moveToFirst());

		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				SyllabusDetails ad = new SyllabusDetails();
				ad.setMonth(cursor.getString(1));
				ad.setSyllabus(cursor.getString(0));
				
				System.out.println("print "+cursor.getString(1));

				busroutedetails.add(ad);
				i = i + 1;
				
			} while (cursor.moveToNext());

		}

		cursor.close();

		return busroutedetails;
	}

	/**
	 * Collects the first column of every row as a path string, in query order.
	 */
	public ArrayList<String> getVideoFilesPath(String video_path_query) {
		Cursor cursor = this.getReadableDatabase()
				.rawQuery(video_path_query, null);
		ArrayList<String> voidePath = new ArrayList<String>();
		System.out.println("length ::: " + cursor.getCount());

		if (cursor.moveToFirst()) {
			do {
				voidePath.add(cursor.getString(0));
				System.out.println("video db::" + cursor.getString(0));

			} while (cursor.moveToNext());

		}

		cursor.close();
		return voidePath;
	}

	/**
	 * Turns the first column of each row into a full address by prefixing a fixed base address; a
	 * NULL value is appended as the text "null".
	 */
	public ArrayList<String> getFilesPath(String pathQuery) {
		Cursor cursor = this.getReadableDatabase().rawQuery(pathQuery, null);
		ArrayList<String> filePath = new ArrayList<String>();
		System.out.println("length" + cursor.getCount());

		if (cursor.moveToFirst()) {
			do {
				String dbUrl = cursor.getString(0);

				filePath.add("http://school.example/app/webroot/myschool_files/"
						+ dbUrl);
			} while (cursor.moveToNext());

		}

		cursor.close();
		return filePath;
	}

	/**
	 * Maps the caller's query by position: message 0, id 1, date 2, type 3, class 5, subject 7,
	 * attachment 8, photo 9, teacher 10 and gender 11; columns 4 and 6 are not read.
	 */
	public List<NotificationsRowItem> getLocFirstCirculars(
			String circularQuery) {

		System.out.println("circularQuery::" + circularQuery);
		Cursor cursor = this.getReadableDatabase().rawQuery(circularQuery, null);
		List<NotificationsRowItem> notificationdetails = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				NotificationsRowItem ad = new NotificationsRowItem();
				ad.setMessage(cursor.getString(0));
				ad.setNotification_type_id(cursor.getString(3));
				ad.setNotificationid(cursor.getString(1));
				ad.setNotification_date(cursor.getString(2));
				ad.setSubject(cursor.getString(7));
				ad.setAttachment(cursor.getString(8));
				ad.setNotifiCls(cursor.getString(5));
				ad.setPhoto_url(cursor.getString(9));
				ad.setTeachername(cursor.getString(10));
				ad.setGender(cursor.getString(11));
				// Every item gets the same right-arrow drawable for the list row.
				ad.setRightImage(R.drawable.frontarrow);

				notificationdetails.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return notificationdetails;
	}

	/**
	 * Same column positions as getLocFirstCirculars, so one SELECT shape serves both.
	 */
	public List<NotificationsRowItem> getLocFirstNotifications(
			String notificationQuery) {
		Cursor cursor = this.getReadableDatabase().rawQuery(notificationQuery,
				null);
		List<NotificationsRowItem> notificationdetails = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				NotificationsRowItem ad = new NotificationsRowItem();
				ad.setMessage(cursor.getString(0));
				ad.setNotificationid(cursor.getString(1));
				ad.setNotification_type_id(cursor.getString(3));
				ad.setNotification_date(cursor.getString(2));
				ad.setSubject(cursor.getString(7));
				ad.setAttachment(cursor.getString(8));
				ad.setNotifiCls(cursor.getString(5));
				ad.setPhoto_url(cursor.getString(9));
				ad.setTeachername(cursor.getString(10));
				ad.setGender(cursor.getString(11));
				ad.setRightImage(R.drawable.frontarrow);

				notificationdetails.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return notificationdetails;
	}

	/**
	 * Returns the first column of the last row, or null when the query returns nothing.
	 */
	public String getTeacherUserId(String teacherIdQuery) {
		String userId = null;

		Cursor cursor = this.getReadableDatabase().rawQuery(teacherIdQuery,
				null);
		System.out.println("teacher user id  cursor ::: " + cursor.getCount());

		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				userId = cursor.getString(0);

				i = i + 1;
			} while (cursor.moveToNext());

		}
		System.out.println("teacher user id  db ::: " + userId);

		cursor.close();

		return userId;
	}

	/**
	 * Fills one TeacherDetails from scattered positions (3 to 8, 14, 20, 23, 26, 33, 37); with
	 * several rows the last one wins, and with none the object stays empty.
	 */
	public TeacherDetails getTeacherDetails(String sqlquery1) {
		Cursor cursor = this.getReadableDatabase().rawQuery(sqlquery1, null);

		TeacherDetails teacher_details = new TeacherDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {

				teacher_details.setEmployNum(cursor.getString(3));
				teacher_details.setJoinDate(cursor.getString(4));
				teacher_details.setFirstName(cursor.getString(5));
				teacher_details.setMiddleName(cursor.getString(6));
				teacher_details.setLastName(cursor.getString(7));
				teacher_details.setGender(cursor.getString(8));
				teacher_details.setQualification(cursor.getString(14));
				teacher_details.setDateOfBirth(cursor.getString(20));
				teacher_details.setFatherName(cursor.getString(23));
				teacher_details.setBloodGroup(cursor.getString(26));
				teacher_details.setContactNo(cursor.getString(33));
				teacher_details.setTeaphoto_url(cursor.getString(37));

				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return teacher_details;
	}

	/**
	 * Keeps only column 0; with several rows the last one's value remains.
	 */
	public SchoolProfilDetails getSchoolProfilDetails(String sqlquery2) {
		Cursor cursorprofile = this.getReadableDatabase().rawQuery(sqlquery2,
				null);

		SchoolProfilDetails schl_prof_details = new SchoolProfilDetails();

		System.out.println("length" + cursorprofile.getCount());
		if (cursorprofile.moveToFirst()) {
			Integer i = 0;
			do {

				schl_prof_details.setSchool_profile(cursorprofile.getString(0));

				i = i + 1;
			} while (cursorprofile.moveToNext());

		}
		cursorprofile.close();
		return schl_prof_details;
	}
	/**
	 * One ClubAndHouseDetails from columns 0 to 2; later rows overwrite earlier ones.
	 */
	public ClubAndHouseDetails getClubDetails(String sqlquery10)
	{


		Cursor cursorClub = this.getReadableDatabase().rawQuery(sqlquery10, null);
		ClubAndHouseDetails clubDetails= new ClubAndHouseDetails();

		System.out.println("length"+cursorClub.getCount());
		if (cursorClub.moveToFirst()) {
			Integer i = 0;

			do {

				clubDetails.setClub_id(cursorClub.getString(0));
				clubDetails.setClub_pdf_title(cursorClub.getString(1));
				clubDetails.setClub_pdf(cursorClub.getString(2));
				i = i + 1;
			} while (cursorClub.moveToNext());

		}
		cursorClub.close();

		return clubDetails;
	}
	/**
	 * One item per row from columns 0 to 8, in order: id, name, title, file, class, section, start
	 * date, end date, content type.
	 */
	public ArrayList<ClubAndHouseDetails> getClubList(String sqlquery11)
	{


		Cursor cursorClub = this.getReadableDatabase().rawQuery(sqlquery11, null);
		ArrayList<ClubAndHouseDetails> listOfClubs= new ArrayList<ClubAndHouseDetails>();

		System.out.println("length"+cursorClub.getCount());
		if (cursorClub.moveToFirst()) {
			Integer i = 0;

			do {
				ClubAndHouseDetails hashmap=new ClubAndHouseDetails();
				hashmap.setClub_id(cursorClub.getString(0));
				hashmap.setClub_name(cursorClub.getString(1));
				hashmap.setClub_pdf_title(cursorClub.getString(2));
				hashmap.setClub_pdf(cursorClub.getString(3));
				hashmap.setClub_class(cursorClub.getString(4));
				hashmap.setClub_section(cursorClub.getString(5));
				hashmap.setClub_sDate(cursorClub.getString(6));
				hashmap.setClub_eDate(cursorClub.getString(7));
				hashmap.setClub_content_type_id(cursorClub.getString(8));

				listOfClubs.add(hashmap);
				i = i + 1;
			} while (cursorClub.moveToNext());

		}
		cursorClub.close();

		return listOfClubs;
	}
	/**
	 * Same nine-column layout as getClubList, written to the house fields.
	 */
	public ArrayList<ClubAndHouseDetails> getHouseList(String sqlquery12)
	{


		Cursor cursorHouse = this.getReadableDatabase().rawQuery(sqlquery12, null);
		ArrayList<ClubAndHouseDetails> listOfHouses= new ArrayList<ClubAndHouseDetails>();

		System.out.println("length"+cursorHouse.getCount());
		if (cursorHouse.moveToFirst()) {
			Integer i = 0;

			do {
				ClubAndHouseDetails hashmap=new ClubAndHouseDetails();
				hashmap.setHouse_id(cursorHouse.getString(0));
				hashmap.setHouse_name(cursorHouse.getString(1));
				hashmap.setHouse_pdf_title(cursorHouse.getString(2));
				hashmap.setHouse_pdf(cursorHouse.getString(3));
				hashmap.setHouse_class(cursorHouse.getString(4));
				hashmap.setHouse_section(cursorHouse.getString(5));
				hashmap.setHouse_sDate(cursorHouse.getString(6));
				hashmap.setHouse_eDate(cursorHouse.getString(7));
				hashmap.setHouse_content_type_id(cursorHouse.getString(8));

				listOfHouses.add(hashmap);
				i = i + 1;
			} while (cursorHouse.moveToNext());

		}
		cursorHouse.close();

		return listOfHouses;
	}
	/**
	 * Reads 33 columns, 0 through 32, into one report object per row; the positions are fixed, so
	 * the caller's SELECT must list the marks, totals, grades, remarks, file and dates in exactly
	 * this order.
	 */
	public ArrayList<CBSEReportsDetails> getCbseCCEReports(String cbse_cce_sql) {


		Cursor cursorCbsecceReports = this.getReadableDatabase().rawQuery(cbse_cce_sql, null);
		ArrayList<CBSEReportsDetails> listOfReports= new ArrayList<CBSEReportsDetails>();

		System.out.println("length"+cursorCbsecceReports.getCount());
		if (cursorCbsecceReports.moveToFirst()) {
			Integer i = 0;

			do {
				CBSEReportsDetails reportMap=new CBSEReportsDetails();

				reportMap.setReportId(cursorCbsecceReports.getString(0));
				reportMap.setReport_name(cursorCbsecceReports.getString(1));
				reportMap.setReport_user_id(cursorCbsecceReports.getString(2));

				reportMap.setReport_class_name(cursorCbsecceReports.getString(3));
				reportMap.setReport_section_name(cursorCbsecceReports.getString(4));
				reportMap.setReport_subject(cursorCbsecceReports.getString(5));
				reportMap.setReport_pa1(cursorCbsecceReports.getString(6));
				reportMap.setReport_nb1(cursorCbsecceReports.getString(7));
				reportMap.setReport_se1(cursorCbsecceReports.getString(8));
				reportMap.setReport_pa1_total(cursorCbsecceReports.getString(9));
				reportMap.setReport_pa1_t1(cursorCbsecceReports.getString(10));
				reportMap.setReport_t1_se2(cursorCbsecceReports.getString(11));
				reportMap.setReport_t1_nb2(cursorCbsecceReports.getString(12));
				reportMap.setReport_hye1(cursorCbsecceReports.getString(13));
				reportMap.setReport_t1_total(cursorCbsecceReports.getString(14));
				reportMap.setReport_grade1(cursorCbsecceReports.getString(15));
				reportMap.setReport_pa2(cursorCbsecceReports.getString(16));
				reportMap.setReport_nb2(cursorCbsecceReports.getString(17));
				reportMap.setReport_se2(cursorCbsecceReports.getString(18));
				reportMap.setReport_pa2_total(cursorCbsecceReports.getString(19));
				reportMap.setReport_pa2_t2(cursorCbsecceReports.getString(20));
				reportMap.setReport_hye2(cursorCbsecceReports.getString(21));
				reportMap.setReport_t2_se2(cursorCbsecceReports.getString(22));
				reportMap.setReport_t2_nb2(cursorCbsecceReports.getString(23));
				reportMap.setReport_t2_total(cursorCbsecceReports.getString(24));
				reportMap.setReport_grade2(cursorCbsecceReports.getString(25));
				reportMap.setReport_remarks(cursorCbsecceReports.getString(26));
				reportMap.setReport_result(cursorCbsecceReports.getString(27));
				reportMap.setReport_pdf(cursorCbsecceReports.getString(28));
				reportMap.setReport_sDate(cursorCbsecceReports.getString(29));
				reportMap.setReport_eDate(cursorCbsecceReports.getString(30));

				reportMap.setReport_term1_grade(cursorCbsecceReports.getString(31));
				reportMap.setReport_term2_grade(cursorCbsecceReports.getString(32));

				listOfReports.add(reportMap);
				i = i + 1;
			} while (cursorCbsecceReports.moveToNext());

		}
		cursorCbsecceReports.close();

		return listOfReports;
	}
	/**
	 * Seven columns per row: grade, remarks, character, competence, exam title, subject, exam
	 * code.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IM_Reports(String ibpy_im_sql) {


		Cursor cursorIBReports = this.getReadableDatabase().rawQuery(ibpy_im_sql, null);
		ArrayList<IBPYPReportDetails> listOfReports= new ArrayList<IBPYPReportDetails>();

		System.out.println("length"+cursorIBReports.getCount());
		if (cursorIBReports.moveToFirst()) {
			Integer i = 0;

			do {
				IBPYPReportDetails reportMap=new IBPYPReportDetails();

				reportMap.setIbpy_report_grade(cursorIBReports.getString(0));
				reportMap.setIbpy_report_remarks(cursorIBReports.getString(1));
				reportMap.setIbpy_report_character(cursorIBReports.getString(2));
				reportMap.setIbpy_report_competence(cursorIBReports.getString(3));
				reportMap.setIbpy_report_exam_title(cursorIBReports.getString(4));
				reportMap.setIbpy_report_subject(cursorIBReports.getString(5));
				reportMap.setIbpy_report_exam_code(cursorIBReports.getString(6));


				listOfReports.add(reportMap);
				i = i + 1;
			} while (cursorIBReports.moveToNext());

		}
		cursorIBReports.close();

		return listOfReports;
	}
	/**
	 * Four columns per row: text, grade, teacher comment, term name.
	 */
	public ArrayList<CBSEReportsDetails> getCBSE_CO_Scholastic(String cbse_co_sc_sql) {


		Cursor cursorCBSE_CO_Scholastic = this.getReadableDatabase().rawQuery(cbse_co_sc_sql, null);
		ArrayList<CBSEReportsDetails> listOfksmdc= new ArrayList<CBSEReportsDetails>();

		System.out.println("length"+cursorCBSE_CO_Scholastic.getCount());
		if (cursorCBSE_CO_Scholastic.moveToFirst()) {
			Integer i = 0;

			do {
				CBSEReportsDetails cBSE_CO_Scholastic_Map=new CBSEReportsDetails();
				/*		CBSE_CO_Scholastic_Map parameters-4

				1.   cbse_co_sc_text;               3.  cbse_co_sc_teacher_cooment
				2.   cbse_co_sc_grade;              4.  cbse_co_sc_term_name;*/

				cBSE_CO_Scholastic_Map.setCbse_co_sc_text(cursorCBSE_CO_Scholastic.getString(0));
				cBSE_CO_Scholastic_Map.setCbse_co_sc_grade(cursorCBSE_CO_Scholastic.getString(1));
				cBSE_CO_Scholastic_Map.setCbse_co_sc_teacher_cooment(cursorCBSE_CO_Scholastic.getString(2));
				cBSE_CO_Scholastic_Map.setCbse_co_sc_term_name(cursorCBSE_CO_Scholastic.getString(3));


				listOfksmdc.add(cBSE_CO_Scholastic_Map);
				i = i + 1;
			} while (cursorCBSE_CO_Scholastic.moveToNext());

		}
		cursorCBSE_CO_Scholastic.close();

		return listOfksmdc;
	}
	/**
	 * Eight columns per row, from exam name to promotion status.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_OSE_Reports(String ibpy_ose_sql) {


		Cursor cursorIBPY_OSEReports = this.getReadableDatabase().rawQuery(ibpy_ose_sql, null);
		ArrayList<IBPYPReportDetails> listOfIBPY_OSEReports= new ArrayList<IBPYPReportDetails>();

		System.out.println("length"+cursorIBPY_OSEReports.getCount());
		if (cursorIBPY_OSEReports.moveToFirst()) {
			Integer i = 0;

			do {
				IBPYPReportDetails reportMap=new IBPYPReportDetails();

				reportMap.setIbpy_ose_report_exam_name(cursorIBPY_OSEReports.getString(0));
				reportMap.setIbpy_ose_report_term1(cursorIBPY_OSEReports.getString(1));
				reportMap.setIbpy_ose_report_term2(cursorIBPY_OSEReports.getString(2));
				reportMap.setIbpy_ose_report_att_term1(cursorIBPY_OSEReports.getString(3));
				reportMap.setIbpy_ose_report_att_term2(cursorIBPY_OSEReports.getString(4));
				reportMap.setIbpy_ose_report_att_total(cursorIBPY_OSEReports.getString(5));
				reportMap.setIbpy_ose_report_comments(cursorIBPY_OSEReports.getString(6));
				reportMap.setIbpy_ose_report_promoted(cursorIBPY_OSEReports.getString(7));


				listOfIBPY_OSEReports.add(reportMap);
				i = i + 1;
			} while (cursorIBPY_OSEReports.moveToNext());

		}
		cursorIBPY_OSEReports.close();

		return listOfIBPY_OSEReports;
	}

	/**
	 * Maps six columns per row: subject, category, sub-category and three grades.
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
	 * Eleven columns per row: three attendance and working-day pairs, height, weight and three
	 * comments.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IK_Co_Reports(
			String query) {

		Cursor cursor = (this.getReadableDatabase()).rawQuery(
				query, null);
		ArrayList<IBPYPReportDetails> details = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				// i is reset to 0 each pass, so getString(i) below always reads column 0.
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

	/**
	 * Each row gives a profile text (0), content type (1), newsletter (3) and results (4); column
	 * 2 is not read.
	 */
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

	/**
	 * Same column layout as getnewsletterDetails.
	 */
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

	/**
	 * Each row gives month (0), syllabus (1), content type (2) and class name (3).
	 */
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

	/**
	 * Three columns per row stored under the keys "title", "content_type" and "menu_details".
	 */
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

		// Uses String.split rather than splitIds, so ids must not be null; each part is trimmed so
		// "4, 9" binds "4" and "9".
		String[] idList = ids.split(",");
		for (int k = 0; k < idList.length; k++) {
			idList[k] = idList[k].trim();
		}
		// Arguments are the ids twice (sender IN, receiver IN) and the status last: ids "4,9" with
		// "ACTIVE" give ["4","9","4","9","ACTIVE"].
		String idMarks = placeholders(idList.length);
		String[] args = new String[idList.length * 2 + 1];
		System.arraycopy(idList, 0, args, 0, idList.length);
		System.arraycopy(idList, 0, args, idList.length, idList.length);
		args[args.length - 1] = status;
		
		// Both branches build the same SQL; the user value changes only the log tag and print
		// text.
		if(user.equalsIgnoreCase("teacher")){
		// GROUP BY topic_id makes one row per topic, and ORDER BY modified_date DESC puts the most
		// recently changed topics first.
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
		// Runs on the static handle, with the bound arguments built above.
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery, args);
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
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
		}
		cursor.close();
		return detailsArr;
	}

	/**
	 * Five columns per row stored as "empid" (0), "userid" (1), "name" (2), "imageurl" (3) and
	 * "status" (4).
	 */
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

	/**
	 * Returns one (user id, topic) pair per topic for active conversations created on or after the
	 * date by employees of user type 2 other than the given user; no rows are changed.
	 */
	public ArrayList<HashMap<String, String>> getstaffNewConverstion(
			String userID, String date) {
		ArrayList<HashMap<String, String>> conversationArr = new ArrayList<HashMap<String, String>>();
		String sqlQuery = "SELECT U.id as USERID, C.topic_id FROM conversations C, conversation_maps CM, users U, employees E  "
				+ "WHERE U.id = E.user_id AND "
				+ " U.user_type_id = 2 AND "
				+ "NOT E.user_id  = ?"
				+ " AND "
				+ "C.id = CM.conversation_id "
				+ "AND U.id =CM.sender_id AND CM.status = 'ACTIVE' "
				+ "AND C.created_date >= ?"
				+ " GROUP BY CM.topic_id";
		// Binds the excluded user id first and the date second.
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
		}
		cursor.close();
		return conversationArr;
	}

	/**
	 * Returns one (student user id, topic) pair per topic for active conversations sent by
	 * students on or after the date; only the date is bound, so all students are covered.
	 */
	public ArrayList<HashMap<String, String>> getstudentsNewConverstion(
			String userID, String date) {
		ArrayList<HashMap<String, String>> conversationArr = new ArrayList<HashMap<String, String>>();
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
		}
		cursor.close();

		return conversationArr;
	}

	/**
	 * Same three-key map layout as getCanteenMenus.
	 */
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

	/**
	 * Two columns per row stored under "weekday" and "timing".
	 */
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
				map.put("weekday", cursor.getString(0));
				map.put("timing", cursor.getString(1));
				details.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	/**
	 * Builds a single map of nine contact fields; each row overwrites the same keys, so the last
	 * row wins.
	 */
	public HashMap<String, String> getContactUs(String query) {
		System.out.println("in get contact timings::");
		Cursor cursor = (this.getReadableDatabase()).rawQuery(query, null);

		System.out.println("length" + cursor.getCount() + cursor.getPosition());

		HashMap<String, String> map = new HashMap<String, String>();
		cursor.moveToFirst();
		// On an empty result isAfterLast is already true, so the loop is skipped and an empty map
		// is returned.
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

	/**
	 * Each row gives date (0), title (1) and attachment (3); column 2 is not read.
	 */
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

	/**
	 * Same layout as getLocWeeklyAssignments.
	 */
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

	/**
	 * Title comes from column 0 and date from column 1; column 2 is parsed as an int id, so a
	 * non-numeric or NULL value there throws NumberFormatException.
	 */
	public List<DiaryRowItem> getLocExamList(String assignmentQuery) {
		Cursor cursor = (this.getReadableDatabase()).rawQuery(assignmentQuery,
				null);
		List<DiaryRowItem> details = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {

			do {
				int i = 0;
				DiaryRowItem ad = new DiaryRowItem();
				ad.setDate(cursor.getString(1));
				ad.setCircularTitle(cursor.getString(0));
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

	/**
	 * Column 0 is the class id, column 1 the name and column 2 the subject id.
	 */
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

	/**
	 * Maps columns 0, 1, 2 and 9, and keeps a row only when column 10 is the text "1"; a NULL
	 * there throws rather than being skipped.
	 */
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
				if (cursor.getString(10).equals("1"))
					details.add(pd);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	/**
	 * Reads by column name, so the caller's SELECT must expose these exact names; column order
	 * does not matter here.
	 */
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

				// getInt reads NULL as 0, so a row with no is_active value is left out along with
				// inactive ones.
				if (cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
					details.add(td);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}



    /**
     * The argument is the full SQL text; photo (4), teacher (2), message (3), status (5) and
     * content type (1) are mapped per row.
     */
    public List<NotificationsRowItem>  getDirector(String typeid){
        System.out.println("in get studentportion");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<NotificationsRowItem> Dp1= new ArrayList<NotificationsRowItem>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                NotificationsRowItem pd1 = new NotificationsRowItem();

                pd1.setPhoto_url(c.getString(4));
                pd1.setTeachername(c.getString(2));
                pd1.setMessage(c.getString(3));
                pd1.setStatus(c.getString(5));
                pd1.setContenttypeid(c.getString(1));
                Dp1.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * Same positions as getStudentPortion but without the column-10 filter, so every row is kept.
     */
    public List<PortionDetails>  getTeacherPortion(String typeid){
        System.out.println("in get teacherportion");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<PortionDetails> Dp1= new ArrayList<PortionDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                PortionDetails pd1 = new PortionDetails();

                pd1.setPortion_id(c.getString(0));
                pd1.setContenttypeid(c.getString(1));
                pd1.setPortion_details(c.getString(2));
                pd1.setSubject_name(c.getString(9));
                Dp1.add(pd1);
                i+=1;
                System.out.println("portions subject name::"+c.getString(9).toString());
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * Id from column 0, content type from 2, file path from 4 and title from 5; columns 1 and 3
     * are not read.
     */
    public List<CanteenDetails>  getCanteenList(String typeid){
        System.out.println("in get canteenlist");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<CanteenDetails> Dp1= new ArrayList<CanteenDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                CanteenDetails pd1 = new CanteenDetails();

                pd1.setId(c.getString(0));
                pd1.setContenttypeid(c.getString(2));
                pd1.setTitle(c.getString(5));
                pd1.setFile_path(c.getString(4));

                System.out.println("canteen title name::"+c.getString(4).toString());
                Dp1.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * One LoginDetails from columns 0 to 3; the last row's values remain when several match.
     */
    public LoginDetails getLoginDetails(String user) {
        Cursor c = getReadableDatabase().rawQuery(user, null);
        LoginDetails loginDetails = new LoginDetails();
        System.out.println("length"+c.getCount());
        if(c.moveToFirst()) {
            Integer i=0;
            do {
                loginDetails.setUsers_id(c.getString(0));
                loginDetails.setUsers_type_id(c.getString(1));
                loginDetails.setUsers_location_id(c.getString(2));
                loginDetails.setUsers_user_type(c.getString(3));
                i++;
            } while (c.moveToNext());
        }
        c.close();
        return loginDetails;
    }


    /**
     * One parent per row from columns 0 to 3 and 5 to 9; column 4 is skipped.
     */
    public List<ParentsDetails> getParentsDetails(String parentsdetails) {

        Cursor c = getReadableDatabase().rawQuery(parentsdetails, null);
        List<ParentsDetails>parentsdet= new ArrayList<ParentsDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {
            Integer i=0;
            do {
                ParentsDetails parentsdetails1 = new ParentsDetails();
                parentsdetails1.setFathername(c.getString(0));
                parentsdetails1.setParenttype(c.getString(1));
                parentsdetails1.setFathercontact(c.getString(2));
                parentsdetails1.setFatheremail(c.getString(3));
                parentsdetails1.setFatherurl(c.getString(5));
                parentsdetails1.setFatherphonenumber(c.getString(6));
                parentsdetails1.setFatherdob(c.getString(7));
                parentsdetails1.setFatherocupation(c.getString(8));
                parentsdetails1.setWeddingday(c.getString(9));

                parentsdet.add(parentsdetails1);
                i+=1;
            } while(c.moveToNext());
        }
        c.close();
        return parentsdet;
    }



    /**
     * Month comes from column 8 and syllabus from column 1, so the caller's SELECT needs at least
     * nine columns.
     */
    public List<SyllabusDetails>  getSyllabus(String sylabusQuery1){
        System.out.println("in get syllabus");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<SyllabusDetails> sd= new ArrayList<SyllabusDetails>();
        System.out.println("length"+c.getCount()+c.getPosition());
        System.out.println(c.moveToFirst());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                SyllabusDetails sd1 = new SyllabusDetails();

                sd1.setMonth(c.getString(8));
                sd1.setSyllabus(c.getString(1));
                System.out.println("print "+c.getString(0).toString());
                sd.add(sd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return sd;
    }

    /**
     * Month, syllabus and content type from columns 0 to 2, in that order.
     */
    public List<SyllabusDetails>  getTeacherSyllabus(String sylabusQuery1){
        System.out.println("in get syllabus");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<SyllabusDetails> sd= new ArrayList<SyllabusDetails>();
        System.out.println("length"+c.getCount()+c.getPosition());
        System.out.println(c.moveToFirst());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                SyllabusDetails sd1 = new SyllabusDetails();

                sd1.setMonth(c.getString(0));
                sd1.setSyllabus(c.getString(1));
                sd1.setContenttypeid(c.getString(2));
                System.out.println("print "+c.getString(0).toString());
                sd.add(sd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return sd;
    }

    /**
     * Portion text from column 0 and subject name from column 1.
     */
    public List<PortionDetails>  getPortion(String sylabusQuery1){
        System.out.println("in get portion");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<PortionDetails> pd= new ArrayList<PortionDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                PortionDetails pd1 = new PortionDetails();

                pd1.setPortion_details(c.getString(0));
                pd1.setSubject_name(c.getString(1));
                System.out.println("print "+c.getString(0).toString());
                pd.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return pd;
    }


    /**
     * Attachment is column 2 and content type column 3 here, unlike getLocWeeklyAssignments, which
     * reads attachment from column 3.
     */
    public List<DiaryRowItem> getWeeklyAssignments(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                System.out.println("data "+c.getString(0).toString());
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(2));
                ad.setContenttypeid(c.getString(3));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + adList);

        return adList;
    }
    /**
     * Attachment from column 3 and content type from column 6.
     */
    public List<DiaryRowItem> getTeacherWeeklyAssignments(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                System.out.println("data "+c.getString(0).toString());
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(3));
                ad.setContenttypeid(c.getString(6));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + adList);

        return adList;
    }
    /**
     * Same layout as getLocExamList; column 2 must hold an integer.
     */
    public List<DiaryRowItem> getTeacherExamList(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> exam_adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(1));
                ad.setCircularTitle(c.getString(0));
                ad.setHomeworkid(Integer.parseInt(c.getString(2)));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                exam_adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + exam_adList);

        return exam_adList;
    }

    /**
     * Same layout as getWeeklyAssignments: date, title, attachment, content type from columns 0 to
     * 3.
     */
    public List<DiaryRowItem> getHolidayAssignments(String holiAssignmentQuery) {

        Cursor c = getReadableDatabase().rawQuery(holiAssignmentQuery, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(2));
                ad.setContenttypeid(c.getString(3));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return adList;
    }

    /**
     * Column 0 goes to the class-subject map id and column 1 to the title.
     */
    public List<DiaryRowItem> getDailyAssignments(String dailyAssignQuery1) {
        Cursor c = getReadableDatabase().rawQuery(dailyAssignQuery1, null);
        List<DiaryRowItem> assList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setClass_subject_mapsid(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                System.out.println("adding.........."+ ad);
                assList.add(ad);
                i+=1;
                System.out.println("title diary ::: "+ad.getCircularTitle());
            }while(c.moveToNext());
        }
        c.close();
        return assList;
    }

    /**
     * The two columns are swapped relative to getDailyAssignments: title from 0, map id from 1.
     */
    public List<DiaryRowItem> getTeaDailyAssignments(String dailyAssignQuery1) {
        Cursor c = getReadableDatabase().rawQuery(dailyAssignQuery1, null);
        List<DiaryRowItem> assList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setClass_subject_mapsid(c.getString(1));
                ad.setCircularTitle(c.getString(0));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                assList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return assList;
    }

    /**
     * Map id (0), title (1) and date (3); column 2 is not read.
     */
    public List<DiaryRowItem> getDailysubjects(String dailysubQuery1) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(0));
                dailysubList.setCircularTitle(c.getString(1));
                dailysubList.setDate(c.getString(3));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * The extra arguments are bound to the query's markers in order, so their count must equal the
     * number of markers; no icons are set on these items.
     */
    public List<DiaryRowItem> getDailysubjectsNew(String dailysubQuery1, String... args) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, args);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();

                System.out.println("daily sub ::: "+c.getString(0));
                dailysubList.setTeachername(c.getString(0));

                // Title from column 2, subject name from column 5 and date from column 3.
                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDailysubject_name(c.getString(5));
                dailysubList.setDate(c.getString(3));
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }


    /**
     * Teacher name (0), subject (1), title (2) and date (3) per row, with no icons set.
     */
    public List<DiaryRowItem> getDailysubjectsTeacher(String dailysubQuery1) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                // Content without a teacher name was posted by the admin
                if(c.getString(0) == null)
                {
                    dailysubList.setTeachername("Edify Admin");
                }
                else
                {
                    dailysubList.setTeachername(c.getString(0));
                }
                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDailysubject_name(c.getString(1));

                dailysubList.setDate(c.getString(3));
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * Map id (1), title (2) and date (4); columns 0 and 3 are not read.
     */
    public List<DiaryRowItem> getDailyhomesubjects(String dailysubQuery1) {

        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(1));
                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDate(c.getString(4));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                dailyList.add(dailysubList);

                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * Date from column 0 and title from column 1.
     */
    public List<DiaryRowItem> getDailyDates(String daily_dates) {
        Cursor c = getReadableDatabase().rawQuery(daily_dates, null);
        List<DiaryRowItem> daylyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailydateList = new DiaryRowItem();
                dailydateList.setCircularTitle(c.getString(1));
                dailydateList.setDate(c.getString(0));
                dailydateList.setDiaryImage(R.drawable.homework_icon);
                dailydateList.setRightImage(R.drawable.frontarrow);
                daylyList.add(dailydateList);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return daylyList;
    }

    /**
     * Only column 0 is read, as the title; the extra arguments are bound to the query's markers in
     * order.
     */
    public List<DiaryRowItem> getStudentDates(String student_dates, String... args) {
        Cursor c = getReadableDatabase().rawQuery(student_dates, args);
        List<DiaryRowItem> subDetails = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailydateList = new DiaryRowItem();
                dailydateList.setCircularTitle(c.getString(0));
                dailydateList.setDiaryImage(R.drawable.homework_icon);
                dailydateList.setRightImage(R.drawable.frontarrow);
                subDetails.add(dailydateList);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return subDetails;
    }

    /**
     * Column 0 goes into the class-subject map id field, and when it is NULL or empty it is
     * replaced with a fixed admin label; title and date come from columns 1 and 2.
     */
    public List<DiaryRowItem> getTeaDailysubjects(String dailysubQuery1, String... args) {

        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, args);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(0));
                System.out.println("nameeee:::"+c.getString(0));
                if(c.getString(0) == null ||c.getString(0).equalsIgnoreCase("") )
                {
                    dailysubList.setClass_subject_mapsid("Edify Admin");
                }
                dailysubList.setCircularTitle(c.getString(1));
                dailysubList.setDate(c.getString(2));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                dailyList.add(dailysubList);

                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }
    /**
     * Date (0), title (1), attachment (3) and content type (6).
     */
    public List<DiaryRowItem> getTeacherHolidayAssignments(String holiAssignmentQuery1) {

        Cursor c = getReadableDatabase().rawQuery(holiAssignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(3));
                ad.setContenttypeid(c.getString(6));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return adList;
    }

    /**
     * Title (0), description (1), subtitle (2) and venue (3), with the special-day icon.
     */
    public List<EventRowItem> getSpecialDays(String SPECIAL_DAYS_LIST2) {
        Cursor c = getReadableDatabase().rawQuery(SPECIAL_DAYS_LIST2, null);
        List<EventRowItem> specialList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();

                ad.setEventsubtitle(c.getString(2));
                ad.setEventtitle(c.getString(0));
                ad.setEventVenue(c.getString(3));
                ad.setEventDescription(c.getString(1));

                ad.setEventImage(R.drawable.specialday_icon);
                ad.setRightImage(R.drawable.frontarrow);
                specialList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return specialList;

    }

    /**
     * Poll status is read as an int from column 9; getInt returns 0 for NULL.
     */
    public List<EventRowItem> getOpinionpolls(String query) {
        Cursor c = getReadableDatabase().rawQuery(query, null);
        List<EventRowItem> opinionList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();
                System.out.println("eventid status::" + c.getString(0));
                ad.setEventId(c.getString(0));
                ad.setEventtitle(c.getString(2));
                ad.setEventsubtitle(c.getString(4));
                ad.setEventVenue(c.getString(5));
                ad.setEventTime(c.getString(7));
                ad.setEvent_end_date(c.getString(6));
                ad.setEventDescription(c.getString(3));
                System.out.println("poll status::"+ c.getInt(9));
                ad.setPollstatus(c.getInt(9));
                ad.setEventImage(R.drawable.poll_icon);
                ad.setRightImage(R.drawable.frontarrow);
                opinionList.add(ad);

                i+=1;
            }while(c.moveToNext());

        }
        c.close();
        return opinionList;

    }

    /**
     * Column 3 fills both the subtitle and the start date, and the class comes from column 9.
     */
    public List<EventRowItem> getTeacherOpinionpolls(String query) {
        Cursor c = getReadableDatabase().rawQuery(query, null);
        List<EventRowItem> opinionList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();
                ad.setEventId(c.getString(0));
                ad.setEventtitle(c.getString(1));
                ad.setEventsubtitle(c.getString(3));
                ad.setEventVenue(c.getString(4));
                ad.setEvent_end_date(c.getString(5));
                ad.setEventDescription(c.getString(2));
                ad.setEvent_start_date(c.getString(3));
                ad.setEventClass(c.getString(9));
                ad.setEventImage(R.drawable.poll_icon);
                ad.setRightImage(R.drawable.frontarrow);
                opinionList.add(ad);

                i+=1;
            }while(c.moveToNext());

        }
        c.close();
        return opinionList;

    }



    /**
     * Column 3 fills both the start date and the subtitle; the class comes from column 9.
     */
    public List<EventRowItem> getLocOpinionpolls(String rawQuery) {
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
		cursor.close();

		return details;

	}

	/**
	 * Same as getLocOpinionpolls but with no start date and the class read from column 10.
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
     * Special-day rows with the class from column 10 and no dates set.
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
	 * Title from column 2, description 3, subtitle 4, venue 5, end date 6 and time 7; column 1 is
	 * not read.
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
	 * Same layout as getFieldtrip, with the celebrations icon.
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
	 * Same layout as getFieldtrip, with the special-day icon.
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
	 * Column 3 fills both subtitle and start date; class from column 8.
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
	 * Same layout as getTeacherFieldTrip, with the celebrations icon.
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
	 * Maps ten columns, then filters the list by class text after the cursor is closed.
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
             EventRowItem ad1 = details.get(i);
             String  e_classss = ad1.getEventClass();
        System.out.println("eventClass::"+e_classss);
            // The class text is split on "-", so "5-A" gives ["5","A"] and the second part is the
            // one tested for "@".
            String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
                details.remove(ad1);
                // Stepping the index back after a removal keeps it on the element that moved into
                // this slot, so none is skipped: with ["ALL Teachers","5-A"] both are checked and
                // only "5-A" remains.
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
	 * Title (2), description (3), subtitle (4), venue (5), end date (6) and time (7).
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
	 * Time from column 6, venue 4, class 9; column 3 fills both subtitle and start date and column
	 * 5 the end date.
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
	 * Maps ten columns, then applies the same class-text filter as getLocFieldTrip.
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
            String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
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
     * Class comes from column 10 here, and the same class-text filter is applied after mapping.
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
            String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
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
	 * Same layout as getLocFieldTrip but without the class filter.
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
	 * Class from column 10, with no start date set; the same class-text filter then runs.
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
        String[] splittedStrings = e_classss.split("-");
            if(e_classss.contains("ALL Teachers")){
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
	 * Class from column 10 and no dates set.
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
     * Runs a fixed query for the given student user instead of taking one from the caller. DISTINCT
     * keeps a single row per event even when the joins match it more than once. Columns are read by
     * their position in this SELECT list, and no event id is set on the items.
     */
    public List<EventRowItem> getExaminations(String userId){
        SQLiteDatabase db = this.getReadableDatabase();
        // The event type is written into the query text; the student is the given user.
        Cursor cursor = db.rawQuery("SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id FROM event_class_section_maps " +
                "INNER JOIN events ON event_class_section_maps.event_id = events.id " +
                "INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id " +
                "WHERE students.user_id = ? AND events.event_type_id = 4", new String[] { userId });
        // Subtitle takes start_date (2), venue (3) and description (1); end_date and id are
        // selected but not mapped.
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

	public List<GalleryRowItem> getGalleryGroups(String rawQuery) {
        String selectQuery = rawQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		List<GalleryRowItem> details = new ArrayList<GalleryRowItem>();
		if (cursor.moveToFirst()) {
			Integer i=0;
			do {
				GalleryRowItem ad = new GalleryRowItem();
				ad.setID(cursor.getInt(0));
				ad.setContenttypeid(cursor.getString(2));
				ad.setImg(cursor.getString(3));
				// Both counts are parsed before the keep test below, so a non-numeric or NULL
				// count throws even for a group that would be dropped.
				ad.setImages(Integer.parseInt(cursor.getString(4)));
				ad.setVideos(Integer.parseInt(cursor.getString(5)));
				ad.setTitle((cursor.getString(1)));
				ad.setRightImage((R.drawable.frontarrow));
                System.out.println("img file111 ::: "+cursor.getString(3).toString());

                // Only keep groups that hold at least one image or video
                if(!cursor.getString(4).equals("0") || !cursor.getString(5).equals("0")){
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


	
	public List<EventRowItem> getCelebrations(String userId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Fixed query covering the given student user and event_type_id 1. DISTINCT collapses an
		// event linked to the same class-section more than once into one row.
		String query="SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id FROM event_class_section_maps INNER JOIN events ON event_class_section_maps.event_id = events.id INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id WHERE students.user_id = ? AND events.event_type_id = 1";
		// The user id is the only bound value; the event type is fixed in the SQL text.
		Cursor cursor = db.rawQuery(query, new String[] { userId });
		List<EventRowItem> details = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {  
			Integer i = Integer.valueOf(0);
			do {  
		       EventRowItem haffi = new EventRowItem();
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
	 * Runs the caller's SQL and maps title (0), description (1), subtitle (2) and venue (3).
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
	 * Message (0), date (1), type (2), teacher (5), subject (6), attachment (7), id (8), photo
	 * (9), gender (10) and status (12); columns 3, 4 and 11 are not read.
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
	 * Student layout: subject 5, attachment 6, id 7, status 8 and teacher 9.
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
	 * The teacher name from column 11 is overwritten with a fixed admin label when column 7 is
	 * "1", and status is always the text "true".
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
		       
		       // A NULL in column 7 throws here rather than being treated as not "1".
		       if(cursor.getString(7).equalsIgnoreCase("1")){
		    	   holiday.setTeachername("Edify Admin");
		       }
		       
		       holiday.setSubject(cursor.getString(8));
		       holiday.setNotifiCls(cursor.getString(6));
		       holiday.setAttachment(cursor.getString(9));
		       holiday.setPhoto_url(cursor.getString(10));
		       holiday.setGender(cursor.getString(12));
		       holiday.setStatus("true");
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
	 * Teacher name is column 0, message 3, attachment 4, date 5, type 6, photo 10, gender 11 and
	 * class 13.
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
	 * Message 0, subject 2, date 3, teacher 4, photo 6, type 8 and attachment 9.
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

	/**
	 * Same layout as getTeacherFeedbackNotifications.
	 */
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
	 * Twelve columns per row, 0 to 11, in order from message to employee gender.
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
	 * Same column layout as getNotifications.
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
	 * Same column layout as getNotificationStudent.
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
	 * Column 10 fills both the teacher name and the gender.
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
	 * Same layout as getLocNotifications, plus subject from column 1.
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
	 * Content id (1), title (2) and calendar details (5) per row.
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
	 * Builds each ClassDetails from the int in column 1 and the name in column 0.
	 */
	public List<ClassDetails> getClasses(String query) {
		System.out.println("in get classes");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(query, null);
		List<ClassDetails> details = new ArrayList<ClassDetails>();
		System.out.println("length"+ cursor.getCount()+" ,.,"+cursor.getPosition());
		if (cursor.moveToFirst()) {  
			System.out.println(cursor.moveToFirst());
			Integer i = Integer.valueOf(0);
			do {  
		       ClassDetails haffiz = new ClassDetails(cursor.getInt(1),cursor.getString(0));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(haffiz);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
	/**
	 * Column order is the reverse of getClasses: int from column 0, name from column 1.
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
	 * Same layout as getTeacherClasses.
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
	 * Column 3 fills subtitle and start date, column 5 the end date, and the class comes from
	 * column 9.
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
				// The name gets a "Section-" prefix, so "A" becomes "Section-A"; the int comes
				// from column 1.
				SectionDetails sectionDetails = new SectionDetails(cursor.getInt(1),"Section-"+cursor.getString(0));
		       System.out.println("print class Names "+cursor.getString(0).toString());
		       details.add(sectionDetails);
 		       i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;  
	}
	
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
				// The int comes from column 0 and the name from column 1; column 2 is also stored
				// as the section id.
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
	 * Returns column 0 of the first row, or the empty string when nothing matches.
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
	 * Int from column 0 and name from column 1, with no prefix.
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
	 * One StudentNames per row from the int in column 0 and three text columns 1 to 3.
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
	 * Each SubjectDetails takes the int in column 1 and the name in column 0.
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
	



	/**
	 * Each EventTypeDetails takes the int in column 1 and the name in column 0.
	 */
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

	/**
	 * Every item gets event type id 4; title comes from column 0 and id from column 1, and only
	 * rows whose column 3 is "1" are kept.
	 */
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

	/**
	 * Id, title, attachment, class id and content type from columns 0 to 4.
	 */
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

	/**
	 * Event type comes from column 5 as an int and the id from column 6.
	 */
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

	/**
	 * Runs the caller's complete statement on the static handle; it must not be a query.
	 */
	public void executeQuery(String sql) {

		System.out.println("TOTAL SQL FoRMED:::" + sql);
		sqliteDataBase.execSQL(sql);

	}

	/**
	 * One SiblingDetails from columns 0 to 2; the last row's values remain when several match.
	 */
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

	/**
	 * Each item takes the int in column 1 and the name in column 0.
	 */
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

	/**
	 * Each item takes the int in column 2 and the name in column 0; column 1 is only printed.
	 */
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

	/**
	 * Loads the user's student row, then the class of its class-section map, then that class's fee
	 * maps not yet collected for the student; each such map becomes an item with the term name and
	 * end date from fee_terms and the amount from fee_types, kept in returnAmountList. The
	 * returned list holds term name and receipt pairs from the rows of student_fee_collections.
	 * The user must have a student row and a class map.
	 */
	public ArrayList<SyllabusDetails> getFeeTermsList(String userId) {
		SQLiteDatabase dbparents = this.getReadableDatabase();
		Cursor studentcursor = dbparents.rawQuery(
				"SELECT id, class_section_map_id FROM students WHERE user_id = ?", new String[] { userId });
		// The student cursor stays open until the end because its id and class-section map id are
		// read further down.
		studentcursor.moveToFirst();
		Cursor cursor = dbparents.rawQuery(
				"SELECT * FROM student_fee_collections", null);
		System.out.println("student fees::" + cursor.getCount());
		ArrayList<SyllabusDetails> feeList = new ArrayList<SyllabusDetails>();
		ArrayList<SyllabusDetails> amountList = new ArrayList<SyllabusDetails>();
		Cursor classmaps = dbparents.rawQuery(
				"SELECT school_class_id FROM class_section_maps WHERE id = ?", new String[] { studentcursor.getString(1) });
		classmaps.moveToFirst();
		System.out.println("classmaps::" + classmaps.getCount());
		classmaps.getString(0);
		// Class id and student id are read from the database and joined into the SQL text; maps 1,
		// 2 and 3 for the class with map 2 already collected yield items for maps 1 and 3.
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
				// A map with no matching term still reaches the type lookup, leaving month and end
				// date unset.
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
				// An item is kept only when its fee type row is found, since the add happens
				// inside this check.
				if (feetypes.getCount() > 0) {
					sd.setSyllabus(feetypes.getString(feetypes
							.getColumnIndex("amount")));

					amountList.add(sd);
				}
				feeterms.close();
				feetypes.close();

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
		cursor.close();
		feeclassmaps.close();
		classmaps.close();
		studentcursor.close();
		// The uncollected amounts go out through this field, read back later with getAmountsTable
		// on the same instance.
		this.returnAmountList = amountList;
		return feeList;
	}

	/**
	 * Returns column 0 of the first row, or null when nothing matches.
	 */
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

	/**
	 * Returns the list stored by the last getFeeTermsList call on this same instance, or null
	 * before any call; another instance from getDBHelper has its own field.
	 */
	public ArrayList<SyllabusDetails> getAmountsTable() {
		return returnAmountList;
	}

	/**
	 * The caller's query must expose columns named fee_term_name and pdf_receipt, which become
	 * month and syllabus.
	 */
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
		cursor.close();
		return feeList;
	}

	/**
	 * Column 1 becomes the class id and column 0 the name.
	 */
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

	/**
	 * Collects column 0 of every row as a string.
	 */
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
		cursor.close();
		return ClassSectionArry;
	}

	/**
	 * Returns column 0 of the last row, or the empty string when there are no rows.
	 */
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
		cursor.close();
		return string;
	}

	/**
	 * Class id from column 0 and name from column 1.
	 */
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

	/**
	 * Columns 2 and 3 go to the id and name fields.
	 */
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

	/**
	 * Maps columns 0, 1 and 3, and adds an item only when contains finds no equal item, which
	 * depends on how SyllabusClassDetails.equals compares two new objects.
	 */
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

	/**
	 * Same positions as getTeacherNotifications; the fixed admin label set here begins with a
	 * space.
	 */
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

	/**
	 * COUNT without GROUP BY always returns exactly one row, so the loop runs once and gives "0"
	 * when nothing matches; view_status is compared with 0.
	 */
	public String getmessagesCount(String userid) {
		// The receiver id is bound; notification and status type values are fixed in the SQL text.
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

	/**
	 * Same single-row COUNT, but unread here means view_status equal to the text 'false' and
	 * notification type 7.
	 */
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

	/**
	 * Column 3 fills subtitle and start date, column 5 the end date, and the class comes from
	 * column 9.
	 */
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

	/**
	 * Same layout as getTeacherFieldTripForStaff, with the celebrations icon.
	 */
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

	/**
	 * Returns columns 0 and 1 of the last row; with no rows both elements stay null.
	 */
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

	/**
	 * Copies the database file byte for byte to the external storage root as "edifyschool"
	 * followed by the given id, with no ".db" ending, then shows a message, so it must run on a
	 * thread with a Looper.
	 */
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
		// Same 1024-byte chunk loop as copyDataBase, ending when read returns -1.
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

	/**
	 * DB_PATH is absolute, so deleteDatabase takes the full path and removes that file along with
	 * its journal files; the given id fills the place of the school code in the name.
	 */
	public void logout(String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("DBBBB path" + DB_PATH
				+ "edifyschool" + userId + ".db");
		context.deleteDatabase(DB_PATH + "edifyschool" + userId + ".db");
		// Closes the helper connection that getWritableDatabase opened above.
		db.close();
	}

}
