/*
 * Keeps application-wide session state: user, location, class, section and exam values, report and
 * chart JSON, sync times and per-subject lists, all reached through getters and setters. Instance
 * fields live as long as this Application object, while the static fields are shared by the whole
 * process. Other classes read from it, as GalleryEventAdapter does with getUserId_2 to build a
 * storage path. Getters return the stored reference itself, so a caller that changes a returned
 * list or JSON object changes the shared state. Apart from printing in setLocid and setUserId,
 * getImage is the only method that does more than store or return a field.
 */
package com.zenviren.edify;

import android.app.Application;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Globals extends Application {

	String gradeId;
	/**
	 * Static and separate from the instance field reportsFrom; getReportsFrom and setReportsFrom
	 * use only the instance field.
	 */
	static String classReportsFrom;
	String sectionId;
	private String className;
	private String sectionName;
	private int formTab;
	private int gridId;
	/**
	 * Boolean flags here start false and int fields such as formTab and gridId start at 0 until
	 * set, while String, JSON and most list fields start null.
	 */
	boolean isAppPaused;
	private String teacherCreateNew;
	private String teacherConservations;
	boolean loginFlag = false;
	public static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	/**
	 * Starts as an empty list, as does examList below, so their getters return non-null until a
	 * setter is given null.
	 */
	private ArrayList<HashMap<String, String>> eventarray = new ArrayList<HashMap<String, String>>();
	ArrayList<ExamReultsListModel> examList = new ArrayList<ExamReultsListModel>();
	private boolean sibilingsexists;
	/**
	 * Reads the instance field reportsFrom declared further down, not the static classReportsFrom.
	 */
	public String getReportsFrom() {
		return reportsFrom;
	}

	public void setReportsFrom(String reportsFrom) {
		this.reportsFrom = reportsFrom;
	}
	private String devRegId;
	/**
	 * Read through getUser_2 and written through setUser; the getter and setter names differ.
	 */
	private JSONArray user;
	private String locname;
	private String guestid;
	/**
	 * userId is read through getUserId_2 and written through setUserId.
	 */
	private String userId, locid;
	private String userType, locHeadId;
	private ArrayList<String> userIds,studentIds;
	String password;
	/**
	 * A boxed Boolean: getIsvalid returns null until setIsvalid is called, so unboxing it to
	 * boolean before then throws NullPointerException.
	 */
	private Boolean isvalid;
	private String Uuid;
	private String devicetype;
	private String filesUrl;
	private String empId;
	private String class_id;
	private String filenameurl;
	private String text,feeava,trackava,routeava,canteenava;
	private ArrayList<String> arraylist;
	/**
	 * Sync dates and ids are kept as plain strings; nothing here parses or checks them, so any
	 * format stored is returned unchanged.
	 */
	private String syncdate,homesyncdate,routeid,studentId,teacherId,driverid;
	private String endtime,section_examcount;
	private String intervel;
	private ProgressDialog progressDialog;
	private JSONArray charts;
	/**
	 * Counts are held as strings, so callers must parse them; a null or non-numeric value is
	 * stored and returned as is.
	 */
	private String subject_count,userTypeId;
	private String class_examcount;
	String class_name;
	private String location_examcount;
	/**
	 * Null until setGrowthlist is called, unlike eventarray and examList, which start empty.
	 */
	private ArrayList<GrowthChartListModel> growthlist;
	private JSONObject reports;
	String reportsFrom;
	
	public String getClassTeacherMsg() {
		return classTeacherMsg;
	}

	public void setClassTeacherMsg(String classTeacherMsg) {
		this.classTeacherMsg = classTeacherMsg;
	}
	String classTeacherMsg;

	/**
	 * The same dialog object is handed to every caller; setProgressDialog replaces it for all
	 * later callers.
	 */
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	/**
	 * Application subclasses need a public no-argument constructor so the platform can create
	 * them; nothing is set up here.
	 */
	public Globals() {
	}

	public static int dbCursorCount;
	/**
	 * These per-subject lists are static, so each static setter replaces the list for the whole
	 * process; they stay null until first set.
	 */
	static ArrayList<HashMap<String, String>> motor_array;
	static ArrayList<HashMap<String, String>> art_array;

	/**
	 * Reaches the field through the class name; the other static getters read their fields
	 * directly, which names the same static storage.
	 */
	public static ArrayList<HashMap<String, String>> getArt_array() {
		return Globals.art_array;
	}

	public static void setArt_array(ArrayList<HashMap<String, String>> art_array) {
		Globals.art_array = art_array;
	}

	public static ArrayList<HashMap<String, String>> getMotor_array() {
		return motor_array;
	}

	public static void setMotor_array(
			ArrayList<HashMap<String, String>> motor_array) {
		Globals.motor_array = motor_array;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	static ArrayList<HashMap<String, String>> english_array;

	public static ArrayList<HashMap<String, String>> getEnglish_array() {
		return english_array;
	}

	public static void setEnglish_array(
			ArrayList<HashMap<String, String>> english_array) {
		Globals.english_array = english_array;
	}

	static ArrayList<HashMap<String, String>> maths_array;

	public static ArrayList<HashMap<String, String>> getMaths_array() {
		return maths_array;
	}

	public static void setMaths_array(
			ArrayList<HashMap<String, String>> maths_array) {
		Globals.maths_array = maths_array;
	}

	static ArrayList<HashMap<String, String>> evs_array;

	public static ArrayList<HashMap<String, String>> getEvs_array() {
		return evs_array;
	}

	public static void setEvs_array(ArrayList<HashMap<String, String>> evs_array) {
		Globals.evs_array = evs_array;
	}

	static ArrayList<HashMap<String, String>> color_array;

	public static ArrayList<HashMap<String, String>> getColor_array() {
		return color_array;
	}

	public static void setColor_array(
			ArrayList<HashMap<String, String>> color_array) {
		Globals.color_array = color_array;
	}

	static ArrayList<HashMap<String, String>> skill_array;

	public static ArrayList<HashMap<String, String>> getSkill_array() {
		return skill_array;
	}

	public static void setSkill_array(
			ArrayList<HashMap<String, String>> skill_array) {
		Globals.skill_array = skill_array;
	}

	public boolean isLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(boolean loginFlag) {
		this.loginFlag = loginFlag;
	}
	
	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * Returns the live list, so adding to it changes the stored events without calling
	 * setEventarray.
	 */
	public ArrayList<HashMap<String, String>> getEventarray() {
		return eventarray;
	}

	public void setEventarray(ArrayList<HashMap<String, String>> eventarray) {
		this.eventarray = eventarray;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getFormTab() {
		return formTab;
	}

	public void setFormTab(int formTab) {
		this.formTab = formTab;
	}

	public int getGridId() {
		return gridId;
	}

	public void setGridId(int gridId) {
		this.gridId = gridId;
	}

	public boolean isAppPaused() {
		return isAppPaused;
	}

	public void setAppPaused(boolean isAppPaused) {
		this.isAppPaused = isAppPaused;
	}

	public String getTeacherCreateNew() {
		return teacherCreateNew;
	}

	public void setTeacherCreateNew(String teacherCreateNew) {
		this.teacherCreateNew = teacherCreateNew;
	}

	public String getTeacherConservations() {
		return teacherConservations;
	}

	public void setTeacherConservations(String teacherConservations) {
		this.teacherConservations = teacherConservations;
	}

	public ArrayList<ExamReultsListModel> getExamList() {
		return examList;
	}

	public void setExamList(ArrayList<ExamReultsListModel> examList) {
		this.examList = examList;
	}

	public boolean isSibilingsexists() {
		return sibilingsexists;
	}

	public void setSibilingsexists(boolean sibilingsexists) {
		this.sibilingsexists = sibilingsexists;
	}

	public String getDevRegId() {
		return devRegId;
	}

	public void setDevRegId(String devRegId) {
		this.devRegId = devRegId;
	}

	public String getGuestid() {
		return guestid;
	}

	public void setGuestid(String guestid) {
		this.guestid = guestid;
	}

	public String getLocname() {
		return locname;
	}

	public void setLocname(String locname) {
		this.locname = locname;
	}

	public String getHomesyncdate() {
		return homesyncdate;
	}

	public void setHomesyncdate(String homesyncdate) {
		this.homesyncdate = homesyncdate;
	}

	public String getSyncdate() {
		return syncdate;
	}

	public void setSyncdate(String syncdate) {
		this.syncdate = syncdate;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getIntervel() {
		return intervel;
	}

	public void setIntervel(String intervel) {
		this.intervel = intervel;
	}

	public ArrayList<GrowthChartListModel> getGrowthlist() {
		return growthlist;
	}

	public void setGrowthlist(ArrayList<GrowthChartListModel> growthlist) {
		this.growthlist = growthlist;
	}

	public ArrayList<String> getArraylist() {
		return arraylist;
	}

	public void setArraylist(ArrayList<String> arraylist) {
		this.arraylist = arraylist;
	}

	public String getSubject_count() {
		return subject_count;
	}

	public void setSubject_count(String subject_count) {
		this.subject_count = subject_count;
	}

	public String getClass_examcount() {
		return class_examcount;
	}

	public void setClass_examcount(String class_examcount) {
		this.class_examcount = class_examcount;
	}

	public String getLocation_examcount() {
		return location_examcount;
	}

	public void setLocation_examcount(String location_examcount) {
		this.location_examcount = location_examcount;
	}

	public String getSection_examcount() {
		return section_examcount;
	}

	public void setSection_examcount(String section_examcount) {
		this.section_examcount = section_examcount;
	}

	public JSONArray getCharts() {
		return charts;
	}

	public void setCharts(JSONArray charts) {
		this.charts = charts;
	}

	public JSONObject getReports() {
		return reports;
	}

	public void setReports(JSONObject reports) {
		this.reports = reports;
	}

	private String admission_no;

	public String getAdmission_no() {
		return admission_no;
	}

	public void setAdmission_no(String admission_no) {
		this.admission_no = admission_no;
	}
	public String getDriverid() {
		return driverid;
	}

	public void setDriverid(String driverid) {
		this.driverid = driverid;
	}

	public String getFeeava() {
		return feeava;
	}

	public void setFeeava(String feeava) {
		this.feeava = feeava;
	}

	public String getRouteava() {
		return routeava;
	}

	public void setRouteava(String routeava) {
		this.routeava = routeava;
	}

	public String getTrackava() {
		return trackava;
	}

	public void setTrackava(String trackava) {
		this.trackava = trackava;
	}

	public String getCanteenava() {
		return canteenava;
	}

	public void setCanteenava(String canteenava) {
		this.canteenava = canteenava;
	}

	public String getRouteid() {
		return routeid;
	}

	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFilenameurl() {
		return filenameurl;
	}

	public void setFilenameurl(String filenameurl) {
		this.filenameurl = filenameurl;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	/**
	 * Returns the JSON array stored by setUser.
	 */
	public JSONArray getUser_2() {
		return user;
	}

	public void setUser(JSONArray user) {
		this.user = user;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public Boolean getIsvalid() {
		return isvalid;
	}

	public void setIsvalid(Boolean isvalid) {
		this.isvalid = isvalid;
	}

	public String getUuid() {
		return Uuid;
	}

	/**
	 * Stores into the capitalised field Uuid, which getUuid returns.
	 */
	public void setUuid(String uuid) {
		this.Uuid = uuid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public ArrayList<String> getUserIds() {
		return userIds;
	}

	public void setUserIds(ArrayList<String> userIds) {
		this.userIds = userIds;
	}
	public ArrayList<String> getStudentIds() {
		return studentIds;
	}

	public void setStudentIds(ArrayList<String> studentIds) {
		this.studentIds = studentIds;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getLocid() {
		return locid;
	}

	public void setLocid(String locid) {
		this.locid = locid;
		// Prints the new location id to standard output on every call.
		System.out.println("set locationid::" + this.locid);
	}

	/**
	 * GalleryEventAdapter uses this value as a folder segment in each thumbnail path, so changing
	 * it changes where thumbnails are looked up.
	 */
	public String getUserId_2() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// Prints each new user id to standard output.
		System.out.println("setting userid::" + this.userId);
	}

	public String getFilesUrl() {
		return filesUrl;
	}

	public void setFilesUrl(String filesUrl) {
		this.filesUrl = filesUrl;
	}

	public String getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(String userTypeId) {
		this.userTypeId = userTypeId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getLocHeadId() {
		return locHeadId;
	}

	public void setLocHeadId(String locHeadId) {
		this.locHeadId = locHeadId;
	}
	
	/**
	 * Opens path relative to the app's assets folder and decodes it. It returns null when the
	 * asset is missing or unreadable, since the IOException is swallowed, and when decodeStream
	 * cannot decode the data.
	 */
	public Bitmap getImage(String path){
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getResources().getAssets().open(
					path); // asset directory
			bitmap = BitmapFactory.decodeStream(in);
		} catch (final IOException e) {
		} finally {
			// in stays null if open threw, so only a stream that was opened gets closed. A failure
			// while closing is ignored, and a bitmap already decoded is still returned.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
}
