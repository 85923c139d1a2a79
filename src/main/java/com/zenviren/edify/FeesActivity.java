/*
 * Builds the fee screen for the student the app currently shows. It reads fee terms, class totals,
 * paid entries and an amounts table from DataBaseHelper, then fills two lists and a table. Totals
 * are matched to paid entries by fee name, ignoring case, to build a pending list whose first row
 * is a header that PendingFeeAdapter styles apart. Tapping a term opens its PDF. The fee-structure
 * button and back arrow both go through the parent TabGroupActivity, so the activity must run as a
 * child of one. Last, the fee term list is resized to the height of all its rows.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.googlecode.charts4j.parameters.PendingListModel;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class FeesActivity extends Activity {
	
	TextView header_tv;
	ListView feeList;
	WebView webView;
	ImageView backBtn;
	/**
	 * termDetails, paidlist and totalFeedataList get empty lists in onCreate that the helper's
	 * results then replace; paidlistNew and pendingList keep theirs and are filled in place.
	 */
	ArrayList<FeeTermDetails> termDetails = null;
	ArrayList<PaidFeeData> paidlist = null;
	ArrayList<PaidFeeData> paidlistNew = null;
	 ArrayList<PendingListModel> pendingList = null;
	ListView pendingListView ;
	ArrayList<TotalFeeData> totalFeedataList = null;
	/**
	 * The helper returns one "classId,studentId" text, which onCreate splits into the two fields
	 * below.
	 */
	String classidStudentId=" "; 
	String classId=" ";
	String studentId=" ";
	String userID=" ";
	TableLayout tl;
	TextView nodue;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.feesdetails);

			// The child the app shows selects the student whose class and fee rows are loaded.
			userID = ((Globals) getApplication()).getUserId_2();
			header_tv	=	(TextView) findViewById(R.id.header_tv);
			feeList		=	(ListView) findViewById(R.id.feeList);
			pendingListView = (ListView)findViewById(R.id.pendingfeeList);
			termDetails	=	new ArrayList<FeeTermDetails>();
			 paidlist = new ArrayList<PaidFeeData>();
			 paidlistNew = new ArrayList<PaidFeeData>();
			 totalFeedataList = new ArrayList<TotalFeeData>();
			 pendingList = new ArrayList<PendingListModel>();
			 tl	=	(TableLayout) findViewById(R.id.amountsTable);
			 nodue=	(TextView) findViewById(R.id.noDue);
			header_tv.setText("Fee Details");
			globals		=	(Globals) getApplication();
			dbhelper	=	DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
			lsd			=	dbhelper.getFeeTermsList(userID);
			amounts		=   dbhelper.getAmountsTable();
			// Text without a comma has no index 1, so the second split throws
			// ArrayIndexOutOfBoundsException.
			classidStudentId=dbhelper.getClassIdAndStudentId(userID);
			classId=classidStudentId.split(",")[0];
			studentId=classidStudentId.split(",")[1];
			// Term rows and paid entries are looked up by student id, totals by class id.
			termDetails=dbhelper.gettingFeeTermsData(studentId);
			totalFeedataList = dbhelper.gettingTotalFeeData(classId);
			paidlist = dbhelper.gettingPiadFeeData(studentId, globals);
			// Collects the paid entries whose name matches some total, ignoring case. Null or
			// empty paid totals are set to "0" on the very objects held in paidlist, so the later
			// sums over paidlist parse them as 0.
			for (int i = 0; i < totalFeedataList.size(); i++) {
			
				String coupareName  = totalFeedataList.get(i).getName();
				
				for (int j=0;j<paidlist.size();j++) {
					PaidFeeData pfd = paidlist.get(j);
					String paidname = pfd.getPaidFeeName();
					
					if (paidname.equalsIgnoreCase(coupareName)) {
						String k = pfd.getPaidTotal();
						if(k==null || k.equalsIgnoreCase("")){
							pfd.setPaidTotal("0");
						}
						
						// An entry is added once per matching total, so two totals with the same
						// name add it twice.
						paidlistNew.add(pfd);
						
					}
				}
			}
			// With no term rows, the list shows a single disabled row carrying a message instead.
			if(termDetails!=null && !termDetails.isEmpty() && termDetails.size()>0){
			FeeTermAdapter termAdapter	=	new FeeTermAdapter(FeesActivity.this, R.layout.feetermlist, termDetails);
			feeList.setAdapter(termAdapter);
			}else{
				String [] values = new String []{"No fee details found at this time"};
				ArrayAdapter<String> termAdapter=new ArrayAdapter<String>(FeesActivity.this,R.layout.listwhite,R.id.eventtitle,values);
				feeList.setAdapter(termAdapter);
				feeList.setEnabled(false);
				
			}
			
			int pendingAmnt=0;
			
			// Each total is paired with the sum of the paid entries whose fee name matches it.
			// For example, total "5000" and paid "3000" give a pending amount of 2000. Totals must
			// be plain integer text or parseInt throws.
			for (int i = 0; i < totalFeedataList.size(); i++) {
				
				PendingListModel penM = new PendingListModel();
				System.out.println("amount11::" + totalFeedataList.get(i)
						.getTotal());
				// An empty paidlistNew means no paid entry matched any total, so each pending
				// amount is the full total; for example, "4000" gives 4000.
				if(paidlistNew.size()==0){
					pendingAmnt = Integer.parseInt(totalFeedataList.get(i)
									.getTotal()) + 0;
					System.out.println("pending amount:22$$@@::" + pendingAmnt);
				}
				else {
					int paidAmnt = 0;
					// Sums every paid entry whose name equals this total's name; any blank one
					// among them was set to "0" above.
					for (PaidFeeData pfd : paidlist) {
						if (pfd.getPaidFeeName().equalsIgnoreCase(totalFeedataList.get(i).getName())) {
							paidAmnt += Integer.parseInt(pfd.getPaidTotal());
						}
					}
					System.out.println("amount22::" + paidAmnt);
					 pendingAmnt = Integer.parseInt(totalFeedataList.get(i)
						.getTotal()) - paidAmnt;
					System.out.println("pending amount:22$$@@::" + pendingAmnt);
				} 
				// Zero or negative results are dropped, so a fee of 5000 with 5000 paid leaves no
				// row.
				if (pendingAmnt > 0) {
					
					penM.setPtotal(pendingAmnt+ "");
					penM.setPname(totalFeedataList.get(i).getName());
					penM.setPendDate(totalFeedataList.get(i).getEndDate());
					pendingList.add(penM);
					
				} 
			}
