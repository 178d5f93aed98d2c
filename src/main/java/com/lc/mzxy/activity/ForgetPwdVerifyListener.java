/*
 * Handles the forgotten-password account check. Progress is shown and hidden around the request,
 * and a returned uid either reports no match or moves on to ResetPwdActivity carrying that uid.
 */
package com.lc.mzxy.activity;

import android.content.Intent;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class ForgetPwdVerifyListener extends ResponseListener {
	final ForgetPwdActivity activity;

	ForgetPwdVerifyListener(ForgetPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "verifyAction--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "verifyAction--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "verifyAction--->onFail");
		DialogHelper.showToast(activity, R.string.pwd_null_tip);
	}

	@Override
	public void onSuccess(Object response) {
		// A non-Integer response throws ClassCastException, and a null one throws
		// NullPointerException when it is unboxed in the comparison below.
		Integer id = (Integer) response;
		handleVerifyResult(id);
	}

	public void handleVerifyResult(Integer id) {
		Logger.info(activity.tag, "verifyAction--->onSuccess--->uid", id);
		// A uid of -1 is treated like a failed request: it shows the same tip and keeps this
		// screen open.
		if (-1 == id) {
			DialogHelper.showToast(activity, R.string.pwd_null_tip);
		} else {
			DialogHelper.showToast(activity, R.string.pwd_verify_tip);
			Intent intent = new Intent(activity, ResetPwdActivity.class);
			intent.putExtra("uid", id);
			// The reset screen answers the login screen that opened this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			activity.startActivity(intent);
			// Finishing removes this screen, so Back from the reset screen does not return to it.
			activity.finish();
		}
	}
}
