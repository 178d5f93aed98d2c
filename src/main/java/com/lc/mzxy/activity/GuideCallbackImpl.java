/*
 * Drives GuideActivity by its type field. Types 1 and 2 pick the Stage items WZ7 and WZ8, and any
 * other value picks FIVE. Reaching the end finishes the screen after a type-specific step.
 */
package com.lc.mzxy.activity;

import android.content.Intent;

import com.lc.mzxy.model.Stage;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.view.GuideItem;
import com.lc.mzxy.view.GuideListener;

class GuideCallbackImpl implements GuideListener {
	final GuideActivity activity;

	GuideCallbackImpl(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public GuideItem getGuideItem() {
		Stage stage = Stage.FIVE;
		if (activity.type == 1) {
			stage = Stage.WZ7;
		} else if (activity.type == 2) {
			stage = Stage.WZ8;
		}
		return stage;
	}

	@Override
	public void onEndReached() {
		// Type 0 opens MainActivity, type 1 turns sound off and type 2 turns notices off; any
		// other type only finishes.
		if (activity.type == 0) {
			activity.startActivity(new Intent(activity, MainActivity.class));
		} else if (activity.type == 1) {
			if (AppPrefs.isSoundEnabled(activity)) {
				AppPrefs.setSoundEnabled(activity, false);
			}
		} else if (activity.type == 2) {
			AppPrefs.setNoticeEnabled(activity, false);
		}
		activity.finish();
	}

}
