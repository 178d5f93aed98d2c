/*
 * Closes UpdateInfoActivity when its back control is tapped, without sending or saving any edits.
 */
package com.lc.mzxy.activity;

import android.view.View;

class UpdateInfoBackClickListener implements View.OnClickListener {
	final UpdateInfoActivity activity;
	
	UpdateInfoBackClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	activity.finish();
	}
}
