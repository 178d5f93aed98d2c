/*
 * Handles the sign-in request for IntegralActivity. Progress is shown and hidden around it, and a
 * failure shows a toast. A success shows a toast and stores the current day as the sign time.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

class IntegralResponseListener extends ResponseListener {
	final IntegralActivity activity;

	IntegralResponseListener(IntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "integrayAsyPost--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "integrayAsyPost--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "integrayAsyPost--->onFail");
		DialogHelper.showToast(activity, R.string.integray_fail);
	}

	@Override
	public void onSuccess(Object response) {
		String challenge = (String) response;
		handleIntegralResult(challenge);
	}

	public void handleIntegralResult(String challenge) {
		Logger.warn(activity.tag, "integrayAsyPost--->onSuccess",
				challenge);
		DialogHelper.showToast(activity, R.string.integray_single);

		// 签到则保存签到时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// format receives a long boxed as Long, which DateFormat treats as milliseconds; the
		// result is eight digits (year, month, day) in the device's default time zone.
		String time = sdf.format(System.currentTimeMillis());
		// Only success writes the sign time, so a failed request leaves the previous value in
		// place.
		AppPrefs.setSignTime(activity, time);
	}
}
