/*
 * Handles the password-reset request of ResetPwdActivity, showing loading around it and an error
 * toast on failure. On success the returned Notice carries the user's profile, which is copied
 * into preferences. NavigationActivity then opens, RESULT_OK is set, and the screen closes.
 */
package com.lc.mzxy.activity;

import android.app.Activity;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.push.core.PushUtil;
import com.fenrilio.helper.http.ResponseListener;

class ResetPwdPostListener extends ResponseListener {
	final ResetPwdActivity activity;
	
	ResetPwdPostListener(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "resetAction--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleResetResult((Notice)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "resetAction--->onFail");
		
		DialogHelper.showToast(activity, R.string.error_reset_fest);
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "resetAction--->onEnd");
		activity.hideLoading();
	}

	public void handleResetResult(Notice ret) {
		Logger.info(activity.logTag, "resetAction--->onSuccess--->user.id", ret.id);
		
		DialogHelper.showToast(activity, R.string.reset_success);
		
		// The Notice fields are reused for user data: id is the uid, content the nickname, type
		// the year, title the account and priority the course.
		AppPrefs.setUid(activity, ret.id);
		AppPrefs.setNickname(activity, ret.content);
		AppPrefs.setYear(activity, ret.type);
		AppPrefs.setAccount(activity, ret.title);
		AppPrefs.setCourse(activity, ret.priority);
		
		activity.openActivity(NavigationActivity.class);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		
		// The account taken from title is bound with the push library only after the screen has
		// been told to finish.
		PushUtil.bindAccount(ret.title);
	}
}
