package com.zenviren.edify.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenviren.edify.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "edifyschool.db";
	private static final String DESTDB_NAME = "edifyschool";
	private static final int DATABASE_VERSION = 1;
	static final String TABLE_Name = "tableName";
	private String DB_PATH = "";
	public Context context;
	private static DataBaseHelper dataBaseHelper;
	static SQLiteDatabase sqliteDataBase;
	public ArrayList<SyllabusDetails> returnAmountList;

	@SuppressLint("SdCardPath")
	private DataBaseHelper(Context context, String schoolCode) {
		// The file name joins the prefix, the school code and ".db", e.g. code "42" gives
		// "edifyschool42.db". checkDataBase, copyDataBase and openDataBase rebuild the same name
		// under DB_PATH, so all four must stay in step.
		super(context, DESTDB_NAME + schoolCode + ".db", null,
				DATABASE_VERSION);
		// Fixed app data folder. It must match the package name, or the existence check and the
		// copy miss the file the helper creates.
		DB_PATH = "/data/data/com.zenviren.edify/databases/";
		this.context = context;
	}

	/**
	 * Every call builds a new helper and reopens the shared static handle, so the last school code
	 * passed wins for all instances. A failed copy is only printed, and opening still goes ahead.
	 */
	public static DataBaseHelper getDBHelper(Context context, String ipAddress) {
		dataBaseHelper = new DataBaseHelper(context, ipAddress);
		try {
			dataBaseHelper.createDataBase(ipAddress);

		} catch (IOException e) {
			e.printStackTrace();
		}

		dataBaseHelper.openDataBase(ipAddress);

		return dataBaseHelper;
	}

	/**
	 * This method Creates a empty database on the system and rewrites it with
	 * your own database.
	 **/

	public void createDataBase(String ipAddress) throws IOException {
		boolean dbExist = checkDataBase(ipAddress);
		if (dbExist) {
			System.out.println("dataBaseFileExists..........");
		} else {
			// Letting the helper create an empty database under the same name first makes sure the
			// databases folder exists. The asset copy then overwrites that file.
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
		File dbFile = new File(DB_PATH + DESTDB_NAME + ipAddress + ".db");
		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase(String ipAddress) throws IOException {
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DB_PATH + DESTDB_NAME + ipAddress + ".db";
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. Only the bytes actually read are
		// written.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Splits a comma list and trims each id, e.g. " 3, 7 ,9" gives ["3","7","9"]. Trailing empty
	 * pieces are dropped, so "3,7," gives two ids. An empty string still gives one element, so the
	 * IN list is never empty. A null input becomes the single id "null".
	 */
	private static String[] splitIds(String ids) {
		String[] parts = String.valueOf(ids).split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Builds the bind list for an IN clause, e.g. 3 gives "?,?,?". Zero gives "".
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * The query must return class id, class name and user id as columns 0 to 2. This uses the
	 * helper's own readable connection, not the static handle.
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetails1(
			String sylabusQuery) {
		System.out.println("in get syllabus");
		Cursor cursor = this.getReadableDatabase().rawQuery(sylabusQuery, null);
		List<SyllabusClassDetails> countValue = new ArrayList<SyllabusClassDetails>();

		Integer i = 0;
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

	public void getStaffMessageCont(String date, String userid1) {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();

		// DISTINCT gives one (user, topic) pair per staff sender other than userid1 with active
		// maps on conversations since the date.
		String query1 = "SELECT DISTINCT U.id as USERID, CM.topic_id as TOPIC_ID FROM conversations C, conversation_maps CM, "
				+ "users U, employees E "
				+ " WHERE U.id = E.user_id AND  U.user_type_id = 2 AND NOT E.user_id  = ?"
				+ " AND C.id = CM.conversation_id AND U.id =CM.sender_id AND CM.status = 'ACTIVE' AND C.created_date >= ?";
		System.out.println("query:staff:" + query1);
		Cursor cursor = sqliteDataBase.rawQuery(query1,
				new String[] { String.valueOf(userid1), String.valueOf(date) });

		if (cursor.moveToFirst()) {

			do {
				HashMap<String, String> hash = new HashMap<String, String>();

				String STD_USER_ID = cursor.getString(cursor
						.getColumnIndex("USERID"));
				String TOPIC_ID = cursor.getString(cursor
						.getColumnIndex("TOPIC_ID"));

				hash.put("topicid", TOPIC_ID);
				hash.put("userid", STD_USER_ID);
				countValue.add(hash);
			} while (cursor.moveToNext());

			cursor.close();

		}

		boolean onLine = AppConstant.isConnectedToInternet(this.context);
		System.out.println("connected to net::staff:" + onLine);
		System.out.println("connected to array::staff:" + countValue);
		// Rows are reset to UNREAD only when online. Offline, the selected pairs are dropped
		// unused.
		if (onLine) {
			for (int j = 0; j < countValue.size(); j++) {
				HashMap<String, String> hashValue = countValue.get(j);
				String topicid = hashValue.get("topicid");
				String userid = hashValue.get("userid");
				System.out.println("connected to net::staff userid:" + userid);

				String queryStaff = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE (sender_id = ?"
						+ " OR receiver_id = ?"
						+ ") AND topic_id = ?";
				System.out.println("queryConversation staff::" + queryStaff);
				// The same user id binds to both sender_id and receiver_id, so maps in either
				// direction for the topic are reset.
				sqliteDataBase.execSQL(queryStaff,
						new Object[] { userid, userid, String.valueOf(topicid) });
			}
		}
	}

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

			cursor.close();

		}

		boolean onLine = AppConstant.isConnectedToInternet(this.context);
		System.out.println("connected to net::student:" + onLine);
		System.out.println("connected to array::student:" + countValue);
		if (onLine) {
			for (int j = 0; j < countValue.size(); j++) {
				HashMap<String, String> hashValue = countValue.get(j);
				String topicid = hashValue.get("topicid");
				String userid = hashValue.get("userid");

				// Unlike the staff variant, only maps sent by the student are reset here.
				String queryConversation = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE sender_id = ?"
						+ " AND topic_id = ?";
				System.out.println("updated query::" + queryConversation);
				sqliteDataBase.execSQL(queryConversation,
						new Object[] { userid, String.valueOf(topicid) });
			}
		}

	}

	/**
	 * Pairs come from employee users (user_type_id 2) with active maps on conversations since the
	 * date, and each pair is reset to UNREAD when online.
	 */
	public void getConversationrecordsforstudent(String date) {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();
		System.out.println("connected to net::date:" + date);
		String query = "SELECT DISTINCT E.user_id as EMP_USER_ID, CM.topic_id FROM users U, employees E , students S, conversations C,  teacher_classsection_maps TSM  "
				+ "LEFT OUTER JOIN  conversation_maps CM ON (U.id = CM.sender_id OR U.id = CM.receiver_id) WHERE U.id = E.user_id "
				+ "AND C.id = CM.conversation_id AND CM.status = 'ACTIVE' AND TSM.employee_id = E.id AND U.user_type_id = 2 AND  C.created_date >= ? ";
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

			cursor.close();

		}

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

	public int getConversationCount() {
		ArrayList<HashMap<String, String>> countValue = new ArrayList<HashMap<String, String>>();
		// Grouping by topic_id returns one row per topic that has at least one UNREAD map. The
		// result counts topics, not rows: 5 unread rows across 2 topics give 2.
		String query = "SELECT CM.sender_id as SENDER_ID, CM.receiver_id ,CM.read_status FROM conversations C,"
				+ " conversation_maps CM WHERE C.id = CM.conversation_id AND CM.read_status = 'UNREAD' GROUP BY CM.topic_id";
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

			cursor.close();
		}
		return countValue.size();
	}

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

			cursor.close();
		}
		return chatListArr;
	}

	public ArrayList<HashMap<String, String>> getRecieverMessages(
			String userId, String memberIds, String subject, String topic_id,
			String user_type, String read_status) {
		ArrayList<HashMap<String, String>> detailsArr = new ArrayList<HashMap<String, String>>();
		String query = "";
		String[] args;
		String[] members = splitIds(memberIds);
		String memberMarks = placeholders(members.length);
		// Bind values must follow placeholder order. The member ids go in twice, first for
		// sender_id IN and then for receiver_id IN, before the branch-specific values.
		List<String> argList = new ArrayList<String>();
		argList.addAll(Arrays.asList(members));
		argList.addAll(Arrays.asList(members));
		// The student query also joins student details, so its rows carry first_name. The other
		// query is limited to employee senders and uses user_name.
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
			// Student order is subject, topic, status, userId. With 2 members the query takes
			// 2+2+4 = 8 values.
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
			// The non-student query asks for status before subject and topic, so this order
			// differs from the student branch. read_status binds to CM.status here too.
			argList.add(String.valueOf(read_status));
			argList.add(String.valueOf(subject));
			argList.add(String.valueOf(topic_id));
		}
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
				// Must follow the same user_type test as the query, since first_name exists only
				// in the student select list.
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

			cursor.close();

		}
		return detailsArr;
	}

	public ArrayList<String> getReceiverIDsQuery(String userId,
			String memberIDs, String subject, String topic_id,
			String user_type) {
		ArrayList<String> recieverIdsArr = new ArrayList<String>();
		String query = "";
		String[] members = splitIds(memberIDs);
		String memberMarks = placeholders(members.length);
		List<String> argList = new ArrayList<String>();
		if (user_type.equals("student")) {

			// CM.status and CM.topic_id are pinned by the WHERE, so UNION leaves each receiver_id
			// at most once. That holds whether it came from the sender or the receiver side.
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
			// Each UNION half holds its own copy of the placeholders, so this sequence is appended
			// twice in query order: members for sender IN, members for receiver IN, then subject,
			// topic, and userId twice for U.id and the Not sender/receiver test. With 2 members
			// that is 8 values per half, 16 in all.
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
			// Same doubling as the student branch, but each half ends with one userId, only for
			// the Not sender/receiver test. With 2 members that is 7 values per half, 14 in all.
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

			cursor.close();
		}
		return recieverIdsArr;
	}

	public void updateTable(String updatequery) {

		sqliteDataBase.execSQL(updatequery);
	}

	public ArrayList<HashMap<String, String>> getRecieverMessagesforStudent(
			String userId, String memberIds, String subject, String topic_id,
			String user_type, String read_status, String senderName) {
		ArrayList<HashMap<String, String>> detailsArr = new ArrayList<HashMap<String, String>>();
		String query = "SELECT CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date "
				+ "FROM conversations C, conversation_maps CM WHERE C.id = CM.conversation_id AND "
				+ "(CM.sender_id = ?"
				+ " OR CM.receiver_id = ?"
				+ ") AND C.subject = ? AND CM.topic_id = ? AND CM.status = ? GROUP BY C.id ORDER BY C.created_date";
		// memberIds is bound as one value for both sender and receiver and is not split, so it
		// must hold a single id. read_status binds to CM.status.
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
				// Every row gets the caller's senderName. The name is not read from the database.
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

			cursor.close();

		}
		return detailsArr;
	}

	/**
	 * Opens without a create flag, so the file must already exist; otherwise SQLiteDatabase
	 * throws. The handle is static and shared by every query method that uses sqliteDataBase.
	 */
	public void openDataBase(String ipAddress) throws SQLException {
		String myPath = DB_PATH + DESTDB_NAME + ipAddress + ".db";
		System.out.println("my db path::" + myPath);
		sqliteDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the static handle from openDataBase, which is separate from the helper's own
	 * connection, and then the helper's.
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
	 * Takes the first column of the first row, so sync_date must hold at least one row.
	 */
	public String getSyncDateFromDb() {
		Cursor cur = sqliteDataBase.rawQuery("select sync_date from sync_date",
				null);
		cur.moveToFirst();
		String scDate = cur.getString(0);
		return scDate;
	}

	/** This method gets the class id and studentid **/
	public String getClassIdAndStudentId(String userId) {
		Cursor cur = sqliteDataBase
				.rawQuery(
						"SELECT class_section_maps.school_class_id, students.id FROM class_section_maps INNER JOIN sections ON class_section_maps.section_id = sections.id INNER JOIN students ON students.class_section_map_id = class_section_maps.id WHERE students.user_id = ?",
						new String[] { String.valueOf(userId) });
		cur.moveToFirst();
		String classidStudentId = cur.getString(0) + "," + cur.getString(1);
		System.out.println("classidStudentId............" + cur.getString(0)
				+ "," + cur.getString(1));
		return classidStudentId;
	}

	/**
	 * This method gets the class id only.
	 */
	public String getClassId(String userId) {
		Cursor cur = sqliteDataBase
				.rawQuery(
						"SELECT class_section_maps.school_class_id FROM class_section_maps INNER JOIN students ON students.class_section_map_id = class_section_maps.id WHERE students.user_id = ?",
						new String[] { String.valueOf(userId) });
		cur.moveToFirst();
		String classId = cur.getString(0);
		System.out.println("classId............" + cur.getString(0));
		return classId;
	}
}
