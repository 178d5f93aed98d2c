/*
 * Click listener that finishes its AnalysisActivity on every click, whichever view was clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Closes the analysis screen.
 */
class AnalysisBackListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisBackListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
