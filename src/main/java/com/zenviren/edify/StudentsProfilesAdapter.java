/*
 * Turns a JSON array of user ids into list rows showing student name, date of birth and photo. For
 * every row, getView inflates a fresh studentsiblings view, looks up the student for that row's
 * user_id in the local database and fills the text views. When a network is connected and the
 * photo path names a .jpeg, a DownloadImageProfile task saves the file under the student folder on
 * external storage and then sets it on that row's image view. Offline, a male or female
 * placeholder is chosen from the stored gender.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.edify.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class StudentsProfilesAdapter extends ArrayAdapter<String> {
	Context context;
	JSONArray imguser;
	DataBaseHelper dbhelper;
	Context basecontext;
	String url;
	Globals globals;
	public StudentsProfilesAdapter(Context context, int resourceId,
			JSONArray rowItems,DataBaseHelper dbhelper,Context basecontext,String url,Globals globals) {
		// The superclass gets no items, so the row count comes from getCount over the JSON array,
		// not from ArrayAdapter's own list.
		super(context, resourceId);
		this.context = context;
		imguser = rowItems;
		this.dbhelper=dbhelper;
		this.basecontext=basecontext;
		this.url=url;
		this.globals=globals;


	}

	/**
	 * Every row reports id 0, so the id given to item click listeners carries no position
	 * information; getItemViewType likewise puts every row in a single view type.
	 */
	public long getItemId(int position) { 
		return 0;
	}

	public int getCount() {
		return imguser.length();
	}

	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row view is inflated on every call, including when a
		// row scrolls back into view.
		View v =LayoutInflater.from(context).inflate(R.layout.studentsiblings, null);
		
		TextView tv=(TextView) v.findViewById(R.id.studentname);
		TextView tv1=(TextView) v.findViewById(R.id.studentdob);
		ImageView iv=(ImageView) v.findViewById(R.id.profilelistimgv);
		ImageView iv1=(ImageView) v.findViewById(R.id.profilestright);
		SQLiteDatabase dbassignment=dbhelper.getReadableDatabase();
	
		try {
			// Uses a bound parameter and only the first matching row. Columns: 0 photo_url, 1
			// first_name, 2 dob, 3 gender. If no student matches, the row keeps its layout's
			// default text.
			Cursor cursor = dbassignment.rawQuery("SELECT photo_url,first_name,dob,gender from student_personal_details,students where student_personal_details.student_id=students.id and students.user_id = ?", new String[] { imguser.getJSONObject(position).getString("user_id") });
			if (cursor.moveToFirst()) {
				tv.setText(cursor.getString(1));
				tv1.setText(cursor.getString(2));

			
				ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
					try {
						// The photo path is appended directly to the files URL, so the two must
						// join into a valid URL on their own. A null path or one without .jpeg
						// starts no download and leaves the image view as inflated.
						if(cursor.getString(0) != null && cursor.getString(0).contains(".jpeg"))
						{
						
						new DownloadImageProfile(new URL(url+cursor.getString(0)), iv).execute();
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}

				}
				else
				{
					// A null gender sets no placeholder; any value other than Female, compared
					// ignoring case, gets the male image.
					if(cursor.getString(3)!=null)
					{
						if(cursor.getString(3).equalsIgnoreCase("Female"))
						{
							iv.setBackgroundResource(R.drawable.female);

						}
						else
						{
							iv.setBackgroundResource(R.drawable.male);

						}

					}
				}
			}
			// A JSONException while reading user_id skips the query entirely, but the row is still
			// returned with its arrow icon.
			cursor.close();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		iv1.setImageResource(R.drawable.go_right);
		return v;
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1. It neither flushes nor closes either
	 * stream; the caller does that.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	// Downloads the profile photo to external storage and shows it in the given view
	private class DownloadImageProfile extends AsyncTask<String, Void, String> {
		URL url;
		InputStream myInput = null;
		OutputStream myOutput = null;
		ImageView iv;
		public DownloadImageProfile(URL url,ImageView iv) {
			this.url=url;
			this.iv=iv;
		}

		/**
		 * The file name is the URL text from its last slash onward, slash included: for a URL
		 * ending in /42.jpeg it is "/42.jpeg". File resolves that as a child of the student
		 * directory, and the returned path, which has a double slash, names the same file. The
		 * path is returned even when opening the connection or the file failed.
		 */
		protected String doInBackground(String... photo_url) {

			try {
				myInput = url.openConnection().getInputStream();
				System.out.println("student prof input stream");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/student");    
			myDir.mkdirs();

			final File imageFile = new File(myDir,url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length()));
			System.out.println("path::"+url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length()));
			try {
				myOutput = new FileOutputStream(imageFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				// Each stream is set to null after closing, so the closeQuietly calls in finally
				// only act on streams still open after an exception.
				if (myInput != null && myOutput != null) {
					copyFile(myInput, myOutput);
					myInput.close();
					myInput = null;
					myOutput.flush();
					myOutput.close();
					myOutput = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				AppConstant.closeQuietly(myInput);
				AppConstant.closeQuietly(myOutput);
			}
			String path=Environment.getExternalStorageDirectory().toString()+"/student/" +url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length());
			return path;

		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread; the drawable is decoded from the saved file's path using the
			// base context's resources.
			File imageFile = new File(result);
			System.out.println("setting student profile");
			final BitmapDrawable d =  new BitmapDrawable(basecontext.getResources(),imageFile.getAbsolutePath());
			iv.setImageDrawable(d );
		}
	}

}
