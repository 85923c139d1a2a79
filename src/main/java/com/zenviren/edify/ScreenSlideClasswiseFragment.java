/*
 * Shows one page of the class-wise report pager as a bar chart of marks for one exam. create
 * stores the page index in the fragment arguments, and onCreate reads it back. onCreateView sets
 * the left and right arrows from that index compared with the exam_count preference, then adds a
 * SectionWiseChart built from Globaldto's class array. The inner chart reads the JSON object at
 * the page index, sets the chart title from it, and turns up to four marks fields into coloured
 * bars. The page index must be valid for both the preference count and that array.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.json.JSONArray;
import org.json.JSONException;

/*
 * A page in the view pager which contains a single class-wise marks chart.
 */

public class ScreenSlideClasswiseFragment extends Fragment{
	/**
	 * The argument key for the page number this fragment represents.
	 */
	public static final String ARG_PAGE = "page";
	/**
	 * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
	 */
	private int mPageNumber;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page number.
	 */
	public static ScreenSlideClasswiseFragment create(int pageNumber) {
		// The page index travels in the arguments Bundle rather than a field, because the
		// framework keeps arguments when it recreates the fragment.
		ScreenSlideClasswiseFragment fragment = new ScreenSlideClasswiseFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework recreates fragments through this public no-argument constructor, so it must
	 * stay.
	 */
	public ScreenSlideClasswiseFragment() {
	}

	RelativeLayout relative;
    LinearLayout linear;
    ImageView backbtnarrow;
	ImageView rightArrow;
    TextView header_tv;
    TextView mtitleview_head;
    ProgressDialog mProgressDialog; 
    Globals globals;

    Globaldto global;
    
    ImageView backBtn;
    TextView nodue;
    SharedPreferences preferences;  
    boolean dataLoaded = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        global = new Globaldto();
        global.getSectionarry();
        // This requires construction through create. A fragment built any other way has no
        // arguments, and this call fails.
        mPageNumber = getArguments().getInt(ARG_PAGE);  
    }

    public void onBackPressed() {
    }

