/*
 * Shows one notification or circular and opens its attachment if it has one. The item arrives as a
 * serialized NotificationsRowItem under "notificationData", and its teacher name, date, subject
 * and message fill the layout. The attachment button looks for the file under the "Edify School"
 * folder in external storage. A PDF opens in an external viewer, or in PdfViewingActivity if none
 * is installed. A jpg, jpeg or png opens in an image viewer, and a missing file shows an alert.
 * Back navigation goes only through the hosting TabGroupActivity.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NotificationDetails extends BaseActivity {
	TextView header_tv,createNotification ;
	Button attach;
	ImageView iv;
	TextView circularHeader;
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationdetails);
		globals = ((Globals)(this.getApplication()));
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Circular Details");
		createNotification=(TextView)findViewById(R.id.createNotification);
		attach=(Button)findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);
		// The caller must put the row under "notificationData" (NotificationList does). With no
		// extras at all, getExtras() returns null and this line throws.
		final NotificationsRowItem data = (NotificationsRowItem) this.getIntent().getExtras().getSerializable("notificationData");

		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This activity runs as a child of a TabGroupActivity, so the back arrow hands
				// navigation to that parent instead of finishing itself.
				TabGroupActivity back = (TabGroupActivity)getParent();
                back.backPressed();
				
			}
		});

		attach.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The attachment value is appended right after the user id with no separator. For
				// example, user id "12" and attachment "/a.pdf" give "<external>/Edify
				// School/12/a.pdf".
				String filepath=Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+data.getAttachment();
				File file = new File(filepath); 
				System.out.println("pdf link::"+file);
				if(file.exists()){
					// The extension is the text after the last dot, compared case-insensitively:
					// "notes.v2.PDF" gives "PDF". A name with no dot is compared as a whole, and
					// any extension other than pdf, jpg, jpeg or png opens nothing.
					if(data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length-1].equalsIgnoreCase("pdf")){
						Intent intent = new Intent(Intent.ACTION_VIEW); 
						intent.setDataAndType(Uri.fromFile(file), "application/pdf");
						// NO_HISTORY keeps the viewer off the back stack once the user leaves it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
						try {  
						    startActivity(intent);  
						} 
								catch(ActivityNotFoundException e) {
									// No external PDF viewer installed, fall back to the built-in one
									Intent intent2 = new Intent(NotificationDetails.this, PdfViewingActivity.class);
									// The in-app viewer gets the absolute file path as a string
									// under this extra key.
									intent2.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());  			
						    		startActivity(intent2); 
								}
							}else if(data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length-1].equalsIgnoreCase("jpg") ||
								data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length-1].equalsIgnoreCase("jpeg") ||
								data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length-1].equalsIgnoreCase("png")){
								
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setDataAndType(Uri.fromFile(file), "image/*");
								startActivity(i);
							}
						}else{
							// The dialog is built on the parent tab group activity, the window
							// that actually hosts this screen.
							AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
							alert.setTitle("Edify School");
							alert.setMessage("File not found");
							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});
							alert.show();
						}
				
				
			}
		});
		TextView eventName = (TextView) findViewById(R.id.teacherName);
		eventName.setText(data.getTeachername());

		 TextView eventTime =(TextView) findViewById(R.id.dateValue);
		 // Only the part before the first space is shown, so "18-04-2014 10:30:00" displays as
		 // "18-04-2014". A value with no space is shown whole.
		 String evntc[] =data.getNotification_date().split(" ");
		 System.out.println("evntc ::: "+evntc[0]);
		 eventTime.setText(evntc[0]);
		 
		 Button attachment=(Button)findViewById(R.id.button1);
		 
		 TextView eventVenue = (TextView) findViewById(R.id.circularSubject);
		 eventVenue.setText(data.getSubject());
		 System.out.println("subject::"+data.getSubject());
		 TextView eventDesc = (TextView) findViewById(R.id.circularMessage1);
		 eventDesc.setText(data.getMessage());
		 
		 ImageView stuImage = (ImageView) findViewById(R.id.stuImage);
		 stuImage.setBackgroundResource(R.drawable.cccc);
		 eventVenue.setText(data.getSubject());
		 // With an empty attachment the screen is relabelled as a notification with the other
		 // icon, and the button is hidden (attach and attachment are the same button1 view).
		 // Otherwise it keeps the "Circular Details" header and the circular icon set above.
		 if(data.getAttachment().equals("")){
			 header_tv.setText("Notification Details");
			 stuImage.setBackgroundResource(R.drawable.nnnn);
			attach.setVisibility(View.GONE);
			attachment.setVisibility(View.GONE);
		 }else if (data.getAttachment().equals("") && data.getNotification_type_id().equals("6")){
			attach.setVisibility(View.GONE);
			attachment.setVisibility(View.GONE);
		 }
	}
private void copyFile(InputStream in, OutputStream out) throws IOException {
  byte[] buffer = new byte[1024];
  int read;
  while((read = in.read(buffer)) != -1){
    out.write(buffer, 0, read);
  }
}
/**
 * Empty on purpose to swallow the system back key, leaving the back arrow as the only way out.
 */
@Override
public void onBackPressed() {
		
	}
}
