/*
 * Click listener that asks its AnalysisActivity to show the popup menu on every click, ignoring
 * the view.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Opens the analysis screen's menu.
 */
class AnalysisRightMenuListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisRightMenuListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup();
	}
}
