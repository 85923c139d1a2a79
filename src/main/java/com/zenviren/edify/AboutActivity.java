/*
 * Shows an eight-tile image grid as a child screen of a tab, and turns a tapped tile into a screen
 * inside that tab. The bitmaps come from Globals.getImage and are handed to AboutImageAdapter. A
 * tap's grid position picks a switch case, which builds an intent for the detail activity and
 * passes it to the parent TabGroupActivity through startChildActivity. The header back arrow is
 * hidden and the back key is ignored, so this screen has no back navigation of its own.
 */
package com.zenviren.edify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;
import com.zenviren.edify.teacher.TeacherCalendarList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AboutActivity extends BaseActivity 
{
	ListView portionList;
	String resultlink,newletterlink;
	NewsLetterAdapter adapter;
	List<SchoolProfilDetails> rowItems;
	Globals globals;
    TextView header_tv;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("About");
        globals = (Globals)getApplication();
 
        findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
        
        // Fetches the database helper for the user id that Globals returns from getUserId_2.
        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
 		      
        GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
        // The array order fixes what each tile opens. Index 0 is school profile, 1 director's
        // desk, 2 achievements, 3 newsletters, 4 calendar, 5 canteen menu, 6 academic directors
        // and 7 telephone timings. Reordering or adding entries needs the same change to the
        // switch in onItemClick.
        Bitmap[] mThumbIds = {
        		globals.getImage("studentGridImages/tab5/schoolprofile.png"),
        		globals.getImage("studentGridImages/tab5/directorsdesk.png"),
        		globals.getImage("studentGridImages/tab5/achievementsnew.png"), 
        		globals.getImage("studentGridImages/tab5/newslettersnew.png"), 
        		globals.getImage("studentGridImages/tab4/calendarnew.png"),
        		globals.getImage("studentGridImages/tab1/canteen_menu.png"),
        		globals.getImage("studentGridImages/tab5/academicdirectors.png"),
        		globals.getImage("studentGridImages/tab5/telephonetimings.png"),
        		};
             
        
        // The adapter shows one tile per bitmap, so a tile's grid position equals its index in
        // mThumbIds.
        gridView.setAdapter(new AboutImageAdapter(this, mThumbIds));
 
        /**
         * On Click event for Single Gridview Item
         * */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
            	
            	// Position is the tile index from mThumbIds. Only 0 to 7 have cases, and any other
            	// value does nothing.
            	switch(position)
            	{
            		case 0:
            		{
        				// getParent() is the hosting activity, and the cast below requires it to
        				// be a TabGroupActivity, otherwise a ClassCastException is thrown.
        				// Starting through startChildActivity keeps the new screen inside the tab.
        				Intent previewMessage = new Intent(getParent(),
						SchoolProfile.class);
				// The "id" extra carries the tile position, which is 0 here, 1 to 3 in the next
				// three cases and 4 for the calendar.
				previewMessage.putExtra("id", position);
						
				((TabGroupActivity) getParent()).startChildActivity(
						"SchoolProfile", previewMessage);
            		}
            			break;
            			
            		case 1:
            		{
        				Intent previewMessage = new Intent(getParent(),
						DirectorDesk.class);
				previewMessage.putExtra("id", position);
						
				((TabGroupActivity) getParent()).startChildActivity(
						"SchoolProfile", previewMessage);
            		}
            			break;
            		case 2:
            		{
        				Intent previewMessage = new Intent(getParent(),
						Achievments.class);
				previewMessage.putExtra("id", position);
						
				((TabGroupActivity) getParent()).startChildActivity(
						"SchoolProfile", previewMessage);
            		}
            			break;
            		case 3:
            		{
        				Intent previewMessage = new Intent(getParent(),
						Newsletters.class);
				previewMessage.putExtra("id", position);
						
				((TabGroupActivity) getParent()).startChildActivity(
						"SchoolProfile", previewMessage);
            		}
            			break;
            			
            		case 4:
                    {
            			// The calendar reuses TeacherCalendarList under the tag "DairyCalender",
            			// and a left-slide transition is applied after the child starts.
            			Intent cal = new Intent(getParent(),
            		    TeacherCalendarList.class);
            		    cal.putExtra("id", position);
            		    ((TabGroupActivity) getParent()).startChildActivity("DairyCalender", cal);
            		    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            		    break;
            			
                    }
            		case 5:
	                	 {
	            			// The canteen menu gets no "id" extra and is started under the tag
	            			// "PortionsActivity".
	            			Intent exams = new Intent(getParent(),
	            		    CanteenMenu.class);
	            			((TabGroupActivity) getParent()).startChildActivity("PortionsActivity", exams);
	                   		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	                   		break;
	                	 }
            		case 6:
            		{
            			// Cases 6 and 7 pass no extras and apply no transition animation.
            			Intent directors = new Intent(getParent(), AcademicDirectors.class);
            			((TabGroupActivity) getParent()).startChildActivity("SchoolProfile", directors);
            			break;
            		}
            		case 7:
            		{
            			Intent timings = new Intent(getParent(), TelephoneTimings.class);
            			((TabGroupActivity) getParent()).startChildActivity("SchoolProfile", timings);
            			break;
            		}
            	}
               
            }
        });
    }
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. It writes only the bytes
	 * actually read, and it leaves both streams open for the caller to close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	}
	/**
	 * The empty override makes the back key do nothing while this screen is in front.
	 */
	@Override
	public void onBackPressed() {
	}
}
