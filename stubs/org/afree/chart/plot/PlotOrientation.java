/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.plot;

/** Which way the bars or lines run; the app draws only vertical charts. */
public enum PlotOrientation {
	VERTICAL
}
