/*
 * Entry screen that logs in like LoginActivity but checks only for empty fields and an
 * 11-character minimum phone, with no password-length limit, and reports the reply to
 * MainLoginResponseListener. It also starts registration and password recovery for a result and
 * toggles password masking through the passwordVisible flag. A RESULT_OK coming back from either
 * started screen closes this one.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.LoginAsyPost;
import com.lc.mzxy.view.DialogHelper;

public class MainActivity extends BaseActivity {

	/**
	 * Starts false, so the first tap on the eye button shows the password in plain text.
	 */
	private boolean passwordVisible;

	private void submitLogin() {
		LoginAsyPost login = new LoginAsyPost(new MainLoginResponseListener(
				this));
		EditText etName = (EditText) findViewById(R.id.et_uname);
		EditText etPwd = (EditText) findViewById(R.id.et_u_pass);
		String name = etName.getText().toString();
		String pwd = etPwd.getText().toString();

		// 本地验证
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			DialogHelper.showToast(this, R.string.name_pwd_empty);
			return;
		} else if (name.length() < 11) {
			DialogHelper.showToast(this, R.string.pwd_format_error);
			return;
		}

		login.phone = name;
		login.user_pass = pwd;
		login.execute(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 (registration) and 2 (password recovery) are not told apart: any
		// RESULT_OK finishes this screen.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * 单击事件
	 */
	public void onButtonClick(View view) {
		if (view.getId() == R.id.btn_login) {
			submitLogin();
		} else if (view.getId() == R.id.btn_reg) {
			// Started for a result so that onActivityResult can close this screen when
			// registration returns RESULT_OK.
			launchActivity(RegActivity.class, 1);
		} else if (view.getId() == R.id.btn_forget_p) {
			launchActivity(ForgetPwdActivity.class, 2);
		} else if (view.getId() == R.id.ib_pwd_show) {
			EditText etPwd = (EditText) findViewById(R.id.et_u_pass);
			// The flag holds the state before the tap: a masked password becomes plain text,
			// a visible one is masked again, and the flag flips afterwards.
			if (!passwordVisible) {
				etPwd.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				etPwd.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}

			passwordVisible = !passwordVisible;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
	}
}
