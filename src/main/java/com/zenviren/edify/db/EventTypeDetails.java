/*
 * Pairs an event type's id with its name, both fixed at construction.
 */
package com.zenviren.edify.db;

public class EventTypeDetails {
	private int id;
	private String eventType;

	public EventTypeDetails(int id, String eventType) {
		this.id = id;
		this.eventType = eventType;
	}
}
