/*
 * Closes SettingsActivity when its back control is tapped.
 */
package com.lc.mzxy.activity;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	
	SettingsBackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
