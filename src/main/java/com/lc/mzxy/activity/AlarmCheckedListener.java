/*
 * Handles the everyday-alarm switch: turning it on opens the time picker unless a time is already
 * picked or the alarm is stored as enabled, and turning it off cancels the alarm.
 */
package com.lc.mzxy.activity;

import android.widget.CompoundButton;

import com.lc.mzxy.util.AppPrefs;

class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AlarmEverydayActivity activity;

	AlarmCheckedListener(AlarmEverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		if (isChecked) {
			// 避免第一次设置时选择时间选取框后又再次选取时间框
			if (!activity.timePicked && !AppPrefs.isAlarmEnabled(activity)){
				 activity.showTimePicker();
			} 
		} else {
			// Clearing timePicked lets the next switch-on open the picker again.
			activity.cancelAlarm();
			activity.timePicked = false;
			AppPrefs.setAlarmEnabled(activity, false);
		}
	}
}
