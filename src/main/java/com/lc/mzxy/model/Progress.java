package com.lc.mzxy.model;

/**
 * One ranking row: the user, the rank and the questions done; status 1 marks the user's own row.
 */
public class Progress {
	public int id;
	public String name;
	public int rank;
	public int count;
	public int status;
}
