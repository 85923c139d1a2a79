package com.tabs;

import com.zenviren.edify.TabGroupActivity;

/**
 * the location head's tab group: its first screen is the one its tab names
 * ("root"); screens shared with other users test for this name
 */
public class TabGroupLocActivity extends TabGroupActivity {
}
