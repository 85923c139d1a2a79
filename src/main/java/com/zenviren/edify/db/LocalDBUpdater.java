/*
 * Pulls changed master data for one or more users from a remote sync service and applies it to a
 * local SQLite database, saving any referenced files under external storage. Callers must call
 * setDBHelper and then setSyncDate before callService, because each request reads
 * syncdate_from_db. callService starts one LongRunningGetIO per user; each response that reports
 * success is passed to updateTables. updateTables turns every table's newrecords, updaterecords
 * and deletedrecords arrays into insert, update and delete statements, downloading file columns
 * inline or through the Download* tasks. The shared loopcount and sync_from_service fields decide
 * when the service's sync date is written back.
 */
package com.zenviren.edify.db;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import com.zenviren.edify.AppConstant;
import com.zenviren.edify.Globals;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalDBUpdater {
		
	/**
	 * Must be set through setDBHelper before setSyncDate or updateTables runs, since both
	 * dereference it.
	 */
	DataBaseHelper dbHelper;
	/**
	 * Used as the folder segment for every downloaded file, so all users synced by one instance
	 * share this user's folder.
	 */
	String userid;
	/**
	 * Written by each task's onPostExecute just before it calls updateTables, so with several
	 * tasks the most recent response's date is the one stored.
	 */
	String sync_from_service;
	/**
	 * Filled by setSyncDate and sent as the synceddate query parameter; it is still null if
	 * setSyncDate found no row.
	 */
	String syncdate_from_db;
	/**
	 * Prefix joined directly to a stored relative path to form a download address; for example,
	 * files_url followed by "notes/a.pdf" is the URL that gets fetched.
	 */
	String files_url;
	/**
	 * Counts completed updateTables calls across all tasks of this instance, so the sync date is
	 * written only once every user's response has been applied.
	 */
	int loopcount = 0;
	Activity activity;
	Context context;
	/**
	 * May be null; when present, it is dismissed after each updateTables pass and whenever a
	 * response fails to parse.
	 */
	ProgressDialog progressBar;
	Globals globals;
	/**
	 * Holds the "reports" preferences that receive the configuration block of a successful
	 * response.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String link;
	
	/**
	 * The activity also serves as the context, so both fields point to the same object.
	 */
	public LocalDBUpdater(String userid,String files_url,Activity activity,Globals globals,ProgressDialog progressBar) {
		this.userid = userid;
		this.files_url = files_url;
		this.activity = activity;
		this.context = activity;
		this.globals = globals;
		this.progressBar = progressBar;
		
	}
	/**
	 * Leaves progressBar null, so no dialog is dismissed during the sync.
	 */
	public LocalDBUpdater(String userid,String files_url,Context activity,Globals globals) {
		this.userid = userid;
		this.files_url = files_url;
		this.context = activity;
		this.globals = globals;
		
	}
	
	/**
	 * Same as the activity constructor, but only a plain Context is kept and the activity field
	 * stays null.
	 */
	public LocalDBUpdater(String userid,String files_url,Context activity,Globals globals,ProgressDialog progressBar) {
		this.userid = userid;
		this.files_url = files_url;
		this.context = activity;
		this.globals = globals;
		this.progressBar = progressBar;
	}
	
	public void setDBHelper(DataBaseHelper dbHelper){
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Reads the last successful sync date from the second column of the first sync_date row into
	 * syncdate_from_db and the globals; an empty table leaves both unchanged.
	 */
	public void setSyncDate(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM sync_date", null);
		if (cursor.moveToFirst())
		{
			syncdate_from_db = cursor.getString(1);
			globals.setSyncdate(syncdate_from_db);
			System.out.println("syncdate in db ::" + globals.getSyncdate());
		}
		cursor.close();
	}
	
	/**
	 * With siblings, only the selected sibling is synced. Otherwise one request is fired for each
	 * entry of the user array, and the requests run in parallel, each updating the shared counters
	 * when it finishes.
	 */
	public void callService(){
		System.out.println("service called");
		if(globals.isSibilingsexists()){
			System.out.println("selected userId::"+globals.getUserId_2());
			new LongRunningGetIO(globals.getUserId_2()).execute();
		}
		else{
			// The length of this array is also the value that loopcount must reach before the sync
			// date is written.
			for(int i=0;i<globals.getUser_2().length();i++){
				String userid = null;
				try {
					userid = globals.getUser_2().getJSONObject(i).getString("user_id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new LongRunningGetIO(userid).execute();
			}
		}
	}
	
	/**
	 * Only a non-empty object is handled, and it must contain a "syncdata" object or a
	 * JSONException is thrown. Empty or null input returns without touching loopcount or the
	 * dialog.
	 */
	public void updateLocalDB(JSONObject studentData) throws JSONException {
		
		JSONObject syncData = null;
		if (studentData != null && studentData.length() > 0)
		{
			syncData = studentData.getJSONObject("syncdata");
			updateTables(syncData);
		}
	}
	
	/**
	 * Expects syncData to map table names to objects holding optional newrecords, updaterecords
	 * and deletedrecords arrays of row objects. It runs on the main thread when called from
	 * onPostExecute, and it downloads some files synchronously along the way.
	 */
	private void updateTables(JSONObject syncData) throws JSONException
	{
		// Because this runs on the main thread from onPostExecute, the openStream downloads below
		// would otherwise be rejected by the platform's network-on-main-thread check.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		if(syncData != null && syncData.length() > 0)
		{
			Iterator<?> keys = syncData.keys();
			System.out.println("keys::"+syncData.keys());
			while(keys.hasNext()){
				String currentDynamicKey = (String)keys.next();
				System.out.println("TableName......."+currentDynamicKey);
				// The table's object is copied through its JSON text before its keys are walked.
				JSONObject tablename1 = new JSONObject(syncData.getJSONObject(currentDynamicKey).toString());
				Iterator<?> tablekeys = tablename1.keys();
				while(tablekeys.hasNext()){
					String curtablekey = (String)tablekeys.next();
					System.out.println("current coloumns::"+curtablekey);
					// Each row becomes an insert whose columns are the row's keys, in the order
					// the JSON object iterates them.
					if(curtablekey.equals("newrecords")){
						JSONArray currentDynamicValue = tablename1.getJSONArray(curtablekey);
						System.out.println("length......."+currentDynamicValue.length());
						if(currentDynamicValue != null && currentDynamicValue.length() > 0)
						{
							String tableName = currentDynamicKey;
							for(int i = 0; i <  currentDynamicValue.length(); i++) {
								// columns and values are built in parallel, so the n-th column
								// name always lines up with the n-th value.
								String columns = "";
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(i).keys();
								JSONObject tablerows = currentDynamicValue.getJSONObject(i);
								String inserttablename = "insert into "+quoteIdentifier(tableName) + "("; 
								String values = "";
								System.out.println("xcvzc::::: "+tablerows);
								System.out.println("xcvzc"+tablerows.length());
								if(tablerows != null && tablerows.length() > 0){
									while(Columnskeys.hasNext()){
										String coloumnname	= (String) Columnskeys.next();
										System.out.println("inner column name::"+coloumnname);
										// A URL is composed for every column, including non-file
										// ones. A malformed result only leaves myFileUrl1 null,
										// and file-column code uses it only after the filename
										// checks pass.
										String down_url = files_url  + tablerows.getString(coloumnname);
										System.out.println("down_url:::"+down_url);
										tablerows.getString(coloumnname);
										URL myFileUrl1=null;
										try {
											myFileUrl1= new URL(down_url);
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										InputStream myInput = null;
										OutputStream myOutput = null;
										String filename = tablerows.getString(coloumnname);
										System.out.println("filename111232:::"+filename);
										try {
											System.out.println("insert column name::" +coloumnname);
											// Columns whose values are relative file paths
											// downloaded inline on this thread before the row is
											// inserted.
											if(coloumnname.equals("assignment_details") || coloumnname.equals("pdf_reciept") || coloumnname.equals("timetable") || coloumnname.equals("attachment")|| coloumnname.equals("syllabus") ||coloumnname.equals("menu_details") || coloumnname.equals("calender_details") ||coloumnname.equals("photo_file_name") ||coloumnname.equals("news") || coloumnname.equals("acheivement")||coloumnname.equals("thumb_image")  ||coloumnname.equals("comments") ||coloumnname.equals("pdf_receipt") || coloumnname.equals("fee_structure_details") ){
												// Skips empty paths, the literal text "null" and
												// values that are already absolute http or https
												// addresses.
												if(!filename.equals("") && filename != null && !(filename.equals("null")) && !(filename.contains("http://")) && !(filename.contains("https://"))){
													System.out.println("url1111111::"+myFileUrl1.toString());
													try {
														myInput = new BufferedInputStream(myFileUrl1.openStream());
														System.out.println("student prof input stream");
													} catch (IOException e) {
														// a failed download leaves myInput null and the file is skipped
													}
													// External storage root; files go under a fixed app
													// folder followed by the userid field.
													String root = Environment.getExternalStorageDirectory().toString();
													System.out.println("filename::"+filename);
													if(filename.toString().contains("http:")){
														System.out.println("http::::::::"+filename);
														globals.setFilenameurl(filename);
														System.out.println("link :::"+filename);
													}  else if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".jpeg") || filename.toString().contains(".PNG")){
														System.out.println("filenameinsert::"+filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
														// The directory is the root, the app folder and
														// userid followed by everything before the last
														// slash. For example, userid "7" with "/notes/a.pdf"
														// gives the folder ending "/7/notes" and the file
														// "a.pdf"; with "a.pdf", lastIndexOf is -1, Math.max
														// clamps it to 0, and the file goes directly under
														// "/7".
														File myDir=new File(root + "/" + "Edify School" + "/" + userid + filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
														System.out.println("folder name11::"+myDir.getAbsolutePath());
														System.out.println("folder name12::"+myDir.getName());
														myDir.mkdirs();
														File file = new File(myDir,filename.substring(filename.lastIndexOf("/")+1, filename.length()));
														System.out.println("filenameinsert111::"+filename.substring(filename.lastIndexOf("/")+1));

														// The output file is opened only when the download
														// stream exists, so a failed download creates no
														// empty file.
														try {
															if(myInput != null)
																myOutput = new FileOutputStream(file);
														} catch (FileNotFoundException e) {
															e.printStackTrace();
														}
														try {
															if(myInput != null && myOutput != null){
																this.copyFile(myInput, myOutput);
																// write the output file
																myOutput.flush();
															}
															else
																System.out.println("myInput111 ::: "+myInput);
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															// Both streams are closed whether the copy succeeded
															// or threw.
															AppConstant.closeQuietly(myInput);
															AppConstant.closeQuietly(myOutput);
														}
													}
												}
											}else if(coloumnname.equals("portion_details")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG") || filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}

											}else if(coloumnname.equals("photo_url")){
												// Profile photos are fetched only for a TEACHER user
												// and never for rows of the student_personal_details
												// table.
												if((tablerows.getString(coloumnname).contains(".jpeg") || tablerows.getString(coloumnname).contains(".png") ||tablerows.getString(coloumnname).contains(".jpg") ||tablerows.getString(coloumnname).contains(".JPG") ||tablerows.getString(coloumnname).contains(".JPEG") || tablerows.getString(coloumnname).contains(".PNG")) && globals.getUserType().equals("TEACHER") && !(currentDynamicKey.equals("student_personal_details"))){
													new DownloadImageParent(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}
											else if(coloumnname.equals("timetable_details")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG")||filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("timetable")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG") ||filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("pdf_reciept")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG")|| filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("photo_url")){
												if((tablerows.getString(coloumnname).contains(".jpeg") || tablerows.getString(coloumnname).contains(".png") ||tablerows.getString(coloumnname).contains(".jpg") ||tablerows.getString(coloumnname).contains(".JPG") ||tablerows.getString(coloumnname).contains(".JPEG") || tablerows.getString(coloumnname).contains(".PNG")) && globals.getUserType().equals("TEACHER") && !(currentDynamicKey.equals("student_personal_details"))){
													new DownloadImageParent(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else{
												// Any other column needs no file work and only
												// contributes its value to the statement.
												coloumnname.equals("");
											}
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										// the last column is written without a trailing comma
										if(!Columnskeys.hasNext()){
											columns += quoteIdentifier(coloumnname);
											// The literal text "null" is stored as an empty
											// string, and single quotes are removed rather than
											// escaped; for example, O'Brien is stored as 'OBrien'.
											if(tablerows.getString(coloumnname).equals("null"))
												values +="''";
											else
												values +="'" + tablerows.getString(coloumnname).replace("'", "") + "'";
										}
										else{
											columns += quoteIdentifier(coloumnname) +",";
											if(tablerows.getString(coloumnname).equals("null"))
												values += "'',";
											else
												values += "'" + tablerows.getString(coloumnname).replace("'", "") + "',";
										}
									}
									// For example, the row {"id":"5","name":"A"} in table t
									// becomes: insert into "t"("id","name") values('5','A').
									inserttablename += columns + ") " + "values(" + values +")";
									System.out.println(tableName+"......."+inserttablename);
									try{
										// A constraint violation, such as a duplicate key, is
										// logged and the row is skipped; the loop then continues
										// with the next row.
										dbHelper.executeQuery(inserttablename);
									}catch(SQLiteConstraintException e){
										System.out.println("error executing insert query");
									}
								}
							}
							
						}
					}
					else if(curtablekey.equals("updaterecords")){
						JSONArray currentDynamicValue = tablename1.getJSONArray(curtablekey);
						System.out.println("length......."+currentDynamicValue.length());
						if(currentDynamicValue != null && currentDynamicValue.length() > 0)
						{
							String tableName = currentDynamicKey;
							for(int i = 0; i <  currentDynamicValue.length(); i++) {
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(i).keys();
								JSONObject tablerows = currentDynamicValue.getJSONObject(i);
								String inserttablename = "update "+quoteIdentifier(tableName) + " set ";
								System.out.println("xcvzc"+tablerows.length());
								// " where" acts as a sentinel: if no "id" key is seen, it stays
								// unchanged and the update is not executed.
								String wherequery = " where";
								if(tablerows != null && tablerows.length() > 0){
									while(Columnskeys.hasNext()){
										String coloumnname	= (String) Columnskeys.next();
										String down_url = files_url  + tablerows.getString(coloumnname);
										URL myFileUrl1=null;
										try {
											myFileUrl1= new URL(down_url);
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										InputStream myInput = null;
										OutputStream myOutput = null;
										String filename = tablerows.getString(coloumnname);
										try {
											System.out.println("update column name::" +coloumnname);
											// Same inline-download column set as for inserts,
											// except that fee_structure_details is not included
											// here.
											if(coloumnname.equals("assignment_details") || coloumnname.equals("pdf_reciept") || coloumnname.equals("timetable") || coloumnname.equals("attachment")|| coloumnname.equals("syllabus") ||coloumnname.equals("menu_details") || coloumnname.equals("calender_details") ||coloumnname.equals("photo_file_name") ||coloumnname.equals("news") || coloumnname.equals("acheivement")||coloumnname.equals("thumb_image")  ||coloumnname.equals("comments") ||coloumnname.equals("pdf_receipt")){
												if(!filename.equals("") && filename != null && !(filename.equals("null"))  && !(filename.contains("http://")) && !(filename.contains("https://"))){
													System.out.println("url::"+myFileUrl1.toString());
													try {
														myInput = new BufferedInputStream(myFileUrl1.openStream());
														System.out.println("student prof input stream");
													} catch (IOException e) {
														e.printStackTrace();
													}
													String root = Environment.getExternalStorageDirectory().toString();
													System.out.println("filename::"+filename);
													if(filename.toString().contains("http:")){
														System.out.println("http::::::::"+filename);
														globals.setFilenameurl(filename);
														System.out.println("link :::"+filename);
													}else if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG") || filename.toString().contains(".JPEG") || filename.toString().contains(".PNG") ||filename.toString().contains(".jpeg")){					
														System.out.println("filenameinsert::"+filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
														System.out.println("filename123::"+filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
														File myDir=new File(root + "/" + "Edify School" + "/" + userid + filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
														myDir.mkdirs();
														System.out.println("myDir folder ::: "+myDir);
														File file = new File (myDir,filename.substring(filename.lastIndexOf("/")+1, filename.length()));
														try {
															if(myInput != null)
																myOutput = new FileOutputStream(file);
														} catch (FileNotFoundException e) {
															e.printStackTrace();
														}
														try {
															if(myInput != null && myOutput != null){
																this.copyFile(myInput, myOutput);
																// write the output file
																myOutput.flush();
															}
															else
																System.out.println("myInput222 ::: "+myInput);
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															AppConstant.closeQuietly(myInput);
															AppConstant.closeQuietly(myOutput);
														}
													}
												}
											}else if(coloumnname.equals("portion_details")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG") || filename.toString().contains(".JPEG") || filename.toString().contains(".PNG")||filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("timetable")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG") ||filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("pdf_reciept")){
												if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG")|| filename.toString().contains(".JPEG") || filename.toString().contains(".PNG") ||filename.toString().contains(".jpeg")){					
													new DownloadImagePortions(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}else if(coloumnname.equals("photo_url")){

												// Unlike the insert path, photo_url updates are
												// fetched for teachers without checking the file
												// extension.
												if(globals.getUserType().equals("TEACHER") && !(currentDynamicKey.equals("student_personal_details"))){
													new DownloadImageParent(new URL(down_url),tablerows.getString(coloumnname)).execute();
												}
											}
											else{
												coloumnname.equals("");
											}
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										// the last column is written without a trailing comma; "id" becomes the where clause
										if(coloumnname.equals("id")){
											// sqlLiteral leaves an integer id unquoted. When "id"
											// is the last key, the comma left by the previous
											// column is trimmed; for example,
											// {"name":"B","id":"3"} gives: update "t" set
											// "name"='B' where "id"=3.
											wherequery = " where "+quoteIdentifier(coloumnname)+"="+sqlLiteral(tablerows.getString(coloumnname));
											if(!Columnskeys.hasNext() && inserttablename.endsWith(","))
												inserttablename = inserttablename.substring(0, inserttablename.length()-1);
										}
										else if(!Columnskeys.hasNext()){
											inserttablename += quoteIdentifier(coloumnname)+"=";
											if(tablerows.getString(coloumnname).equals("null"))
												inserttablename +="''";
											else
												inserttablename +="'" + tablerows.getString(coloumnname).replace("'", "") + "'";
										}
										else{
											inserttablename +=quoteIdentifier(coloumnname)+"=";
											if(tablerows.getString(coloumnname).equals("null"))
												inserttablename +="'',";
											else
												inserttablename +="'" + tablerows.getString(coloumnname).replace("'", "") + "',";
										}
									}
									// The where clause is appended after all assignments, so the
									// position of "id" among the keys does not matter.
									inserttablename = inserttablename + wherequery;
									System.out.println(tableName+"......."+inserttablename);
									try{
										if(!wherequery.equals(" where"))
											dbHelper.executeQuery(inserttablename);
									}catch(SQLiteConstraintException e){
										System.out.println("error executing update query");
									}
								}
							}
						}
					}
					else if(curtablekey.equals("deletedrecords")){
						JSONArray currentDynamicValue = tablename1.getJSONArray(curtablekey);
						System.out.println("currentDynamicValue......."+currentDynamicValue);
						System.out.println("length......."+currentDynamicValue.length());
						if(currentDynamicValue != null && currentDynamicValue.length() > 0)
						{
							String tableName = currentDynamicKey;
							for(int i = 0; i <  currentDynamicValue.length(); i++) {
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(i).keys();
								JSONObject tablerows = currentDynamicValue.getJSONObject(i);
								String inserttablename = "delete from "+quoteIdentifier(tablerows.getString("table"));
								System.out.println("xcvzc"+tablerows.length());
								String wherequery = "";
								if(tablerows != null && tablerows.length() > 0){
									while(Columnskeys.hasNext()){	
										String coloumnname	= (String) Columnskeys.next();
										// The where clause is built only when the row carries an
										// "id" key, and its value is taken from "record", not from
										// "id".
										if(coloumnname.equals("id")){
											System.out.println("deleted recorddddd::"+tablerows.getString("record"));
											wherequery = " where "+quoteIdentifier(coloumnname)+" = "+sqlLiteral(tablerows.getString("record"));
											System.out.println("delete condition::"+wherequery);
										}
									}
									inserttablename = inserttablename + wherequery;
									System.out.println(tableName+"......."+inserttablename);
									try{
										// A delete whose record matches the selected sibling's
										// user id, compared case-insensitively, is not executed,
										// so that user's own row is kept.
										if(!tablerows.getString("record").equalsIgnoreCase(globals.getUserId_2())){
										dbHelper.executeQuery(inserttablename);
										}
									}catch(SQLiteConstraintException e){
										System.out.println("error updating delete query");
									}
								}
							}
						}
					}
				}

			}
		}
		// Counted even when syncData was null or empty, so every successful response advances the
		// count once.
		loopcount++;
		// Once every user's response has been applied, the service's sync date is bound into an
		// update of sync_date row 1 in dbHelper's database, and the returned cursor is stepped
		// through and closed.
		if(loopcount == globals.getUser_2().length()){
			System.out.println("before executing sync query");
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql_qry = "update sync_date set sync_date = ? where id = 1";
			Cursor cursor = db.rawQuery(sql_qry, new String[]{sync_from_service});
			System.out.println("length" + cursor.getCount());
			System.out.println("updated syncdate in db::" + sync_from_service);
			if (cursor.moveToFirst())
			{
				Integer i = 0;
				do
				{
					i++;
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		else if(globals.isSibilingsexists()){
			Log.e("userid in has siblings",userid);
			System.out.println("before executing sync query1");
			SQLiteDatabase db = DataBaseHelper.getDBHelper(context,userid).getReadableDatabase();
			String sql_qry = "update sync_date set sync_date = ? where id = 1";
			Cursor cursor = db.rawQuery(sql_qry, new String[]{sync_from_service});
			System.out.println("length" + cursor.getCount());
			System.out.println("updated syncdate in has siblings db::" + sync_from_service);
			if (cursor.moveToFirst())
			{
				Integer i = 0;
				do
				{
					i++;
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		if(progressBar != null)
			progressBar.dismiss();
	}
	/**
	 * One request per user; its result is parsed and applied on the main thread in onPostExecute.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		String current_userid;
		public LongRunningGetIO(String current_userid) {
			System.out.println("calling service next time");
			this.current_userid = current_userid;
		} 
		/**
		 * Decodes the whole response body as UTF-8 text.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)throws IllegalStateException, IOException {
			return EntityUtils.toString(entity, "UTF-8");
		}
		@Override
		protected String doInBackground(Void... params) {
			System.out.println("userid ........"+current_userid);
			System.out.println("userid......sync date....."+syncdate_from_db.replace(" ", "%20"));
			System.out.println("update service url:: http://edify.example/Masters/getUpdatedMasterData?synceddate="+syncdate_from_db.replace(" ", "%20")+"&user_id="+current_userid);
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost;
			// When the login flag is false, status=first is added to the request.
			boolean loginFlag = globals.isLoginFlag();
			if(loginFlag)
				httpPost = new HttpPost("http://edify.example/Masters/getUpdatedMasterData?synceddate="+syncdate_from_db.replace(" ", "%20")+"&user_id="+current_userid);
			else
				httpPost = new HttpPost("http://edify.example/Masters/getUpdatedMasterData?synceddate="+syncdate_from_db.replace(" ", "%20")+"&user_id="+current_userid+"&status=first");
			// Everything is sent in the query string; the POST body is empty.
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
			Log.e("student url-->",httpPost.getURI().toString());
			String text;
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			}
			return text;
		}
		@Override
		protected void onPostExecute(String results) {
			System.out.println("sync service results::"+results);
			try {

				JSONObject result = new JSONObject(results);
				System.out.println("student data is::" + results.toString());
				Log.e("student data is-->",""+results);
				if(result.getString("status").equals("Success")){
					JSONObject data = result.getJSONObject("data");
					sync_from_service = data.getString("syncdate");
					System.out.println("syncdate coming from service::"+sync_from_service);
					System.out.println("syncdata ::" + data);
					JSONObject syncdata = null;
					// Without a syncdata key, updateTables receives null; it still advances
					// loopcount and may write the sync date.
					if(data.has("syncdata")){
						syncdata = data.getJSONObject("syncdata");
						System.out.println("syncdata::" + syncdata.toString());
					}
					// A configuration block stores class_name and table_name both in the globals
					// and, committed synchronously, in the "reports" preferences.
					if(data.has("configuration")){ 
						System.out.println("event inside configuration event inside configuration");
						JSONObject object = data.getJSONObject("configuration");
						System.out.println("configuration object:::: "+object);
						String class_name = object.getString("class_name");
						String table_name = object.getString("table_name");
						preferences = globals.getApplicationContext().getSharedPreferences("reports", Context.MODE_PRIVATE);
						globals.setReportsFrom(table_name);
						globals.setClass_name(class_name);
						System.out.println("setReportsFrom :::: "+globals.getReportsFrom());
						editor = preferences.edit();
						editor.putString("reports_from", globals.getReportsFrom());
						editor.putString("class_name", globals.getClass_name());
						editor.commit();
					}
					updateTables(syncdata);
				}
			} catch (JSONException e) {
				if(progressBar != null)
					progressBar.dismiss();
			}
		}
	}


	/**
	 * Only prints a marker; the intent is never launched.
	 */
	private void startActivity(Intent browserIntent) {
		System.out.println(2);

	}

	/**
	 * Maps server table names to local ones; for example, "parentsdetails" becomes "kid_parents",
	 * and any name not listed is returned unchanged.
	 */
	public String changeTableName(String tableName) {
		if (tableName.equals("classsectionmaps"))
			tableName = "class_section_maps";
		else if (tableName.equals("classsubjectmaps"))
			tableName = "class_subject_maps";
		else if (tableName.equals("parentsdetails"))
			tableName = "kid_parents" ;
		else if (tableName.equals("personaldetails"))
			tableName = "student_personal_details";
		else if (tableName.equals("userstypes"))
			tableName = "user_types";
		else if (tableName.equals("statustypes"))
			tableName = "status_types";
		else if (tableName.equals("admissiontypes"))
			tableName = "admission_types";
		else if (tableName.equals("contenttypes"))
			tableName = "content_types";
		else if (tableName.equals("notificationtypes"))
			tableName = "notification_types";
		else if (tableName.equals("pollchoicetypes"))
			tableName = "poll_choice_types";
		return tableName;
	}
	/**
	 * Reads the "users" array, collects every "id" into the globals' user list and stores the user
	 * type and location. A missing "users" key throws JSONException.
	 */
	public void setGlobals(JSONObject syncData,Globals globals) throws JSONException {
		String loc_id = null;
		ArrayList<String> user_ids = new ArrayList<String>();
		if(syncData != null && syncData.length() > 0)
		{
			JSONArray currentDynamicValue;
			JSONObject tablerows = null;
			String userid;
			currentDynamicValue = syncData.getJSONArray("users");
			if(currentDynamicValue != null && currentDynamicValue.length() > 0)
			{
				tablerows = currentDynamicValue.getJSONObject(0);

				JSONObject temp;
				for(int i = 0; i <  currentDynamicValue.length(); i++) {
					temp = currentDynamicValue.getJSONObject(i);	
					userid = temp.getString("id");
					user_ids.add(userid);
					// The user type is overwritten on each pass, so the last user's type is the
					// one kept.
					globals.setUserType(temp.getString("user_type_id"));
					// tablerows stays fixed at index 0, so the location always comes from the
					// first user.
					loc_id = tablerows.getString("location_id");
					globals.setLocid(loc_id);
				}
				globals.setUserIds(user_ids);
			}
		}
	}
	/**
	 * Wraps a name in double quotes and doubles any embedded ones, so a"b becomes "a""b" and
	 * cannot end the identifier early.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	/**
	 * Plain integers, such as "12" or "-4", are returned bare. Anything else is single-quoted with
	 * embedded quotes doubled, so it's becomes 'it''s'.
	 */
	private static String sqlLiteral(String value) {
		if (value.matches("-?\\d+"))
			return value;
		return "'" + value.replace("'", "''") + "'";
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1; it neither flushes nor closes, so callers
	 * do both.
	 */
	private  void copyFile(InputStream  in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	/**
	 * Background download for portion and timetable files, returning the saved path, or an empty
	 * string when the name is skipped.
	 */
	private class DownloadImagePortions extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImagePortions(URL url,String foldername) {
			this.url = url;
			this.filename = foldername;
		}       
		@Override
		protected String doInBackground(String... urls) {
			System.out.println("download background");
			if(!filename.equals("") && filename != null && !(filename.equals("null")) && !(filename.contains("http://")) && !(filename.contains("https://"))){
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
				}
				String root = Environment.getExternalStorageDirectory().toString();
				System.out.println("filename1111111111111111 ::"+filename);
				// Splits at "/" and needs at least one slash. For example, "notes/a.pdf" with
				// userid "7" saves a.pdf in the folder ending "/7notes", with no separator between
				// the user id and the first segment.
				File myDir=new File(root + "/" + "Edify School" + "/" + userid + filename.split("/")[0]);
				myDir.mkdirs();
				File file = new File (myDir, filename.split("/")[1]);
				try {
					if(myInput != null)
						myOutput = new FileOutputStream(file);
				} catch (java.io.FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					if(myInput != null && myOutput != null){
						copyFile(myInput, myOutput);
						// write the output file
						myOutput.flush();
					}
					else
						System.out.println("myInput444 ::: "+myInput);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					AppConstant.closeQuietly(myInput);
					// The stream fields are cleared after closing, so the task holds no closed
					// streams.
					myInput = null;
					AppConstant.closeQuietly(myOutput);
					myOutput = null;
				}
				// Rebuilds the same split-based location as the reported result.
				path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid + filename.split("/")[0]+ "/" + filename.split("/")[1];
			}
			return path;
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}
	/**
	 * Same download flow, but it lays out folders by the last slash, like the inline downloads in
	 * updateTables.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImageStudent(URL url,String foldername) {
			this.url = url;
			this.filename = foldername;
		}       
		@Override
		protected String doInBackground(String... urls) {
			System.out.println("download background");
			if(!filename.equals("") && filename != null && !(filename.equals("null")) && !(filename.contains("http://")) && !(filename.contains("https://")) ){
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
				}
				String root = Environment.getExternalStorageDirectory().toString();
				System.out.println("filename::"+filename);
				File myDir=new File(root + "/" + "Edify School" + "/" + userid + filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
				myDir.mkdirs();
				System.out.println("absoulute path::"+myDir.getAbsolutePath());
				File file = new File (myDir, filename.substring(filename.lastIndexOf("/")+1, filename.length()));
				System.out.println("absoulute path22::"+myDir.getAbsolutePath());
				try {
					if(myInput != null)
						myOutput = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					if(myInput != null && myOutput != null){
						copyFile(myInput, myOutput);
						// write the output file
						myOutput.flush();
					}
					else
						System.out.println("myInput333 ::: "+myInput);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					AppConstant.closeQuietly(myInput);
					myInput = null;
					AppConstant.closeQuietly(myOutput);
					myOutput = null;
				}
				// The returned path is built by splitting at "/" rather than with the last-slash
				// layout used for saving.
				path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid + filename.split("/")[0]+ "/" + filename.split("/")[1];
			}
			return path;
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}
	/**
	 * Downloads profile photos for teachers into a folder derived from the path before the last
	 * slash.
	 */
	private class DownloadImageParent extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImageParent(URL url,String foldername) {
			this.url = url;
			this.filename = foldername;
		}       
		@Override
		protected String doInBackground(String... urls) {
			System.out.println("download background");
			if(!filename.equals("") && filename != null && !(filename.equals("null")) && !(filename.contains("http://")) && !(filename.contains("https://"))){			
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("myInput ::: "+myInput);
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("e:::::::::::"+e);
				}
				System.out.println("profilepath::::" + this.filename);
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir=new File(root + "/" + "Edify School" + "/" + userid + filename.substring(0,Math.max(0, filename.lastIndexOf("/"))));
				myDir.mkdirs();
				File file = new File (myDir, filename.substring(filename.lastIndexOf("/")+1, filename.length()));
				try {
					if(myInput != null)
						myOutput = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					if(myInput != null && myOutput != null){
						copyFile(myInput, myOutput);
						// write the output file
						myOutput.flush();
					}
					else
						System.out.println("myInput555 ::: "+myInput);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					AppConstant.closeQuietly(myInput);
					myInput = null;
					AppConstant.closeQuietly(myOutput);
					myOutput = null;
				}
				// This path is only logged in onPostExecute, and it trims one extra character
				// before the last slash.
				path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid + filename.substring(0,Math.max(0, filename.lastIndexOf("/")-1))+ "/" + filename.substring(filename.lastIndexOf("/")+1, filename.length());
			}
			return path;
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}
}
