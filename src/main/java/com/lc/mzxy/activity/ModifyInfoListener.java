/*
 * Reacts to the profile-update request of UpdateInfoActivity, with the loading indicator shown
 * from onStart to onEnd. A failure shows an error toast. Success confirms with a toast, copies the
 * activity's edited nickname, year and course into preferences, returns RESULT_OK and closes the
 * screen.
 */
package com.lc.mzxy.activity;

import android.app.Activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class ModifyInfoListener extends ResponseListener {
	final UpdateInfoActivity activity;
	
	ModifyInfoListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "modifyAsyPost--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleModifyInfo((String)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "modifyAsyPost--->onFail");
		
		DialogHelper.showToast(activity, R.string.error_modifyinfo_fest);
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "modifyAsyPost--->onEnd");
		activity.hideLoading();
	}

	public void handleModifyInfo(String ret) {
		Logger.warn(activity.logTag, "modifyAsyPost--->onSuccess", ret);
		
		DialogHelper.showToast(activity, R.string.modify_success);
		
		// Preferences are filled from the activity's own fields, not from the response text, which
		// is only logged.
		AppPrefs.setNickname(activity, activity.userName);
		AppPrefs.setYear(activity, activity.selectedYear);
		AppPrefs.setCourse(activity, activity.selectedTerm);
		
		activity.setResult(Activity.RESULT_OK);
    	activity.finish();
	}
}
