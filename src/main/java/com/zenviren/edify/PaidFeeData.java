package com.zenviren.edify;

/**
 * The amount paid for a fee term and the date it was paid.
 */
public class PaidFeeData {
	private String paidFeeName;
	private String paidTotal;
	private String paidDate;

	public String getPaidFeeName() {
		return paidFeeName;
	}

	public void setPaidFeeName(String paidFeeName) {
		this.paidFeeName = paidFeeName;
	}

	public String getPaidTotal() {
		return paidTotal;
	}

	public void setPaidTotal(String paidTotal) {
		this.paidTotal = paidTotal;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
}
