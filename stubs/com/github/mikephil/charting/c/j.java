package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: XAxis.
 */
public class j extends a {
	public k position = k.TOP;
	public int spaceBetweenLabels = 4;

	public void a(k position) {
		this.position = position;
	}

	public void a(int space) {
		spaceBetweenLabels = space;
	}
}
