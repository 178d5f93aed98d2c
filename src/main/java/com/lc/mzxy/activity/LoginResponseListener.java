/*
 * Handles a login request from LoginActivity. Progress is shown and hidden around it, and failure
 * shows a toast. Success stores the user fields, opens NavigationActivity, closes the login screen
 * and binds the push alias.
 */
package com.lc.mzxy.activity;

import com.app.push.PushUtil;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

/**
 * Login handler. A Notice object carries the user fields: id is the uid, content the nickname,
 * type the exam year, title the account, priority the course.
 */
class LoginResponseListener extends ResponseListener {
	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "loginAction--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "loginAction--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "loginAction--->onFail");
		DialogHelper.showToast(activity, R.string.login_fail);
	}

	@Override
	public void onSuccess(Object response) {
		// The response must be a Notice; any other type throws ClassCastException.
		Notice notice = (Notice) response;
		handleLoginSuccess(notice);
	}

	public void handleLoginSuccess(Notice notice) {
		Logger.info(activity.tag, "loginAction--->onSuccess--->user.id",
				notice.id);
		DialogHelper.showToast(activity, R.string.login_success);
		// All five values are stored before NavigationActivity is opened and this screen is
		// finished.
		AppPrefs.setUid(activity, notice.id);
		AppPrefs.setNickname(activity, notice.content);
		AppPrefs.setYear(activity, notice.type);
		AppPrefs.setAccount(activity, notice.title);
		AppPrefs.setCourse(activity, notice.priority);
		activity.openActivity(NavigationActivity.class);
		activity.finish();
		// The push alias is the account name, the same value stored by setAccount.
		PushUtil.bindAlias(notice.title);
	}
}
