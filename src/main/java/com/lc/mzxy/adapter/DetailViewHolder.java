/*
 * Caches the title and detail TextViews of one DetailAdapter row.
 */
package com.lc.mzxy.adapter;

import android.widget.TextView;

class DetailViewHolder {

  TextView      titleText;
  TextView      detailText;

  final DetailAdapter adapter;

  DetailViewHolder(DetailAdapter adapter) {
    this.adapter = adapter;
  }
}
