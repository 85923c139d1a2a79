package com.zenviren.edify;

import android.app.Activity;

/**
 * base class of the app's screens
 */
public class BaseActivity extends Activity {
}
