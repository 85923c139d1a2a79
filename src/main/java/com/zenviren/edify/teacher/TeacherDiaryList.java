/*
 * Fills one ListView with a teacher's homework subjects, holiday assignments or exam timetables,
 * depending on the integer "id" intent extra (0, 1 or 5); each list comes from DataBaseHelper
 * through a raw SQL string built from Globals and intent data. The screen runs as a child of a
 * TabGroupActivity, so the back arrow, detail screens and dialogs all go through getParent(). One
 * item click listener branches on the same id: subject and holiday rows open detail activities,
 * while exam rows act on their content type. An exam row may open a URI, show text, or offer View,
 * Email and Print for a stored file. For viewing, the file is either copied out of the app's
 * assets into a per-user folder on external storage with copyFile, or looked up there directly,
 * then handed to a viewer chosen by its extension.
 */
package com.zenviren.edify.teacher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.DiaryAdapter;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.Globals;
import com.zenviren.edify.HolidayText;
import com.zenviren.edify.PdfViewingActivity;
import com.zenviren.edify.PrintDialogActivity;
import com.zenviren.edify.R;
import com.zenviren.edify.TabGroupActivity;
import com.zenviren.edify.db.ClassDetails;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SectionDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DiaryList shows list of Daily Assignments/Exam Schedule/Holiday Assignments.
 */
