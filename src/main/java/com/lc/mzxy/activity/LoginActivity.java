/*
 * Login screen: onButtonClick either opens password recovery or runs submitLogin. submitLogin
 * reads the phone and password, checks them locally, and only then sends them through
 * LoginAsyPost, with LoginResponseListener handling the reply.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.LoginAsyPost;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class LoginActivity extends BaseActivity {

	private void submitLogin() {
		// The request object is built before the checks but is executed only if every local check
		// below passes; an early return simply drops it.
		LoginAsyPost login = new LoginAsyPost(new LoginResponseListener(this));
		EditText etName = (EditText) findViewById(R.id.et_uname);
		EditText etPwd = (EditText) findViewById(R.id.et_u_pass);
		String name = etName.getText().toString();
		String pwd = etPwd.getText().toString();

		Logger.error(logTag, "name", name);

		// 本地验证
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			DialogHelper.showToast(this, R.string.name_pwd_empty);
			return;
		} else if (name.length() < 11) {
			// Reached when the phone entry is shorter than 11 characters; there is no upper bound
			// or digit check.
			DialogHelper.showToast(this, R.string.pwd_format_error);
			return;
		} else if (pwd.length() < 6 || pwd.length() > 22) {
			// Bounds are inclusive: 6 and 22 characters pass, 5 or 23 are rejected.
			DialogHelper.showToast(this, R.string.pwd_format_lenght_error);
			return;
		}

		login.phone = name;
		login.user_pass = pwd;
		login.execute(this);
	}

	/**
	 * 单击事件
	 */
	public void onButtonClick(View view) {
		if (view.getId() == R.id.btn_login) {
			submitLogin();
		} else if (view.getId() == R.id.btn_forget_p) {
			launchActivity(ForgetPwdActivity.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_login);
		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setTitleName(R.string.login);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new LoginBackListener(this));

	}
}
