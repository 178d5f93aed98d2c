/*
 * Guide screen built on a ViewPager from an inflated layout. addItem wraps each GuideItem in a
 * plain View with that background and the item as its tag, and setupAdapter hands the collected
 * views to the pager. The page, touch and gesture listeners share this view's package fields to
 * track the current page and report the end. The end listener is read on page selection and on
 * taps, so it should be set before users interact.
 */
package com.lc.mzxy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.mzxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统功能：项目功能：引导页
 *
 */
public class ViewGuide extends LinearLayout {
    GuideListener listener;
    // 当前页元素
    GuideItem currentItem;
    // 是否在最后
    boolean atEnd;
    // 集合
    List items = new ArrayList();
    ViewPager pager;
    // 滑动手势监听
    GestureDetector gestureDetector;

    public ViewGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        GuideGestureListener gestureListener = new GuideGestureListener(this);
        // The detector is built before the listeners are bound, because GuideTouchListener
        // forwards to it.
        gestureDetector = new GestureDetector(context, gestureListener);
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        pager.setOnPageChangeListener(new GuidePageListener(this));
        pager.setOnTouchListener(new GuideTouchListener(this));
    }

    private void initView(Context context) {
        // The layout is inflated into this view and must hold a ViewPager with id vp_guide.
        LayoutInflater.from(context).inflate(R.layout.view_guide, this);
        pager = (ViewPager) findViewById(R.id.vp_guide);
    }

    /**
     * The adapter reads this same list, so items should be added before setupAdapter.
     */
    public void addItem(GuideItem item) {
        View v = new View(getContext());
        v.setBackgroundResource(item.getBackgroundResource());
        v.setTag(item);
        items.add(v);
    }

    public void setOnEndPagerScrollLiftListener(GuideListener listener) {
        this.listener = listener;
    }

    public void setupAdapter() {
        pager.setAdapter(new GuideAdapter(this, items));
    }
}
