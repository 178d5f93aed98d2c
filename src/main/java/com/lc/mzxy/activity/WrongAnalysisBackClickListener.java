/*
 * Closes WrongAnalysisActivity when its back control is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class WrongAnalysisBackClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongAnalysisBackClickListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
