/*
 * Gesture callbacks for the guide pager. A leftward fling while the last guide item is shown, or a
 * single tap on the final page, reports the end to the guide's listener. A tap on any page also
 * moves the pager one page forward.
 */
package com.lc.mzxy.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 系统功能：引导页手势监听器
 *
 */
class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ViewGuide guide;

    GuideGestureListener(ViewGuide guide) {
        this.guide = guide;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            // The finger moved left when its end x is below its start x; GuidePageListener keeps
            // atEnd up to date. Exceptions are printed and the fling is still consumed.
            if (e2.getX() - e1.getX() < 0
                    && guide.atEnd)
                guide.listener.onEndReached();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int index = guide.pager.getCurrentItem();
        guide.pager.setCurrentItem(index + 1);
        // On a 5-page guide, a tap at index 4 asks for page 5, which the pager clamps to 4, and
        // the end is reported.
        if (index == guide.items.size() - 1)
            guide.listener.onEndReached();
        return super.onSingleTapConfirmed(e);
    }
}
