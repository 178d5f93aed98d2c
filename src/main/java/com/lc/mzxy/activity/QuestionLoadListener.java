/*
 * Loads a question list from the server into DoSubActivity. The list replaces the activity's
 * questions and setupPages builds the pages. Each question's favourite flag is then stored in
 * favoriteMap, and the star icon is set for the first question.
 */
package com.lc.mzxy.activity;

import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class QuestionLoadListener extends ResponseListener {
    final DoSubActivity activity;
    final String tag;

    QuestionLoadListener(DoSubActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onStart() {
        Logger.warn(activity.tag, "questionAsyGet--->onStart");
        activity.showLoading();
    }

    @Override
    public void onEnd() {
        Logger.warn(activity.tag, "questionAsyGet--->onEnd");
        activity.hideLoading();
    }

    public void onQuestionsLoaded(ArrayList qList) {
        Logger.info(activity.tag, "questionAsyGet--->onSuccess--->qList.size()", qList.size());
        activity.questions = qList;
        int qSize = qList.size();
        // An empty list shows the empty view and returns before favoriteMap or the icon are
        // touched; a failed request shows the same view.
        if (qSize == 0) {
            activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            return;
        }
        activity.setupPages(tag, qSize);
        for (Exam q : (ArrayList<Exam>) qList) {
            // Only a favorite value of 1 counts as a favourite; any other value, such as 0 or 2,
            // stores false.
            activity.favoriteMap.put(q.questionId, q.favorite == 1);
        }
        // The first question sits on page 0, so its map entry decides the icon shown after
        // loading.
        int num = ((Exam) qList.get(0)).questionId;
        if (activity.favoriteMap.get(num) == null || !(Boolean) activity.favoriteMap.get(num)) {
            ((ImageView) activity.midThreeView).setImageResource(R.drawable.nocollect);
        } else {
            ((ImageView) activity.midThreeView).setImageResource(R.drawable.collected);
        }
    }

    @Override
    public void onFail() {
        Logger.warn(activity.tag, "questionAsyGet--->onFail");
        activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object bean) {
        onQuestionsLoaded((ArrayList) bean);
    }
}
