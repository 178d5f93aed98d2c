/*
 * Routes a tap on its view to AlarmEverydayActivity.onBackPressed, the same method the device Back
 * key invokes.
 */
package com.lc.mzxy.activity;

import android.view.View;

class AlarmBackClickListener implements View.OnClickListener {
    final AlarmEverydayActivity activity;

    AlarmBackClickListener(AlarmEverydayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
