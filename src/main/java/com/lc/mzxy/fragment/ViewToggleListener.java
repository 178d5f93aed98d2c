/*
 * On click, shows one view and removes the other from layout, logs action code 4 with the click
 * time and the stored index, then calls owner.scheduleStep(100).
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ViewToggleListener implements OnClickListener {

    final QuestionFragment owner;

    final View view;

    final View otherView;

    final int index;

    ViewToggleListener(QuestionFragment owner, View view, View otherView, int index) {
        this.owner = owner;
        this.view = view;
        this.otherView = otherView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Both visibility changes happen before logging, so the log call follows the visible
        // switch.
        view.setVisibility(View.VISIBLE);
        otherView.setVisibility(View.GONE);
        // log
        owner.logAsync(4, System.currentTimeMillis(), index);
        owner.scheduleStep(100);
    }

}
