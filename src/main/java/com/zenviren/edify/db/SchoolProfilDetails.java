/*
 * Holds four strings for a school profile item, namely its content type id, news letters, CBSE
 * results and school profile, each reached through a getter and a setter.
 */
package com.zenviren.edify.db;

public class SchoolProfilDetails {

	private String contenttypeid;

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getNews_letters() {
		return news_letters;
	}

	public void setNews_letters(String news_letters) {
		this.news_letters = news_letters;
	}

	public String getCBSE_results() {
		return CBSE_results;
	}

	/**
	 * The parameter's first letter is lower case, so it differs from the field name and the
	 * assignment works without this.
	 */
	public void setCBSE_results(String cBSE_results) {
		CBSE_results = cBSE_results;
	}

	public String getSchool_profile() {
		return school_profile;
	}

	public void setSchool_profile(String school_profile) {
		this.school_profile = school_profile;
	}

	/**
	 * The fields are declared after the methods that use them, which Java allows; they all start
	 * as null.
	 */
	private String news_letters;
	private String CBSE_results;
	private String school_profile;

}
