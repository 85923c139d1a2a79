/*
 * Shows the images listed in AppConstant.imagePaths in a ViewPager, opening at the position passed
 * in the intent. The slide button starts a slideshow that steps forward every 2 seconds until the
 * last image; closing the screen or touching the pager stops it. The static counter i and the
 * field pos carry the slideshow's place between runs.
 */
package com.zenviren.edify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;

public class FullScreenActivity extends Activity {
	ViewPager pager;

	int pos;
	private final Handler handler = new Handler();
	private Runnable runnable;
	/**
	 * Because i is static, the slideshow index is shared by every instance.
	 */
	static int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullscreen_view);
		pager = (ViewPager) findViewById(R.id.pager);

		FullScreenImageAdapter adapter = new FullScreenImageAdapter(this,AppConstant.imagePaths);
		pager.setAdapter(adapter);

		// displaying selected image first
		Intent p = getIntent();
		Bundle b = p.getExtras();
		// The launching intent must carry extras; without them, b is null and getInt throws.
		pos = b.getInt("Position");
		pager.setCurrentItem(pos);
		Log.e("Pos>>", "" + pos);
		Button btn_slide = (Button) findViewById(R.id.button_anim);
		btn_slide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				    i=pos;
					
					Log.e("Position", ""+pos);
				
					// Removing pending posts first keeps a second press from starting a second
					// chain of posts.
					handler.removeCallbacks(runnable);
					handler.post(runnable);
				
				
			}
		});
		runnable = new Runnable() {
			@Override
			public void run() {
				// With five images and pos 3, it shows images 3 and 4, then i reaches 5 and the
				// chain stops; pos then holds 5.
				if (i <= AppConstant.imagePaths.size()-1) {
					
					Log.e("i in H"+i, "Appsizw "+(AppConstant.imagePaths.size()-1));
					
					pager.setCurrentItem(i, true);//used for scrolling same viewpager
					handler.postDelayed(runnable, 2000); // delay of 2 seconds

					i++;
					pos=i;

				} else {
					handler.removeCallbacks(runnable);
				}

			}
		};

		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.removeCallbacks(runnable);
				finish();
			}
		});
		pager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the pager cannot be swiped and any touch
				// stops the slideshow.
				handler.removeCallbacks(runnable);
				return true;

			}
		});
	}

	@Override
	public void onBackPressed() {
	}

	// moves to the next pager item
	public void MoveNext(View view) {
		pager.setCurrentItem(pager.getCurrentItem() + 1);//index increase

	}

	public void MovePrevious(View view) {
		pager.setCurrentItem(pager.getCurrentItem() - 1);//index decrease
	}

}
