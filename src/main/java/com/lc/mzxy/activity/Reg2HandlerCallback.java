/*
 * Turns SMS code results into changes to Reg2Activity's code button. Message 1 marks the code sent
 * and starts the countdown. Messages 2 and 3 re-enable the button and show either the server's
 * text or a generic error.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;

class Reg2HandlerCallback implements Handler.Callback {
	final Reg2Activity activity;

	Reg2HandlerCallback(Reg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 2) { // if error send sms
			activity.codeSent = false;
			activity.codeButton.setText(R.string.get_code_again);
			activity.codeButton.setBackgroundResource(R.drawable.bg_reg_code_frame);
			Bundle bunlde = msg.getData();
			DialogHelper.showToast(activity, bunlde.getString("msg"));
		} else if (msg.what == 1) { // if send successful
			activity.codeSent = true;
			// Calling run directly makes the first tick immediate; later ticks follow at
			// one-second delays.
			activity.countdownTask.run();
		} else if (msg.what == 3) { // error
			activity.codeSent = false;
			activity.codeButton.setText(R.string.get_code_again);
			activity.codeButton.setBackgroundResource(R.drawable.bg_reg_code_frame);
			DialogHelper.showToast(activity, R.string.ty_code_error);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
