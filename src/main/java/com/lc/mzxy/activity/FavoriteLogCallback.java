package com.lc.mzxy.activity;

import com.lc.mzxy.model.Exam;

/**
 * Loads a section's favourites into the review screen, as WrongLogCallback does the wrong answers;
 * every question here is a favourite.
 */
class FavoriteLogCallback extends WrongLogCallback {

	FavoriteLogCallback(WrongAnalysisActivity activity) {
		super(activity);
	}

	@Override
	boolean isFavorite(Exam exam) {
		// Fixed true because this list holds only favourites.
		return true;
	}
}
