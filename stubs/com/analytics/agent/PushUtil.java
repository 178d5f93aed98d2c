package com.analytics.agent;

/**
 * Stand-in analytics helper: hands page starts and ends on to the analytics stand-in.
 */
public class PushUtil {

	public static void pageShown(String page) {
		com.a.a.b.a(page);
	}

	public static void pageHidden(String page) {
		com.a.a.b.b(page);
	}
}
