package com.push.core;

import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in push helper: hands the account on to the push stand-in as its alias.
 */
public class PushUtil {

	public static void bindAccount(String account) {
		JPushInterface.setAlias(account);
	}
}
