/*
 * Listener for a paper's questions. It keeps the loading dialog shown for the request's duration,
 * then stores the list and builds a fresh adapter.
 */
package com.lc.mzxy.activity;

import android.widget.ListView;

import com.lc.mzxy.adapter.AnswerSheetAdapter;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

/**
 * Loads a paper's questions into the answer sheet: one row per question, none marked yet.
 */
class PaperQuestionCallback extends ResponseListener {
	final AnswerSheetActivity activity;

	PaperQuestionCallback(AnswerSheetActivity activity) {
		this.activity = activity;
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
		activity.questions = (ArrayList) bean;
		// A new list rather than a cleared one, so the new adapter gets one entry for each
		// question.
		activity.selectedAnswers = new ArrayList();
		for (int i = 0; i < activity.questions.size(); i++) {
			// 0 means no answer picked; entry i belongs to question i.
			activity.selectedAnswers.add(0);
		}
		activity.adapter = new AnswerSheetAdapter(activity, activity.selectedAnswers);
		((ListView) activity.findViewById(android.R.id.list)).setAdapter(activity.adapter);
	}
}
