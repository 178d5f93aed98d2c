package com.lc.mzxy.activity;

import android.view.View;

/**
 * Star in the title bar: adds or removes the shown question from the favourites.
 */
class WrongAnalysisMidThreeListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;

	WrongAnalysisMidThreeListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This toggles directly, because unlike the popup item there is no menu to dismiss.
		activity.toggleFavorite();
	}
}
