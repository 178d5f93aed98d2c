package com.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's agent (UMeng, shrunk to com.a.a.b): an analytics service, not
 * to be had here; it records page starts and ends and sign-offs.
 */
public class b {

	public static boolean debugMode;
	public static boolean activityDurationTrack = true;
	public static final List<String> events = new ArrayList<>();

	/** Page tracking by activity on or off. */
	public static void a(boolean track) {
		activityDurationTrack = track;
	}

	/** Debug mode on or off. */
	public static void b(boolean debug) {
		debugMode = debug;
	}

	/** A page starts. */
	public static synchronized void a(String page) {
		events.add("start " + page);
	}

	/** A page ends. */
	public static synchronized void b(String page) {
		events.add("end " + page);
	}

	/** The user signed off. */
	public static synchronized void a() {
		events.add("sign off");
	}
}
