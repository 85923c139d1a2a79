/*
 * onCreate sets the "My Class" header in a bundled font, reads the stored "email" preference,
 * hides the back arrow and fills the grid with TeacSyllabusImageAdapter, whose taps the switch
 * routes to child screens. globals and dbhelper are set before the adapter is built because the
 * adapter receives both. onPause marks the app paused in Globals, and the system back key is
 * ignored on this tab.
 */
package com.zenviren.edify.teacher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.ClubListActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;

/**
 * Teacher home tab: a grid whose positions 0 to 6 open fixed child screens inside the hosting
 * TabGroupActivity.
 */
public class MyClass extends BaseActivity
{
	
	TextView header_tv;
	Globals globals;
	DataBaseHelper dbhelper;
	
	/**
	 * Read from the "email" default preference, empty when absent; used here only in log output.
	 */
	String username;
	
	
	/**
	 * Flags the app as paused in Globals on each pause of this tab.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		globals.setAppPaused( true );
		System.out.println( "on pause" );
	}
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_myclass );
		header_tv = (TextView) findViewById( R.id.header_tv );
		header_tv.setText( "My Class" );
		globals = ( (Globals) getApplication() );
		dbhelper = DataBaseHelper.getDBHelper( getBaseContext(), globals.getUserId_2() );
		// createFromAsset needs "seguisym.ttf" in the app assets; it throws if the font cannot be
		// loaded, which stops onCreate.
		Typeface font = Typeface.createFromAsset( getAssets(), "seguisym.ttf" );
		header_tv.setTypeface( font );
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( getBaseContext() );
		username = sp.getString( "email", "" );
		
		System.out.println( "username mykid ::: " + username );
		// INVISIBLE hides the arrow but keeps its layout space, so the header stays where it is on
		// the screens that show the arrow.
		this.findViewById( R.id.backarrow ).setVisibility( View.INVISIBLE );
		
		GridView gridView = (GridView) findViewById( R.id.tecgrid_view );
		
		gridView.setAdapter( new TeacSyllabusImageAdapter( MyClass.this, dbhelper, globals ) );
		// Implement On Item click listener
		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				
				// Positions outside 0 to 6 do nothing. Each case starts its screen under its own
				// child tag; cases 0 to 4 pass their position as "id".
				switch( position )
				{
					case 0:
						
							Intent profile = new Intent( MyClass.this.getParent(), TeacherProfile.class );
							profile.putExtra( "id", position );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "TeacherProfile", profile );
							MyClass.this.overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out );
							break;
						
				
					case 1:
						
							Intent portion = new Intent( MyClass.this.getParent(), TodaysShedule.class );
							portion.putExtra( "id", position );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "TeaPortionActivity", portion );
							MyClass.this.overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out );
						
						break;
					case 2:
						
							Intent fee = new Intent( MyClass.this.getParent(), TeacherAttendenceActivity.class );
							fee.putExtra( "id", position );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "FeeActivity", fee );
							MyClass.this.overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out );
						
						break;
					case 3:
						
							// Cases 3 and 4 both open ClubListActivity; the screens differ only in
							// their child tag and the "id" extra, 3 for houses and 4 for clubs.
							Intent house = new Intent( MyClass.this.getParent(), ClubListActivity.class );
							house.putExtra( "id", position );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "HouseActivity", house );
							MyClass.this.overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out );
						
						break;
					case 4:
						
							Intent club = new Intent( MyClass.this.getParent(), ClubListActivity.class );
							club.putExtra( "id", position );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "ClubActivity", club );
							MyClass.this.overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out );
						
						break;
					case 5:
						
							// Case 5 passes no "id" extra and uses no slide animation, unlike
							// cases 0 to 4.
							Intent portions = new Intent( MyClass.this.getParent(), TeaPortionActivity.class );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "PortionActivity", portions );
						
						break;
					case 6:
						
							// TeacherGradeList opens a class's syllabus in this mode.
							globals.setFormTab( 1 );
							globals.setGridId( 1 );
							Intent syllabus = new Intent( MyClass.this.getParent(), TeacherGradeList.class );
							( (TabGroupActivity) MyClass.this.getParent() ).startChildActivity( "SyllabusActivity", syllabus );
						
						break;
				}
			}
		} );
		
	}
	
	
	@Override
	public void onBackPressed()
	{
		
	}
	
	
	@Override
	protected void onResume()
	{
		// Only logs the stored username; no state is refreshed on resume.
		super.onResume();
		
		
		System.out.println( "sending hitskids" );
		
		System.out.println( "username analatics ::: " + username );
	}
	
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
