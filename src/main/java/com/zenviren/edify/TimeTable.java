/*
 * Shows a student's weekly timetable as a grid, with rows for periods and columns for weekdays,
 * read from the signed-in user's local SQLite database, and a colored legend of subject names
 * below it. onCreate opens the per-user database helper and calls getTimeTableDetails, which
 * builds the grid through getSubjectArray. getSubjects writes the legend afterwards, and only when
 * at least one subject was found. getSubjectArray fills the shared subject list and the map from
 * abbreviation to index, and getSubjectBackground turns that index into a color. It hands the
 * color back through a field, which the caller reads right after the call. getGradeTimeTableList
 * fills a separate list of timetable documents for the location and opens each one by its content
 * type: in a browser, in a text screen, or through a View/Email/Print chooser that first copies
 * bundled assets to external storage.
 */
package com.zenviren.edify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.TimeTableDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expects to run inside a TabGroupActivity parent: the back arrow casts getParent() to it, child
 * screens start through it, and dialogs are built on its context.
 */
public class TimeTable extends BaseActivity {

	/**
	 * Readable database opened in getTimeTableDetails; getSubjectArray queries it, so it must be
	 * set before that call.
	 */
	private SQLiteDatabase dbassignment;
	String[] result;
	LinearLayout subjects;
	/**
	 * String form of the color set by getSubjectBackground when isBackground is false.
	 */
	private String textBackground;
	ListView timeTableList;
	ImageView backBtn;
	/**
	 * Timetable documents loaded by getGradeTimeTableList; the item click handler indexes this
	 * list by row position, so it must stay in the same order as the adapter.
	 */
	List<GradeTimeTableDetailsNew> gtd;
	TextView header_tv;
	TextView subjectDescriptionText;
	String userid;
	String weekday;
	/**
	 * Distinct full subject names in the order first met while reading the grid rows sorted by
	 * period; stays null until getSubjectArray reads a row, which is why callers check for null as
	 * well as for size.
	 */
	ArrayList<String> subjetsFromDB;
	TextView noSubjectsTxt;
	String description;
	DataBaseHelper dbhelper;
	/**
	 * Color chosen by the last getSubjectBackground call with isBackground true; callers read it
	 * right after that call, because each call overwrites the previous value.
	 */
	private int background;
	TableLayout tl, t2;
	TableRow tr, tr1;
	TableLayout.LayoutParams tableLayoutParams;

