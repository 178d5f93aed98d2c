/*
 * Handles the server reply to an answer submission from DoSubActivity by reading the reply body as
 * an error code and showing a matching toast; start, end and fail keep ResponseListener's
 * behaviour.
 */
package com.lc.mzxy.activity;

import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class AnswerSubmitErrorListener extends ResponseListener {
    final DoSubActivity activity;

    AnswerSubmitErrorListener(DoSubActivity activity) {
        this.activity = activity;
    }

    public void onSubmitError(String errorCode) {
        // A code of "403" shows only the re-login toast; any other code shows the failure toast
        // and, for type 3, flags WrongChapterActivity for refresh.
        if (errorCode.equals("403")) {
            DialogHelper.showToast(activity, R.string.answer_submitted_relogin);
        } else {
            DialogHelper.showToast(activity, R.string.answer_submit_fail);
            if (activity.type == 3) {
                WrongChapterActivity.needRefresh = true;
            }
        }
        ((ImageView) activity.midThreeView).setImageResource(R.drawable.collected);
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a non-null String, because equals is called on it.
        onSubmitError((String) bean);
    }

    @Override
    public void onEnd() {
        super.onEnd();
    }

    @Override
    public void onFail() {
        super.onFail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
