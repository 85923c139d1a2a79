package com.zenviren.edify;

/**
 * A paid fee term and the path of its receipt.
 */
public class FeeTermDetails {
	private String termName;
	private String termPdf;

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public String getTermPdf() {
		return termPdf;
	}

	public void setTermPdf(String termPdf) {
		this.termPdf = termPdf;
	}
}
