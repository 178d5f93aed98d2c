/*
 * Plain public fields; date stays a string, type and priority raw ints.
 */
package com.lc.mzxy.model;

/**
 * 通知
 */
public class Notice {

	public int id;
	public String title;
	public String date;
	public int type;
	public int priority;
	public String content;

}
