/*
 * Shows a swipeable set of growth chart pages, one ScreenSlideSubjectFragment per page, and the
 * page count comes from the stored "subject_count" preference. Previous and Next menu items move
 * the pager. The menu is rebuilt on each page change so that Previous is enabled only where it can
 * act and Next becomes Finish on the last page. The back arrow and a left-to-right swipe on the
 * outer layout both start GrowthChartNative through the parent TabGroupActivity, so this activity
 * must be hosted by one.
 */
package com.zenviren.edify;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CardFlipActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * The number of pages to show, read from the stored subject count.
	 */
	private int NUM_PAGES ;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 * to access previous and next pages.
	 */
	private ViewPager mPager;
	RelativeLayout relative;
	TextView header_tv,nodue,mtitleview_head;
    SharedPreferences preferences;
    ActivitySwipeDetector activitySwipeDetector;
    String pages;
	ImageView img_back;
	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		preferences=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // subject_count must already hold an integer. A missing key yields the default "", and
        // that or any non-number makes parseInt throw, so onCreate fails.
        pages=preferences.getString("subject_count","");

        NUM_PAGES=Integer.parseInt(pages);
        activitySwipeDetector=new ActivitySwipeDetector(CardFlipActivity.this);
		relative=(RelativeLayout) findViewById(R.id.relative_layout);
		// The detector hears only touches delivered to the relative layout.
		relative.setOnTouchListener(activitySwipeDetector);
		mPager=(ViewPager) findViewById(R.id.pager);
		img_back=(ImageView) findViewById(R.id.backarrow);
		header_tv=(TextView) findViewById(R.id.header_tv);
		header_tv.setText("Growth Chart");
		
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
        // Instantiate a ViewPager and a PagerAdapter.
		mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		mPager.getCurrentItem();
		Log.e("mpager.getCurrentItem() cardflip", mPager.getCurrentItem()+"");
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When changing pages, reset the action bar actions since they are dependent
				// on which page is currently active.
				Log.e("mpager.getCurrentItem() cardflip1111", mPager.getCurrentItem()+"");
				// invalidateOptionsMenu makes onCreateOptionsMenu run again, which recomputes the
				// Previous state and the Next/Finish label for the new page.
				invalidateOptionsMenu();
			}
		});
	}
	@Override
	public void onBackPressed() {
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
		// Previous is enabled from page index 1 onward.
		menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);

		// add the next or finish button if this is the last page
		MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
				(mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)	? R.string.action_finish: R.string.action_next);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM	| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

	    return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Navigate "up" to the exam results.
			NavUtils.navigateUpTo(this, new Intent(this, ExamResults.class));
			return true;

		case R.id.action_previous:
			// Go to the previous page.
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			return true;

		case R.id.action_next:
			// Advance to the next page.
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			return true;
		}


		return super.onOptionsItemSelected(item);
	}

	/**
	 * A simple pager adapter that represents NUM_PAGES ScreenSlideSubjectFragment objects,
	 * in sequence.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page's fragment depends only on its index. FragmentStatePagerAdapter may
			// destroy off-screen pages and rebuild them through this method.
			return ScreenSlideSubjectFragment.create(position);
		}

		@Override
		public int getCount() {
			// Read on every call, so the page count is whatever onCreate parsed.
			return NUM_PAGES;
		}
	}

	
	public class ActivitySwipeDetector implements View.OnTouchListener {

	    static final String logTag = "ActivitySwipeDetector";
	    private Context activity;
	    /**
	     * Minimum travel, in pixels, along the dominant axis. Shorter moves are left unconsumed.
	     */
	    static final int MIN_DISTANCE = 100;
	    private float downX, downY, upX, upY;
	    private FragmentTransaction fragmentTransaction;

	    public ActivitySwipeDetector(Context thiscontext){
	        this.activity = thiscontext;
	    
	    }

	    public void onRightSwipe() {
	        Log.i(logTag, "RightToLeftSwipe!");

	    }

	    /**
	     * Called when the finger ends to the right of where it started. It opens GrowthChartNative
	     * under "Growth Charts" with right-slide animations, while the back arrow uses left-slide
	     * ones.
	     */
	    public void onLeftSwipe() {
	        Log.i(logTag, "LeftToRightSwipe!");
	  	Intent exams = new Intent(CardFlipActivity.this, GrowthChartNative.class);
		TabGroupActivity bpc = (TabGroupActivity) getParent();

		bpc.startChildActivity("Growth Charts", exams);
		overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
	    }

	    public void onDownSwipe() {
	        Log.i(logTag, "onTopToBottomSwipe!");
	    }

	    public void onUpSwipe() {
	        Log.i(logTag, "onBottomToTopSwipe!");
	    }

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN returns true so that this listener keeps receiving the rest of the
			// gesture, including ACTION_UP.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Deltas are start minus end. A move from x=300 to x=120 gives deltaX=180, which
				// calls onRightSwipe; from 120 to 300 gives -180, which calls onLeftSwipe.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					// Travel of exactly 100 pixels is not enough; it must exceed MIN_DISTANCE.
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
					} else {
						Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX)
								+ " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				// swipe vertical?
				else {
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
					} else {
						Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY)
								+ " long, need at least " + MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				return false;
			}
			}
			// Moves, cancels and other actions are not consumed.
			return false;
		}

	}


/**
 * Back arrow handler. Because onBackPressed is empty, this is the way out, and it starts
 * GrowthChartNative as a child under the "Growth Charts" id with left-slide animations.
 */
@Override
public void onClick(View v) {
	Intent exams = new Intent(CardFlipActivity.this, GrowthChartNative.class);
	TabGroupActivity bpc = (TabGroupActivity) getParent();

	bpc.startChildActivity("Growth Charts", exams);
		overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
	
}
}
