package com.lc.mzxy.adapter;

import android.widget.TextView;

/**
 * Caches one paper row's views; stored with setTag and reused on recycling.
 */
class StationViewHolder {

	TextView nameText;
	TextView scoreText;

	final PaperListAdapter adapter;

	StationViewHolder(PaperListAdapter adapter) {
		this.adapter = adapter;
	}
}
