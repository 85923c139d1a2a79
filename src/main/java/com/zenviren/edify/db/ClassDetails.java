package com.zenviren.edify.db;

import java.io.Serializable;

/**
 * A school class, passed between screens as the "ClassData" extra.
 */
public class ClassDetails implements Serializable {
	private int classId;
	private String className;

	public ClassDetails(int classId, String className) {
		this.classId = classId;
		this.className = className;
	}

	public int getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}
}
