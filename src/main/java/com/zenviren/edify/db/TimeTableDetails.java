/*
 * Holds one timetable slot as four strings: the subject id, the subject name, the period and the
 * weekday id. They are set and read through plain accessors, with no validation.
 */
package com.zenviren.edify.db;

public class TimeTableDetails {
	
private String timetable_subject_id;

private String timetable_subject_name;

/**
 * The period and the weekday id are strings, so sorting them as text puts "10" before "2"; parse
 * them to numbers if the order matters.
 */
private String timetable_period;

private String timetable_weekday_id;

public String getTimetable_weekday_id() {
	return timetable_weekday_id;
}

public void setTimetable_weekday_id(String timetable_weekday_id) {
	this.timetable_weekday_id = timetable_weekday_id;
}

public String getTimetable_period() {
	return timetable_period;
}

public void setTimetable_period(String timetable_period) {
	this.timetable_period = timetable_period;
}

public String getTimetable_subject_id() {
	return timetable_subject_id;
}

public void setTimetable_subject_id(String timetable_subject_id) {
	this.timetable_subject_id = timetable_subject_id;
}

public String getTimetable_subject_name() {
	return timetable_subject_name;
}

public void setTimetable_subject_name(String timetable_subject_name) {
	this.timetable_subject_name = timetable_subject_name;
}

}
