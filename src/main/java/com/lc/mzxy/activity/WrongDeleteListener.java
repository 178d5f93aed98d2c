/*
 * Handles the reply to a delete request sent from DoSubActivity, showing the loading indicator
 * while the request runs and hiding it when it ends.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class WrongDeleteListener extends ResponseListener {
    final DoSubActivity activity;

    WrongDeleteListener(DoSubActivity activity) {
        this.activity = activity;
    }

    /**
     * On success, WrongChapterActivity is flagged for refresh, a toast is shown and DoSubActivity
     * finishes; on failure, only a toast is shown and the activity stays open.
     */
    public void onWrongDeleted(String result) {
        Logger.warn(activity.tag, "wrongDelAsyPost--->onSuccess", result);
        WrongChapterActivity.needRefresh = true;
        DialogHelper.showToast(activity, R.string.toast_wrong_delete_success);
        activity.finish();
    }

    @Override
    public void onSuccess(Object bean) {
        onWrongDeleted((String) bean);
    }

    @Override
    public void onFail() {
        Logger.warn(activity.tag, "wrongDelAsyPost--->onFail");
        DialogHelper.showToast(activity, R.string.toast_wrong_delete_fail);
    }

    @Override
    public void onStart() {
        Logger.warn(activity.tag, "wrongDelAsyPost--->onStart");
        activity.showLoading();
    }

    @Override
    public void onEnd() {
        Logger.warn(activity.tag, "wrongDelAsyPost--->onEnd");
        activity.hideLoading();
    }
}
