/*
 * Tracks the time spent on each question page and keeps the favourite star in step as
 * DoSubActivity's pager moves. It reads and writes the activity's currentIndex and the static
 * startTimes and elapsedTimes arrays, which hold one slot per question page.
 */
package com.lc.mzxy.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.Logger;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DoSubActivity activity;

    public PageChangeListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        Logger.info(activity.tag, "onPageSelected--->preIndex", activity.currentIndex);
        Logger.error(activity.tag, "onPageSelected--->index", page);
        Logger.warn(activity.tag, "onPageSelected--->fragmentList.size()", activity.fragments.size());
        // The last fragment is treated as the quiz page with no timing slot, so only question
        // pages add time, and revisits add up, e.g. 8000 ms and then 5000 ms gives 13000.
        if (activity.currentIndex < activity.fragments.size() - 1) {
            DoSubActivity.elapsedTimes[activity.currentIndex] = DoSubActivity.elapsedTimes[activity.currentIndex] + (System.currentTimeMillis() - DoSubActivity.startTimes[activity.currentIndex]);
            Logger.debug(activity.tag, "onPageSelected--->answersTime[" + activity.currentIndex + "]", DoSubActivity.elapsedTimes[activity.currentIndex]);
        }
        if (page < activity.fragments.size() - 1) {
            DoSubActivity.startTimes[page] = System.currentTimeMillis();
            Logger.warn(activity.tag, "onPageSelected--->answersTimeStart[" + page + "]", DoSubActivity.startTimes[page]);
        }
        // currentIndex is updated only after the timing steps, because the block above uses it as
        // the page being left.
        activity.currentIndex = page;
        // Pages past the question list, such as the quiz page, always show the empty star, and a
        // missing map entry counts as not a favourite.
        if (page < activity.questions.size()) {
            int num = ((Exam) activity.questions.get(page)).questionId;
            if (activity.favoriteMap.get(num) == null || !(Boolean) activity.favoriteMap.get(num)) {
                ((ImageView) activity.midThreeView).setImageResource(R.drawable.nocollect);
            } else {
                ((ImageView) activity.midThreeView).setImageResource(R.drawable.collected);
            }
        } else {
            ((ImageView) activity.midThreeView).setImageResource(R.drawable.nocollect);
        }
    }
}
