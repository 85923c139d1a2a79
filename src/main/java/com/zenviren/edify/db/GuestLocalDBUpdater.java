/*
 * Pulls changed master data for a guest user from a sync web service and replays it into the local
 * SQLite database, downloading any file-valued columns to external storage along the way.
 * callService starts a background POST carrying the last sync date (read by setSyncDate) and the
 * guest id. On the UI thread, onPostExecute parses the reply and passes its "syncdata" object to
 * updateTables. updateTables walks each table's newrecords, updaterecords and deletedrecords
 * arrays, builds SQL strings, runs them through the DataBaseHelper given to setDBHelper, then
 * writes the service's sync date into sync_date and dismisses the progress dialog. setDBHelper and
 * setSyncDate must run before callService, because the request URL is built from syncdate_from_db
 * and updateTables uses dbHelper.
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
import android.preference.PreferenceManager;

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

public class GuestLocalDBUpdater {
	/**
	 * syncdate_from_db is filled by setSyncDate and goes into the request; files_url is the base
	 * prefixed to relative file paths; sync_from_service is set from the reply and written back to
	 * sync_date; userid becomes part of every download folder path.
	 */
	String syncdate_from_db, files_url, sync_from_service, userid,link;
	/**
	 * Incremented once per updateTables call, after all tables are processed.
	 */
	int loopcount=0;
	Context context;
	Activity activity;
	ProgressDialog progressBar;
	Globals globals;
	/**
	 * The Activity is stored both as activity and as context, so SharedPreferences and the dialog
	 * share one owner.
	 */
	public GuestLocalDBUpdater(String userid, String urlForBaseLink, Activity context, Globals globals,ProgressDialog progressBar) {
		this.files_url = urlForBaseLink;
		this.userid = userid;
		this.activity = context;
		this.context = context;
		this.globals = globals;
		this.progressBar = progressBar;
	}
	/**
	 * No dialog is passed, so progressBar stays null and every dismiss call below is skipped.
	 */
	public GuestLocalDBUpdater(String userid, String urlForBaseLink, Context context, Globals globals) {
		this.files_url = urlForBaseLink;
		this.userid = userid;
		this.context = context;
		this.globals = globals;
	}
	public GuestLocalDBUpdater(String userid, String urlForBaseLink, Context context, Globals globals,ProgressDialog progressBar) {
		this.files_url = urlForBaseLink;
		this.userid = userid;
		this.context = context;
		this.globals = globals;
		this.progressBar = progressBar;
	}
	
	/**
	 * Must be set through setDBHelper before any sync, since setSyncDate and updateTables call it
	 * without a null check.
	 */
	DataBaseHelper dbHelper;
	public void setDBHelper(DataBaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	/**
	 * Only the first row of sync_date is read, taking column index 1 as the last sync timestamp;
	 * an empty table leaves syncdata_from_db unchanged.
	 */
	public void setSyncDate() {
		Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM sync_date", null);
		if (cursor.moveToFirst()) {
			syncdate_from_db = cursor.getString(1);
			System.out.println("syncdate in db ::" + syncdate_from_db);
		}
		cursor.close();
	}
	/**
	 * userid is overwritten with the guest id from globals before the task starts, so folder paths
	 * built later in updateTables use the guest id as well.
	 */
	public void callService() {
		System.out.println("ghreyhh ::: "+globals.getGuestid());
		userid = globals.getGuestid();
		new LongRunningGetIO(userid).execute();
	}
	/**
	 * Applies an already-fetched payload without any network call; sync_from_service is not set on
	 * this path, so the sync_date update at the end of updateTables writes whatever value that
	 * field currently holds.
	 */
	public void updateLocalDB(JSONObject syncData) throws JSONException {
		if (syncData != null && syncData.length() > 0) {
			updateTables(syncData.getJSONObject("syncdata"));
		}
	}
	/**
	 * Runs the HTTP request off the UI thread in doInBackground; the parsing and all the database
	 * work happen back on the UI thread in onPostExecute.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		String current_userid;
		public LongRunningGetIO(String userid) {
			current_userid = userid;
		}
		/**
		 * Reads the whole response body as one UTF-8 string.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
	    	return EntityUtils.toString(entity, "UTF-8");
	    }
		@Override
		protected String doInBackground(Void... params) {
			System.out.println(
					"http://school-sync.example/Masters/getUpdatedMasterDataForGuestUser?synceddate="
							+ syncdate_from_db.replace(" ", "%20") + "&user_id=" + current_userid);
			HttpClient httpClient = new DefaultHttpClient(); HttpContext localContext = new BasicHttpContext();

			// Only spaces in the stored sync date are encoded, so a value like "A B" is sent as
			// "A%20B"; other characters go into the query string unchanged. All parameters travel
			// in the URL, and the POST has no body.
			HttpPost httpPost = new HttpPost(
					"http://school-sync.example/Masters/getUpdatedMasterDataForGuestUser?synceddate="
							+ syncdate_from_db.replace(" ", "%20") + "&user_id=" + current_userid);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			String text = null;
			// Any failure returns the exception's message instead of JSON, so parsing in
			// onPostExecute throws and the catch there dismisses the dialog.
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				// Shutting down in finally releases the connection on both the success and the
				// failure path.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		
		/**
		 * The table updates and the file downloads in updateTables run inside this UI-thread
		 * callback, which is why updateTables relaxes StrictMode first.
		 */
		@Override
		protected void onPostExecute(String results) {
			System.out.println("sync service results::" + results);
			JSONObject data;
			try {
				JSONObject result = new JSONObject(results);
				// Only the status "Success" applies data; any other status just closes the dialog,
				// while the success path relies on updateTables to close it.
				if (result.getString("status").equals("Success")) {
					data = result.getJSONObject("data");
					System.out.println("dataguest ::::"+data);
					// This must be assigned before updateTables runs, because that method ends by
					// writing sync_from_service into the sync_date table.
					sync_from_service = data.getString("syncdate");
					System.out.println("syncdate coming from service::" + sync_from_service);
					JSONObject syncdata = data.getJSONObject("syncdata"); 
					updateTables(syncdata);
					SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = preferences.edit();
					// A missing "enquiry_form_url" throws JSONException only after the tables are
					// already updated; the catch below then dismisses the dialog a second time.
					// commit writes synchronously.
					editor.putString("enquiry_form_url", data.getString("enquiry_form_url"));
					editor.commit();
					System.out.println("syncdata1111 :::"+syncdata.toString());
				} else if(progressBar!=null){
					progressBar.dismiss();
				}
			} catch (JSONException e) {
				if(progressBar!=null){
					progressBar.dismiss();
				}
			}
		}
	}
	
	//Adding data into the tables
	private void updateTables(JSONObject syncData) throws JSONException {
		// permitAll drops StrictMode checks for the calling thread, here the main thread, so the
		// blocking url.openStream calls below are allowed; the relaxed policy stays in effect
		// after this method returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		if (syncData != null && syncData.length() > 0) {
			// Expected shape: each top-level key is a table name mapping to an object with
			// optional "newrecords", "updaterecords" and "deletedrecords" arrays of row objects.
			Iterator<?> keys = syncData.keys(); 
			System.out.println("keys::"+syncData.keys());
			while (keys.hasNext()) { // tablenames loop
				String currentDynamicKey = (String) keys.next(); // student_languages
				System.out.println("TableName......."+currentDynamicKey);
				// The table object is copied through a toString round trip, so iterating its keys
				// works on a separate instance.
				JSONObject tablename = new JSONObject (syncData.getJSONObject(currentDynamicKey).toString());
				Iterator<?> tablekeys = tablename.keys();
				while(tablekeys.hasNext()){
					String curtablekey = (String) tablekeys.next(); // newrecords
					
					// Each newrecords entry becomes one INSERT whose column order follows the row
					// object's key iteration.
					if(curtablekey.equals("newrecords")){
						JSONArray currentDynamicValue = tablename.getJSONArray(curtablekey);
						System.out.println("length......."+currentDynamicValue.length());
						if (currentDynamicValue != null && currentDynamicValue.length() > 0) {
							String tableName = currentDynamicKey;
							for (int i = 0; i < currentDynamicValue.length(); i++) { // records loop
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(i).keys();
								JSONObject rowData = currentDynamicValue.getJSONObject(i);
								String insertQuery = new String("insert into " + tableName + "(");
								String columns = "";
								String values = "";
								System.out.println("xcvzc::::: " + rowData);
								System.out.println("xcvzc" + rowData.length());
								// An empty row object produces no statement at all.
								if (rowData != null && rowData.length() > 0) {
									while (Columnskeys.hasNext()) { // coloumns loop
										String columnName = (String) Columnskeys.next();
										// The base URL is joined to every column value, but it is
										// only fetched for the file columns listed below.
										String down_url=files_url+rowData.getString(columnName);
										System.out.println("down_url:::"+down_url);
										rowData.getString(columnName);
										URL url = null;
										// A malformed URL leaves url null and moves on to the next
										// step.
										try {
											url= new URL(down_url);
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										InputStream myInput = null;
										OutputStream myOutput = null;
										String filename = rowData.getString(columnName);
										System.out.println("filename111232:::"+filename);
										try {
											System.out.println("insert column name::" + columnName);
											// These columns hold relative file paths that are
											// downloaded alongside the insert; this insert list
											// includes "comments", which the update list does not.
											if (columnName.equals("assignment_details") || columnName.equals("attachment") || columnName.equals("syllabus") || columnName.equals("menu_details") || columnName.equals("calender_details") || columnName.equals("photo_file_name") || columnName.equals("report_details") || columnName.equals("portion_details") || columnName.equals("news") || columnName.equals("acheivement") || columnName.equals("thumb_image") || columnName.equals("comments")){
												// Empty values, the literal text "null" and values
												// that are already absolute http or https URLs are
												// stored as given, with no download.
												if (!filename.equals("") && filename!=null && !filename.equals("null") && !filename.contains("http://") && !filename.contains("https://")){
												
													// Code For Downloading the files into iexternal storage of phone
													System.out.println("url::"+url.toString());
													try {
														// If the stream cannot be opened, myInput stays null
														// and the copy below is skipped.
														myInput = new BufferedInputStream(url.openStream());
														System.out.println("student prof input stream");
													} catch (IOException e) {
														// without an input stream the copy below is skipped
													}
													String root = Environment.getExternalStorageDirectory().toString();
									
														System.out.println("filename::"+filename);
														if(filename.toString().contains("http:")){
															
															System.out.println("http::::::::"+filename);
															globals.setFilenameurl(filename);
															System.out.println("link :::"+filename);
														}else if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg")){
															System.out.println("filenameinsert::"+filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
															
														// userid is joined to the path with no separator.
														// For userid "7" and filename "docs/a.pdf", the
														// folder is root/<app folder>/7docs and the file is
														// a.pdf; a name without a slash gives a lastIndexOf
														// of -1, Math.max turns it into 0, so the folder is
														// root/<app folder>/7 and the whole name is the file
														// name.
														File myDir = new File(root + "/" + "Edify School" + "/" + userid
														+ filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
														File file = new File(myDir, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
														System.out.println("filenameinsert111::"+filename.substring(filename.lastIndexOf("/") + 1));
														// The target is canonicalized and must lie inside
														// the app folder before any directory is created or
														// any file opened; ".." segments that resolve
														// outside skip the write.
														if (myInput != null && isWithinFolder(new File(root, "Edify School"), file)) {
															myDir.mkdirs();
															try {
																myOutput = new FileOutputStream(file);
															} catch (FileNotFoundException e1) {
																e1.printStackTrace();
															}
														}
														// The copy runs only when both streams are open;
														// otherwise the input is still closed so the
														// connection is released.
														if(myInput!=null && myOutput!=null){
														try {
															copyFile(myInput, myOutput);
														myOutput.flush();
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															AppConstant.closeQuietly(myInput);
															AppConstant.closeQuietly(myOutput);
														}
														}else{
															AppConstant.closeQuietly(myInput);
														}
														}
													
												}
											}else if(columnName.equals("photo_url")){
												// photo_url downloads go through DownloadImageParent
												// asynchronously, only for .jpeg, .png or .jpg
												// values, and the insert does not wait for them.
												if(rowData.getString(columnName).contains(".jpeg") || rowData.getString(columnName).contains(".png") || rowData.getString(columnName).contains(".jpg")){
												new DownloadImageParent(new URL(down_url),rowData.getString(columnName)).execute();
												}
											}else if(columnName.equals("")){
												
											}
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
									
										// Code for Downloading the files into external storage of phone ends here..
										if (!Columnskeys.hasNext()) {
											columns += columnName;
											if(rowData.getString(columnName).equals("null")){
												values+= "'" + "'";
											}else{
												values += "'" + rowData.getString(columnName).replace("'", "") + "'";
											}
										} else {
											columns += columnName+",";
											if(rowData.getString(columnName).equals("null")){
												values+= "'',";
											}else{
												values += "'" + rowData.getString(columnName).replace("'", "") + "',";
											}
										}
									}
									// Produces, for example, insert into t(a,b) values('x','').
									insertQuery += columns + ") values(" + values + ")";
									System.out.println(tableName + "......." + insertQuery);
									// A constraint violation such as a duplicate key only logs,
									// and the row is skipped.
									try { 
										dbHelper.executeQuery(insertQuery);
									} catch (SQLiteConstraintException exception) {
										System.out.println("error executing insert query");
									}
								}
							}
						}
					}
					else if(curtablekey.equals("updaterecords")){
						JSONArray currentDynamicValue = tablename.getJSONArray(curtablekey);
						System.out.println("length......."+currentDynamicValue.length());
						if (currentDynamicValue != null && currentDynamicValue.length() > 0) {
							String tableName = currentDynamicKey;
							for (int i = 0; i < currentDynamicValue.length(); i++) { // records loop
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(i).keys();
								JSONObject rowData = currentDynamicValue.getJSONObject(i);
								String insertQuery = new String("update " + tableName + " set ");
								System.out.println("xcvzc" + rowData.length());
								if (rowData != null && rowData.length() > 0) {
									// " where" acts as a sentinel: if no "id" column replaces it,
									// the statement is built but never executed, so an update
									// without a key cannot touch every row.
									String wherequery = " where";
									while (Columnskeys.hasNext()) { // coloumns loop
										String columnName = (String) Columnskeys.next();
										String down_url=files_url+rowData.getString(columnName);
										URL url = null;
										try {
											url= new URL(down_url);
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
										InputStream myInput = null;
										OutputStream myOutput = null;
										String filename = rowData.getString(columnName);
										try {
											System.out.println("update column name::" + columnName);
											// Same download list as for inserts, minus "comments".
											if (columnName.equals("assignment_details") || columnName.equals("attachment") || columnName.equals("syllabus") || columnName.equals("menu_details") || columnName.equals("calender_details") || columnName.equals("photo_file_name") || columnName.equals("report_details") || columnName.equals("portion_details") || columnName.equals("news") || columnName.equals("acheivement") || columnName.equals("thumb_image")){
												if (!filename.equals("") && filename!=null && !filename.equals("null") && !filename.contains("http://") && !filename.contains("https://")){
												
													// Code For Downloading the files into iexternal storage of phone
													System.out.println("url::"+url.toString());
													try {
														myInput = new BufferedInputStream(url.openStream());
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
														}else if(filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg")){
															System.out.println("filenameinsert::"+filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
															System.out.println("filename123::"+filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
															
														File myDir = new File(root + "/" + "Edify School" + "/" + userid
														+ filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
														File file = new File(myDir, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
														if (myInput != null && isWithinFolder(new File(root, "Edify School"), file)) {
															myDir.mkdirs();
															try {
																myOutput = new FileOutputStream(file);
															} catch (FileNotFoundException e1) {
																e1.printStackTrace();
															}
														}
														if(myInput!=null && myOutput!=null){
														try {
															copyFile(myInput, myOutput);
														myOutput.flush();
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															AppConstant.closeQuietly(myInput);
															AppConstant.closeQuietly(myOutput);
														}
														}else{
															AppConstant.closeQuietly(myInput);
														}
														}
													
												}
											}else if(columnName.equals("photo_url")){
												// Unlike the insert path, this downloads photo_url
												// with no extension check.
												new DownloadImageParent(new URL(down_url),rowData.getString(columnName)).execute();
											}else if(columnName.equals("")){
												
											}
										} catch (MalformedURLException e) {
											e.printStackTrace();
										}
									
										// Code for Downloading the files into external storage of phone ends here..
										if (columnName.equals("id")) {
											wherequery = " where "+columnName+"="+rowData.getString(columnName);
											if (!Columnskeys.hasNext() && insertQuery.endsWith(",")) {
												insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
											}
										} else if (!Columnskeys.hasNext()) {
											insertQuery += columnName+"=";
											if(rowData.getString(columnName).equals("null")){
												insertQuery += "''";
											}else{
												insertQuery += "'" + rowData.getString(columnName).replace("'", "") + "'";
											}
										} else {
											insertQuery += columnName+"=";
											if(rowData.getString(columnName).equals("null")){
												insertQuery += "'',";
											}else{
												insertQuery += "'" + rowData.getString(columnName).replace("'", "") + "',";
											}
										}
									}
									insertQuery += wherequery;
									System.out.println(tableName + "......." + insertQuery);
									try { 
										if (!wherequery.equals(" where")) {
											dbHelper.executeQuery(insertQuery);
										}
									} catch (SQLiteConstraintException exception) {
										System.out.println("error executing update query");
									}
								}
							}
						}
					}
					else if(curtablekey.equals("deletedrecords")){
						JSONArray currentDynamicValue = tablename.getJSONArray(curtablekey);
						System.out.println("length......."+currentDynamicValue.length());
						if (currentDynamicValue != null && currentDynamicValue.length() > 0) {
							String tableName = currentDynamicKey;
							for (int i = 0; i < currentDynamicValue.length(); i++) { // records loop
								// The keys iterated here come from element 0, not element i, and
								// the where clause is added when one of them is "id".
								Iterator<?> Columnskeys = currentDynamicValue.getJSONObject(0).keys();
								JSONObject rowData = currentDynamicValue.getJSONObject(i);
								String insertQuery = new String("delete from " + rowData.getString("table"));
								System.out.println("xcvzc" + rowData.length());
								if (rowData != null && rowData.length() > 0) {
									String wherequery = "";
									while (Columnskeys.hasNext()) { // coloumns loop
										String columnName = (String) Columnskeys.next();
										if (columnName.equals("id")) {
											wherequery = " where "+columnName+" = "+rowData.getString("record");
										}
									}
									insertQuery += wherequery;
									System.out.println(tableName + "......." + insertQuery);
										try { 
											dbHelper.executeQuery(insertQuery);
										} catch (SQLiteConstraintException exception) {
											System.out.println("error updating delete query");
										}
								}
							}
						}
					}
				}
			}
		}
		// Runs after all tables, whether or not syncData had any content.
		loopcount++;
		System.out.println("before executing sync query");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery only prepares the cursor; the getCount call below steps it, which is what
		// executes the UPDATE. The loop just walks the empty result.
		Cursor cursor = db.rawQuery("update sync_date set sync_date = '" + sync_from_service + "' where id = 1",
				null);
		System.out.println("length"+cursor.getCount());
		System.out.println("updated syncdate in db::" + sync_from_service);
		if (cursor.moveToFirst()) {
			Integer i = 0;
			do {
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		// This is where the dialog closes on the success path.
		if(progressBar!=null){
			progressBar.dismiss();
		}
	}
	/**
	 * Downloads one file into the app folder under userid and returns the local path, or "" when
	 * the name is skipped or the target falls outside the folder.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImageStudent(URL url, String foldername) {
			this.url = url;
			filename = foldername;
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("download background");

			// Skips the same kinds of values as the inline downloads: empty, "null", or already
			// absolute http/https URLs.
			if (!filename.equals("") && filename!=null && !filename.equals("null") && !filename.contains("http://") && !filename.contains("https://")){
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
				}
				String root = Environment.getExternalStorageDirectory().toString();

					System.out.println("filename::"+filename);
					File myDir = new File(root + "/" + "Edify School" + "/" + userid
							+ filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
					File file = new File(myDir, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
					if (!isWithinFolder(new File(root, "Edify School"), file)) {
						return path;
					}
					myDir.mkdirs();
					try {
						myOutput = new FileOutputStream(file);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					try {
						copyFile(myInput, myOutput);
						myInput.close();
						myInput = null;
						myOutput.flush();
						myOutput.close();
						myOutput = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The returned path uses only the first two slash-separated segments:
					// "a/b.jpg" with userid "7" gives root/<app folder>/7a/b.jpg.
					path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid
							+ filename.split("/")[0] + "/" + filename.split("/")[1];
				}
			return path;
		}

		/**
		 * This Method will be called after the background task is finished.
		 */
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}
	/**
	 * Used for photo_url values. Unlike the other download tasks, it returns "" early if the input
	 * stream or the output file cannot be opened, closing the input in the second case.
	 */
	private class DownloadImageParent extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImageParent(URL url, String foldername) {
			this.url = url;
			filename = foldername;
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("download background");

			if (!filename.equals("") && filename!=null && !filename.equals("null") && !filename.contains("http://") && !filename.contains("https://")){
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("myInput ::: "+myInput);
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("e:::::::::::"+e);
				}
				if (myInput == null) {
					return path;
				}
				System.out.println("profilepath::::" + filename);
				String root = Environment.getExternalStorageDirectory().toString();

				File myDir = new File(root + "/" + "Edify School" + "/" + userid
						+ filename.substring(0, Math.max(0, filename.lastIndexOf("/"))));
				File file = new File(myDir, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
				if (!isWithinFolder(new File(root, "Edify School"), file)) {
					return path;
				}
				myDir.mkdirs();
				try {
					myOutput = new FileOutputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				if (myOutput == null) {
					AppConstant.closeQuietly(myInput);
					return path;
				}
				try {
					copyFile(myInput, myOutput);
					myInput.close();
					myInput = null;
					myOutput.flush();
					myOutput.close();
					myOutput = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The path built here is only logged by onPostExecute.
				path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid
						+ filename.substring(0, Math.max(0, filename.lastIndexOf("/") - 1)) + "/"
						+ filename.substring(filename.lastIndexOf("/") + 1, filename.length());
			}
			return path;
		}

		/**
		 * This Method will be called after the background task is finished.
		 */
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}

	/**
	 * Splits the name on "/" and uses only the first two segments: "p/x.pdf" with userid "7" is
	 * saved as x.pdf in root/<app folder>/7p, and deeper segments are ignored.
	 */
	private class DownloadImagePortions extends AsyncTask<String, Void, String> {
		InputStream myInput = null;
		OutputStream myOutput = null;
		String path = "";
		URL url;
		String filename;
		public DownloadImagePortions(URL url, String foldername) {
			this.url = url;
			filename = foldername;
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("download background");

			if (!filename.equals("") && filename!=null && !filename.equals("null") && !filename.contains("http://") && !filename.contains("https://")){
				try {
					myInput = new BufferedInputStream(url.openStream());
					System.out.println("student prof input stream");
				} catch (IOException e) {
					e.printStackTrace();
				}
				String root = Environment.getExternalStorageDirectory().toString();

				System.out.println("filename::"+filename);
				File myDir = new File(root + "/" + "Edify School" + "/" + userid
						+ filename.split("/")[0]);
				File file = new File(myDir, filename.split("/")[1]);
				// The folder check runs before mkdirs, so nothing is created outside the app
				// folder.
				if (!isWithinFolder(new File(root, "Edify School"), file)) {
					return path;
				}
				myDir.mkdirs();
				try {
					myOutput = new FileOutputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				try {
					copyFile(myInput, myOutput);
					myInput.close();
					myInput = null;
					myOutput.flush();
					myOutput.close();
					myOutput = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
				path = Environment.getExternalStorageDirectory().toString() + "/" + "Edify School" + "/" + userid
						+ filename.split("/")[0]+ "/"+ filename.split("/")[1];
			}
			return path;
		}

		/**
		 * This Method will be called after the background task is finished.
		 */
		@Override
		protected void onPostExecute(String result) {
			System.out.println("download success at ::" + result);
		}
	}


	/**
	 * Prints 2 and ignores the Intent; nothing is launched.
	 */
	private void startActivity(Intent browserIntent) {
		System.out.println(2);
	}

	/**
	 * Maps the service's run-together names to local snake_case table names, for example
	 * "userstypes" to "user_types"; any other name is returned unchanged.
	 */
	public String changeTableName(String tableName) {
		if (tableName.equals("classsectionmaps")) {
			tableName = "class_section_maps";
		} else if (tableName.equals("classsubjectmaps")) {
			tableName = "class_subject_maps";
		} else if (tableName.equals("parentsdetails")) {
			tableName = "kid_parents";
		} else if (tableName.equals("personaldetails")) {
			tableName = "student_personal_details";
		} else if (tableName.equals("userstypes")) {
			tableName = "user_types";
		} else if (tableName.equals("statustypes")) {
			tableName = "status_types";
		} else if (tableName.equals("admissiontypes")) {
			tableName = "admission_types";
		} else if (tableName.equals("contenttypes")) {
			tableName = "content_types";
		} else if (tableName.equals("notificationtypes")) {
			tableName = "notification_types";
		} else if (tableName.equals("pollchoicetypes")) {
			tableName = "poll_choice_types";
		}
		return tableName;
	}

	/**
	 * Every user id in "users" is collected into the list. The user type is overwritten on each
	 * row, so the last row wins, while location_id is always read from the first row. A payload
	 * without "users" throws JSONException.
	 */
	public void setGlobals(JSONObject syncData, Globals globals) throws JSONException {
		ArrayList<String> userid = new ArrayList<String>();
		ArrayList<String> staffid = new ArrayList<String>();
		if (syncData != null && syncData.length() > 0) {
			JSONArray users = syncData.getJSONArray("users");
			if (users != null && users.length() > 0) {
				JSONObject rowData = users.getJSONObject(0);
				for (int i = 0; i < users.length(); i++) { // records loop
					JSONObject userData = users.getJSONObject(i);
					userid.add(userData.getString("id"));
					globals.setUserType(userData.getString("user_type_id"));
					globals.setLocid(rowData.getString("location_id"));
				}
				globals.setUserIds(userid);
				return;
			}
		}
	}
	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. Requiring the
	 * separator after the base rejects a sibling such as "<base>X" as well as the base folder
	 * itself. Any IOException counts as outside.
	 */
	private boolean isWithinFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1. It neither flushes nor closes the streams;
	 * callers do both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		System.out.println("o/p stream::"+out.toString());
		System.out.println("i/p stream::"+in.toString());
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
