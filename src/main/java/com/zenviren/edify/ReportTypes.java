/*
 * Lists three report categories in a plain text list and opens the student profile screen inside
 * the hosting tab group when one is tapped. It reuses the syllabus layout, renaming its header and
 * hiding the class header. All three entries start StudentProfile with identical intents carrying
 * no extras, so the tapped position is not passed on.
 */
package com.zenviren.edify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusDetails;

import java.util.ArrayList;
import java.util.List;

public class ReportTypes extends BaseActivity {

	/**
	 * The hardware back press is consumed; the back arrow sends back navigation to the parent
	 * TabGroupActivity instead.
	 */
	@Override
	public void onBackPressed() {
		
	}
	TextView header_tv;
	public Context context;
	TextView sylabusClassHeader;
	ImageView  backarrow;
	Globals globals;	
	DataBaseHelper dbhelper;
	List<SyllabusDetails> lsd;
	ListView sylbuslist;
	String userid;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		context = this;
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("Report Types");
		
		sylabusClassHeader = (TextView)findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				TabGroupActivity back=(TabGroupActivity)getParent();
				back.backPressed();	
			}
		});
		
		
		// Positions 0, 1 and 2 of this list match the cases of the click switch below.
		ArrayList<String> arrayList2 = new ArrayList<String>();
		arrayList2.add("Grade Reports");
		arrayList2.add("Growth Charts");
		arrayList2.add("Comparison Charts");
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context ,
				android.R.layout.simple_list_item_1, arrayList2);
		
		sylbuslist = (ListView)findViewById(R.id.sylbuslist);
		sylbuslist.setAdapter(adapter2);
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Each case builds an intent for StudentProfile and passes it to the parent
				// TabGroupActivity's startChildActivity under the tag "StudentProfile".
				switch (position) {
				case 0:{
				//for grade report
					
					Intent igrade = new Intent(getParent(), StudentProfile.class);
					((TabGroupActivity) getParent()).startChildActivity("StudentProfile",igrade);
					break;
					
				}
				case 1:
				{
					Intent igrowth = new Intent(getParent(), StudentProfile.class);
					((TabGroupActivity) getParent()).startChildActivity("StudentProfile",igrowth);
					
					break;
				}
				case 2:
				{
					Intent icompare = new Intent(getParent(), StudentProfile.class);
					((TabGroupActivity) getParent()).startChildActivity("StudentProfile",icompare);
					
					break;
				}
				
				
				}
			}
		});
		
		
		
	}

}
