/*
 * Runs as a child screen inside TabGroupActivity. It reads the album id from the eventID extra,
 * asks Utils for the stored video paths of that album, and lists each one by the text after its
 * last slash. A tap plays the full path at the same position, because names and videoPaths share
 * indexes. The back arrow pops this screen through the parent tab group.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The videos of a gallery album ("eventID"), listed by file name; a tap plays the video in the
 * device's video player.
 */
public class VideoMainActivity extends Activity {

	ListView videoList;
	ImageView backarrow;
	TextView header_tv;
	ArrayList<String> videoPaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Video Gallery");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Precondition: the parent is a TabGroupActivity, otherwise this cast fails.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});

		// The extras must be present; if the eventID key is missing, getInt returns 0.
		int ID = getIntent().getExtras().getInt("eventID");
		// galleries.file_url of the album's VIDEO rows, as stored
		videoPaths = new Utils(VideoMainActivity.this).getVideoFilePaths(getBaseContext(), ID, "VIDEO");
		ArrayList<String> names = new ArrayList<String>();
		for (String path : videoPaths)
			names.add(path.substring(path.lastIndexOf("/") + 1));
		videoList = (ListView) findViewById(R.id.eventlist);
		if (names.size() > 0) {
			videoList.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, names));
		} else {
			videoList.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle,
					new String[] { "No Videos are available" }));
			// With no videos, the single placeholder row is disabled so it cannot be tapped, which
			// keeps position from indexing the empty videoPaths.
			videoList.setEnabled(false);
		}

		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(videoPaths.get(position)), "video/*");
				startActivity(i);
			}
		});
	}

	/**
	 * Left empty, so back is handled by TabGroupActivity, whose key handling finishes the top
	 * child.
	 */
	@Override
	public void onBackPressed() {
	}
}
