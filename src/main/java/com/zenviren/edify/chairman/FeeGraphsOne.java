/*
 * Shows today's fee collection per location as a bar chart inside a tab group. onCreate formats
 * today's date and starts OverallGrowthdataService, which sends it to the server on a background
 * thread; onPostExecute parses the JSON reply into ChairmanDo entries in growthList and adds an
 * OveralGrothchart built from them to the relative layout. One ActivitySwipeDetector is shared by
 * the main layout, the chart area and the chart itself, and a right-to-left swipe opens
 * FeeGraphsTwo through the parent TabGroupActivity. The back arrow also delegates to the parent,
 * so this activity must run as a child of a TabGroupActivity.
 */
package com.zenviren.edify.chairman;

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

public class FeeGraphsOne extends Activity {
	String date;
	StudentDetails details;
	/**
	 * Filled only in onPostExecute and handed to the chart by reference; entries are appended and
	 * never cleared.
	 */
	ArrayList<ChairmanDo> growthList = null;
	OveralGrothchart chart;
	RelativeLayout relative;
	Globals globals;
	boolean dataLoaded=false;
	TextView nodue;
	ArrayList<String> arr;

	ProgressDialog mProgressDialog;
	ArrayList<ChairmanDo> growthListSorted;
	ImageView backBtn; 
	TextView mtitleview_text; 
	TextView header_tv;
	LinearLayout linear;

