/*
 * Holds the details of two parents as fifteen string fields: a parent type, one url each, the
 * father's name, contact, email, phone number, dob and ocupation, the mother's name, email, phone
 * number, dob and ocupation, and a single wedding day. It is a plain holder with a getter and a
 * setter per field. Nothing validates, formats or links the values.
 */
package com.zenviren.edify.db;

public class ParentsDetails {
/**
 * parenttype is a free string; nothing here ties it to which of the father or mother fields are
 * filled in.
 */
private String parenttype;
/**
 * The two url fields are independent strings, and either one may be null when unset.
 */
private String fatherurl;
private String motherurl;
private String fathername;
/**
 * Only the father has a contact field in addition to a phone number; the mother side has no
 * counterpart, so code that copies one side to the other must skip it.
 */
private String fathercontact;
private String fatheremail;
private String fatherphonenumber;
/**
 * dob values and the wedding day are stored as raw strings and never parsed, so any date
 * arithmetic must parse them first and handle null.
 */
private String fatherdob;
private String fatherocupation;
/**
 * weddingday is a single shared value for both parents, not one per parent.
 */
private String weddingday;
private String mothername;
private String motheremail;
private String motherphonenumber;
private String motherdob;
private String motherocupation;
/**
 * Setters overwrite with no check, so null or empty values are stored as given.
 */
public String getParenttype() {
	return parenttype;
}
public void setParenttype(String parenttype) {
	this.parenttype = parenttype;
}
public String getFatherurl() {
	return fatherurl;
}
public void setFatherurl(String fatherurl) {
	this.fatherurl = fatherurl;
}
public String getMotherurl() {
	return motherurl;
}
public void setMotherurl(String motherurl) {
	this.motherurl = motherurl;
}
public String getFathername() {
	return fathername;
}
public void setFathername(String fathername) {
	this.fathername = fathername;
}
public String getFathercontact() {
	return fathercontact;
}
public void setFathercontact(String fathercontact) {
	this.fathercontact = fathercontact;
}
public String getFatheremail() {
	return fatheremail;
}
public void setFatheremail(String fatheremail) {
	this.fatheremail = fatheremail;
}
public String getFatherphonenumber() {
	return fatherphonenumber;
}
public void setFatherphonenumber(String fatherphonenumber) {
	this.fatherphonenumber = fatherphonenumber;
}
public String getFatherdob() {
	return fatherdob;
}
public void setFatherdob(String fatherdob) {
	this.fatherdob = fatherdob;
}
public String getFatherocupation() {
	return fatherocupation;
}
public void setFatherocupation(String fatherocupation) {
	this.fatherocupation = fatherocupation;
}
public String getWeddingday() {
	return weddingday;
}
public void setWeddingday(String weddingday) {
	this.weddingday = weddingday;
}
public String getMothername() {
	return mothername;
}
public void setMothername(String mothername) {
	this.mothername = mothername;
}
public String getMotheremail() {
	return motheremail;
}
public void setMotheremail(String motheremail) {
	this.motheremail = motheremail;
}
public String getMotherphonenumber() {
	return motherphonenumber;
}
public void setMotherphonenumber(String motherphonenumber) {
	this.motherphonenumber = motherphonenumber;
}
public String getMotherdob() {
	return motherdob;
}
public void setMotherdob(String motherdob) {
	this.motherdob = motherdob;
}
public String getMotherocupation() {
	return motherocupation;
}
public void setMotherocupation(String motherocupation) {
	this.motherocupation = motherocupation;
}

}
