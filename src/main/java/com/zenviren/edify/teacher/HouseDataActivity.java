/*
 * Shows the house details screen as a child of a TabGroupActivity: onCreate sets the header text,
 * opens the database helper for the current user from the Globals application object, wires the
 * back arrow to the parent's backPressed and binds the house WebView.
 */
package com.zenviren.edify.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.ClubAndHouseDetails;
import com.zenviren.edify.db.SchoolProfilDetails;

public class HouseDataActivity extends Activity
{
	
	String[] housetype = { " Class ", " Section ", " Upload Pdf " };
	private WebView webView;
	private ImageView backBtn;
	private Spinner house_type_selection;
	private ArrayAdapter<ClubAndHouseDetails> houseTypedapter;
	private ArrayAdapter<String> arrayAdapter;
	private Globals globals;
	private DataBaseHelper dbhelper;
	private SchoolProfilDetails details;

	private TextView header_tv;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_house_data );

		header_tv = (TextView) findViewById( R.id.header_tv );
		header_tv.setText( "House Details" );

		globals = ( (Globals) getApplication() );
		dbhelper = DataBaseHelper.getDBHelper( getBaseContext(), globals.getUserId_2() );
		backBtn = (ImageView) findViewById( R.id.backarrow );
		backBtn.setOnClickListener( new View.OnClickListener()
		{
			
			@Override
			public void onClick( View arg0 )
			{
				System.out.println( HouseDataActivity.this.getParent().toString() );
				
				// Back navigation is delegated to the host, so this screen must be started inside
				// a TabGroupActivity for the cast to succeed.
				TabGroupActivity back =  (TabGroupActivity) HouseDataActivity.this.getParent();
				back.backPressed();
			}
		} );
		webView = (WebView) findViewById( R.id.webViewHouse );
		getResources().getDisplayMetrics();

		globals = ( (Globals) getApplication() );
		dbhelper = DataBaseHelper.getDBHelper( getBaseContext(), globals.getUserId_2() );
	}
	
	@Override
	public void onBackPressed()
	{
		System.out.println( "House data on back key" );

	}

}
