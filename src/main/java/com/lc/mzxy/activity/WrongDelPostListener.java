/*
 * Handles the delete request sent from WrongAnalysisActivity, with loading covering onStart to
 * onEnd. A failure shows an error toast and keeps the screen open. Success sets
 * WrongChapterActivity's static needRefresh flag, shows a success toast and closes the screen.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class WrongDelPostListener extends ResponseListener {
	final WrongAnalysisActivity activity;
	
	WrongDelPostListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "wrongDelAsyPost--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleDelResult((String)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "wrongDelAsyPost--->onFail");
		DialogHelper.showToast(activity, R.string.result_mistake_fest);
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "wrongDelAsyPost--->onEnd");
		activity.hideLoading();
	}

	public void handleDelResult(String ret) {
		Logger.warn(activity.logTag, "wrongDelAsyPost--->onSuccess", ret);
		// The flag is set only on success, so a failed delete leaves needRefresh as it was.
		WrongChapterActivity.needRefresh = true;//通知错题目录刷新
		DialogHelper.showToast(activity, R.string.result_mistake_success);
		activity.finish();
	}
}
