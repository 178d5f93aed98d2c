/*
 * Dismisses the more-menu popup first, then opens GuideActivity with the extra type set to 1.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

class WrongGuideClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongGuideClickListener(WrongAnalysisActivity activity) {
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
