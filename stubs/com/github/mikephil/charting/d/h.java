package com.github.mikephil.charting.d;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: Entry, a value at an x index.
 */
public class h {
	public final float val;
	public final int xIndex;

	public h(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}
}
