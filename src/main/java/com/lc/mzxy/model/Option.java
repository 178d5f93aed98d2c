package com.lc.mzxy.model;

/**
 * One recommended paper: its id, name and number of questions.
 */
public class Option {
	
	public int id;
	public String name;
	public int count;
	
}
