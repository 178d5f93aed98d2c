package cn.trinea.android.common.util;

import java.io.File;

/**
 * Replacement for trinea android-common: the two file checks the helper library calls.
 */
public class FileUtils {

	public static boolean isFileExist(String filePath) {
		return filePath != null && new File(filePath).isFile();
	}

	/** The size in bytes, or -1 when there is no such file. */
	public static long getFileSize(String path) {
		return isFileExist(path) ? new File(path).length() : -1;
	}
}
