package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: YAxis.AxisDependency.
 */
public enum m {
	LEFT, RIGHT
}
