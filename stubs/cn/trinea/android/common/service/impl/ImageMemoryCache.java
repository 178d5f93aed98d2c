/*
 * Decodes each downloaded URL body into a Bitmap for the memory cache, and passes each get, miss,
 * success and failure on to the single image callback listener when one is set.
 */
package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.trinea.android.common.entity.FailedReason;

import java.io.IOException;

/**
 * Replacement for trinea android-common: images kept in memory as Bitmaps, fetched by URL.
 */
public class ImageMemoryCache extends PreloadDataCache<String, Bitmap> {

	public interface OnImageCallbackListener {
		void onPreGet(String imageUrl, View view);

		void onGetNotInCache(String imageUrl, View view);

		void onGetSuccess(String imageUrl, Bitmap loadedImage, View view, boolean isInCache);

		void onGetFailed(String imageUrl, Bitmap loadedImage, View view, FailedReason failedReason);
	}

	private OnImageCallbackListener onImageCallbackListener;

	public ImageMemoryCache(int maxSize, int threadPoolSize) {
		super(maxSize, threadPoolSize);
	}

	public void setOnImageCallbackListener(OnImageCallbackListener onImageCallbackListener) {
		this.onImageCallbackListener = onImageCallbackListener;
	}

	public void get(String imageUrl, View view) {
		if (onImageCallbackListener != null) {
			onImageCallbackListener.onPreGet(imageUrl, view);
		}
		load(imageUrl, view);
	}

	@Override
	protected Bitmap fetch(String imageUrl) throws IOException {
		byte[] bytes = download(imageUrl);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Override
	protected void onGetSuccess(String imageUrl, Bitmap value, View view, boolean isInCache) {
		if (onImageCallbackListener != null) {
			onImageCallbackListener.onGetSuccess(imageUrl, value, view, isInCache);
		}
	}

	@Override
	protected void onGetNotInCache(String imageUrl, View view) {
		if (onImageCallbackListener != null) {
			onImageCallbackListener.onGetNotInCache(imageUrl, view);
		}
	}

	@Override
	protected void onGetFailed(String imageUrl, View view, Throwable cause) {
		if (onImageCallbackListener != null) {
			onImageCallbackListener.onGetFailed(imageUrl, null, view, new FailedReason(cause));
		}
	}
}
