/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.graphics.PaintType;

/** The part of a chart inside its title and legend. */
public abstract class Plot {
	private PaintType backgroundPaint;

	public void setBackgroundPaintType(PaintType paint) {
		backgroundPaint = paint;
	}

	public abstract void draw(Canvas canvas, RectF area);

	protected void fillBackground(Canvas canvas, RectF area) {
		if (backgroundPaint != null) {
			Paint paint = new Paint();
			backgroundPaint.applyTo(paint, area);
			canvas.drawRect(area, paint);
		}
	}
}
