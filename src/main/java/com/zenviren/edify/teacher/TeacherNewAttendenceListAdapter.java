/*
 * Binds SyllabusClassDetails items to rows that show each item's class name with a checkbox. It
 * keeps every item's selected flag in step with both the row checkboxes and a separate select-all
 * checkbox. getView fills recycled rows and registers this adapter as the checked-change listener
 * for both kinds of checkbox. onCheckedChanged writes the selection back into the list and calls
 * notifyDataSetChanged so the rows redraw from the flags.
 */
package com.zenviren.edify.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenviren.edify.R;
import com.zenviren.edify.db.SyllabusClassDetails;

import java.util.ArrayList;
import java.util.List;

public class TeacherNewAttendenceListAdapter extends BaseAdapter implements
		CompoundButton.OnCheckedChangeListener {
	Context context;
	CheckBox check_all;
	List<SyllabusClassDetails> teamList = new ArrayList<SyllabusClassDetails>();
	IplHolder holder;
	String loc;

	public TeacherNewAttendenceListAdapter(Context context,
			List<SyllabusClassDetails> teamList, CheckBox check_all) {
		this.context = context;
		// The caller's list is kept by reference, so selected flags written here are seen by
		// whoever passed it in.
		this.teamList = teamList;
		this.check_all = check_all;

	}

	/*
	 * private view holder class
	 */
	static class IplHolder {
		TextView teamName;
		CheckBox teamCheckbox;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IplHolder holder;
		if (convertView == null) {
			// The context must be an Activity, or this cast fails.
			LayoutInflater mInflater = ((Activity) context)
					.getLayoutInflater();
			convertView = mInflater.inflate(
					R.layout.teacher_new_attendence_list_item, null);
			holder = new IplHolder();
			holder.teamName = (TextView) convertView
					.findViewById(R.id.seventtitle);
			holder.teamCheckbox = (CheckBox) convertView
					.findViewById(R.id.check_box);

			convertView.setTag(holder);
		} else {
			holder = (IplHolder) convertView.getTag();
		}

		SyllabusClassDetails IplTeams = (SyllabusClassDetails) getItem(position);
		holder.teamName.setText(IplTeams.getSchool_classes_class_name());

		// The row's position travels in the checkbox tag so onCheckedChanged can tell which list
		// item a click belongs to.
		holder.teamCheckbox.setTag(Integer.valueOf(position));

		check_all.setOnCheckedChangeListener(this);
		// The listener is removed before the state is set from the list, so a recycled checkbox
		// still showing an older row's state fires no change that would rewrite the item at its
		// new position.
		holder.teamCheckbox.setOnCheckedChangeListener(null);
		holder.teamCheckbox.setChecked(teamList.get(position).isSelected());
		holder.teamCheckbox.setOnCheckedChangeListener(this);

		return convertView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView == check_all) {
			check_all.setChecked(isChecked);
			if (isChecked) {
				check_all.setButtonDrawable(R.drawable.checkedcheckbox);

			} else {
				check_all.setButtonDrawable(R.drawable.checkboxwhite);

			}
			for (int i = 0; i < teamList.size(); i++) {
				teamList.get(i).setSelected(isChecked);
			}
			notifyDataSetChanged();

		} else {

			int position = (Integer) buttonView.getTag();
			if (isChecked) {
				teamList.get(position).setSelected(true);
			} else {
				teamList.get(position).setSelected(false);

				if (check_all.isChecked()) {

					// unchecking "all" clears every item, so reselect all but this one
					check_all.setChecked(false);

					for (int i = 0; i < teamList.size(); i++) {
						teamList.get(i).setSelected(true);
						teamList.get(position).setSelected(false);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return teamList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return teamList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Returns the first index whose element equals the item at arg0, which is arg0 itself when
		// the elements are distinct.
		return teamList.indexOf(getItem(arg0));
	}
	
	

	}
