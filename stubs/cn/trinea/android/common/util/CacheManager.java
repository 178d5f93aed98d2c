package cn.trinea.android.common.util;

import cn.trinea.android.common.service.impl.ImageCache;

/**
 * Replacement for trinea android-common: the process-wide image cache.
 */
public class CacheManager {

	private static ImageCache imageCache;

	public static synchronized ImageCache getImageCache() {
		if (imageCache == null) {
			imageCache = new ImageCache();
		}
		return imageCache;
	}
}
