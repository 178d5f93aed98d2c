/*
 * Settings screen that mirrors two stored preferences from AppPrefs. A screen switch writes its
 * value back on every toggle, and a label shows whether the daily alarm is enabled. The alarm is
 * edited in AlarmEverydayActivity, and the label is read again when that screen returns RESULT_OK.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(SettingsActivity.this.tag ,"onActivityResult", resultCode);
        // The request code is not checked. Any result other than RESULT_OK leaves the label as it
        // was, so an alarm change shows up here only if that screen ends with RESULT_OK.
        if (resultCode == RESULT_OK) {
            Logger.error(SettingsActivity.this.tag ,"RESULT_OK");

            Logger.warn(SettingsActivity.this.tag , "SPUtils.getSettingsAlarm(this)", AppPrefs.isAlarmEnabled(SettingsActivity.this));
            TextView alarmTextView = (TextView) findViewById(R.id.alarm_textview);
            if (AppPrefs.isAlarmEnabled(SettingsActivity.this)) {
                alarmTextView.setText(R.string.alarm_set);
            } else {
                alarmTextView.setText(R.string.alarm_notset);
            }
        }
    }

    public void onButtonClick(View view) {
        if (view.getId() == R.id.alarm_everyday) {
            startActivityForResult(new Intent(this, AlarmEverydayActivity.class), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_settings);

        titleView = (ViewTitle) findViewById(R.id.title);
        titleView.setTitleName(R.string.settings);
        titleView.setButtons(new TitleButton[]{TitleButton.BACK}).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Switch screenSwitch = (Switch) findViewById(R.id.screen_switch);
        // The listener is attached before the stored value is applied. If the stored value differs
        // from the switch's initial state, setChecked fires the listener and writes that same
        // value back.
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setScreenOn(SettingsActivity.this, isChecked);
            }
        });
        boolean screenOn = AppPrefs.isScreenOn(this);
        screenSwitch.setChecked(screenOn);
        
        // Uses the same label rule as onActivityResult; keep both places in step if the strings or
        // the preference change.
        boolean alarmEnabled = AppPrefs.isAlarmEnabled(SettingsActivity.this);
        TextView alarmTextView = (TextView) findViewById(R.id.alarm_textview);
        if (alarmEnabled) {
            alarmTextView.setText(R.string.alarm_set);
        } else {
            alarmTextView.setText(R.string.alarm_notset);
        }
    }
}
