/*
 * Shows one of four lists for the current student (homework subjects changed on the last sync
 * date, weekly or holiday assignments, or exam timetables), chosen by the integer "id" extra and
 * loaded from the local database helper into one ListView. onCreate runs in a fixed order: the
 * helper is fetched before the class lookup and the switch, and the switch assigns the list view
 * before the click listener is attached to it. A tap branches on the same id. Homework rows open a
 * subject screen. Assignment and exam rows open a link, a text screen, or a View/Email/Print
 * dialog, depending on content type. For View, bundled asset files are first copied with copyFile
 * into a per-user folder on external storage, checked by isInsideAppFolder, and then opened as a
 * PDF or image.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs as a child screen inside a TabGroupActivity. Forward navigation, back navigation and
 * dialogs all go through getParent(), which is cast to that type, so this activity must be started
 * by such a parent.
 */
public class DiaryList extends BaseActivity {
	/**
	 * The single list on screen. Each handled case of the switch in onCreate looks it up and
	 * assigns it after choosing its adapter.
	 */
	ListView diarylist;
	ImageView backarrow;
	TextView header_tv;
	TextView iv_home1;
	/**
	 * Adapter for the homework, weekly and holiday cases. The exam case uses eventadapter, and
	 * empty results use a local string adapter.
	 */
	DiaryAdapter adapter;
	EventAdapters eventadapter;
	/**
	 * Rows for the weekly (case 1) or holiday (case 2) screen. It stays null in cases 0 and 4, and
	 * the click handler's null checks rely on that.
	 */
	List<DiaryRowItem> rowItems;
	/**
	 * Exam timetable rows. onCreate creates this list empty before the switch, so in the other
	 * cases the click handler's size check simply fails instead of hitting null.
	 */
	List<EventRowItem> examrowItems;
	/**
	 * Subject rows for the homework screen (case 0). The tapped row is handed on to the subject
	 * screen as an extra.
	 */
	List<DiaryRowItem> dailyRowItems;
	JSONArray eventsarray;
	/**
	 * Screen selector taken from the launching intent: 0 homework, 1 weekly, 2 holiday, 4 exams.
	 * The click listener's own long id parameter hides this field, so the handler reads it as
	 * DiaryList.this.id.
	 */
	int id;
	/**
	 * Fixed JSON text holding a HomeWork array whose two entries carry the same homework id,
	 * comment and document link.
	 */
	String homework1 = "{\"HomeWork\":[{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\",\"assignment_details\":\"http://203.0.113.10:90/demoschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"},{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\",\"assignment_details\":\"http://203.0.113.10:90/demoschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"}]}";
	/**
	 * Same shape as homework1, with another pair of identical entries.
	 */
	String homework2 = "{\"HomeWork\":[{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/demoschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"},{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/demoschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"}]}";
	JSONObject data;
	JSONObject jsonObj;
	DataBaseHelper dbhelper;
	/**
	 * Cached user id. The weekly and holiday queries compare it as quoted text, while other
	 * queries read it from globals each time.
	 */
	String userid;
	/**
	 * Class of the current user, looked up once in onCreate and used to filter exam_timetables in
	 * case 4.
	 */
	private String classId;
	/**
	 * Application object that supplies the current user id for the database helper, the queries
	 * and every per-user storage path.
	 */
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		// The application object must be a Globals instance. It is read on the next lines, so this
		// cast has to come before the helper is fetched.
		globals = (Globals) getApplication();
		iv_home1 = (TextView) findViewById(R.id.iv_home1);

		examrowItems = new ArrayList<EventRowItem>();
		// The helper is keyed by the current user id and must exist before any query below,
		// including the class lookup at the end of this block.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		userid = globals.getUserId_2();

		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow delegates to the tab group parent. The system back key is
				// absorbed by onBackPressed below, so this arrow is the way back from this screen.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		// Resolved before the switch because case 4 builds its query from it.
		classId = dbhelper.getClassId(globals.getUserId_2());

		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so a missing "id" extra opens the
		// homework screen. An id other than 0, 1, 2 or 4 matches no case.
		id = bundle.getInt("id");
			switch (id) {
			case 0:
				header_tv.setText("Homework Subjects");
				System.out.println("globals.getUserId()");
				// Last sync timestamp from the database. Its date part selects which daily
				// homework counts as current.
				String scDate = dbhelper.getSyncDateFromDb();
				Log.e("scDate scDate scDate", scDate);
				System.out.println("SELECT class_subject_maps.id,subjects.subject_name FROM students INNER JOIN class_subject_maps ON students.class_section_map_id = class_subject_maps.class_section_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id INNER JOIN daily_home_works ON daily_home_works.class_subject_map_id = class_subject_maps.id  WHERE students.user_id = "+ globals.getUserId_2() + " and DATE(daily_home_works.modified_date) = DATE('"+scDate.split(" ")[0]+"')");
				// Only the text before the first space of the sync value is passed to DATE(), so a
				// date followed by a time is matched on its date alone, and a value with no space
				// is used whole. DISTINCT leaves one row per subject map id and name, even when
				// that subject has several homework rows changed on that day.
				dailyRowItems = dbhelper.getDailyAssignments("SELECT DISTINCT class_subject_maps.id,subjects.subject_name FROM students INNER JOIN class_subject_maps ON students.class_section_map_id = class_subject_maps.class_section_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id INNER JOIN daily_home_works ON daily_home_works.class_subject_map_id = class_subject_maps.id  WHERE students.user_id = "+ globals.getUserId_2() + " and DATE(daily_home_works.modified_date) = DATE('"+scDate.split(" ")[0]+"')");
				Log.e("dailyrowitems size", dailyRowItems.size()+"");
				// The History button is made visible only on the homework screen. Its listener,
				// set further down, opens the date-based history list.
				iv_home1.setVisibility(View.VISIBLE);
				iv_home1.setText("History");
				
				// With rows present, each subject is shown through DiaryAdapter, and the list
				// positions match dailyRowItems indexes one to one.
				if (dailyRowItems != null && dailyRowItems.size() > 0){
					adapter = new DiaryAdapter(this,R.layout.diary_list, dailyRowItems);
					diarylist = (ListView) findViewById(R.id.diarylist);
					diarylist.setAdapter(adapter);
				}
				else {
					// With no rows, a single message row is shown instead, using the white list
					// layout and its title text view.
					String values[] = new String[] { "No Homeworks were found" };
					diarylist = (ListView) findViewById(R.id.diarylist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
					diarylist.setAdapter(adapter);
					// A disabled list does not report item clicks, so the placeholder row never
					// reaches the handler below, which would otherwise index an empty list.
					diarylist.setEnabled(false);
				}
				
				break;
			case 1:
				header_tv.setText("Assignment Schedule");
				// assignment_type 2 selects the weekly assignments, and only the newest 20 by
				// modified date are kept. The result is read with size() right after, so the
				// helper is expected to return a list, possibly empty.
				rowItems = dbhelper.getWeeklyAssignments("SELECT home_works.created_date,home_works.teacher_comments,home_works.assignment_details,home_works.content_type_id FROM home_works INNER JOIN students ON class_section_maps.id = students.class_section_map_id  and class_section_maps.school_class_id=home_works.school_class_id INNER JOIN class_section_maps ON students.class_section_map_id =  class_section_maps.id   WHERE students.user_id='"+ userid + "' and home_works.assignment_type=2 ORDER BY home_works.modified_date DESC LIMIT 20");
				if (rowItems.size() > 0) {
					adapter = new DiaryAdapter(this, R.layout.diary_list,rowItems);
					diarylist = (ListView) findViewById(R.id.diarylist);
					diarylist.setAdapter(adapter);
				}
				else {
					String values[] = new String[] { "No Assignments are available" };
					diarylist = (ListView) findViewById(R.id.diarylist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
					diarylist.setAdapter(adapter);
					diarylist.setEnabled(false);
				}
				break;
			case 2:
				// Same layout as the weekly case, with its own header.
				header_tv.setText("Holiday Assignments");
				// Same query as the weekly case except assignment_type 1. The result also goes
				// into rowItems, which the click handler reads for both cases.
				rowItems = dbhelper.getHolidayAssignments("SELECT home_works.created_date,home_works.teacher_comments,home_works.assignment_details,home_works.content_type_id FROM home_works INNER JOIN students ON class_section_maps.id = students.class_section_map_id  and class_section_maps.school_class_id=home_works.school_class_id INNER JOIN class_section_maps ON students.class_section_map_id =  class_section_maps.id   WHERE students.user_id='"+ userid + "' and home_works.assignment_type=1 ORDER BY home_works.modified_date DESC LIMIT 20");
				if (rowItems.size() > 0) {
					adapter = new DiaryAdapter(this, R.layout.diary_list, rowItems);
					diarylist = (ListView) findViewById(R.id.diarylist);
					diarylist.setAdapter(adapter);
				}
				else {
					String values[] = new String[] { "No Assignments are available" };
					diarylist = (ListView) findViewById(R.id.diarylist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
					diarylist.setAdapter(adapter);
					diarylist.setEnabled(false);
				}
				break;
			case 4:
				header_tv.setText("Assessment Schedules");
				System.out.println("Exam TimeTableExam TimeTable");
				// Selects timetables whose school_class_id equals the user's class, with classId
				// placed in the SQL unquoted.
				examrowItems = dbhelper.getExamTimeTablePDF("select id,title,timetable,school_class_id,content_type_id from exam_timetables where school_class_id ="+ classId);
				System.out.println("examsizeeeeeeeeee" + examrowItems.size());
				System.out.println("examsizeeeeeeeeee class_id " + classId);
				if (examrowItems.size() > 0) {
					// Sorted by EventRowItem's natural order before the adapter is built. The
					// click handler indexes examrowItems by list position, so the list and the
					// adapter must share this order.
					Collections.sort(examrowItems);
					eventadapter = new EventAdapters(this,R.layout.diary_list, examrowItems,dbhelper);
					diarylist = (ListView) findViewById(R.id.diarylist);
					diarylist.setAdapter(eventadapter);

				} else {
					String values[] = new String[] { "No Assessments are available" };
					diarylist = (ListView) findViewById(R.id.diarylist);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.listwhite, R.id.eventtitle, values);
					diarylist.setAdapter(adapter);
					diarylist.setEnabled(false);
				}
				break;
			
			}
			

		// Opens the history screen as a child of the tab group, so it appears inside the same tab
		// rather than as a separate activity.
		iv_home1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getParent(),DailyHomeDateSubjects.class);
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.startChildActivity("EventDetails", i);
			}
		});

		System.out.println("set adapter");
		// Attached to whichever list the switch assigned. The tapped position is used as an index
		// into the row list that filled it.
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, final long id) {
				System.out.println("id=" + id + "superid=" + DiaryList.this.id);
				DiaryRowItem rowItem = null;
				DiaryRowItem dailydata = null;
				EventRowItem examrowItem = null;

				// Each list is read at the tapped position only when it has rows. Only the list
				// filled by the current case is non-empty, so the other locals stay null.
				if (rowItems != null && rowItems.size() > 0) {
					rowItem = rowItems.get((int) position);
				}

				if (examrowItems != null && examrowItems.size() > 0) {
					examrowItem = examrowItems.get((int) position);
				}

				if (dailyRowItems != null && dailyRowItems.size() > 0) {
					dailydata = dailyRowItems.get((int) position);
				}

				// Dispatches on the screen selector, not on the row: case 0 forwards the subject
				// row, cases 1, 2 and 4 act on the row's content type.
				if (DiaryList.this.id == 0) {
					Intent i;
					Log.e("data", "dailydata::" + dailydata);
					i = new Intent(getParent(),
							DailyHomeworkSubjects.class);
					// Passing the row as an extra means DiaryRowItem must be Serializable or
					// Parcelable for putExtra to accept it.
					i.putExtra("dailyData", dailydata);
					TabGroupActivity parentActivity = (TabGroupActivity) getParent();
					parentActivity.startChildActivity("EventDetails", i);

				} else if (DiaryList.this.id == 1) {
					// Content type "1" means the attachment text is a URI, opened with ACTION_VIEW
					// by whatever app handles it.
					if (rowItems.get(position).getContenttypeid()
							.equals("1")) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(rowItems.get(position)
										.getAttachment()));
						startActivity(browserIntent);
					} else if (rowItems.get(position).getContenttypeid()
							.equals("2")) {
						// Content type "2" means the attachment holds the assignment text itself,
						// shown in a text screen together with the row's title.
						Intent i = new Intent(getParent(),
								WeeklyText.class);
						i.putExtra("text", rowItems.get(position)
								.getAttachment());
						i.putExtra("title",
								rowItems.get(position).getCircularTitle());
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity(
								"EventDetails", i);
						overridePendingTransition(
								R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						// Any other content type offers these three actions. The handler below
						// matches the tapped label by its text.
						final CharSequence[] options = {"View", "Email", "Print" };
						// The dialog is built on the hosting parent activity, the same context
						// used to start child screens here.
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int item) {
										if (options[item].equals("View")) {
											System.out.println("type id::::"+ rowItems.get(position).getContenttypeid());
											// Only content types "3" and "4" have a View action.
											// Other types reach the dialog but do nothing on View.
											if (rowItems.get(position).getContenttypeid().equals("4") || rowItems.get(position).getContenttypeid().equals("3")) {
												System.out.println("position::::"+ rowItems.get(position).getAttachment());
												InputStream myInput;
												OutputStream myOutput;
												AssetManager assetManager = getAssets();
												// An attachment containing "add" is expected to
												// exist already on external storage. Any other
												// attachment is treated as an asset path and copied
												// out first.
												if (!rowItems.get(position).getAttachment().contains("add")) {
												myInput=null;
												myOutput=null;
												try {
													// If the asset cannot be opened, myInput stays null.
													// The copy is then skipped, but a file left by an
													// earlier copy can still be opened below.
													myInput = assetManager.open(rowItems.get(position).getAttachment());
													System.out.println("position::::"+ rowItems.get(position).getAttachment());
												} catch (IOException e1) {
													e1.printStackTrace();
												}
												String root = Environment.getExternalStorageDirectory().toString();
												System.out.println("MAIN PATH" + root + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment().substring(0, Math.max(0, rowItems.get(position).getAttachment().lastIndexOf("/"))));
												// For an attachment "/docs/a.pdf", lastIndexOf("/")
												// is 5, so the folder part is "/docs" and the name
												// is "a.pdf", giving storage root, app folder, user
												// id, then docs/a.pdf. With no slash, Math.max turns
												// -1 into 0, the folder part is empty and the whole
												// attachment becomes the name.
												File myDir= new File(root + "/" +"Edify School"+ "/" + globals.getUserId_2()+ rowItems.get(position).getAttachment().substring(0, Math.max(0, rowItems.get(position).getAttachment().lastIndexOf("/"))));
												System.out.println("FILENAME"+ rowItems.get(position).getAttachment().substring(rowItems.get(position).getAttachment().lastIndexOf("/") + 1,rowItems.get(position).getAttachment().length()));
												File file = new File(myDir,rowItems.get(position).getAttachment().substring(rowItems.get(position).getAttachment().lastIndexOf("/") + 1,rowItems.get(position).getAttachment().length()));
												System.out.println("file.exists()::"
														+ file.exists());
												// The copy runs only when the asset opened and the
												// target resolves inside the app folder. mkdirs
												// creates the user and subfolders on first use.
												if (myInput != null && isInsideAppFolder(file)) {
													myDir.mkdirs();
													try {
														// If the output file cannot be created, the input is
														// closed and onClick returns without opening any
														// viewer.
														myOutput = new FileOutputStream(file);
														System.out.println("myOutput:::" + myOutput);
													} catch (FileNotFoundException e) {
														System.out.println("1");
														e.printStackTrace();
														AppConstant.closeQuietly(myInput);
														return;
													}
													try {
														// The whole asset is written before either stream
														// closes. The finally block releases both streams
														// whichever way the copy ends.
														copyFile(myInput, myOutput);
														myInput.close();
														System.out.println("2");
														myOutput.flush();
														myOutput.close();
													} catch (IOException e) {
														e.printStackTrace();
													} finally {
														AppConstant.closeQuietly(myInput);
														AppConstant.closeQuietly(myOutput);
													}
												}
												System.out.println("pdf link::" + file);
												// The file is opened whether it was just copied or
												// left from an earlier run, as long as it lies under
												// the app folder and exists.
												if (isInsideAppFolder(file) && file.exists()) {
													// The extension is the last piece after splitting on
													// dots, compared without case. For "a.b.PDF" the
													// pieces are a, b and PDF, so it matches pdf. With
													// no dot, the whole name is compared and matches
													// nothing.
													if (rowItems.get(position)
															.getAttachment()
															.split("\\.")[rowItems.get(
																	position)
																	.getAttachment()
																	.split("\\.").length - 1]
															.equalsIgnoreCase("pdf")) {
														Intent intent = new Intent(Intent.ACTION_VIEW);
														intent.setDataAndType(Uri.fromFile(file),"application/pdf");
														// NO_HISTORY keeps the external viewer out of the
														// back stack once the user leaves it.
														intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														try {
															startActivity(intent);
														} catch (ActivityNotFoundException e) {
															// When no installed app handles application/pdf, the
															// in-app viewer is started with the file path as an
															// extra.
															Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
															pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
															startActivity(pdfintent);
														}
													}
													else if (rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
														 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("jpeg")
														 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("png")) {
													// jpg, jpeg and png files go to any image viewer.
													// Other extensions open nothing.
													Intent i = new Intent(android.content.Intent.ACTION_VIEW);
													i.setDataAndType(Uri.fromFile(file), "image/*");
													startActivity(i);
												} 
												}
												}
												
												
												else {
													// For "add" attachments, the path is the user id
													// directly followed by the attachment, with no copy
													// step. The file must already be there, or the alert
													// below is shown.
													String filepath = Environment.
	        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment();
														File other_file=new File(filepath);
														System.out.println("other_file.exists()::::"+other_file.exists());
														if(other_file.exists()){
															 if (rowItems.get(position)
																		.getAttachment()
																		.split("\\.")[rowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																		.equalsIgnoreCase("pdf")) {
																	Intent intent = new Intent(Intent.ACTION_VIEW);
																	intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
																	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																	try {
																		startActivity(intent);
																	} catch (ActivityNotFoundException e) {
																		Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
																		pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
																		startActivity(pdfintent);
																	}
																}
																else if (rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpg")
																 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
																 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {
															Intent i = new Intent(android.content.Intent.ACTION_VIEW);
															i.setDataAndType(Uri.fromFile(other_file), "image/*");
															startActivity(i);
														} 
														}
														else 
														{
															// Shown on the parent activity's context, like the
															// options dialog. The Ok button only closes it.
															android.app.AlertDialog.Builder alert=new AlertDialog.Builder(getParent());
															alert.setTitle("Edify School");
															alert.setMessage("File not found");
															alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
																
																@Override
																public void onClick(DialogInterface dialog, int whichButton) {
																	// do nothing
																  }
															});
															alert.show();
														}
													
												}
												
												
												}

										}

										else if (options[item].equals("Email")) {
											// The path is the user id directly followed by the
											// attachment. For "/docs/a.pdf" this is the same file
											// the View step copies to, because the folder part and
											// the name join with the same slash.
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment());
											Intent intent = new Intent(
													Intent.ACTION_SEND,
													Uri.parse("mailto:"));
											intent.setType("text/plain");

											intent.putExtra(
													Intent.EXTRA_SUBJECT,
													"Edify School");
											intent.putExtra(
													Intent.EXTRA_TEXT, "");
											intent.putExtra(
													Intent.EXTRA_STREAM,
													Uri.fromFile(attachment));
											// NEW_TASK lets the mail chooser start as its own task
											// from this click handler.
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										}

										else if (options[item].equals("Print")) {
											// Print always sends the file as application/pdf,
											// whatever its extension, using the same path rule as
											// Email.
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment());

										    Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
										    String docMimeType = "application/pdf";
										    Uri docUri = Uri.fromFile(attachment);
										    printIntent.setDataAndType(docUri,
										      docMimeType);
										    startActivity(printIntent);
										}

										else if (options[item].equals("Cancel")) {
											dialog.dismiss();
										}
									}
								});
						// Item clicks already arrive on the UI thread, so runOnUiThread shows the
						// dialog at once.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								builder.show();
							}
						});
					}
				} else if (DiaryList.this.id == 2) {
					// The holiday branch repeats the weekly one. It differs only in the text
					// screen it opens and the email subject line.
					if (rowItems.get(position).getContenttypeid()
							.equals("1")) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(rowItems.get(position)
										.getAttachment()));
						startActivity(browserIntent);
					} else if (rowItems.get(position).getContenttypeid()
							.equals("2")) {
						// Holiday text assignments open in HolidayText rather than WeeklyText.
						Intent i = new Intent(getParent(),
								HolidayText.class);
						i.putExtra("text", rowItems.get(position)
								.getAttachment());
						i.putExtra("title",
								rowItems.get(position).getCircularTitle());
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity(
								"EventDetails", i);
						overridePendingTransition(
								R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						// This dialog's View, Email and Print handling copies the weekly branch
						// line for line, so changes to one branch need to be repeated in the other
						// two to keep them alike.
						final CharSequence[] options = {"View", "Email", "Print" };
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int item) {
										if (options[item].equals("View")) {
											System.out.println("type id::::"+ rowItems.get(position).getContenttypeid());
											if (rowItems.get(position).getContenttypeid().equals("4") || rowItems.get(position).getContenttypeid().equals("3")) {
												System.out.println("position::::"+ rowItems.get(position).getAttachment());
												InputStream myInput;
												OutputStream myOutput;
												AssetManager assetManager = getAssets();
												if (!rowItems.get(position).getAttachment().contains("add")) {
												myInput=null;
												myOutput=null;
												try {
													myInput = assetManager.open(rowItems.get(position).getAttachment());
													System.out.println("position::::"+ rowItems.get(position).getAttachment());
												} catch (IOException e1) {
													e1.printStackTrace();
												}
												String root = Environment.getExternalStorageDirectory().toString();
												System.out.println("MAIN PATH" + root + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment().substring(0, Math.max(0, rowItems.get(position).getAttachment().lastIndexOf("/"))));
												File myDir= new File(root + "/" +"Edify School"+ "/" + globals.getUserId_2()+ rowItems.get(position).getAttachment().substring(0, Math.max(0, rowItems.get(position).getAttachment().lastIndexOf("/"))));
												System.out.println("FILENAME"+ rowItems.get(position).getAttachment().substring(rowItems.get(position).getAttachment().lastIndexOf("/") + 1,rowItems.get(position).getAttachment().length()));
												File file = new File(myDir,rowItems.get(position).getAttachment().substring(rowItems.get(position).getAttachment().lastIndexOf("/") + 1,rowItems.get(position).getAttachment().length()));
												System.out.println("file.exists()::"
														+ file.exists());
												if (myInput != null && isInsideAppFolder(file)) {
													myDir.mkdirs();
													try {
														myOutput = new FileOutputStream(file);
														System.out.println("myOutput:::" + myOutput);
													} catch (FileNotFoundException e) {
														System.out.println("1");
														e.printStackTrace();
														AppConstant.closeQuietly(myInput);
														return;
													}
													try {
														copyFile(myInput, myOutput);
														myInput.close();
														System.out.println("2");
														myOutput.flush();
														myOutput.close();
													} catch (IOException e) {
														e.printStackTrace();
													} finally {
														AppConstant.closeQuietly(myInput);
														AppConstant.closeQuietly(myOutput);
													}
												}
												System.out.println("pdf link::" + file);
												if (isInsideAppFolder(file) && file.exists()) {
													if (rowItems.get(position)
															.getAttachment()
															.split("\\.")[rowItems.get(
																	position)
																	.getAttachment()
																	.split("\\.").length - 1]
															.equalsIgnoreCase("pdf")) {
														Intent intent = new Intent(Intent.ACTION_VIEW);
														intent.setDataAndType(Uri.fromFile(file),"application/pdf");
														intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														try {
															startActivity(intent);
														} catch (ActivityNotFoundException e) {
															Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
															pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
															startActivity(pdfintent);
														}
													}
													else if (rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
														 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("jpeg")
														 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																			position)
																			.getAttachment()
																			.split("\\.").length - 1]
															.equalsIgnoreCase("png")) {
													Intent i = new Intent(android.content.Intent.ACTION_VIEW);
													i.setDataAndType(Uri.fromFile(file), "image/*");
													startActivity(i);
												} 
												}
												}
												
												
												else {
													String filepath = Environment.
	        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment();
														File other_file=new File(filepath);
														System.out.println("other_file.exists()::::"+other_file.exists());
														if(other_file.exists()){
															 if (rowItems.get(position)
																		.getAttachment()
																		.split("\\.")[rowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																		.equalsIgnoreCase("pdf")) {
																	Intent intent = new Intent(Intent.ACTION_VIEW);
																	intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
																	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																	try {
																		startActivity(intent);
																	} catch (ActivityNotFoundException e) {
																		Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
																		pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
																		startActivity(pdfintent);
																	}
																}
																else if (rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpg")
																 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
																 || rowItems.get(position).getAttachment().split("\\.")[rowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {
															Intent i = new Intent(android.content.Intent.ACTION_VIEW);
															i.setDataAndType(Uri.fromFile(other_file), "image/*");
															startActivity(i);
														} 
														}
														else 
														{
															android.app.AlertDialog.Builder alert=new AlertDialog.Builder(getParent());
															alert.setTitle("Edify School");
															alert.setMessage("File not found");
															alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
																
																@Override
																public void onClick(DialogInterface dialog, int whichButton) {
																	// do nothing
																  }
															});
															alert.show();
														}
													
												}
												
												
												}

										}

										else if (options[item].equals("Email")) {
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment());
											Intent intent = new Intent(
													Intent.ACTION_SEND,
													Uri.parse("mailto:"));
											intent.setType("text/plain");

											// This subject text differs from the weekly branch's
											// subject line. The exam branch uses this same text.
											intent.putExtra(
													Intent.EXTRA_SUBJECT,
													"App Com");
											intent.putExtra(
													Intent.EXTRA_TEXT, "");
											intent.putExtra(
													Intent.EXTRA_STREAM,
													Uri.fromFile(attachment));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										}

										else if (options[item].equals("Print")) {
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ rowItems.get(position).getAttachment());

										    Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
										    String docMimeType = "application/pdf";
										    Uri docUri = Uri.fromFile(attachment);
										    printIntent.setDataAndType(docUri,
										      docMimeType);
										    startActivity(printIntent);
										}

										else if (options[item].equals("Cancel")) {
											dialog.dismiss();
										}
									}
								});
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								builder.show();
							}
						});
					}
				} else if (DiaryList.this.id == 4) {

					// Exam rows follow the same content type rules, reading examrowItems instead
					// of rowItems.
					if (examrowItems.get(position).getContenttypeid()
							.equals("1")) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(examrowItems.get(position)
										.getAttachment()));
						startActivity(browserIntent);
					} else if (examrowItems.get(position).getContenttypeid()
							.equals("2")) {
						// Exam text content reuses the holiday text screen, titled with the row's
						// event title.
						Intent i = new Intent(getParent(),
								HolidayText.class);
						i.putExtra("text", examrowItems.get(position)
								.getAttachment());
						i.putExtra("title",
								examrowItems.get(position).getEventtitle());
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity(
								"EventDetails", i);
						overridePendingTransition(
								R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						final CharSequence[] options = {"View", "Email", "Print" };
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int item) {
										if (options[item].equals("View")) {
											System.out.println("type id::::"
													+ examrowItems.get(position)
															.getContenttypeid());
											// Same View rules as the assignment branches: only
											// types "3" and "4" are handled.
											if (examrowItems.get(position).getContenttypeid().equals("4") || examrowItems.get(position).getContenttypeid().equals("3")) {
												System.out
														.println("position::::"
																+ examrowItems.get(
																				position)
																		.getAttachment());
												InputStream myInput;
												OutputStream myOutput;
												AssetManager assetManager = getAssets();
												// As in the assignment branches, the "add" substring
												// decides between copying from assets and reading an
												// existing file.
												if (!examrowItems.get(position).getAttachment()
														.contains("add")) {
													myInput = null;
													myOutput = null;
													try {
														myInput = assetManager.open(examrowItems
																.get(position)
																.getAttachment());
														System.out
																.println("position::::inside add if"
																		+ examrowItems
																				.get(
																						position)
																				.getAttachment());
													} catch (IOException e1) {
														e1.printStackTrace();
													}
													
													String root = Environment.getExternalStorageDirectory().toString();
													System.out.println("MAIN PATH" + root + "/" +"Edify School" + "/"+ globals.getUserId_2()+ examrowItems.get(position).getAttachment().substring(0, Math.max(0, examrowItems.get(position).getAttachment().lastIndexOf("/"))));
													// Built the same way as the assignment path: the
													// attachment's folder part is appended directly
													// after the user id, and the name part becomes the
													// file name.
													File myDir = new File(root + "/" +"Edify School"+ "/" + globals.getUserId_2()+ examrowItems.get(position).getAttachment().substring(0, Math.max(0, examrowItems.get(position).getAttachment().lastIndexOf("/"))));
													System.out.println("FILENAME"+ examrowItems.get(position).getAttachment().substring(examrowItems.get(position).getAttachment().lastIndexOf("/") + 1,examrowItems.get(position).getAttachment().length()));
													File file = new File(myDir,examrowItems.get(position).getAttachment().substring(examrowItems.get(position).getAttachment().lastIndexOf("/") + 1,examrowItems.get(position).getAttachment().length()));
													System.out.println("file.exists()::"+ file.exists());
													// The asset is copied only when it opened and the
													// target stays under the app folder. An output
													// failure closes the input and leaves onClick.
													if (myInput != null && isInsideAppFolder(file)) {
														myDir.mkdirs();
														try {
															myOutput = new FileOutputStream(file);
															System.out.println("myOutput:::" + myOutput);
														} catch (FileNotFoundException e) {
															System.out.println("1");
															e.printStackTrace();
															AppConstant.closeQuietly(myInput);
															return;
														}
														try {
															copyFile(myInput, myOutput);
															myInput.close();
															System.out.println("2");
															myOutput.flush();
															myOutput.close();
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															AppConstant.closeQuietly(myInput);
															AppConstant.closeQuietly(myOutput);
														}
													}
													System.out.println("pdf link::" + file);
													// Opens the copied or previously present file by its
													// extension, with the in-app PDF viewer as fallback.
													if (isInsideAppFolder(file) && file.exists()) {
														if (examrowItems.get(position)
																.getAttachment()
																.split("\\.")[examrowItems.get(
																		position)
																		.getAttachment()
																		.split("\\.").length - 1]
																.equalsIgnoreCase("pdf")) {
															Intent intent = new Intent(Intent.ACTION_VIEW);
															intent.setDataAndType(Uri.fromFile(file),"application/pdf");
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															try {
																startActivity(intent);
															} catch (ActivityNotFoundException e) {
																Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
																pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
																startActivity(pdfintent);
															}
														}
														else if (examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																.equalsIgnoreCase("jpg")
															 || examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																.equalsIgnoreCase("jpeg")
															 || examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																.equalsIgnoreCase("png")) {
														Intent i = new Intent(android.content.Intent.ACTION_VIEW);
														i.setDataAndType(Uri.fromFile(file), "image/*");
														startActivity(i);
													} 
													}
												}
												else {
													// The file must already exist at the user id
													// followed by the attachment path, otherwise a "File
													// not found" alert is shown.
													String filepath = Environment.
	        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ examrowItems.get(position).getAttachment();
														File other_file=new File(filepath);
														System.out.println("other_file.exists()::::"+other_file.exists());
														if(other_file.exists()){
															 if (examrowItems.get(position)
																		.getAttachment()
																		.split("\\.")[examrowItems.get(
																				position)
																				.getAttachment()
																				.split("\\.").length - 1]
																		.equalsIgnoreCase("pdf")) {
																	Intent intent = new Intent(Intent.ACTION_VIEW);
																	intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
																	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																	try {
																		startActivity(intent);
																	} catch (ActivityNotFoundException e) {
																		Intent pdfintent = new Intent(DiaryList.this, PdfViewingActivity.class);
																		pdfintent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
																		startActivity(pdfintent);
																	}
																}
																else if (examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpg")
																 || examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
																 || examrowItems.get(position).getAttachment().split("\\.")[examrowItems.get(
																					position)
																					.getAttachment()
																					.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {
															Intent i = new Intent(android.content.Intent.ACTION_VIEW);
															i.setDataAndType(Uri.fromFile(other_file), "image/*");
															startActivity(i);
														} 
														}
														else 
														{
															android.app.AlertDialog.Builder alert=new AlertDialog.Builder(getParent());
															alert.setTitle("Edify School");
															alert.setMessage("File not found");
															alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
																
																@Override
																public void onClick(DialogInterface dialog, int whichButton) {
																	// do nothing
																  }
															});
															alert.show();
														}
													
												}
												
												

											}
										} else if (options[item]
												.equals("Email")) {
											// Attaches the file at the user id followed by the
											// exam attachment path, with the same subject text as
											// the holiday branch.
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ examrowItems.get(position).getAttachment());
											Intent intent = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
											intent.setType("text/plain");
											intent.putExtra(Intent.EXTRA_SUBJECT,"App Com");
											intent.putExtra(Intent.EXTRA_TEXT, "");
											intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(attachment));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											
											startActivity(intent);
										}

										else if (options[item]
												.equals("Print")) {
											// Sends the exam file to the print screen as
											// application/pdf.
											File attachment = new File(Environment.
		        												getExternalStorageDirectory().toString() + "/" +"Edify School" + "/"+ globals.getUserId_2()+ examrowItems.get(position).getAttachment());

										    Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
										    String docMimeType = "application/pdf";
										    Uri docUri = Uri.fromFile(attachment);
										    printIntent.setDataAndType(docUri,
										      docMimeType);
										    startActivity(printIntent);
										}

										else if (options[item]
												.equals("Cancel")) {
											dialog.dismiss();
										}
									}
								});
						// Runs immediately, since the item click is already on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								builder.show();
							}
						});
					}

				}

			}

			
		});
	}

	/**
	 * Streams all remaining bytes from in to out. Closing both streams is left to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// Each pass writes only the bytes actually read, so a 2500-byte asset is written as 1024,
		// 1024 and then 452 bytes before read returns -1.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Returns true only for paths that, after canonical resolution, lie strictly below the app
	 * folder on external storage.
	 */
	private boolean isInsideAppFolder(File file) {
		try {
			// Canonical paths resolve "..", "." and symbolic links, so "/x/../" tricks in an
			// attachment name resolve before the comparison.
			String base = new File(Environment.getExternalStorageDirectory(), "Edify School").getCanonicalPath();
			// Adding the separator rejects the folder itself and any sibling whose name merely
			// starts with the folder name, such as the folder name followed by extra characters.
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			// Any failure to resolve either path counts as outside, which skips both the copy and
			// the open.
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("diary list on back key");
	}
}
