package com.lc.mzxy.model;

/**
 * 章（group）下的一节，以及这一节的做题情况。
 */
public class Chapter {

	public int id; // 本地记录ID
	public int volumeId; // 册ID
	public int chapterId; // 章ID
	public String chapterName; // 章名
	public int sectionId; // 节ID
	public String sectionName; // 节名
	public int groupStar; // 章的星级
	public int groupNum; // 章已做题数
	public int groupTotalNum; // 章总题数
	public int starLevel; // 节的星级
	public int doneCount; // 节已做题数
	public int totalCount; // 节总题数

	/**
	 * Only ids and names appear, e.g. "Chapter 3:Sets,section 7:Subsets"; counts and stars are
	 * left out.
	 */
	public String toString() {
		return "Chapter " + chapterId + ":" + chapterName + ",section " + sectionId + ":"
				+ sectionName;
	}
}
