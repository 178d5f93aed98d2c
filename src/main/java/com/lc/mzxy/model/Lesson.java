package com.lc.mzxy.model;

/**
 * Plain lesson record; all fields are public and unchecked.
 */
public class Lesson {
	public int id;
	public String name;
	public int status;
	public String code;
	public int courseId;

}
