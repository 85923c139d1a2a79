/*
 * Turns a single JSON object holding one route into circle views, every cell labelled with the
 * same route name taken from its "Route" object. The number of cells comes from the count of
 * top-level keys in that object rather than from any list of routes, and position is ignored when
 * the name is read. Colours and radius are random on each call, as in the route array adapter.
 */
package com.zenviren.edify.driver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenviren.edify.CircleDrawing;
import com.zenviren.edify.db.SyllabusDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverSampleAdapter extends BaseAdapter {
	private Activity _activity;
	private JSONObject busRoutes;
	Bitmap bmp;
	
	ProgressDialog next;
	private List<SyllabusDetails> _filePaths = new ArrayList<SyllabusDetails>();

	// Constructor
	public DriverSampleAdapter(Activity activity, JSONObject studentData) {
		this._activity = activity;
		this.busRoutes = studentData;
	}

	// Constructor
	public DriverSampleAdapter(DriverActivity driverActivity,JSONObject studentData) {
		this._activity = driverActivity;
		this.busRoutes = studentData;
	}

	@Override
	public int getCount() {
		// JSONObject.length() counts keys, so an object with "Route" and two other keys yields
		// three cells.
		return busRoutes.length();
	}

	@Override
	public Object getItem(int position) {
		String route = "";
		try {
			// Every position gets the same name; a missing "Route" or "route_name" is logged and
			// "" is returned.
			route = busRoutes.getJSONObject("Route").getString("route_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return route;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Same range as the array adapter: radius from 60 to 260.
		int radius = ((int) Math.floor(rand(50, 150))) * 2 - 40;

		String routename = "";
		try {
			// The Route object is serialised and parsed back into a new JSONObject before its name
			// is read.
			String busroute = busRoutes.getJSONObject("Route").toString();
			JSONObject jsonObject = new JSONObject(busroute);
			routename = jsonObject.getString("route_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A new view is built on every call, with each colour channel random from 2 to 255.
		CircleDrawing imageView = new CircleDrawing(_activity, (int) Math.floor(rand(2, 255)), (int) Math.floor(rand(2, 255)),
				(int) Math.floor(rand(2, 255)), radius, routename);
		
		
		imageView.setLayoutParams(new AbsListView.LayoutParams(300, 300));

		return imageView;
	}

	public int rand(int maxv, int minv) {
		return (int) ((Math.random() * ((maxv) - minv)) + minv);
	}
}
