/*
 * Closes HistoryActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class HistoryBackListener implements View.OnClickListener {
	final HistoryActivity activity;

	HistoryBackListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
