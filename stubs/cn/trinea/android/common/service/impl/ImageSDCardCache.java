/*
 * Writes each downloaded URL body to a file in the cache folder and caches that file's absolute
 * path. Removing an entry deletes its file. The URL-to-path map can be saved to SharedPreferences
 * under a tag and read back from there.
 */
package cn.trinea.android.common.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.trinea.android.common.entity.CacheObject;
import cn.trinea.android.common.entity.FailedReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for trinea android-common: images fetched by URL into files in the cache folder,
 * named by the file name rule; the cache maps each URL to its file and can save that map and read
 * it back.
 */
public class ImageSDCardCache extends PreloadDataCache<String, String> {

	public interface OnImageSDCallbackListener extends Serializable {
		void onPreGet(String imageUrl, View view);

		void onGetNotInCache(String imageUrl, View view);

		void onGetSuccess(String imageUrl, String imagePath, View view, boolean isInCache);

		void onGetFailed(String imageUrl, String imagePath, View view, FailedReason failedReason);
	}

	private String cacheFolder;
	private FileNameRuleImageUrl fileNameRule = new FileNameRuleImageUrl();
	private OnImageSDCallbackListener onImageSDCallbackListener;

	public ImageSDCardCache(int maxSize, int threadPoolSize) {
		super(maxSize, threadPoolSize);
	}

	public void setCacheFolder(String cacheFolder) {
		this.cacheFolder = cacheFolder;
	}

	public void setFileNameRule(FileNameRuleImageUrl fileNameRule) {
		this.fileNameRule = fileNameRule;
	}

	public void setOnImageSDCallbackListener(OnImageSDCallbackListener onImageSDCallbackListener) {
		this.onImageSDCallbackListener = onImageSDCallbackListener;
	}

	/** Reads back the files saved under tag, then deletes the cache folder's other files. */
	public void initData(Context context, String tag) {
		for (Map.Entry<String, ?> entry : context.getSharedPreferences(tag, Context.MODE_PRIVATE).getAll().entrySet()) {
			if (new File(String.valueOf(entry.getValue())).isFile()) {
				put(entry.getKey(), new CacheObject<String>(String.valueOf(entry.getValue())));
			}
		}
		final String folder = cacheFolder;
		pool.execute(new Runnable() {

			@Override
			public void run() {
				Set<String> kept = new HashSet<>();
				for (CacheObject<String> value : entries().values()) {
					kept.add(new File(value.getData()).getName());
				}
				File[] files = folder == null ? null : new File(folder).listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					if (files[i].isFile() && !kept.contains(files[i].getName())) {
						files[i].delete();
					}
				}
			}
		});
	}

	public boolean saveDataToDb(Context context, String tag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit().clear();
		for (Map.Entry<String, CacheObject<String>> entry : entries().entrySet()) {
			editor.putString(entry.getKey(), entry.getValue().getData());
		}
		return editor.commit();
	}

	public void get(String imageUrl, View view) {
		if (onImageSDCallbackListener != null) {
			onImageSDCallbackListener.onPreGet(imageUrl, view);
		}
		load(imageUrl, view);
	}

	@Override
	protected String fetch(String imageUrl) throws IOException {
		byte[] bytes = download(imageUrl);
		File file = new File(cacheFolder, fileNameRule.getFileName(imageUrl));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		return file.getAbsolutePath();
	}

	@Override
	protected void onRemoved(String imagePath) {
		new File(imagePath).delete();
	}

	@Override
	protected void onGetSuccess(String imageUrl, String imagePath, View view, boolean isInCache) {
		if (onImageSDCallbackListener != null) {
			onImageSDCallbackListener.onGetSuccess(imageUrl, imagePath, view, isInCache);
		}
	}

	@Override
	protected void onGetNotInCache(String imageUrl, View view) {
		if (onImageSDCallbackListener != null) {
			onImageSDCallbackListener.onGetNotInCache(imageUrl, view);
		}
	}

	@Override
	protected void onGetFailed(String imageUrl, View view, Throwable cause) {
		if (onImageSDCallbackListener != null) {
			onImageSDCallbackListener.onGetFailed(imageUrl, null, view, new FailedReason(cause));
		}
	}
}
