package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: Legend.
 */
public class c extends b {
	public f position = f.BELOW_CHART_LEFT;
	public e form = e.SQUARE;
	public float formSize = 8f;
	public float xEntrySpace = 6f;

	public void a(f position) {
		this.position = position;
	}

	public void a(e form) {
		this.form = form;
	}

	public void b(float size) {
		formSize = size;
	}

	public void c(float space) {
		xEntrySpace = space;
	}
}
