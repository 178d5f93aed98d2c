/*
 * Serializable record placing one section by order within a volume.
 */
package com.lc.mzxy.model;

import java.io.Serializable;

public class Section implements Serializable{
	
	public int sectionId;
	public int order;
	public int volumeId;
	public String name;

}
