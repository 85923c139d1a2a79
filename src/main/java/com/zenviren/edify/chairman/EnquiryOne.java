/*
 * Shows a bar chart of today's calls, enquiries and visits for the current location, and moves to
 * the next enquiry screen on a right-to-left swipe. onCreate formats today as year-month-day,
 * starts OverallGrowthdataService and sets up the titles, back arrow and swipe listener. The task
 * posts the date and location id to the server off the main thread. onPostExecute checks
 * connectivity, parses the reply's "data" object into one ChairmanDo in growthList, then builds an
 * OveralGrothchart from that list and adds it to the relative layout. One ActivitySwipeDetector is
 * shared by both layouts and the chart.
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

import com.zenviren.edify.AppConstant;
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
import org.json.JSONException;
import org.json.JSONObject;

public class EnquiryOne extends Activity{
	/**
	 * Filled only in onPostExecute, one entry per successful load, and handed to the chart view.
	 */
	ArrayList<ChairmanDo> growthList = null;

	TextView mtitleview_text;
	ImageView backBtn;
	LinearLayout linear;
	RelativeLayout relative;

	StudentDetails details;
	ProgressDialog mProgressDialog;
	boolean dataLoaded = false;

	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();

	OveralGrothchart chart;
	String date;
	TextView header_tv;
	Globals globals;
	ArrayList<String> arr;
	ImageView rightArrow;
	ActivitySwipeDetector activitySwipeDetector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative=(RelativeLayout)findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		date = format.format(new Date());
		Log.e("date",date);
		globals=(Globals)getApplicationContext();
		// The task starts before growthList and rightArrow are assigned below. This works because
		// onPostExecute runs on the main thread, so it cannot run until onCreate has returned.
		OverallGrowthdataService service = new OverallGrowthdataService(date);
		service.execute();
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// Expects this activity to be hosted as a child of a TabGroupActivity. Otherwise the
		// getParent() cast fails.
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		rightArrow=(ImageView)findViewById(R.id.rightarrow_text);
		mtitleview_text.setText("Daily Enquiries");
		header_tv.setText("Enquiries");
		arr = new ArrayList<String>();
		growthList=new ArrayList<ChairmanDo>();
		// The same detector goes on both layouts, and later on the chart, so a swipe anywhere on
		// the screen is measured the same way.
		activitySwipeDetector= new ActivitySwipeDetector(this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);
	}
	// The back key does nothing on this screen: the back arrow leaves it
	@Override
	public void onBackPressed() {
	}
	/**
	 * Records where a touch goes down and, on release, compares the horizontal and vertical travel
	 * to pick a swipe direction. Only a right-to-left swipe does anything beyond logging.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {
		  static final String logTag = "ActivitySwipeDetector";
		  private Context activity; 
		  /**
		   * Compared against MotionEvent coordinates, so it is measured in pixels.
		   */
		  static final int MIN_DISTANCE = 100;
		  private float downX, downY, upX, upY;
		  private FragmentTransaction fragmentTransaction;

		  public ActivitySwipeDetector(Context thiscontext) {
		   this.activity = thiscontext; 
		  }

		  /**
		   * Called when the finger moves from right to left (down x greater than up x). It opens
		   * EnquiryTwo inside the parent tab group and plays the slide animation.
		   */
		  public void onRightSwipe() {
		   Log.i(logTag, "RightToLeftSwipe!");
			Intent exams1 = new Intent(EnquiryOne.this, EnquiryTwo.class);
			TabGroupActivity tabcontext=((TabGroupActivity) EnquiryOne.this.getParent());
			tabcontext.startChildActivity("Growth Charts", exams1);  
			overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
		  }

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
		   switch(event.getAction()) {
		   // Returning true on ACTION_DOWN keeps the view sending this listener the rest of the
		   // gesture, including the ACTION_UP the swipe test needs.
		   case MotionEvent.ACTION_DOWN: {
		    downX = event.getX();
		    downY = event.getY();
		    return true;
		   }
		   case MotionEvent.ACTION_UP: {
		    upX = event.getX();
		    upY = event.getY();

		    // Positive means the finger moved left or up. For example, down at x=400 and up at
		    // x=250 gives deltaX=150. That beats MIN_DISTANCE of 100 and, if the vertical travel
		    // is smaller, triggers onRightSwipe.
		    float deltaX = downX - upX;
		    float deltaY = downY - upY;

		   
		    // When both travels are equal, the vertical branch is taken.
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
		   }
		   }
		   // Move, cancel and every other action are not consumed.
		   return false;
		  }

	}
	/**
	 * A chart view whose data comes from the list passed in. The list must already be filled when
	 * the view is constructed, because the dataset is built only once, in the constructor.
	 */
	public class OveralGrothchart extends DemoView {
        public ArrayList<ChairmanDo> growthlist;
        public OveralGrothchart(Context context,ArrayList<ChairmanDo> growthlist) {
            super(context);

            this.growthlist=growthlist;
            CategoryDataset dataset = createDataset();
            AFreeChart chart = createChart(dataset);
            setChart(chart);
        }
        /**
         * Each ChairmanDo adds three values, each under a row and column of the same name. Several
         * entries would therefore keep only the last one's numbers. A count string that is not an
         * integer makes Integer.parseInt throw NumberFormatException out of the constructor.
         */
        private CategoryDataset createDataset() {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            Log.e("growthlist in overall chart",""+growthlist.size());
            for(int i=0;i<growthlist.size();i++)
            {
                Log.e("ADDMISSION",""+growthlist.get(i).getCalls());
                Log.e("LOCATION",""+growthlist.get(i).getEnquiries());
                dataset.addValue(Integer.parseInt(growthlist.get(i).getCalls()), "Calls", "Calls");
                dataset.addValue(Integer.parseInt(growthlist.get(i).getEnquiries()), "Enquiries", "Enquiries");
                dataset.addValue(Integer.parseInt(growthlist.get(i).getVisits()), "Visits", "Visits");
            }
            Log.e("DATASET SIZE",""+dataset.getRowCount());
            return dataset;
        }
        private AFreeChart createChart(CategoryDataset dataset) {
            // The arguments give a vertical bar chart with a legend and tooltips but no URL
            // generation.
            AFreeChart chart = ChartFactory.createBarChart(
              	 "Daily Enquiries ",
                  "",
                  "",
                  dataset,
                  PlotOrientation.VERTICAL,
                  true,
                  true,
                  false
              );
            chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
            GradientColor gp0 = new GradientColor(Color.RED, Color
                    .rgb(255, 0, 0));
            CategoryPlot plot = (CategoryPlot) chart.getPlot();
            NumberAxis axis1 = (NumberAxis) plot.getRangeAxis();
            // Integer tick units keep the count axis on whole numbers.
            axis1.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            BarRenderer renderer = (BarRenderer) plot.getRenderer();
           renderer.setDrawBarOutline(false);
            // Series indices follow the order rows were first added: 0 is Calls, 1 Enquiries, 2
            // Visits.
            renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(2, new SolidColor(Color.GREEN));
            renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
            renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
            renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
                        renderer.setShadowVisible(false);
            renderer.setItemMargin(-1.00);
            // Caps each bar at a quarter of the space available along the category axis.
            renderer.setMaximumBarWidth(.25);
            plot.setRenderer(renderer);
            CategoryAxis axis = (CategoryAxis) plot.getDomainAxis();
            axis.setLabelFont(new Font("Tahoma", 1, 26));
            axis.setMaximumCategoryLabelLines(2);
            axis.setTickLabelFont(new Font("Tahoma", 1, 16));
            axis.setTickLabelsVisible(true);
            // Category labels are tilted upward by pi/8, which is 22.5 degrees.
            axis.setCategoryLabelPositions(CategoryLabelPositions
                    .createUpRotationLabelPositions(Math.PI / 8.0));
            return chart;
        }
        /**
         * Consumes every touch that reaches the chart itself. The OnTouchListener set in
         * onPostExecute still sees events first, since Android calls it before onTouchEvent.
         */
        public boolean onTouchEvent(MotionEvent ev) {
            return true;
        }

    }

	private class OverallGrowthdataService extends
	AsyncTask<Void, Void, String> {

String date;

ProgressDialog pd;

public OverallGrowthdataService(String date)
{
this.date=date;
}
protected void onPreExecute() {


super.onPreExecute();
// Attached to the parent activity, because this screen runs as a child inside the tab group.
pd = new ProgressDialog(EnquiryOne.this.getParent(), 3);
pd.setMessage("Preparing graph....");
pd.setIndeterminate(true);
pd.setProgressStyle(0);
// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
pd.setCancelable(false);
pd.show();

}

protected String getASCIIContentFromEntity(HttpEntity entity)
	throws IllegalStateException, IOException {
return AppConstant.readInChunks(entity);
}

/**
 * Sends the date and location id as query parameters of a POST with no body. On any exception it
 * returns the exception's message instead. onPostExecute then gets non-JSON text, or null when
 * there is no message.
 */
protected String doInBackground(Void... params) {

HttpClient client = new DefaultHttpClient();

HttpContext localContext = new BasicHttpContext();
HttpPost httpPost = new HttpPost("http://school-portal.example/masters/getDayEnquiries?date="+date+"&location_id="+globals.getLocid());
String text = null;

try {

	HttpResponse response = client.execute(httpPost,
			localContext);

	HttpEntity entity = response.getEntity();

	text = getASCIIContentFromEntity(entity);

} catch (Exception e) {

System.out.println(e.getLocalizedMessage());
text=e.getLocalizedMessage();
}

return text;

}

protected void onPostExecute(String results) {
// The dialog is dismissed and the right arrow shown whatever the outcome.
pd.dismiss();
rightArrow.setVisibility(View.VISIBLE);
ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
// Connectivity is checked when the reply arrives, not when the request was sent.
if (conMgr.getActiveNetworkInfo() != null
 && conMgr.getActiveNetworkInfo().isAvailable()
 && conMgr.getActiveNetworkInfo().isConnected()) {
System.out.println("login results:" + results);
if (results != null) {
try {
	
	  
	JSONObject jsonObj = new JSONObject(results);
	// The status is matched without regard to case.
	if (jsonObj.getString("status").equalsIgnoreCase(
			"Success")) {
	// The data object must have calls, enquiries and visits. A missing key throws JSONException
	// and shows the toast below.
	JSONObject growth= jsonObj.getJSONObject("data");
	Log.e("growth in admissions one",""+growth.toString());
	ChairmanDo model=new ChairmanDo ();
	model.setCalls(growth.getString("calls"));
	model.setEnquiries(growth.getString("enquiries"));
	model.setVisits(growth.getString("visits"));
	growthList.add(model);
	
	
	System.out.println("is calleed....000000 model"+model);
	Log.e("GROWTH LIST SIZE",""+growthList.size());
	// The chart is built only after the new entry is appended. It also gets the swipe listener so
	// that swipes over the chart navigate too.
	chart = new OveralGrothchart(EnquiryOne.this, growthList);
	relative.addView(chart);
	chart.setOnTouchListener(activitySwipeDetector);
	
			
	} else {

		Toast.makeText(EnquiryOne.this,
				"Reports not found, please try again later",
				1000).show();
	}
} catch (JSONException e) {
Log.e("EnquiryOne", "Unable to parse enquiries", e);
Toast.makeText(EnquiryOne.this,
		"Reports not found, please try again later",
		1000).show();
}
} else {
Toast.makeText(EnquiryOne.this,
		"Reports not found, please try again later",
		1000).show();
}
} else {
// With no usable network the alert is shown on the parent activity. Its Ok button only closes it.
AlertDialog.Builder alert = new AlertDialog.Builder(
	EnquiryOne.this.getParent());
alert.setTitle("Network error");
alert
		.setMessage("Unable to connect to the network. Please check your connection and try again later ");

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
