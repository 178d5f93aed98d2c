/*
 * Splash screen that, as the task root, posts a message to WelcomeHandlerCallback after 2000 ms.
 * When it is not the root, a launcher start just closes it. A view link of type paper with a
 * numeric id opens AnswerSheetActivity for that paper, and any other link shows a toast. JPush is
 * told of each pause and resume.
 */
package com.lc.mzxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

public class WelcomeActivity extends Activity {
	final void configureSdk() {
		com.a.a.a_2.a(true);
		com.a.a.b.b(false);
		com.a.a.b.a(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		if (!isTaskRoot()) {
			Logger.error("Welcome", "!this.isTaskRoot()");
			// 如果这个activity (指的是WelcomeActivity)不是根activity, 判断一下启动方式
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
				// 如果这个类是从click桌面图标的来的，说明应用已经打开
				// Finish()掉。
				finish();
			} else if (Intent.ACTION_VIEW.equals(action)) {
				// 从链接打开时，按链接中的参数跳转
				Uri uri = intent.getData();
				Logger.error("welcome", "uri", uri);
				if (uri != null) {
					String type = uri.getQueryParameter("type");
					String aid = uri.getQueryParameter("id");
					String ptitle = uri.getQueryParameter("name");
					// A paper link needs a numeric "id"; any other link only shows the toast.
					if (type != null && type.equals("paper") && aid != null && aid.matches("\\d{1,9}")) {
						Intent intent2 = new Intent(WelcomeActivity.this, AnswerSheetActivity.class);
						// Type 7 opens the answer sheet as a linked paper.
						intent2.putExtra("pid", Integer.parseInt(aid));
						intent2.putExtra("type", 7);
						intent2.putExtra("title", ptitle);
						startActivity(intent2);
						// Runs only on the paper path, after the answer sheet has been started.
						configureSdk();
					} else {
						DialogHelper.showToast(this, R.string.tips_incorrect_mode);
					}
					// Finishes after either outcome, but only when the link carried a URI; a view
					// intent without data leaves this screen open.
					finish();
				}
			}
		} else {
			new Handler(new WelcomeHandlerCallback(this)).sendEmptyMessageDelayed(0, 2000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
