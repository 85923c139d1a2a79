package com.zenviren.edify;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.db.DataBaseHelper;

/**
 * Mykid grid: one tile per bitmap that MyKidActivity passes in.
 */
public class ImageAdapter extends AboutImageAdapter {

	public ImageAdapter(Context c, DataBaseHelper dbhelper, Globals globals, Bitmap[] mThumbIds) {
		super(c, mThumbIds);
	}
}
