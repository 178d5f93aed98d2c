/*
 * Pager adapter over the guide's list of prebuilt page views. Position n maps to the view at index
 * n, which is added to the container when instantiated and removed when destroyed. The view itself
 * serves as the page key.
 */
package com.lc.mzxy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 系统功能：引导页适配器
 */
class GuideAdapter extends PagerAdapter {
    final ViewGuide guide;

    public GuideAdapter(ViewGuide guide, List viewList) {
        this.guide = guide;
        this.viewList = viewList;
    }

    private List viewList;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must not be reordered while pages are live.
        container.removeView((View) viewList.get(position));
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = (View) viewList.get(position);
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
