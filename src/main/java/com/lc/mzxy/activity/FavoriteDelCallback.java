package com.lc.mzxy.activity;

/**
 * Reply to removing the shown question from the favourites on the analysis screen.
 */
class FavoriteDelCallback extends FavoriteRemoveCallback {

	FavoriteDelCallback(AnalysisActivity activity) {
		// On the analysis screen, favoriteView is the star.
		super(activity, activity.favoriteView);
	}
}
