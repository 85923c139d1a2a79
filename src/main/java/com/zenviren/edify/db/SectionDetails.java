package com.zenviren.edify.db;

import java.io.Serializable;

/**
 * A section of a class, passed between screens as the "SectionData" extra. getTeacherSections
 * puts the class_section_maps id in id and the sections id in sectionId.
 */
public class SectionDetails implements Serializable {
	private int id;
	private String sectionName;
	private String sectionId;

	public SectionDetails(int id, String sectionName) {
		this.id = id;
		this.sectionName = sectionName;
	}

	public int getId() {
		return id;
	}

	public String getSectionName() {
		return sectionName;
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}
