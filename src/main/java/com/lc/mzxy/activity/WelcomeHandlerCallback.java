/*
 * Decides where the app goes when the welcome screen's handler message arrives. A VIEW intent is
 * handled as a link: a paper link opens AnswerSheetActivity, and any other link only shows a
 * toast. Otherwise GuideActivity opens when the sound preference is set, MainActivity when the
 * stored uid is -1, and NavigationActivity for any other uid. The welcome activity finishes in
 * every case.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;

class WelcomeHandlerCallback implements Handler.Callback {
	final WelcomeActivity activity;

	WelcomeHandlerCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent i = activity.getIntent();
		if (i != null) {
			Logger.error("Welcome", "i_getvalue", i);
			// Opened from a link: only "paper" links are handled
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				Uri uri = i.getData();
				Logger.error("welcome", "uri", uri);
				// A VIEW intent without data opens nothing and only falls through to finish.
				if (uri != null) {
					String type = uri.getQueryParameter("type");
					String id = uri.getQueryParameter("id");
					String name = uri.getQueryParameter("name");
					// A paper link without a numeric id is shown as an invalid link.
					if (type != null && type.equals("paper") && id != null && id.matches("\\d{1,9}")) {
						Intent inturi = new Intent(activity, AnswerSheetActivity.class);
						inturi.putExtra("pid", Integer.parseInt(id));
						inturi.putExtra("type", 7);
						inturi.putExtra("title", name);
						activity.startActivity(inturi);
						
						// configureSdk runs on every path that starts an activity, but not on the
						// invalid-link toast path.
						activity.configureSdk();
						
					} else {
						DialogHelper.showToast(activity, R.string.notclickbefore);
					}
				}
			} else {
				if (AppPrefs.isSoundEnabled(activity)) {
					activity.startActivity(new Intent(activity, GuideActivity.class));
					activity.configureSdk();
				} else {
					long UID = AppPrefs.getUid(activity);
					if (-1 == UID) {
						activity.startActivity(new Intent(activity, MainActivity.class));
						activity.configureSdk();
					} else {
						activity.startActivity(new Intent(activity, NavigationActivity.class));
						activity.configureSdk();
					}
				}
			}
		}
		activity.finish();
		
		return false;
	}
}
