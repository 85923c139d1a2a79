/*
 * Shows a bar chart of the fee amount collected at each location, fetched from a server for
 * today's date. onCreate formats the date and starts OverallGrowthdataService. That task posts the
 * request off the UI thread, then parses the JSON reply into growthList as ChairmanDo items, with
 * the location stored through setDay and the amount through setAmount. It then builds an
 * OveralGrothchart from that list and adds it to the chart layout. An ActivitySwipeDetector is
 * shared by both layouts and the chart; horizontal swipes open the neighbouring fee graph screens
 * inside the TabGroupActivity parent.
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

public class FeeCollectionByLocation extends Activity {

	LinearLayout linear;
	TextView mtitleview_text, nodue, header_tv;
	ImageView backBtn, rightArrow, leftarrow;
	RelativeLayout relative;
	OveralGrothchart chart;
	Globals globals;
	ArrayList<String> arr;
	/**
	 * Filled only by onPostExecute and then handed to the chart; it is created in onCreate after
	 * the task starts, which is fine because onPostExecute runs on the UI thread once onCreate has
	 * returned.
	 */
	ArrayList<ChairmanDo> growthList = null;
	ProgressDialog mProgressDialog;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	ActivitySwipeDetector activitySwipeDetector;
	StudentDetails details;
	String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		// The pattern gives a four-digit year, two-digit month and two-digit day joined by
		// hyphens; this string is sent as the date query parameter.
		@SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		date = simpleDateFormat.format(new Date());
		Log.e("date", date);
		globals = (Globals) getApplicationContext();
		// The task starts before the views below are looked up. This works because doInBackground
		// touches no views, and onPostExecute cannot run until onCreate has finished on the main
		// thread.
		OverallGrowthdataService service = new OverallGrowthdataService(
				date);
		service.execute();
		header_tv = (TextView) findViewById(R.id.header_tv);

		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		leftarrow = (ImageView) findViewById(R.id.leftarrow_text);

		mtitleview_text.setText("Latest Fee Collection By Location (last 7 days)");
		header_tv.setText("Fee Collection");
		arr = new ArrayList<String>();
		growthList = new ArrayList<ChairmanDo>();
		// One detector instance is attached to both layouts, and later to the chart, so a swipe is
		// recognised wherever it starts on the screen.
		activitySwipeDetector = new ActivitySwipeDetector(this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);

	}

	/**
	 * Builds the dataset and chart once, in the constructor, from the list it is given; items
	 * added to the list afterwards do not appear in the chart.
	 */
	public class OveralGrothchart extends DemoView {
		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context,
				ArrayList<ChairmanDo> growthlist) {
			super(context);
			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);
		}

		private CategoryDataset createDataset() {

			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			// The amount string is parsed with Double.parseDouble, so "1500" becomes 1500.0 and
			// "1,500" is rejected.
			Log.e("growthlist in overall chart", "" + growthlist.size());

			for (int i = 0; i < growthlist.size(); i++) {
				Log.e("ADDMISSION", "" + growthlist.get(i).getDay());
				Log.e("LOCATION", "" + growthlist.get(i).getAmount());
				// Each location is used as both the series key and the category key, so every
				// location gets its own series and its own bar slot. A repeated location replaces
				// the earlier value. An amount that is not a number is skipped.
				try {
					dataset.addValue(
							Double.parseDouble(growthlist.get(i).getAmount()),
							growthlist.get(i).getDay(), growthlist.get(i).getDay());
				} catch (NumberFormatException e) {
					Log.e("AMOUNT", "" + growthlist.get(i).getAmount());
				}
			}

			return dataset;

		}

		/**
		 * Creates a vertical bar chart with a legend and tooltips, a white background and
		 * whole-number ticks, and gives each series a fixed colour.
		 */
		private AFreeChart createChart(CategoryDataset dataset) {
			// create the chart...
			AFreeChart chart = ChartFactory.createBarChart(
					"Latest Fee Collection By Location (last 7 days)", // chart
					// title
					"", // domain axis label
					"", // range axis label
					dataset, // data
					PlotOrientation.VERTICAL, // the plot orientation
																	// (horizontal
																	// or
																	// vertical)
					true, // legend
					true, // tool tips
					false); // url

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor g2 = new GradientColor(Color.RED, Color.rgb(255, 0,
					0));

			CategoryPlot plot = (CategoryPlot) chart.getPlot();

			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Ticks on the value axis fall only on whole numbers, so small amounts do not get
			// fractional labels.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);

			// Series indexes follow the order in which locations were first added: the first
			// location is blue, the second yellow, and so on through index 7. A ninth or later
			// location gets the renderer's default paint.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			// Each category holds a value only in its own series, so most bar positions in a slot
			// are empty; the negative margin draws the series positions together within the slot.
			renderer.setItemMargin(-1.2);

			// The cap is a fraction of the plot's data area, so no bar is wider than 20% of it.
			renderer.setMaximumBarWidth(0.2);

			plot.setRenderer(renderer);
			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma", 1, 26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma", 1, 16));
			domainAxis.setTickLabelsVisible(true);
			// Math.PI / 8.0 tilts category labels 22.5 degrees upward, and each label may wrap to
			// at most two lines, so long location names fit under their bars.
			domainAxis
					.setCategoryLabelPositions(CategoryLabelPositions
							.createUpRotationLabelPositions(Math.PI / 8.0));

			return chart;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return true;
		}

	}

	/**
	 * Runs one request per onCreate. It shows a spinner, posts to the server in the background,
	 * and on the UI thread turns the reply into the chart or a message.
	 */
	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		ProgressDialog pd;

		String date;

		public OverallGrowthdataService(
				String date) {
			this.date = date;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The activity is hosted inside a TabGroupActivity, so the parent is used as the
			// dialog's context, as the network alert does too.
			pd = new ProgressDialog(getParent(),
					AlertDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back cannot cancel the spinner; it stays up until onPostExecute dismisses it,
			// whatever the outcome.
			pd.setCancelable(false);
			pd.show();

		}

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// The response body is decoded as UTF-8 text.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"http://edify.example/masters/getLatestFeecollectionByLocation?date="
							+ date);
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// The exception text is returned as the result. It fails JSON parsing in
				// onPostExecute, which catches JSONException and shows a message.
				return e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {

			// Dismissed first, so the spinner closes on every path below: chart, toast or network
			// alert.
			if (pd.isShowing()) {
				pd.dismiss();
			}
			rightArrow.setVisibility(View.VISIBLE);
			leftarrow.setVisibility(View.VISIBLE);
			// Connectivity is checked after the request has finished. With no active connected
			// network, the network alert is shown and the results are ignored.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:" + results);
				String resultstatus = "no";
				if (results != null) {
					try {
						// Expected shape:
						// {"status":"Success","data":[{"location":"North","amount":"1200"}]}. The
						// status comparison ignores case. A missing key, or text that is not JSON,
						// throws JSONException and ends in the toast below.
						JSONObject jsonObj = new JSONObject(results);

						resultstatus = jsonObj.getString("status");

						if (resultstatus.equalsIgnoreCase("Success")) {

							JSONArray growth = jsonObj.getJSONArray("data");

							Log.e("growth in admissions one", ""
									+ growth.toString());

							for (int i = 0; i < growth.length(); i++) {
								ChairmanDo model = new ChairmanDo();
								Log.e("location ::::",
										""
												+ growth.getJSONObject(i)
												.getString("location"));
								JSONObject growthdata = growth.getJSONObject(i);
								model.setDay(growthdata.getString("location"));
								// getString also accepts a JSON number and returns its text, so an
								// amount of 1200 becomes "1200" before createDataset parses it.
								model.setAmount(growthdata.getString("amount"));
								// If a later element lacks a key, the exception skips chart
								// creation; items added before it stay in growthList but are never
								// shown.
								growthList.add(model);
								System.out.println("is calleed....000000 model"
										+ model);
							}

							Log.e("GROWTH LIST SIZE",
									"" + growthList.size());
							// The chart is built only on success, and the swipe listener is
							// attached to it so swipes over the bars still change screens.
							chart = new OveralGrothchart(
									FeeCollectionByLocation.this, growthList);
							relative.addView(chart);
							chart.setOnTouchListener(activitySwipeDetector);

						} else {
							Toast.makeText(FeeCollectionByLocation.this,
									"Reports not found, please try again later",
									1000).show();
						}
					} catch (JSONException e) {
						Toast.makeText(FeeCollectionByLocation.this,
								"Reports not found, please try again later",
								1000).show();
					}
				} else {
					Toast.makeText(FeeCollectionByLocation.this,
							"Reports not found, please try again later", 1000)
							.show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						FeeCollectionByLocation.this.getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				// The OK button only closes the alert; the request is not retried.
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				alert.show();

			}
		}

	}

	/**
	 * Turns a touch-down/touch-up pair into a swipe direction, using the distance between the two
	 * points. Only horizontal swipes change screens.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {

		static final String logTag = "ActivitySwipeDetector";
		private Context activity;
		/**
		 * The minimum travel, in touch-event pixels, along the main axis for a gesture to count as
		 * a swipe.
		 */
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;
		private FragmentTransaction fragmentTransaction;

		public ActivitySwipeDetector(Context thiscontext) {
			this.activity = thiscontext;
		}

		/**
		 * Called when the finger moves right to left; opens FeeGraphsFour as a child of the tab
		 * group and slides it in from the right.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");

			Intent exams1 = new Intent(FeeCollectionByLocation.this,
					FeeGraphsFour.class);
			((TabGroupActivity) FeeCollectionByLocation.this.getParent())
					.startChildActivity("Growth Charts", exams1);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.right_slide_out);

		}

		/**
		 * Called when the finger moves left to right; opens FeeGraphsTwo with the left slide
		 * animations.
		 */
		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
			Intent exams1 = new Intent(FeeCollectionByLocation.this,
					FeeGraphsTwo.class);
			((TabGroupActivity) FeeCollectionByLocation.this.getParent())
					.startChildActivity("Growth Charts", exams1);

			overridePendingTransition(R.anim.left_slide_in,
					R.anim.left_slide_out);
		}

		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");

		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");

		}

		/**
		 * Returning true on ACTION_DOWN keeps the gesture coming to this view, so ACTION_UP is
		 * delivered; move events fall through and return false.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Example: down at x=500 and up at x=300 gives deltaX=200, which is over 100 and
				// positive, so onRightSwipe runs. Travel of exactly 100 is not enough, and when
				// both deltas are equal the vertical branch is taken.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// left or right
						if (deltaX > 0) {
							this.onRightSwipe();
							return true;
						}
						if (deltaX < 0) {
							this.onLeftSwipe();
							return true;
						}
					} else {
						Log.i(logTag, "Horizontal Swipe was only "
								+ Math.abs(deltaX) + " long, need at least "
								+ MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				// swipe vertical?
				else {
					if (Math.abs(deltaY) > MIN_DISTANCE) {
						// top or down
						if (deltaY < 0) {
							this.onDownSwipe();
							return true;
						}
						if (deltaY > 0) {
							this.onUpSwipe();
							return true;
						}
					} else {
						Log.i(logTag, "Vertical Swipe was only "
								+ Math.abs(deltaY) + " long, need at least "
								+ MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				// In case it is not horizontal or vertical swipe
				return false;
			}
			}
			return false;
		}

	}

	// The back key does nothing on this screen: the back arrow leaves it.
	@Override
	public void onBackPressed() {
	}
}
