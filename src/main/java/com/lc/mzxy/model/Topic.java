/*
 * Serializable topic tied to a question and step; toString returns only the title, null if unset.
 */
package com.lc.mzxy.model;

import java.io.Serializable;

public class Topic implements Serializable {

	public int topicId;
	public int questionId;
	public int stepId;
	public String title;
	public String description;

	@Override
	public String toString() {
		return title;
	}
}
