/*
 * Prints each float as a whole number through DecimalFormat, so 12.7 shows as 13.
 */
package com.lc.mzxy.util;

import com.github.mikephil.charting.d.h;
import com.github.mikephil.charting.e.d;
import com.github.mikephil.charting.j.g;

import java.text.DecimalFormat;

public class IntegerValueFormatter implements d {

	private DecimalFormat format;

	public IntegerValueFormatter() {
		format = new DecimalFormat("###");
	}

	/**
	 * One pattern instance serves every value; halves go to the even neighbour, so 2.5 shows as 2.
	 */
	@Override
	public String a(float value, h entry, int index, g vph) {
		return format.format(value);
	}

}
