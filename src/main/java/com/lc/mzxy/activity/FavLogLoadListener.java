/*
 * Builds DoSubActivity's question pager from the favourites log returned by the server. It shows a
 * window of up to five entries that starts at an offset stored per section in AppPrefs. It
 * allocates the shared static timing and flag arrays, adds one QuestionFragment2 per entry
 * followed by a closing QuizFragment, and starts the timer. The activity's loading indicator is
 * shown on start and hidden on end.
 */
package com.lc.mzxy.activity;

import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.fragment.QuestionFragment2;
import com.lc.mzxy.fragment.QuizFragment;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class FavLogLoadListener extends ResponseListener {
    final DoSubActivity activity;
    final String tag;

    FavLogLoadListener(DoSubActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void onFavLogLoaded(ArrayList logList) {
        Logger.debug(activity.tag, "favLogAsyGet---onSuccess", logList.size());
        int logListSize = logList.size();
        if (logListSize == 0) {
            activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            return;
        }
        // Example: 12 entries with a stored offset of 10 give end 12 and size 2; an offset of 12
        // or more is written back as 0 and shows entries 0 to 4.
        int tonum = AppPrefs.getAfds(activity, activity.sectionId);
        Logger.warn(activity.tag, "tonum:alnum", logListSize + ":" + tonum);
        if (tonum >= logListSize) {
            boolean pard = AppPrefs.setAfds(activity, activity.sectionId, 0);
            Logger.debug(activity.tag, "favLogAsyGet---onSuccess--pard", pard);
        }
        if (tonum >= logListSize) {
            tonum = 0;
        }
        // at most five questions from the stored offset
        int end = logListSize;
        if (logListSize - tonum >= 5) {
            end = tonum + 5;
        }
        int size = end - tonum;
        // The four static arrays hold one slot per question page, and PageChangeListener indexes
        // them by page; the trailing quiz page gets no slot.
        DoSubActivity.rightFlags = new int[size];
        DoSubActivity.selectedFlags = new int[size];
        DoSubActivity.elapsedTimes = new long[size];
        DoSubActivity.startTimes = new long[size];
        activity.questions = new ArrayList();
        int i = tonum;
        while (i < end) {
            QuestionFragment2 questionFragment = QuestionFragment2.newInstance(tag, size, (i - tonum) + 1, (Exam) logList.get(i), activity.type);
            activity.fragments.add(questionFragment);
            activity.questions.add(logList.get(i));
            i++;
        }
        QuizFragment quizFragment = QuizFragment.newInstance(tag, size, activity.questions);
        activity.fragments.add(quizFragment);
        activity.pager.setAdapter(new QuestionPagerAdapter(activity.getSupportFragmentManager(), activity.fragments));
        activity.pager.setCurrentItem(0);
        activity.pager.setOnPageChangeListener(new PageChangeListener(activity));
        // The page change listener is attached after setCurrentItem(0), so page 0's start time is
        // set here by hand.
        DoSubActivity.startTimes[0] = System.currentTimeMillis();
        activity.timerTask.run();
        activity.setupScroller();
        // Every entry in the whole log, not only the shown window, is marked as a favourite, which
        // is why the icon below is set to collected.
        for (Exam q : (ArrayList<Exam>) logList) {
            activity.favoriteMap.put(q.questionId, true);
        }
        ((ImageView) activity.midThreeView).setImageResource(R.drawable.collected);
    }

    @Override
    public void onFail() {
        super.onFail();
        activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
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
    public void onSuccess(Object bean) {
        onFavLogLoaded((ArrayList) bean);
    }
}
