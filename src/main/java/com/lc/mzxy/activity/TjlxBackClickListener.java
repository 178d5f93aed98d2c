/*
 * Closes TjlxActivity when its back control is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class TjlxBackClickListener implements View.OnClickListener {
	final TjlxActivity activity;
	
	TjlxBackClickListener(TjlxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
