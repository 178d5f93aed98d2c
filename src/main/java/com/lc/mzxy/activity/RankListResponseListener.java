/*
 * Loads a ranking list into RankinglistActivity and stores it as dayList. Progress is shown and
 * hidden around the request, and on failure or an empty result the list's empty view becomes the
 * progress view.
 */
package com.lc.mzxy.activity;

import android.widget.ListView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class RankListResponseListener extends ResponseListener {
	final RankinglistActivity activity;

	RankListResponseListener(RankinglistActivity activity) {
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
		// When the adapter holds no rows, ListView shows the progress view in place of the list.
		ListView list = (ListView) activity.findViewById(R.id.lv_rank);
		list.setEmptyView(activity.findViewById(R.id.progress));
	}

	@Override
	public void onSuccess(Object response) {
		ArrayList rankList = (ArrayList) response;
		handleRankList(rankList);
	}

	public void handleRankList(ArrayList rankList) {
		Logger.warn(
				activity.tag,
				"rankAsyGet--->onSuccess--->rankList.size()",
				rankList.size());
		// Any entry replaces the data, a single one too; only an empty list counts as empty.
		if (rankList.size() > 0) {
			activity.dayList = rankList;
			// Clearing before addAll leaves only the new rows; two entries received give two rows,
			// not two added to the old ones.
			activity.adapter.clear();
			activity.adapter.addAll(rankList);
		} else {
			ListView list = (ListView) activity.findViewById(R.id.lv_rank);
			list.setEmptyView(activity.findViewById(R.id.progress));
		}
		// After a non-empty result this logs the new list's size; after an empty one it logs the
		// previous dayList.
		Logger.warn(activity.tag, "rList.size()",
				activity.dayList.size());
	}
}
