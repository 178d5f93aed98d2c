package com.lc.mzxy.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppUtils;

/**
 * Keeps the analysis screen's current index, its time and its star in step with the page shown.
 */
class AnalysisPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final AnalysisActivity activity;

	AnalysisPageChangeListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		Exam e = (Exam) activity.questionList.get(position);
		// doTime is in milliseconds and integer division drops the rest, so 90500 ms passes 90
		// seconds.
		activity.timeView.setText(AppUtils.formatClock(e.doTime / 1000L));
		// A missing or non-true entry shows the empty star.
		Object favorite = activity.favoriteMap.get(e.questionId);
		((ImageView) activity.favoriteView).setImageResource(Boolean.TRUE.equals(favorite)
				? R.drawable.topbar_star_1 : R.drawable.topbar_star_0);
	}
}
