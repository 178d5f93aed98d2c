/*
 * On each page selection, reads the GuideItem stored as the selected view's tag. The guide is
 * marked at its end when that item is the same object the listener reports, which the fling
 * handler then checks.
 */
package com.lc.mzxy.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 系统功能：引导页滑动监听器
 */
class GuidePageListener implements ViewPager.OnPageChangeListener {
    final ViewGuide guide;

    GuidePageListener(ViewGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        guide.currentItem = (GuideItem) ((View) guide.items.get(position)).getTag();
        guide.atEnd = (guide.currentItem == guide.listener.getGuideItem());
    }
}
