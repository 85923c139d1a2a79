/*
 * Holds a sibling's first name, dob and photo url as plain strings.
 */
package com.zenviren.edify.db;

public class SiblingDetails {


	/**
	 * All three fields start as null and are stored exactly as given, with dob never parsed.
	 */
	private String sibling_first_name;
	private String sibling_dob;
	private String sibling_photo_url;
	public String getSibling_photo_url() {
		return sibling_photo_url;
	}
	public void setSibling_photo_url(String sibling_photo_url) {
		this.sibling_photo_url = sibling_photo_url;
	}
	public String getSibling_first_name() {
		return sibling_first_name;
	}
	public void setSibling_first_name(String sibling_first_name) {
		this.sibling_first_name = sibling_first_name;
	}
	public String getSibling_dob() {
		return sibling_dob;
	}
	public void setSibling_dob(String sibling_dob) {
		this.sibling_dob = sibling_dob;
	}

}
