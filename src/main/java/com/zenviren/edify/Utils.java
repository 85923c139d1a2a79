/*
 * Gives gallery file_url lists by group id and file type, read through DataBaseHelper for the user
 * held in SibilingConstants' globals, and measures the display width through the Context passed to
 * the constructor. The two path methods differ only in which helper method runs the query.
 */
package com.zenviren.edify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.zenviren.edify.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.Locale;

public class Utils extends Activity {
	
	private Context _context;

	// constructor
	public Utils(Context context) {
		// Only getScreenWidth uses this stored context; the path methods take their own.
		this._context = context;
	}

	DataBaseHelper dbhelper;

	/*
	 * Reading gallery file paths from the database
	 */
	public ArrayList<String> getFilePaths(Context context, int id, String type) {

		System.out.println("entered");

		ArrayList<String> filePaths = new ArrayList<String>();

		// Get file paths form database and add to list
		{
			
			System.out.println("user_id::"+SibilingConstants.getInstance().getGlobals().getUserId_2());
		
			// A helper for the current user id is fetched on every call, so a change of user
			// applies to the next query.
			dbhelper=DataBaseHelper.getDBHelper(context,SibilingConstants.getInstance().getGlobals().getUserId_2());
			System.out.println("file id:;"+id);
			System.out.println("type id:;"+type);
			// For example, id 3 and type "image" give "... gallery_group_id = 3 and
			// file_type='image'"; the helper's result replaces the empty list created above.
			filePaths=dbhelper.getFilesPath("SELECT file_url from galleries "
					+ "where gallery_group_id = "+id+" "
					+ "and file_type='"+type+"'");
			System.out.println("return file path::"+filePaths);
		
			return filePaths;
		}
		
	}
	
	/*
	 * Reading gallery video file paths from the database
	 */
	public ArrayList<String> getVideoFilePaths(Context context, int id,
			String type) {

		ArrayList<String> filePaths = new ArrayList<String>();

		{
			dbhelper=DataBaseHelper.getDBHelper(context,SibilingConstants.getInstance().getGlobals().getUserId_2());
			// Same query as getFilePaths, but run through getVideoFilesPath.
			filePaths=dbhelper.getVideoFilesPath("SELECT file_url from galleries "
					+ "where gallery_group_id = "+id+" "
					+ "and file_type='"+type+"'");
		
			return filePaths;
		}
		
	}

	/*
	 * Check supported file extensions
	 * 
	 * @returns boolean
	 */
	private boolean IsSupportedFile(String filePath) {

		// The extension is the text after the last "."; with no dot the whole path is used. For
		// example, "a/b.JPG" gives "JPG", which is lower-cased to "jpg" before the FILE_EXTN
		// check.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;
	}

	/*
	 * getting screen width
	 */
	@SuppressLint("NewApi")
	public int getScreenWidth() {
		int columnWidth;
		WindowManager wm = (WindowManager) _context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		// Devices that lack Display.getSize throw NoSuchMethodError, so the width and height are
		// read with the older getters instead.
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		// Only the width is returned; the height is filled in but not used.
		columnWidth = point.x;
		return columnWidth;
	}
}
