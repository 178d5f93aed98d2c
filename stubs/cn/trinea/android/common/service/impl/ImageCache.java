package cn.trinea.android.common.service.impl;

/**
 * Replacement for trinea android-common: the memory image cache with a compress listener that a
 * data listener may ask for the sample size of a file.
 */
public class ImageCache extends ImageMemoryCache {

	public interface CompressListener {
		int getCompressSize(String imagePath);
	}

	private CompressListener compressListener;

	public ImageCache() {
		super(64, 4);
	}

	public CompressListener getCompressListener() {
		return compressListener;
	}

	public void setCompressListener(CompressListener compressListener) {
		this.compressListener = compressListener;
	}
}
