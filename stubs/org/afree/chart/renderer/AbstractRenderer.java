/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/** Per-series colours, line widths and item labels; a series given none gets the defaults. */
public abstract class AbstractRenderer {
	private static final int[] DEFAULT_COLORS = { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
			Color.MAGENTA, Color.CYAN, Color.GRAY, Color.DKGRAY };
	private final Map<Integer, PaintType> seriesPaints = new HashMap<Integer, PaintType>();
	private final Map<Integer, Float> seriesStrokes = new HashMap<Integer, Float>();
	private final Map<Integer, Boolean> seriesItemLabelsVisible = new HashMap<Integer, Boolean>();
	private boolean baseItemLabelsVisible;

	public void setSeriesPaintType(int series, PaintType paint) {
		seriesPaints.put(series, paint);
	}

	public void setSeriesStroke(int series, Float width) {
		seriesStrokes.put(series, width);
	}

	public void setSeriesItemLabelsVisible(int series, Boolean visible) {
		seriesItemLabelsVisible.put(series, visible);
	}

	public void setBaseItemLabelsVisible(boolean visible) {
		baseItemLabelsVisible = visible;
	}

	public PaintType getSeriesPaintType(int series) {
		PaintType paint = seriesPaints.get(series);
		return paint != null ? paint : new SolidColor(DEFAULT_COLORS[series % DEFAULT_COLORS.length]);
	}

	protected float getSeriesStroke(int series) {
		Float width = seriesStrokes.get(series);
		return width != null ? width : 2f;
	}

	/** Writes the value just above the point x, y when the series shows item labels. */
	protected void drawItemLabel(Canvas canvas, int series, double value, float x, float y) {
		Boolean visible = seriesItemLabelsVisible.get(series);
		if (visible != null ? visible : baseItemLabelsVisible) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			paint.setTextSize(12);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(new DecimalFormat("0.##").format(value), x, y - 6, paint);
		}
	}
}
