/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.graphics;

import android.graphics.Paint;
import android.graphics.RectF;

/** One colour (an Android colour int). */
public class SolidColor implements PaintType {
	private final int color;

	public SolidColor(int color) {
		this.color = color;
	}

	public void applyTo(Paint paint, RectF area) {
		paint.setShader(null);
		paint.setColor(color);
	}
}
