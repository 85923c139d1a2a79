package com.zenviren.edify;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Swipes through one page per exam. The count of pages comes from the "exam_count1" preference.
 */
public class LocationScreenSlideActivity extends FragmentActivity implements View.OnClickListener {
	
	SharedPreferences preferences;
	String pages;
	TextView mtitleview_head;
	TextView nodue;
	ImageView img_back,left,right;
	TextView header_tv;
	
	/**
	 * The number of pages to show, read from the "exam_count1" preference.
	 */
	private int NUM_PAGES ;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 * to access previous and next pages.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		  pages = preferences.getString("exam_count1", "");
		 // "exam_count1" must be stored as a decimal string before this screen opens. The empty
		 // default or any non-numeric value makes parseInt throw NumberFormatException.
		 NUM_PAGES =  Integer.parseInt(pages);
		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		
		img_back=(ImageView)findViewById(R.id.backarrow);
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Location Wise Reports");
		
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		// The v13 FragmentStatePagerAdapter takes the platform android.app.FragmentManager, so
		// getFragmentManager() is used here instead of the support manager.
		mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		right=(ImageView)findViewById(R.id.rightarrow_text);
		left=(ImageView)findViewById(R.id.leftarrow_text);
		
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
	    MenuItem itemPrevious = menu.findItem(R.id.action_previous);
	    // "Previous" is disabled on the first page.
	    itemPrevious.setEnabled(mPager.getCurrentItem() > 0);
	
	   
	
	    // "Next" is added in code so its label can read "finish" on the last page. For example,
	    // with 3 pages that is index 2.
	    MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE, (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1) ? R.string.action_finish : R.string.action_next);
	    Log.e("In menuItem","item"+item);

	    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	    return true;
	}
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpTo(this, new Intent(this, GrowthCharts.class));
	            return true;
	        case R.id.action_next:
	            // Navigate to next page
	            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
	            // The arrows are only ever made visible; no code here hides them again.
	            right.setVisibility(View.VISIBLE);
	            return true;
	        case R.id.action_previous:
	            // Navigate to previous page
	            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
	            left.setVisibility(View.VISIBLE);
	            return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }

	// Back key is deliberately ignored on this screen.
	@Override
	public void onBackPressed() {
	}
	

	/**
	 * A pager adapter that represents NUM_PAGES {@link ScreenSlidePageFragment} objects, in
	 * sequence.
	 */
	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Pages are created on demand by position. The adapter may destroy off-screen
			// fragments and keep only their saved state.
			return ScreenSlidePageFragment.create(position);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}
	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener. It returns to the charts list
		// through the parent, which must be a TabGroupActivity.
		Intent exams = new Intent(this,GrowthCharts.class);
		((TabGroupActivity)getParent()).startChildActivity("Comparision Charts", exams);
	}
	
	


}
