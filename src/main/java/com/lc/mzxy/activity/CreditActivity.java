/*
 * Builds its layout in code: a fixed-height coloured bar above a WebView that fills the rest, then
 * loads the passed url. The listener and callback are static, so they outlive any one instance.
 * They must be set before the page navigates or finishes loading to take effect.
 */
package com.lc.mzxy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.mzxy.R;

/**
 * The points mall: a web page under a bar in the colours the caller passes ("url", "navColor",
 * "titleColor"). When the page asks the user to log in, creditsListener is told.
 */
public class CreditActivity extends BaseActivity {

	public interface CreditsListener {
		void onLoginClick(WebView webView, String currentUrl);
	}

	public static CreditsListener creditsListener;
	static CreditWebCallback creditCallback;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView bar = new TextView(this);
		bar.setText(R.string.integral);
		bar.setGravity(Gravity.CENTER);
		bar.setTextSize(18);
		// Color.parseColor throws on null or unrecognised text, so both extras must be colour
		// strings such as "#ff0000" or onCreate fails.
		bar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
		bar.setTextColor(Color.parseColor(getIntent().getStringExtra("titleColor")));
		// 48 dp converted to pixels; at density 2.0 the bar is 96 px tall.
		root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
		webView = new WebView(this);
		root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any URL containing "login" goes to the listener and is not loaded. With no
				// listener set, it loads normally.
				if (url.contains("login") && creditsListener != null) {
					creditsListener.onLoginClick(view, url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (creditCallback != null) {
					// WebViewClient callbacks already run on the main thread, so runOnUiThread
					// runs the runnable at once.
					runOnUiThread(new CreditWebRunnable(CreditActivity.this));
				}
				// Unlike the block above, this runs on every finished load, whether or not
				// creditCallback is set.
				view.evaluateJavascript("document.title", new CreditJsResultCallback(CreditActivity.this));
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
