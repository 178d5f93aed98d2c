package com.github.mikephil.charting.h;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: OnChartValueSelectedListener.
 */
public interface d {
	/** A bar was selected. */
	void a(com.github.mikephil.charting.d.h entry, int dataSetIndex, com.github.mikephil.charting.f.c highlight);

	/** The selection was cleared. */
	void a();
}
