/*
 * Fills the list on TjlxActivity from the result of a paper request, with the loading indicator
 * covering onStart to onEnd. A non-empty result gets a PaperListAdapter and a click listener that
 * opens the tapped paper. A failure or an empty result leaves the list showing the try_search view
 * as its empty view.
 */
package com.lc.mzxy.activity;

import android.widget.ListView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.PaperListAdapter;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class PaperListListener extends ResponseListener {
	final TjlxActivity activity;
		
	PaperListListener(TjlxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "paperAsyGet--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handlePaperList((ArrayList)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "paperAsyGet--->onFail");
		ListView lv = (ListView) activity.findViewById(R.id.tjlx_listview);
		lv.setEmptyView(activity.findViewById(R.id.try_search));
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "paperAsyGet--->onEnd");
		activity.hideLoading();
	}

	public void handlePaperList(ArrayList paperList) {
		Logger.warn(activity.logTag, "paperAsyGet--->onSuccess--->tjList.size()", paperList.size());
		ListView lv = (ListView) activity.findViewById(R.id.tjlx_listview);
		// The empty view is set before the size check. An empty result, where no adapter is
		// attached, therefore still shows try_search instead of a blank list.
		lv.setEmptyView(activity.findViewById(R.id.try_search));
		if (!paperList.isEmpty()) {
			activity.listAdapter = new PaperListAdapter(activity, paperList);
			lv.setAdapter(activity.listAdapter);
			lv.setOnItemClickListener(new PaperItemClickListener(this, paperList));
		}
	}
}
