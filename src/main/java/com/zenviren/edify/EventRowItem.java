/*
 * Holds the data for one row of an event list: ids, titles, dates, venue, time, description, poll
 * status, attachment and image values, each set and read through a plain accessor pair. Instances
 * are built with the empty constructor and filled through setters, as DataBaseHelper's query
 * methods return lists of them. Being Serializable lets a whole row travel as an Intent extra,
 * which EventList uses to hand the tapped row to EventDetails. Comparable orders rows by numeric
 * event id, largest first.
 */
package com.zenviren.edify;

import java.io.Serializable;

/** Row data for an event entry; ordered by descending event id. */
public class EventRowItem implements Serializable,Comparable<EventRowItem> {
	/**
	 * Fixed at 1L so a serialized row keeps matching this class as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String eventClass;
	private String eventSec;
	private String eventId;
	/**
	 * Stored as int values, not Strings, together with rightImage below.
	 */
	private int eventImage;
	private int rightImage;
	private String eventtitle;
	private String eventsubtitle;
	private String examTimeTableClassId;
	private String rootid;
	private String rootname;
	private String roottime;
	private String contenttypeid;
	
	/**
	 * Plain int with default 0 when never set; EventList forwards it unchanged as the "pollstatus"
	 * extra.
	 */
	private int pollstatus;
	private String attachment;

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getExamTimeTableClassId() {
		return examTimeTableClassId;
	}

	public void setExamTimeTableClassId(String examTimeTableClassId) {
		this.examTimeTableClassId = examTimeTableClassId;
	}

	public int getPollstatus() {
		return pollstatus;
	}

	public void setPollstatus(int pollstatus) {
		this.pollstatus = pollstatus;
	}

	public String getRootid() {
		return rootid;
	}

	public String getEventClass() {
		return eventClass;
	}

	public void setEventClass(String eventClass) {
		this.eventClass = eventClass;
	}

	public String getEventSec() {
		return eventSec;
	}

	public void setEventSec(String eventSec) {
		this.eventSec = eventSec;
	}

	public void setRootid(String rootid) {
		this.rootid = rootid;
	}

	public String getRootname() {
		return rootname;
	}

	public void setRootname(String rootname) {
		this.rootname = rootname;
	}

	public String getRoottime() {
		return roottime;
	}

	public void setRoottime(String roottime) {
		this.roottime = roottime;
	}

	/**
	 * Static accessor that only returns the fixed serialVersionUID, with no instance state
	 * involved.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private String event_start_date;
	private String eventVenue;
	private String eventTime;
	private String eventDescription;

	private String event_end_date;

	private int eventTypeId;

	public String getEvent_start_date() {
		return event_start_date;
	}

	public void setEvent_start_date(String event_start_date) {
		this.event_start_date = event_start_date;
	}

	public int getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(int eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	/**
	 * Every field starts as null (Strings) or 0 (ints) until the caller fills it through the
	 * setters.
	 */
	public EventRowItem() {

	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getEventImage() {
		return eventImage;
	}

	public void setEventImage(int eventImage) {
		this.eventImage = eventImage;
	}

	public int getRightImage() {
		return rightImage;
	}

	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}

	public String getEventtitle() {
		return eventtitle;
	}

	public void setEventtitle(String eventtitle) {
		this.eventtitle = eventtitle;
	}

	public String getEventsubtitle() {
		return eventsubtitle;
	}

	public void setEventsubtitle(String eventsubtitle) {
		this.eventsubtitle = eventsubtitle;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getEvent_end_date() {
		return event_end_date;
	}

	public void setEvent_end_date(String event_end_date) {
		this.event_end_date = event_end_date;
	}

	public String getEventVenue() {
		return eventVenue;
	}

	public void setEventVenue(String eventVenue) {
		this.eventVenue = eventVenue;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	@Override
	public int compareTo(EventRowItem another) {
		
		// Both ids are parsed as base-10 ints, so every compared row needs a numeric eventId; a
		// null or non-numeric id raises an exception from Integer.parseInt.
		int compareSalary=Integer.parseInt(another.getEventId());
		
        // Subtracts this id from the other, giving descending order: with this id 5 and another 9
        // the result is 4, so the row with id 9 sorts first.
        return compareSalary-Integer.parseInt(eventId);
	}

}
