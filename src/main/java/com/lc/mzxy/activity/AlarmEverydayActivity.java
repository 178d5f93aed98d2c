/*
 * Lets the user switch a daily alarm on or off and choose its time. The switch starts from the
 * stored enabled flag, and changes go to the listener attached to it. setAlarm and cancelAlarm
 * build the same broadcast PendingIntent: same receiver class, action "1" and request code 0. That
 * match is what lets cancelAlarm remove what setAlarm scheduled. Going back returns RESULT_OK only
 * when the stored flag differs from the one read at startup.
 */
package com.lc.mzxy.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.broadcastreceiver.AlarmReceiver;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.Calendar;

public class AlarmEverydayActivity extends BaseActivity {
	/**
	 * Snapshot of the stored enabled flag taken in onCreate; onBackPressed compares the current
	 * preference against it.
	 */
	boolean originalEnabled;
	private Switch alarmSwitch;
	/**
	 * Set to true just before the time picker opens; nothing in this class sets it back to false.
	 */
	boolean timePicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		titleBar = (ViewTitle) findViewById(R.id.activity_analysis_titlebar);
		titleBar.setTitleName(R.string.every_exam_alarm);
		View backView = titleBar.setButtons(TitleButton.BACK);
		backView.setOnClickListener(new AlarmBackClickListener(this));

		originalEnabled = AppPrefs.isAlarmEnabled(this);

		alarmSwitch = (Switch) findViewById(R.id.alarm_switch);
		// The listener is attached before setChecked, so restoring a stored "on" state also
		// reaches the listener when it differs from the layout's initial state.
		alarmSwitch.setOnCheckedChangeListener(new AlarmCheckedListener(this));
		alarmSwitch.setChecked(originalEnabled);

		((TextView) findViewById(R.id.alarm_time)).setText(AppPrefs
				.getAlarmTime(this));
	}

	final void showTimePicker() {
		Calendar c = Calendar.getInstance();
		// Opens at the current hour and minute in 24-hour mode; being non-cancelable, back presses
		// and outside taps do not dismiss it.
		TimePickerDialog timePickerDialog = new AlarmTimePickerDialog(
				this,
				this, new AlarmTimeSetListener(this),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		timePickerDialog.setCancelable(false);
		timePickerDialog.show();
	}

	void setAlarm(int hourOfDay, int minute) {
		Logger.warn(tag, "setAlarm");
		// The receiver class, action "1" and request code 0 must stay identical to cancelAlarm, or
		// the cancel would not match this PendingIntent.
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.setAction("1");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// 每天重复一次
		long interval = AlarmManager.INTERVAL_DAY;

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A time already passed today moves to tomorrow. At 14:30, choosing 08:00 gives a first
		// firing tomorrow at 08:00, while choosing 20:00 fires today.
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
          Logger.info(tag,"late...");
		}

		// RTC_WAKEUP fires at wall-clock time even if the device sleeps, then repeats every
		// INTERVAL_DAY after the first trigger.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), interval, pendingIntent);
	}

	final void cancelAlarm() {
		Logger.error(tag,"cancelAlarm");
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.setAction("1");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, 0);
		alarmManager.cancel(pendingIntent);
	}

	@Override
	public void onBackPressed() {
		// Only a changed enabled flag reports RESULT_OK, so the caller can skip refreshing when
		// nothing changed.
		if (originalEnabled != AppPrefs.isAlarmEnabled(this)) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.alarm_time_item:// 定时设置
			timePicked = true;
			showTimePicker();
			// Picking a time implies the alarm should be on; turning the switch on here also runs
			// its checked listener.
			if (!alarmSwitch.isChecked()) {
				alarmSwitch.setChecked(true);
			}
			break;
		default:
			break;
		}
	}

}
