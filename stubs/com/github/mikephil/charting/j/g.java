package com.github.mikephil.charting.j;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: ViewPortHandler.
 */
public class g {
}
