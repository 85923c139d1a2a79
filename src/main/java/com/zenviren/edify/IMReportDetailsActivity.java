/*
 * Shows a report detail screen whose layout and summary fields depend on the "from" extra in the
 * launching intent. `onCreate` reads that mode and a list of row maps from the intent. It then
 * shows either the "IM" set of tables or the other set and hands the rows to a list adapter.
 * Finally it copies summary values from the rows into the text fields below the list. With no
 * rows, it shows a single disabled "No reports found" entry and hides all tables. The back arrow
 * delegates navigation to the hosting parent activity.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IMReportDetailsActivity extends Activity {

	private NonScrollListView imreport_listview;
	private TextView header_tv;
	private ImageView backBtn;
	private String dataFrom;
	/**
	 * Row maps received through the intent; they feed both the list adapter and the summary fields
	 * below the list.
	 */
	private ArrayList<HashMap<String, String>> dataArray;
	private TextView title,character,competence,comments, total, term1, term2, promote, ose_comments; 
	private TableLayout im_layout, ose_layout, im_below_layout, ose_below_layout;
	private TextView im_header_text, ose_header_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imreport_details);

		imreport_listview = (NonScrollListView) findViewById(R.id.imreport_listview);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		title = (TextView) findViewById(R.id.im_ibpy_table_name);
		character = (TextView) findViewById(R.id.im_below_char_val);
		competence = (TextView) findViewById(R.id.im_below_comp_val);
		comments = (TextView) findViewById(R.id.im_below_comment_val);
		im_layout = (TableLayout) findViewById(R.id.im_tableLayout);
		ose_layout = (TableLayout) findViewById(R.id.ose_tableLayout);
		ose_header_text = (TextView) findViewById(R.id.ose_ibpy_table_name);
		im_header_text = (TextView) findViewById(R.id.im_ibpy_table_name);
		im_below_layout = (TableLayout) findViewById(R.id.im_below_tableLayout);
		ose_below_layout = (TableLayout) findViewById(R.id.ose_below_tableLayout);
		term1 = (TextView) findViewById(R.id.ose_below_term1_val);
		term2 = (TextView) findViewById(R.id.ose_below_term2_val);
		total = (TextView) findViewById(R.id.ose_below_total_val);
		ose_comments = (TextView) findViewById(R.id.ose_below_comment_val);
		promote = (TextView) findViewById(R.id.ose_below_promote_val);
		
		setListViewHeightBasedOnChildren(imreport_listview);

		header_tv.setText("Report Details");
		backBtn.setVisibility(View.VISIBLE);
		
		// Both extras are read with `getSerializableExtra` and cast, so the sender must put a
		// `String` under "from" and a list of string maps under "list".
		dataFrom = (String) getIntent().getSerializableExtra("from");
		dataArray = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("list");
		System.out.println("array :::: " + dataArray + "//" + dataArray.size());
		
		// "IM", ignoring case, shows the IM header, table and summary table; any other value shows
		// the three alternative tables instead.
		if(dataFrom.equalsIgnoreCase("IM")){
			im_layout.setVisibility(View.VISIBLE);
			im_header_text.setVisibility(View.VISIBLE);
			ose_layout.setVisibility(View.GONE);
			ose_header_text.setVisibility(View.GONE);
			im_below_layout.setVisibility(View.VISIBLE);
			ose_below_layout.setVisibility(View.GONE);
		}else{
			im_layout.setVisibility(View.GONE);
			im_header_text.setVisibility(View.GONE);
			ose_layout.setVisibility(View.VISIBLE);
			ose_header_text.setVisibility(View.VISIBLE);
			im_below_layout.setVisibility(View.GONE);
			ose_below_layout.setVisibility(View.VISIBLE);

		}
		
		if(dataArray.size() > 0){
			// The adapter receives the same mode string, so it can vary its rows by mode as well.
			IbpyReportDetailsAdapter adapter = new IbpyReportDetailsAdapter(IMReportDetailsActivity.this,R.layout.ibpy_report_item,dataArray,dataFrom);
			imreport_listview.setAdapter(adapter);
			
			// Every row writes into the same summary fields, so each iteration overwrites the
			// previous one; with three rows, the values from the row at index 2 are the ones left
			// on screen.
			for(int i=0;i<dataArray.size();i++){
				if(dataFrom.equalsIgnoreCase("IM")){
					title.setText(dataArray.get(i).get("title"));
					character.setText(dataArray.get(i).get("char"));
		            competence.setText(dataArray.get(i).get("comp"));
		            comments.setText(dataArray.get(i).get("comment"));
				}else{
					term1.setText(dataArray.get(i).get("att_t1"));
					term2.setText(dataArray.get(i).get("att_t2"));
					total.setText(dataArray.get(i).get("att_total"));
					ose_comments.setText(dataArray.get(i).get("comment"));
					promote.setText(dataArray.get(i).get("promote"));
				}
			}
		}else{
			
			// A one-item string adapter shows the empty-state message, and disabling the list
			// stops that placeholder from reacting to touches.
			String[] values = {"No reports found"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle,values);
			imreport_listview.setAdapter(adapter);
			imreport_listview.setEnabled(false);
			
			im_layout.setVisibility(View.GONE);
			im_header_text.setVisibility(View.GONE);
			ose_layout.setVisibility(View.GONE);
			ose_header_text.setVisibility(View.GONE);
			im_below_layout.setVisibility(View.GONE);
			ose_below_layout.setVisibility(View.GONE);
		}
		
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println(getParent().toString());

				// The activity must run as a child of a `TabGroupActivity`, because the back press
				// is handed to that parent through this cast.
				TabGroupActivity back = (TabGroupActivity)getParent();
				back.backPressed();				
			}
		});
	}
	
	/**
	 * Gives a list a fixed height equal to the sum of its row heights plus the dividers, so it can
	 * sit inside a scrolling parent without scrolling itself; it returns at once if no adapter is
	 * set.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return; 

        int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
                MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One view is passed back as `convertView` for each row, so rows are measured one
            // after another rather than all kept at once.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new LayoutParams(desiredWidth,
                        LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one; three rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
