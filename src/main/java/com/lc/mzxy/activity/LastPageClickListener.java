/*
 * Moves the pager to the last fragment, which is the quiz page when the list ends with a
 * QuizFragment.
 */
package com.lc.mzxy.activity;

import android.view.View;

class LastPageClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    LastPageClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(activity.fragments.size() - 1);
    }
}
