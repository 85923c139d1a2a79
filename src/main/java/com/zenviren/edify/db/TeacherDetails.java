/*
 * Carries one teacher's profile as a mutable bean of strings, including the dates and the contact
 * number. Each getter and setter stores or returns the value as given, with no parsing, checks or
 * defaults. Every field is therefore null until it is set, and dates keep whatever format the
 * caller supplied.
 */
package com.zenviren.edify.db;

public class TeacherDetails {
	/**
	 * Kept as text, so the number is stored and returned exactly as given, with any leading zeros
	 * or letters.
	 */
	private String employNum;
	/**
	 * A date held as text; nothing here converts it, so comparing two join dates compares strings.
	 */
	private String joinDate;
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	private String qualification;
	/**
	 * Same as the join date: the format is whatever the caller supplied.
	 */
	private String dateOfBirth;
	private String fatherName;
	private String bloodGroup;
	private String contactNo;
	/**
	 * The photo location is only stored; the class never loads or checks it.
	 */
	private String teaphoto_url;

	public String getEmployNum() {
		return employNum;
	}

	public void setEmployNum(String employNum) {
		this.employNum = employNum;
	}

	public String getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getQualification() {
		return qualification;
	}

	public void setQualification(String qualification) {
		this.qualification = qualification;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getBloodGroup() {
		return bloodGroup;
	}

	public void setBloodGroup(String bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getTeaphoto_url() {
		return teaphoto_url;
	}

	public void setTeaphoto_url(String teaphoto_url) {
		this.teaphoto_url = teaphoto_url;
	}
}
