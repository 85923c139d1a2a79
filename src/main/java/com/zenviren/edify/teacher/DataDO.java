/*
 * Serializable holder pairing a public int id with a String.
 */
package com.zenviren.edify.teacher;

import java.io.Serializable;

public class DataDO implements Serializable {

	private static final long serialVersionUID = -7529516186880865168L;

	public int id;
	public String str;
}
