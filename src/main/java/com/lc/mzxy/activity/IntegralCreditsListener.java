package com.lc.mzxy.activity;

import android.webkit.WebView;

/**
 * When the points mall asks for a login, the login screen opens.
 */
class IntegralCreditsListener implements CreditActivity.CreditsListener {
	final IntegralActivity activity;

	IntegralCreditsListener(IntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginClick(WebView webView, String currentUrl) {
		// The page and its URL are ignored; the login screen opens over the mall.
		activity.openActivity(MainActivity.class);
	}
}
