/*
 * Logs each stage of the result-submission request of SubResultActivity at debug level. Unlike the
 * other request listeners here, it shows no loading indicator and no toast, and the response
 * string is only logged.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

class ResultPostListener extends ResponseListener {
	final SubResultActivity activity;
	
	ResultPostListener(SubResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.debug(activity.logTag, "resultAsyPost--->onStart");
	}

	@Override
	public void onSuccess(Object o) {
		handleResult((String)o);
	}

	@Override
	public void onFail() {
		Logger.debug(activity.logTag, "resultAsyPost--->onFail");
	}

	@Override
	public void onEnd() {
		Logger.debug(activity.logTag, "resultAsyPost--->onEnd");
	}

	public void handleResult(String ret) {
		Logger.debug(activity.logTag, "resultAsyPost--->onSuccess", ret);
	}
}
