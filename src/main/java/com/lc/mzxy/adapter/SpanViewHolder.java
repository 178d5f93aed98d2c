/*
 * Caches the TextViews of one ChapterListAdapter row; only nameText is written.
 */
package com.lc.mzxy.adapter;

import android.widget.TextView;

class SpanViewHolder {

	TextView nameText;
	TextView scoreText;

	final ChapterListAdapter adapter;

	SpanViewHolder(ChapterListAdapter adapter) {
		this.adapter = adapter;
	}
}
