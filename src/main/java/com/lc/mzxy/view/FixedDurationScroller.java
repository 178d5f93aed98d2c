/*
 * Scroller whose startScroll always uses the stored duration, 1500 ms unless setDuration changes
 * it. Any duration the caller passes is ignored.
 */
package com.lc.mzxy.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 系统功能：FixedDurationScroller
 */
public class FixedDurationScroller extends Scroller {
    private int duration = 1500;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The argument is dropped, so a caller asking for 250 ms still gets the stored duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
