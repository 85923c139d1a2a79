/*
 * Draws an overall growth line chart and lets a swipe move on to more charts. onCreate builds
 * OveralGrothchart from the growth list held by Globals, making each entry one point of a single
 * "Growth%" series keyed by exam name. Two default shared preferences steer the rest. A
 * subject_count of at least 1 shows the right arrow and attaches one ActivitySwipeDetector to the
 * layout, the chart and the arrow. chart_from picks where the back arrow leads, and both the swipe
 * and the back arrow navigate through the parent TabGroupActivity's startChildActivity.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviren.edify.db.StudentDetails;

import java.util.ArrayList;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.LineAndShapeRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;

public class GrowthChartNative extends Activity {

	RelativeLayout relative;
	TextView header_tv,mtitleview_text;
	ImageView rightArrow,backBtn;
	LinearLayout linear;
	OveralGrothchart chart;
	ArrayList<String> arr;
	Globals globals;
	ProgressDialog mProgressDialog;	
	private String growthChartsFrom;
	ArrayList<GrowthChartListModel> growthList;
	boolean dataLoaded = false;
	StudentDetails details;
	TextView nodue;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView)findViewById(R.id.backarrow);
		rightArrow = (ImageView)findViewById(R.id.rightarrow_text);
	    mtitleview_text.setText("OverAll Growth Chart");
	    header_tv.setText("Growth Chart");
	    arr=new ArrayList<String>();
	    globals=(Globals) getApplicationContext();
	    
	    // The chart is drawn once, from whatever list Globals holds at this point; growthList
	    // below is a separate list and is not passed to it.
	    chart = new OveralGrothchart(this,globals.getGrowthlist());
	    relative.addView(chart);
	  
	    Log.e("admission number in the growthchartnative.java", globals.getUserId_2());
		
		growthList = new ArrayList<GrowthChartListModel>();
		
		String subject = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("subject_count", "");
		growthChartsFrom= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("chart_from", "");
		// subject_count must hold integer text: a missing key gives the default "", and parseInt
		// then throws NumberFormatException, ending onCreate.
		if(Integer.parseInt(subject)>=1) {
		
			ActivitySwipeDetector activitySwipeDetector =new ActivitySwipeDetector(this);
			rightArrow.setVisibility(View.VISIBLE);
			linear.setOnTouchListener(activitySwipeDetector);
	        chart.setOnTouchListener(activitySwipeDetector);
	        rightArrow.setOnTouchListener(activitySwipeDetector);
	    
		} 
		System.out.println("growthChartsFrom ::: "+growthChartsFrom);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "normal" returns to ExamResults and "cbse" to CBSEAssessmentReportsActivity,
				// ignoring case; any other value, including the "" default, leaves the arrow with
				// no effect.
				if(growthChartsFrom.equalsIgnoreCase("normal")){
				Intent exams = new Intent(GrowthChartNative.this, ExamResults.class);
				((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", exams);
				} else if(growthChartsFrom.equalsIgnoreCase("cbse")){
					Intent exams = new Intent(GrowthChartNative.this, CBSEAssessmentReportsActivity.class);
					((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", exams);
				}
				
			}
		});
		
	}
	
	/**
	 * Turns a press and release on any view it is attached to into one of four swipe callbacks,
	 * using only the press and release coordinates; movement in between is not tracked.
	 */
	public class ActivitySwipeDetector implements android.view.View.OnTouchListener {
		static final String logTag = "ActivitySwipeDetector";
		private Context activity;
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;
		private FragmentTransaction fragmentTransaction;
		
		public ActivitySwipeDetector(Context thiscontext) {
			this.activity = thiscontext;
		}

		/**
		 * A swipe toward smaller x opens CardFlipActivity in the same tab group with a slide
		 * animation.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");
			Intent exams1 = new Intent(GrowthChartNative.this,
					CardFlipActivity.class);
			((TabGroupActivity) getParent()).startChildActivity(
					"Growth Charts", exams1);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.right_slide_out);

		}

		/**
		 * The other three directions only log.
		 */
		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");

		}
		
		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Returning true on the press claims the gesture, which is what lets this listener
			// receive the later ACTION_UP.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}

			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Deltas are press minus release, so a positive deltaX means the finger moved left
				// and a positive deltaY means it moved up. For example, a press at x=400 and a
				// release at x=250 give deltaX=150.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				

				// The larger movement picks the axis, and a tie goes to the vertical test.
				// Continuing the example, deltaX=150 with deltaY=20 counts as horizontal, and 150
				// exceeds MIN_DISTANCE of 100, so onRightSwipe runs.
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
						return true;

					} else {
						Log.i(logTag, "Horizontal Swipe was only "
								+ Math.abs(deltaX) + " long, need at least "
								+ MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}

				// Only mostly vertical moves reach this test; a horizontal move of 100 or less has
				// already returned false.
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
					return true;

				} else {
					Log.i(logTag, "Vertical Swipe was only "
							+ Math.abs(deltaY) + " long, need at least "
							+ MIN_DISTANCE);
					return false; // We don't consume the event
				}
			}

		}
			// Other actions, such as ACTION_MOVE, fall through the switch and are left unconsumed.
			return false;
	
	
}
				}

