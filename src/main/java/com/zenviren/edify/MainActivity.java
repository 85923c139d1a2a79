/*
 * Shows the image files of one event in a three-column grid, opens a tapped image full screen, and
 * can download every image to external storage. onCreate reads the event id from the launching
 * intent and asks Utils for that event's image paths. It stores them in the shared static
 * AppConstant.imagePaths list, which both the grid adapter and the DownloadImageStudent task read.
 * The activity runs inside a TabGroupActivity: back navigation and the download dialog both go
 * through getParent(). InitilizeGridLayout must run after utils is created and before the adapter
 * is built, because the adapter takes the computed columnWidth.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends Activity {
 
	private Utils utils;
	private AQuery aq;
	ProgressDialog mProgressDialog = null;
	TextView iv_home1;
	/**
	 * Spinner for the download task; it is created in onPreExecute and dismissed in onPostExecute.
	 */
	ProgressDialog progressBar = null;
 
	
	// Grid view column width
	private int columnWidth;
	 
	private GridView gridView;
	private GridViewImageAdapter adapter;
	Button download;
	ImageView backarrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 
		aq = new AQuery(MainActivity.this);
	 
		 
		setContentView(R.layout.activity_grid_view);
		
		  // A permit-all thread policy stops StrictMode from reporting or penalising disk and
		  // network access made on the main thread.
		  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy); 

		gridView = (GridView) findViewById(R.id.grid_view);

		TextView header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Photo Gallery");
		
		iv_home1 =(TextView)findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.VISIBLE);
		iv_home1.setText("Download All");
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast assumes this activity was started as a child of a TabGroupActivity; the
				// system back key is ignored by onBackPressed below, so this arrow is the way
				// back.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();
			}
		});
		
		// getExtras() must be non-null, so the launching intent has to carry extras; a missing
		// eventID key yields 0. The value is final so the item-click listener can capture it.
		final int ID = getIntent().getExtras().getInt("eventID");
		
		System.out.println("getId::"+ID);
		
		utils = new Utils(MainActivity.this);
 
		// Initilizing Grid View
		InitilizeGridLayout();
		
		System.out.println("image$$$$"+utils.getFilePaths(MainActivity.this,ID,"IMAGE"));
		
		// Replaces the shared static list that the adapter and the download task read;
		// FullScreenActivity is given only an index and the event id.
		AppConstant.imagePaths =utils.getFilePaths(getBaseContext(),ID,"IMAGE");
		
		// Gridview adapter
		adapter = new GridViewImageAdapter(MainActivity.this, AppConstant.imagePaths,columnWidth,mProgressDialog,aq);
		
		System.out.println("array"+AppConstant.imagePaths.size());
		// setting grid view adapter
		gridView.setAdapter(adapter);
		
		//Download All Images
		iv_home1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A new task is made for each tap because an AsyncTask instance can run only once;
				// its dialog is not cancelable while it runs.
				new DownloadImageStudent().execute();
				
			}
		});
		
		
		
		
		
		// on clicking grid image , open the image in full screen
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3)
            {
                Intent i = new Intent();
		 
                // passing array index
                i.putExtra("Position", arg2);
                i.putExtra("itemID", ID);
                i.setClass(getApplicationContext(), FullScreenActivity.class);
                startActivity(i);
            }
        });
	}
 
	// To define grid view layout like how many columns, what should be the
	// spacing between them
	private void InitilizeGridLayout() {
		Resources r = getResources();
		// 8 dp converted to pixels, for example 16 px at a density of 2.0; it is used for the
		// outer padding and the gaps.
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8.0F,
				r.getDisplayMetrics());
	 
		// three columns, with padding on both sides and between them
		columnWidth = (int) ((utils.getScreenWidth() - (4.0F * padding)) / 3.0F);
	 
		gridView.setNumColumns(3);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps every column at exactly columnWidth, so the padding arithmetic above
		// holds.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}
	
	/**
	 * Empty override: the hardware back key does nothing here, and only the on-screen back arrow
	 * navigates.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * Downloads each entry of AppConstant.imagePaths, one at a time on a background thread, into
	 * the crossworddownloadedimages folder on external storage. The fields hold the current item's
	 * streams and a failed flag that carries across items, so onPostExecute can report a partial
	 * failure.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {

		URL url;
		String filename;
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		/**
		 * Set by any open, create or copy error; malformed URLs are skipped without setting it.
		 */
		boolean failed = false;

		
		@Override
		protected void onPreExecute() {

			// The parent tab-group activity is used as the dialog's context.
			progressBar = new ProgressDialog(getParent());
			progressBar.setCancelable(false);
			progressBar.setMessage("Images downloading ...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();
		}

		@Override
		protected String doInBackground(String... args) {

			
			for(int i=0;i<AppConstant.imagePaths.size();i++)
			{
			
			
			try {

				// A path that does not parse as a URL is logged and skipped.
				url = new URL(AppConstant.imagePaths.get(i));

			} catch (MalformedURLException e) {
				e.printStackTrace();
				continue;
			}
			
			filename = AppConstant.imagePaths.get(i);
			// Empty strings and the literal text "null" are skipped as well.
			if(filename!=null && !filename.equals("") && !filename.equals("null")){
			try {
				myInput = url.openConnection().getInputStream();
				System.out.println("student prof input stream");
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
				continue;
			}

			String root = Environment.getExternalStorageDirectory()
					.toString();
			
			System.out.println("filename::"+filename);
			File myDir = new File(root + "/crossworddownloadedimages");
			// Creates the folder and any missing parents; the result is not checked, so a failure
			// surfaces as the FileNotFoundException below.
			myDir.mkdirs();

			File file = new File(myDir,
					filename.substring(filename.lastIndexOf("/") + 1,
							filename.length()));

			try {
				myOutput = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The input stream is already open at this point, so it is closed before moving to
				// the next item.
				AppConstant.closeQuietly(myInput);
				myInput = null;
				failed = true;
				continue;
			}

			try {

				// Each stream is set to null once closed, so a later error handler does not act on
				// it again.
				copyFile(myInput, myOutput);
				myInput.close();
				myInput = null;
				myOutput.flush();
				myOutput.close();
				myOutput = null;
			} catch (IOException e) {
				e.printStackTrace();
				AppConstant.closeQuietly(myInput);
				myInput = null;
				AppConstant.closeQuietly(myOutput);
				myOutput = null;
				failed = true;
			}

			// This is also reached after a copy error, so path names the last item whose output
			// file was opened, not necessarily one that copied fully; it stays "" if no item got
			// that far.
			path = Environment.getExternalStorageDirectory().toString()
					+ "/crossworddownloadedimages/"
					+ filename.substring(filename.lastIndexOf("/") + 1,
							filename.length());
			
			}
			}
			return path;

		}

		@Override
		protected void onPostExecute(String result) {

			if (progressBar != null) {
				progressBar.dismiss();
			}

			System.out.println("download success at ::" + result);
			// The message depends only on failed; result is just logged.
			Toast.makeText(getApplicationContext(), failed ? "Some images could not be downloaded" : "Downloaded Successfully",
					Toast.LENGTH_LONG).show();

		}
	}

	/*-------------------------------------------------    copyFile()   ------------------------------------------------------*/

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		
		// Copies in 1 KB chunks until read returns -1 at end of stream; neither stream is flushed
		// or closed here, so the caller does both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}


}
