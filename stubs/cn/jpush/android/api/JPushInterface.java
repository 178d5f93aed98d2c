package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JPush push service's Android client (a server that commands devices, not to
 * be had here): it only records what the app gives it.
 */
public class JPushInterface {

	public static boolean debugMode;
	public static boolean initialized;
	public static boolean resumed;
	public static String alias;
	public static CustomPushNotificationBuilder notificationBuilder;
	public static final List<String> events = new ArrayList<>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		// JPush starts its service here; this stub only sets a flag.
		initialized = true;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}

	public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder builder) {
		notificationBuilder = builder;
	}

	/** The alias that pushes for this device are addressed to, set by the app's push helpers. */
	public static void setAlias(String value) {
		alias = value;
		events.add("alias " + value);
	}
}
