/*
 * Builds DoSubActivity's pager from the wrong-question log returned by the server. Like the
 * favourites loader, it shows up to five entries from an offset stored per section in AppPrefs.
 * Before showing each question, it clears that question's given-up mark and one selected answer.
 * Favourite state is taken from each entry's favorite field.
 */
package com.lc.mzxy.activity;

import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.fragment.QuestionFragment2;
import com.lc.mzxy.fragment.QuizFragment;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class WrongLogLoadListener extends ResponseListener {
    final DoSubActivity activity;
    final String tag;

    WrongLogLoadListener(DoSubActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void onLogLoaded(ArrayList logList) {
        Logger.debug(activity.tag, "wrongLogAsyGet---onSuccess", logList.size());
        int logListSize = logList.size();
        if (logListSize == 0) {
            activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            return;
        }
        // Example: 7 entries with a stored offset of 5 give end 7 and size 2; an offset of 7 or
        // more is stored back as 0 and shows entries 0 to 4.
        int tonum = AppPrefs.getAwds(activity, activity.sectionId);
        Logger.warn(activity.tag, "tonum:alnum", logListSize + ":" + tonum);
        // The stored offset is reset only when it has run past the end of the list; otherwise it
        // is left as it was read.
        if (tonum >= logListSize) {
            boolean pard = AppPrefs.setAwds(activity, activity.sectionId, 0);
            Logger.debug(activity.tag, "wrongLogAsyGet---onSuccess--pard", pard);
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
        // The static arrays get one slot per shown question, matching the page numbers
        // PageChangeListener uses; the QuizFragment appended after the loop gets none.
        DoSubActivity.rightFlags = new int[size];
        DoSubActivity.selectedFlags = new int[size];
        DoSubActivity.elapsedTimes = new long[size];
        DoSubActivity.startTimes = new long[size];
        activity.questions = new ArrayList();
        int i = tonum;
        while (i < end) {
            // q is the same object that is added to questions and stays in logList, so the
            // clearing below changes both.
            Exam q = (Exam) logList.get(i);
            // A givenUp of 1 is cleared to 0 before the question is shown.
            if (q.givenUp == 1) {
                q.givenUp = 0;
            }
            for (Answer answer : q.answers) {
                // Only the first answer with selected 1 is cleared; later ones keep their value.
                if (answer.selected == 1) {
                    answer.selected = 0;
                    break;
                }
            }
            // Numbers passed to the fragment start at 1 for the entry at the offset, e.g. entry 6
            // with offset 5 is number 2.
            QuestionFragment2 questionFragment = QuestionFragment2.newInstance(tag, size, (i - tonum) + 1, q, activity.type);
            activity.fragments.add(questionFragment);
            activity.questions.add(q);
            i++;
        }
        QuizFragment quizFragment = QuizFragment.newInstance(tag, size, activity.questions);
        activity.fragments.add(quizFragment);
        activity.pager.setAdapter(new QuestionPagerAdapter(activity.getSupportFragmentManager(), activity.fragments));
        activity.pager.setCurrentItem(0);
        activity.pager.setOnPageChangeListener(new PageChangeListener(activity));
        // The page change listener is attached after setCurrentItem(0), so page 0's start time is
        // recorded here rather than by the listener.
        DoSubActivity.startTimes[0] = System.currentTimeMillis();
        activity.timerTask.run();
        activity.setupScroller();
        // favoriteMap is filled for the whole log, including entries outside the shown window.
        for (Exam question : (ArrayList<Exam>) logList) {
            activity.favoriteMap.put(question.questionId, question.favorite == 1);
        }
        // The icon follows page 0, which shows the entry at the offset.
        int num = ((Exam) logList.get(tonum)).questionId;
        if (activity.favoriteMap.get(num) == null || !(Boolean) activity.favoriteMap.get(num)) {
            ((ImageView) activity.midThreeView).setImageResource(R.drawable.nocollect);
        } else {
            ((ImageView) activity.midThreeView).setImageResource(R.drawable.collected);
        }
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
        onLogLoaded((ArrayList) bean);
    }
}
