/*
 * Holds a student's id and three name parts, each set once through the constructor.
 */
package com.zenviren.edify.db;

public class StudentNames {
	private int id;
	private String firstName;
	private String middleName;
	private String lastName;

	public StudentNames(int id, String firstName, String middleName, String lastName) {
		this.id = id;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
	}
}
