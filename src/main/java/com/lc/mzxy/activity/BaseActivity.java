package com.lc.mzxy.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lc.mzxy.dialog.LoadingDialog;
import com.lc.mzxy.view.ViewTitle;

/**
 * Base of every screen, as fragment/BaseFragment is for the fragments: the log tag, the title bar
 * field each screen fills from its own layout, one loading dialog and the ways to open another
 * screen. It is a support FragmentActivity, so the support fragments of the practice screens can
 * cast their activity.
 */
public class BaseActivity extends FragmentActivity {

	protected String tag;
	protected String logTag;

	// Each screen sets and reads the one of these its code names.
	protected ViewTitle viewTitle;
	protected ViewTitle titleBar;
	protected ViewTitle titleView;

	private LoadingDialog loadingDialog;

	{
		// Runs in every subclass, so getClass names the concrete screen, e.g. "MainActivity".
		tag = getClass().getSimpleName();
		logTag = tag;
	}

	public void openActivity(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	public void launchActivity(Class<?> clazz) {
		// Same as openActivity.
		openActivity(clazz);
	}

	public void launchActivity(Class<?> clazz, int requestCode) {
		startActivityForResult(new Intent(this, clazz), requestCode);
	}

	public void showLoading() {
		// Created once and reused. The isShowing check keeps a second call from showing it twice.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		// Does nothing if showLoading never ran.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void showProgress() {
		showLoading();
	}

	public void hideProgress() {
		hideLoading();
	}
}
