/*
 * Shows the activity's popup only when its items list has at least one entry; with an empty list
 * the tap does nothing.
 */
package com.lc.mzxy.activity;

import android.view.View;

class WrongSubmitClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongSubmitClickListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (activity.items.size() > 0)
            activity.showPopup();
	}
}
