package com.lc.mzxy.model;

import java.io.Serializable;

/**
 * 解题步骤；Serializable，因为它放在 Exam 里，也放进 Bundle。
 */
public class Step implements Serializable {

	public int stepId; // 步骤ID
	public int questionId; // 所属题目ID
	public int taxis; // 排序
	public String condition; // 条件
	public String issue; // 问题
	public String answer; // 答案
	public String resolve; // 解析
	/**
	 * Topic must also be Serializable, or writing a Step into a Bundle fails.
	 */
	public Topic[] knowledgePoints; // 这一步的知识点

	/**
	 * The text fields and knowledge points are left out of this.
	 */
	public String toString() {
		return "Step id=" + stepId + ",qid=" + questionId + ",taxis=" + taxis;
	}
}
