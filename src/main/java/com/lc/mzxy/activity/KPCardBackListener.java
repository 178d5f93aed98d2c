/*
 * Closes KPCardActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class KPCardBackListener implements View.OnClickListener {
	final KPCardActivity activity;

	KPCardBackListener(KPCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
