package com.github.mikephil.charting.d;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: BarEntry.
 */
public class c extends h {
	public c(float val, int xIndex) {
		super(val, xIndex);
	}
}
