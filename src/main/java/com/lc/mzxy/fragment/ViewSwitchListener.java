/*
 * On click, hides two views and both web views, shows the third view, and logs action code 6
 * through the owner with the click time and the stored index.
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

class ViewSwitchListener implements OnClickListener {

    final QuestionFragment owner;

    final View firstView;

    final View secondView;

    final View thirdView;

    final WebView firstWebView;

    final WebView secondWebView;

    final int index;

    /**
     * All six view references and the index are fixed at construction and kept for as long as the
     * listener is attached.
     */
    ViewSwitchListener(QuestionFragment owner, View firstView, View secondView, View thirdView, WebView firstWebView, WebView secondWebView, int index) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstWebView = firstWebView;
        this.secondWebView = secondWebView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // GONE, unlike INVISIBLE, also frees each hidden view's layout space.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        thirdView.setVisibility(View.VISIBLE);
        firstWebView.setVisibility(View.GONE);
        secondWebView.setVisibility(View.GONE);

        // log
        owner.logAsync(6, System.currentTimeMillis(), index);
    }

}
