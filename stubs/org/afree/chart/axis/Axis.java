/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/** What the two axes share: the label, the tick labels, the tick marks and the axis line. */
public abstract class Axis {
	private final String label;
	private Font labelFont = new Font("sans-serif", Font.BOLD, 14);
	private Font tickLabelFont = new Font("sans-serif", 0, 12);
	private PaintType labelPaint = new SolidColor(Color.DKGRAY);
	private PaintType axisLinePaint = new SolidColor(Color.GRAY);
	private float axisLineStroke = 1f;
	protected boolean tickLabelsVisible = true;
	protected boolean tickMarksVisible = true;

	protected Axis(String label) {
		this.label = label;
	}

	public void setLabelFont(Font font) {
		labelFont = font;
	}

	public void setTickLabelFont(Font font) {
		tickLabelFont = font;
	}

	public void setTickLabelsVisible(boolean visible) {
		tickLabelsVisible = visible;
	}

	public void setTickMarksVisible(boolean visible) {
		tickMarksVisible = visible;
	}

	public void setLabelPaintType(PaintType paint) {
		labelPaint = paint;
	}

	public void setAxisLinePaintType(PaintType paint) {
		axisLinePaint = paint;
	}

	public void setAxisLineStroke(float width) {
		axisLineStroke = width;
	}

	protected boolean hasLabel() {
		return label != null && label.length() > 0;
	}

	protected String getLabel() {
		return label;
	}

	protected Paint labelPaint(RectF area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelFont.applyTo(paint);
		labelPaint.applyTo(paint, area);
		return paint;
	}

	protected Paint tickLabelPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickLabelFont.applyTo(paint);
		paint.setColor(Color.DKGRAY);
		return paint;
	}

	protected Paint axisLinePaint(RectF area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisLinePaint.applyTo(paint, area);
		paint.setStrokeWidth(axisLineStroke);
		return paint;
	}
}
