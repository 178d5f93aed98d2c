package cn.trinea.android.common.service.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.trinea.android.common.entity.CacheObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for trinea android-common, written from the helper library's callers: a cache of at
 * most maxSize entries in memory that gets a missing value on a worker thread (from the data
 * listener, or by the subclass's own fetch), evicts by the remove type when full, answers from
 * memory while an entry is valid, and calls back on the UI thread.
 */
public abstract class PreloadDataCache<K, V> {

	public interface OnGetDataListener<K, V> extends Serializable {
		CacheObject<V> onGetData(K key);
	}

	protected Context context;
	protected int httpReadTimeOut = 10000;
	private final int maxSize;
	private long validTime = -1;
	private boolean openWaitingQueue = true;
	private Comparator<CacheObject<V>> removeType = new RemoveTypeLastUsedTimeFirst<V>();
	private OnGetDataListener<K, V> onGetDataListener;
	private final Map<K, CacheObject<V>> cache = new HashMap<>();
	private final Map<K, List<View>> waiting = new HashMap<>();
	protected final ExecutorService pool;
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected PreloadDataCache(int maxSize, int threadPoolSize) {
		this.maxSize = maxSize;
		pool = Executors.newFixedThreadPool(threadPoolSize);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setOnGetDataListener(OnGetDataListener<K, V> onGetDataListener) {
		this.onGetDataListener = onGetDataListener;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setCacheFullRemoveType(Comparator removeType) {
		this.removeType = removeType;
	}

	/** How long an entry stays valid in ms; -1 keeps it for ever. */
	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	public void setHttpReadTimeOut(int httpReadTimeOut) {
		this.httpReadTimeOut = httpReadTimeOut;
	}

	/** With the queue open, every view asking for a key that is loading gets the result. */
	public void setOpenWaitingQueue(boolean openWaitingQueue) {
		this.openWaitingQueue = openWaitingQueue;
	}

	public synchronized CacheObject<V> getFromCache(K key) {
		CacheObject<V> value = cache.get(key);
		if (value != null && validTime >= 0 && System.currentTimeMillis() - value.getEnterTime() > validTime) {
			remove(key);
			return null;
		}
		if (value != null) {
			value.touch();
		}
		return value;
	}

	public synchronized void put(K key, CacheObject<V> value) {
		if (!cache.containsKey(key) && cache.size() >= maxSize && !cache.isEmpty()) {
			K oldest = null;
			for (Map.Entry<K, CacheObject<V>> entry : cache.entrySet()) {
				if (oldest == null || removeType.compare(entry.getValue(), cache.get(oldest)) < 0) {
					oldest = entry.getKey();
				}
			}
			remove(oldest);
		}
		cache.put(key, value);
	}

	protected synchronized Map<K, CacheObject<V>> entries() {
		return new HashMap<>(cache);
	}

	public synchronized CacheObject<V> remove(K key) {
		CacheObject<V> value = cache.remove(key);
		if (value != null) {
			onRemoved(value.getData());
		}
		return value;
	}

	public synchronized void clear() {
		for (K key : new ArrayList<>(cache.keySet())) {
			remove(key);
		}
	}

	/** Called when an entry leaves the cache. */
	protected void onRemoved(V value) {
	}

	/** Gets a value that is not in the cache, on a worker thread; null when it can't. */
	protected abstract V fetch(K key) throws IOException;

	protected abstract void onGetSuccess(K key, V value, View view, boolean isInCache);

	protected abstract void onGetNotInCache(K key, View view);

	protected abstract void onGetFailed(K key, View view, Throwable cause);

	/** Answers from the cache at once, or loads the value and calls back on the UI thread. */
	protected void load(final K key, View view) {
		CacheObject<V> cached = getFromCache(key);
		if (cached != null) {
			onGetSuccess(key, cached.getData(), view, true);
			return;
		}
		onGetNotInCache(key, view);
		synchronized (waiting) {
			List<View> views = waiting.get(key);
			if (views != null) {
				if (!openWaitingQueue) {
					views.clear();
				}
				views.add(view);
				return;
			}
			waiting.put(key, new ArrayList<>(Collections.singletonList(view)));
		}
		pool.execute(new Runnable() {

			@Override
			public void run() {
				V value = null;
				Throwable cause = null;
				try {
					if (onGetDataListener != null) {
						CacheObject<V> object = onGetDataListener.onGetData(key);
						value = object == null ? null : object.getData();
					} else {
						value = fetch(key);
					}
				} catch (Exception e) {
					cause = e;
				}
				if (value != null) {
					put(key, new CacheObject<V>(value));
				}
				final V result = value;
				final Throwable failure = cause;
				handler.post(new Runnable() {

					@Override
					public void run() {
						List<View> views;
						synchronized (waiting) {
							views = waiting.remove(key);
						}
						for (View view : views) {
							if (result != null) {
								onGetSuccess(key, result, view, false);
							} else {
								onGetFailed(key, view, failure);
							}
						}
					}
				});
			}
		});
	}

	/** Reads a URL's body. */
	protected byte[] download(String url) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(httpReadTimeOut);
		try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
