/*
 * Holds the four values of one student list row, with a getter and setter for each: two drawable
 * resource ids, and the student's name and date of birth as text.
 */
package com.zenviren.edify;

public class StudentsProfilesRowItem {

	
	private int profilestright;
	private int profilelistimgv;
	private String studentname;
	private String studentdob;
	
	
	/**
	 * StudentsProfiles passes its mainimageId entry as the first int and its fbimage entry as the
	 * second.
	 */
	public StudentsProfilesRowItem(int profilestright, int profilelistimgv, String studentname,String studentdob)
	{
		this.profilestright=profilestright;
		this.profilelistimgv=profilelistimgv;
		this.studentname=studentname;
		this.studentdob=studentdob;
		
	}
	public String getStudentdob() {
		return studentdob;
	}
	public void setStudentdob(String studentdob) {
		this.studentdob = studentdob;
	}
	public String getStudentname() {
		return studentname;
	}
	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}
	public int getProfilestright() {
		return profilestright;
	}
	public void setProfilestright(int profilestright) {
		this.profilestright = profilestright;
	}
	public int getProfilelistimgv() {
		return profilelistimgv;
	}
	public void setProfilelistimgv(int profilelistimgv) {
		this.profilelistimgv = profilelistimgv;
	}
}