public class TeacherDiaryList extends BaseActivity {
	ListView diarylist;
	ImageView backarrow;
	TextView header_tv;
	Globals globals;
	JSONArray eventsarray;
	JSONObject jsonObj, data;
	List<DiaryRowItem> dailyRowItems, rowItems;
	/**
	 * Starts as an empty list so that it is never null, even when case 5 does not run; case 5
	 * replaces it with the exam timetable rows.
	 */
	List<EventRowItem> examrowItems = new ArrayList<EventRowItem>();
	DataBaseHelper dbhelper;
	/**
	 * Chooses which list onCreate builds and how onItemClick handles a tap; only 0, 1 and 5 have
	 * branches in the switch.
	 */
	int id;
	public static final Integer rightImage = R.drawable.frontarrow;
	public static final Integer diaryImage = R.drawable.exam_icon;
	/**
	 * Static, so the value is shared by every instance of this class and stays set after the
	 * activity is gone; each case of the switch sets it to diaryImage.
	 */
	public static Integer eventImg = null;
	String homework1 = "{\"HomeWork\":[{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\","
			+ "\"assignment_details\":\"http://203.0.113.10:90/exampleschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"}," +

			"{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\","
			+ "\"assignment_details\":\"http://203.0.113.10:90/exampleschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"}]}";

	String homework2 = "{\"HomeWork\":[{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/exampleschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"}," +

			"{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/exampleschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"}]}";

	/**
	 * Filled by getclassSectionMapIdSingle and concatenated into the daily homework query, so it
	 * must be set before that query string is built.
	 */
	String classSectionId;
	ArrayList<String> classSectionList = new ArrayList<String>();
	/**
	 * Stays 0 when the intent carries no "SectionData" extra; it is later passed to
	 * TeacherExamDetails as "sectionid".
	 */
	int section_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);

		// Opening the Database
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// Backarrow button listener
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity is hosted inside a TabGroupActivity, so going back is left to the
				// parent, which manages the stack of child screens.
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();

			}
		});
		// Read without a null check on the extras, unlike the "SectionData" lookup below, so
		// callers must always supply an "id" extra.
		id = getIntent().getExtras().getInt("id");
		// Only the holiday branch (case 1) reads this, taking its class id from it.
		ClassDetails data = (ClassDetails) getIntent().getExtras()
				.getSerializable("ClassData");
		Bundle extras = getIntent().getExtras();
		// Section data is optional; when it is present its id is kept for the holiday detail
		// screen.
		if (extras != null && extras.containsKey("SectionData")) {
			SectionDetails sectiondata = (SectionDetails) extras
					.getSerializable("SectionData");
			 section_id = sectiondata.getId();
		}

		// Each case sets the header, loads its rows, and installs either a real adapter or a
		// single placeholder row.
		switch (id) {
		
		//Daily Assignments
		case 0:
			eventImg = diaryImage;
			// Must come before the query below, because the query reads classSectionId, which this
			// call fills.
			getclassSectionMapIdSingle();
			header_tv.setText("Homework Subjects");
			// Selects each subject name and its class_subject_maps id for subjects that the
			// logged-in user, joined through users and employees, teaches in the chosen
			// class-section; GROUP BY SUB.id keeps one row per subject.
			String query = "SELECT  SUB.subject_name,CSM.id"
					+ " FROM subjects SUB, class_subject_maps CSM ,class_section_maps CSECM, users U, employees E"
					+ " WHERE SUB.id=CSM.subject_id AND CSM.class_section_map_id=CSECM.id AND U.id=E.user_id AND E.id= CSM.employee_id "
					+ " AND CSM.class_section_map_id=" + classSectionId
					+ "  AND U.id=" + globals.getUserId_2()
					+ " GROUP BY SUB.id";
			dailyRowItems = dbhelper.getTeaDailyAssignments(query);
			System.out.println("query dialy home works::" + query);

			// DiaryAdapter draws each DiaryRowItem with the diary_list row layout.
			if (dailyRowItems.size() > 0) {
				diarylist = (ListView) findViewById(R.id.diarylist);
				DiaryAdapter adapter = new DiaryAdapter(this,
						R.layout.diary_list, dailyRowItems);
				diarylist.setAdapter(adapter);
			} else {
				// With no rows, one text row is shown and the list is disabled, so taps never
				// reach the click listener, which would call get(position) on an empty list.
				String[] values = new String[] { "No Homeworks were found" };
				diarylist = (ListView) findViewById(R.id.diarylist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);

			}
			break;

		//Holiday Assignments
		case 1:
			eventImg = diaryImage;
			System.out.println("holiday assignments");
			header_tv.setText("Holiday Assignments");

			// Reads home_works rows whose assignment_type is 1 for the class from the "ClassData"
			// extra, joined through class-section and subject maps, and ordered by modified_date.
			rowItems = dbhelper
					.getHolidayAssignments("SELECT home_works.created_date,home_works.teacher_comments,home_works.subject_id,home_works.class_section_map_id"
							+ ",class_subject_maps.class_section_map_id"
							+ " FROM home_works INNER JOIN class_section_maps"
							+ " ON class_section_maps.school_class_id = home_works.school_class_id"
							+ " INNER JOIN class_subject_maps ON class_subject_maps.class_section_map_id = class_section_maps.id"
							+ " INNER JOIN sections ON class_section_maps.section_id = sections.id"
							+ " WHERE home_works.assignment_type = 1"
							+ " AND class_section_maps.school_class_id = "
							+ data.getClassId()
							+ " ORDER BY home_works.modified_date");

			if (rowItems.size() > 0) {
				diarylist = (ListView) findViewById(R.id.diarylist);
				DiaryAdapter adapter = new DiaryAdapter(this,
						R.layout.diary_list, rowItems);
				diarylist.setAdapter(adapter);
			} else {
				String[] values = new String[] { "No Assignments are available" };
				diarylist = (ListView) findViewById(R.id.diarylist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);

			}

			break;
                 
		//Exams List
		case 5:
			eventImg = diaryImage;
			System.out.println("Teacher exams");
			header_tv.setText("Assessment Schedules");
			getclassSectionMapIdSingle();
			System.out.println("section_id::::" + section_id);
			System.out.println("vgswgdsbg:::"+globals.getClass_id());
			// Loads every exam timetable for the class in Globals; each row carries a
			// content_type_id, which the click listener uses to decide how to open the row.
			examrowItems = dbhelper
					.getExamTimeTablePDF("select id,title,timetable,school_class_id,content_type_id from exam_timetables where school_class_id ="
							+ globals.getClass_id());
			System.out
					.println("select id,title,timetable,school_class_id,content_type_id from exam_timetables where school_class_id ="
							+ globals.getClass_id());
			// Exam rows are EventRowItem objects, so they use their own adapter rather than
			// DiaryAdapter.
			if (examrowItems.size() > 0) {
				diarylist = (ListView) findViewById(R.id.diarylist);
				TeacherDairyAssessmentAdapter adapter = new TeacherDairyAssessmentAdapter(
						this, R.layout.diary_list, examrowItems);
				diarylist.setAdapter(adapter);

			} else {
				String[] values = new String[] { "No Assessment Schedules is available" };
				diarylist = (ListView) findViewById(R.id.diarylist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.listwhite, R.id.eventtitle, values);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);

			}
			break;
		}

		// The listener is attached to whichever ListView the switch above found; the same listener
		// serves all three lists.
		System.out.println("set adapter");
		// ListView Onclick Item Listener
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// dailyRowItems is only filled by case 0, so in the other cases dailydata stays
				// null here.
				DiaryRowItem dailydata = null;
				if (dailyRowItems != null) {
					dailydata = dailyRowItems.get(position);
				}

				// The listener's own parameter named id hides the field, so the qualified
				// TeacherDiaryList.this.id is needed to read which list is shown.
				if (TeacherDiaryList.this.id == 0) {
					Intent i = new Intent(getParent(),
							TeaDailyHomeworkSubjects.class);
					i.putExtra("dailyData", dailydata);
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", i);
				}

				//Exam List Item click listener
				else if (TeacherDiaryList.this.id == 5) {
					// Content type "1": the attachment string is parsed as a URI and opened with
					// ACTION_VIEW, so any app that handles that URI can show it.
					if (examrowItems.get(position).getContenttypeid()
							.equals("1")) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(examrowItems.get(position)
										.getAttachment()));
						startActivity(browserIntent);
					} else if (examrowItems.get(position).getContenttypeid()
							.equals("2")) {
						// Content type "2": the attachment holds the text itself, which
						// HolidayText shows as a child screen with the row's title.
						Intent browserIntent = new Intent(getParent(),
								HolidayText.class);
						browserIntent.putExtra("text", examrowItems
								.get(position).getAttachment());
						browserIntent.putExtra("title", examrowItems
								.get(position).getEventtitle());
						((TabGroupActivity) getParent()).startChildActivity(
								"EventDetails", browserIntent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);

					} else {
						// Any other content type gets a chooser; only "View" has handling for
						// specific types, while Email and Print act on the stored file path
						// whatever the type.
						final CharSequence[] options = { "View", "Email",
								"Print" };
						final AlertDialog.Builder builder = new AlertDialog.Builder(
								getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										// Options are matched by their label text, so renaming an
										// entry in the options array also requires changing these
										// comparisons.
										if (options[item].equals("View")) {
											System.out
													.println("type id::::"
															+ examrowItems
																	.get(position)
																	.getContenttypeid());
											// Only content types "3" and "4" are opened here; for
											// other types, choosing View does nothing.
											if (examrowItems.get(position)
													.getContenttypeid()
													.equals("4")
													|| examrowItems
															.get(position)
															.getContenttypeid()
															.equals("3")) {
												System.out
														.println("position::::"
																+ examrowItems
																		.get(position)
																		.getAttachment());

												InputStream myInput = null;
												OutputStream myOutput = null;
												AssetManager assetManager = getAssets();
												// An attachment whose path contains "add" is
												// expected to be on external storage already; any
												// other path is treated as an asset name and copied
												// out first.
												if (!examrowItems
														.get(position)
														.getAttachment()
														.contains("add")) {
													try {
														// If the asset cannot be opened, myInput stays null
														// and the copy below is skipped.
														myInput = assetManager
																.open(examrowItems
																		.get(position)
																		.getAttachment());
														System.out
																.println("position::::inside add if"
																		+ examrowItems
																				.get(position)
																				.getAttachment());

													} catch (IOException e) {
														e.printStackTrace();
													}
													String root = Environment
															.getExternalStorageDirectory()
															.toString();

													System.out
															.println("MAIN PATH"
																	+ root
																	+ "/"
																	+ "Edify School"
																	+ "/"
																	+ globals
																			.getUserId_2()
																	+ examrowItems
																			.get(position)
																			.getAttachment()
																			.substring(
																					0,
																					examrowItems
																							.get(position)
																							.getAttachment()
																							.lastIndexOf(
																									"/")));
													// The folder is the app folder plus the user id plus
													// the attachment path up to its last "/": for user
													// 42 and "/exams/tt.pdf" that gives root/Edify
													// School/42/exams. No separator is added after the
													// user id, so the path depends on the attachment
													// starting with "/".
													File myDir = new File(
															root
																	+ "/"
																	+ "Edify School"
																	+ "/"
																	+ globals
																			.getUserId_2()
																	+ examrowItems
																			.get(position)
																			.getAttachment()
																			.substring(
																					0,
																					examrowItems
																							.get(position)
																							.getAttachment()
																							.lastIndexOf(
																									"/")));
													// create your folders if
													// necessary
													myDir.mkdirs();
													System.out
															.println("FILENAME"
																	+ examrowItems
																			.get(position)
																			.getAttachment()
																			.substring(
																					examrowItems
																							.get(position)
																							.getAttachment()
																							.lastIndexOf(
																									"/") + 1,
																					examrowItems
																							.get(position)
																							.getAttachment()
																							.length()));
													// The file name is the text after the last "/":
													// "/exams/tt.pdf" gives "tt.pdf" inside the folder
													// created above.
													File file = new File(
															myDir,
															examrowItems
																	.get(position)
																	.getAttachment()
																	.substring(
																			examrowItems
																					.get(position)
																					.getAttachment()
																					.lastIndexOf(
																							"/") + 1,
																			examrowItems
																					.get(position)
																					.getAttachment()
																					.length()));

													System.out.println("file.exists()::"
															+ file.exists());
													try {
														// Opening a FileOutputStream creates the file, or
														// empties it if it already exists; on failure
														// myOutput stays null.
														myOutput = new FileOutputStream(
																file);
														System.out
																.println("myOutput:::"
																		+ myOutput);
													} catch (FileNotFoundException e) {
														System.out.println(1);
														e.printStackTrace();
													}

													try {

														// The copy runs only when both streams opened, and
														// each stream is closed only if it is non-null.
														// Output is flushed before closing so that no
														// buffered bytes are lost.
														if (myInput != null && myOutput != null) {
															copyFile(myInput,
																	myOutput);
														}
														if (myInput != null) {
															myInput.close();
														}
														System.out.println(2);
														if (myOutput != null) {
															myOutput.flush();
															myOutput.close();
														}



													} catch (IOException e) {
														e.printStackTrace();
													}

													System.out
															.println("pdf link::"
																	+ file);
													// Open the copied file by its extension
													if (file.exists()) {
														// The extension is the last piece after splitting on
														// "."; "tt.pdf" gives "pdf", and the match ignores
														// case, so "TT.PDF" also opens as a PDF.
														if (examrowItems
																.get(position)
																.getAttachment()
																.split("\\.")[examrowItems
																.get(position)
																.getAttachment()
																.split("\\.").length - 1]
																.equalsIgnoreCase("pdf")) {

															Intent intent = new Intent(
																	Intent.ACTION_VIEW);
															intent.setDataAndType(
																	Uri.fromFile(file),
																	"application/pdf");
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															// If no installed app can view a PDF, startActivity
															// throws ActivityNotFoundException, and the built-in
															// PdfViewingActivity is opened instead with the file
															// path as an extra.
															try {
																startActivity(intent);
															} catch (ActivityNotFoundException e) {
																Intent pdfintent = new Intent(
																		TeacherDiaryList.this,
																		PdfViewingActivity.class);
																pdfintent
																		.putExtra(
																				"net.sf.andpdf.extra.PDFFILENAME",
																				file.toString());
																startActivity(pdfintent);
															}

														} else {
															// jpg, jpeg and png files go to any image viewer;
															// files with any other extension are copied but not
															// opened.
															if (examrowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[examrowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpg")
																	|| examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.")[examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.").length - 1]
																			.equalsIgnoreCase("jpeg")
																	|| examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.")[examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.").length - 1]
																			.equalsIgnoreCase("png")) {
																Intent i = new Intent(
																		Intent.ACTION_VIEW);
																i.setDataAndType(
																		Uri.fromFile(file),
																		"image/*");
																startActivity(i);

															}

														}
													}

												} else {

													// For these attachments the full stored path is the
													// app folder plus the user id plus the whole
													// attachment, with no copy step.
													String filepath = Environment
															.getExternalStorageDirectory()
															.toString()
															+ "/"
															+ "Edify School"
															+ "/"
															+ globals
																	.getUserId_2()
															+ examrowItems
																	.get(position)
																	.getAttachment();

													File other_file = new File(
															filepath);
													System.out
															.println("other_file.exists()::::"
																	+ other_file
																			.exists());

													// The same extension rules as the copied branch
													// apply; a missing file only produces the "File not
													// found" alert below.
													if (other_file.exists()) {
														if (examrowItems
																.get(position)
																.getAttachment()
																.split("\\.")[examrowItems
																.get(position)
																.getAttachment()
																.split("\\.").length - 1]
																.equalsIgnoreCase("pdf")) {

															Intent intent = new Intent(
																	Intent.ACTION_VIEW);
															intent.setDataAndType(
																	Uri.fromFile(other_file),
																	"application/pdf");
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															try {
																startActivity(intent);
															} catch (ActivityNotFoundException e) {
																Intent pdfintent = new Intent(
																		TeacherDiaryList.this,
																		PdfViewingActivity.class);
																pdfintent
																		.putExtra(
																				"net.sf.andpdf.extra.PDFFILENAME",
																				other_file
																						.toString());
																startActivity(pdfintent);
															}

														} else {
															if (examrowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.")[examrowItems
																	.get(position)
																	.getAttachment()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpg")
																	|| examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.")[examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.").length - 1]
																			.equalsIgnoreCase("jpeg")
																	|| examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.")[examrowItems
																			.get(position)
																			.getAttachment()
																			.split("\\.").length - 1]
																			.equalsIgnoreCase("png")) {
																Intent i = new Intent(
																		Intent.ACTION_VIEW);
																i.setDataAndType(
																		Uri.fromFile(other_file),
																		"image/*");
																startActivity(i);
															}
														}

													} else {
														// The OK button has an empty handler; tapping it
														// just dismisses the alert.
														AlertDialog.Builder alert = new AlertDialog.Builder(
																getParent());
														alert.setTitle("Edify School");
														alert.setMessage("File not found");
														alert.setPositiveButton(
																"Ok",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int whichButton) {
																	}
																});

														alert.show();

													}
												}

											}

										} else if (options[item].equals("Email")) {

											// Builds the same user-specific path as the View
											// branch and sends it as EXTRA_STREAM in an
											// ACTION_SEND with subject "App Com" and empty body
											// text. FLAG_ACTIVITY_NEW_TASK is added before
											// starting the chooser.
											File attachment = new File(
													Environment
															.getExternalStorageDirectory()
															.toString()
															+ "/"
															+ "Edify School"
															+ "/"
															+ globals
																	.getUserId_2()
															+ examrowItems
																	.get(position)
																	.getAttachment());
											Intent intent = new Intent(
													Intent.ACTION_SEND, Uri
															.parse("mailto:"));
											intent.setType("text/plain");
											intent.putExtra(
													Intent.EXTRA_SUBJECT,
													"App Com");
											intent.putExtra(
													Intent.EXTRA_TEXT,
													"");
											intent.putExtra(
													Intent.EXTRA_STREAM,
													Uri.fromFile(attachment));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);

										} else if (options[item].equals("Print")) {

											// The stored file is passed to PrintDialogActivity as
											// a file URI, always with the type "application/pdf",
											// whatever its extension.
											File attachment = new File(
													Environment
															.getExternalStorageDirectory()
															.toString()
															+ "/"
															+ "Edify School"
															+ "/"
															+ globals
																	.getUserId_2()
															+ examrowItems
																	.get(position)
																	.getAttachment());
											Intent printIntent = new Intent(
													getApplicationContext(),
													PrintDialogActivity.class);
											String docMimeType = "application/pdf";
											Uri docUri = Uri
													.fromFile(attachment);
											printIntent.setDataAndType(docUri,
													docMimeType);
											startActivity(printIntent);

										} else if (options[item].equals("Cancel")) {
											dialog.dismiss();
										}
									}
								});

						// The dialog is shown through runOnUiThread; it was built with the parent
						// activity as its context because this screen is hosted inside the tab
						// group.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								builder.show();
							}
						});

					}
				}

				//Holiday Assignment item click listener
				else {

					// The holiday branch also runs for any id other than 0 and 5; it passes the
					// tapped row and section_id to TeacherExamDetails as a tab child.
					DiaryRowItem rowdata = rowItems.get(position);

					System.out.println("exam id::");
					Intent i = new Intent(getParent(), TeacherExamDetails.class);
					i.putExtra("examData", rowdata);
					i.putExtra("sectionid", section_id);
					((TabGroupActivity) getParent()).startChildActivity(
							"ExamDetails", i);
				}
			}
		});
	}

	/**
	 * Collects the distinct class_section_map_id values that teachers are mapped to for the class
	 * in Globals, with no section filter, and stores them in classSectionList.
	 */
	public void getClassSectionMaps() {
		String query = "SELECT teacher_classsection_maps.class_section_map_id FROM "
				+ "teacher_classsection_maps,class_section_maps "
				+ "WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id "
				+ "and school_class_id = "
				+ globals.getClass_id()
				+ " GROUP BY class_section_map_id";
		System.out.println("class section maps quer::" + query);
		classSectionList = dbhelper.getClassSectionList(query);

	}

	@Override
	protected void onPause() {

		super.onPause();

		// Records in the shared Globals object that the app has paused, so other screens can read
		// that flag.
		globals.setAppPaused(true);

		System.out.println("on pause");

	}

	// Get Class SectionMap Id
	public void getclassSectionMapIdSingle() {

		System.out.println("query@@@@@: Section id::" + globals.getSectionId());
		System.out.println("query@@@@@:classId ::" + globals.getClass_id());

		// Same lookup as getClassSectionMaps, but also filtered by the section in Globals, so it
		// narrows the result to one class-section map id.
		String queryy = "SELECT teacher_classsection_maps.class_section_map_id FROM "
				+ "teacher_classsection_maps,class_section_maps "
				+ "WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id "
				+ "and school_class_id = "
				+ globals.getClass_id()
				+ "  and section_id = "
				+ globals.getSectionId()
				+ " GROUP BY class_section_map_id";

		System.out.println("query@@@@@:" + queryy);

		String classSectionIdSingle = dbhelper.getClassSectionIdSingle(queryy);

		// Kept in a field because onCreate reads it later when building the daily homework query.
		this.classSectionId = classSectionIdSingle;
	}

	// to copy a file from asset manager to local path
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks; for example, a 2500-byte asset is written as 1024, 1024 and
		// then 452 bytes.
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 at end of stream; only the bytes actually read are written, so a short
		// last chunk is not padded. Neither stream is closed here; the caller closes both.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		
	}

}
