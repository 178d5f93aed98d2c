/*
 * Closes LoginActivity when the view this listener is attached to is clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBackListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
