package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;
import com.lc.mzxy.model.Exam;

/**
 * Menu item: reports an error in the shown question, as the practice screen's menu does.
 */
class PopupItemOneListener implements View.OnClickListener {
	final AnalysisActivity activity;

	PopupItemOneListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(activity, QueFeedbackActivity.class);
		// Type 2 plus the shown question's id tell the feedback screen what is reported.
		// currentIndex must point into questionList.
		intent.putExtra("type", 2);
		intent.putExtra("qid", ((Exam) activity.questionList.get(activity.currentIndex)).questionId);
		activity.startActivity(intent);
	}
}
