/*
 * Listener for the wrong-answer sections; it keeps the loading dialog shown for the request, then
 * refreshes the list.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.model.Lesson;
import com.fenrilio.helper.http.ResponseListener;

import java.util.Arrays;

/**
 * Loads the sections that hold wrong answers into the chapter list.
 */
class WrongChapterCallback extends ResponseListener {
	final WrongChapterActivity activity;

	WrongChapterCallback(WrongChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public void onEnd() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object bean) {
		// Cleared first, so a repeated load replaces the sections rather than appending; the reply
		// must be a Lesson array.
		activity.sections.clear();
		activity.sections.addAll(Arrays.asList((Lesson[]) bean));
		activity.listAdapter.notifyDataSetChanged();
	}
}
