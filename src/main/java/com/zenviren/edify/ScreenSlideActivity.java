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

/*
 * View pager activity showing the section-wise report charts, one page per exam.
 */

public class ScreenSlideActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * The number of pages to show, read from the preferences.
	 */
	private int NUM_PAGES = 0;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally to access previous
	 * and next pages.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;
	SharedPreferences preferences;
	String pages;
	TextView mtitleview_head;
	TextView header_tv;
	TextView nodue;
	ImageView img_back;
	ImageView right;
	ImageView left;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);

		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pages = preferences.getString("exam_count1", "");
		// "exam_count1" must hold a decimal integer before this screen opens. A missing key yields
		// "", and parseInt then throws NumberFormatException. The value is read once, so the page
		// count stays fixed while the activity lives.
		NUM_PAGES = Integer.parseInt(pages);
		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		img_back = (ImageView) findViewById(R.id.backarrow);
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("SectionWise Reports");
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		// The v13 FragmentStatePagerAdapter works with framework fragments, hence
		// getFragmentManager rather than a support manager.
		mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		
		right = (ImageView) findViewById(R.id.rightarrow_text);
		left = (ImageView) findViewById(R.id.leftarrow_text);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.activity_screen_slide, menu);

		// These states reflect the page that is current when the menu is built.
		menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);
		// Add either a "next" or "finish" button to the action bar, depending on which page
		// is currently selected.
		MenuItem item1 = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
				(mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
				? R.string.action_finish
						: R.string.action_next);
		Log.e("In menuItem", "item" + item1);
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, GrowthCharts.class));
			return true;

		// ViewPager clamps the index, so "previous" on page 0 leaves the page unchanged.
		case R.id.action_previous:
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			left.setVisibility(View.VISIBLE);
			return true;

		// "Finish" shares the action_next id, so on the last page it lands here too; the clamped
		// index keeps the pager on that page.
		case R.id.action_next:
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			right.setVisibility(View.VISIBLE);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored on this screen.
	}

	/**
	 * A pager adapter that represents NUM_PAGES ScreenSlidePageFragment objects, in
	 * sequence.
	 */
	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Pages are created on demand. FragmentStatePagerAdapter may destroy off-screen fragments
		 * and rebuild them later from their arguments.
		 */
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			return ScreenSlidePageFragment.create(position);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	/**
	 * The header back arrow opens GrowthCharts as a new child of the parent
	 * TabGroupActivity instead of finishing. The cast fails outside a TabGroupActivity.
	 */
	@Override
	public void onClick(View v) {
		Intent exams =new Intent(ScreenSlideActivity.this, GrowthCharts.class);
		
		((TabGroupActivity) this.getParent()).startChildActivity("Comparision Charts", exams);
	}
}
