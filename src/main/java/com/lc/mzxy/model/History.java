package com.lc.mzxy.model;

/**
 * 一次练习的结果，存在本地历史表中。
 */
public class History {

	public int id;
	public int groupId; // 章ID
	public int sectionId; // 节ID
	public String title; // 练习标题
	public String date; // 保存日期
	public String practiceDate; // 练习日期
	/**
	 * Difficulty and time are stored as text, not numbers.
	 */
	public String difficulty; // 难度
	public String doTime; // 用时
	public int total; // 题数
	public int rightCount; // 答对数

}
