/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.data.category;

/** A table of values: rows are series, columns are categories. */
public interface CategoryDataset {
	int getRowCount();

	int getColumnCount();

	Comparable getRowKey(int row);

	Comparable getColumnKey(int column);

	/** The value at a row and column, or null where none was added. */
	Number getValue(int row, int column);
}
