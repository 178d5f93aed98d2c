/*
 * Swaps which of two DoSubActivity views is visible by hiding midOneView and showing timeView;
 * INVISIBLE keeps the hidden view's layout space.
 */
package com.lc.mzxy.activity;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    HidePanelClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.midOneView.setVisibility(View.INVISIBLE);
        activity.timeView.setVisibility(View.VISIBLE);
    }
}
