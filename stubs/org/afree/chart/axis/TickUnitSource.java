/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

/** The tick sizes an axis may use. */
public interface TickUnitSource {
	/** The smallest tick size not below the given one. */
	double getCeilingTickUnit(double size);
}
