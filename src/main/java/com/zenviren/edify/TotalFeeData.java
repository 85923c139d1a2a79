/*
 * Holds one fee term's name, total and last date as text; nothing is parsed or checked, so amounts
 * and dates stay in whatever form the caller set.
 */
package com.zenviren.edify;

/**
 * A fee term's name, total amount and last date.
 */
public class TotalFeeData {
	private String name;
	private String total;
	private String endDate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
