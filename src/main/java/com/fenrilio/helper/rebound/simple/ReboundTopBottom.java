/*
 * Moves the view vertically with its spring and has no touch handling. Value 0 leaves it in place
 * and 1 shifts it by y pixels, downward for positive y.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

/**
 * 上下移动
 */
@TargetApi(11)
public class ReboundTopBottom extends Rebound {

	public int y;

	public ReboundTopBottom(View view, Spring spring, int y) {
		super(view, spring);
		this.y = y;
	}

	@Override
	protected SimpleSpringListener getSimpleSpringListener() {
		return new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				// Example: with y = 30 and a spring value of 0.5, the view moves 15 pixels.
				view.setTranslationY((float) SpringUtil
						.mapValueFromRangeToRange(
								(float) spring.getCurrentValue(), 0, 1, 0, y));
			}
		};
	}

}
