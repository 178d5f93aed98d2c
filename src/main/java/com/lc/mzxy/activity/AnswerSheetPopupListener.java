package com.lc.mzxy.activity;

import android.view.View;

/**
 * The menu's only item, "return": closes the menu and leaves the sheet.
 */
class AnswerSheetPopupListener implements View.OnClickListener {
	final AnswerSheetActivity activity;

	AnswerSheetPopupListener(AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed first so it does not outlive the finishing screen.
		activity.popupWindow.dismiss();
		activity.finish();
	}
}
