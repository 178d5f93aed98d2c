/*
 * Back button handler for DoSubActivity that calls the activity's onBackPressed, as the device
 * Back key does.
 */
package com.lc.mzxy.activity;

import android.view.View;

class DoSubBackClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    DoSubBackClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
