/*
 * Loads a ranking list into RankinglistActivity and stores it as weekList. Progress is shown and
 * hidden around the request, and on failure or an empty result the list's empty view becomes the
 * progress view.
 */
package com.lc.mzxy.activity;

import android.widget.ListView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class RankListRefreshListener extends ResponseListener {
	final RankinglistActivity activity;

	RankListRefreshListener(RankinglistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "rankAsyGet--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "rankAsyGet--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "rankAsyGet--->onFail");
		ListView list = (ListView) activity.findViewById(R.id.lv_rank);
		// With the progress view as the empty view, an adapter with no rows shows that view in
		// place of the list.
		list.setEmptyView(activity.findViewById(R.id.progress));
	}

	@Override
	public void onSuccess(Object response) {
		// The raw cast accepts any ArrayList; a non-list response throws ClassCastException.
		ArrayList rankList = (ArrayList) response;
		handleRankList(rankList);
	}

	public void handleRankList(ArrayList rankList) {
		Logger.warn(
				activity.tag,
				"rankAsyGet--->onSuccess--->rankList.size()",
				rankList.size());
		// An empty list keeps the old contents.
		if (rankList.size() > 0) {
			activity.weekList = rankList;
			// Clearing first makes the adapter hold exactly the new entries, so three entries
			// received means three rows shown.
			activity.adapter.clear();
			activity.adapter.addAll(rankList);
		} else {
			ListView list = (ListView) activity.findViewById(R.id.lv_rank);
			list.setEmptyView(activity.findViewById(R.id.progress));
		}
		Logger.warn(activity.tag, "rList.size()",
				activity.dayList.size());
	}
}
