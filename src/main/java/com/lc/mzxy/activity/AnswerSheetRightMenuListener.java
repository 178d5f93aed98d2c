/*
 * Click listener that asks its AnswerSheetActivity to show its popup menu on every click, ignoring
 * the view.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Opens the answer sheet's menu.
 */
class AnswerSheetRightMenuListener implements View.OnClickListener {
	final AnswerSheetActivity activity;

	AnswerSheetRightMenuListener(AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup();
	}
}
