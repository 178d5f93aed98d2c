/*
 * Drives the app the way a user would, under Robolectric. Constructing the driver starts an
 * ApiServer on a free port and points Http.SERVER_PROPERTY at it; stop undoes both, so the two
 * calls go in pairs. launch opens WelcomeActivity, idles past its delay and opens whatever it
 * started. The other helpers build activities from Intents, act on views, read visible text and
 * call the server directly over HttpURLConnection. idle is the shared wait, advancing the main
 * looper clock while background requests finish.
 */
package com.lc.mzxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrilio.helper.http.Http;
import com.lc.mzxy.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * 像用户那样驱动应用：起服务器替身并把应用指向它，从启动页开始，打开应用启动的下一个界面，
 * 读出界面上看得见的文字，存截图。
 */
public final class AppDriver {

	public final ApiServer server;

	public AppDriver() throws Exception {
		server = new ApiServer(0);
		System.setProperty(Http.SERVER_PROPERTY, server.baseUrl());
	}

	public void stop() {
		server.stop();
		System.clearProperty(Http.SERVER_PROPERTY);
	}

	/** 让主线程跑完到期的消息，并给请求留出时间。 */
	public static void idle() {
		// Forty rounds advance the looper clock by 40 * 100 ms = 4 s of simulated time. They also
		// sleep about 40 * 10 ms = 400 ms of real time, so HTTP threads can post their results.
		// The final idle runs whatever is due at that point.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Restores the interrupt flag instead of swallowing it.
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 从清单里的启动页开始，等开屏过去，打开它启动的界面。 */
	public Activity launch(Intent intent) {
		// setClassName replaces the target component but keeps the action, category and data. This
		// way both a launcher Intent and a VIEW link start WelcomeActivity.
		Activity welcome = open(intent.setClassName(RuntimeEnvironment.getApplication(),
				"com.lc.mzxy.activity.WelcomeActivity"));
		idle();
		// Returns null when the welcome screen started nothing.
		return next(welcome);
	}

	public Activity launch() {
		return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/** 注册一个用户（密码 secret1），像登录之后那样把它存在设备上；引导都算看过。 */
	public int signIn(String phone) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Registers through the server, then writes the same preferences a login stores. Turning
		// sound and notices off marks the guides as seen.
		int uid = register(phone, "secret1");
		AppPrefs.setUid(app, uid);
		AppPrefs.setNickname(app, "小明");
		AppPrefs.setYear(app, 2027);
		AppPrefs.setAccount(app, phone);
		AppPrefs.setCourse(app, 2);
		AppPrefs.setSoundEnabled(app, false);
		AppPrefs.setNoticeEnabled(app, false);
		return uid;
	}

	public static Activity screen(Class<? extends Activity> type) {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** 经服务器替身注册一个用户（先要短信验证码），返回用户 id。 */
	public int register(String phone, String password) throws Exception {
		// Asks for an SMS code first so the server holds one for this phone; smsCode reads it back
		// for the form.
		read(new URL(server.baseUrl() + "sms/send?phone=" + phone).openConnection());
		HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "user/reg").openConnection();
		post.setDoOutput(true);
		// Only user_name is URL-encoded. phone and password go in raw, so they must not contain &
		// or =.
		post.getOutputStream().write(("phone=" + phone + "&user_pass=" + password + "&user_name=" + URLEncoder.encode("小明", "UTF-8")
				+ "&examine_time=2027&course=2&code=" + server.smsCode(phone)).getBytes(StandardCharsets.UTF_8));
		// The reply's data field is the new user id; getInt throws JSONException when it is
		// missing.
		return new JSONObject(read(post)).getInt("data");
	}

	/** 直接向服务器替身发一个 GET，返回它的回答。 */
	public String get(String inlet) throws Exception {
		return read(new URL(server.baseUrl() + inlet).openConnection());
	}

	/** 直接向服务器替身发一个 POST（表单），返回它的回答。 */
	public String post(String inlet, String form) throws Exception {
		HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + inlet).openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return read(post);
	}

	/** 像回到前台那样让界面再走一次 onResume。 */
	public static void resume(Activity activity) throws Exception {
		// onResume is protected, so reflection calls it directly, without the rest of the
		// lifecycle.
		java.lang.reflect.Method onResume = Activity.class.getDeclaredMethod("onResume");
		onResume.setAccessible(true);
		onResume.invoke(activity);
		idle();
	}

	/** 直接问服务器替身登录，返回它的回答。 */
	public String login(String phone, String password) throws Exception {
		return post("user/login", "phone=" + phone + "&user_pass=" + password);
	}

	private static String read(URLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** 点一下：经 performClick，和用户点击一样走到布局里或代码里挂的监听。 */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** 手指在 view 中间按下又抬起，再等过双击的时限。 */
	public static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// The centre of the view; for a view that has not been laid out, both values are 0.
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		// Down and up at the same point, 50 ms apart, read as a single tap. The 500 ms idle then
		// runs past the double-tap window, so the next tap is not merged into a double tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	public static String toast() {
		// String.valueOf turns "no toast yet" into "null", so a comparison fails instead of
		// throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** 打开 from 最近启动的界面；没有时为 null。 */
	public Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity consumes the Intent, so a second call on the same activity gets
		// the next one, or null.
		return intent == null ? null : open(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			// The Intent must name an explicit component; without one, getComponent is null and
			// this throws.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup runs the activity through create, start, resume and visible.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 界面上看得见的文字，按出现顺序，以 " | " 分开。 */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out, " | ");
		return out.toString();
	}

	/** view 所在那一行看得见的文字连在一起，如计数 "1/3"。 */
	public static String line(View view) {
		StringBuilder out = new StringBuilder();
		// Collects from the parent with no separator, so sibling views showing "1", "/" and "3"
		// join as "1/3".
		collect((View) view.getParent(), out, "");
		return out.toString();
	}

	private static void collect(View view, StringBuilder out, String separator) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// The separator goes only between entries, giving "A | B" with no leading separator.
			out.append(out.length() > 0 ? separator : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out, separator);
			}
		}
	}

	/** 把界面画成 PNG。 */
	public static void png(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Clamped to at least 1 pixel because createBitmap rejects zero sizes, such as those of a
		// window that was never laid out.
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
