/*
 * Click listener that finishes its AnswerSheetActivity on every click, whichever view was clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Closes the answer sheet.
 */
class AnswerSheetBackListener implements View.OnClickListener {
	final AnswerSheetActivity activity;

	AnswerSheetBackListener(AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
