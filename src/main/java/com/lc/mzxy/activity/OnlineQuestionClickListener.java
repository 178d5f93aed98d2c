/*
 * Starts OnlineQActivity through DoSubActivity's launchActivity helper, then dismisses the menu
 * popup that held the item.
 */
package com.lc.mzxy.activity;

import android.view.View;

class OnlineQuestionClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    OnlineQuestionClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(OnlineQActivity.class);
        activity.menuPopup.dismiss();
    }
}
