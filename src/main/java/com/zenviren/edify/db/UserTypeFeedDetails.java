package com.zenviren.edify.db;

public class UserTypeFeedDetails {

	private int userfeedid;
	private String userfeedname;

	/**
	 * Pairs an int id with a display name.
	 */
	public UserTypeFeedDetails(int uId, String uVal) {
		userfeedid = uId;
		userfeedname = uVal;
	}

	@Override
	// By default an object in java is printed like converting it into a String
	// hence when we say print(object) , its actually a call to
	// print(object.toString())
	public String toString() {
		// Lists and spinners show this name. It must be non-null, or this throws
		// NullPointerException.
		return userfeedname.toString();
	}

	public int getUserfeedid() {
		return userfeedid;
	}

	public void setUserfeedid(int userfeedid) {
		this.userfeedid = userfeedid;
	}

	public String getUserfeedname() {
		return userfeedname;
	}

	public void setUserfeedname(String userfeedname) {
		this.userfeedname = userfeedname;
	}
}
