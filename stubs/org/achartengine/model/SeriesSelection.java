/* Stand-in for the AChartEngine library (org.achartengine), which no registry serves: only the members this app calls. */
package org.achartengine.model;

/** The item of a series that was touched. */
public class SeriesSelection {
	private final int pointIndex;

	public SeriesSelection(int pointIndex) {
		this.pointIndex = pointIndex;
	}

	public int getPointIndex() {
		return pointIndex;
	}
}
