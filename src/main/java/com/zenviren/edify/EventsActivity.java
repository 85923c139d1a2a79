/*
 * Top-level events screen: it shows a grid of category thumbnails and opens EventList inside the
 * hosting TabGroupActivity for the tapped cell. The grid position becomes EventList's "id" extra,
 * so cells 0, 1 and 2 lead to parents meetings, gallery groups and news. The three thumbnails are
 * bitmaps fetched through Globals by asset path. Position 5 goes through a network check before
 * opening EventList; every other position first resets the shared SibilingConstants poll-list
 * state.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of event categories; a tap opens EventList for the tapped position.
 */
public class EventsActivity extends BaseActivity{

	public static final Integer rightImage=R.drawable.frontarrow;
    public static final Integer eventImage[] = {
		R.drawable.specialday_icon,R.drawable.poll_icon,R.drawable.meeting_icon,
		R.drawable.exam_icon,R.drawable.celebrationsnew,
		R.drawable.fieldtrip_icon};

	public static Integer eventImg = null;
	
	
	ListView eventlist ;
    ProgressDialog mProgressDialog;
	JSONArray eventsarray;
    AlertDialog alertDialogStores;
	
    JSONObject data=null;
    TextView header_tv;
   ImageView backarrow;
   List<EventRowItem> rowItems;
    Globals globals;
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_events);
	        header_tv=(TextView) findViewById(R.id.header_tv);
	        globals=((Globals)this.getApplication());
	        
	        backarrow=(ImageView)findViewById(R.id.backarrow);
	        // This is the root of the events tab, so the header back arrow is hidden.
	        backarrow.setVisibility(View.GONE);
	        
	        header_tv.setText("Events");
	        
	       
	     
	       GridView gridView = (GridView) findViewById(R.id.eventgrid_view);
	       // Array slot order, not assignment order, sets the grid order: slot 0 parents meeting,
	       // slot 1 gallery, slot 2 field trip.
	       Bitmap[] mThumbIds = new Bitmap[3];
	       
	       mThumbIds[0]=globals.getImage("studentGridImages/tab2/parentsmeetingnew.png");
	       mThumbIds[2]=globals.getImage("studentGridImages/tab2/fieldtrip.png");
	       mThumbIds[1]=globals.getImage("studentGridImages/tab2/eventgallerynew.png");
	      	       
	       
			
	       gridView.setAdapter(new EventImageAdapter(this,mThumbIds));
		     
		     gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    	   // Opens EventList only when an active network exists and reports both available
		    	   // and connected; otherwise an alert is shown on the parent activity, whose Ok
		    	   // button only closes it.
		    	   if(position==5){
		    		   ConnectivityManager conMgr = (ConnectivityManager)EventsActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				       
		    		   // getActiveNetworkInfo is checked for null first, because it returns null
		    		   // when no network is active and the later calls would otherwise throw.
		    		   if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
		    			    	
		    			    Intent previewMessage = new Intent(EventsActivity.this, EventList.class);
			    		   	previewMessage.putExtra("id", position);
			    			((TabGroupActivity)EventsActivity.this.getParent()).startChildActivity("EventList",previewMessage);	
		    			    	
		    			     }else{
		    			    	 // The dialog is built on the parent, because this activity is a
		    			    	 // child of the tab group host.
		    			    	 AlertDialog.Builder alert = new AlertDialog.Builder(EventsActivity.this.getParent());
		    				   	  alert.setTitle("Network error");
		    				   	  alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
		    	    		   	
		    					    alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
		    	    				
		    	    				@Override
		    	    				public void onClick(DialogInterface dialog, int whichButton) {
		    	    						    
		    	    				}
		    	    		    });
		    					   
		    				   	  alert.show();
		    			     }
		    	   }else{
		    	   			// Clearing the polling flag stops EventList's row click from bumping
		    	   			// the counter, and the count is reset to 3 for each category opened
		    	   			// here.
		    	   			SibilingConstants.getInstance().setFromPoolingList(false);
		    	   			SibilingConstants.getInstance().setCountIncrement(3);
		    	   			Intent previewMessage = new Intent(EventsActivity.this, EventList.class);
			    		   	previewMessage.putExtra("id", position);
			    			((TabGroupActivity)EventsActivity.this.getParent()).startChildActivity("EventList",previewMessage);	
		    	   }
		    	  
		       }
		     });
		
	        
    }  
    /**
     * Empty override without super, so the back key does nothing on this screen instead of
     * finishing it.
     */
    public void  onBackPressed() {
    		
     
    }
 }
