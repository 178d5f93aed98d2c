package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library (MPAndroidChart, shrunk; a renderer, not served here), under the
 * names the app calls: ComponentBase.
 */
public class b {
	public float textSize = 10f;
	public boolean enabled = true;

	/** Text size. */
	public void a(float size) {
		textSize = size;
	}

	/** Shown or hidden. */
	public void b(boolean enabled) {
		this.enabled = enabled;
	}
}
