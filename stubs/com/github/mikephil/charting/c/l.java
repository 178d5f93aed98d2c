package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: YAxis.
 */
public class l extends a {
	public int labelCount = 6;
	public n position = n.OUTSIDE_CHART;
	public float spaceTop = 10f;

	/**
	 * The stub ignores force; in MPAndroidChart, true keeps exactly this label count.
	 */
	public void a(int count, boolean force) {
		labelCount = count;
	}

	public void a(n position) {
		this.position = position;
	}

	/** Space above the highest bar, in percent. */
	public void b(float percent) {
		spaceTop = percent;
	}
}
