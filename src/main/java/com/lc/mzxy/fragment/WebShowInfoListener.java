/*
 * On click, reveals the stored web view and info view, removes the clicked view itself, logs
 * action code 2 with the click time and the stored index, and calls owner.scheduleStep(100).
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.lc.mzxy.util.Logger;

class WebShowInfoListener implements OnClickListener {

    final QuestionFragment owner;

    final WebView webView;

    final View infoView;

    final int index;

    WebShowInfoListener(QuestionFragment owner, WebView webView, View infoView, int index) {
        this.owner = owner;
        this.webView = webView;
        this.infoView = infoView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Logs the owner's current stepIndex before anything changes.
        Logger.warn(QuestionFragment.TAG, "tagstr---viewInfe", owner.stepIndex);
        webView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);
        // view here is the clicked view passed in, not a stored field, so the trigger hides itself
        // after one use.
        view.setVisibility(View.GONE);

        // record
        owner.logAsync(2, System.currentTimeMillis(), index);
        owner.scheduleStep(100);
    }

}
