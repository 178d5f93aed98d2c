/*
 * Implemented by the guide's user: told when the end is reached, and asked which item counts as
 * last.
 */
package com.lc.mzxy.view;

/**
 * 系统功能：引导页监听接口
 *
 */
public interface GuideListener {
    void onEndReached();

    GuideItem getGuideItem();
}
