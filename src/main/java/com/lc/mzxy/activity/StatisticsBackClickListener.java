/*
 * Closes StatisticsActivity when its back control is tapped; no chart data is cleared.
 */
package com.lc.mzxy.activity;

import android.view.View;

class StatisticsBackClickListener implements View.OnClickListener {
	final StatisticsActivity activity;
	
	StatisticsBackClickListener(StatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
