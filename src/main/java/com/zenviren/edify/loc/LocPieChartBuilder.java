/*
 * Shows one event's details and a pie chart of its poll answers. onCreate reads the EventRowItem
 * passed under "eventData" and fills the header text views. It then counts accept, deny and
 * can't-say votes through getPollCount and adds one slice and one colored slice renderer per count
 * to the shared series and renderer. onResume builds the chart view from those two objects once,
 * adds it to the chart layout, and on later resumes only repaints it. The series and renderer are
 * saved to and restored from the instance-state bundle, so a recreated activity keeps the same
 * chart.
 */
package com.zenviren.edify.loc;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class LocPieChartBuilder extends Activity {
	// Color of each Pie Chart Sections
	private static int[] COLORS = { Color.GREEN, Color.BLUE, Color.MAGENTA,
			Color.CYAN };
	private static double[] VALUES = {10,11,12};
	/**
	 * Labels line up by position with the three counts getPollCount returns: accept, deny, can't
	 * say.
	 */
	private static String[] NAME_LIST={"Accept","Deny","Can't Say"};
	// Instantiating CategorySeries to plot Pie Chart
	private CategorySeries mSeries = new CategorySeries("");
	// Instantiating a renderer for the Pie Chart
	private DefaultRenderer mRenderer = new DefaultRenderer();
	TextView header_tv;
	private Button mAdd;
	ImageView iv;
	private EditText mValue;
	DataBaseHelper dbhelper;
	String event_id;

	/** The view to show the pie chart */
	private GraphicalView mChartView;

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// Runs after onCreate, so these restored objects replace the series and renderer built
		// there before onResume creates the chart view from them.
		mSeries = (CategorySeries) savedState.getSerializable("current_series");
		mRenderer = (DefaultRenderer) savedState
				.getSerializable("current_renderer");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("current_series", mSeries);
		outState.putSerializable("current_renderer", mRenderer);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xy_chart);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		Globals globals = ((Globals) getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		Bundle extras = getIntent().getExtras();
		// The caller must supply an EventRowItem under "eventData"; its event id is kept for the
		// poll query.
		EventRowItem data = (EventRowItem) extras
				.getSerializable("eventData");
		TextView eventName = (TextView) findViewById(R.id.eventName);
		event_id=data.getEventId();
		eventName.setText(data.getEventtitle());
		TextView eventTime = (TextView) findViewById(R.id.eventTime);
		eventTime.setText(data.getEventsubtitle());
		TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
		eventVenue.setText(data.getEventVenue());
		TextView eventDesc = (TextView) findViewById(R.id.eventDescription);
		eventDesc.setText(data.getEventDescription());
		mRenderer.setChartTitleTextSize(20);
		mRenderer.setLabelsTextSize(15);
		mRenderer.setShowLegend(true);
		mRenderer.setLegendTextSize(25);
		mRenderer.setDisplayValues(true);
		// Clicks stay off while the data is loaded; onResume turns them on once the chart view
		// exists.
		mRenderer.setClickEnabled(false);
		mRenderer.setStartAngle(180);

		List<String> pollCount = getPollCount();
		for(int i=0;i<pollCount.size();i++){
			// Each count string is parsed to a double, so a count of "4" becomes the label "Accept
			// 4.0" and a slice value of 4.0.
			mSeries.add(NAME_LIST[i] + " " + Double.parseDouble(pollCount.get(i)),
					Double.parseDouble(pollCount.get(i)));
			SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
			// Uses the item count just after the add, so the first three slices get index 0, 1 and
			// 2: green, blue and magenta.
			renderer.setColor(COLORS[(mSeries.getItemCount() - 1) % COLORS.length]);
			mRenderer.addSeriesRenderer(renderer);
		}
		if (mChartView != null) {
			mChartView.repaint();
		}
	}
	
	public List<String> getPollCount() {
		SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
		// Three scalar subqueries count the event's poll rows with choice types 1, 2 and 3, giving
		// a single row with three columns; the event id is bound once per placeholder.
		String sql_getpollchoice = "SELECT (SELECT Count(poll_events.poll_choice_type_id) FROM poll_events "
				+ " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 1) AS accepts,"
				+ "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events"
				+ " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 2) AS Denys,"
				+ "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events"
				+ " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 3) AS cantsay";
		String eventIdArg = String.valueOf(event_id);
		Cursor cursor = dbassignment.rawQuery(sql_getpollchoice,
				new String[] { eventIdArg, eventIdArg, eventIdArg });
		List<String> details = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			Integer i = 0;
			// Each row adds its three counts in column order, so the single result row yields a
			// list of exactly three strings.
			do {
				details.add(cursor.getString(0));
				details.add(cursor.getString(1));
				details.add(cursor.getString(2));
				i = i + 1;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return details;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mChartView == null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
			mChartView = ChartFactory.getPieChartView(this, mSeries, mRenderer);
			// The renderer is shared with the chart view, so enabling clicks here lets taps on the
			// new view report a selected slice.
			mRenderer.setClickEnabled(true);
			mChartView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {
						// Highlights only the tapped slice, clears the highlight on all others,
						// then repaints; a tap that hits no slice gives a null selection and
						// changes nothing.
						for (int i = 0; i < mSeries.getItemCount(); i++) {
							mRenderer.getSeriesRendererAt(i).setHighlighted(
									i == seriesSelection.getPointIndex());
						}
						mChartView.repaint();
					}
				}
			});
			layout.addView(mChartView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			// On later resumes the existing view is reused, so the chart is not added to the
			// layout twice.
			mChartView.repaint();
		}
	}
}
