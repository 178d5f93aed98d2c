/*
 * Reacts to the results of SMS code requests that are posted to ForgetPwdActivity's handler, using
 * message.what as the outcome; other what values do nothing.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;

class ForgetPwdMessageHandler implements Handler.Callback {
    final ForgetPwdActivity activity;

    ForgetPwdMessageHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // What 2 carries a server message under "msg" and what 3 marks a timeout; both unlock the
        // button for another request, while what 1 sets codeSent and starts the countdown tick.
        if (message.what == 2) {
            activity.codeSent = false;
            activity.codeButton.setText(R.string.text_get_smscode);
            activity.codeButton.setBackgroundResource(R.drawable.login_button_red);
            Bundle data = message.getData();
            DialogHelper.showToast(activity, data.getString("msg"));
        } else if (message.what == 1) {
            activity.codeSent = true;
            activity.countdownTask.run();
        } else if (message.what == 3) {
            activity.codeSent = false;
            activity.codeButton.setText(R.string.text_get_smscode);
            activity.codeButton.setBackgroundResource(R.drawable.login_button_red);
            DialogHelper.showToast(activity, R.string.text_smstimeout);
        }
        // Returning false lets Handler.handleMessage run after this callback.
        return false;
    }
}
