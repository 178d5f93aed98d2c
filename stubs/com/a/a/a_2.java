package com.a.a;

/**
 * Stand-in for the analytics SDK's configuration class (UMeng, shrunk to com.a.a.a): an analytics
 * service, not to be had here; it only keeps the setting.
 */
public class a_2 {

	public static boolean encrypt;

	/** Encrypts the reports. */
	public static void a(boolean enable) {
		encrypt = enable;
	}
}
