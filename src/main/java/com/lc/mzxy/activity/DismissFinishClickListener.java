/*
 * Menu item handler that closes DoSubActivity's popup and then finishes DoSubActivity.
 */
package com.lc.mzxy.activity;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    DismissFinishClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.finish();
    }
}
