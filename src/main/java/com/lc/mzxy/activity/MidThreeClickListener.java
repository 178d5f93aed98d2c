package com.lc.mzxy.activity;

import android.view.View;

/**
 * Star in the title bar: adds or removes the current question from the favourites.
 */
class MidThreeClickListener implements View.OnClickListener {
	final DoSubActivity activity;

	MidThreeClickListener(DoSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity decides whether this adds or removes.
		activity.toggleFavorite();
	}
}