public class OveralGrothchart extends DemoView {
	public ArrayList<GrowthChartListModel> growthlist;

	public OveralGrothchart(Context context,ArrayList<GrowthChartListModel> growthlist) {
		super(context);
		this.growthlist=growthlist;
		CategoryDataset dataset = createDataset();
		AFreeChart chart = createChart(dataset);
		setChart(chart);
	}

	/**
	 * Adds one value per list entry under the single row key "Growth%", with the exam name as the
	 * column; a null growthlist throws here, during construction.
	 */
	private CategoryDataset createDataset() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for(int i=0;i<growthlist.size();i++){
		dataset.addValue(growthlist.get(i).getGrowth_percentage(),"Growth%", growthlist.get(i).getExam_name());
		}
		return dataset;
	}

	private AFreeChart createChart(CategoryDataset dataset) {
		AFreeChart chart = ChartFactory.createLineChart("", // chart title
				"Exams", // domain axis label
				"Growth %", // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // orientation
				true, // include legend
				true, // tooltips?
				false // URLs?
		);
		chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
		GradientColor gp0 = new GradientColor(
				0, Color.rgb(51, 102, 204));


		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		plot.setBackgroundPaintType(new SolidColor(0));
		plot.setRangeGridlinesVisible(true);
		plot.setDomainGridlinesVisible(true);

		final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Integer tick units keep the range labels at whole percentages even though the values are
		// doubles.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		rangeAxis.setLabelPaintType(gp0);
		rangeAxis.setAxisLinePaintType(gp0);

		

		GradientColor gp1 = new GradientColor(
				Color.RED, Color.rgb(255, 0, 0));
		CategoryAxis domainAxis = plot.getDomainAxis();
		// Exam names are tilted upward by PI/6, which is 30 degrees, so long names fit under the
		// axis.
		domainAxis
				.setCategoryLabelPositions(CategoryLabelPositions
						.createUpRotationLabelPositions(Math.PI / 6.0));

		domainAxis
				.setTickMarksVisible(new Boolean(true));

		domainAxis.setUpperMargin(0.05);
		domainAxis.setAxisLinePaintType(gp0);
		domainAxis.setAxisLineStroke((float)1.0);
		domainAxis.setMaximumCategoryLabelWidthRatio((float)2.0);

		LineAndShapeRenderer renderer = new LineAndShapeRenderer();
		renderer.setSeriesPaintType(0, gp0);
		renderer.setSeriesStroke(0, new Float(5));
		// Item labels are switched on so each point shows its growth value beside it.
		renderer.setSeriesItemLabelsVisible(0, new Boolean(true));
		renderer.setBaseItemLabelsVisible(true);
		plot.setRenderer(renderer);

		CategoryPlot plot1 = chart.getCategoryPlot();
		plot1.setRenderer(renderer);
		return chart;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A View calls its OnTouchListener before onTouchEvent, so the swipe detector set in
		// onCreate still sees every touch. This override only takes what the listener returns
		// false for, and the superclass handler never runs.
		return true;//Disable this to show tooltips
	}
}
/**
 * The system back key is ignored here, so this screen is left only through the back arrow or a
 * swipe.
 */
@Override
public void onBackPressed() {
}
}
