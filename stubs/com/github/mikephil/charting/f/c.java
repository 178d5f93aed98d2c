package com.github.mikephil.charting.f;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: Highlight, a selected bar.
 */
public class c {
	public final int xIndex;
	public final int dataSetIndex;

	public c(int xIndex, int dataSetIndex) {
		this.xIndex = xIndex;
		this.dataSetIndex = dataSetIndex;
	}
}
