/*
 * Opens QueFeedbackActivity for the question on the current page, passing type 2 and the
 * question's id as qid.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

import com.lc.mzxy.model.Exam;

class QuestionFeedbackClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    QuestionFeedbackClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On a page at or past questions.size(), such as the quiz page, nothing opens and the menu
        // stays open.
        if (activity.currentIndex < activity.questions.size()) {
            Intent intent = new Intent(activity, QueFeedbackActivity.class);
            Exam question = (Exam) activity.questions.get(activity.currentIndex);
            intent.putExtra("type", 2);
            intent.putExtra("qid", question.questionId);
            activity.startActivity(intent);
            activity.menuPopup.dismiss();
        }
    }
}
