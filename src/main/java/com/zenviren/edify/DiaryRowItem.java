/*
 * Serializable value object for one diary or homework entry. It holds title, date, subject,
 * teacher, attachment and several ids as strings, plus an int homework id and two drawable
 * resource ids for display, with no logic beyond getters and setters.
 */
package com.zenviren.edify;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Intent extra or Bundle; every field is a
 * String or int, so the whole object serializes.
 */
public class DiaryRowItem implements Serializable {

    private String circularTitle;
	private String date;
	/**
	 * Both image fields are Android drawable resource ids, which DiaryAdapter passes straight to
	 * setImageResource; they stay 0 until set.
	 */
	private int diaryImage;
	private int rightImage;
	private int homeworkid;
	private String attachment;
	private String class_subject_mapsid;
	private String dailysubject_name;
	private String contenttypeid;
	private String teachername;
	
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public String getContenttypeid() {
		return contenttypeid;
	}
	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}
	public String getDailysubject_name() {
		return dailysubject_name;
	}
	public void setDailysubject_name(String dailysubject_name) {
		this.dailysubject_name = dailysubject_name;
	}
	public String getClass_subject_mapsid() {
		return class_subject_mapsid;
	}
	public void setClass_subject_mapsid(String class_subject_mapsid) {
		this.class_subject_mapsid = class_subject_mapsid;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	
	public int getHomeworkid() {
		return homeworkid;
	}
	public void setHomeworkid(int homeworkid) {
		this.homeworkid = homeworkid;
	}
	public int getRightImage() {
		return rightImage;
	}
	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
	
	
	public int getDiaryImage() {
		return diaryImage;
	}
	public void setDiaryImage(int diaryImage) {
		this.diaryImage = diaryImage;
	}
	
	public String getCircularTitle() {
		return circularTitle;
	}
	public void setCircularTitle(String circularTitle) {
		this.circularTitle = circularTitle;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns the title so any adapter relying on toString shows it as row text; it returns null
	 * when no title was set.
	 */
	@Override
	public String toString()
	{
		return this.circularTitle;
	}
	
	
}
