/*
 * Thin wrappers over android.util.Log that write at info, error, debug and warn level only while
 * the static enabled flag is true; getTag supplies a tag from the class's simple name.
 */
package com.lc.mzxy.util;

import android.util.Log;

public class Logger {

	/**
	 * Declared false and not changed in this class, so as it stands every call below returns
	 * without output.
	 */
	private static boolean enabled = false;

	public static String getTag(Class<?> clazz) {
		return clazz.getSimpleName();
	}

	/**
	 * The single-message form puts the arrow after the message, so null logs as null--->; the
	 * titled forms put it between title and message.
	 */
	public static void info(String tag, Object message) {
		if (enabled) {
			Log.i(tag, message + "--->");
		}
	}

	public static void info(String tag, String title, Object message) {
		if (enabled) {
			Log.i(tag, title + "--->" + message);
		}
	}

	public static void error(String tag, Object message) {
		if (enabled) {
			Log.e(tag, message + "--->");
		}
	}

	public static void error(String tag, String title, Object message) {
		if (enabled) {
			Log.e(tag, title + "--->" + message);
		}
	}

	public static void debug(String tag, Object message) {
		if (enabled) {
			Log.d(tag, message + "--->");
		}
	}

	public static void debug(String tag, String title, Object message) {
		if (enabled) {
			Log.d(tag, title + "--->" + message);
		}
	}

	public static void warn(String tag, Object message) {
		if (enabled) {
			Log.w(tag, message + "--->");
		}
	}

	public static void warn(String tag, String title, Object message) {
		if (enabled) {
			Log.w(tag, title + "--->" + message);
		}
	}

}
