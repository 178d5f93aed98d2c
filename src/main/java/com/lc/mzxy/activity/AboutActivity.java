/*
 * Shows the about screen with a back button in the title bar. A click on the feedback item opens
 * QueFeedbackActivity with the extra "type" set to 1, and any other view id is ignored.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lc.mzxy.R;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		titleBar = (ViewTitle) findViewById(R.id.activity_analysis_titlebar);
		titleBar.setTitleName(R.string.about);
		View backView = titleBar.setButtons(TitleButton.BACK);
		backView.setOnClickListener(new AboutCloseListener(this));
	}

	/**
	 * Dispatches on the clicked view's id; only the feedback item does anything.
	 */
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_about_suggest_item:// 意见反馈
			Intent intent = new Intent(AboutActivity.this,
					QueFeedbackActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
