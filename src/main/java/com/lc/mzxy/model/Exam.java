package com.lc.mzxy.model;

import java.io.Serializable;

/**
 * Every array field may be null; startTime and endTime default to "0", never null.
 */
public class Exam implements Serializable{
	
	public int gradeId;
	public int subjectId;
	public Answer[] answers;
	public Step[] lectures;
	public Section[] sections;
	public long createdTime;
	public String title;
	public long updatedTime;
	public Topic[] topics;
	public int total;
	public int status;
	public String startTime="0";
	public String endTime="0";

}
