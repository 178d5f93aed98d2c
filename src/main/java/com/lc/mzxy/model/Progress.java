package com.lc.mzxy.model;

/**
 * Total and current counts for one named item, with no bound between them.
 */
public class Progress {
	public int id;
	public String name;
	public int total;
	public int current;
	public int status;
}
