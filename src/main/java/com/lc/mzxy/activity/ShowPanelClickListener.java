/*
 * Swaps which of two DoSubActivity views is visible by hiding timeView and showing midOneView;
 * INVISIBLE keeps the hidden view's layout space.
 */
package com.lc.mzxy.activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    ShowPanelClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeView.setVisibility(View.INVISIBLE);
        activity.midOneView.setVisibility(View.VISIBLE);
    }
}
