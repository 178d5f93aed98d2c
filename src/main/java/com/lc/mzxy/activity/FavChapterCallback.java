/*
 * Listener for the favourites' chapter request. It shows the loading dialog from start to end. On
 * success it passes the string reply to parseChapters, refreshes both adapters and replaces the
 * flat list with the expandable one.
 */
package com.lc.mzxy.activity;

import android.view.View;

import com.fenrilio.helper.http.ResponseListener;

/**
 * Loads the favourites' chapters and sections; they show grouped by chapter.
 */
class FavChapterCallback extends ResponseListener {
	final WrongChapterActivity activity;

	FavChapterCallback(WrongChapterActivity activity) {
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
		activity.parseChapters((String) bean);
		activity.listAdapter.notifyDataSetChanged();
		activity.expandableAdapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.GONE);
		activity.expandableList.setVisibility(View.VISIBLE);
	}
}
