package cn.trinea.android.common.entity;

/**
 * Replacement for trinea android-common (not served by any registry here), written from the
 * helper library's callers: one cached value with the times the cache keeps for it.
 */
public class CacheObject<V> {

	private final V data;
	private final long enterTime = System.currentTimeMillis();
	private long lastUsedTime = enterTime;

	public CacheObject(V data) {
		this.data = data;
	}

	public V getData() {
		return data;
	}

	public long getEnterTime() {
		return enterTime;
	}

	public long getLastUsedTime() {
		return lastUsedTime;
	}

	public void touch() {
		lastUsedTime = System.currentTimeMillis();
	}
}
