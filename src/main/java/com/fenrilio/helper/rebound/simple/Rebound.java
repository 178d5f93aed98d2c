/*
 * Base for spring-driven view effects. It holds a view and its spring and registers the subclass's
 * listener on that spring. When a click listener is given, touch down sets the end value to 1, and
 * touch up or cancel sets it back to 0.
 */
package com.fenrilio.helper.rebound.simple;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public abstract class Rebound {

	public Spring spring;
	/**
	 * Set on ACTION_CANCEL so that the later rest at 0 is not counted as a click, and reset on
	 * each ACTION_DOWN.
	 */
	private boolean cancelled;
	public View view;
	public OnClickListener onClickListener;

	public Rebound(View view, Spring spring) {
		this(view, spring, null);
	}

	public Rebound(View view, Spring spring, OnClickListener onClickListener) {
		this.view = view;
		this.spring = spring;
		this.onClickListener = onClickListener;
		if (onClickListener != null)
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						cancelled = false;
						setEndValue(1d);
						break;
					// Falls through to ACTION_UP, so a cancelled press still springs back to 0.
					case MotionEvent.ACTION_CANCEL:
						// 被父控件取消的触摸不算点击
						cancelled = true;
					case MotionEvent.ACTION_UP:
						setEndValue(0d);
						break;
					}
					// Consumes every event, so the view's own touch handling never sees them.
					return true;
				}
			});
		spring.addListener(getSimpleSpringListener());
	}

	protected abstract SimpleSpringListener getSimpleSpringListener();

	protected void onClick() {
		// Fires only when the spring rests at exactly 0, which is after release, not after a press
		// settles at 1.
		if (onClickListener != null && !cancelled && spring.getCurrentValue() == 0)
			onClickListener.onClick(view);
	}

	public void setCurrentValue(double value) {
		spring.setCurrentValue(value);
	}

	public void setEndValue(double value) {
		spring.setEndValue(value);
	}

	public interface OnClickListener {
		public void onClick(View v);
	}

}
