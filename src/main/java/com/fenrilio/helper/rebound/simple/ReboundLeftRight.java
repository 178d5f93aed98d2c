/*
 * Slides the view sideways with its spring. The base is given no click listener, so the view gets
 * no touch handling. Value 0 leaves it in place and 1 shifts it by x pixels.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

/**
 * 左右移动
 */
@TargetApi(11)
public class ReboundLeftRight extends Rebound {

	int x;

	public ReboundLeftRight(View view, Spring spring, int x) {
		super(view, spring);
		this.x = x;
	}

	@Override
	protected SimpleSpringListener getSimpleSpringListener() {
		return new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				// Example: with x = 40 and a spring value of 0.25, the view shifts 10 pixels.
				view.setTranslationX((float) SpringUtil
						.mapValueFromRangeToRange(
								(float) spring.getCurrentValue(), 0, 1, 0, x));
			}
		};
	}

}
