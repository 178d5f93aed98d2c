/*
 * One answer option of a practice question, serializable; toString shows only question id, option
 * id and the right flag.
 */
package com.lc.mzxy.model;

import java.io.Serializable;

public class Answer implements Serializable {

	public int historyId; // 练习记录ID
	public int questionId; // 问题ID
	public int answerId; // 选项ID
	public int right; // 是否正确
	public int selected; // 1 为已选
	public String label; // 选项标签 A..D
	public String content; // 选项内容

	public String toString() {
		return "Answer qid=" + questionId + ",Answer id=" + answerId
				+ ",Answer right=" + right;
	}
}
