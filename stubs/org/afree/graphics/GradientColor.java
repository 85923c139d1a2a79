/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.graphics;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** A linear gradient from one colour to another, top-left to bottom-right of the area painted. */
public class GradientColor implements PaintType {
	private final int color1;
	private final int color2;

	public GradientColor(int color1, int color2) {
		this.color1 = color1;
		this.color2 = color2;
	}

	public void applyTo(Paint paint, RectF area) {
		paint.setColor(color2);
		paint.setShader(new LinearGradient(area.left, area.top, area.right, area.bottom, color1, color2, Shader.TileMode.CLAMP));
	}
}
