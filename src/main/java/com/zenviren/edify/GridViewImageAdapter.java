package com.zenviren.edify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.util.ArrayList;

/**
 * Photo grid of an album: one square thumbnail of columnWidth per URL, loaded through AQuery.
 * Taps are handled by MainActivity's item click listener, which opens FullScreenActivity.
 */
public class GridViewImageAdapter extends BaseAdapter {
	private Activity _activity;
	private ArrayList<String> _filePaths = new ArrayList<String>();
	private int imageWidth;
	private ProgressDialog progress;
	private AQuery aq;

	public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth,
			ProgressDialog progress, AQuery aq) {
		this._activity = activity;
		this._filePaths = filePaths;
		this.imageWidth = imageWidth;
		this.progress = progress;
		this.aq = aq;
	}

	@Override
	public int getCount() {
		return _filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(_activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
		// Memory and file cache on; the bitmap is decoded down to the column width.
		aq.id(imageView).progress(progress).image(_filePaths.get(position), true, true, imageWidth, 0);
		return imageView;
	}
}
