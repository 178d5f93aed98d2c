/*
 * Click listener that finishes its WrongChapterActivity on every click, whichever view was
 * clicked.
 */
package com.lc.mzxy.activity;

import android.view.View;

/**
 * Closes the chapter list.
 */
class WrongChapterBackListener implements View.OnClickListener {
	final WrongChapterActivity activity;

	WrongChapterBackListener(WrongChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
