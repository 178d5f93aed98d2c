/*
 * On click, advances the owning QuestionFragment, hides the stored view and logs action code 5
 * with the click time and the stored index.
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class OptionSkipListener implements OnClickListener {

    final QuestionFragment owner;

    final View view;

    final int index;

    OptionSkipListener(QuestionFragment owner, View view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.goToNext();// 直接下一步.
        // The stored view, not the clicked one, is the view removed from layout.
        view.setVisibility(View.GONE);
        // record
        owner.logAsync(5, System.currentTimeMillis(), index);
    }

}
