/*
 * Opens OnlineQActivity and then dismisses the more-menu popup, so that popup must exist when this
 * runs.
 */
package com.lc.mzxy.activity;

import android.view.View;

class WrongOnlineQClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongOnlineQClickListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.openActivity(OnlineQActivity.class);
        activity.morePopup.dismiss();
	}
}
