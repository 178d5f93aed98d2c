package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: AxisBase.
 */
public class a extends b {
	public boolean drawGridLines = true;

	/** Grid lines drawn. */
	public void a(boolean draw) {
		drawGridLines = draw;
	}
}
