/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.ValueAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.renderer.AbstractRenderer;
import org.afree.data.category.CategoryDataset;

/**
 * One bar a value, the series side by side in their category's slot. The item margin is the part
 * of the slot left between the bars; a negative one widens the bars so that they overlap.
 */
public class BarRenderer extends AbstractRenderer implements CategoryItemRenderer {
	private double itemMargin = 0.2;
	private double maximumBarWidth = 1;
	private boolean drawBarOutline = true;
	private boolean shadowVisible = true;

	public void setItemMargin(double margin) {
		itemMargin = margin;
	}

	/** The widest a bar may be, as a part of the data area's width. */
	public void setMaximumBarWidth(double width) {
		maximumBarWidth = width;
	}

	public void setDrawBarOutline(boolean draw) {
		drawBarOutline = draw;
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
	}

	public void drawItems(Canvas canvas, RectF area, CategoryPlot plot) {
		CategoryDataset dataset = plot.getDataset();
		CategoryAxis domainAxis = plot.getDomainAxis();
		ValueAxis rangeAxis = plot.getRangeAxis();
		int rows = dataset.getRowCount();
		int columns = dataset.getColumnCount();
		float slot = domainAxis.getCategoryWidth(columns, area);
		double margin = rows > 1 ? itemMargin : 0;
		float barWidth = (float) (slot * (1 - margin) / Math.max(1, rows));
		float gap = rows > 1 ? (float) (slot * margin / (rows - 1)) : 0;
		float scale = Math.min(1, (float) (area.width() * maximumBarWidth) / barWidth);
		barWidth *= scale;
		gap *= scale;
		float base = rangeAxis.valueToY(rangeAxis.getBase(), area);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint shadow = new Paint();
		shadow.setColor(Color.LTGRAY);
		Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
		outline.setStyle(Paint.Style.STROKE);
		outline.setColor(Color.GRAY);
		for (int column = 0; column < columns; column++) {
			float start = domainAxis.getCategoryStart(column, columns, area) + slot * (1 - scale) / 2;
			for (int row = 0; row < rows; row++) {
				Number value = dataset.getValue(row, column);
				if (value == null) {
					continue;
				}
				float left = start + row * (barWidth + gap);
				float y = rangeAxis.valueToY(value.doubleValue(), area);
				RectF bar = new RectF(left, Math.min(y, base), left + barWidth, Math.max(y, base));
				if (shadowVisible) {
					canvas.drawRect(bar.left + 4, bar.top + 4, bar.right + 4, bar.bottom, shadow);
				}
				getSeriesPaintType(row).applyTo(paint, bar);
				canvas.drawRect(bar, paint);
				if (drawBarOutline) {
					canvas.drawRect(bar, outline);
				}
				drawItemLabel(canvas, row, value.doubleValue(), bar.centerX(), bar.top);
			}
		}
	}
}
