/*
 * Opens DoSubActivity's menu through showMenu and ignores the tap while the fragment list is
 * empty.
 */
package com.lc.mzxy.activity;

import android.view.View;

class FragmentListClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    FragmentListClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fragments.size() > 0) {
            activity.showMenu();
        }
    }
}
