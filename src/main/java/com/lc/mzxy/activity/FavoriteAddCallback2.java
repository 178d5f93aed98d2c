package com.lc.mzxy.activity;

/**
 * Reply to adding the shown question to the favourites on the analysis screen.
 */
class FavoriteAddCallback2 extends FavoriteAddCallback {

	FavoriteAddCallback2(AnalysisActivity activity) {
		// On the analysis screen, favoriteView is the star.
		super(activity, activity.favoriteView);
	}
}
