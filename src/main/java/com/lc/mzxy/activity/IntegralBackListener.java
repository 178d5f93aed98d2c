/*
 * Closes IntegralActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class IntegralBackListener implements View.OnClickListener {
	final IntegralActivity activity;

	IntegralBackListener(IntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
