package com.lc.mzxy.model;

/**
 * 查看解题步骤时的一次操作，待上传。
 */
public class Motion {

	public int id; // 本地记录ID
	/**
	 * The upload service groups actions by oid and sends each group in one request.
	 */
	public int oid;
	public int userId; // 用户ID
	public int questionId; // 题目ID
	public int stepId; // 步骤
	public int act; // 操作 1..6
	public String mname; // 操作名
	public long time; // 操作时间

}
