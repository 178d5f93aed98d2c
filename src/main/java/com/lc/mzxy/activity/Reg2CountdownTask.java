/*
 * Counts down the resend delay on Reg2Activity's code button and reschedules itself once a second
 * through the activity's handler. At zero it clears codeSent, restores the button and resets the
 * count to 60.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.R;

class Reg2CountdownTask implements Runnable {
	final Reg2Activity activity;

	Reg2CountdownTask(Reg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		activity.codeButton.setText("" + activity.countdownSeconds);
		activity.codeButton.setBackgroundResource(R.drawable.bg_reg_code_frame_dis);
		// Starting from 60, the button shows 59 down to 1; the run that reaches 0 restores the
		// button instead of showing 0.
		if (activity.countdownSeconds == 0) {
			activity.handler.removeCallbacks(activity.countdownTask);
			activity.codeSent = false;
			activity.codeButton.setText(R.string.get_code_again);
			activity.codeButton.setBackgroundResource(R.drawable.bg_reg_code_frame);
			activity.countdownSeconds = 60;
		} else {
			activity.handler.postDelayed(this, 1000);
		}
	}
}
