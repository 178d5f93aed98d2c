package com.lc.mzxy.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Switch;

import com.lc.mzxy.R;

/**
 * The reminder's time picker. A picked time marks the screen's timePicked; cancelling turns the
 * reminder switch back off, since no time was set for it.
 */
class AlarmTimePickerDialog extends TimePickerDialog {
	final AlarmEverydayActivity activity;

	AlarmTimePickerDialog(Context context, AlarmEverydayActivity activity, OnTimeSetListener listener,
			int hourOfDay, int minute, boolean is24HourView) {
		super(context, listener, hourOfDay, minute, is24HourView);
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// super runs first, so the listener gets the time before timePicked is set. Any other
		// button, including cancel, switches the reminder off.
		super.onClick(dialog, which);
		if (which == BUTTON_POSITIVE) {
			activity.timePicked = true;
		} else {
			((Switch) activity.findViewById(R.id.alarm_switch)).setChecked(false);
		}
	}
}
