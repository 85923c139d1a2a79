/*
 * Holds four string values for a logged-in user: an id, a location id, a type id and a user type.
 * They are set and read only through accessors, with no checks.
 */
package com.zenviren.edify.db;

public class LoginDetails {

	private String users_id;
	private String users_location_id;
	/**
	 * users_type_id and users_user_type are two independent strings, and nothing keeps them
	 * consistent with each other.
	 */
	private String users_type_id;
	private String users_user_type;
	public String getUsers_id() {
		return users_id;
	}
	public void setUsers_id(String users_id) {
		this.users_id = users_id;
	}
	public String getUsers_type_id() {
		return users_type_id;
	}
	public void setUsers_type_id(String users_type_id) {
		this.users_type_id = users_type_id;
	}
	public String getUsers_location_id() {
		return users_location_id;
	}
	public void setUsers_location_id(String users_location_id) {
		this.users_location_id = users_location_id;
	}
	public String getUsers_user_type() {
		return users_user_type;
	}
	public void setUsers_user_type(String users_user_type) {
		this.users_user_type = users_user_type;
	}
}
