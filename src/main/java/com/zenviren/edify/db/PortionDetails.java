/*
 * Holds one portion record: an id, its details text, a subject name and a content type id, all as
 * strings set through plain accessors.
 */
package com.zenviren.edify.db;

public class PortionDetails {
	private String portion_id;
	private String portion_details;
	private String subject_name;
	private String contenttypeid;
	
	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getPortion_id() {
		return portion_id;
	}

	public void setPortion_id(String portion_id) {
		this.portion_id = portion_id;
	}

	public String getPortion_details() {
		return portion_details;
	}

	public void setPortion_details(String portion_details) {
		this.portion_details = portion_details;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	
	/**
	 * This returns the subject name as the text form of the object, so printing a list of these
	 * shows the subject names; calling it before setSubject_name throws a NullPointerException.
	 */
	public String toString() {
        return this.subject_name.toString();
    }
	
	

}
