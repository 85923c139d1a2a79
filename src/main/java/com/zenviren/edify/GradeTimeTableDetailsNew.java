/*
 * Holds the columns of one timetable row as plain fields. The ids and the active flag are ints,
 * while the dates, title and details text are kept as the strings they were given.
 */
package com.zenviren.edify;

/**
 * One row of the timetables table.
 */
public class GradeTimeTableDetailsNew {
	private int id;
	private int content_type_id;
	private int school_class_id;
	private int location_id;
	/**
	 * timetable_details is stored as given, and this class does not parse it.
	 */
	private String timetable_details;
	/**
	 * The created and modified dates are strings, with no parsing or format check.
	 */
	private String created_date;
	private String modified_date;
	private int class_section_map_id;
	private String title;
	/**
	 * is_active is an int rather than a boolean and holds whatever value the row carries.
	 */
	private int is_active;

	public void setId(int id) {
		this.id = id;
	}

	public int getContent_type_id() {
		return content_type_id;
	}

	public void setContent_type_id(int content_type_id) {
		this.content_type_id = content_type_id;
	}

	public void setSchool_class_id(int school_class_id) {
		this.school_class_id = school_class_id;
	}

	public void setLocation_id(int location_id) {
		this.location_id = location_id;
	}

	public String getTimetable_details() {
		return timetable_details;
	}

	public void setTimetable_details(String timetable_details) {
		this.timetable_details = timetable_details;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public void setModified_date(String modified_date) {
		this.modified_date = modified_date;
	}

	public void setClass_section_map_id(int class_section_map_id) {
		this.class_section_map_id = class_section_map_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}
}
