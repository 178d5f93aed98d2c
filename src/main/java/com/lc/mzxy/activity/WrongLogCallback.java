/*
 * Listener used by the review screen for its question request. An empty or failed reply shows the
 * empty tip instead of pages. On success it fills the activity's questions, fragments and
 * favourite map, then installs the pager adapter and a page listener. showPage keeps the
 * activity's index, time and star in step with the page shown.
 */
package com.lc.mzxy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.fragment.QuestionFragment;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppUtils;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

/**
 * Loads a section's wrong-answer log into the review screen: one analysis page per question
 * (type 2, so a page's "next" moves this screen's pager), each question's star from its favourite
 * flag, and the time and star following the page shown.
 */
class WrongLogCallback extends ResponseListener {
	final WrongAnalysisActivity activity;

	WrongLogCallback(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	/**
	 * Overridden by FavoriteLogCallback to return true; here only a flag of exactly 1 counts as a
	 * favourite.
	 */
	boolean isFavorite(Exam exam) {
		return exam.favorite == 1;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public void onEnd() {
		activity.hideLoading();
	}

	@Override
	public void onFail() {
		showEmpty();
	}

	@Override
	public void onSuccess(Object bean) {
		ArrayList list = (ArrayList) bean;
		// An empty list leaves the pager untouched, just as a failure does.
		if (list.isEmpty()) {
			showEmpty();
			return;
		}
		activity.questions = list;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Exam exam = (Exam) list.get(i);
			activity.items.add(QuestionFragment.newInstance(activity.title, size, i + 1, exam, 2));
			// Keyed by questionId, so a question appearing twice keeps the flag of its last entry.
			activity.favoriteMap.put(exam.questionId, isFavorite(exam));
		}
		activity.viewPager.setAdapter(new QuestionPagerAdapter(activity.getSupportFragmentManager(), activity.items));
		activity.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// Setting the adapter does not fire onPageSelected for page 0, so the first page's time
		// and star are shown directly.
		showPage(0);
	}

	void showPage(int position) {
		activity.index = position;
		Exam exam = (Exam) activity.questions.get(position);
		// doTime is in milliseconds; integer division gives whole seconds, e.g. 95500 becomes 95.
		activity.timeView.setText(AppUtils.formatClock(exam.doTime / 1000L));
		((ImageView) activity.midThreeView).setImageResource(Boolean.TRUE.equals(activity.favoriteMap
				.get(exam.questionId)) ? R.drawable.topbar_star_1 : R.drawable.topbar_star_0);
	}

	private void showEmpty() {
		TextView emptyView = (TextView) activity.findViewById(R.id.text_tips_empty);
		emptyView.setText(R.string.tips_client_empty);
		emptyView.setVisibility(View.VISIBLE);
	}
}
