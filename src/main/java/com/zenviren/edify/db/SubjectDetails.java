/*
 * Pairs a subject's numeric id with its name, both fixed at construction.
 */
package com.zenviren.edify.db;

public class SubjectDetails {
	private int subjectId;
	private String subjectName;

	public SubjectDetails(int subjectId, String subjectName) {
		this.subjectId = subjectId;
		this.subjectName = subjectName;
	}
}
