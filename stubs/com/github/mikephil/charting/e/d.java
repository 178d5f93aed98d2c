package com.github.mikephil.charting.e;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: ValueFormatter.
 */
public interface d {
	String a(float value, com.github.mikephil.charting.d.h entry, int dataSetIndex, com.github.mikephil.charting.j.g viewPortHandler);
}
