/*
 * Feeds a ViewPager with one full-size image page per path in the list, building each ImageView on
 * demand and removing it when the pager lets the page go.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.util.ArrayList;

/**
 * Pages of FullScreenActivity's ViewPager: one photo per URL, fitted to the screen, loaded
 * through AQuery.
 */
public class FullScreenImageAdapter extends PagerAdapter {
	private Activity _activity;
	private ArrayList<String> _imagePaths;
	private AQuery aq;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return _imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so comparing identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgDisplay = new ImageView(_activity);
		imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// AQuery loads the URL asynchronously with memory and file caching on, so the page starts
		// empty until the bitmap arrives.
		aq.id(imgDisplay).image(_imagePaths.get(position), true, true);
		container.addView(imgDisplay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imgDisplay;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the ImageView returned by instantiateItem, so it can be removed from the
		// container directly.
		container.removeView((View) object);
	}
}
