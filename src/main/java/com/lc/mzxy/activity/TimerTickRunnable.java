/*
 * Per-second clock tick for DoSubActivity that increments unusedCount, shows it in timeView
 * formatted by AppUtils.formatClock, and reposts itself on the handler every run.
 */
package com.lc.mzxy.activity;

import com.lc.mzxy.util.AppUtils;

class TimerTickRunnable implements Runnable {
    final DoSubActivity activity;

    TimerTickRunnable(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.unusedCount++;
        activity.timeView.setText(AppUtils.formatClock(activity.unusedCount));
        activity.handler.postDelayed(this, 1000);
    }
}
