/*
 * Fades the view as its spring rises toward 1 and restores it as the spring falls. It runs the
 * base click check each time the spring comes to rest.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * 忽隐忽现震动
 */
@TargetApi(11)
public class ReboundThin extends Rebound {

	float chromatism;// 色差

	public ReboundThin(View view, Spring spring, float chromatism) {
		this(view, spring, chromatism, null);
	}

	public ReboundThin(View view, Spring spring, float chromatism,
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
				// This value is used as alpha. Example: chromatism 0.3 at value 1 gives alpha 0.7,
				// and at value 0 the view is fully opaque.
				scale = 1f - (value * chromatism);
				view.setAlpha(scale);
			}

			@Override
			public void onSpringAtRest(Spring spring) {
				onClick();
			}
		};
	}

}
