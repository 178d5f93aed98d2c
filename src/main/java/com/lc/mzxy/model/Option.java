package com.lc.mzxy.model;

/**
 * One answer choice; order is kept as given.
 */
public class Option {
	
	public int id;
	public String text;
	public int order;
	
}
