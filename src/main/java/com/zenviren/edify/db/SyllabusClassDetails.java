/*
 * Holds one class entry for a user, with a class name, class id, user id, class section map id,
 * subject id, edit text value and a selected flag. It implements Serializable, so every field is
 * written when the object is serialized. The selected flag and the edit text value let a caller
 * keep per-item state on the object itself.
 */
package com.zenviren.edify.db;

import java.io.Serializable;

public class SyllabusClassDetails implements Serializable{
	private String school_classes_class_name;
	private String school_classes_id;
	private String user_id;
	private String class_section_map_id;
	private String edittextVal;
	
	public String getEdittextVal() {
		return edittextVal;
	}

	public void setEdittextVal(String edittextVal) {
		this.edittextVal = edittextVal;
	}

	/**
	 * selected starts as false, so a new item counts as unselected until setSelected(true) is
	 * called.
	 */
	boolean selected=false;
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getClass_section_map_id() {
		return class_section_map_id;
	}

	public void setClass_section_map_id(String class_section_map_id) {
		this.class_section_map_id = class_section_map_id;
	}

	public String getSubject_Id() {
		return subject_Id;
	}

	public void setSubject_Id(String subject_Id) {
		this.subject_Id = subject_Id;
	}

	/**
	 * subject_Id and selected have package access, so classes in this package can also change them
	 * directly without going through the setters.
	 */
	String subject_Id;
	
	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSchool_classes_id() {
		return school_classes_id;
	}

	public void setSchool_classes_id(String school_classes_id) {
		this.school_classes_id = school_classes_id;
	}

	public String getSchool_classes_class_name() {
		return school_classes_class_name;
	}

	public void setSchool_classes_class_name(String school_classes_class_name) {
		this.school_classes_class_name = school_classes_class_name;
	}
	/**
	 * This returns the class name as the text form of the object; it throws a NullPointerException
	 * if setSchool_classes_class_name was never called.
	 */
	public String toString() {
        return this.school_classes_class_name.toString();
    }
}
