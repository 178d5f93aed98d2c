/*
 * Receives a JavaScript evaluation result for CreditActivity and passes it, cast to String, to
 * handleResult.
 */
package com.lc.mzxy.activity;

import android.webkit.ValueCallback;

class CreditJsResultCallback implements ValueCallback {
    final CreditActivity activity;

    CreditJsResultCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        // A non-String value throws here.
        String url = (String) value;
        handleResult(url);
    }

    public void handleResult(String result) {
    }
}
