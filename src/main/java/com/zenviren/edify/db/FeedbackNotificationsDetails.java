/*
 * Carries one feedback notification as twelve string fields, among them the id, message, date,
 * notification type id, status type id, receiver, sender, subject, attachment, photo file name,
 * and the first name and gender of an employee. It is filled and read only through its getters and
 * setters, with no checks or conversion, so a field never set reads back as null.
 */
package com.zenviren.edify.db;

public class FeedbackNotificationsDetails {

/**
 * The id is a String rather than a number, so two records must be matched with equals, and an
 * unset id is null, not zero.
 */
private String feedbck_id;

private String feedbck_message;

/**
 * The date is kept as the raw string it was given, so sorting by it orders text, not time, unless
 * the caller parses it.
 */
private String feedbck_notdate;

/**
 * The notification type and status type are ids held as strings, and this class does not look them
 * up or check them against any list.
 */
private String feedbck_notifitypeid;

private String feedbck_statustypeid;

private String feedbck_reciver;

private String feedbck_sender;

private String feedbck_subject;

/**
 * Attachment and photo file name are plain strings with no link to a file here, so an empty or
 * null value just means nothing was set.
 */
private String feedbck_attachment;

private String feedbck_photofilename;

private String feedbck_empfirstname;

private String feedbck_empgender;

/**
 * The message accessors come before the id accessors even though the fields are declared the other
 * way round; the order has no effect on behaviour.
 */
public String getFeedbck_message() {
	return feedbck_message;
}
public void setFeedbck_message(String feedbck_message) {
	this.feedbck_message = feedbck_message;
}
public String getFeedbck_id() {
	return feedbck_id;
}
public void setFeedbck_id(String feedbck_id) {
	this.feedbck_id = feedbck_id;
}
public String getFeedbck_notdate() {
	return feedbck_notdate;
}
public void setFeedbck_notdate(String feedbck_notdate) {
	this.feedbck_notdate = feedbck_notdate;
}
public String getFeedbck_notifitypeid() {
	return feedbck_notifitypeid;
}
public void setFeedbck_notifitypeid(String feedbck_notifitypeid) {
	this.feedbck_notifitypeid = feedbck_notifitypeid;
}
public String getFeedbck_statustypeid() {
	return feedbck_statustypeid;
}
public void setFeedbck_statustypeid(String feedbck_statustypeid) {
	this.feedbck_statustypeid = feedbck_statustypeid;
}
public String getFeedbck_reciver() {
	return feedbck_reciver;
}
public void setFeedbck_reciver(String feedbck_reciver) {
	this.feedbck_reciver = feedbck_reciver;
}
public String getFeedbck_sender() {
	return feedbck_sender;
}
public void setFeedbck_sender(String feedbck_sender) {
	this.feedbck_sender = feedbck_sender;
}
public String getFeedbck_subject() {
	return feedbck_subject;
}
public void setFeedbck_subject(String feedbck_subject) {
	this.feedbck_subject = feedbck_subject;
}
public String getFeedbck_attachment() {
	return feedbck_attachment;
}
public void setFeedbck_attachment(String feedbck_attachment) {
	this.feedbck_attachment = feedbck_attachment;
}
public String getFeedbck_photofilename() {
	return feedbck_photofilename;
}
public void setFeedbck_photofilename(String feedbck_photofilename) {
	this.feedbck_photofilename = feedbck_photofilename;
}
public String getFeedbck_empfirstname() {
	return feedbck_empfirstname;
}
public void setFeedbck_empfirstname(String feedbck_empfirstname) {
	this.feedbck_empfirstname = feedbck_empfirstname;
}
public String getFeedbck_empgender() {
	return feedbck_empgender;
}
public void setFeedbck_empgender(String feedbck_empgender) {
	this.feedbck_empgender = feedbck_empgender;
}

}
