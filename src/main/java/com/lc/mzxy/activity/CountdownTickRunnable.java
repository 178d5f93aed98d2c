/*
 * One-second countdown tick for ForgetPwdActivity's SMS code button, sharing countdown, codeSent,
 * codeButton and handler with the activity.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;

class CountdownTickRunnable implements Runnable {
    final ForgetPwdActivity activity;

    CountdownTickRunnable(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        activity.codeButton.setText("" + activity.countdown);
        activity.codeButton.setBackgroundResource(R.drawable.login_button_gray);
        // Only exactly 0 ends the chain, so countdown must be at least 1 on entry; starting from
        // 60, the 60th tick resets the button and stores 60 again.
        if (activity.countdown == 0) {
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.codeSent = false;
            activity.codeButton.setText(R.string.text_get_smscode);
            activity.codeButton.setBackgroundResource(R.drawable.login_button_red);
            activity.countdown = 60;
            return;
        }
        activity.handler.postDelayed(this, 1000);
    }
}
