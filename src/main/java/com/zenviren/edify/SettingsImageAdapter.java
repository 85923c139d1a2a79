package com.zenviren.edify;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.db.DataBaseHelper;

/**
 * Student settings grid: one tile, 0 change password (SettingsActivity opens ChangePassword).
 */
public class SettingsImageAdapter extends AboutImageAdapter {

	public SettingsImageAdapter(Context c, DataBaseHelper dbhelper, Globals globals) {
		super(c, new Bitmap[] { globals.getImage("studentGridImages/tab5/settings.png") });
	}
}
