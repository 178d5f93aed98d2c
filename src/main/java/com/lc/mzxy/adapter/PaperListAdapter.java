/*
 * Shows Option items in member_item rows by name only: the count text is written but its view is
 * hidden. Each row's views are cached in a StationViewHolder kept as the row's tag, so recycled
 * rows skip the lookups.
 */
package com.lc.mzxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Option;

import java.util.List;

public class PaperListAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	public PaperListAdapter(Context context, List options) {
		super(context, 0, options);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 从原始的数据列表得到
		Option option = (Option) getItem(position);

		StationViewHolder holder = null;
		if (convertView == null) {
			// Unlike in the chapter adapters, the arrow view is left as the layout defines it.
			convertView = inflater.inflate(R.layout.member_item, null);
			MApplication.scaleHelper.loadView((ViewGroup) convertView);
			holder = new StationViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.member_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.member_score);
			convertView.setTag(holder);
		} else {
			holder = (StationViewHolder) convertView.getTag();
		}
		// The name comes straight from option.name; a null name shows an empty row text.
		holder.nameText.setText(option.name);
		// The score text is still set each bind, but the view is hidden, so rows show only
		// option.name.
		holder.scoreText.setText(option.count + "道");
		holder.scoreText.setVisibility(View.GONE);
		return convertView;
	}
}
