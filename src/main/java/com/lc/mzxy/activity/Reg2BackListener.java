/*
 * Closes Reg2Activity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class Reg2BackListener implements View.OnClickListener {
	final Reg2Activity activity;

	Reg2BackListener(Reg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
