/*
 * Shows today's admissions per class as a bar chart on a screen hosted by a TabGroupActivity.
 * onCreate formats today's date as yyyy-MM-dd and starts OverallGrowthdataService, which posts
 * that date to the admissions endpoint off the UI thread. Its onPostExecute checks connectivity,
 * parses the JSON into ChairmanDo items in growthList, and adds an OveralGrothchart to the
 * relative layout. One ActivitySwipeDetector is shared by the layouts and the chart. Horizontal
 * swipes ask the parent TabGroupActivity to open the neighbouring admissions chart screens, and
 * the dialogs are shown through that parent as well.
 */
package com.zenviren.edify.chairman;

import android.app.Activity;
import android.app.AlertDialog;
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

public class AdmissionsGraphTwo extends Activity {


	/**
	 * Executed once from onCreate; the date is fixed at construction, so the request always asks
	 * for the day the screen was created.
	 */
	private class OverallGrowthdataService extends AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date)
		{
			this.date=date;
		}
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

	        // Built on the parent TabGroupActivity's context, like the network alert; it is
	        // non-cancelable and stays up until one of the onPostExecute branches dismisses it.
	        pd = new ProgressDialog(AdmissionsGraphTwo.this.getParent(),3);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}



		/**
		 * Reads the whole response body into one string, decoding it as UTF-8.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}
		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();		
			// Create local HTTP context
			HttpContext localContext = new BasicHttpContext();

			// The date is appended to the query string unencoded; the yyyy-MM-dd format from
			// onCreate holds only digits and hyphens, so it needs no escaping.
			HttpPost httpPost = new HttpPost("http://edify.example/masters/getDayAdmissionsByClass?date="+date);
			String text = null;

			try {

				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {

				System.out.println(e.getLocalizedMessage());
				// On any failure the exception message is returned in place of a body. It is not
				// JSON, so onPostExecute's parse fails and the "Reports not found" toast shows; a
				// null message takes the null branch instead.
				text=e.getLocalizedMessage();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {

			// The arrows are shown whatever the outcome. These fields are assigned later in
			// onCreate, but onPostExecute runs on the UI thread only after onCreate has returned,
			// so they are set by now.
			rightArrow.setVisibility(View.VISIBLE);
			leftarrow.setVisibility(View.VISIBLE);


			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// Connectivity is checked only after the request has finished; with no active
			// connected network the alert is shown and results are ignored, even if a body
			// arrived.
			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
			{
				
				System.out.println("login results:"+results);
				if(results!=null)
				{
				
					try {
						JSONObject jsonObj = new JSONObject(results);
						// Expected shape is
						// {"status":"Success","data":[{"class":...,"admissions":...}]}, with
						// status compared ignoring case; a missing key throws JSONException, which
						// leads to the toast.
						if (jsonObj.getString("status").equalsIgnoreCase("Success")) 
						{
							
							
									JSONArray growth = jsonObj.getJSONArray("data");
									Log.e("growth in admissions one", ""+growth.toString());
									for (int i = 0; i < growth.length();i++ ) 
									{
										ChairmanDo model=new ChairmanDo(growth.getJSONObject(i).getString("class"),growth.getJSONObject(i).getString("admissions"));
										JSONObject growthdata =growth.getJSONObject(i);
										model.setClasss(growthdata.getString("class"));
										model.setAdmissions(growthdata.getString("admissions"));
										
										// growthList is created in onCreate and only appended to
										// here, so the chart receives the list filled in this
										// loop.
										growthList.add(model);
										System.out.println("is calleed....000000 model" +model);
									}

									// The shared swipe detector is attached to the chart so swipes
									// over it still navigate; the listener sees touches before the
									// chart's own onTouchEvent.
									chart=new OveralGrothchart(AdmissionsGraphTwo.this,growthList);
									relative.addView(chart);
									chart.setOnTouchListener(activitySwipeDetector);
									
									pd.dismiss();

						} else {
							pd.dismiss();
							Toast.makeText(AdmissionsGraphTwo.this,"Reports not found, please try again later", 1000).show();
						
						}
					}

					catch (JSONException e) 
					{
						pd.dismiss();
						Toast.makeText(AdmissionsGraphTwo.this,"Reports not found, please try again later", 1000).show();
					}
				}
				else
				{
					pd.dismiss();
					Toast.makeText(AdmissionsGraphTwo.this,"Reports not found, please try again later", 1000).show();


				}
			} else {

				pd.dismiss();
				AlertDialog.Builder alert = new AlertDialog.Builder(AdmissionsGraphTwo.this.getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				// The Ok button only closes the alert; the screen stays with the arrows shown and
				// no chart.
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int whichButton) {


					}
				});


				alert.show();
			}
		}


	}


	/**
	 * Turns a down/up touch pair into swipe callbacks. One instance is shared by linear, relative
	 * and the chart, so the ACTION_DOWN position is kept in fields until the matching ACTION_UP.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {


		static final String logTag = "ActivitySwipeDetector";
		private Context activity;
		/**
		 * Minimum travel in pixels, the unit of MotionEvent coordinates; the test is strict, so
		 * travel of exactly 100 does not count.
		 */
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;

		private android.app.FragmentTransaction fragmentTransaction;


		public ActivitySwipeDetector(Context thiscontext){
			this.activity = thiscontext;
		}


		//to left
		public void onRightSwipe(){
			// Finger moved right to left: opens AdmissionsGraphsthree through the parent
			// TabGroupActivity under the "Growth Charts" id, with the right slide animations.
			Log.i(logTag, "RightToLeftSwipe!");

			Intent exams1 = new Intent(AdmissionsGraphTwo.this, AdmissionsGraphsthree.class);
			((TabGroupActivity) AdmissionsGraphTwo.this.getParent()).startChildActivity("Growth Charts", exams1);
			AdmissionsGraphTwo.this.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);


		}

		public void onLeftSwipe(){

			// Finger moved left to right: opens AdmissionsGraphOne the same way, with the left
			// slide animations.
			Log.i(logTag, "LeftToRightSwipe!");
			Intent exams1 = new Intent(AdmissionsGraphTwo.this, AdmissionsGraphOne.class);
			((TabGroupActivity) AdmissionsGraphTwo.this.getParent()).startChildActivity("Growth Charts", exams1);
			AdmissionsGraphTwo.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);


		}

		/**
		 * Vertical swipes are only logged.
		 */
		public void onUpSwipe(){
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		public void onDownSwipe(){
			Log.i(logTag, "onTopToBottomSwipe!");
		}


		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			// Returning true for ACTION_DOWN claims the gesture, so the view keeps receiving
			// events until ACTION_UP; other actions, such as moves, fall through to false.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Deltas are down minus up. A finger moving from x=400 to x=250 with little
				// vertical travel gives deltaX=150, larger than |deltaY| and than 100 and
				// positive, so onRightSwipe runs.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// horizontal swipe?
				if(Math.abs(deltaX) > Math.abs(deltaY))
				{
					if(Math.abs(deltaX) > MIN_DISTANCE){
						// left or right
						if(deltaX > 0) { this.onRightSwipe(); return true; }
						if(deltaX < 0) { this.onLeftSwipe(); return true; }
					}
					else {
						Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				else 
				{
					// A negative deltaY means the finger moved down the screen, since y grows
					// downwards.
					if(Math.abs(deltaY) > MIN_DISTANCE){
						// top or down
						if(deltaY < 0) { this.onDownSwipe(); return true; }
						if(deltaY > 0) { this.onUpSwipe(); return true; }
					}
					else {
						Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}

				return true;
			}

			}
			return false;
		}

	}




	ProgressDialog mProgressDialog;
	RelativeLayout relative;
	LinearLayout linear;
	OveralGrothchart chart;
	ArrayList<ChairmanDo> growthList = null;
	ArrayList<String> arr;
	TextView nodue,header_tv,mtitleview_text;
	ImageView backBtn,rightArrow,leftarrow;
	boolean dataLoaded=false;
	StudentDetails details;
	ActivitySwipeDetector activitySwipeDetector;
	String date;
	 ArrayList<ChairmanDo> growthListSorted=new ArrayList<ChairmanDo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear=(LinearLayout)findViewById(R.id.linear_main);

		 // Uses the device's default time zone and locale; the same string is what the request
		 // sends.
		 date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		 
		 Log.e("date", date);

		// Started before the views below are looked up, which works because results are handled on
		// the UI thread after onCreate ends.
		OverallGrowthdataService overalldata=new OverallGrowthdataService(date);
		overalldata.execute();

		header_tv		=(TextView)findViewById(R.id.header_tv);
		mtitleview_text =(TextView)findViewById(R.id.charttitle_text);
		backBtn			=(ImageView)findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow=(ImageView)findViewById(R.id.rightarrow_text);
		leftarrow=(ImageView)findViewById(R.id.leftarrow_text);

		mtitleview_text.setText("Daily Admissions By Class");
		header_tv.setText("Admissions");

		arr = new ArrayList<String>();
		
		
		globals=((Globals)getApplicationContext());
		growthList = new ArrayList<ChairmanDo>();

		
	    activitySwipeDetector = new ActivitySwipeDetector(AdmissionsGraphTwo.this);
	    // Touches on the layouts outside the chart reach the same detector.
	    linear.setOnTouchListener(activitySwipeDetector);
	    relative.setOnTouchListener(activitySwipeDetector); 
		
	}

	/**
	 * Builds its dataset once in the constructor from the given list, so later changes to the list
	 * do not alter the drawn chart.
	 */
	public class OveralGrothchart extends DemoView {


		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context, ArrayList<ChairmanDo> growthlist) {
			super(context);

			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);


		}

		private CategoryDataset createDataset() {
			final DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			for(int i=0;i<growthlist.size();i++)
			{
				// Each class is both the row (series) key and the column (category) key, so every
				// class is its own series in its own category, which lets the per-series colours
				// below colour each bar separately. Admissions must be an integer string for
				// Integer.parseInt.
				dataset.addValue(Integer.parseInt(growthlist.get(i).getAdmissions()),growthlist.get(i).getClasss(),growthlist.get(i).getClasss());

			}

			return dataset;
		}

		private AFreeChart createChart(final CategoryDataset dataset) {

			// create the chart...
			final AFreeChart chart = ChartFactory.createBarChart("Daily Admissions By Class" /* chart title */,"" /* domain axis label */,
					"" /* range axis label */, dataset, PlotOrientation.VERTICAL, true, true, false);


			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gp = new GradientColor(Color.RED, Color.rgb(255, 0, 0));

			// get a reference to the plot for further customization...
			final CategoryPlot plot = (CategoryPlot) chart.getPlot();


			// set the range axis to display integers only...
			final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Ticks fall only on whole numbers, matching admission counts.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			// disable bar outlines...
			final BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);



			// set up solid colours for series...
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));

			// With series 0 above, indexes 0 to 7 map to the classes in data order; any class
			// after the eighth gets the renderer's default paint.
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));

			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));

			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));

			renderer.setShadowVisible(false);
			renderer.setItemMargin(-2.8);
			// Caps each bar at 20% of the axis length, so a few classes do not produce very wide
			// bars.
			renderer.setMaximumBarWidth(.2);
			plot.setRenderer(renderer);
			final CategoryAxis 	domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma",Typeface.BOLD,26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma",Typeface.BOLD,16));
			// Category labels are rotated up by PI/8, which is 22.5 degrees, and may wrap onto two
			// lines.
			domainAxis.setTickLabelsVisible(true);
			domainAxis.setCategoryLabelPositions(
					CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/8.0));

			return chart;
		}
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// Consumes every touch the chart receives; swipes still work because the detector, set
			// as its OnTouchListener, runs before this method.
			return true;
		}
	}






	// the back key does nothing on this screen: the back arrow leaves it
	@Override
	public void onBackPressed()
	{
	}
	/**
	 * Set in onCreate from the application context cast to Globals.
	 */
	Globals globals;

}
