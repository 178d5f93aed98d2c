/*
 * Back button handler for ForgetPwdActivity that finishes the activity directly instead of going
 * through onBackPressed.
 */
package com.lc.mzxy.activity;

import android.view.View;

class ForgetPwdBackClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
