package com.zenviren.edify.db;

/**
 * Pairs an int id with a display name.
 */
public class PersonFeedDetails {

	private int personfeedid;
	private String personfeedname;
		public PersonFeedDetails(int pid, String eName) {
			personfeedid = pid;
			personfeedname = eName;
		}

		@Override
		// By default an object in java is printed like converting it into a
		// String
		// hence when we say print(object) , its actually a call to
		// print(object.toString())
		public String toString() {
			// Lists built from these objects show the name. A null name throws
			// NullPointerException here.
			return personfeedname.toString();
		}

		public int getPersonfeedid() {
			return personfeedid;
		}

		public void setPersonfeedid(int personfeedid) {
			this.personfeedid = personfeedid;
		}

		public String getPersonfeedname() {
			return personfeedname;
		}

		public void setPersonfeedname(String personfeedname) {
			this.personfeedname = personfeedname;
		}
}
