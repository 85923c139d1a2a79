/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.Plot;
import org.afree.data.category.CategoryDataset;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/** A chart: a title at the top, a legend of the series at the bottom, and the plot between. */
public class AFreeChart {
	private final String title;
	private final CategoryPlot plot;
	private final boolean legend;
	private PaintType backgroundPaint = new SolidColor(Color.WHITE);

	/**
	 * The library's chart accepts any plot, and its constructor that takes the legend flag also
	 * takes a title font. This stub holds only a category plot.
	 */
	public AFreeChart(String title, CategoryPlot plot, boolean legend) {
		this.title = title;
		this.plot = plot;
		this.legend = legend;
	}

	public void setBackgroundPaintType(PaintType paint) {
		backgroundPaint = paint;
	}

	public Plot getPlot() {
		return plot;
	}

	public CategoryPlot getCategoryPlot() {
		return plot;
	}

	public void draw(Canvas canvas, RectF area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.applyTo(paint, area);
		canvas.drawRect(area, paint);
		RectF rest = new RectF(area.left + 4, area.top + 4, area.right - 4, area.bottom - 4);
		if (title != null && title.length() > 0) {
			// The title is always drawn bold, black and 20 units high. In the library the title
			// font and paint can be set.
			Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
			text.setColor(Color.BLACK);
			text.setTypeface(Typeface.DEFAULT_BOLD);
			text.setTextSize(20);
			text.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(title, rest.centerX(), rest.top - text.ascent(), text);
			rest.top += text.getFontSpacing() + 4;
		}
		if (legend) {
			rest.bottom = drawLegend(canvas, rest);
		}
		plot.draw(canvas, rest);
	}

	/** Draws a coloured square and the key of each series, in rows at the bottom; returns the top of the legend. */
	private float drawLegend(Canvas canvas, RectF area) {
		CategoryDataset dataset = plot.getDataset();
		int count = dataset.getRowCount();
		if (count == 0) {
			return area.bottom;
		}
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.BLACK);
		text.setTextSize(14);
		float spacing = text.getFontSpacing();
		float box = spacing * 0.6f;
		float[] xs = new float[count];
		int[] rows = new int[count];
		float x = area.left;
		int row = 0;
		for (int series = 0; series < count; series++) {
			float width = box + 4 + text.measureText(dataset.getRowKey(series).toString()) + 12;
			if (x + width > area.right && x > area.left) {
				row++;
				x = area.left;
			}
			xs[series] = x;
			rows[series] = row;
			x += width;
		}
		float top = area.bottom - (row + 1) * spacing;
		Paint swatch = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int series = 0; series < count; series++) {
			float y = top + rows[series] * spacing;
			RectF square = new RectF(xs[series], y + (spacing - box) / 2, xs[series] + box, y + (spacing + box) / 2);
			plot.getRenderer().getSeriesPaintType(series).applyTo(swatch, square);
			canvas.drawRect(square, swatch);
			canvas.drawText(dataset.getRowKey(series).toString(), xs[series] + box + 4, y - text.ascent(), text);
		}
		return top - 4;
	}
}
