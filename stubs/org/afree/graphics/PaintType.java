/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.graphics;

import android.graphics.Paint;
import android.graphics.RectF;

/** A way to colour a Paint over an area. */
public interface PaintType {
	void applyTo(Paint paint, RectF area);
}
