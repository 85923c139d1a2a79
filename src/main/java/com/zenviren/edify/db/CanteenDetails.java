/*
 * Holds one canteen entry's id, content type id, title and file path as strings, set field by
 * field through the setters.
 */
package com.zenviren.edify.db;

public class CanteenDetails {
	private String id;
	private String contenttypeid;
	private String title;
	private String file_path;

	public void setId(String id) {
		this.id = id;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