	/**
	 * A single detector serves three views, so its stored down coordinates come from whichever
	 * view last received ACTION_DOWN.
	 */
	ActivitySwipeDetector activitySwipeDetector ;
	ImageView rightArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		growthListSorted = new ArrayList<ChairmanDo>();
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Four-digit year, two-digit month and day joined by hyphens; this string is the only
		// request parameter.
		date = df.format(new Date());
		Log.e("date",date);
		// execute runs onPreExecute synchronously here, but onPostExecute is posted to the main
		// thread and runs only after onCreate returns, so rightArrow, relative, growthList and
		// activitySwipeDetector, assigned below, are set by the time the result is used.
		OverallGrowthdataService ogps = new OverallGrowthdataService(date);
		ogps.execute();
		header_tv = (TextView)findViewById(R.id.header_tv);
		mtitleview_text = (TextView)findViewById(R.id.charttitle_text);
		backBtn = (ImageView)findViewById(R.id.backarrow);
		// Back navigation is delegated to the hosting TabGroupActivity rather than finishing this
		// activity.
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow = (ImageView)findViewById(R.id.rightarrow_text);
		mtitleview_text.setText("Daily Fee Collection");
		header_tv.setText("Fee Collection");
		arr = new ArrayList<String>();
		globals = (Globals) getApplicationContext();
		growthList = new ArrayList<ChairmanDo>();  
		activitySwipeDetector= new ActivitySwipeDetector(this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);
	}


	/**
	 * Turns a down/up pair into one of four swipe directions; only the right-to-left direction
	 * navigates, the others just log.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener{

	    static final String logTag = "ActivitySwipeDetector";

	    private float downX;
	    private float downY;
	    private float upX;
	    private float upY;
	    private Context activity;
	    /**
	     * Distance in the pixel coordinates MotionEvent reports; a swipe must exceed it strictly,
	     * so exactly 100 is rejected.
	     */
	    static final int MIN_DISTANCE = 100;
	    private FragmentTransaction fragmentTransaction;

	    
	    public ActivitySwipeDetector(Context thiscontext) {
	       activity = thiscontext;
	    }
	    /**
	     * Named for the finger moving right to left; opens FeeGraphsTwo as a child activity of the
	     * tab group and plays the slide-in animation.
	     */
	    public void onRightSwipe(){
	        Log.i(logTag, "RightToLeftSwipe!");
	        Intent exams1 = new Intent(FeeGraphsOne.this,FeeGraphsTwo.class);
	   	 ((TabGroupActivity)getParent()).startChildActivity("Growth Charts", exams1);
	   	  FeeGraphsOne.this.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	    }



	    public void onLeftSwipe(){
	        Log.i(logTag, "LeftToRightSwipe!");
	    }

	    public void onDownSwipe(){
	        Log.i(logTag, "onTopToBottomSwipe!");
	       
	    }

	    public void onUpSwipe(){
	        Log.i(logTag, "onBottomToTopSwipe!");
	      
	    }

	    /**
	     * Records the start point on ACTION_DOWN and decides the direction on ACTION_UP from
	     * whichever axis moved farther.
	     */
	    public boolean onTouch(View v, MotionEvent event) {
	        switch(event.getAction()){
	        case MotionEvent.ACTION_DOWN: {
	            downX = event.getX();
	            downY = event.getY();
	            // Consuming ACTION_DOWN is what keeps the rest of the gesture, including
	            // ACTION_UP, coming to this listener.
	            return true;
	        }
	        case MotionEvent.ACTION_UP: {
	            upX = event.getX();
	            upY = event.getY();
	            
	            // Positive when the finger moved left; for example down at x=400, up at x=250 with
	            // y moving 30 gives deltaX=150 > |deltaY|=30 and 150 > 100, so onRightSwipe runs.
	            float deltaX = downX - upX;
	            float deltaY = downY - upY;

	            // swipe horizontal?
	            if(Math.abs(deltaX) > Math.abs(deltaY))
	            {
	                if(Math.abs(deltaX) > MIN_DISTANCE){
	                    // left or right
	                    if(deltaX > 0) { this.onRightSwipe(); return true; }
	                    if(deltaX < 0) { this.onLeftSwipe(); return true; }
	                }
	                else {
	                    Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least "+ MIN_DISTANCE);
	                    // Returning false lets a short horizontal movement fall through to the
	                    // view's own handling.
	                    return false; // We don't consume the event
	                }
	            } 
	            // swipe vertical?
	            else 
	            {
	                if(Math.abs(deltaY) > MIN_DISTANCE){
	                    // top or down
	                    if(deltaY < 0) { this.onDownSwipe(); return true; }
	                    if(deltaY > 0) { this.onUpSwipe(); return true; }
	                }
	                else {
	                    Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least "+ MIN_DISTANCE);
	                    return false; // We don't consume the event
	                }
	            }

	            return true;
	        }

	        }

	        // Move and cancel events are not consumed.
	        return false;
	    }

	}


	/**
	 * Chart view whose dataset and chart are built once in the constructor; later changes to the
	 * list are not redrawn.
	 */
	public class OveralGrothchart extends DemoView {

		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context,ArrayList<ChairmanDo> growthlistdo) {

			super(context);

			growthlist = growthlistdo;
			// Create a simple category dataset
			CategoryDataset dataset = createDataset();

			// Create a chart
			AFreeChart chart = createChart(dataset);

			// Create Panel
			setChart(chart);
		}

		/**
		 * Adds one value per list entry, parsing the amount string as a double.
		 */
		private CategoryDataset createDataset() {        
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			Log.e("growthlist in overall chart", ""+growthlist.size());
			for(int i=0;i<growthlist.size();i++){

				Log.e("ADDMISSION", ""+growthlist.get(i).getAmount());
				Log.e("LOCATION", ""+growthlist.get(i).getLocation());

			try {
			// The location is both row and column key, so each location becomes its own series and
			// category and gets a colour by series index; a repeated location replaces the earlier
			// value, and an amount that fails to parse is logged and skipped.
			dataset.addValue(Double.parseDouble(growthlist.get(i).getAmount()), growthlist.get(i).getLocation(), growthlist.get(i).getLocation());
			} catch (NumberFormatException e) {
				Log.e("AMOUNT", ""+growthlist.get(i).getAmount());
			}
			} 
			Log.e("DATASET SIZE", ""+dataset.getRowCount());
			return dataset;

		}

		private AFreeChart createChart(final CategoryDataset dataset) {

			AFreeChart chart = ChartFactory.createBarChart(
					"Daily Fee Collection",    // chart title
					"", // domain axis label
					"",                   // range axis label
					dataset,                   // data
					PlotOrientation.VERTICAL,  // orientation
					true,                     // include legend
					true,                     // tooltips?
					false                     // URLs?
					);

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));

			final GradientColor gp0 = new GradientColor(
					Color.RED, Color.rgb(255, 0, 0));

			CategoryPlot plot = (CategoryPlot) chart.getPlot();

			// set the range axis to display integers only...
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();

			// Limits range-axis ticks to whole numbers, so amounts are labelled without fractions.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			// disable bar outlines...
			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);

			// Colours apply by series index, which follows list order: with three locations the
			// bars are blue, yellow, blue. Indices 0 to 7 are set here.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			renderer.setItemMargin(-1.2);
			// Caps each bar at 20 percent of the available axis width so a single location does
			// not fill the plot.
			renderer.setMaximumBarWidth(0.2);

			plot.setRenderer(renderer);

			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma",Typeface.BOLD,26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma",Typeface.BOLD,16));
			domainAxis.setTickLabelsVisible(true);

			// Tilts category labels upward by pi/8 (22.5 degrees) so long location names fit.
			CategoryLabelPositions pos = CategoryLabelPositions.createUpRotationLabelPositions((double)Math.PI/8);
			domainAxis.setCategoryLabelPositions(pos);

			return chart;

		}
		/**
		 * Consumes every touch without acting on it, so the chart view itself does not react to
		 * touch; the swipe listener attached in onPostExecute is called before this method.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return true;
		}

	}

	/**
	 * Fetches the day's collection off the main thread and builds the chart on the main thread
	 * once the reply arrives.
	 */
	private class OverallGrowthdataService extends
	AsyncTask<Void, Void, String> {
		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date2) {
			date=date2;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the parent activity as context; not cancelable, so the spinner stays until
			// onPostExecute dismisses it.
			pd = new ProgressDialog(FeeGraphsOne.this.getParent(),
					ProgressDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// Reads the whole body as a UTF-8 string.
			return EntityUtils.toString(entity, "UTF-8");
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = null;
			// The date travels as a query parameter; the POST has no body.
			httpPost = new HttpPost("http://fees.example/masters/getDayFeecollection?date="+date);


			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception message is returned in place of the body, so
				// onPostExecute tries to parse it as JSON; a null message reaches the null branch
				// there.
				return e.getLocalizedMessage();
			} finally {
				// Runs on both success and failure, releasing the client's connections.
				httpClient.getConnectionManager().shutdown();
			}

			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			pd.dismiss();
			// The arrow is shown whatever the outcome of the load.
			rightArrow.setVisibility(View.VISIBLE);
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Connectivity is checked when the result arrives; without an active connected network
			// the results are ignored and the dialog below is shown.
			if ((conMgr.getActiveNetworkInfo() != null)
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()){
				System.out.println("login results:" + results);

				if (results != null)
					try {
						JSONObject jsonObj = new JSONObject(results);
						String str = jsonObj.getString("status");
						// Expects an object with a "status" string, compared case-insensitively,
						// and a "data" array of objects with "location" and "amount"; a missing
						// key throws JSONException and shows the toast.
						if (str.equalsIgnoreCase("Success")) {
							JSONArray growth = jsonObj.getJSONArray("data");
							Log.e("growth in admissions one",""+growth.toString());
							for (int i = 0; i < growth.length(); i++) {
								ChairmanDo model = new ChairmanDo();
								Log.e("location ::::",""+growth.getJSONObject(i).getString("location"));

								JSONObject growthdata=growth.getJSONObject(i);
								model.setLocation(growthdata.getString("location"));
								// Amount stays a string; parsing happens in createDataset.
								model.setAmount(growthdata.getString("amount"));

								growthList.add(model);
								System.out.println("is calleed....000000 model"+model);
							}
							Log.e("GROWTH LIST SIZE",""+growthList.size());
							 // Built after the loop, so the chart sees every parsed entry.
							 chart = new OveralGrothchart(FeeGraphsOne.this,growthList);

							relative.addView(chart);
                            // The chart covers the layout, so it needs the same swipe listener for
                            // swipes over it to navigate.
                            chart.setOnTouchListener(activitySwipeDetector);

						} else
							Toast.makeText(FeeGraphsOne.this,
									"Reports not found, please try again later", 1000)
									.show();
					} catch (JSONException e) {
						Toast.makeText(FeeGraphsOne.this,
								"Reports not found, please try again later", Toast.LENGTH_SHORT).show();
					}
				else
					Toast.makeText(FeeGraphsOne.this,
							"Reports not found, please try again later", 1000).show();

			} else {

				// Shown with the parent as context; the Ok listener is empty, so tapping it only
				// closes the dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(FeeGraphsOne.this.getParent());

				alert.setTitle("Network error");

				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {

					}
				});

				alert.show();
			}
		}
	}
}
