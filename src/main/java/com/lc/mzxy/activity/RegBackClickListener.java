/*
 * Closes RegActivity when its back control is tapped, leaving the default cancelled result.
 */
package com.lc.mzxy.activity;

import android.view.View;

class RegBackClickListener implements View.OnClickListener {
	final RegActivity activity;
	
	RegBackClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
