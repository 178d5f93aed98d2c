/*
 * Reports the page currently loaded in CreditActivity's web view, together with its URL, to the
 * static creditCallback.
 */
package com.lc.mzxy.activity;

class CreditWebRunnable implements Runnable {
    final CreditActivity activity;

    CreditWebRunnable(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CreditActivity.creditCallback.onPageLoad(activity.webView, activity.webView.getUrl());
    }
}
