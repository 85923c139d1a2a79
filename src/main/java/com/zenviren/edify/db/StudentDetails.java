/*
 * Holds one student's profile as plain string fields, filled one by one through setters and read
 * back through getters. Nothing is parsed, checked or derived, so values such as age, dob and the
 * passport dates keep whatever text was set, and fields never set stay null.
 */
package com.zenviren.edify.db;

public class StudentDetails {
	/**
	 * Admission and application numbers are strings, so leading zeros and letters are kept as
	 * given.
	 */
	private String admission_no;
	private String admission_date;
	private String application_no;
	private String acd_year;
	private String middle_name;
	private String mtongue;
	private String religion;
	private String first_name;
	private String last_name;
	private String language_spoke_at_home;
	/**
	 * age is stored apart from dob and is not computed from it here, so the two can disagree if
	 * they are set from different sources.
	 */
	private String age;
	private String dob;
	private String gender;
	/**
	 * photo_url holds only the path text; this class loads nothing from it.
	 */
	private String photo_url;
	private String blood_group;
	private String admin_type;
	private String section_name;
	/**
	 * The passport issue and expiry dates are plain strings, so comparing them compares text
	 * rather than dates.
	 */
	private String date_of_issue;
	private String place_of_issue;
	private String date_of_expiry;
	/**
	 * contact_no is a string, so plus signs, spaces and leading zeros are kept.
	 */
	private String contact_no;
	/**
	 * class_name and section_name hold display names, not ids.
	 */
	private String class_name;
	/**
	 * name is kept apart from first_name, middle_name and last_name and is not built from them
	 * here.
	 */
	private String name;
	private String passport_no;
	private String nationality;
	/**
	 * house_type_name and club_type_name hold names as text only, with no ids behind them in this
	 * class.
	 */
	private String house_type_name;
	private String club_type_name;

	public String getAdmission_no() {
		return admission_no;
	}

	public void setAdmission_no(String admission_no) {
		this.admission_no = admission_no;
	}

	public String getAdmission_date() {
		return admission_date;
	}

	public void setAdmission_date(String admission_date) {
		this.admission_date = admission_date;
	}

	public String getApplication_no() {
		return application_no;
	}

	public void setApplication_no(String application_no) {
		this.application_no = application_no;
	}

	public String getAcd_year() {
		return acd_year;
	}

	public void setAcd_year(String acd_year) {
		this.acd_year = acd_year;
	}

	public String getMiddle_name() {
		return middle_name;
	}

	public void setMiddle_name(String middle_name) {
		this.middle_name = middle_name;
	}

	public String getMtongue() {
		return mtongue;
	}

	public void setMtongue(String mtongue) {
		this.mtongue = mtongue;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getLanguage_spoke_at_home() {
		return language_spoke_at_home;
	}

	public void setLanguage_spoke_at_home(String language_spoke_at_home) {
		this.language_spoke_at_home = language_spoke_at_home;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setBlood_group(String blood_group) {
		this.blood_group = blood_group;
	}

	public String getAdmin_type() {
		return admin_type;
	}

	public void setAdmin_type(String admin_type) {
		this.admin_type = admin_type;
	}

	public String getSection_name() {
		return section_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public String getDate_of_issue() {
		return date_of_issue;
	}

	public void setDate_of_issue(String date_of_issue) {
		this.date_of_issue = date_of_issue;
	}

	public String getPlace_of_issue() {
		return place_of_issue;
	}

	public void setPlace_of_issue(String place_of_issue) {
		this.place_of_issue = place_of_issue;
	}

	public String getDate_of_expiry() {
		return date_of_expiry;
	}

	public void setDate_of_expiry(String date_of_expiry) {
		this.date_of_expiry = date_of_expiry;
	}

	public String getContact_no() {
		return contact_no;
	}

	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassport_no() {
		return passport_no;
	}

	public void setPassport_no(String passport_no) {
		this.passport_no = passport_no;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getHouse_type_name() {
		return house_type_name;
	}

	public void setHouse_type_name(String house_type_name) {
		this.house_type_name = house_type_name;
	}

	public String getClub_type_name() {
		return club_type_name;
	}

	public void setClub_type_name(String club_type_name) {
		this.club_type_name = club_type_name;
	}
}
