package com.zenviren.edify;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Events grid: one tile per bitmap that EventsActivity passes in.
 */
public class EventImageAdapter extends AboutImageAdapter {

	public EventImageAdapter(Context c, Bitmap[] mThumbIds) {
		super(c, mThumbIds);
	}
}
