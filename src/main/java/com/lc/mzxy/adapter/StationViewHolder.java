package com.lc.mzxy.adapter;

import android.widget.TextView;

/**
 * Caches one option row's views; stored with setTag and reused on recycling.
 */
class StationViewHolder {

	TextView nameText;
	TextView distanceText;

	final PaperListAdapter adapter;

	StationViewHolder(PaperListAdapter adapter) {
		this.adapter = adapter;
	}
}
