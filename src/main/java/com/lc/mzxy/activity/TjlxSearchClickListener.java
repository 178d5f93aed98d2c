/*
 * Only shows a fixed "Search" toast when tapped; no search request is made here.
 */
package com.lc.mzxy.activity;

import android.view.View;

import com.lc.mzxy.view.DialogHelper;

class TjlxSearchClickListener implements View.OnClickListener {
	final TjlxActivity activity;
	
	TjlxSearchClickListener(TjlxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showToast(activity, "Search");
	}
}
