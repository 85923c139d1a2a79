/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.data.category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows and columns in the order their keys were first added; adding to the same pair replaces the value. */
public class DefaultCategoryDataset implements CategoryDataset {
	private final List<Comparable> rowKeys = new ArrayList<Comparable>();
	private final List<Comparable> columnKeys = new ArrayList<Comparable>();
	private final Map<Comparable, Map<Comparable, Number>> values = new HashMap<Comparable, Map<Comparable, Number>>();

	public void addValue(double value, Comparable rowKey, Comparable columnKey) {
		if (!rowKeys.contains(rowKey)) {
			rowKeys.add(rowKey);
			values.put(rowKey, new HashMap<Comparable, Number>());
		}
		if (!columnKeys.contains(columnKey)) {
			columnKeys.add(columnKey);
		}
		values.get(rowKey).put(columnKey, value);
	}

	public int getRowCount() {
		return rowKeys.size();
	}

	public int getColumnCount() {
		return columnKeys.size();
	}

	public Comparable getRowKey(int row) {
		return rowKeys.get(row);
	}

	public Comparable getColumnKey(int column) {
		return columnKeys.get(column);
	}

	public Number getValue(int row, int column) {
		return values.get(rowKeys.get(row)).get(columnKeys.get(column));
	}
}
