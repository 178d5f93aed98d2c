/*
 * Opens the activity's popup when tapped, by calling its showPopup.
 */
package com.lc.mzxy.activity;

import android.view.View;

class TjlxRetryClickListener implements View.OnClickListener {
	final TjlxActivity activity;
	
	TjlxRetryClickListener(TjlxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.showPopup();
	}
}
