/*
 * A mutable holder for one calendar row; no field is checked or defaulted, so each stays null
 * until set.
 */
package com.zenviren.edify.teacher;

/**
 * One school calendar entry: its content type id, title and details.
 */
public class TeaCalItem {
	private String calendarDetails;
	/**
	 * Selects how the calendar list opens the entry, and so decides whether calendarDetails holds
	 * a link, text or a file path.
	 */
	private String contentid;
	private String title;

	public String getCalendarDetails() {
		return calendarDetails;
	}

	public void setCalendarDetails(String calendarDetails) {
		this.calendarDetails = calendarDetails;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
