package cn.trinea.android.common.service.impl;

/**
 * Replacement for trinea android-common: the cache file name made from an image URL, keeping the
 * URL's extension.
 */
public class FileNameRuleImageUrl {

	public String getFileName(String imageUrl) {
		String path = imageUrl.replaceAll("[?#].*$", "");
		int dot = path.lastIndexOf('.');
		String extension = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : "";
		return Integer.toHexString(imageUrl.hashCode()) + Integer.toHexString(imageUrl.length()) + extension;
	}
}
