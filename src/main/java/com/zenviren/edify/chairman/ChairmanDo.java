/*
 * Carries one chart entry's values as strings. They are set one by one, or location and admissions
 * together through the two-argument constructor. Nothing is converted to a number here.
 */
package com.zenviren.edify.chairman;

/**
 * One bar or point of a chairman's chart, as the server sends it. Every value is text.
 */
public class ChairmanDo {
	private String location;
	private String admissions;
	private String classs;
	private String calls;
	private String enquiries;
	private String visits;
	private String amount;
	private String day;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public ChairmanDo() {
	}

	/**
	 * Sets only location and admissions; the other six fields stay null.
	 */
	public ChairmanDo(String location, String admissions) {
		this.location = location;
		this.admissions = admissions;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAdmissions() {
		return admissions;
	}

	public void setAdmissions(String admissions) {
		this.admissions = admissions;
	}

	public String getClasss() {
		return classs;
	}

	public void setClasss(String classs) {
		this.classs = classs;
	}

	public String getCalls() {
		return calls;
	}

	public void setCalls(String calls) {
		this.calls = calls;
	}

	public String getEnquiries() {
		return enquiries;
	}

	public void setEnquiries(String enquiries) {
		this.enquiries = enquiries;
	}

	public String getVisits() {
		return visits;
	}

	public void setVisits(String visits) {
		this.visits = visits;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
