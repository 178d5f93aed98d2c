package com.lc.mzxy.model;

/**
 * 一道题的作答记录，上传到 question/create_log。
 */
public class Attempt {

	/**
	 * These are plain fields with no range checks; callers must keep the values listed.
	 */
	public int questionId; // 题目ID
	public int volumeId; // 册ID
	public int sectionId; // 节ID
	public int userId; // 用户ID
	public int answerId; // 选项ID，0 为未选
	public int right; // 1 正确，2 放弃
	public long time; // 用时（毫秒）
	public int difficulty; // 难度 1..5

}
