package com.zenviren.edify;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v13.app.FragmentStatePagerAdapter;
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
 * Shows one location-wise chart page per stored location inside a tab group. The page count comes
 * from the "location_count" preference and must match the number of entries in the location array
 * the pages read.
 */
public class ScreenSlideLocationwiseActivity extends Activity implements View.OnClickListener {
    /**
     * The number of pages to show, read from the stored location count.
     */
    private int NUM_PAGES;

    ImageView img_back;
    TextView header_tv;
    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next pages.
     */
    private ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;
    TextView nodue;
    ImageView right;
    ImageView left;
    TextView mtitleview_head;
    SharedPreferences preferences;
    String pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        preferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        pages=preferences.getString("location_count", "");
        // location_count must hold a decimal integer before this activity starts, or parseInt
        // throws. It is read only once here, so a later change is seen only after the activity is
        // recreated.
        NUM_PAGES=Integer.parseInt(pages);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);

        img_back = (ImageView) findViewById(R.id.backarrow);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("LocationWise Reports");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Rebuilding the menu on every page change keeps the previous and next items in step with
        // the page now shown.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When changing pages, reset the action bar actions since they are dependent
                // on which page is currently active.
                invalidateOptionsMenu();

            }
        });
        right = (ImageView) findViewById(R.id.rightarrow_text);
        left = (ImageView) findViewById(R.id.leftarrow_text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_screen_slide, menu);

        // Previous is disabled on page 0. The item added next reads "finish" instead of "next" on
        // the last page, for example on page 2 when there are 3 pages.
        menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);

        // Add either a "next" or "finish" button to the action bar, depending on which page
        // is currently selected.
        MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                        ? R.string.action_finish
                        : R.string.action_next);
        Log.e("In menuItem", "item"+item);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
        case android.R.id.home:
            NavUtils.navigateUpTo(this, new Intent(this, GrowthCharts.class));
            return true;
        case R.id.action_previous:
            // Go to the previous page. If there is no previous page,
            // setCurrentItem will do nothing.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            left.setVisibility(View.VISIBLE);
            return true;

        case R.id.action_next:
            // Advance to the next page. If there is no next page, setCurrentItem
            // will do nothing.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            right.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The back key is swallowed. The screen is left through the back arrow, which runs onClick, or
     * through the home item.
     */
    @Override
    public void onBackPressed() {
        return;
    }
    /**
     * A pager adapter that supplies one {@link ScreenSlideLocationwiseFragment} per page, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page gets a new fragment whose index travels in its arguments, so the framework can
         * rebuild it on the right page.
         */
        @Override
        public Fragment getItem(int position) {
            return ScreenSlideLocationwiseFragment.create(position);
        }

        @Override
        public int getCount() {
            // Fixed at the value parsed in onCreate.
            return NUM_PAGES;
        }
    }

    /**
     * Requires this activity to be hosted by a TabGroupActivity, because getParent is cast without
     * a check. It opens the comparison chart list as a child of that group.
     */
    @Override
    public void onClick(View v) {
        Intent exams = new Intent(ScreenSlideLocationwiseActivity.this, GrowthCharts.class);
        TabGroupActivity parentActivity = (TabGroupActivity)getParent();
        parentActivity.startChildActivity("Comparision Charts", exams);
    }
}
