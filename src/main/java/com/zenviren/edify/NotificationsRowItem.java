/*
 * Holds the fields of one notification row as a Serializable bean, so an instance can be stored in
 * a Bundle or an intent extra with putSerializable. Each field has a plain getter and setter with
 * no checks or conversion, and all of them are strings except the two int image fields.
 */
package com.zenviren.edify;

import java.io.Serializable;

public class NotificationsRowItem implements Serializable {
	
	
	/**
	 * Fields are declared in scattered places between the accessors. Each one is private and
	 * reached only through its own getter and setter.
	 */
	private String notifiCls;
	private String notifiSec;
	private String notifiStu;
	private String subject;
	private String status;
	public String  getNotifiCls() {
		return notifiCls;
	}
	public void setNotifiCls(String notifiCls) {
		this.notifiCls = notifiCls;
	}
	public String getNotifiSec() {
		return notifiSec;
	}
	public void setNotifiSec(String notifiSec) {
		this.notifiSec = notifiSec;
	}
	public String getNotifiStu() {
		return notifiStu;
	}
	public void setNotifiStu(String notifiStu) {
		this.notifiStu = notifiStu;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Ids and dates are kept as strings, so they are stored exactly as given, with no parsing or
	 * validation.
	 */
	public String getContenttypeid() {
		return contenttypeid;
	}
	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}
	public String getNotificationid() {
		return notificationid;
	}
	public void setNotificationid(String notificationid) {
		this.notificationid = notificationid;
	}
	private String contenttypeid;
	private String notificationid;
	public String getNotification_type_id() {
		return notification_type_id;
	}
	public void setNotification_type_id(String notification_type_id) {
		this.notification_type_id = notification_type_id;
	}
	private String notification_type_id;
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	private String attachment;
	private String gender;
	public String getPhoto_url() {
		return photo_url;
	}
	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
	private String photo_url;
	private String teachername;
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	private String message;
	private String eventId;
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	/**
	 * The int fields default to 0 and the string fields to null until their setters are called, so
	 * a row built without them reads back those defaults.
	 */
	public int getStudentImage() {
		return studentImage;
	}
	public void setStudentImage(int studentImage) {
		this.studentImage = studentImage;
	}
	public int getRightImage() {
		return rightImage;
	}
	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
	public String getNotification_date() {
		return notification_date;
	}
	public void setNotification_date(String notification_date) {
		this.notification_date = notification_date;
	}
	private int studentImage;
	private int rightImage;
	private String notification_date;
}