System.out.println("pending list size::"+pendingList.size());
		
		// The header row is inserted at index 0 only when there are pending rows, because
		// PendingFeeAdapter styles position 0 as that header.
		if(pendingList!=null && pendingList.size()>0){
			PendingListModel pd = new PendingListModel();
			pd.setPname("Term");
			pd.setPtotal("Amount");
			pd.setPendDate("Date");
			pendingList.add(0, pd);
		PendingFeeAdapter pendingadp	=	new PendingFeeAdapter(FeesActivity.this, R.layout.pending_list_item, pendingList);
		pendingListView.setAdapter(pendingadp);
		}
		else{
			// When nothing is pending, the list shows the same disabled message row as the term
			// list.
			String [] values = new String []{"No fee details found at this time"};
			ArrayAdapter<String> termAdapter=new ArrayAdapter<String>(FeesActivity.this,R.layout.listwhite,R.id.eventtitle,values);
			pendingListView.setAdapter(termAdapter);
			pendingListView.setEnabled(false);
			
		} 
	    

		System.out.println("lsd size..........." + lsd.size());

		if (amounts.size() == 0) {
			// The "no due" label shows only when the amounts table is empty.
			nodue.setVisibility(View.VISIBLE);
		}
		// Each amounts entry becomes one table row of three centred cells (month, syllabus and
		// content type id), followed by a black view 1 pixel high. The 1-pixel bottom margin on
		// the row and the right margins on the cells leave thin gaps between them.
		for (int i = 0; i < amounts.size(); i++) {

			TableRow tr = new TableRow(FeesActivity.this);
			tr.setBackgroundColor(Color.rgb(204, 204, 204));
			TableRow.LayoutParams lp = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 1);
			tr.setLayoutParams(lp);

			LinearLayout ll = new LinearLayout(FeesActivity.this);
			ll.setBackgroundColor(Color.rgb(204, 204, 204));
			TableRow.LayoutParams llparams = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			llparams.setMargins(0, 0, 1, 0);
			ll.setLayoutParams(llparams);
			TextView tv = new TextView(FeesActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			tv.setGravity(Gravity.CENTER);
			System.out.println("odd or even::" + (i % 2));
			
				tv.setBackgroundColor(Color.rgb(204, 204, 204));

			tv.setText(amounts.get(i).getMonth());
			tv.setTextSize(16);
			tv.setLayoutParams(params);
			ll.addView(tv);
			tr.addView(ll);

			LinearLayout ll1 = new LinearLayout(FeesActivity.this);
			ll1.setBackgroundColor(Color.rgb(204, 204, 204));
			TableRow.LayoutParams llparams1 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			llparams1.setMargins(0, 0, 1, 0);
			ll1.setLayoutParams(llparams1);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv1 = new TextView(FeesActivity.this);
			tv1.setGravity(Gravity.CENTER);
			
				tv1.setBackgroundColor(Color.rgb(204, 204, 204));
			tv1.setLayoutParams(params1);

			tv1.setText(amounts.get(i).getSyllabus());
			tv1.setTextSize(16);
			ll1.addView(tv1);
			tr.addView(ll1);

			LinearLayout ll2 = new LinearLayout(FeesActivity.this);
			ll2.setBackgroundColor(Color.rgb(204, 204, 204));
			TableRow.LayoutParams llparams2 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			llparams2.setMargins(0, 0, 1, 0);
			ll2.setLayoutParams(llparams2);
			TextView tv2 = new TextView(FeesActivity.this);
			tv2.setGravity(Gravity.CENTER);
			tv2.setBackgroundColor(Color.rgb(204, 204, 204));

			tv2.setText(amounts.get(i).getContenttypeid());
			tv2.setTextSize(16);
			tv2.setLayoutParams(params);
			ll2.addView(tv2);
			tr.addView(ll2);
			View v = new View(FeesActivity.this);
			TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, 1);
			v.setLayoutParams(viewparams);
			v.setBackgroundColor(Color.BLACK);
			tr.addView(v);
			tl.addView(tr);
		}

		// Both buttons cast getParent() to TabGroupActivity, which throws ClassCastException under
		// any other parent and NullPointerException when there is no parent.
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println(FeesActivity.this.getParent().toString());
				TabGroupActivity back = (TabGroupActivity) FeesActivity.this
						.getParent();
				back.backPressed();

			}
		});
		// the fee structure opens beside the fee details, in the same tab
		findViewById(R.id.feeStructure).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The intent is built against the parent, and the parent's startChildActivity
				// receives it under the name "FeeStructure".
				Intent structure = new Intent(FeesActivity.this.getParent(), FeeStructure.class);
				((TabGroupActivity) FeesActivity.this.getParent()).startChildActivity("FeeStructure", structure);
			}
		});
		// Only the term list is resized. The call must come after its adapter is set, since a list
		// with no adapter is left as it is.
		setListViewHeightBasedOnChildren(feeList);
	}

	/**
	 * Back navigation goes only through the on-screen arrow, which asks the parent tab group to go
	 * back.
	 */
	@Override
	public void onBackPressed(){
		// hardware back key is ignored here
	}

	/**
	 * Assigned in onCreate; FeeTermAdapter reads globals again when a term is clicked.
	 */
	DataBaseHelper dbhelper;
	Globals globals;
	/**
	 * amounts supplies the table rows built at the end of onCreate.
	 */
	List<SyllabusDetails> amounts;
	List<SyllabusDetails> lsd;
	/**
	 * Lists fee terms from its own values list and leaves the ArrayAdapter storage empty. So
	 * getCount comes from values, getItem returns null, and every id and view type is 0. Each row
	 * is a newly inflated feetermlist view whose term name, when clicked, opens that term's PDF.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public class FeeTermAdapter extends ArrayAdapter<String>{
	    private final ArrayList<FeeTermDetails> values;
	    Context context;

		public FeeTermAdapter(Context context, int textViewResourceId, ArrayList<FeeTermDetails> months) {
	        super(context, textViewResourceId);
	        this.context = context;
	        
	        values = months;

	    }

	   

	    @Override
	    public String getItem(int position) {
	        return null;
	    }

	    

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    

	    @Override
	    public int getItemViewType(int position) {
	        return 0;
	    }


		
			@Override
	    public int getCount() {
	        return values.size();
	    }@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View v = LayoutInflater.from(context).inflate(R.layout.feetermlist, null);
	        TextView tv = (TextView)v.findViewById(R.id.termName);
	        ImageView iView = (ImageView) v.findViewById(R.id.goButton);
	        tv.setText(values.get(position).getTermName());
	        tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String path = android.os.Environment.getExternalStorageDirectory().toString();
					// The path joins external storage, an "Edify School" folder, the user id and
					// getTermPdf, with no separator added between the last two. For example, id
					// "7" and "/t1.pdf" give ".../Edify School/7/t1.pdf".
					File file = new File(path+"/"+"Edify School"+"/"+globals.getUserId_2()+values.get(position).getTermPdf());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					// NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					try {
					    startActivity(intent);
					} catch (ActivityNotFoundException e) {
					    // No PDF viewer installed, fall back to the built-in one
						Intent pdfintent = new Intent(
								FeesActivity.this,
								PdfViewingActivity.class);
						// PdfViewingActivity reads the file path from this extra key.
						pdfintent.putExtra(
								"net.sf.andpdf.extra.PDFFILENAME",
								file.toString());
						startActivity(pdfintent);
					}
				}
			});
	        return v;

	    }

	    
	}
	/**
	 * Shows pendingList the same way FeeTermAdapter shows terms. Items live in values, the base
	 * adapter stays empty, and each call inflates a new pending_list_item row filled with term,
	 * amount and date.
	 */
	@SuppressLint({ "NewApi", "ViewHolder" })
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public class PendingFeeAdapter extends ArrayAdapter<String>{
	    private final ArrayList<PendingListModel> values;
	    Context context;

		public PendingFeeAdapter(Context context, int textViewResourceId, ArrayList<PendingListModel> months) {
	        super(context, textViewResourceId);
	        this.context = context;
	        
	        values = months;

	    }

	   

	    @Override
	    public String getItem(int position) {
	        return null;
	    }

	    

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    

	    @Override
	    public int getItemViewType(int position) {
	        return 0;
	    }


		
			@Override
	    public int getCount() {
	        return values.size();
	    }
	    @SuppressLint("NewApi")
	    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View v = LayoutInflater.from(context).inflate(R.layout.pending_list_item, null);
	        TextView tvt = (TextView)v.findViewById(R.id.term);
	        TextView tva = (TextView)v.findViewById(R.id.amount);
	        TextView tvd = (TextView)v.findViewById(R.id.date);
	        // Position 0 is the header added in onCreate, so it gets the row colour and 2 pixels
	        // of top and bottom padding.
	        if(position==0){
	        	v.setBackgroundResource(R.color.rowcolor);
	        	v.setPadding(0, 2, 0, 2);
	        }
	        tvt.setText(values.get(position).getPname());
	        tva.setText(values.get(position).getPtotal());
	        tvd.setText(values.get(position).getPendDate());
	        
	      return v;

	    }

	    
	}


	/**
	 * Sets a list's height to the sum of its measured rows plus the dividers between them, so the
	 * list is tall enough for every row at once. The adapter builds each row view, and the
	 * previous row is passed back to it as convertView.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) {
	        // pre-condition
	        return;
	    }

	    int totalHeight = 0;
	    // When this is called from onCreate, the list width is still 0, and UNSPECIFIED mode puts
	    // no limit on the row width.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
	    View listItem=null;
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        listItem = listAdapter.getView(i, listItem, listView);
	        if(i==0){
	        	listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	        }
	        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        
	        totalHeight += listItem.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Dividers sit only between rows, so n rows add n-1 of them. For example, three 40-pixel
	    // rows with a 2-pixel divider give 120 + 4 = 124.
	    params.height = totalHeight
	            + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}


}
