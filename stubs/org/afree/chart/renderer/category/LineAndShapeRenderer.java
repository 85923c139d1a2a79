/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.ValueAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.renderer.AbstractRenderer;
import org.afree.data.category.CategoryDataset;

/** One line a series through the middles of the categories, with a dot at each value. */
public class LineAndShapeRenderer extends AbstractRenderer implements CategoryItemRenderer {
	public LineAndShapeRenderer() {
	}

	public void drawItems(Canvas canvas, RectF area, CategoryPlot plot) {
		CategoryDataset dataset = plot.getDataset();
		CategoryAxis domainAxis = plot.getDomainAxis();
		ValueAxis rangeAxis = plot.getRangeAxis();
		int columns = dataset.getColumnCount();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int row = 0; row < dataset.getRowCount(); row++) {
			getSeriesPaintType(row).applyTo(paint, area);
			float stroke = getSeriesStroke(row);
			paint.setStrokeWidth(stroke);
			float lastX = 0;
			float lastY = 0;
			boolean hasLast = false;
			for (int column = 0; column < columns; column++) {
				Number value = dataset.getValue(row, column);
				if (value == null) {
					hasLast = false;
					continue;
				}
				float x = domainAxis.getCategoryMiddle(column, columns, area);
				float y = rangeAxis.valueToY(value.doubleValue(), area);
				if (hasLast) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				// Every point is drawn as a circle of radius stroke plus 3. The library gives each
				// series a shape from its default shape sequence instead.
				canvas.drawCircle(x, y, stroke + 3, paint);
				drawItemLabel(canvas, row, value.doubleValue(), x, y - stroke - 3);
				lastX = x;
				lastY = y;
				hasLast = true;
			}
		}
	}
}
