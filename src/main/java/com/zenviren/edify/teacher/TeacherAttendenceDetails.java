/*
 * Plain holder for a class name, section name, their ids and a date, each a String with a getter
 * and setter and no checks; the fields stay null until set. The attendance screen fills a list of
 * these from the database helper when it starts.
 */
package com.zenviren.edify.teacher;

public  class TeacherAttendenceDetails {
	private String teacher_class_name;
	private String teacher_section_name;
	private String teacher_class_id;
	private String teacher_section_name_id;
	private String date;


	public String getteacher_class_name() {
		return this.teacher_class_name;
	}

	public void setteacher_class_name(String teacher_class_name) {
		this.teacher_class_name = teacher_class_name;
	}
	public String getteacher_section_name() {
		return this.teacher_section_name;
	}

	public void setteacher_section_name(String teacher_section_name) {
		this.teacher_section_name = teacher_section_name;
	}

	public String getTeacher_class_id() {
		return teacher_class_id;
	}

	public void setTeacher_class_id(String teacher_class_id) {
		this.teacher_class_id = teacher_class_id;
	}


	public String getTeacher_section_name_id() {
		return teacher_section_name_id;
	}

	public void setTeacher_section_name_id(String teacher_section_name_id) {
		this.teacher_section_name_id = teacher_section_name_id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
