/*
 * Shows a bar chart of today's admissions per location, fetched from a server, inside a tab group
 * parent. onCreate formats today's date and starts an AsyncTask that posts it from a background
 * thread. Back on the UI thread, onPostExecute checks connectivity, parses the JSON reply into
 * ChairmanDo rows and adds a chart view built from them to the layout. One swipe detector is
 * shared by both layouts and the chart, and a right-to-left swipe opens AdmissionsGraphTwo as the
 * next child of the tab group. The system back key is ignored, while the back arrow delegates to
 * the parent.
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

public class AdmissionsGraphOne extends Activity{

	RelativeLayout relative;
	LinearLayout linear;
	OveralGrothchart chart;	
	StudentDetails details;
	ImageView backBtn,rightArrow;
	TextView nodue, mtitleview_text,header_tv;
	Globals globals; 
	ArrayList<String> arr;
	/**
	 * Filled row by row in onPostExecute and handed whole to the chart; it is appended to and
	 * never cleared.
	 */
	ArrayList<ChairmanDo> growthList = null;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = null;
	ProgressDialog mProgressDialog;
	ActivitySwipeDetector activitySwipeDetector;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 setContentView(R.layout.growthchart_native);
		 relative = (RelativeLayout) findViewById(R.id.relativechart);
         linear = (LinearLayout) findViewById(R.id.linear_main);


		// Today's date in the device's default time zone, as zero-padded year-month-day; the task
		// keeps its own copy.
		date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Log.e("date",""+date);
		OverallGrowthdataService service = new OverallGrowthdataService(date);
		// The task starts before the views, lists and detector below are assigned. This works
		// because onPostExecute is posted to the UI thread and so runs only after onCreate
		// returns; onPreExecute runs at once but needs only getParent().
		service.execute();

		
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView)findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);

		mtitleview_text.setText("Daily Admissions By Location");
		header_tv.setText("Admissions");

		arr = new ArrayList<String>();
		
		growthListSorted = new ArrayList<ChairmanDo>();

		globals=(Globals)getApplicationContext();

		growthList = new ArrayList<ChairmanDo>();

		activitySwipeDetector = new ActivitySwipeDetector(AdmissionsGraphOne.this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);

		
		
		
	}

	String date;

	/**
	 * Runs once per onCreate: onPreExecute shows a blocking dialog, doInBackground returns the raw
	 * reply text (or an error message), and onPostExecute turns it into the chart or a message.
	 */
	private class OverallGrowthdataService extends AsyncTask<Void, Void, String>
	{
		ProgressDialog pd;
		String date;
		public OverallGrowthdataService(String date)
		{
			this.date=date;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			// The dialog uses the parent activity as its context and cannot be cancelled, so it
			// stays until one of the five branches in onPostExecute dismisses it.
			pd = new ProgressDialog(AdmissionsGraphOne.this.getParent(),ProgressDialog.THEME_HOLO_DARK);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}
		/**
		 * Reads the whole response body into one string decoded as UTF-8.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException 
		{
			return EntityUtils.toString(entity, "UTF-8");
		}
		@Override
		protected String doInBackground(Void... params) 
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The date travels as a query parameter on a POST with no body.
			HttpPost httpPost = new HttpPost("http://school.example/masters/getDayAdmissionsByLocation?date="+date);
			String text = null;
			try 
			{
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			}
			catch (Exception e) 
			{
				System.out.println(e.getLocalizedMessage());
				// On failure the exception message becomes the result. It then fails JSON parsing,
				// the dialog is dismissed and a message is shown. A null message takes the "Reports not found"
				// branch.
				text = e.getLocalizedMessage();

			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) 
		{
			rightArrow.setVisibility(View.VISIBLE);


			// Connectivity is checked only after the request has finished. With no active
			// connected network, the result is dropped and an alert replaces the toast.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);	
			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) 
			{
				System.out.println("login results:"+results);
				if(results != null)
				{
					try {
						JSONObject jsonObj = new JSONObject(results);
						// The status is compared case-insensitively, so any other value takes the
						// toast branch. A missing "status" key throws JSONException and ends in
						// the same toast.
						if(jsonObj.getString("status").equalsIgnoreCase("Success"))
						{
							JSONArray growth = jsonObj.getJSONArray("data");
							Log.e("growth in admissions one",""+growth.toString());
							// Each element needs "location" and "admissions" keys. A missing key
							// throws into the catch, which keeps the rows already added but adds
							// no chart.
							for(int i=0;i<growth.length();i++)
							{
								ChairmanDo model = new ChairmanDo();
								Log.e("location ::::",""+growth.getJSONObject(i).getString("location"));
								JSONObject growthdata = growth.getJSONObject(i);

								model.setLocation(growthdata.getString("location"));
								model.setAdmissions(growthdata.getString("admissions"));
								
								growthList.add(model);
								System.out.println("is calleed....000000 model"+model);
							}
							Log.e("GROWTH LIST SIZE",""+growthList.size());
							chart = new OveralGrothchart(AdmissionsGraphOne.this,growthList);
							relative.addView(chart);
							// A view's touch listener runs before its own onTouchEvent, so swipes
							// still reach the detector even though the chart consumes every event.
							chart.setOnTouchListener(activitySwipeDetector);

							pd.dismiss();	
									

						}
						else
						{
							pd.dismiss();	

							Toast.makeText(AdmissionsGraphOne.this, "Reports not found, please try again later", 1000).show();
						}
					} 
					catch (JSONException e) 
					{
						pd.dismiss();
						Toast.makeText(AdmissionsGraphOne.this, "Reports not found, please try again later", 1000).show();

					}					

				}

				else
				{
					pd.dismiss();
					Toast.makeText(AdmissionsGraphOne.this, "Reports not found, please try again later", 1000).show();
				}
			}
			else
			{
				pd.dismiss();
				// Built on the parent's context. The OK button only closes the alert, and nothing
				// retries the request.
				AlertDialog.Builder alert = new AlertDialog.Builder(AdmissionsGraphOne.this.getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
					}
				});
				alert.show();
			}
		}

	}

	/**
	 * Builds everything once in its constructor: the rows become a category dataset, which becomes
	 * a styled bar chart passed to setChart.
	 */
	public class OveralGrothchart extends DemoView 
	{
		public ArrayList<ChairmanDo> growthlist;
		public OveralGrothchart(Context context,ArrayList<ChairmanDo> growthlist)
		{
			super(context);
			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);
		}


		private CategoryDataset createDataset()
		{
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			Log.e("growthlist in overall chart",""+growthlist.size());
			for (int i = 0; i < growthlist.size(); i++ )
			{
				Log.e("ADDMISSION",""+growthlist.get(i).getAdmissions());
				Log.e("LOCATION",""+growthlist.get(i).getLocation());

				
				// The location is both the series key and the category key, so each location is
				// its own coloured series with one bar. For example, rows (A,5) and (B,3) give
				// series A worth 5 under category A and series B worth 3 under category B.
				// Admissions must parse as an int or parseInt throws NumberFormatException, and a
				// repeated location replaces its earlier value.
				dataset.addValue(Integer.parseInt(growthlist.get(i).getAdmissions()), growthlist.get(i).getLocation(), growthlist.get(i).getLocation());
			}
			Log.e("DATASET SIZE",""+dataset.getRowCount());
			return dataset;
		}

		private AFreeChart createChart(final CategoryDataset dataset)
		{
			AFreeChart chart = ChartFactory.createBarChart(
					"Daily Admissions By Location",
					"",
					"",
					dataset,
					PlotOrientation.VERTICAL,
					true,true,false);
			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gradiendColor = new GradientColor(Color.RED, Color.rgb(255, 0, 0));
			CategoryPlot plot = (CategoryPlot)chart.getPlot();
			NumberAxis numberaxis = (NumberAxis) plot.getRangeAxis();
			// Counts are whole numbers, so the range axis uses integer tick steps.
			numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			BarRenderer renderer = (BarRenderer)plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// Paints are set per series index, and since each location is a series, colours follow
			// location order. Locations past the eighth use the renderer's default paints.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);

			// Every category reserves room for all series while only one of them holds a value.
			// These two settings shape that layout, and the width cap limits a bar to 0.2 of the
			// axis length.
			renderer.setItemMargin(-1);
			renderer.setMaximumBarWidth(0.2);
			plot.setRenderer(renderer);
			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new org.afree.graphics.geom.Font("Tahoma",org.afree.graphics.geom.Font.BOLD,26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new org.afree.graphics.geom.Font("Tahoma",org.afree.graphics.geom.Font.BOLD,16 ));
			domainAxis.setTickLabelsVisible(true);
			// labels tilted by 22.5 degrees
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8.0));

			return chart;
		}
		/**
		 * Consumes every touch that reaches the chart so none pass up to the layout; swipes are
		 * caught by the listener set in onPostExecute.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			return true;
		}


	}


	@Override
	public void onBackPressed() {
	}
	/**
	 * Records where a touch goes down and compares that point with where it comes up. The axis
	 * with the larger movement decides the direction, and a swipe counts only if that movement
	 * exceeds MIN_DISTANCE.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener 
	{
		private Context activity;
		static final String logTag = "ActivitySwipeDetector";
		private FragmentTransaction fragmentTransaction;
		private float downX, upX;
		private float downY, upY;

		/**
		 * Measured in raw pixels, because it is compared directly with MotionEvent coordinates.
		 */
		static final int MIN_DISTANCE = 100;

		public ActivitySwipeDetector(Context thiscontext) 
		{
			activity = thiscontext;
		}

		/**
		 * Called when deltaX is positive, meaning the finger moved from right to left. It opens
		 * AdmissionsGraphTwo as a child of the parent tab group with a slide animation.
		 */
		public void onRightSwipe() 
		{
			Log.i(logTag, "RightToLeftSwipe!");
			Intent exams1 = new Intent(AdmissionsGraphOne.this,AdmissionsGraphTwo.class);
			((TabGroupActivity)(AdmissionsGraphOne.this.getParent())).startChildActivity("Growth Charts", exams1);
			AdmissionsGraphOne.this.overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);

		}

		/**
		 * The remaining three directions only log.
		 */
		public void onLeftSwipe() 
		{
			Log.i(logTag, "LeftToRightSwipe!");
		}

		public void onDownSwipe()
		{
			Log.i(logTag, "onTopToBottomSwipe!");
		}


		public void onUpSwipe()
		{
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		public boolean onTouch(View v, MotionEvent event) 
		{

			switch(event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN: 
			{
				downX = event.getX();
				downY = event.getY();
				// Returning true on down keeps the rest of the gesture, including the up event,
				// coming to this listener.
				return true;
			}

			case MotionEvent.ACTION_UP: 
			{
				upX = event.getX();
				upY = event.getY();

				// Deltas are down minus up. Down at (400,300) and up at (250,320) give deltaX 150
				// and deltaY -20; 150 beats 20 and exceeds 100, so the swipe is right. If the two
				// magnitudes are equal, the vertical branch is taken.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if(Math.abs(deltaX) > Math.abs(deltaY)) 
				{
					if(Math.abs(deltaX) > MIN_DISTANCE) 
					{
						// left or right
						if(deltaX > 0) { this.onRightSwipe(); return true; }
						if(deltaX < 0) { this.onLeftSwipe(); return true; }
					} 

					else 
					{
						Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				} 
				// swipe vertical?
				else 
				{
					if(Math.abs(deltaY) > MIN_DISTANCE) {
						// top or down
						if(deltaY < 0) { this.onDownSwipe(); return true; }
						if(deltaY > 0) { this.onUpSwipe(); return true; }
					} 

					else 
					{
						Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				} 

				return true;
			}

			}

			// Move and other actions are not consumed, so the gesture is judged only from its down
			// and up points.
			return false;
		}

	}

}
