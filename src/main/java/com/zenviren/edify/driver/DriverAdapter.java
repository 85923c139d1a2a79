/*
 * Turns each element of a route's stop array into a freshly built circle view. The owning
 * RouteDriverList supplies both the context and the colour values.
 */
package com.zenviren.edify.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenviren.edify.CircleDrawing;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stops of a route (getRouteStopDetails data.RouteDetails): one random-colour circle per stop,
 * labelled with its stop_name, drawn like DriverBusRoutesAdapter draws routes.
 */
public class DriverAdapter extends BaseAdapter {
	private RouteDriverList _activity;
	private JSONArray routeDetails;

	public DriverAdapter(RouteDriverList activity, JSONArray routeDetails) {
		this._activity = activity;
		this.routeDetails = routeDetails;
	}

	@Override
	public int getCount() {
		return routeDetails.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject gives null instead of throwing when the element is missing or is not an
		// object.
		return routeDetails.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String stopname = "";
		try {
			// A missing stop_name is only logged, and the circle is then labelled with the empty
			// string.
			stopname = routeDetails.getJSONObject(position).getString("stop_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new view, with three new rand calls, is built on every call; convertView is never
		// reused.
		CircleDrawing imageView = new CircleDrawing(_activity, _activity.rand(2, 255),
				_activity.rand(2, 255), _activity.rand(2, 255), 200, stopname);
		imageView.setLayoutParams(new AbsListView.LayoutParams(300, 300));
		return imageView;
	}
}
