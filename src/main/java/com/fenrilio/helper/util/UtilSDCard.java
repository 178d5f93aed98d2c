/*
 * Gives the external storage root as an absolute path, so callers can append a file name directly.
 */
package com.fenrilio.helper.util;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡
 */
public class UtilSDCard {

	/**
	 * SD 卡根目录，以分隔符结尾
	 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

}
