/*
 * Answers a click in NavigationActivity only with a toast reading the fixed text "Setting";
 * nothing else changes.
 */
package com.lc.mzxy.activity;

import android.view.View;

import com.lc.mzxy.view.DialogHelper;

class NavigationSettingListener implements View.OnClickListener {
	final NavigationActivity activity;

	NavigationSettingListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showToast(activity, "Setting");
	}
}
