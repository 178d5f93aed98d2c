package com.app.push;

import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in push helper: hands the account on to the push stand-in as its alias.
 */
public class PushUtil {

	public static void bindAlias(String account) {
		JPushInterface.setAlias(account);
	}
}
