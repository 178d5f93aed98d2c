/*
 * Does the same as the guide entry: it dismisses the more-menu popup, then opens GuideActivity
 * with the extra type set to 1.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

class WrongGuideRetryClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongGuideRetryClickListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopup.dismiss();
		Intent i = new Intent(activity, GuideActivity.class);
		i.putExtra("type", 1);
		activity.startActivity(i);
	}
}
