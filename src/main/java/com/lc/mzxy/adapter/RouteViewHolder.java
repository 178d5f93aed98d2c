/*
 * Caches the rank, name and score TextViews of one RankAdapter row.
 */
package com.lc.mzxy.adapter;

import android.widget.TextView;

class RouteViewHolder {

  TextView numberText;
  TextView nameText;
  TextView scoreText;

  final RankAdapter adapter;

  RouteViewHolder(RankAdapter adapter) {
    this.adapter = adapter;
  }
}
