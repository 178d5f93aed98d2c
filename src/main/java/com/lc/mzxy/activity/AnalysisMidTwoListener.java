package com.lc.mzxy.activity;

import android.view.View;

/**
 * Middle menu button of the title bar; opens the same menu as the right one.
 */
class AnalysisMidTwoListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisMidTwoListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same call as the right menu button, so both open one menu.
		activity.showPopup();
	}
}
