/*
 * Reports the feedback request to QueFeedbackActivity. A progress indicator is shown in onStart
 * and hidden in onEnd. Failure shows a toast and leaves the screen open, and success shows a toast
 * and closes it.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class FeedbackResponseListener extends ResponseListener {
	final QueFeedbackActivity activity;

	FeedbackResponseListener(QueFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "feedbackAsyPost--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "feedbackAsyPost--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "feedbackAsyPost--->onFail");
		DialogHelper.showToast(activity, R.string.feedback_fail);
	}

	@Override
	public void onSuccess(Object response) {
		// The response must be a String; any other type throws ClassCastException here.
		String challenge = (String) response;
		handleFeedbackSuccess(challenge);
	}

	public void handleFeedbackSuccess(String challenge) {
		Logger.warn(activity.tag, "feedbackAsyPost--->onSuccess",
				challenge);
		DialogHelper.showToast(activity, R.string.feedback_success);
		// Only success finishes the screen, so after a failure it stays open for another try.
		activity.finish();
	}
}
