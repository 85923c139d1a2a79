package com.zenviren.edify;

/**
 * One entry of the growth charts list.
 */
public class ReportsListModel {
	private String graphName;

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
}
