/*
 * Handles the lifecycle of a per-week statistics request for StatisticsActivity. onStart shows the
 * loading indicator and onEnd hides it. On success a non-empty list is stored as the activity's
 * weekData and the week chart is drawn. A failure or an empty list leaves the chart showing the
 * pull-to-refresh text.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class WeekStatListener extends ResponseListener {
	final StatisticsActivity activity;
	
	WeekStatListener(StatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "anaweekAsyGet--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleWeekList((ArrayList)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "anaweekAsyGet--->onFail");
		activity.chart.setNoDataText(activity.getString(R.string.ne_pull_to_refresh));
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "anaweekAsyGet--->onEnd");
		activity.hideLoading();
	}

	public void handleWeekList(ArrayList aList) {
		int size = aList.size();
		Logger.info(activity.logTag, "anaweekAsyGet--->onSuccess--->aList.size()", size);
		// An empty list is treated like a failure: weekData keeps its previous value and the same
		// no-data text is set.
		if (size > 0) {
			activity.weekData = aList;
			activity.showWeekChart();
		} else {
			activity.chart.setNoDataText(activity.getString(R.string.ne_pull_to_refresh));
		}
	}
}