    MenuItem item;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the pager attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.growthchart_native1, container, false);

        relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
        linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
        backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
        rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);
        header_tv = (TextView) rootView.findViewById(R.id.header_tv);
        mtitleview_head = (TextView) rootView.findViewById(R.id.charttitle_text); 
        backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
        backBtn.setVisibility(View.INVISIBLE);
        
        Log.e("In menuItem", "item" + mPageNumber);
        Log.e("In menuItem", "item" + getPageNumber());
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // exam_count must hold an integer string, or parseInt throws and view creation fails.
        String pages = preferences.getString("exam_count", "");
        Log.e("In menuItem", "item" + Integer.parseInt(pages));
        // i is the last page index; for example, exam_count "3" gives i = 2.
        int i=(Integer.parseInt(pages))-1;
        Log.e("In menuItem", "item" + i);
        // Show the left/right arrows depending on whether this is the first and/or last page
        if(mPageNumber==0 && mPageNumber!=i){
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		}else if(mPageNumber==0 && mPageNumber==i){
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		}
		else if( mPageNumber==i){
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		}else{
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		}
        
       
        header_tv.setText("ClassWise Reports");
        
        global = new Globaldto();
        // The chart reads its data and sets the title in its constructor, so mtitleview_head must
        // already be found above.
        SectionWiseChart mDemoView = new SectionWiseChart(getActivity(),global.getClassarry());
        relative.addView(mDemoView);
        return rootView;
    }
    
    /**
     * Returns the page number represented by this fragment object.
     *
     * @return The page number.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
    
    
    
    
    /**
     * This is an inner class so it can read the enclosing fragment's mPageNumber and write its
     * title view.
     */
    public class SectionWiseChart extends DemoView {
    	public JSONArray growthlist;

    	public SectionWiseChart(Activity context,JSONArray growthlist) {
    		super(context);
    		this.growthlist = growthlist;

    		// The dataset is complete before the chart is created, because it is passed to the
    		// factory in createChart.
    		CategoryDataset dataset = createDataset();
    		AFreeChart chart = createChart(dataset);

    		setChart(chart);
    	}

    	private CategoryDataset createDataset() {

    		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    		try {
    			// An empty array makes get(0) throw a JSONException. That is caught below, so an
    			// empty dataset is returned and the title is left unchanged.
    			Log.e("growth list in unit1", ""+growthlist.get(0));
    			// If no object exists at mPageNumber, a JSONException is thrown here and caught,
    			// giving an empty chart.
    			JSONArray json = new JSONArray(growthlist.toString());
    			// getString returns the text "null" for a JSON null, so that literal is tested
    			// instead of a Java null.
    			if (!json.getJSONObject(mPageNumber).getString("exame_name").trim().equals("null")) {
    				mtitleview_head.setText("ClassWise "+json.getJSONObject(mPageNumber).getString("exame_name")+" Reports");
    			} else {
    				mtitleview_head.setText("ClassWise Reports");
    			}
    			// Each metric is its own series and category, giving each bar its own colour. A
    			// missing key adds no bar, and a "null" value plots 0. Any other non-numeric value
    			// is caught below, so the bars after it are not added.
    			if(json.getJSONObject(mPageNumber).has("highest_marks")){
    				if (!json.getJSONObject(mPageNumber).getString("highest_marks").equals("null")){
    					// For example, "78.5" adds a bar of 78.5 under the series Marks1 and the
    					// category "  Highest Marks".
    					dataset.addValue(Double.parseDouble(json.getJSONObject(mPageNumber).getString("highest_marks")), "Marks1", "  Highest Marks");
    				} else {
    					dataset.addValue(0, "Marks1", "  Highest Marks");
    				}
    			} 
    			if(json.getJSONObject(mPageNumber).has("average_marks")){
    				if (!json.getJSONObject(mPageNumber).getString("average_marks").equals("null")) {
    					dataset.addValue(Double.parseDouble(json.getJSONObject(mPageNumber).getString("average_marks")), "Marks2", "Average Marks");
    				} else {
    					dataset.addValue(0, "Marks2", "Average Marks");
    				}
    			}
    			if(json.getJSONObject(mPageNumber).has("lowest_marks")){
    				if (!json.getJSONObject(mPageNumber).getString("lowest_marks").equals("null")) {
    					dataset.addValue(Double.parseDouble(json.getJSONObject(mPageNumber).getString("lowest_marks")), "Marks3", "Lowest Marks");
    				} else {
    					dataset.addValue(0, "Marks3", "Lowest Marks");
    				}
    			}
    			if(json.getJSONObject(mPageNumber).has("my_marks")){
    				if (!json.getJSONObject(mPageNumber).getString("my_marks").equals("null")) {
    					dataset.addValue(Double.parseDouble(json.getJSONObject(mPageNumber).getString("my_marks")), "Marks4", "My Marks");
    				} else {
    					dataset.addValue(0, "Marks4", "My Marks");
    				}
    			}

    		} catch (JSONException e) {
    			// Either exception stops filling, but the bars already added are still returned
    			// and drawn.
    			e.printStackTrace();
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}

    		return dataset;
    	}
    	private AFreeChart createChart(CategoryDataset dataset) {

    		// The titles are blank, and the legend is on, so series keys Marks1 to Marks4 appear
    		// as legend entries.
    		AFreeChart chart = ChartFactory.createBarChart(
    				"",  // chart title
    				"",               // domain axis label
    				"",                  // range axis label
    				dataset,                  // data
    				PlotOrientation.VERTICAL, // orientation
    				true,                     // include legend
    				true,                     // tooltips?
    				false);                         // URLs?

    		chart.setBackgroundPaintType(new SolidColor(Color.WHITE));

    		GradientColor color1 = new GradientColor(Color.RED, Color.rgb(0xff, 0, 0));

    		CategoryPlot plot = (CategoryPlot) chart.getPlot();
    		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
    		// Integer tick units make the range axis label only whole numbers.
    		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

    		BarRenderer renderer = (BarRenderer) plot.getRenderer();
    		renderer.setDrawBarOutline(false);
    		// Series indexes follow the order in which bars were added. With all four keys,
    		// highest is red, average yellow, lowest blue and mine green. If highest_marks is
    		// absent, average becomes series 0 and is drawn red.
    		renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
    		renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
    		renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
    		renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
    		renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
    		renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
    		renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
    		renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
    		renderer.setShadowVisible(false);

    		// This reserves 20% of each category's width as gaps between bars in that category.
    		renderer.setItemMargin(0.2);

    		final CategoryAxis domainAxis = plot.getDomainAxis();

    		domainAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD,26));
    		// Long category labels can wrap onto a second line instead of being cut off.
    		domainAxis.setMaximumCategoryLabelLines(2);
    		domainAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD,16));
    		domainAxis.setTickLabelsVisible(true);
    		// Tilt the category labels by 30 degrees
    		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/6.0) );
    		return chart;
    	}

    }


}
