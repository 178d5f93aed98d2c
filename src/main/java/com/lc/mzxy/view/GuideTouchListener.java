/*
 * Feeds every pager touch to the guide's gesture detector, and returns false so the pager still
 * handles the touch and scrolls.
 */
package com.lc.mzxy.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 系统功能：引导页触摸监听器
 */
class GuideTouchListener implements View.OnTouchListener {
    final ViewGuide guide;

    GuideTouchListener(ViewGuide guide) {
        this.guide = guide;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        guide.gestureDetector.onTouchEvent(event);
        return false;
    }
}
