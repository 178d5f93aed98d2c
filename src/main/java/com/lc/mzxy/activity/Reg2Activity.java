/*
 * Second registration step: the user enters phone, password and an SMS code, while nickname, exam
 * year and course arrive as intent extras. The code button checks the phone and asks SMSSDK for a
 * code only while codeSent is false. countdownTask, once posted, counts down on handler and
 * restores the button at zero. register validates the fields and posts everything through
 * RegAsyPost, and onDestroy unregisters the SMS handlers and drops pending countdown posts.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.RegAsyPost;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class Reg2Activity extends BaseActivity {

	/**
	 * Messages go to Reg2HandlerCallback. The same handler runs countdownTask, so removing its
	 * callbacks in onDestroy stops the count.
	 */
	Handler handler = new Handler(new Reg2HandlerCallback(this));
	TextView codeButton;
	/**
	 * Starting at 60, successive runs show "60秒" down to "1秒"; the next run sees 0, restores the
	 * button and resets the value to 60.
	 */
	int countdownSeconds = 60;
	boolean codeSent;

	Runnable countdownTask = new Runnable() {

		@Override
		public void run() {
			// Each run shows the current value and posts itself again 1 s later; at 0 the resend
			// button is restored and a new code may be asked for.
			if (countdownSeconds > 0) {
				codeButton.setText((countdownSeconds--) + "秒");
				handler.postDelayed(countdownTask, 1000);
			} else {
				codeButton.setText(R.string.verify_again);
				codeButton.setBackgroundResource(R.drawable.button_num_bg);
				codeButton.setTextColor(Color.WHITE);
				codeSent = false;
				countdownSeconds = 60;
			}
		}
	};

	private void register() {
		RegAsyPost reg = new RegAsyPost(new RegPostListener(this));
		EditText etPhone = (EditText) findViewById(R.id.et_phone);
		EditText etPwd = (EditText) findViewById(R.id.et_pwd);
		EditText etCode = (EditText) findViewById(R.id.et_yzm);
		// username is a field shared with the code button, which also writes it.
		username = etPhone.getText().toString();
		String pwd = etPwd.getText().toString();
		String verifycode = etCode.getText().toString();

		Logger.error(logTag, "regAction--->username", username);
		Logger.warn(logTag, "regAction--->verifycode", verifycode);

		// 本地验证
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)
				|| TextUtils.isEmpty(verifycode)) {
			DialogHelper.showToast(this, R.string.name_pwd_empty);
			return;
		} else if (username.length() < 11) {
			DialogHelper.showToast(this, R.string.pwd_format_error);
			return;
		} else if (pwd.length() < 6 || pwd.length() > 22) {
			// Inclusive range: 6 to 22 characters pass, 5 or 23 do not.
			DialogHelper.showToast(this, R.string.pwd_format_lenght_error);
			return;
		}
		Intent intent = getIntent();
		if (intent != null) {
			nickname = intent.getStringExtra("nickname");
			// Missing extras fall back to 2016 for the year and 1 for the course; nickname may be
			// null.
			gkyear = intent.getIntExtra("gkyear", 2016);
			wlk = intent.getIntExtra("wlk", 1);
			Logger.info(logTag, "regAction--->nickName", nickname);
			Logger.error(logTag, "regAction--->gkyear", gkyear);

			reg.phone = username;
			reg.user_pass = pwd;
			reg.user_name = nickname;
			reg.examine_time = "" + gkyear;
			reg.course = "" + wlk;
			reg.code = verifycode;
			reg.execute(this);
		} else {
			DialogHelper.showToast(this, R.string.error_not_nyw);
		}
	}

	int gkyear;
	String nickname;
	String username;
	int wlk;

	/**
	 * 单击事件
	 */
	public void onButtonClick(View view) {
		if (view.getId() == R.id.btn_reg_submit) {
			register();
		} else if (view.getId() == R.id.btn_yzm) {
			EditText etPhone = (EditText) findViewById(R.id.et_phone);
			username = etPhone.getText().toString();
			if (TextUtils.isEmpty(username)) {
				DialogHelper.showToast(this, R.string.name_pwd_empty);
				return;
			} else if (username.length() < 11) {
				DialogHelper.showToast(this, R.string.pwd_format_error);
				return;
			}

			// codeSent is cleared when the countdown ends or sending fails, so a new code can be
			// asked for then; the number always gets country code 86.
			if (!codeSent) {
				// initSms must have run first so that the registered SmsEventHandler2 is in place
				// for this request.
				SMSSDK.getVerificationCode("86", username);
				codeSent = true;
				codeButton.setText(R.string.codesent);
				codeButton.setBackgroundResource(R.drawable.change_pwd_btn_bg);
			}
		}
	}

	private void initSms() {
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		SMSSDK.registerEventHandler(new SmsEventHandler2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reg2);

		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setTitleName(R.string.sign_up);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new Reg2BackListener(this));
		codeButton = (TextView) findViewById(R.id.btn_yzm);

		initSms();
	}

	@Override
	protected void onDestroy() {
		// Unregistering and removing callbacks before super keeps SMS events and the countdown
		// from touching this screen's views after it is gone.
		SMSSDK.unregisterAllEventHandler();
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

}
