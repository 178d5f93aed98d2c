/*
 * One guide page, described by the drawable used as its background.
 */
package com.lc.mzxy.view;

/**
 * 系统功能：引导页元素接口
 *
 */
public interface GuideItem {

    int getBackgroundResource();
}
