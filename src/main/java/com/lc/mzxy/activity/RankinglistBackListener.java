/*
 * Closes RankinglistActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class RankinglistBackListener implements View.OnClickListener {
	final RankinglistActivity activity;

	RankinglistBackListener(RankinglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
