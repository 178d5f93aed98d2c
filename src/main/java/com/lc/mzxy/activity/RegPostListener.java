/*
 * Handles the registration request from Reg2Activity. onStart and onEnd show and hide loading, and
 * a failure shows a registration error toast. On success, a returned Notice id of -1 toasts the
 * Notice's date field and keeps the form open. Any other id is saved as the uid, along with the
 * form's nickname, year, account and course, before NavigationActivity opens.
 */
package com.lc.mzxy.activity;

import android.app.Activity;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class RegPostListener extends ResponseListener {
	final Reg2Activity activity;
	
	RegPostListener(Reg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.logTag, "regAsyPost--->onStart");
		activity.showLoading();
	}

	@Override
	public void onSuccess(Object o) {
		handleRegResult((Notice)o);
	}

	@Override
	public void onFail() {
		Logger.warn(activity.logTag, "regAsyPost--->onFail");
		
		DialogHelper.showToast(activity, R.string.error_register_fest);
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.logTag, "regAsyPost--->onEnd");
		activity.hideLoading();
	}

	public void handleRegResult(Notice ret) {
		Logger.warn(activity.logTag, "regAsyPost--->onSuccess--->user.id", ret.id);
		// Example: a Notice with id 57 stores uid 57 and opens NavigationActivity. A Notice with
		// id -1 only toasts ret.date.
		if (-1 == ret.id) {
			DialogHelper.showToast(activity, ret.date);
		} else {
			DialogHelper.showToast(activity, R.string.register_success);
			
			AppPrefs.setUid(activity, ret.id);
			AppPrefs.setNickname(activity, activity.nickname);
			AppPrefs.setYear(activity, activity.gkyear);
			AppPrefs.setAccount(activity, activity.username);
			AppPrefs.setCourse(activity, activity.wlk);
			
			// The next screen is started before RESULT_OK is set and this screen finishes, so the
			// caller receives OK while navigation moves on.
			activity.openActivity(NavigationActivity.class);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
