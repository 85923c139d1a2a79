/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.data;

/** Which values an axis range may take; an axis without one takes any. */
public enum RangeType {
	POSITIVE
}
