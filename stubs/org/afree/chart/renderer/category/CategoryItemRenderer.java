/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.afree.chart.plot.CategoryPlot;
import org.afree.graphics.PaintType;

/** Draws a category plot's items in its data area. */
public interface CategoryItemRenderer {
	PaintType getSeriesPaintType(int series);

	void drawItems(Canvas canvas, RectF area, CategoryPlot plot);
}
