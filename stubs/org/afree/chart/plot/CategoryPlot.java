/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.ValueAxis;
import org.afree.chart.renderer.category.CategoryItemRenderer;
import org.afree.data.category.CategoryDataset;

/** Categories along the bottom, values up the left side, items drawn by a renderer. */
public class CategoryPlot extends Plot {
	private final CategoryDataset dataset;
	private final CategoryAxis domainAxis;
	private final ValueAxis rangeAxis;
	private CategoryItemRenderer renderer;
	private boolean rangeGridlinesVisible = true;
	private boolean domainGridlinesVisible;

	/**
	 * The stub only stores the four arguments. The library's constructor also links the axes and
	 * renderer to the plot and listens for dataset changes.
	 */
	public CategoryPlot(CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryItemRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
		this.renderer = renderer;
	}

	public CategoryDataset getDataset() {
		return dataset;
	}

	public CategoryAxis getDomainAxis() {
		return domainAxis;
	}

	public ValueAxis getRangeAxis() {
		return rangeAxis;
	}

	public CategoryItemRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Only the field changes here. In AFreeChart, setting a renderer also links it to the plot,
	 * listens to it, reconfigures the axes and sends a change event so the chart redraws.
	 */
	public void setRenderer(CategoryItemRenderer renderer) {
		this.renderer = renderer;
	}

	public void setRangeGridlinesVisible(boolean visible) {
		rangeGridlinesVisible = visible;
	}

	public void setDomainGridlinesVisible(boolean visible) {
		domainGridlinesVisible = visible;
	}

	public void draw(Canvas canvas, RectF area) {
		fillBackground(canvas, area);
		rangeAxis.configure(dataset, area.height());
		float left = area.left + rangeAxis.reserveWidth();
		float right = area.right - 10;
		float bottom = area.bottom - Math.min(domainAxis.reserveHeight(dataset, new RectF(left, area.top, right, area.bottom)), area.height() / 3);
		RectF data = new RectF(left, area.top + 10, right, bottom);

		Paint grid = new Paint();
		grid.setColor(Color.LTGRAY);
		if (rangeGridlinesVisible) {
			for (double value : rangeAxis.getTicks()) {
				float y = rangeAxis.valueToY(value, data);
				canvas.drawLine(data.left, y, data.right, y, grid);
			}
		}
		int columns = dataset.getColumnCount();
		if (domainGridlinesVisible) {
			for (int column = 0; column < columns; column++) {
				float x = domainAxis.getCategoryMiddle(column, columns, data);
				canvas.drawLine(x, data.top, x, data.bottom, grid);
			}
		}
		canvas.save();
		canvas.clipRect(data.left, area.top, data.right, data.bottom);
		renderer.drawItems(canvas, data, this);
		canvas.restore();
		rangeAxis.draw(canvas, data);
		domainAxis.draw(canvas, data, dataset);
	}
}
