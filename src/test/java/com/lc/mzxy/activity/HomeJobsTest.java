/*
 * Drives the home screen and the "mine" area under Robolectric. start signs in the same phone
 * number before every test and keeps the returned uid. Each test then walks the screens through
 * the AppDriver helpers (screen, open, click, type, text, toast). It checks what is shown and the
 * state left in AppPrefs, on the test server, in AlarmManager or in NotificationManager. stop
 * calls driver.stop after each test. contrast serves the tab colour check, and pickTime confirms
 * the reminder's time dialog.
 */
package com.lc.mzxy.activity;

import static com.lc.mzxy.AppDriver.click;
import static com.lc.mzxy.AppDriver.open;
import static com.lc.mzxy.AppDriver.screen;
import static com.lc.mzxy.AppDriver.text;
import static com.lc.mzxy.AppDriver.toast;
import static com.lc.mzxy.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.lc.mzxy.AppDriver;
import com.lc.mzxy.R;
import com.lc.mzxy.broadcastreceiver.AlarmReceiver;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 首页和“我的”里的功能：四个标签、我的资料和修改、退出、设置、每日提醒、关于和反馈。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private AppDriver driver;
	/**
	 * Id returned by signIn; the logout test checks that AppPrefs still holds it while the confirm
	 * dialog is open.
	 */
	private int uid;

	@Before
	public void start() throws Exception {
		driver = new AppDriver();
		// Every test starts signed in with this number, and the later login calls pair it with the
		// password secret1.
		uid = driver.signIn("13700000001");
	}

	@After
	public void stop() {
		driver.stop();
	}

	/** 两种颜色的对比度（WCAG）。 */
	private static double contrast(int a, int b) {
		// Adding 0.05 to each luminance keeps the ratio finite for black, whose luminance is 0:
		// white against black gives 1.05 / 0.05 = 21. Dividing the larger by the smaller makes the
		// result independent of argument order and never below 1.
		double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	@Test
	public void homeTabsSwitchContentAndTitleAndTheVolumeIsSetOnFirstRun() {
		Activity home = screen(NavigationActivity.class);
		// The first opening of home stores volume 10 in AppPrefs before any tab is touched.
		assertEquals(10, AppPrefs.getVid(app));
		assertEquals("章节练习版", text(home, R.id.tv_title_name));
		assertTrue(home.findViewById(R.id.chapter_list).isShown());

		click(home, R.id.tab_two);
		assertEquals(app.getString(R.string.title_2), text(home, R.id.tv_title_name));
		// 没选中的标签在白底上看得清，也和选中的黑字分得开
		int unselected = ((TextView) ((ViewGroup) home.findViewById(R.id.tab_one)).getChildAt(1)).getCurrentTextColor();
		// The unselected colour is read from the tab's second child, its label. Both ratios must
		// pass, so a grey that reads well on white but sits too close to the black selected text
		// still fails.
		assertTrue(contrast(unselected, Color.WHITE) >= 4.5 && contrast(unselected, Color.BLACK) >= 3);
		assertTrue(home.findViewById(R.id.wrong_chapter).isShown());
		assertFalse(home.findViewById(R.id.chapter_list).isShown());
		// Tapping the title while the review tab is shown must not switch tabs, so wrong_chapter
		// stays visible.
		click(home, R.id.tv_title_name);
		assertTrue(home.findViewById(R.id.wrong_chapter).isShown());
		click(home, R.id.tab_three);
		assertTrue(home.findViewById(R.id.rank_button).isShown());
		click(home, R.id.tab_four);
		assertEquals(app.getString(R.string.title_4), text(home, R.id.tv_title_name));
		assertTrue(home.findViewById(R.id.exit).isShown());
		click(home, R.id.tab_one);
		assertTrue(home.findViewById(R.id.chapter_list).isShown());

		// 重建（如转屏）后各标签页只有恢复的那一份
		ActivityController<NavigationActivity> rotated = Robolectric.buildActivity(NavigationActivity.class).setup();
		// A separate controller is used, and tab two is opened before recreate, so tab one and tab
		// two both have fragments to restore.
		click(rotated.get(), R.id.tab_two);
		rotated.recreate();
		// Two fragments remain after recreate; if new fragments were added on top of the restored
		// ones, the count would be higher.
		assertEquals(2, rotated.get().getFragmentManager().getFragments().size());
	}

	@Test
	public void myInfoIsEditedOnServerAndDeviceAndTheCountdownFollows() throws Exception {
		// Home is opened first so that its countdown can be checked again after the year is
		// edited.
		Activity home = screen(NavigationActivity.class);
		Activity info = screen(MyInfoActivity.class);
		assertEquals("小明", text(info, R.id.tv_user_nickname));
		assertEquals("2027", text(info, R.id.tv_my_year));
		assertEquals("13700000001", text(info, R.id.tv_user_phone));
		assertEquals("理科", text(info, R.id.tv_u_course));

		click(info, R.id.ll_user_nickname);
		// The edit screen is started for a result, and this same intent is used later to hand
		// RESULT_OK back to info.
		Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity update = open(edit);
		// An empty nickname is refused with tips_name_empty, and the edit screen stays open for
		// the next try.
		type(update, R.id.editText_input, "");
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.tips_name_empty), toast());
		type(update, R.id.editText_input, "大明");
		// tv_zl selects course 3, which the info screen later shows as 综合.
		click(update, R.id.tv_zl);
		click(update, R.id.tv_year_far);
		// The year is read back after the tap rather than fixed, so the checks hold for whatever
		// year the tap selects.
		int year = Integer.parseInt(text(update, R.id.tv_year_far));
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.modify_success), toast());
		assertEquals("大明", AppPrefs.getNickname(app));
		assertEquals(year, AppPrefs.getYear(app));
		assertEquals(3, AppPrefs.getCourse(app));
		// A fresh login returns the user from the server, which shows the new name was saved there
		// and not only in AppPrefs.
		JSONObject user = new JSONObject(driver.login("13700000001", "secret1"));
		assertEquals("大明", user.getJSONObject("data").getString("user_name"));

		// Info reloads only when its result arrives, so the result is delivered by hand and idle
		// lets the views update.
		shadowOf(info).receiveResult(edit, Activity.RESULT_OK, null);
		AppDriver.idle();
		assertEquals("大明", text(info, R.id.tv_user_nickname));
		assertEquals("综合", text(info, R.id.tv_u_course));
		// Home's countdown is built from the edited year followed by "0607", so it follows the
		// change without home being reopened.
		assertEquals(AppUtils.daysUntil(year + "0607") + "", text(home, R.id.time));
	}

	@Test
	public void passwordChangeChecksTheOldOneOnTheServer() throws Exception {
		Activity info = screen(MyInfoActivity.class);
		// The row with id ll_my_year opens the password screen, as the title check confirms.
		click(info, R.id.ll_my_year);
		Activity update = open(shadowOf(info).getNextStartedActivityForResult().intent);
		assertEquals(app.getString(R.string.title_modify_pwd), text(update, R.id.tv_title_name));
		// Each later attempt fixes one field, so each toast belongs to the one rule still broken.
		// The first is a three-letter new password, then two new passwords that differ, then a
		// wrong old password that only the server can reject.
		type(update, R.id.editText_old, "secret1");
		type(update, R.id.editText_new, "abc");
		type(update, R.id.editText_new_again, "abc");
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.tips_passwd_neterr), toast());
		type(update, R.id.editText_new, "newpass1");
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.tips_passwd_err), toast());
		type(update, R.id.editText_old, "wrong11");
		type(update, R.id.editText_new_again, "newpass1");
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.error_modifyinfo_fest), toast());
		type(update, R.id.editText_old, "secret1");
		click(update, R.id.btn_ok);
		assertEquals(app.getString(R.string.modify_success), toast());
		assertTrue(update.isFinishing());
		// The new password works for a fresh login, so the change reached the server.
		assertTrue(driver.login("13700000001", "newpass1").contains("\"code\":200"));
	}

	@Test
	public void logoutAsksFirstThenLeavesNoUser() {
		Activity home = screen(NavigationActivity.class);
		click(home, R.id.tab_four);
		click(home, R.id.exit);
		// Nothing is cleared while the confirm dialog is still open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(uid, AppPrefs.getUid(app));
		((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		// Confirming the dialog clears the signed-in user, leaving -1 as the stored uid.
		assertEquals(-1, AppPrefs.getUid(app));
		// Logging out starts MainActivity and finishes home.
		assertEquals(MainActivity.class, driver.next(home).getClass());
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsKeepTheScreenOnAndShowTheReminderState() {
		Activity settings = screen(SettingsActivity.class);
		assertEquals(app.getString(R.string.alarm_notset), text(settings, R.id.alarm_textview));
		((Switch) settings.findViewById(R.id.screen_switch)).setChecked(true);
		// The switch writes the preference at once; the practice screen opened at the end must
		// then carry FLAG_KEEP_SCREEN_ON.
		assertTrue(AppPrefs.isScreenOn(app));
		click(settings, R.id.alarm_everyday);
		assertEquals(AlarmEverydayActivity.class.getName(),
				shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// The reminder screen is not run here: the flag it writes is set directly, then its result
		// is delivered, and that result makes settings re-read the label.
		AppPrefs.setAlarmEnabled(app, true);
		shadowOf(settings).receiveResult(new Intent(app, AlarmEverydayActivity.class), Activity.RESULT_OK, null);
		assertEquals(app.getString(R.string.alarm_set), text(settings, R.id.alarm_textview));

		Activity practice = open(new Intent(app, DoSubActivity.class).putExtra("cid", 101));
		assertTrue((practice.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	/**
	 * Takes the latest dialog as the time picker that turning the switch on opened, sets the time
	 * and confirms it. idle lets the listener schedule the alarm before the caller checks it.
	 */
	private TimePickerDialog pickTime(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		return picker;
	}

	@Test
	public void dailyReminderIsSetForThePickedTimeAndCancelledWhenOff() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Activity screen = screen(AlarmEverydayActivity.class);
		Switch toggle = (Switch) screen.findViewById(R.id.alarm_switch);
		toggle.setChecked(true);
		pickTime(7, 5);
		assertEquals("07:05", text(screen, R.id.alarm_time));
		assertTrue(AppPrefs.isAlarmEnabled(app));
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
		Calendar at = Calendar.getInstance();
		// The trigger time is turned back into a local Calendar so that hour and minute can be
		// compared with the picked 7:05.
		at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));

		toggle.setChecked(false);
		// Switching off cancels the scheduled alarm as well as clearing the flag.
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
		assertFalse(AppPrefs.isAlarmEnabled(app));
		toggle.setChecked(true);
		pickTime(21, 30);
		assertTrue(AppPrefs.isAlarmEnabled(app));
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

		// A new screen instance restores the switch from AppPrefs. Turning it off and on again
		// asks for a time and schedules anew.
		Switch reopened = (Switch) screen(AlarmEverydayActivity.class).findViewById(R.id.alarm_switch);
		assertTrue(reopened.isChecked());
		reopened.setChecked(false);
		reopened.setChecked(true);
		pickTime(6, 0);
		assertTrue(AppPrefs.isAlarmEnabled(app));
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

		// The receiver is called directly with an intent whose action is "1". It posts
		// notification id 1, whose tap intent opens NavigationActivity.
		new AlarmReceiver().onReceive(app, new Intent("1"));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		android.app.Notification shown = shadowOf(notifications).getNotification(1);
		assertEquals(app.getString(R.string.practice), shadowOf(shown).getContentText());
		assertEquals(NavigationActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void feedbackAndQuestionReportsReachTheServer() throws Exception {
		Activity about = screen(AboutActivity.class);
		click(about, R.id.activity_about_suggest_item);
		Activity feedback = driver.next(about);
		assertEquals(app.getString(R.string.my_question), text(feedback, R.id.tv_title_name));
		// Submitting empty feedback shows name_pwd_empty, and the screen stays open.
		click(feedback, R.id.btn_confirm);
		assertEquals(app.getString(R.string.name_pwd_empty), toast());
		type(feedback, R.id.ed_feedback, "很好用");
		click(feedback, R.id.btn_confirm);
		assertEquals(app.getString(R.string.feedback_success), toast());
		assertTrue(feedback.isFinishing());

		// A question report carries type 2 and question id 1001 as extras.
		Activity report = open(new Intent(app, QueFeedbackActivity.class).putExtra("type", 2).putExtra("qid", 1001));
		type(report, R.id.ed_feedback, "答案有误");
		click(report, R.id.btn_confirm);
		assertTrue(report.isFinishing());
		// The server keeps comments in arrival order: index 0 is the feedback sent first and index
		// 1 is the report. The report's question id arrives as a string.
		assertEquals("comment/feed_back", driver.server.comments.get(0).getString("inlet"));
		assertEquals("很好用", driver.server.comments.get(0).getString("content"));
		assertEquals("comment/report", driver.server.comments.get(1).getString("inlet"));
		assertEquals("1001", driver.server.comments.get(1).getString("question_id"));

		Activity online = screen(OnlineQActivity.class);
		// The online questions screen opens with its own title.
		assertEquals(app.getString(R.string.online_q), text(online, R.id.tv_title_name));
	}
}
