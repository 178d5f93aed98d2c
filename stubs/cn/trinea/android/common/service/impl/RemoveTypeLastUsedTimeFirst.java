package cn.trinea.android.common.service.impl;

import cn.trinea.android.common.entity.CacheObject;

import java.util.Comparator;

/**
 * Replacement for trinea android-common: when a cache is full, the entry used longest ago goes
 * first.
 */
public class RemoveTypeLastUsedTimeFirst<T> implements Comparator<CacheObject<T>> {

	@Override
	public int compare(CacheObject<T> a, CacheObject<T> b) {
		return Long.compare(a.getLastUsedTime(), b.getLastUsedTime());
	}
}
