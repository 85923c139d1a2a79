/*
 * Shows one page of a subject-by-subject growth chart, one subject per page. onCreate reads the
 * page index from the arguments, and onCreateView builds a SectionWiseChart from the subject-wise
 * JSON held in a Globaldto. createDataset picks the subject name at that page index from the
 * Globaldto array and parses that subject's exam results. It keeps only exams found in the
 * application's exam list, in that list's order, and plots them as a single line. The arrow images
 * are shown or hidden by comparing the page index with the subject count stored in shared
 * preferences.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.LineAndShapeRenderer;
import org.afree.data.RangeType;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
import org.json.JSONObject;

public class ScreenSlideSubjectFragment extends Fragment
{

	/**
	 * Bundle key under which create stores the page index and onCreate reads it back.
	 */
	public static final String ARG_PAGE = "page";
	/** The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}. */
	private int mPageNumber;
	SectionWiseChart chart;
	RelativeLayout relative;
	LinearLayout linear;
	ImageView backbtnarrow, rightArrow;
	TextView header_tv, mtitleview_head;
	TextView nodue;
	ImageView backBtn;
	Globals globals2;
	ProgressDialog mProgressDialog;
	Globaldto globals;
	SharedPreferences preferences;
	/** Factory method for this fragment class. Constructs a new fragment for the given page number. */
	public static ScreenSlideSubjectFragment create(int pageNumber)
	{
		ScreenSlideSubjectFragment fragment = new ScreenSlideSubjectFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ScreenSlideSubjectFragment()
	{
	}

	boolean dataLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		globals = new Globaldto();
		globals.getSectionarry();
		// The same index is used as the position in the subject-name array, so page 0 charts the
		// first subject name.
		mPageNumber = getArguments().getInt(ARG_PAGE);

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		// Inflate the chart layout.
		ViewGroup rootView = (ViewGroup) inflater
				.inflate(R.layout.growthchart_native1, container, false);
		relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
		linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
		backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
		rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);
		header_tv = (TextView) rootView.findViewById(R.id.header_tv);
		mtitleview_head = (TextView) rootView.findViewById(R.id.charttitle_text);
		backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
		header_tv.setText("Growth Chart");
		backBtn.setVisibility(View.INVISIBLE);

		Log.e("json in 1234545678", "" + globals.getSubjectwise());
		 // This must run after mtitleview_head is looked up, because createDataset, called from
		 // the chart constructor, sets that view's title text.
		 chart = new SectionWiseChart(getActivity(),
				 globals.getSubjectwise());
		relative.addView(chart);
	
		Log.e("In menuItem", "item" + mPageNumber);
		Log.e("In menuItem", "item" + getPageNumber());
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// The subject count is stored as a string and parsed here, so it must hold a decimal
		// integer.
		String pages = preferences.getString("subject_count", "");
		Log.e("In menuItem", "item" + Integer.parseInt(pages));

	
		// Pages are zero-based, so with a count of 3 the last page is 2.
		int lastPage = Integer.parseInt(pages) - 1;
		Log.e("In menuItem", "item" + lastPage);
		// The checks run in order: page 0 of 3 shows only the right arrow, page 2 of 3 shows only
		// the back arrow, and page 1 shows both.
		if (mPageNumber == 0 && lastPage > 0)
		{
			Log.e("mPageNumber == 0", "mPageNumber == 0");
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		}

		else if (mPageNumber == 0 && mPageNumber == lastPage)
		{
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		}

		else if (mPageNumber == lastPage)
		{
			Log.e("mPageNumber == 0111", "mPageNumber == 0111");
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		} else
		{
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	/** Returns the page number represented by this fragment object. */
	public int getPageNumber()
	{
		return mPageNumber;
	}

	/**
	 * Chart view whose dataset and chart are both built in the constructor from the JSON it is
	 * given.
	 */
	public class SectionWiseChart extends DemoView
	{
		public JSONObject growthlist;

		/**
		 * Creates a new chart view.
		 *
		 * @param context
		 *            the context.
		 * @param growthlist
		 *            the growth data per subject.
		 */
		public SectionWiseChart(Activity context, JSONObject growthlist)
		{
			super(context);
			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);

		}

		/**
		 * Builds the dataset for the subject of the current page.
		 *
		 * @return The dataset.
		 */
		private CategoryDataset createDataset()
		{
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			try
			{
				// Parses a copy of the data rebuilt from its text; any JSON or number error below
				// is caught at the end, leaving the dataset empty or partly filled.
				JSONObject jsonobject = new JSONObject(growthlist.toString());
				Log.e("json in 1234545678", "" + jsonobject);
				Iterator<String> keys = jsonobject.keys();

				Log.e("category keysssss", "" + keys);
				String name = keys.next();

				Log.e("category keysssss", "" + name);
				// If the data has no entry for this page's subject name, nothing is added and the
				// chart is drawn with no data.
				if (growthlist.has((String) globals.getArray().get(mPageNumber)))
				{
					Log.e("reports.getString;", "" + growthlist.getString((String) globals.getArray().get(mPageNumber)));
					JSONObject json = jsonobject.getJSONObject((String) globals.getArray().get(mPageNumber));
				mtitleview_head.setText((String) globals.getArray().get(mPageNumber)+" Subject Report");
					String json_string = json.toString();
					// The subject object is split by hand instead of through JSON: spaces and
					// braces are removed, then each pair is split on commas and colons. For {"Term
					// 1":45,"Term 2":60} this gives the pairs "Term1":45 and "Term2":60. Keys keep
					// their quote marks.
					json_string = json_string.replace(" ", "").replace("{", "");
					String[] keys_str = json_string.split(",");
					Log.e("json in 1234545678", "" + json);
					Log.e("json in 1234545678keys", "" + json.keys());
					Log.e("json in 1234545678keys str", "" + keys_str);
					Hashtable<String, String> subject_exam_hash = new Hashtable<String, String>();
					LinkedHashMap<String, String> hashTable = new LinkedHashMap<String, String>();
					for (String keysstring : keys_str)
					{
						keysstring = keysstring.replace(" ", "").replace("}", "");
						String[] sub = keysstring.split(":");
						String sKey = "";
						String sValue = "";
						// Entries without a colon are skipped, and a later duplicate key
						// overwrites the earlier value.
						if (sub.length > 1)
						{
							sKey = sub[0];
							sValue = sub[1];
							subject_exam_hash.put(sKey, sValue);
							Log.e("hashTable123", "hash123:::" + subject_exam_hash);
							Log.e("hashTable123", "sKey:::" + sKey);
						}
					}

					// The application's exam list sets which exams appear on the chart and in what
					// order. The LinkedHashMap keeps that order for the plot.
					ArrayList<ExamReultsListModel> examListOriginal = ((Globals) getActivity().getApplication()).getExamList();
					Log.e("examNameOuter", "examNameOuter size::" + examListOriginal);
					for (int subINT = 0; subINT < examListOriginal.size(); subINT++)
					{
						ExamReultsListModel examReultsListModel = examListOriginal.get(subINT);
						Log.e("examNameOuter", "examNameOuter size::" + examReultsListModel.getExamName());
						// Spaces are removed here as they were from the JSON keys, so the exam
						// "Term 1" matches the key "Term1".
						String examNameOuter = examReultsListModel.getExamName().replace(" ", "").trim();
						StringBuffer newExamString = new StringBuffer();
						// The name is wrapped in quote marks because the parsed keys still carry
						// them. Term1 is looked up as "Term1".
						newExamString.append('"');
						newExamString.append(examNameOuter);
						newExamString.append('"');
						String value = subject_exam_hash.get(newExamString.toString());
						if (value != null)
						{
							Log.e("examNameOuter","examNameOuter::" + examNameOuter);
							Log.e("examNameOuter", "examNameOuter hashtable::" + subject_exam_hash);
							Log.e("value","examNameOuter Value::" + value);
							hashTable.put(examNameOuter, value);
						}
					}

					Log.e("value","examNameOuter Value new hash1::" + hashTable);
					Iterator<String> iteratorkey = hashTable.keySet().iterator();
					while (iteratorkey.hasNext())
					{
						String key = iteratorkey.next();
						// Each value must parse as a double. A quoted value such as "45" fails
						// here, and the remaining exams are dropped.
						dataset.addValue(Double.parseDouble(hashTable.get(key)), "Growth%", key);
					}

				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			return dataset;

		}

		/**
		 * Creates a chart
		 *
		 * @param dataset
		 *            a dataset.
		 *
		 * @return A chart.
		 */
		private AFreeChart createChart(final CategoryDataset dataset)
		{

			// Line chart with no title, "Exams" on the category axis and "Growth %" on the value
			// axis, with legend and tooltips on and URLs off.
			final AFreeChart chart = ChartFactory.createLineChart("", "Exams", "Growth %", dataset, PlotOrientation.VERTICAL, true, true, false);

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gp0 = new GradientColor(0, Color.rgb(40, 70, 120));

			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.setBackgroundPaintType(new SolidColor(Color.WHITE));
			plot.setRangeGridlinesVisible(true);
			plot.setDomainGridlinesVisible(true);

			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// The value axis shows integer ticks only, limited to 0 to 900 and to positive values.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			rangeAxis.setLimitRange(0, 900);
			rangeAxis.setRangeType(RangeType.POSITIVE);
			rangeAxis.setLabelPaintType(gp0);
			rangeAxis.setAxisLinePaintType(gp0);
			GradientColor gp1 = new GradientColor(Color.RED, Color.rgb(255, 0, 0));

			CategoryAxis domainAxis = plot.getDomainAxis();
			// Exam names are tilted upward by pi/8 (22.5 degrees) so long names fit under the
			// axis.
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8.0));

			domainAxis.setTickMarksVisible(false);
			domainAxis.setUpperMargin(0.04);
			domainAxis.setAxisLinePaintType(gp0);
			domainAxis.setAxisLineStroke(1.0f);
			domainAxis.setMaximumCategoryLabelWidthRatio(1.0f);
			// The line and point renderer draws series 0 in the dark blue colour with a 2.5 stroke
			// and shows value labels on each point.
			LineAndShapeRenderer renderer = new LineAndShapeRenderer();
			renderer.setSeriesPaintType(0, gp0);
			renderer.setSeriesPaintType(1, gp1);
			renderer.setSeriesStroke(0, 2.5f);
			renderer.setBaseItemLabelsVisible(true);
			plot.setRenderer(renderer);
			CategoryPlot categoryPlot = chart.getCategoryPlot();
			categoryPlot.setRenderer(renderer);
			return chart;

		}

	}
}
