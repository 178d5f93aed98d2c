/*
 * Closes QueFeedbackActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class QueFeedbackBackListener implements View.OnClickListener {
	final QueFeedbackActivity activity;

	QueFeedbackBackListener(QueFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
