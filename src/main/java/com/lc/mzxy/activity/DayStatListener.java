/*
 * Handles the lifecycle of a per-day statistics request for StatisticsActivity. onStart shows the
 * loading indicator and onEnd hides it. On success a non-empty result list is stored as the
 * activity's dayData and the day chart is drawn. A failure, or an empty list, leaves the chart
 * showing the pull-to-refresh text.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class DayStatListener extends ResponseListener {
	final StatisticsActivity activity;
	
	DayStatListener(StatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "anadayAsyGet--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleDayList((ArrayList)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "anadayAsyGet--->onFail");
		activity.chart.setNoDataText(activity.getString(R.string.ne_pull_to_refresh));
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "anadayAsyGet--->onEnd");
		activity.hideLoading();
	}

	public void handleDayList(ArrayList aList) {
		int size = aList.size();
		Logger.info(activity.logTag, "anadayAsyGet--->onSuccess--->aList.size()", size);
		// An empty list is treated like a failed request: no data is stored and the same no-data
		// text is set.
		if (size > 0) {
			activity.dayData = aList;
			activity.showDayChart();
		} else {
			activity.chart.setNoDataText(activity.getString(R.string.ne_pull_to_refresh));
		}
	}
}