	TextView peroid, peroid1, peroid2, peroid3, peroid4, peroid5;
	List<TimeTableDetails> tablelist;
	TimeTableDetails details;
	TextView[] array = new TextView[3];
	/**
	 * Maps each subject key (the first three characters, or the whole name when it has two or
	 * fewer) to that subject's index in subjetsFromDB, and that index selects the color case. Two
	 * names with the same first three characters share one key, and the later name's index wins.
	 */
	HashMap<String, Integer> subjectsList = new HashMap<String, Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable);
		timeTableList = (ListView) findViewById(R.id.timetableList);
		Globals globals = ((Globals) this.getApplication());
		// The helper is obtained per user id from the application Globals, so each signed-in user
		// reads their own database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Time Table");
		subjectDescriptionText = (TextView) findViewById(R.id.subjectDescriptionText);
		subjectDescriptionText.setTextColor(Color.BLACK);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: " + metrics.density);

		noSubjectsTxt = (TextView) findViewById(R.id.noSubjects);

		backBtn = (ImageView) findViewById(R.id.backarrow);
		// Back navigation is passed to the tab group parent; the system back key is ignored by
		// onBackPressed below.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println(getParent().toString());
				TabGroupActivity back = (TabGroupActivity) getParent();
				back.backPressed();
			}
		});
		tl = (TableLayout) findViewById(R.id.stutimetable);
		tableLayoutParams = new TableLayout.LayoutParams();

		// Builds the grid and, through getSubjectArray, fills subjetsFromDB; the legend below
		// depends on that list, so this call has to come first.
		getTimeTableDetails();

		// With no subjects, getTimeTableDetails has already shown the no-subjects text, and the
		// legend is left unbuilt.
		if (subjetsFromDB != null && subjetsFromDB.size() > 0) {
			getSubjects();
		}

	}

	/**
	 * Loads up to twenty timetable documents for the user's location, newest modification first,
	 * into the list. Each row then opens by content type: 1 as a URL, 2 as text in a child screen,
	 * and any other type through a View/Email/Print chooser.
	 */
	public void getGradeTimeTableList() {
		Globals globals = ((Globals) this.getApplication());
		userid = globals.getUserId_2();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		// The location id is placed into the SQL text as it stands, unquoted, so it has to be a
		// number for the query to parse.
		gtd = dbhelper
				.getStudentTimeTableDetails("SELECT * FROM timetables where location_id="
						+ globals.getLocid()
						+ " ORDER BY timetables.modified_date DESC LIMIT 20");
		if (gtd.size() > 0) {
			GradeTimeTableAdapter adapter = new GradeTimeTableAdapter(this,
					R.layout.sylbuslist, gtd, dbhelper);
			timeTableList.setAdapter(adapter);
		} else {
			// With no rows, one placeholder entry is shown and the list is disabled so it cannot
			// be tapped; gtd is empty here, so any position the handler used would be out of
			// range.
			String[] values = new String[] { "No Time Table Is Available" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, values);
			timeTableList.setAdapter(adapter);
			timeTableList.setEnabled(false);
		}
		timeTableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Only the chooser branch uses these labels, and its handler compares the tapped
				// label's text to pick an action.
				final CharSequence[] options = {

				"View", "Email", "Print" };
				if (gtd.get(position).getContent_type_id() == 1) {
					// Type 1 treats the stored details as a URL and hands it to whatever app
					// handles ACTION_VIEW for it.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(gtd.get(position).getTimetable_details()));
					startActivity(browserIntent);
				} else if (gtd.get(position).getContent_type_id() == 2) {
					// Type 2 opens PortionDownloadtxt as a child of the tab group and passes the
					// body text and the title as extras.
					Intent browserIntent = new Intent(getParent(),
							PortionDownloadtxt.class);
					browserIntent.putExtra("text", gtd.get(position)
							.getTimetable_details());
					browserIntent.putExtra("msg", gtd.get(position).getTitle());
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", browserIntent);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

				} else {
					// Every other type goes through the chooser: View acts only for types 3 and 4,
					// while Email and Print act for any type.
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int item) {
									if (options[item].equals("View")) {
										if (gtd.get(position)
												.getContent_type_id() == 4
												|| gtd.get(position)
														.getContent_type_id() == 3) {
											System.out
													.println("position::::"
															+ gtd.get(position)
																	.getTimetable_details());
											InputStream myInput = null;
											OutputStream myOutput = null;
											AssetManager assetManager = getAssets();
											// A path without the substring "add" names a bundled
											// asset, which is copied to external storage first; a
											// path that contains it is expected to be on external
											// storage already.
											if (!gtd.get(position)
													.getTimetable_details()
													.contains("add")) {
												try {
													// If the asset cannot be opened, the handler stops
													// without any message to the user.
													myInput = assetManager
															.open(gtd
																	.get(position)
																	.getTimetable_details());
													System.out
															.println("position::::"
																	+ gtd.get(
																			position)
																			.getTimetable_details());
												} catch (IOException e) {
													e.printStackTrace();
													return;
												}

												String root = Environment
														.getExternalStorageDirectory()
														.toString();
												System.out.println("MAIN PATH"
														+ root + "/"
														+ "Edify School"
														+ "/"
														+ gtd.get(position)
																.getTimetable_details()
																.substring(
																		0,
																		gtd.get(
																				position)
																				.getTimetable_details()
																				.lastIndexOf(
																						"/")));
												// The directory part of the asset path is recreated
												// under the app's folder on external storage; e.g.
												// timetables/grade5.pdf gives the folder timetables
												// and the file name grade5.pdf. The path needs a
												// slash: with none, lastIndexOf returns -1 and
												// substring(0, -1) throws.
												File myDir = new File(root
														+ "/" + "Edify School"
														+ "/"
														+ gtd.get(position)
																.getTimetable_details()
																.substring(
																		0,
																		gtd.get(
																				position)
																				.getTimetable_details()
																				.lastIndexOf(
																						"/")));
												// mkdirs creates any missing parent folders; when
												// they already exist it just returns false without
												// throwing.
												myDir.mkdirs();
												System.out
														.println("FILENAME"
																+ gtd.get(
																		position)
																		.getTimetable_details()
																		.substring(
																				gtd.get(
																						position)
																						.getTimetable_details()
																						.lastIndexOf(
																								"/") + 1,
																				gtd.get(
																						position)
																						.getTimetable_details()
																						.length()));
												// The file name is everything after the last slash,
												// so the copy keeps the asset's own name and
												// replaces any earlier copy at that path.
												File file = new File(
														myDir,
														gtd.get(position)
																.getTimetable_details()
																.substring(
																		gtd.get(
																				position)
																				.getTimetable_details()
																				.lastIndexOf(
																						"/") + 1,
																		gtd.get(
																				position)
																				.getTimetable_details()
																				.length()));

												System.out.println("file.exists()::"
														+ file.exists());
												try {
													// If the output file cannot be created, the input
													// stream is closed and the handler returns, so
													// nothing is opened.
													myOutput = new FileOutputStream(
															file);
													System.out
															.println("myOutput:::"
																	+ myOutput);
												} catch (FileNotFoundException e1) {
													System.out.println(1);
													e1.printStackTrace();
													try {
														myInput.close();
													} catch (IOException e2) {
													}
													return;
												}
												try {
													// copyFile leaves both streams open, so they are
													// closed here. On a copy error both are closed, but
													// the handler does not return, so the existence
													// check below still runs.
													copyFile(myInput, myOutput);
													myInput.close();
													System.out.println(2);
													myOutput.flush();
													myOutput.close();
												} catch (IOException e) {
													e.printStackTrace();
													try {
														myInput.close();
													} catch (IOException e2) {
													}
													try {
														myOutput.close();
													} catch (IOException e2) {
													}
												}
												System.out.println("pdf link::"
														+ file);

												// The viewer is picked from the text after the last
												// dot, compared without case: e.g. grade5.PDF splits
												// into grade5 and PDF, which matches pdf. Extensions
												// other than pdf, jpg, jpeg and png open nothing.
												if (file.exists()) {
													if (gtd.get(position)
															.getTimetable_details()
															.split("\\.")[gtd
															.get(position)
															.getTimetable_details()
															.split("\\.").length - 1]
															.equalsIgnoreCase("pdf")) {
														Intent intent = new Intent(
																Intent.ACTION_VIEW);
														intent.setDataAndType(
																Uri.fromFile(file),
																"application/pdf");
														// NO_HISTORY keeps the viewer activity out of the
														// history stack once the user leaves it.
														intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
														try {
															startActivity(intent);
														} catch (ActivityNotFoundException e) {
															Intent pdfintent = new Intent(
																	TimeTable.this,
																	PdfViewingActivity.class);
															pdfintent
																	.putExtra(
																			"net.sf.andpdf.extra.PDFFILENAME",
																			file.toString());

															startActivity(pdfintent);
														}
													} else if (gtd
															.get(position)
															.getTimetable_details()
															.split("\\.")[gtd
															.get(position)
															.getTimetable_details()
															.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
															|| gtd.get(
																	position)
																	.getTimetable_details()
																	.split("\\.")[gtd
																	.get(position)
																	.getTimetable_details()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
															|| gtd.get(
																	position)
																	.getTimetable_details()
																	.split("\\.")[gtd
																	.get(position)
																	.getTimetable_details()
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
											} else {
												// Paths containing "add" are resolved directly
												// against the app's folder on external storage, with
												// no copy step.
												String filepath = Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/"
														+ "Edify School"
														+ "/"
														+ gtd.get(position)
																.getTimetable_details();
												File other_file = new File(
														filepath);
												System.out.println("other_file.exists()::::"
														+ other_file.exists());
												if (other_file.exists()) {
													if (gtd.get(position)
															.getTimetable_details()
															.split("\\.")[gtd
															.get(position)
															.getTimetable_details()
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
																	TimeTable.this,
																	PdfViewingActivity.class);
															pdfintent
																	.putExtra(
																			"net.sf.andpdf.extra.PDFFILENAME",
																			other_file
																					.toString());

															startActivity(pdfintent);
														}
													} else if (gtd
															.get(position)
															.getTimetable_details()
															.split("\\.")[gtd
															.get(position)
															.getTimetable_details()
															.split("\\.").length - 1]
															.equalsIgnoreCase("jpg")
															|| gtd.get(
																	position)
																	.getTimetable_details()
																	.split("\\.")[gtd
																	.get(position)
																	.getTimetable_details()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("jpeg")
															|| gtd.get(
																	position)
																	.getTimetable_details()
																	.split("\\.")[gtd
																	.get(position)
																	.getTimetable_details()
																	.split("\\.").length - 1]
																	.equalsIgnoreCase("png")) {
														Intent i = new Intent(
																Intent.ACTION_VIEW);
														i.setDataAndType(
																Uri.fromFile(other_file),
																"image/*");
														startActivity(i);
													}
												} else {
													// A missing file shows an alert whose Ok button only
													// closes it.
													AlertDialog.Builder alert = new AlertDialog.Builder(
															getParent());
													alert.setTitle("Edify School");
													alert.setMessage("File not found");
													alert.setPositiveButton(
															"Ok",
															new DialogInterface.OnClickListener() {
																@Override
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
										// Email attaches the file at the same external-storage
										// path that View uses, whether or not it exists; the
										// subject line is fixed and the body is empty.
										File attachment = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/"
														+ "Edify School"
														+ "/"
														+ gtd.get(
																position)
																.getTimetable_details());
										Intent t = new Intent(
												Intent.ACTION_SEND,
												Uri.parse("mailto:"));
										t.setType("text/plain");
										t.putExtra(
												Intent.EXTRA_SUBJECT,
												"App Com");
										t.putExtra(Intent.EXTRA_TEXT,
												"");
										t.putExtra(Intent.EXTRA_STREAM,
												Uri.fromFile(attachment));
										// FLAG_ACTIVITY_NEW_TASK starts the sending app in a new
										// task.
										t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(t);
									} else if (options[item].equals("Print")) {
										File attachment = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/"
												+ "Edify School"
												+ "/"
												+ gtd.get(position)
														.getTimetable_details());
										// Print always declares the file as application/pdf,
										// whatever its extension, and hands it to
										// PrintDialogActivity.
										Intent printIntent = new Intent(
												getApplicationContext(),
												PrintDialogActivity.class);
										String docMimeType = "application/pdf";
										Uri docUri = Uri.fromFile(attachment);
										printIntent.setDataAndType(docUri,
												docMimeType);
										startActivity(printIntent);
									} else if (options[item].equals("Cancel")) {
										dialog.dismiss();
									}
								}
							});
					// The chooser is shown through runOnUiThread on this activity, although it was
					// built on the parent's context like the other dialogs here.
					TimeTable.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							builder.show();
						}
					});
				}
			}
		});
	}

	/**
	 * Copies in 1 KB chunks until read returns -1; it neither flushes nor closes either stream,
	 * leaving that to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Builds the timetable grid: one header row of weekday names and one row per period up to the
	 * class's highest period number, each cell colored by subject. Needs dbhelper to be set, as
	 * onCreate does before calling it.
	 */
	public void getTimeTableDetails() {

		dbassignment = dbhelper.getReadableDatabase();
		Globals globals = ((Globals) this.getApplication());
		userid = globals.getUserId_2();

		// The user id goes into the SQL as it stands; the subquery picks the student's class
		// section, and max(period) gives how many period rows to draw.
		Cursor dbCursor1 = dbassignment
				.rawQuery(
						"SELECT max(period) FROM grade_time_table WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = "
								+ userid + ")", null);
		// An aggregate query without GROUP BY returns one row, so moving to the last row is the
		// same as moving to the first.
		dbCursor1.moveToLast();
		int maxPeriod = dbCursor1.getInt(0);

		System.out.println("max period ::" + maxPeriod);

		dbCursor1.close();

		// The weekday count sets the number of columns, and column 2 of each weekday row supplies
		// the header text. Grid cells are read by weekday id from 1 to this count, while header
		// names come in cursor order, so the two line up only when the ids run 1..count in that
		// order.
		Cursor dbCursor = dbassignment.rawQuery("SELECT * from weekdays", null);
		System.out.println("count ::: " + dbCursor.getCount());

		dbCursor.moveToFirst();

		System.out
				.println("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = "
						+ userid + ") and subject_id = subjects.id");
		// Must run before the check below, since this is the call that fills subjetsFromDB and
		// subjectsList.
		String[][] subjectArray = getSubjectArray();

		if (subjetsFromDB != null && subjetsFromDB.size() > 0) {

			TextView ttWeaknessTextV = new TextView(this);
			ttWeaknessTextV.setGravity(Gravity.CENTER);

			// Row 0 holds the weekday headers, the following rows one period each
			for (int indexPeriod = 0; indexPeriod <= maxPeriod; indexPeriod++) {

				tr = new TableRow(this);
				TextView tx = new TextView(this);

				// Row 0's first cell labels the period column; every later row starts with its
				// period number, e.g. row 3 shows 3.
				if (indexPeriod == 0) {
					tx.setText("Period");
				} else {
					tx.setText("" + indexPeriod);
				}

				// The first cell gets weight 1 and a one-pixel margin on each side, like the other
				// cells in the row.
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1f);
				params.setMargins(1, 1, 1, 1);
				tx.setPadding(0, 15, 0, 15);
				tx.setLayoutParams(params);
				
				tx.setBackgroundColor(Color.WHITE);

				tr.addView(tx);

				tx.setGravity(Gravity.CENTER);
				tr.setGravity(Gravity.CENTER);
				
				
				// Columns run from weekday id 1 to the weekday count, matching the second index of
				// subjectArray; more than 7 weekdays would run past its eight columns and throw.
				for (int indexWeekId = 1; indexWeekId <= dbCursor.getCount(); indexWeekId++) {
					tr.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT, 1f));
					TextView tv = new TextView(this);
					tv.setGravity(Gravity.CENTER);

					System.err.println("subject array::" + subjectArray.length);
					System.out.println("Subject Name ::: "
							+ subjectArray[indexPeriod][indexWeekId]);

					// Header cells take the first three characters of each weekday name and
					// advance the weekday cursor, which is read only in row 0; a name shorter than
					// three characters would make substring throw.
					if (indexPeriod == 0) {
						tv.setText(dbCursor.getString(2).substring(0, 3));
						tv.setBackgroundColor(Color.WHITE);
						dbCursor.moveToNext();
					} else if (subjectArray[indexPeriod][indexWeekId] != null) {
						// A filled cell gets its subject's color from getSubjectBackground, read
						// back through the background field right after the call.
						tv.setText(subjectArray[indexPeriod][indexWeekId]);
						getSubjectBackground(
								subjectArray[indexPeriod][indexWeekId], true);
						tv.setBackgroundColor(background);
					} else {
						// Periods with no subject on that weekday stay blank on a fixed color.
						tv.setText("");
						tv.setBackgroundColor(0xffb29982);
					}
					TableRow.LayoutParams params1 = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					params1.setMargins(1, 1, 1, 1);
					tv.setPadding(0, 15, 0, 15);
					tv.setLayoutParams(params1);

					tr.addView(tv);

				}
				tl.addView(
						tr,
						new TableLayout.LayoutParams(
								TableLayout.LayoutParams.MATCH_PARENT,
								TableLayout.LayoutParams.WRAP_CONTENT));
			}

			dbCursor.close();
		} else {
			// With no timetable rows at all, the grid is skipped and the no-subjects text is shown
			// instead.
			dbCursor.close();
			noSubjectsTxt.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Reads every timetable entry for the student's class section, joined to subject names and
	 * sorted by period, into a grid indexed [period][weekday id] that holds three-letter subject
	 * abbreviations; cells with no entry stay null. It also collects the distinct full names and
	 * their color indexes for the legend and the cell colors.
	 */
	private String[][] getSubjectArray() {
		// The grid has 20 period rows (0..19) and 8 weekday columns (0..7); a stored period above
		// 19 or a weekday id above 7 throws ArrayIndexOutOfBoundsException at the assignment
		// below.
		int[] dimensions = { 20, 8 };
		String[][] subjectArray = (String[][]) Array.newInstance(String.class,
				dimensions);
		Cursor dbCursor = dbassignment
				.rawQuery(
						"SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = "
								+ userid
								+ ") and subject_id = subjects.id ORDER by period ASC",
						null);

		System.out.println("time table count::" + dbCursor.getCount());
		if (dbCursor.getCount() > 0) {
			if (dbCursor.moveToFirst()) {
				do {
					int weekdayId = dbCursor.getInt(0);
					int periodId = dbCursor.getInt(1);
					System.out.println("Week&Periods :: " + weekdayId + " - "
							+ periodId);

					String subjectShortName = dbCursor.getString(3);
					System.out.println("subject fullname: "
							+ subjectShortName.length());

					// Names longer than two characters are cut to three, e.g. Mathematics becomes
					// Mat; names of two or fewer characters are kept whole, and a three-letter
					// name is unchanged.
					if (subjectShortName.length() > 2) {
						subjectShortName = subjectShortName.substring(0, 3);
					}

					System.out.println("subjectShortName: " + subjectShortName);

					// When two entries share a period and weekday, the later row in query order
					// overwrites the earlier one.
					subjectArray[periodId][weekdayId] = subjectShortName;

					if (subjetsFromDB == null)
						subjetsFromDB = new ArrayList<String>();

					// Duplicates are removed by full name, so the list keeps first-seen order, and
					// that order later fixes each subject's color.
					if (!subjetsFromDB.contains(dbCursor.getString(3)))
						subjetsFromDB.add(dbCursor.getString(3));

				} while (dbCursor.moveToNext());

				// The index in subjetsFromDB becomes the color index; e.g. with [English,
				// Mathematics], Eng maps to 0 and Mat to 1. Names that share an abbreviation end
				// up with the later name's index.
				for (String subject : subjetsFromDB) {
					subjectsList
							.put(subject.length() > 2 ? subject.substring(0, 3)
									: subject, subjetsFromDB.indexOf(subject));
				}

			}
		}
		dbCursor.close();
		return subjectArray;
	}

	/**
	 * Picks a color for the subject key by its subjectsList index: indexes 0 to 20 each have a
	 * case, some colors repeat, and larger indexes fall to the default. The result goes to the
	 * background field when isBackground is true, otherwise to textBackground as the resource's
	 * string form. The key must be in subjectsList, because a missing key gives null, and unboxing
	 * null in the switch throws NullPointerException.
	 */
	private void getSubjectBackground(String subject, boolean isBackground) {

		System.out.println("subject in switch case: " + subject);
		System.out.println("if :::: " + subject);
		Resources res = getApplicationContext().getResources();
		switch (subjectsList.get(subject)) {
		case 0:
			if (isBackground) {
				background = res.getColor(R.color.peachpuff);
			} else {
				textBackground = res.getString(R.color.peachpuff);
			}
			break;
		case 1:
			if (isBackground) {
				background = res.getColor(R.color.green);
			} else {
				textBackground = res.getString(R.color.green);
			}
			break;
		case 2:
			if (isBackground) {
				background = res.getColor(R.color.blue);
			} else {
				textBackground = res.getString(R.color.blue);
			}
			break;
		case 3:
			if (isBackground) {
				background = res.getColor(R.color.purple);
			} else {
				textBackground = res.getString(R.color.purple);
			}
			break;
		case 4:
			if (isBackground) {
				background = res.getColor(R.color.cyan);
			} else {
				textBackground = res.getString(R.color.cyan);
			}
			break;
		case 5:
			if (isBackground) {
				background = res.getColor(R.color.yellow);
			} else {
				textBackground = res.getString(R.color.yellow);
			}
			break;
		case 6:
			if (isBackground) {
				background = res.getColor(R.color.lightskyblue);
			} else {
				textBackground = res.getString(R.color.lightskyblue);
			}
			break;
		case 7:
			if (isBackground) {
				background = res.getColor(R.color.orange);
			} else {
				textBackground = res.getString(R.color.orange);
			}
			break;
		case 8:
			if (isBackground) {
				background = res.getColor(R.color.crimson);
			} else {
				textBackground = res.getString(R.color.crimson);
			}
			break;
		case 9:
			if (isBackground) {
				background = res.getColor(R.color.wheat);
			} else {
				textBackground = res.getString(R.color.wheat);
			}
			break;
		case 10:
			if (isBackground) {
				background = res.getColor(R.color.khaki);
			} else {
				textBackground = res.getString(R.color.khaki);
			}
			break;
		case 11:
			if (isBackground) {
				background = res.getColor(R.color.thistle);
			} else {
				textBackground = res.getString(R.color.thistle);
			}
			break;
		case 12:
			if (isBackground) {
				background = res.getColor(R.color.aqua);
			} else {
				textBackground = res.getString(R.color.aqua);
			}
			break;

		case 13:
			if (isBackground) {
				background = res.getColor(R.color.chartreuse);
			} else {
				textBackground = res.getString(R.color.chartreuse);
			}
			break;
		case 14:
			if (isBackground) {
				background = res.getColor(R.color.lightskyblue);
			} else {
				textBackground = res.getString(R.color.lightskyblue);
			}
			break;
		case 15:
			if (isBackground) {
				background = res.getColor(R.color.wheat);
			} else {
				textBackground = res.getString(R.color.wheat);
			}
			break;
		case 16:
			if (isBackground) {
				background = res.getColor(R.color.coral);
			} else {
				textBackground = res.getString(R.color.coral);
			}
			break;
		case 17:
			if (isBackground) {
				background = res.getColor(R.color.lemonchiffon);
			} else {
				textBackground = res.getString(R.color.lemonchiffon);
			}
			break;
		case 18:
			if (isBackground) {
				background = res.getColor(R.color.khaki);
			} else {
				textBackground = res.getString(R.color.khaki);
			}
			break;
		case 19:
			if (isBackground) {
				background = res.getColor(R.color.cornsilk);
			} else {
				textBackground = res.getString(R.color.cornsilk);
			}
			break;
		case 20:
			if (isBackground) {
				background = res.getColor(R.color.peachpuff);
			} else {
				textBackground = res.getString(R.color.peachpuff);
			}
			break;

		// Index 21 and above, that is the 22nd distinct subject onward, all get this color.
		default:
			if (isBackground) {
				background = res.getColor(R.color.wheat);
			} else {
				textBackground = res.getString(R.color.wheat);
			}
			break;
		}
	}

	/**
	 * Writes the legend into one TextView, one entry per subject in subjetsFromDB order: the
	 * abbreviation, an equals sign and the full name, in black text on that subject's grid color,
	 * about two entries per line. Expects subjetsFromDB to be non-null, as onCreate checks before
	 * calling.
	 */
	public void getSubjects() {
		StringBuffer content = new StringBuffer();
		int count = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 30, 0, 0);
		subjectDescriptionText.setLayoutParams(params);
		for (String subject : subjetsFromDB) {
			System.out.println(subject);

			// The entry text is padded with two spaces on each side so the background span shows
			// around the words; e.g. Mathematics gives "  Mat = Mathematics  ".
			description = subject.length() > 2 ? "  " + subject.substring(0, 3)
					+ " = " + subject + "  " : "  " + subject + " = " + subject
					+ "  ";

			// count is the number of entries written so far, so a separator goes before every
			// entry except the first. An even-numbered entry gets a blank line before it, and an
			// odd-numbered one gets tabs that keep it on the same line, so entries 0, 1, 2 give
			// entry 0, then entry 1 after tabs, then entry 2 after a blank line. On phones an odd
			// entry with a name longer than seven characters starts a new line instead; on tablets
			// it gets two tabs instead of three.
			if (count != 0) {
				System.out.println("is tablet::" + isTablet());
				if (isTablet()) {
					if (count % 2 == 0) {
						subjectDescriptionText.append("\n\n");
					} else {
						if (subject.length() > 7) {
							subjectDescriptionText.append("\t\t");
						} else {
							subjectDescriptionText.append("\t\t\t");
						}
					}
				} else {
					if (count % 2 == 0) {
						subjectDescriptionText.append("\n\n");
					} else {
						if (subject.length() > 7 && !isTablet()) {
							subjectDescriptionText.append("\n\n");
						} else {
							subjectDescriptionText.append("\t\t\t");
						}
					}
				}
			}

			System.out.println("sublen ::: " + subject.length());
			// The color key must match how subjectsList was built: the first three characters for
			// longer names, the whole name otherwise.
			if (subject.length() > 2) {
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen if ::: " + subject.length());
				getSubjectBackground(subject.substring(0, 3), true);
				Spannable wordtoSpan = new SpannableString(description);
				wordtoSpan.setSpan(
						new ForegroundColorSpan(Color.BLACK),
						0,
						description
								.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Both spans cover the whole entry, so the color also fills the padding spaces.
				wordtoSpan.setSpan(
						new BackgroundColorSpan(background), 0, description
								.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				subjectDescriptionText.append(wordtoSpan);
				count++;
			} else if (subject.length() > 0) {
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen elseif ::: " + subject.length());
				getSubjectBackground(subject, true);
				Spannable wordtoSpan = new SpannableString(description);
				wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
						description.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new BackgroundColorSpan(
						background), 0, description.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				subjectDescriptionText.append(wordtoSpan);
				count++;
			} else {
				// An empty name adds nothing and does not advance count, but it hides the whole
				// legend view until a later non-empty name makes it visible again.
				System.out.println("sublen else ::: " + subject.length());
				subjectDescriptionText.setVisibility(View.GONE);
			}

		}
		System.out.println(content.toString());
	}

	public int[] getIndexes(String text) {
		int[] seIndex = new int[2];

		return seIndex;

	}

	private String getFinalValue(String subject, boolean isAbbrevation) {

		getSubjectBackground(subject.substring(0, 3), false);

		String resultHtml = null;
		if (isAbbrevation) {
			resultHtml = "<p style=\"color: #ffffff; background-color: #"
					+ textBackground.substring(3) + "\">" + subject + " = "
					+ "</p>";
		} else {
			resultHtml = "<p style=\"color: #ffffff; background-color: #"
					+ textBackground.substring(3) + "\">" + subject + "</p>";
		}
		return resultHtml;

	}

	/**
	 * Masks the screen-size bits out of screenLayout and counts large and extra-large screens as
	 * tablets.
	 */
	public boolean isTablet() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * The empty body replaces the default behavior, so the system back key does nothing here;
	 * leaving goes through the back arrow set up in onCreate.
	 */
	@Override
	public void onBackPressed() {
	}

}
