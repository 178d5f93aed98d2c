/*
 * Starts MyCaptureActicity and then dismisses the activity's popupWindow, which must already exist
 * when this is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class TjlxScanClickListener implements View.OnClickListener {
	final TjlxActivity activity;
	
	TjlxScanClickListener(TjlxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(MyCaptureActicity.class);
        activity.popupWindow.dismiss();
	}
}
