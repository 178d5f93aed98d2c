package com.lc.mzxy.activity;

import android.view.View;

/**
 * Menu item: adds or removes the shown question from the favourites.
 */
class PopupItemTwoListener implements View.OnClickListener {
	final AnalysisActivity activity;

	PopupItemTwoListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The menu closes first, then the shown question's favourite state flips.
		activity.popupWindow.dismiss();
		activity.toggleFavorite();
	}
}
