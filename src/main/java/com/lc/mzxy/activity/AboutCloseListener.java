/*
 * Closes the AboutActivity it was given whenever the view it listens to is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
