/*
 * Holds location, class, section, subject-wise and string-list data in static fields reached
 * through instance getters and setters. A value set through any Globaldto instance is therefore
 * seen by all of them.
 */
package com.zenviren.edify;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Globaldto {
	public static JSONArray Locationarry;
	public static JSONArray classarry;
	public static ArrayList<String> array;
	public static JSONObject subjectwise;
	public static JSONArray sectionarry;
	/**
	 * Unlike the fields above, this one belongs to the instance and stays null until setGlobals is
	 * called on it.
	 */
	Globals globals;
	
	public Globals getGlobals() {
		return globals;
	}
	public void setGlobals(Globals globals) {
		this.globals = globals;
	}
	public JSONArray getLocationarry() {
		return Locationarry;
	}
	public void setLocationarry(JSONArray locationarry) {
		Locationarry = locationarry;
	}
	public JSONArray getClassarry() {
		return classarry;
	}
	public void setClassarry(JSONArray classarry) {
		this.classarry = classarry;
	}
	public ArrayList<String> getArray() {
		return array;
	}
	public void setArray(ArrayList<String> array) {
		this.array = array;
	}
	public JSONObject getSubjectwise() {
		return subjectwise;
	}
	public void setSubjectwise(JSONObject subjectwise) {
		this.subjectwise = subjectwise;
	}
	public JSONArray getSectionarry() {
		return sectionarry;
	}
	public void setSectionarry(JSONArray sectionarry) {
		this.sectionarry = sectionarry;
	}

}
