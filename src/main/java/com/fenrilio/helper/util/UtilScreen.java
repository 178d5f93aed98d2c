/*
 * Returns a new two-element array on every call, read from the DisplayMetrics of the given
 * context's resources.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class UtilScreen {

	/**
	 * 屏幕的宽和高（像素）：{宽, 高}
	 */
	public static int[] screenSize(Context c) {
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

}
