/*
 * Shows a bar chart of total admissions per location. The data is fetched from a server on a
 * background task. onCreate formats today's date, starts OverallGrowthdataService, wires the
 * header and arrow views, and attaches one ActivitySwipeDetector to both layout containers. The
 * task posts to the server and parses the JSON "data" array into ChairmanDo items, which it
 * appends to the shared growthList. It then builds an OveralGrothchart from that list, adds it to
 * the relative layout and attaches the same swipe detector to it. A left-to-right swipe opens
 * AdmissionsGraphTwo inside the parent TabGroupActivity. Other swipes are only logged.
 */
package com.zenviren.edify.chairman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.DemoView;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.StudentDetails;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionsGraphsthree extends Activity {
	ActivitySwipeDetector activitySwipeDetector;
	ProgressDialog mProgressDialog;
	LinearLayout linear;
	String date;

	Globals globals;

	ArrayList<String> arr;
	/**
	 * Filled by onPostExecute and handed to the chart constructor; it is only appended to, never
	 * cleared.
	 */
	ArrayList<ChairmanDo> growthList = null;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	StudentDetails details;
	OveralGrothchart chart;

	TextView header_tv, nodue;
	RelativeLayout relative;
	ImageView backBtn, rightArrow, leftarrow;
	TextView mtitleview_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		// Uses the device's default locale and time zone, so the date is the local calendar day in
		// year-month-day form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		date = sdf.format(new Date());
		Log.e("date", date);
		// execute() runs onPreExecute at once on this thread, so the progress dialog appears
		// before the rest of onCreate. onPostExecute is queued on the main thread and cannot run
		// until onCreate returns. That is why growthList and activitySwipeDetector, assigned
		// below, are ready when it uses them.
		new OverallGrowthdataService(date).execute();
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// Casting getParent() assumes this activity is hosted as a child of a TabGroupActivity;
		// outside one the click fails with an exception.
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		leftarrow = (ImageView) findViewById(R.id.leftarrow_text);
		mtitleview_text.setText("Total Admissions by Location");
		header_tv.setText("Admissions");
		arr = new ArrayList<String>();
		globals = (Globals) getApplicationContext();
		growthList = new ArrayList<ChairmanDo>();

		// One detector instance is shared by the two containers here and by the chart added later,
		// so a swipe is recognised wherever it lands.
		activitySwipeDetector = new ActivitySwipeDetector(this);
		relative.setOnTouchListener(activitySwipeDetector);
		linear.setOnTouchListener(activitySwipeDetector);
	}

	/**
	 * Empty body: the back key does nothing on this screen, and leaving it is done by swiping or the back arrow.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Classifies a gesture from only the ACTION_DOWN and ACTION_UP positions; intermediate moves
	 * are ignored.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {

		private Context activity;
		static final String logTag = "ActivitySwipeDetector";
		/**
		 * Distance in the pixel units MotionEvent reports; shorter strokes are logged and not
		 * treated as swipes.
		 */
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;

		private FragmentTransaction fragmentTransaction;

		public ActivitySwipeDetector(Context thiscontext) {
			this.activity = thiscontext;
		}

		/**
		 * Reached when the finger moves right to left (downX greater than upX); it only logs.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");

		}

		/**
		 * Reached when the finger moves left to right. It opens the previous chart screen through
		 * the tab group, then applies the slide animation to this activity.
		 */
		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
			Intent exams1 = new Intent(AdmissionsGraphsthree.this,
					AdmissionsGraphTwo.class);
			((TabGroupActivity) AdmissionsGraphsthree.this.getParent()).startChildActivity(
					"Growth Charts", exams1);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}

		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		/**
		 * Returns true on ACTION_DOWN so the view keeps receiving the rest of the gesture. Moves
		 * and other actions fall through and return false.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			boolean bool = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				// consume the down event so the matching up event is delivered
				bool = true;
				break;

			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();
				// Deltas are down minus up. With down at x=300 and up at x=150, deltaX is 150: it
				// beats MIN_DISTANCE and, if larger than |deltaY|, calls onRightSwipe. Down 100
				// and up 250 gives deltaX -150, which calls onLeftSwipe.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				// When |deltaX| equals |deltaY| the vertical branch is taken.
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						if (deltaX > 0) {
							this.onRightSwipe();
							bool = true;
						}
						if (deltaX < 0) {
							this.onLeftSwipe();
							bool = true;
						}
					} else {
						Log.i(logTag, "Horizontal Swipe was only "
								+ Math.abs(deltaX) + " long, need at least "
								+ MIN_DISTANCE);
						bool = false;
					}

				} else {
					if (Math.abs(deltaY) > MIN_DISTANCE) {
						// top or down
						if (deltaY < 0) {
							this.onDownSwipe();
							bool = true;
						}
						if (deltaY > 0) {
							this.onUpSwipe();
							bool = true;
						}
					} else {
						Log.i(logTag, "Vertical Swipe was only "
								+ Math.abs(deltaY) + " long, need at least "
								+ MIN_DISTANCE);
						bool = false;
					}

				}
				return bool;
			}

			}
			return bool;
		}

	}

	/**
	 * Builds the dataset and chart entirely in its constructor, so the list must already be filled
	 * when it is created.
	 */
	public class OveralGrothchart extends DemoView {
		public ArrayList<ChairmanDo> growthlist = null;

		public OveralGrothchart(Context context, ArrayList<ChairmanDo> growthlist) {
			super(context);
			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);
		}

		private CategoryDataset createDataset() {

			DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			// Each item uses its location as both series and category. Every bar is therefore its
			// own series and gets its own colour from the series paints. A repeated location sets
			// the same cell again rather than adding a bar. A non-numeric admissions string throws
			// NumberFormatException, which propagates out of onPostExecute because only
			// JSONException is caught there.
			for (int i = 0; i < growthlist.size(); i++) {
				dataset.addValue(Integer.parseInt(growthlist.get(i)
						.getAdmissions()), growthlist.get(i).getLocation(),
						growthlist.get(i).getLocation());

			}

			return dataset;
		}

		private AFreeChart createChart(final CategoryDataset dataset) {
			String title = "Total Admissions by Location";
			String categoryAxisLabel = "";
			String valueAxisLabel = "";
			boolean isLegend = true;
			boolean isTooltips = true;
			boolean isUrls = false;

			AFreeChart afreechart = ChartFactory.createBarChart(title,
					categoryAxisLabel, valueAxisLabel, dataset,
					PlotOrientation.VERTICAL, isLegend, isTooltips, isUrls);

			afreechart.setBackgroundPaintType(new SolidColor(Color.WHITE));

			final GradientColor gcolor = new GradientColor(0xffff0000,
					Color.rgb(255, 0, 0));

			final CategoryPlot plot = (CategoryPlot) afreechart.getPlot();
			@SuppressWarnings("deprecation")
			final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Integer tick units keep the value axis on whole admission counts.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			final BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// Paints apply by series index, which follows the order locations are first added.
			// Series 8 and above fall back to the renderer's defaults.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			renderer.setItemMargin(-1);
			// Caps each bar at 20% of the plot's category-axis length.
			renderer.setMaximumBarWidth(0.20);
			plot.setRenderer(renderer);

			final CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16));
			domainAxis.setTickLabelsVisible(true);
			// Rotates category labels upward by PI/8, i.e. 22.5 degrees, so long location names
			// fit under the bars.
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions
					.createUpRotationLabelPositions(Math.PI / 8.0));
			return afreechart;

		}

		/**
		 * Consuming every touch stops the chart from acting on gestures itself. Swipes still reach
		 * the detector because a view's OnTouchListener runs before onTouchEvent.
		 */
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return true;
		}

	}

	/**
	 * onPreExecute shows a blocking dialog, doInBackground returns the raw response text, and
	 * onPostExecute turns it into the chart or an error message.
	 */
	@SuppressLint("NewApi")
	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date) {
			this.date = date;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created on the parent activity rather than on this child activity.
			pd = new ProgressDialog(getParent(),
					AlertDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled by the user, so each branch of onPostExecute calls
			// dismiss.
			pd.setCancelable(false);
			pd.show();
		}

		/**
		 * Reads in 4 KB chunks until read() returns -1 (or 0). The whole body is decoded once with
		 * the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// EntityUtils.toString reads the whole body into one string. It uses the charset from
			// the entity's content type when present, otherwise UTF-8.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {
			String text = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The request is sent with no body or parameters.
			HttpPost httpPost = new HttpPost("http://edify.example/masters/getTotalAdmissionsByLocation");
			try {

				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On failure the exception message becomes the result. Text that is not JSON then
				// throws JSONException, which dismisses the dialog and shows a message. A null
				// message takes the "Reports not found" path.
				text = e.getLocalizedMessage();
			} finally {
				// Runs on success and failure alike, releasing the client's connections.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			// This is the last screen in the sequence, so only the left arrow is shown, matching
			// the one swipe that navigates.
			rightArrow.setVisibility(View.INVISIBLE);
			leftarrow.setVisibility(View.VISIBLE);
			// Connectivity is checked only after the request has already run. With no active
			// network, the alert is shown whatever the result text was.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				System.out.println("login results:" + results);
				if (results != null) {
					try {

						// Expects {"status": ..., "data": [{"location": ..., "admissions": ...}]}.
						// For example, data [{"location":"A","admissions":"12"}] yields one
						// ChairmanDo and one bar of height 12. An empty array still builds a chart
						// with no bars.
						JSONObject jsonObj = new JSONObject(results);
						// status is matched case-insensitively. A missing "status" or "data" key
						// throws JSONException, which closes the dialog and shows a message.
						if (jsonObj.getString("status").equalsIgnoreCase(
								"Success")) {
							JSONArray growth = jsonObj.getJSONArray("data");
							Log.e("growth in admissions one", "" + growth.toString());
							for (int i = 0; i < growth.length(); i++) {
								ChairmanDo model = new ChairmanDo(growth
										.getJSONObject(i).getString("location"),
											growth.getJSONObject(i).getString("admissions"));
								JSONObject growthdata = growth
										.getJSONObject(i);
								 model.setLocation(growthdata.getString("location"));
								 
									String admisstd = growthdata.getString("admissions");
									model.setAdmissions(admisstd);
							
								growthList.add(model);
								System.out.println("is calleed....000000 model"
										+ model);
							}

							// Built only after the loop so the constructor sees every parsed item.
							chart = new OveralGrothchart(AdmissionsGraphsthree.this,
									growthList);
							relative.addView(chart);
							chart.setOnTouchListener(activitySwipeDetector);
							pd.dismiss();
						} else {
							pd.dismiss();

							// Toast treats any duration other than LENGTH_LONG as the short
							// duration, so 1000 shows as short.
							Toast.makeText(AdmissionsGraphsthree.this,
									"Reports not found, please try again later",
									1000).show();
						}
					} catch (JSONException e) {
						pd.dismiss();
						Toast.makeText(AdmissionsGraphsthree.this,
								"Reports not found, please try again later",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					pd.dismiss();

					Toast.makeText(AdmissionsGraphsthree.this,
							"Reports not found, please try again later", 1000).show();
				}
			} else {
				pd.dismiss();

				// The alert is attached to the parent activity; its Ok button only closes it.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						AdmissionsGraphsthree.this.getParent());
				alert.setTitle("Network error");
				alert.setMessage(
						"Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
				alert.show();

			}
		}

	}

}
