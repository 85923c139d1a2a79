/*
 * Holds one syllabus entry, with its syllabus text, month, content type id and class name, and can
 * also carry a list of further SyllabusDetails objects. This lets one object act as a group that
 * holds child entries.
 */
package com.zenviren.edify.db;

import java.util.ArrayList;

public class SyllabusDetails {

	private String syllabus;
	private String month;
	private String contenttypeid;
	private String className;
	/**
	 * amountList is null until setAmountList is called, so callers must check for null before they
	 * iterate over it.
	 */
	private ArrayList<SyllabusDetails> amountList;
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The stored list itself is returned, not a copy, so a caller who adds to it also changes this
	 * object's contents.
	 */
	public ArrayList<SyllabusDetails> getAmountList() {
		return amountList;
	}

	public void setAmountList(ArrayList<SyllabusDetails> amountList) {
		this.amountList = amountList;
	}

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	
	public String getSyllabus() {
		return syllabus;
	}

	public void setSyllabus(String syllabus) {
		this.syllabus = syllabus;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

}
