package com.lc.mzxy.model;

/**
 * One day's or week's statistics: its date, the questions done and the wrong ones among them.
 */
public class Entry {
	public String label; // 日期
	public int errorCount; // 错题数
	public int count; // 做题数
}
