package com.zenviren.edify.loc;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.AboutImageAdapter;
import com.zenviren.edify.Globals;
import com.zenviren.edify.db.DataBaseHelper;

/**
 * Location-head About grid: one tile per bitmap that LocDiaryActivity passes in.
 */
public class LocDairyImageAdapter extends AboutImageAdapter {

	public LocDairyImageAdapter(Context c, DataBaseHelper dbhelper, Globals globals, Bitmap[] mThumbIds) {
		super(c, mThumbIds);
	}
}
