/*
 * Closes SubResultActivity when its back control is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class SubResultBackClickListener implements View.OnClickListener {
	final SubResultActivity activity;
	
	SubResultBackClickListener(SubResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
