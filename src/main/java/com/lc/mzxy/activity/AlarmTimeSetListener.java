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
	
	/**
	 * i is the hour and i1 the minute from the picker.
	 */
	@Override
	public void onTimeSet(TimePicker timePicker, int i, int i1) {
		Logger.info(activity.logTag, "i", i);
		Logger.error(activity.logTag, "i1", i1);
		
		activity.setAlarm(i, i1);
		
		TextView tv_time = (TextView) activity.findViewById(R.id.alarm_time);
		
		// Pads to two digits, for example 7 and 5 become 07:05.
		String h_temp = i<10?("0"+i) : (""+i);
		String m_temp = i1<10?("0"+i1) : (""+i1);
		String time = h_temp + ":" + m_temp;
		tv_time.setText(time);
		// Picking a time always switches the alarm on.
		AppPrefs.setAlarmTime(activity, time);
		AppPrefs.setAlarmEnabled(activity, true);
	}
}
