/*
 * Drives the account screens through the app's own views against the ApiServer. It covers the
 * guide pages, login field checks, the show-password toggle, two-step registration with an SMS
 * code, the code countdown, and a forgotten-password reset. When a test needs an existing account,
 * it registers straight through the server. Assertions read the latest toast, AppPrefs and the
 * Intents each screen started.
 */
package com.lc.mzxy.activity;

import static com.lc.mzxy.AppDriver.click;
import static com.lc.mzxy.AppDriver.idle;
import static com.lc.mzxy.AppDriver.open;
import static com.lc.mzxy.AppDriver.screen;
import static com.lc.mzxy.AppDriver.text;
import static com.lc.mzxy.AppDriver.toast;
import static com.lc.mzxy.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.lc.mzxy.AppDriver;
import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 账户的功能：引导、登录、注册、找回密码，经应用自己的界面，对着服务器替身。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private AppDriver driver;

	@Before
	public void start() throws Exception {
		driver = new AppDriver();
	}

	@After
	public void stop() {
		driver.stop();
	}

	/**
	 * Each tap on the pager advances one page; a tap on the last page leaves the guide.
	 */
	private void tapThrough(Activity guide, int pages) {
		for (int i = 0; i < pages; i++) {
			AppDriver.tap(guide.findViewById(R.id.vp_guide));
		}
	}

	@Test
	public void guidesEndAtLoginOrClearTheirOwnFlag() {
		Activity first = screen(GuideActivity.class);
		// Five taps run through the first-launch guide, which then starts MainActivity and
		// finishes itself.
		tapThrough(first, 5);
		assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		Activity practice = open(new Intent(app, GuideActivity.class).putExtra("type", 1));
		// On the type 1 guide, six taps leave the sound flag set and the seventh clears it. On the
		// type 2 guide, a single tap clears the notice flag and finishes.
		tapThrough(practice, 6);
		assertTrue(AppPrefs.isSoundEnabled(app));
		tapThrough(practice, 1);
		assertFalse(AppPrefs.isSoundEnabled(app));

		Activity review = open(new Intent(app, GuideActivity.class).putExtra("type", 2));
		tapThrough(review, 1);
		assertFalse(AppPrefs.isNoticeEnabled(app));
		assertTrue(review.isFinishing());
	}

	@Test
	public void loginChecksFieldsThenStoresTheUserAndOpensHome() throws Exception {
		// Registered directly through the server so the login screen has an account to match.
		int uid = driver.register("13900000001", "secret1");
		Activity login = screen(MainActivity.class);
		click(login, R.id.btn_login);
		// Empty fields get name_pwd_empty. A seven-digit phone with a valid password gets
		// pwd_format_error. The right phone with the wrong password is refused by the server with
		// login_fail.
		assertEquals(app.getString(R.string.name_pwd_empty), toast());
		type(login, R.id.et_uname, "1390000");
		type(login, R.id.et_u_pass, "secret1");
		click(login, R.id.btn_login);
		assertEquals(app.getString(R.string.pwd_format_error), toast());
		type(login, R.id.et_uname, "13900000001");
		type(login, R.id.et_u_pass, "wrong11");
		click(login, R.id.btn_login);
		assertEquals(app.getString(R.string.login_fail), toast());

		type(login, R.id.et_u_pass, "secret1");
		click(login, R.id.btn_login);
		// On success, the values given in register are stored ("小明", 2027, course 2, the phone),
		// and the phone also becomes the push alias.
		assertEquals(app.getString(R.string.login_success), toast());
		assertEquals(uid, AppPrefs.getUid(app));
		assertEquals("小明", AppPrefs.getNickname(app));
		assertEquals(2027, AppPrefs.getYear(app));
		assertEquals("13900000001", AppPrefs.getAccount(app));
		assertEquals(2, AppPrefs.getCourse(app));
		assertEquals("13900000001", JPushInterface.alias);
		assertEquals(NavigationActivity.class, driver.next(login).getClass());

		Activity other = screen(LoginActivity.class);
		type(other, R.id.et_uname, "13900000001");
		type(other, R.id.et_u_pass, "123");
		click(other, R.id.btn_login);
		// LoginActivity rejects a three-character password with pwd_format_lenght_error before
		// contacting the server.
		assertEquals(app.getString(R.string.pwd_format_lenght_error), toast());
		type(other, R.id.et_u_pass, "secret1");
		click(other, R.id.btn_login);
		assertEquals(NavigationActivity.class, driver.next(other).getClass());
	}

	@Test
	public void showPasswordTogglesFromTheFirstTap() {
		Activity login = screen(MainActivity.class);
		TextView password = (TextView) login.findViewById(R.id.et_u_pass);
		type(login, R.id.et_u_pass, "secret1");
		// The first click already reveals the password, and the second masks it again.
		click(login, R.id.ib_pwd_show);
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.ib_pwd_show);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void registerInTwoStepsWithAnSmsCode() throws Exception {
		Activity step1 = screen(RegActivity.class);
		click(step1, R.id.next_button);
		// An empty form gets error_empty. The test then picks a nickname, the second year option
		// and the third track option.
		assertEquals(app.getString(R.string.error_empty), toast());
		type(step1, R.id.nickname_edittext, "小红");
		click(step1, R.id.gkyear_2_textview);
		click(step1, R.id.track_3_textview);
		click(step1, R.id.next_button);
		Intent next = shadowOf(step1).getNextStartedActivity();
		// The second year option reads one more than the first. It travels to step 2 as "gkyear",
		// and track 3 travels as "wlk".
		int year = Integer.parseInt(text(step1, R.id.gkyear_2_textview));
		assertEquals(Integer.parseInt(text(step1, R.id.gkyear_1_textview)) + 1, year);
		assertEquals(year, next.getIntExtra("gkyear", 0));
		assertEquals(3, next.getIntExtra("wlk", 0));

		Activity step2 = open(next);
		type(step2, R.id.et_phone, "13900000002");
		click(step2, R.id.btn_yzm);
		// Once the code is requested, the button turns into a countdown such as "59秒".
		assertTrue(text(step2, R.id.btn_yzm).matches("\\d+秒"));
		type(step2, R.id.et_pwd, "secret2");
		type(step2, R.id.et_yzm, "0000");
		click(step2, R.id.btn_reg_submit);
		// The server's error message is shown to the user as-is.
		assertEquals("验证码错误", toast());

		// The real code completes registration. The stored preferences combine the step 1 choices
		// with the step 2 phone.
		type(step2, R.id.et_yzm, driver.server.smsCode("13900000002"));
		click(step2, R.id.btn_reg_submit);
		assertEquals(app.getString(R.string.register_success), toast());
		assertEquals("小红", AppPrefs.getNickname(app));
		assertEquals(year, AppPrefs.getYear(app));
		assertEquals("13900000002", AppPrefs.getAccount(app));
		assertEquals(3, AppPrefs.getCourse(app));
		assertTrue(AppPrefs.getUid(app) > 0);
		assertEquals(NavigationActivity.class, driver.next(step2).getClass());

		// Reopening step 2 with the same Intent and the already registered phone gets the server's
		// "该手机号已注册" answer.
		Activity again = open(next);
		type(again, R.id.et_phone, "13900000002");
		type(again, R.id.et_pwd, "secret2");
		type(again, R.id.et_yzm, "1234");
		click(again, R.id.btn_reg_submit);
		assertEquals("该手机号已注册", toast());
	}

	@Test
	public void theCodeButtonCountsDownAndCanAskAgain() {
		Activity step2 = open(new Intent(app, Reg2Activity.class));
		type(step2, R.id.et_phone, "13900000003");
		click(step2, R.id.btn_yzm);
		assertTrue(text(step2, R.id.btn_yzm).matches("\\d+秒"));
		// 61 seconds of looper time run the countdown out, so the button reads verify_again and
		// can be clicked again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(app.getString(R.string.verify_again), text(step2, R.id.btn_yzm));
		click(step2, R.id.btn_yzm);
		assertTrue(text(step2, R.id.btn_yzm).matches("\\d+秒"));
	}

	@Test
	public void forgottenPasswordIsResetAndTheOldOneNoLongerWorks() throws Exception {
		int uid = driver.register("13900000004", "oldpass");
		Activity login = screen(MainActivity.class);
		click(login, R.id.btn_forget_p);
		// The forgot-password button starts its screen for a result, so the Intent comes from the
		// for-result queue.
		Intent forgetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
		Activity forget = open(forgetIntent);
		type(forget, R.id.phone_text, "13900000004");
		click(forget, R.id.verify_btn);
		type(forget, R.id.code_text, "0000");
		click(forget, R.id.sub_modify_btn);
		// A wrong code gets pwd_null_tip. The right code gets pwd_verify_tip, and the screen
		// finishes after starting the reset screen with the user's uid.
		assertEquals(app.getString(R.string.pwd_null_tip), toast());
		type(forget, R.id.code_text, driver.server.smsCode("13900000004"));
		click(forget, R.id.sub_modify_btn);
		assertEquals(app.getString(R.string.pwd_verify_tip), toast());
		assertTrue(forget.isFinishing());

		Activity reset = driver.next(forget);
		assertEquals(uid, reset.getIntent().getIntExtra("uid", 0));
		type(reset, R.id.newpwd_edittext, "newpass1");
		type(reset, R.id.oldpwd_edittext, "newpass2");
		click(reset, R.id.resetpassword_button);
		// Mismatched new and confirm fields give error_pass_word_confirm. Matching fields give
		// reset_success, keep the uid, set RESULT_OK and open home.
		assertEquals(app.getString(R.string.error_pass_word_confirm), toast());
		type(reset, R.id.oldpwd_edittext, "newpass1");
		click(reset, R.id.resetpassword_button);
		assertEquals(app.getString(R.string.reset_success), toast());
		assertEquals(uid, AppPrefs.getUid(app));
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		assertEquals(NavigationActivity.class, driver.next(reset).getClass());

		// The old password now fails and the new one logs in.
		Activity relogin = screen(MainActivity.class);
		type(relogin, R.id.et_uname, "13900000004");
		type(relogin, R.id.et_u_pass, "oldpass");
		click(relogin, R.id.btn_login);
		assertEquals(app.getString(R.string.login_fail), toast());
		type(relogin, R.id.et_u_pass, "newpass1");
		click(relogin, R.id.btn_login);
		assertEquals(app.getString(R.string.login_success), toast());
		idle();
	}
}
