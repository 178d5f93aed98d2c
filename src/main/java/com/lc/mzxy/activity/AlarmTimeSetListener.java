/*
 * Receives the hour and minute chosen in a time-picker dialog and passes them to the activity's
 * setAlarm. It then shows the time as zero-padded HH:mm and saves that string to preferences with
 * the alarm marked enabled.
 */
package com.lc.mzxy.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;

class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final AlarmEverydayActivity activity;
	
	AlarmTimeSetListener(AlarmEverydayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		Logger.info(activity.logTag, "hourOfDay", hourOfDay);
		Logger.error(activity.logTag, "minute", minute);
		
		activity.setAlarm(hourOfDay, minute);
		
		TextView tv_time = (TextView) activity.findViewById(R.id.alarm_time);
		
		// Single digits get a leading zero, so 7:05 becomes "07:05". The same string is shown on
		// screen and stored, so later reads of the saved time get this format.
		String h_temp = hourOfDay<10?("0"+hourOfDay) : (""+hourOfDay);
		String m_temp = minute<10?("0"+minute) : (""+minute);
		String time = h_temp + ":" + m_temp;
		tv_time.setText(time);
		AppPrefs.setAlarmTime(activity, time);
		AppPrefs.setAlarmEnabled(activity, true);
	}
}
