/*
 * Reports the tmjc request to QueFeedbackActivity. Progress is shown in onStart and hidden in
 * onEnd, and failure shows the feedback-fail toast and keeps the screen open. Success shows the
 * feedback-success toast and closes the screen.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class TmjcResponseListener extends ResponseListener {
	final QueFeedbackActivity activity;

	TmjcResponseListener(QueFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "tmjcAsyPost--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "tmjcAsyPost--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "tmjcAsyPost--->onFail");
		DialogHelper.showToast(activity, R.string.feedback_fail);
	}

	@Override
	public void onSuccess(Object response) {
		// A response that is not a String throws ClassCastException.
		String challenge = (String) response;
		handleTmjcSuccess(challenge);
	}

	public void handleTmjcSuccess(String challenge) {
		Logger.warn(activity.tag, "tmjcAsyPost--->onSuccess",
				challenge);
		DialogHelper.showToast(activity, R.string.feedback_success);
		activity.finish();
	}
}
