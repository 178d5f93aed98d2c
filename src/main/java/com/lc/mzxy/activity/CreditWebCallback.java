/*
 * Contract through which CreditActivity reports page loads, with a URL or with order parameters.
 */
package com.lc.mzxy.activity;

import android.webkit.WebView;

public interface CreditWebCallback {
    void onPageLoad(WebView webView, String url);

    void onPageLoadWithParams(WebView webView, String callback, String orderNo, String productName, String money);
}
