/*
 * Reacts to the password-change request of UpdateInfoActivity, showing the loading indicator on
 * start and hiding it on end. A failure shows the same error toast as the profile update. Success
 * shows a toast and closes the screen.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class ModifyPwdListener extends ResponseListener {
	final UpdateInfoActivity activity;
	
	ModifyPwdListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "modPwdAsyPost--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleModifyPwd((String)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "modPwdAsyPost--->onFail");
		
		DialogHelper.showToast(activity, R.string.error_modifyinfo_fest);
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "modPwdAsyPost--->onEnd");
		activity.hideLoading();
	}

	public void handleModifyPwd(String ret) {
		Logger.warn(activity.logTag, "modPwdAsyPost--->onSuccess", ret);
		
		// Unlike the profile update, nothing is saved locally and no result code is set before
		// finishing.
		DialogHelper.showToast(activity, R.string.modify_success);
    	activity.finish();
	}
}
