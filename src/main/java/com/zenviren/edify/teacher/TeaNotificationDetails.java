/*
 * Shows one notification record, passed in the launching intent under "notificationData", and
 * opens its attachment from external storage. onCreate fills the header, sender, date and
 * class/section fields from the record, then relabels the screen and hides views for records with
 * no attachment and type "1" (message) or type "6" (feedback). The attach button builds a file
 * path from the user id held in the shared Globals application object, then hands PDFs and images
 * to a viewer. The activity must run inside a TabGroupActivity, whose instance handles back
 * navigation and supplies the dialog context.
 */
package com.zenviren.edify.teacher;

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

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.Globals;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeaNotificationDetails extends BaseActivity{

	ImageView iv;
	TextView header_tv;
	TextView circularHeader;
	
	TextView createNotification;
	Globals globals;
	Button attach;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Records the pause in the application-wide Globals object that other screens share;
		// globals is assigned in onCreate, which always runs before onPause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Circular Details");
		createNotification=(TextView)findViewById(R.id.createNotification);
		attach=(Button)findViewById(R.id.button1);
		// Hidden because this screen only displays an existing record, although the layout it
		// reuses carries that control.
		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);
		Bundle extras = getIntent().getExtras();
		// The record is final so the click listener below can read it after onCreate returns.
		final NotificationsRowItem data = (NotificationsRowItem) extras
				.getSerializable("notificationData");
		 globals = (Globals) getApplication();
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back goes through the hosting tab group instead of finishing this activity, so
				// the parent must be a TabGroupActivity or this cast throws.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		attach.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 
				filepath =Environment.getExternalStorageDirectory().toString()+"/"+"Edify School"+"/"+globals.getUserId_2()+data.getAttachment();
				
				File other_file = new File(filepath);
				System.out.println("pdf link::" + other_file);
				if (other_file.exists()) {
					
				

					// The type is the text after the last dot: "term.v2.PDF" splits into term, v2,
					// PDF, and "PDF" matches ignoring case. A name with no dot yields itself as
					// the only part, matches no type, and nothing opens.
					if ((data.getAttachment().split("\\.")[data
							.getAttachment()
							.split("\\.").length - 1]
							.equalsIgnoreCase("pdf"))) {
						Intent intent = new Intent(
								Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.fromFile(other_file),
								"application/pdf");
						// NO_HISTORY keeps the external viewer out of the back stack once the user
						// leaves it.
						intent
								.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// When no installed app handles PDFs, the bundled PdfViewingActivity
							// opens the file from the path passed as an extra.
							Intent pdfintent = new Intent(
									TeaNotificationDetails.this,
									PdfViewingActivity.class);

							pdfintent.putExtra(
									"net.sf.andpdf.extra.PDFFILENAME",
									other_file.toString());
					
							startActivity(pdfintent);
						}

					} else if ((data.getAttachment()
							.split("\\.")[data
							.getAttachment()
							.split("\\.").length - 1]
							.equalsIgnoreCase("jpg"))
							|| (data.getAttachment()
									.split("\\.")[data
									.getAttachment()
									.split("\\.").length - 1]
									.equalsIgnoreCase("jpeg"))
							|| (data.getAttachment()
									.split("\\.")[data
									.getAttachment()
									.split("\\.").length - 1]
									.equalsIgnoreCase("png"))) {
						Intent i = new Intent(android.content.Intent.ACTION_VIEW);
			             i.setDataAndType(Uri.fromFile(other_file), "image/*");
			             startActivity(i);

					}
				} else {
					// The dialog is built on the parent tab group activity, since this activity
					// runs inside it.
					final AlertDialog.Builder alert = new AlertDialog.Builder(
							TeaNotificationDetails.this.getParent());
					alert.setTitle("Edify School");
					alert.setMessage("File not found");
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							});
					
					alert.show();
				}
				
			}
		});
		String event = data.getNotifiCls();
		System.out.println("dataaa"+event);
        // The class string is split on "- ": "a- b- c- d@e" gives four parts. Part 1 fills the
        // class value, part 2 the section value, and part 3 is read only for type "1" messages.
        String evntc[] = event.split("- ");
        System.out.println("classss ::: "+evntc);
        TextView t111 = (TextView) findViewById(R.id.notCls);
        TextView t222 = (TextView)findViewById(R.id.notClss);
        TextView t333 = (TextView)findViewById(R.id.notsec);
        TextView t444 = (TextView)findViewById(R.id.notsecc);
        TextView t555 = (TextView)findViewById(R.id.notstu);
        TextView t666 = (TextView)findViewById(R.id.notstuu);
        t555.setVisibility(View.GONE);
        t666.setVisibility(View.GONE);
        t222.setText(evntc[1]);
        t444.setText(evntc[2]);
        
        TextView eventName = (TextView) findViewById(R.id.teacherName);
		eventName.setText(data.getTeachername());
		System.out.println("admin:::"+data.getTeachername());
		TextView eventTime = (TextView) findViewById(R.id.dateValue);
		eventTime.setText(data.getNotification_date());
		TextView t = (TextView) findViewById(R.id.circularSubject);
	TextView t1 = (TextView) findViewById(R.id.textView10);
	Button attachment=(Button)findViewById(R.id.button1);
	TextView t11 = (TextView) findViewById(R.id.textView5);
	System.out.println("attachment::"+data.getAttachment());
	System.out.println("typeid"+data.getNotification_type_id());
	
	// An empty attachment with type "1" or "6" turns the circular view into a message or feedback
	// view. Every other record keeps the circular labels and the attach button.
	if(data.getAttachment().equals("") && data.getNotification_type_id().equals("1")){
		header_tv = (TextView) findViewById(R.id.header_tv);
		circularHeader = (TextView) findViewById(R.id.circularHeader);
		header_tv.setText("Notification Details");
		circularHeader.setText("Message Details");
		System.out.println("entereee got::");
		System.out.println("data got"+evntc[3]);
		t222.setText(evntc[1]);
        t555.setVisibility(View.VISIBLE);
        t666.setVisibility(View.VISIBLE);
   
        // Only the text before the first "@" is shown, so "d@e" displays "d". A value of just "@"
        // has length 1 and is shown unchanged.
        if(evntc[3].length()>1 && evntc[3].contains("@")){
        	t666.setText(evntc[3].split("@")[0]);
        	
        }else{
        t666.setText(evntc[3]);
        }
       t11.setVisibility(View.GONE);
		t.setVisibility(View.GONE);
		t1.setVisibility(View.GONE);
		attachment.setVisibility(View.GONE);
	}
	else if(data.getAttachment().equals("") && data.getNotification_type_id().equals("6")){
		header_tv = (TextView) findViewById(R.id.header_tv);
		circularHeader = (TextView) findViewById(R.id.circularHeader);
		header_tv.setText("Feedback Details");
		circularHeader.setText("Feedback Details");
		t11.setVisibility(View.GONE);
		t.setVisibility(View.GONE);
		t1.setVisibility(View.GONE);
		attachment.setVisibility(View.GONE);
	}
		// Subject and message are set in every case, even when the subject view is hidden above.
		t.setText(data.getSubject());
		TextView eventDesc = (TextView) findViewById(R.id.circularMessage);
	eventDesc.setText(data.getMessage());
        
        
        
                
	}

	@Override
	public void onBackPressed() {

	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read. A 2500-byte
	 * stream is written as 1024, 1024 and 452. Neither stream is closed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	}
}
