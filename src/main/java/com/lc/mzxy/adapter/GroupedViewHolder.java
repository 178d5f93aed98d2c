/*
 * Caches the name, score and arrow views of one ChapterExpandableAdapter row; child rows leave
 * arrowView unset.
 */
package com.lc.mzxy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupedViewHolder {

	TextView nameText;
	TextView scoreText;
	ImageView arrowView;

	final ChapterExpandableAdapter adapter;

	GroupedViewHolder(ChapterExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
