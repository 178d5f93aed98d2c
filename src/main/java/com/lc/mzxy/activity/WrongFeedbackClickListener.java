/*
 * Opens QueFeedbackActivity with type 2 and the question id of the question at activity.index,
 * then dismisses the more-menu popup.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

import com.lc.mzxy.model.Exam;

class WrongFeedbackClickListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;
	
	WrongFeedbackClickListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With a null or empty question list nothing opens, but the popup is still dismissed.
		if (activity.questions != null && !activity.questions.isEmpty()) {
			Exam Exam = (Exam) activity.questions.get(activity.index);
			Intent i = new Intent(activity, QueFeedbackActivity.class);
			i.putExtra("type", 2);
			i.putExtra("qid", Exam.questionId);
			activity.startActivity(i);
		}
		activity.morePopup.dismiss();
	}
}
