/*
 * Asks DoSubActivity to delete the question on the current page by its id, then closes the
 * overflow menu.
 */
package com.lc.mzxy.activity;

import android.view.View;

import com.lc.mzxy.model.Exam;

class DeleteQuestionClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    DeleteQuestionClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When no questions are loaded, nothing is deleted, but the menu is still dismissed.
        if (!(activity.questions == null || activity.questions.isEmpty())) {
            Exam q = (Exam) activity.questions.get(activity.currentIndex);
            activity.deleteWrongQuestion(q.questionId);
        }
        activity.menuPopup.dismiss();
    }
}
