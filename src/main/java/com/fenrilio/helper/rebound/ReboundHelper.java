/*
 * Factory methods that pair a view with a new spring from one shared spring system and return the
 * matching Rebound effect. The overloads that take an OnClickListener also make the view react to
 * touch, and call the listener once a press has been released and the spring has come to rest.
 */
package com.fenrilio.helper.rebound;

import android.view.View;

import com.facebook.rebound.SpringSystem;
import com.fenrilio.helper.rebound.simple.Rebound;
import com.fenrilio.helper.rebound.simple.Rebound.OnClickListener;
import com.fenrilio.helper.rebound.simple.ReboundLeftRight;
import com.fenrilio.helper.rebound.simple.ReboundShrink;
import com.fenrilio.helper.rebound.simple.ReboundThin;
import com.fenrilio.helper.rebound.simple.ReboundTopBottom;

public class ReboundHelper {

	/**
	 * Every factory method creates its spring here, so all springs made through this class are
	 * driven by the same system.
	 */
	public static final SpringSystem springSystem  = SpringSystem.create() ;
	
	/**
	 * 抖动位移
	 * 
	 * @param v
	 *            被抖动的view
	 * @param x
	 *            偏移量
	 */
	public static Rebound reboundLeftRight(View v, int x) {
		// Spring value 0 leaves the view in place and value 1 shifts it by x pixels.
		return new ReboundLeftRight(v, springSystem.createSpring(), x);
	}

	/**
	 * 震动缩小
	 * 
	 * @param v
	 *            被抖动的view
	 * @param chromatism
	 *            色差
	 */
	public static Rebound reboundShrink(View v, float chromatism) {
		return new ReboundShrink(v, springSystem.createSpring(), chromatism);
	}

	/**
	 * Same effect, but touches on v now drive the spring, and a finished press calls
	 * onClickListener.
	 */
	public static Rebound reboundShrink(View v, float chromatism, OnClickListener onClickListener) {
		return new ReboundShrink(v, springSystem.createSpring(), chromatism, onClickListener);
	}
	
	
	/**
	 * 忽隐忽现震动
	 * 
	 * @param v
	 *            被抖动的view
	 * @param chromatism
	 *            色差
	 */
	public static Rebound reboundThin(View v, float chromatism) {
		return new ReboundThin(v, springSystem.createSpring(), chromatism);
	}

	public static Rebound reboundThin(View v, float chromatism, OnClickListener onClickListener) {
		return new ReboundThin(v, springSystem.createSpring(), chromatism, onClickListener);
	}
	

	/**
	 * 上下抖动
	 */
	public static Rebound reboundTopBottom(View v, int y) {
		return new ReboundTopBottom(v, springSystem.createSpring(), y);
	}

}
