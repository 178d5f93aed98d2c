/*
 * Closes ResetPwdActivity when its back control is tapped, leaving the default cancelled result.
 */
package com.lc.mzxy.activity;

import android.view.View;

class ResetPwdBackClickListener implements View.OnClickListener {
	final ResetPwdActivity activity;
	
	ResetPwdBackClickListener(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	activity.finish();
	}
}
