/*
 * Writes the switch's new state to the screen-on preference each time it changes, with no
 * confirmation and no undo.
 */
package com.lc.mzxy.activity;

import android.widget.CompoundButton;

import com.lc.mzxy.util.AppPrefs;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	
	SettingsCheckedChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPrefs.setScreenOn(activity, isChecked);
	}
}
