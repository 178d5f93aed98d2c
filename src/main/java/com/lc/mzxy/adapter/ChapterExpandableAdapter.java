/*
 * Feeds an ExpandableListView with lesson groups and their lessons. groups holds one Lesson per
 * group, shown by its groupName with the score hidden; children holds, at the same index, an
 * ArrayList of Lessons shown by name and question count. Both kinds of row inflate member_item and
 * cache their views in a GroupedViewHolder, and ids are simply positions.
 */
package com.lc.mzxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Lesson;

import java.util.ArrayList;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list of Lesson objects, cast on each read; its size is the group count.
	 */
	private ArrayList groups;
	/**
	 * Parallel to groups: entry i must be an ArrayList of Lessons for group i, or the casts and
	 * get calls below throw.
	 */
	private ArrayList children;

	public ChapterExpandableAdapter(Context context, ArrayList groups,
			ArrayList children) {
		inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be selected, so child click events reach the list's listeners.
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Lesson lesson = (Lesson) getChild(groupPosition, childPosition);
		GroupedViewHolder holder = null;
		// Child holders never fill arrowView; instead the arrow is hidden once here, when the row
		// is created.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_item, null);
			MApplication.scaleHelper.loadView((ViewGroup) convertView);
			holder = new GroupedViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.member_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.member_score);
			convertView.setTag(holder);
			// 不需要arrow
			((ImageView) convertView.findViewById(R.id.arrow))
					.setVisibility(View.INVISIBLE);
		} else {
			holder = (GroupedViewHolder) convertView.getTag();
		}
		holder.nameText.setText(lesson.name);
		// Child rows show lesson.name with count followed by "道".
		holder.scoreText.setText(lesson.count + "道");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: if children.get(2) is a list of 5 lessons, group 2 shows 5 child rows.
		return ((ArrayList) children.get(groupPosition)).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions double as ids, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		Lesson lesson = (Lesson) getGroup(groupPosition);
		GroupedViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_item, null);
			MApplication.scaleHelper.loadView((ViewGroup) convertView);
			holder = new GroupedViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.member_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.member_score);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupedViewHolder) convertView.getTag();
		}
		// Group rows show lesson.groupName instead of name, and hide the score.
		holder.nameText.setText(lesson.groupName);
		// Nothing here sets it back to VISIBLE, so every group row keeps the score hidden.
		holder.scoreText.setVisibility(View.GONE);
		// Both branches set the image, so a recycled group row always matches its current expanded
		// state.
		if (isExpanded) {
			// 写死
			holder.arrowView.setImageResource(R.drawable.arrow_open);
		} else {
			holder.arrowView.setImageResource(R.drawable.arrow_close);
		}
		return convertView;
	}

}
