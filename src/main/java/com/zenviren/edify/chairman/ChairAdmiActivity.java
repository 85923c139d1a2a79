/*
 * Presents the Admissions tab as a grid of five image tiles. A tap opens the matching screen as a
 * child of the parent TabGroupActivity, with the grid position as the "id" extra. The bitmaps'
 * array order fixes the positions the click switch uses. Position 0 opens BarChartExample with a
 * "graphname" extra, 1 and 2 open Newsletters and Achievments, and 3 opens AdmissionsGraphsthree.
 * Position 4 opens a fixed web address when the network is connected and shows an alert otherwise.
 * The back key does nothing.
 */
package com.zenviren.edify.chairman;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.charts4j.example.BarChartExample;
import com.zenviren.edify.Achievments;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.Newsletters;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairAdmiActivity extends BaseActivity {

	String resultlink, newletterlink;
	NewsLetterAdapter adapter;
	List<SchoolProfilDetails> rowItems;
	TextView header_tv;

	ListView portionList;
	Globals globals;
	DataBaseHelper dbhelper;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Admissions");
		globals = (Globals) getApplication();

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
		// Array order must match the switch below: index 0 is daily admissions, index 3 total
		// admissions and index 4 the comparison image.
		Bitmap[] mThumbIds = {
				globals.getImage("chairmangridImages/tab1/daily_admissions.png"),
				globals.getImage("chairmangridImages/tab1/latest_admissions.png"),
				globals.getImage("chairmangridImages/tab1/admissions_by_locations.png"),
				globals.getImage("chairmangridImages/tab1/total_admissions.png"),
				globals.getImage("chairmangridImages/tab1/comparision.png")};

		gridView.setAdapter(new ChairImageAdapter(this, mThumbIds, globals));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				switch (position) {
				case 0:

					Intent previewMessage = new Intent(ChairAdmiActivity.this.getParent(),
							BarChartExample.class);
					previewMessage.putExtra("id", position);
					// Tells the chart screen which graph to draw, alongside the grid position.
					previewMessage.putExtra("graphname", "daily_admissions");
					((TabGroupActivity)ChairAdmiActivity.this.getParent())
							.startChildActivity("SchoolProfile",previewMessage);
					break;
				case 1:

					Intent previewMessage1 = new Intent(ChairAdmiActivity.this.getParent(),
							 Newsletters.class);
					previewMessage1.putExtra("id", position);
					((TabGroupActivity)ChairAdmiActivity.this.getParent())
							.startChildActivity("SchoolProfile",previewMessage1);
					break;

				case 2:

					Intent previewMessage2 = new Intent(ChairAdmiActivity.this.getParent(),
							 Achievments.class);
					previewMessage2.putExtra("id", position);
					((TabGroupActivity)ChairAdmiActivity.this.getParent())
							.startChildActivity("SchoolProfile",previewMessage2);
					break;

				case 3:

					// Opens the per-location admissions bar chart, which loads its data from the
					// server itself.
					Intent previewMessage3 = new Intent(ChairAdmiActivity.this.getParent(),
							 AdmissionsGraphsthree.class);
					previewMessage3.putExtra("id", position);
					((TabGroupActivity)ChairAdmiActivity.this.getParent())
							.startChildActivity("SchoolProfile",previewMessage3);
					break;
				case 4:
					// Checks the active network before opening the web address; without a
					// connection it shows an alert instead.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://www.youtube.com/watch?v=lbsFXjEmzuU&feature=youtu.be")));
					} else {
						// The alert is built on the parent activity; Ok only closes it.
						AlertDialog.Builder alert = new AlertDialog.Builder(
								ChairAdmiActivity.this.getParent());
						alert.setTitle("Network Error");
						alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});
						alert.show();
					}
					break;

				}

			
			}

		});

	

	}

	/**
	 * Empty body, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}


	/**
	 * Copies in 1 KB chunks until read returns -1. It neither flushes nor closes either stream, so
	 * the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
