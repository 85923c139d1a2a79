package com.zenviren.edify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenviren.edify.CBSEReportsDetails;
import com.zenviren.edify.ExamReultsListModel;
import com.zenviren.edify.FeeTermDetails;
import com.zenviren.edify.Globals;
import com.zenviren.edify.IBPYPReportDetails;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.PaidFeeData;
import com.zenviren.edify.R;
import com.zenviren.edify.TotalFeeData;
import java.util.ArrayList;
import java.util.List;

/**
 * Read and write helper over the app's SQLite file. Most readers run a full SQL string supplied by
 * the caller and map columns by position. Each reader closes its cursor before returning, and
 * returns an empty list or an unfilled object when no row matches.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * This field is shared by every instance. The fee, result and sync methods query through it,
	 * while the methods further down open their own handle with getReadableDatabase().
	 */
	static SQLiteDatabase sqliteDataBase;

	public ArrayList<FeeTermDetails> gettingFeeTermsData(String stdid) {
		ArrayList<FeeTermDetails> recds;
		FeeTermDetails model;
		// This yields one entry per distinct term name and receipt pair, so a term with two
		// receipts gives two entries.
		String sql = "SELECT DISTINCT fee_term_name, pdf_receipt FROM student_fee_collections";
		Cursor cur1 = sqliteDataBase.rawQuery(sql, null);
		cur1.moveToFirst();
		recds = new ArrayList<FeeTermDetails>();

		if (cur1.moveToFirst()) {
			Integer i = 0;

			do {
				model = new FeeTermDetails();
				model.setTermName(cur1.getString(0));
				model.setTermPdf(cur1.getString(1));

				recds.add(model);
				i = i + 1;
			} while (cur1.moveToNext());
		}
		cur1.close();
		return recds;
	}

	public ArrayList<TotalFeeData> gettingTotalFeeData(String stdclassid) {
		ArrayList<TotalFeeData> recds;
		TotalFeeData model;
		// The concession is subtracted once per fee term, after the fee amounts are summed. If no
		// APPROVED concession row matches, consession_amount is NULL, the subtraction gives NULL,
		// and coalesce falls back to the plain sum. For example, fees of 1000 and 500 with an
		// approved concession of 200 give 1300; the same fees with no concession give 1500.
		String sql = "SELECT ftm.name,  coalesce((sum(fts.amount) -  fcms.consession_amount), sum(fts.amount)) AS total, ftm.enddate FROM fee_class_maps fcm, fee_terms ftm, fee_types fts LEFT OUTER JOIN fee_concession_maps fcms ON  fcms.fee_class_map_id = fcm.id AND fcms.concession_approval_status = 'APPROVED'  WHERE fcm.fee_term_id = ftm.id AND fcm.fee_type_id = fts.id AND fcm.school_class_id = ?"
				+ " GROUP BY fcm.fee_term_id";
		System.out.println("gettingtotalfeedata in :::" + sql);
		// The class id is bound as a parameter rather than concatenated into the SQL.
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

	public ArrayList<PaidFeeData> gettingPiadFeeData(String stdid, Globals val) {
		// The LEFT OUTER JOIN keeps fee terms that have no payments, and their paid value is NULL.
		// Payments are matched to terms by the fee_term_name text, not by id.
		String sql = "SELECT ft.name, sum(sfc.amount_paid) as paid, ft.enddate FROM fee_terms ft LEFT OUTER JOIN student_fee_collections sfc ON sfc.fee_term_name = ft.name WHERE  ft.location_id = ?"
				+ " GROUP BY ft.id";
		System.out.println("gettingPiadFeeData in :::" + sql);
		ArrayList<PaidFeeData> recds = new ArrayList<PaidFeeData>();
		Cursor cur2 = sqliteDataBase.rawQuery(sql,
				new String[] { String.valueOf(val.getLocid()) });
		if (cur2.moveToFirst()) {
			Integer i = 0;

			do {

				PaidFeeData model = new PaidFeeData();
				model.setPaidFeeName(cur2.getString(0));
				// getInt reads the paid sum as a whole number before it becomes a string.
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
	 * Columns are looked up by name, so the caller's query must select columns named id and
	 * exam_name.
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
		// Only the first row is read, so if the table holds several rows, the rest are ignored.
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			instance = cursor.getString(0);
		}
		cursor.close();
		return instance;

	}

	public void updateSyncDate(String lastSyncDate) {
		// There is no WHERE clause, so every row in INSTACE_SYNC gets the date. If the table is
		// empty, nothing is stored.
		String sqlstr = "UPDATE  [INSTACE_SYNC]  SET LAST_UPDATED_DATE=?";
		sqliteDataBase.execSQL(sqlstr, new Object[] { lastSyncDate });

	}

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
	 * The caller's statement runs as given and returns no rows; execSQL runs a single statement.
	 */
	public void saveInspections(String sqlstr) {
		sqliteDataBase.execSQL(sqlstr);
		
	}

	/**
	 * No tables are created here; every query in this class expects the tables to already exist in
	 * the file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * The schema is not changed on a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The caller's query must return at least 34 columns in the order read below. Columns 15, 16,
	 * 22 to 25 and 27 are skipped, and the name comes from 28 while the class name comes from 29.
	 * Each row overwrites the same object, so the last row wins.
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
				std_details.setAdmin_type(cursor.getString(17));
				std_details.setSection_name(cursor.getString(18));
				std_details.setDate_of_issue(cursor.getString(19));
				std_details.setPlace_of_issue(cursor.getString(20));
				std_details.setDate_of_expiry(cursor.getString(21));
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
	 * Column 0 fills the syllabus and column 1 fills the month, so the caller's SELECT must keep
	 * that order.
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
	 * Only column 0 of each row is collected, in cursor order.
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

	public ArrayList<String> getFilesPath(String pathQuery) {
		Cursor cursor = this.getReadableDatabase().rawQuery(pathQuery, null);
		ArrayList<String> filePath = new ArrayList<String>();
		System.out.println("length" + cursor.getCount());

		if (cursor.moveToFirst()) {
			do {
				String dbUrl = cursor.getString(0);

				// The stored value is appended to the base URL as is, with no separator added, so
				// "a.pdf" becomes ".../myschool_files/a.pdf".
				filePath.add("http://school.example/app/webroot/myschool_files/"
						+ dbUrl);
			} while (cursor.moveToNext());

		}

		cursor.close();
		return filePath;
	}

	/**
	 * The caller's query must return at least 12 columns; columns 4 and 6 are not read. The
	 * mapping matches getLocFirstNotifications, so change both together.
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
				// Every row gets the same arrow drawable, whatever the query returns.
				ad.setRightImage(R.drawable.frontarrow);

				notificationdetails.add(ad);
				i = i + 1;
			} while (cursor.moveToNext());

		}
		cursor.close();
		return notificationdetails;
	}

	/**
	 * This uses the same 12-column layout as getLocFirstCirculars, so the two mappings must stay
	 * in step.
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
	 * Column 0 of the last row wins, and null is returned when the query matches nothing.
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
	 * The query must return at least 38 columns. Only the listed positions are read, and each row
	 * overwrites the same object, so the last row wins.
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
	 * Only column 0 is read, and the last row's value is kept.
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
	 * Only id, PDF title and PDF are set, from columns 0 to 2; later rows overwrite earlier ones.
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
	 * Each row needs at least 9 columns: id, name, PDF title, PDF, class, section, start date, end
	 * date, content type.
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
	 * The column layout matches getClubList, but the values are stored in the house fields.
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
	 * Each row needs at least 33 columns, mapped by position; reordering the caller's SELECT
	 * shifts every field.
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
	 * Each row needs at least 7 columns in the order read below.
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
	 * Each row needs at least 4 columns: text, grade, teacher comment, term name.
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
	 * Each row needs at least 8 columns, from exam name through promoted.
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
}
