/*
 * Sets up process-wide state when the Android application starts: a static reference to itself,
 * the screen scale helper used by list adapters, a synchronized list of Motion records, the JPush
 * client with a custom notification layout, and ten-second timeouts on the shared Http instance.
 * All of it happens in onCreate, so every static field here stays null until onCreate has run.
 */
package com.lc.mzxy;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelper;

import com.lc.mzxy.model.Motion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MApplication extends AppApplication {

	public static MApplication instance;

	/**
	 * 用于适配的
	 */
	public static ScaleScreenHelper scaleHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e("MApplication", "INSTANCE--->" + instance);
		// Adapters call scaleHelper.loadView on each row they inflate, so it must be set here;
		// Android runs Application.onCreate before any activity is created, which guarantees that
		// order.
		scaleHelper = new ScaleScreenHelper(this, 720);

		// Created here, so motionRecords is null before onCreate and shared by the whole process
		// after it; RecordSaveTask adds to it from its worker threads, hence synchronized.
		motionRecords = Collections.synchronizedList(new ArrayList<Motion>());

		// 关闭调试模式
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// The push client is started first and then given this builder as its default, so
		// notifications shown after startup use the custom layout and icons.
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				this, R.layout.customer_notitfication_layout, R.id.icon,
				R.id.title, R.id.text);
		builder.statusBarDrawable = R.drawable.jpush_notification_icon;
		builder.layoutIconDrawable = R.drawable.jpush_notification_icon;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
		builder.notificationDefaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; // 设置为铃声、震动、呼吸灯闪烁都要
		JPushInterface.setDefaultPushNotificationBuilder(builder);
		// The three timeouts go to the instance getInstance returns, so requests made through it
		// after startup use them.
		Http.getInstance().setConnectTimeout(10, TimeUnit.SECONDS);
		Http.getInstance().setWriteTimeout(10, TimeUnit.SECONDS);
		Http.getInstance().setReadTimeout(10, TimeUnit.SECONDS);
	}

	public static List<Motion> motionRecords;
}
