/*
 * Mirrors LoginResponseListener for a login started from MainActivity. It uses the same progress
 * handling and failure toast, and on success it stores the user fields, opens NavigationActivity,
 * closes MainActivity and binds the push alias.
 */
package com.lc.mzxy.activity;

import com.app.push.PushUtil;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class MainLoginResponseListener extends ResponseListener {
	final MainActivity activity;

	MainLoginResponseListener(MainActivity activity) {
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
		// The response must be a Notice; a different type throws ClassCastException.
		Notice notice = (Notice) response;
		handleLoginSuccess(notice);
	}

	public void handleLoginSuccess(Notice notice) {
		Logger.info(activity.tag, "loginAction--->onSuccess--->user.id",
				notice.id);
		DialogHelper.showToast(activity, R.string.login_success);
		// The Notice fields are repurposed: id as uid, content as nickname, type as exam year,
		// title as account, priority as course.
		AppPrefs.setUid(activity, notice.id);
		AppPrefs.setNickname(activity, notice.content);
		AppPrefs.setYear(activity, notice.type);
		AppPrefs.setAccount(activity, notice.title);
		AppPrefs.setCourse(activity, notice.priority);
		activity.openActivity(NavigationActivity.class);
		// Finishing removes MainActivity, so Back from NavigationActivity does not return to it.
		activity.finish();
		// The push alias is the account name, the value just stored with setAccount.
		PushUtil.bindAlias(notice.title);
	}
}
