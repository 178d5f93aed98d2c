/*
 * Calls DoSubActivity.initMenu when at least one fragment exists; with an empty fragment list the
 * tap is ignored.
 */
package com.lc.mzxy.activity;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    PrevPageClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fragments.size() > 0) {
            activity.initMenu();
        }
    }
}
