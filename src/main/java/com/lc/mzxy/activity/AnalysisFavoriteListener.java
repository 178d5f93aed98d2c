package com.lc.mzxy.activity;

import android.view.View;

/**
 * Star in the title bar: adds or removes the shown question from the favourites.
 */
class AnalysisFavoriteListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisFavoriteListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity decides whether this adds or removes.
		activity.toggleFavorite();
	}
}
