/*
 * Click listener that logs its index and moves the host DoSubActivity's pager to that item; the
 * owner must be hosted by DoSubActivity or the cast fails.
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lc.mzxy.activity.DoSubActivity;
import com.lc.mzxy.util.Logger;

class IndexClickListener implements OnClickListener {

    final QuizFragment owner;

    final int index;

    IndexClickListener(QuizFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Logger.error(QuizFragment.TAG, "index", index);
        ((DoSubActivity) owner.getActivity()).getPager().setCurrentItem(index);
    }

}
