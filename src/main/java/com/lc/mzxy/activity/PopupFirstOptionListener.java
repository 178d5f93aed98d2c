package com.lc.mzxy.activity;

import android.view.View;
import com.lc.mzxy.model.Exam;

/**
 * Menu item of the wrong-answer log: deletes the shown question from the log.
 */
class PopupFirstOptionListener implements View.OnClickListener {
	final WrongAnalysisActivity activity;

	PopupFirstOptionListener(WrongAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The menu closes before the delete. The id is taken from the question at the pager's
		// current index.
		activity.morePopup.dismiss();
		activity.deleteWrongQuestion(((Exam) activity.questions.get(activity.index)).questionId);
	}
}
