/*
 * Shows the chairman's enquiries menu: five image tiles in a grid under an "Enquiries" header,
 * each opening a further screen. onCreate reads the tile bitmaps through Globals, wraps them in
 * ChairImageAdapter, and attaches a listener keyed on tile position. Tiles 0 to 3 are pushed as
 * children of the enclosing TabGroupActivity with the position as an extra. Tile 4 launches an
 * external video viewer only while a network connection is active.
 */
package com.zenviren.edify.chairman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.Achievments;
import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DirectorDesk;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.NewsLetterAdapter;
import com.zenviren.edify.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairEnqActivity  extends BaseActivity{

	DataBaseHelper dbhelper;
	TextView header_tv;
	Globals globals;
	NewsLetterAdapter adapter;
	List<SchoolProfilDetails> rowItems; 
	ListView portionList;
	String newletterlink;
	String resultlink;
	
	
@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_about);
	header_tv=(TextView) findViewById(R.id.header_tv);
	header_tv.setText("Enquiries");
	globals  = (Globals) getApplication();
	// Picks the database helper for the user id held by the Globals application object.
	dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
	
	GridView gridview = (GridView) findViewById(R.id.aboutgrid_view);
	// Array index equals grid position: index 0 is daily enquiries and index 4 is total enquiries,
	// and the switch below uses the same numbering.
	Bitmap[] mThumbIds = new Bitmap[5];
	mThumbIds[0]=globals.getImage("chairmangridImages/tab2/daily_enquiries.png");
	mThumbIds[1]=globals.getImage("chairmangridImages/tab2/enquiries_by_location.png");
	mThumbIds[2]=globals.getImage("chairmangridImages/tab2/enquiries_comparision.png");
	mThumbIds[3]=globals.getImage("chairmangridImages/tab2/latest_enquiries.png");
	mThumbIds[4]=globals.getImage("chairmangridImages/tab2/total_enquiries.png");
      gridview.setAdapter(new ChairImageAdapter(this,mThumbIds, globals));
      
      gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View v,
                                  int position, long id) {
        	  
        		  switch(position){
            	

        		  case 0: 
        			  // Tile 0 opens EnquiryOne inside the tab group; the parent must be a
        			  // TabGroupActivity or the cast throws ClassCastException.
        			  Intent rIntent1 = new Intent(getParent(),EnquiryOne.class);
        			  // The "id" extra carries the tapped position, here 0; tile 1 sends 1 to
        			  // EnquiryTwo, and so on.
        			  rIntent1.putExtra("id", position);
        			  ((TabGroupActivity)getParent()).startChildActivity("SchoolProfile",rIntent1);
        		   
                  break; 
            	  case 1:
            		  Intent rIntent2 = new Intent(getParent(),EnquiryTwo.class);
        			  rIntent2.putExtra("id", position);
        			  ((TabGroupActivity)getParent()).startChildActivity("SchoolProfile",rIntent2);
                	
                  break;
            	  case 2:
            		  Intent rIntent3 = new Intent(getParent(),Achievments.class);
           			  rIntent3.putExtra("id", position);
           			  ((TabGroupActivity)getParent()).startChildActivity("SchoolProfile",rIntent3);
                   
                  break;
            	 
            	  case 3:
            		  Intent rIntent5 = new Intent(getParent(),DirectorDesk.class);
          			  rIntent5.putExtra("id", position);
          			  ((TabGroupActivity)getParent()).startChildActivity("SchoolProfile",rIntent5);
                          
                  break;
            	
            	 case 4:
                	 // The connectivity check is made on each tap, so the result follows the
                	 // network state at the moment of the click.
                	 ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
           		  if (conMgr.getActiveNetworkInfo() != null
           	              && conMgr.getActiveNetworkInfo().isAvailable()
           	              && conMgr.getActiveNetworkInfo().isConnected()) {
           	         
           	            // The video opens in whatever app handles ACTION_VIEW for this URL,
           	            // outside the tab group.
           	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=lbsFXjEmzuU&feature=youtu.be")));

           		  }else{
           			  // The parent activity is used as the dialog context, because this screen is
           			  // embedded in the parent's window.
           			  AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
           			  	alert.setTitle("Network Error");
           			  	alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
           			  	// The listener body is empty, so Ok only closes the dialog.
           			  	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
           	                public void onClick(DialogInterface dialog, int whichButton) {
           					}
           			  	   });
           			  	alert.show();
           		  }
                  break;
                
            	}
             
          }        	
          
         
      });
}
/**
 * Moves data in 1024-byte chunks until read signals end of stream with -1; out.write is given the
 * real count, so a final short read of 300 bytes writes only 300. The caller must close both
 * streams.
 */
private void copyFile(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024];
    int read;
    while((read = in.read(buffer)) != -1){
      out.write(buffer, 0, read);
    }
}
/**
 * Back presses are consumed here without calling super, so the screen stays open.
 */
@Override
public void onBackPressed() {

}
}
