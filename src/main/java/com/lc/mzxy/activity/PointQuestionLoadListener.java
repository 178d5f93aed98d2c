/*
 * Loads the point question list into DoSubActivity: the list replaces the activity's questions and
 * setupPages builds the pages, with the loading indicator shown from start to end.
 */
package com.lc.mzxy.activity;

import android.view.View;

import com.lc.mzxy.R;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class PointQuestionLoadListener extends ResponseListener {
    final DoSubActivity activity;
    final String tag;

    PointQuestionLoadListener(DoSubActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onStart() {
        Logger.warn(activity.tag, "pointQuestionAsyGet--->onStart");
        activity.showLoading();
    }

    @Override
    public void onEnd() {
        Logger.warn(activity.tag, "pointQuestionAsyGet--->onEnd");
        activity.hideLoading();
    }

    public void onPointQuestionsLoaded(ArrayList qList) {
        Logger.info(activity.tag, "pointQuestionAsyGet--->onSuccess--->qList.size()", qList.size());
        activity.questions = qList;
        int qSize = qList.size();
        // An empty list shows the empty view and builds no pages, as a failed request does, but
        // questions has already been replaced.
        if (qSize == 0) {
            activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            return;
        }
        // The tag from the constructor is passed through to setupPages together with the count.
        activity.setupPages(tag, qSize);
    }

    @Override
    public void onFail() {
        Logger.warn(activity.tag, "pointQuestionAsyGet--->onFail");
        activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object bean) {
        onPointQuestionsLoaded((ArrayList) bean);
    }
}
