/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.graphics.geom;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A typeface name, a Typeface style and a size in pixels. */
public class Font {
	public static final int BOLD = Typeface.BOLD;

	private final String name;
	private final int style;
	private final int size;

	public Font(String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}

	public void applyTo(Paint paint) {
		paint.setTypeface(Typeface.create(name, style));
		paint.setTextSize(size);
	}
}
