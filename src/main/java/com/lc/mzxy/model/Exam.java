package com.lc.mzxy.model;

import java.io.Serializable;

/**
 * Every array field may be null; difficulty and probability default to "0", never null.
 */
public class Exam implements Serializable{
	
	public int questionId;
	public int historyId;
	public Answer[] answers;
	public Step[] steps;
	public Section[] images;
	public long doTime;
	public String content;
	public long meanTime;
	public Topic[] topics;
	public int givenUp;
	public int favorite;
	public String difficulty="0";
	public String probability="0";

}
