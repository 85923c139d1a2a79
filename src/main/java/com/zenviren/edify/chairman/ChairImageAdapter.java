package com.zenviren.edify.chairman;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.AboutImageAdapter;
import com.zenviren.edify.Globals;

/**
 * Chairman grids: one tile per bitmap that the caller passes in.
 */
public class ChairImageAdapter extends AboutImageAdapter {

	public ChairImageAdapter(Context c, Bitmap[] mThumbIds, Globals globals) {
		super(c, mThumbIds);
	}
}
