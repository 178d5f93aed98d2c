/*
 * On click, shows the stored web view, logs action code 1 with the click time and the stored
 * index, then calls owner.scheduleStep(100).
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.lc.mzxy.util.Logger;

class WebShowListener implements OnClickListener {

    final QuestionFragment owner;

    final WebView webView;

    final int index;

    WebShowListener(QuestionFragment owner, WebView webView, int index) {
        this.owner = owner;
        this.webView = webView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Logger.warn(QuestionFragment.TAG, "tagstr", owner.stepIndex);
        // Unlike WebShowInfoListener, the clicked view stays visible.
        webView.setVisibility(View.VISIBLE);
        // record
        owner.logAsync(1, System.currentTimeMillis(), index);
        owner.scheduleStep(100);
    }

}
