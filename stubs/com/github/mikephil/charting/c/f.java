package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: Legend.LegendPosition.
 */
public enum f {
	BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER
}
