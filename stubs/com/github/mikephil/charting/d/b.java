package com.github.mikephil.charting.d;

import java.util.List;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: BarDataSet.
 */
public class b {
	public final List<c> entries;
	public final String label;
	public int color = 0xff8c9eff;
	public com.github.mikephil.charting.e.d formatter;

	public b(List<c> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Bar colour. */
	public void d(int color) {
		this.color = color;
	}

	/** Value formatter. */
	public void a(com.github.mikephil.charting.e.d formatter) {
		this.formatter = formatter;
	}
}
