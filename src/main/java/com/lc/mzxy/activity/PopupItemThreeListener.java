/*
 * Click listener that only dismisses the analysis screen's popup, leaving the shown question
 * unchanged.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Menu item that closes the menu.
 */
class PopupItemThreeListener implements View.OnClickListener {
	final AnalysisActivity activity;

	PopupItemThreeListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
