package com.lc.mzxy.model;

import java.io.Serializable;

/**
 * Serializable, so it can travel inside an Exam; toString prints only question, option and
 * correctness.
 */
public class Answer implements Serializable {

	public int userId; // 用户ID
	public int questionId; // 问题ID
	public int answerId; // 选项ID
	public int right; // 是否正确
	public int sectionId; // 所属课节ID
	public String time; // 提交时间
	public String scene; // 场景

	public String toString() {
		return "Answer qid=" + questionId + ",Answer id=" + answerId
				+ ",Answer right=" + right;
	}
}
