/*
 * Supplies the rows of a gallery list, one per GalleryRowItem held in arrayList, each with a
 * title, a photo button, a video button and a thumbnail. getCount sizes the list from arrayList,
 * and getView builds every row from scratch, reading the item at that position straight from
 * arrayList. Tapping the photo or video button sends the item's ID, its title and the adapter's id
 * field as extras to a child activity started through the hosting TabGroupActivity. The thumbnail
 * is decoded from a file on external storage into the shared bmp field.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
@SuppressLint("NewApi")
public class GalleryEventAdapter extends ArrayAdapter<EventRowItem> {

	Context context;
	/**
	 * Sent as the eventType extra from both buttons; only the first constructor sets it, so
	 * adapters built with the other two send 0.
	 */
	int id;
	Globals globals;
	private ProgressDialog acceptDialog;
	URL url=null;
	/**
	 * Shared by every getView call on this adapter; each call overwrites it with the current row's
	 * thumbnail or null.
	 */
	Bitmap bmp=null;
	String files_url="";
	/**
	 * Backing list for getCount and getView; the base ArrayAdapter is built without items, so its
	 * own list stays empty and every row lookup goes through this field.
	 */
	private ArrayList<GalleryRowItem> arrayList = new ArrayList<GalleryRowItem>();
	/**
	 * The list is cast to ArrayList, so passing any other List type throws ClassCastException; it
	 * is kept by reference, not copied, so later changes by the caller show on the next redraw.
	 */
	public GalleryEventAdapter(Context context, int resource,List<GalleryRowItem> rowItems,int id, Globals globals) {
		super(context, resource);
		this.context = context;
		arrayList = (ArrayList<GalleryRowItem>) rowItems;
		this.id = id;
		this.globals = globals;
	}
	public GalleryEventAdapter(Context context, int resource,List<GalleryRowItem> rowItems, ProgressDialog acceptDialog, Globals globals) {
		super(context, resource);
		this.context = context;
		arrayList = (ArrayList<GalleryRowItem>) rowItems;
		this.acceptDialog = acceptDialog;
		this.globals = globals;
	}
	public GalleryEventAdapter(Context context, int resource,List<GalleryRowItem> rowItems, Globals globals) {
		super(context, resource);
		this.context = context;
		arrayList = (ArrayList<GalleryRowItem>) rowItems;
		this.globals = globals;
	}
	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns null for every position; getView reads rows from arrayList instead of going through
	 * this method.
	 */
	public EventRowItem getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A single view type, which matches getView inflating the same layout for every row.
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Builds a new row on every call without reusing convertView; inflating with a null parent
	 * means the layout parameters on the XML root are not applied.
	 */
	@TargetApi(16)
	
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final int pos = position;
		View v = LayoutInflater.from(context).inflate(
				R.layout.gallery_row_item, null);
		TextView tv = (TextView) v.findViewById(R.id.galleryEventTitle);
		ImageView photos = (ImageView) v.findViewById(R.id.galleryPhotos);
		ImageView videos = (ImageView)v.findViewById(R.id.galleryVideos);
		System.out.println("images ::: "+arrayList.get(pos).getImages());
		System.out.println("titleimg ::: "+arrayList.get(position).getTitle());
		// The photo button shows only when the item has at least one image, and otherwise keeps
		// the layout's visibility. The title is set here or in the video branch, so a row with no
		// images and no videos keeps the layout's default text.
		if((arrayList.get(pos).getImages())>0){
			photos.setVisibility(View.VISIBLE);
			tv.setText(""+arrayList.get(position).getTitle());
			photos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// Reads the item when the button is tapped, not when the row is built,
						// through the captured pos.
						GalleryRowItem rowdata = (GalleryRowItem) arrayList.get(pos);
						System.out.println("eventID::"+rowdata.getID());
						System.out.println("eventTitle::"+rowdata.getTitle());
						System.out.println("eventType::"+id);
						// The context must be a TabGroupActivity, otherwise the cast below throws
						// ClassCastException on the tap.
						Intent i = new Intent(context, MainActivity.class);
						i.putExtra("eventID", rowdata.getID());
						i.putExtra("eventTitle", rowdata.getTitle());
						i.putExtra("eventType", id);
						((TabGroupActivity)context).startChildActivity("GalleryImageEventDetails", i);
				}
			});

		}
		
		System.out.println("VIDEOS :::"+arrayList.get(pos).getVideos());
		if((arrayList.get(pos).getVideos())>0){
			tv.setText(""+arrayList.get(position).getTitle());
			videos.setVisibility(View.VISIBLE);
			videos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						GalleryRowItem rowdata = (GalleryRowItem) arrayList.get(pos);
						// Uses the same extras as the photo branch but starts VideoMainActivity
						// under a different child tag.
						Intent i = new Intent(context, VideoMainActivity.class);
						i.putExtra("eventID", rowdata.getID());
						i.putExtra("eventTitle", rowdata.getTitle());
						i.putExtra("eventType", id);
						((TabGroupActivity)context).startChildActivity("GalleryVideoEventDetails", i);
				}
			});
		}
		
		System.out.println("imagessss ::: "+arrayList.get(position).getImg());
		String root = Environment.getExternalStorageDirectory().toString();
		// The image value is appended right after the user id, so any separator must come from it:
		// user id 42 and image /a.jpg give <root>/Edify School/42/a.jpg.
		File f = new File(root + "/" + "Edify School"+"/"+globals.getUserId_2()+(arrayList.get(position).getImg()));
		final ImageView iv =  (ImageView)v.findViewById(R.id.gallimg);
		FileInputStream fis;
		// Clear the previous row's image so a missing file does not show a stale bitmap
		bmp = null;
		try {
			// A missing file throws FileNotFoundException, which is caught below and leaves bmp
			// null; decodeStream also returns null for data it cannot decode.
			fis = new FileInputStream(f);
			try {
				bmp = BitmapFactory.decodeStream(fis);
			} finally {
				// Closed in finally so the stream is released even when decoding throws.
				fis.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("bmp ::: "+bmp);
		// A null bitmap clears the image view, so a row without a readable file shows no
		// thumbnail.
		iv.setImageBitmap(bmp);
		
		return v;

	}
	
}
