/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.afree.data.RangeType;
import org.afree.data.category.CategoryDataset;

/** A vertical axis of numbers whose range is fitted to the data, always including zero. */
public abstract class ValueAxis extends Axis {
	private static final float PIXELS_PER_TICK = 60;
	private final DecimalFormat format = new DecimalFormat("#,##0.##");
	private TickUnitSource tickUnits;
	private RangeType rangeType;
	private double limitLower = -Double.MAX_VALUE;
	private double limitUpper = Double.MAX_VALUE;
	private double lower;
	private double upper = 1;
	private double unit = 1;

	protected ValueAxis(String label, TickUnitSource tickUnits) {
		super(label);
		this.tickUnits = tickUnits;
	}

	public void setStandardTickUnits(TickUnitSource source) {
		tickUnits = source;
	}

	public void setRangeType(RangeType type) {
		rangeType = type;
	}

	/** The range fitted to the data never goes outside lower..upper. */
	public void setLimitRange(double lower, double upper) {
		limitLower = lower;
		limitUpper = upper;
	}

	/** Fits the range to the dataset, with a tick about every 60 pixels of the given length. */
	public void configure(CategoryDataset dataset, float length) {
		double min = 0;
		double max = 0;
		for (int row = 0; row < dataset.getRowCount(); row++) {
			for (int column = 0; column < dataset.getColumnCount(); column++) {
				Number value = dataset.getValue(row, column);
				if (value != null) {
					min = Math.min(min, value.doubleValue());
					max = Math.max(max, value.doubleValue());
				}
			}
		}
		if (rangeType == RangeType.POSITIVE) {
			min = 0;
		}
		max += (max - min) * 0.05;
		if (max <= min) {
			max = min + 1;
		}
		unit = tickUnits.getCeilingTickUnit((max - min) / Math.max(1, length / PIXELS_PER_TICK));
		lower = Math.max(limitLower, Math.floor(min / unit) * unit);
		upper = Math.min(limitUpper, Math.ceil(max / unit) * unit);
		if (upper <= lower) {
			upper = lower + unit;
		}
	}

	public List<Double> getTicks() {
		List<Double> ticks = new ArrayList<Double>();
		for (double tick = Math.ceil(lower / unit) * unit; tick <= upper + unit / 1000; tick += unit) {
			ticks.add(tick);
		}
		return ticks;
	}

	public float valueToY(double value, RectF area) {
		return (float) (area.bottom - (value - lower) / (upper - lower) * area.height());
	}

	/** The value bars start from: zero, or the range end nearest to it. */
	public double getBase() {
		return Math.min(Math.max(0, lower), upper);
	}

	/** Room for the tick labels and the label to the left of the data area. */
	public float reserveWidth() {
		float width = 10;
		if (tickLabelsVisible) {
			Paint paint = tickLabelPaint();
			for (double tick : getTicks()) {
				width = Math.max(width, paint.measureText(format.format(tick)) + 10);
			}
		}
		if (hasLabel()) {
			width += labelPaint(new RectF()).getFontSpacing() + 4;
		}
		return width;
	}

	public void draw(Canvas canvas, RectF area) {
		canvas.drawLine(area.left, area.top, area.left, area.bottom, axisLinePaint(area));
		Paint tickPaint = tickLabelPaint();
		tickPaint.setTextAlign(Paint.Align.RIGHT);
		float widest = 0;
		for (double tick : getTicks()) {
			float y = valueToY(tick, area);
			if (tickMarksVisible) {
				canvas.drawLine(area.left - 4, y, area.left, y, tickPaint);
			}
			if (tickLabelsVisible) {
				String text = format.format(tick);
				widest = Math.max(widest, tickPaint.measureText(text));
				canvas.drawText(text, area.left - 6, y - (tickPaint.ascent() + tickPaint.descent()) / 2, tickPaint);
			}
		}
		if (hasLabel()) {
			Paint paint = labelPaint(area);
			paint.setTextAlign(Paint.Align.CENTER);
			float x = area.left - widest - 10 - paint.descent() - 2;
			canvas.save();
			canvas.rotate(-90, x, area.centerY());
			canvas.drawText(getLabel(), x, area.centerY(), paint);
			canvas.restore();
		}
	}
}
