/*
 * Builds one swipeable page of a location-wise marks bar chart. The pager calls create with a page
 * index, which travels through the fragment arguments into mPageNumber during onCreate.
 * onCreateView then uses that index twice: to choose which navigation arrows show against the
 * stored location_count, and to pick the entry of the Globaldto location array that the inner
 * SectionWiseChart turns into four coloured bars. The chart also writes the page title into
 * mtitleview_head, so the view lookups must finish before the chart is built.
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

/**
 * A fragment showing the location-wise marks bar chart for a single page.
 */
public class ScreenSlideLocationwiseFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    RelativeLayout relative;
    /**
     * Zero-based page index taken from the ARG_PAGE argument; it picks both the arrow layout and
     * the JSON entry that is charted.
     */
    private int mPageNumber;
    Globaldto global;
    MenuItem item;
    ProgressDialog mProgressDialog;
    LinearLayout linear;
    TextView nodue;
    ImageView backBtn,rightArrow;
    boolean dataLoaded = false;
    ImageView backbtnarrow;
    SharedPreferences preferences;
    TextView mtitleview_head,header_tv;


    Globals globals;
    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlideLocationwiseFragment create(int pageNumber) {
        // The index goes into the arguments Bundle rather than a plain field, because the
        // framework keeps fragment arguments when it destroys and recreates a page, so a restored
        // page keeps its index.
        ScreenSlideLocationwiseFragment fragment = new ScreenSlideLocationwiseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructor.
     */
    public ScreenSlideLocationwiseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = new Globaldto();

        global.getSectionarry();
        // Needs the arguments set by create; if the key were absent, getInt would give page 0.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.growthchart_native1, container, false);
        relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
        linear = (LinearLayout) rootView.findViewById(R.id.linear_main);

        backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
        rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);
        header_tv = (TextView) rootView.findViewById(R.id.header_tv);
        mtitleview_head = (TextView) rootView.findViewById(R.id.charttitle_text);
        backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
        backBtn.setVisibility(View.INVISIBLE);
        Log.e("In menuItem","item"+mPageNumber);
        Log.e("In menuItem","item"+getPageNumber());
        preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        // location_count must hold a decimal integer, the same key the activity reads for its page
        // total; parseInt throws NumberFormatException on the empty default.
        String pages=preferences.getString("location_count", "");
        Log.e("In menuItem","item"+Integer.parseInt(pages));
        // i is the index of the last page, so a count of 3 gives i = 2.
        int i =Integer.parseInt(pages)-1;
        Log.e("In menuItem","item" + i);
        // With 3 pages, page 0 shows only the right arrow, page 1 shows both and page 2 shows only
        // the left. A single page (i = 0) falls into the second branch and shows neither. The != i
        // test keeps a lone page from showing a right arrow.
        if (mPageNumber == 0 && mPageNumber != i) {
            rightArrow.setVisibility(View.VISIBLE);
            backbtnarrow.setVisibility(View.INVISIBLE);
        } else if (mPageNumber == 0 && mPageNumber == i){
            rightArrow.setVisibility(View.INVISIBLE);
            backbtnarrow.setVisibility(View.INVISIBLE);
        } else if (mPageNumber==i) {
            rightArrow.setVisibility(View.INVISIBLE);
            backbtnarrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
            backbtnarrow.setVisibility(View.VISIBLE);
        }
        header_tv.setText("LocationWise Reports");
        // A fresh Globaldto is used here, and the chart gets the location array, not the section
        // array read in onCreate.
        global=new Globaldto();
        // Building the chart fills and styles it at once and sets the title text, so
        // mtitleview_head must already be looked up above.
        final SectionWiseChart chart = new SectionWiseChart(getActivity(),global.getLocationarry());
        relative.addView(chart);

        return rootView;
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * Bar chart view for this fragment's page; it reads mPageNumber and mtitleview_head from the
     * enclosing fragment.
     */
    public class SectionWiseChart extends DemoView {
        public JSONArray growthlist;

        public SectionWiseChart(Activity context,JSONArray growthlist1) {
            super(context);
            // The list must be stored before createDataset runs, because the dataset is built from
            // it inside this constructor.
            growthlist = growthlist1;
            CategoryDataset dataset = createDataset();
            AFreeChart chart = createChart(dataset);
            setChart(chart);
        }

        private CategoryDataset createDataset() {
            final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            try {
                // On an empty array, get(0) throws JSONException, which the catch below absorbs,
                // so an empty dataset is returned.
                Log.e("growth list in unit1", "" + growthlist.get(0));
                // Parses the array again from its text, so the reads below work on a separate
                // copy.
                JSONArray jArray = new JSONArray(growthlist.toString());
                // getString turns a JSON null into the text null, so a null exam name falls back
                // to the plain title. A missing key throws and is caught below.
                if (!jArray.getJSONObject(mPageNumber).getString("exame_name").equals("null")) {

                    mtitleview_head.setText("LocationWise " + jArray.getJSONObject(mPageNumber).getString("exame_name") + " Reports");
                } else {
                    mtitleview_head.setText("LocationWise Reports");
                }
                // Each mark gets its own series key and its own category, so every bar is a
                // separate series and is coloured by series order: highest red, average yellow,
                // lowest blue, my marks green. A mark that is not numeric is caught below, so the
                // bars after it are not added.
                dataset.addValue(Double.parseDouble(jArray.getJSONObject(mPageNumber).getString("highest_marks")), "Marks1", "Highest Marks");
                dataset.addValue(Double.parseDouble(jArray.getJSONObject(mPageNumber).getString("average_marks")), "Marks2", "Average Marks");
                dataset.addValue(Double.parseDouble(jArray.getJSONObject(mPageNumber).getString("lowest_marks")), "Marks3", "Lowest Marks");
                // A null my_marks still gets a zero bar, so the fourth series and its green legend
                // entry stay present.
                if(!jArray.getJSONObject(mPageNumber).getString("my_marks").equals("null")) {
                    dataset.addValue(Double.parseDouble(jArray.getJSONObject(mPageNumber).getString("my_marks")), "Marks4", "My Marks");
                }else {
                    dataset.addValue(0.0, "Marks4", "My Marks");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            return dataset;

        }

        private AFreeChart createChart(final CategoryDataset dataset) {

            // The empty strings give no title or axis labels. The three flags turn on the legend
            // and tooltips and leave URLs off.
            final AFreeChart chart = ChartFactory.createBarChart(
                    "", // chart title
                    "", // domain axis label
                    "", // range axis label
                    dataset,
                    PlotOrientation.VERTICAL,
                    true,
                    true,
                    false
            );

            chart.setBackgroundPaintType(new SolidColor(Color.WHITE));

            final GradientColor gp0 = new GradientColor(Color.RED, Color.rgb(255, 0, 0));

            final CategoryPlot plot = (CategoryPlot) chart.getPlot();
            final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
            // Integer tick units keep the marks axis on whole numbers.
            rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            final BarRenderer renderer = (BarRenderer) plot.getRenderer();
            renderer.setDrawBarOutline(false);
            renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
            renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));


            // Indexes 4 to 7 repeat the palette for series past the fourth; createDataset adds
            // only four series.
            renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));

            renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
            renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));

            renderer.setShadowVisible(false);
            renderer.setItemMargin(-1.2);

            final CategoryAxis domainAxis = plot.getDomainAxis();
            domainAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26 ));
            // Long category names may wrap onto a second line.
            domainAxis.setMaximumCategoryLabelLines(2);
            domainAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16 ));
            domainAxis.setTickLabelsVisible(true);

            // Tick labels tilt upward by π/6, which is 30 degrees, so the four category names fit
            // beside each other.
            domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));

            return chart;
        }
    }
}
