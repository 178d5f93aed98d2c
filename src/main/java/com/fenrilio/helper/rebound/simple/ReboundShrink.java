/*
 * Scales the view down as its spring rises toward 1 and back up as it falls. It runs the base
 * click check each time the spring comes to rest.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * 震动缩小
 */
@TargetApi(11)
public class ReboundShrink extends Rebound {

	float chromatism;// 色差

	public ReboundShrink(View view, Spring spring, float chromatism) {
		this(view, spring, chromatism, null);
	}

	public ReboundShrink(View view, Spring spring, float chromatism,
			OnClickListener onClickListener) {
		super(view, spring, onClickListener);
		this.chromatism = chromatism;
	}

	@Override
	protected SimpleSpringListener getSimpleSpringListener() {
		return new SimpleSpringListener() {
			private float value, scale;

			@Override
			public void onSpringUpdate(Spring spring) {
				value = (float) spring.getCurrentValue();
				// Example: chromatism 0.1 at value 1 gives scale 0.9, and at value 0 the view is
				// back to full size.
				scale = 1f - (value * chromatism);
				view.setScaleX(scale);
				view.setScaleY(scale);
			}

			@Override
			public void onSpringAtRest(Spring spring) {
				onClick();
			}
		};
	}

}
