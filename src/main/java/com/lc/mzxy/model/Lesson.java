package com.lc.mzxy.model;

/**
 * A chapter section with its question count, or a chapter group with its name; groupId ties a
 * section to its group.
 */
public class Lesson {
	public int id;
	public String name;
	public int count;
	public String groupName;
	public int groupId;

}
