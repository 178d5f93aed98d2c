/*
 * Plain id and label pair with public fields and no checks.
 */
package com.lc.mzxy.model;

public class Tag {
	public int id;
	public String label;

}
