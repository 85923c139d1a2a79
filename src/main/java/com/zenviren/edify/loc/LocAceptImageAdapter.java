package com.zenviren.edify.loc;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenviren.edify.AboutImageAdapter;
import com.zenviren.edify.Globals;

/**
 * Categories of LocEventsNotifications. The grid position is LocAcceptReject's position_id: 0
 * polls, 1 parents meetings, 2 circulars, 3 notifications, 4 news and events, 6 celebrations.
 * LocAcceptReject has no category 5, so that cell stays empty and cannot be tapped.
 */
public class LocAceptImageAdapter extends AboutImageAdapter {

	public LocAceptImageAdapter(Context c, Globals globals) {
		super(c, new Bitmap[] {
				globals.getImage("studentGridImages/tab2/opinionpollsnew.png"),
				globals.getImage("studentGridImages/tab2/parentsmeetingnew.png"),
				globals.getImage("studentGridImages/tab3/circularnew.png"),
				globals.getImage("studentGridImages/tab3/messagesnew.png"),
				globals.getImage("studentGridImages/tab2/fieldtrip.png"),
				null,
				globals.getImage("studentGridImages/tab2/celebrations.png") });
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 5;
	}
}
