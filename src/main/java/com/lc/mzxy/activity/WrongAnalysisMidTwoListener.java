package com.lc.mzxy.activity;

import android.view.View;

/**
 * Middle menu button of the title bar (kept invisible); opens the same menu as the right one.
 */
class WrongAnalysisMidTwoListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;

	WrongAnalysisMidTwoListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This is the same call as the visible menu button, so both open one popup.
		activity.showPopup();
	}
}
