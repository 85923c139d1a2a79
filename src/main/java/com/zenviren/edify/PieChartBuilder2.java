/*
 * Shows an event's details together with a pie chart of its poll answers. onCreate fills the text
 * views from the EventRowItem passed as the "eventData" extra. It then counts the accept, deny and
 * can't-say answers stored for that event and adds one slice and one colored renderer per count.
 * onResume builds the chart view once and attaches it to the layout, and later calls only repaint
 * it. The series and renderer are saved with the instance state and put back in
 * onRestoreInstanceState, which runs after onCreate, so the restored objects replace the freshly
 * built ones before onResume draws them.
 */
package com.zenviren.edify;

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

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieChartBuilder2 extends BaseActivity {
	DataBaseHelper dbhelper;
	
	private CategorySeries mSeries = new CategorySeries("");

	private DefaultRenderer mRenderer = new DefaultRenderer();

	private GraphicalView mChartView;

	private EditText mValue;

	private Button mAdd;

	private static int[] COLORS = new int[] { Color.GREEN, Color.BLUE,
			Color.MAGENTA, Color.CYAN };

	private static double[] VALUES = new double[] { 10, 11, 12 };

	 private static String[] NAME_LIST = new String[] {
	 "Accept","Deny","Can't Say"};
	String event_id;
	TextView header_tv;
	ImageView iv;

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// These casts read back the objects stored under the same keys in onSaveInstanceState.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xy_chart);
		header_tv=(TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv =(ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				      TabGroupActivity back = (TabGroupActivity)PieChartBuilder2.this.getParent();
		              back.backPressed();
			}
		});
		Globals globals =((Globals)getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
 		Bundle extras = getIntent().getExtras();
		// The activity must be started with a Serializable EventRowItem under "eventData"; if
		// there are no extras, this line throws.
		EventRowItem data = (EventRowItem) extras.getSerializable("eventData");
		String event = data.getEventClass();
		System.out.println("event::"+event);
		// The class text must contain at least two "- " separators. For example, "Event- 7- B"
		// splits into ["Event", "7", "B"], so index 1 shows "7" and index 2 shows "B". With fewer
		// separators, the indexing below throws.
		String evntc[] = event.split("- ");
		TextView evntcls =(TextView) findViewById(R.id.textView4);
		TextView evntcl =(TextView) findViewById(R.id.MediaText);
		TextView evntcll =(TextView) findViewById(R.id.eventcls);
		evntcl.setVisibility(View.VISIBLE);
		evntcll.setVisibility(View.VISIBLE);
		evntcls.setVisibility(View.VISIBLE);
		evntcls.setText(evntc[1]);
 		TextView evntsec =(TextView) findViewById(R.id.eventclss);
		evntsec.setVisibility(View.VISIBLE);
		evntsec.setText(evntc[2]);
		event_id = data.getEventId();

		TextView eventName =(TextView) findViewById(R.id.eventName);
		eventName.setText(data.getEventtitle());
		TextView eventTime =(TextView) findViewById(R.id.eventstartTime);
		TextView eventendtime =(TextView) findViewById(R.id.eventendtime);
		eventendtime.setText(data.getEvent_end_date());
		eventTime.setText(data.getEvent_start_date());
		TextView eventVenue =(TextView) findViewById(R.id.eventVenue);
		eventVenue.setText(data.getEventVenue());
		TextView eventEnddate =(TextView) findViewById(R.id.eventEndDate);
		eventEnddate.setText(data.getEvent_end_date());
		TextView eventDesc=(TextView) findViewById(R.id.eventDescription);
		eventDesc.setText(data.getEventDescription());


		

		mRenderer.setChartTitleTextSize(20);
		mRenderer.setLabelsTextSize(15);
		mRenderer.setShowLegend(true);
		mRenderer.setLegendTextSize(25);
		mRenderer.setDisplayValues(true);
		// Clicks stay off here and are turned on in onResume, where the chart view and its
		// listener are created.
		mRenderer.setClickEnabled(false);
		mRenderer.setStartAngle(180);
		List<String> pollCount = getPollCount();
		// Each count becomes one slice labeled with its name and value. Counts "4", "0" and "2"
		// give "Accept 4.0", "Deny 0.0" and "Can't Say 2.0", because parseDouble turns "4" into
		// 4.0. The color index follows the item count, so the three slices get green, blue and
		// magenta.
		for (int i = 0; i < pollCount.size(); i++) {
			mSeries.add(NAME_LIST[i] + " "
					+ Double.parseDouble(pollCount.get(i)),
					Double.parseDouble(pollCount.get(i)));
			SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
			renderer.setColor(COLORS[(mSeries.getItemCount() - 1)
					% COLORS.length]);
			mRenderer.addSeriesRenderer(renderer);
		}
		// On first creation mChartView is still null, and the chart is built later in onResume.
		if (mChartView != null) {
			mChartView.repaint();
		}
	}
	@Override
	  public void onBackPressed() {

	 }
	public List<String> getPollCount() {

		SQLiteDatabase dbassignment = dbhelper.getReadableDatabase();
		// Three scalar subqueries in a SELECT with no FROM clause return exactly one row, holding
		// the counts of choice types 1, 2 and 3 for the event. The same event id is bound to each
		// of the three placeholders.
		String query = "SELECT (SELECT Count(poll_events.poll_choice_type_id) FROM poll_events  WHERE poll_events.event_id = ?"
				+ " AND poll_events.poll_choice_type_id = 1) AS accepts,"
				+ "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events WHERE poll_events.event_id = ?"
				+ " AND poll_events.poll_choice_type_id = 2) AS Denys,"
				+ "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events WHERE poll_events.event_id = ?"
				+ " AND poll_events.poll_choice_type_id = 3) AS cantsay";
 		Cursor cursor = dbassignment.rawQuery(query, new String[] { event_id,
 				event_id, event_id });

		List<String> details = new ArrayList<String>();
		// The single row adds three count strings, in the same order as NAME_LIST, so the do-while
		// body runs once.
		if (cursor.moveToFirst()) {

			Integer i = 0;
			do {

				details.add(cursor.getString(0));
				details.add(cursor.getString(1));
				details.add(cursor.getString(2));
               i++;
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
			// Clicking is enabled before the listener is attached, so a tap on the chart can
			// report the touched slice.
			mRenderer.setClickEnabled(true);

			mChartView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					// A tap outside every slice yields null and changes nothing. Otherwise, only
					// the tapped slice is highlighted and any earlier highlight is cleared.
					if (seriesSelection == null) {
					} else {
						for (int i = 0; i < mSeries.getItemCount(); i++) {
							mRenderer.getSeriesRendererAt(i).setHighlighted(i == seriesSelection.getPointIndex());
						}
						mChartView.repaint();
					}
				}
			});

			layout.addView(mChartView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			// On later resumes the existing view is only repainted, so it is added to the layout
			// just once.
			mChartView.repaint();
		}
	}

}
