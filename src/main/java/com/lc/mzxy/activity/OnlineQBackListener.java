/*
 * Closes OnlineQActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class OnlineQBackListener implements View.OnClickListener {
	final OnlineQActivity activity;

	OnlineQBackListener(OnlineQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
