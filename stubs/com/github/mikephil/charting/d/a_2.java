package com.github.mikephil.charting.d;

import java.util.List;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: BarData, the x labels with the data sets.
 */
public class a_2 {
	public final List<String> xVals;
	public final List<b> dataSets;
	public float valueTextSize = 10f;
	public float groupSpace = 80f;

	public a_2(List<String> xVals, List<b> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	/** Value text size. */
	public void b(float size) {
		valueTextSize = size;
	}

	/** Space between groups, in percent of a bar. */
	public void a(float space) {
		groupSpace = space;
	}
}
