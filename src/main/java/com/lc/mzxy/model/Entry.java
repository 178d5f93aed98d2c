package com.lc.mzxy.model;

/**
 * Plain holder for a label with its total and its current count.
 */
public class Entry {
	public String label; // 类型说明
	public int total; // 类型总数
	public int count; // 当前数
}
