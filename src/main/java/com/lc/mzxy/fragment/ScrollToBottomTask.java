/*
 * Runnable that scrolls the owner's scrollView to its bottom with fullScroll(FOCUS_DOWN);
 * owner.scrollView is read when it runs and must be set by then.
 */
package com.lc.mzxy.fragment;

import android.widget.ScrollView;

import com.lc.mzxy.util.Logger;

class ScrollToBottomTask implements Runnable {

    final QuestionFragment owner;

    ScrollToBottomTask(QuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.error(QuestionFragment.TAG, "sv...run");
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
