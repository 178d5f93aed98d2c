/*
 * Does nothing on click; setting any click listener makes the view clickable, so taps on it are
 * consumed.
 */
package com.lc.mzxy.activity;

import android.view.View;

class NavigationEmptyClickListener implements View.OnClickListener {
	final NavigationActivity activity;

	NavigationEmptyClickListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
