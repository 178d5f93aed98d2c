/*
 * Loads a paper's questions by id and hands them in when submitted. loadPaper starts a request,
 * and its PaperQuestionCallback receives the result. Submit turns each chosen option position into
 * an answer id stored in DoSubActivity's static arrays, then opens SubResultActivity with the
 * questions, title and type 7 and closes this screen. The title bar's right menu opens a
 * quarter-width popup in which only the first item stays visible.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.adapter.AnswerSheetAdapter;
import com.lc.mzxy.conn.PaperQuestionAsyGet;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;

public class AnswerSheetActivity extends BaseActivity {
	/**
	 * One entry per question: the 1-based position of the chosen option, with 0 or less meaning
	 * unanswered.
	 */
	ArrayList selectedAnswers;
	ArrayList questions;
	String paperTitle;
	int paperId;
	AnswerSheetAdapter adapter;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_sheet);
		titleBar = (ViewTitle) findViewById(R.id.activity_analysis_titlebar);
		titleBar.setTitleName(R.string.answer_sheet);
		View backView = titleBar.setButtons(TitleButton.BACK);
		backView.setOnClickListener(new AnswerSheetBackListener(this));
		View rmenuView = titleBar.setButtons(TitleButton.RMENU);
		rmenuView.setOnClickListener(new AnswerSheetRightMenuListener(this));

		initPopup();
		Intent intent = getIntent();
		if (intent != null) {
			// "pid" defaults to 1; the paper loads only when an intent is present.
			paperId = intent.getIntExtra("pid", 1);
			paperTitle = intent.getStringExtra("title");
			loadPaper();
		}

	}
	final void showPopup() {
		if (popupWindow != null) {
			Display display = getWindowManager().getDefaultDisplay();
			// With a 270-pixel popup on a 1080-pixel screen, xOff is 810.
			int xOff = display.getWidth() - popupWindow.getWidth();
			popupWindow.setAnimationStyle(R.style.popupAnimation);
			popupWindow.showAsDropDown(titleBar, xOff, -1);
			
		}
	}
	
	private void initPopup() {
		if (popupWindow == null) {
			View root = LayoutInflater.from(this).inflate(
					R.layout.fragment_questions_popup_item, null);
			MApplication.scaleHelper.loadView((ViewGroup)root);
			popupWindow = new PopupWindow(root);
			// 顶部显示的宽度为屏幕的四分之一
			int all_width = getWindowManager().getDefaultDisplay().getWidth();
			// Shifting right by two takes a quarter: 1080 becomes 270.
			popupWindow.setWidth(all_width >> 2);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			
			TextView bgText = (TextView) root
					.findViewById(R.id.fragment_questions_popup_item_wrong_text);
			bgText.setText(R.string.background_return);
			bgText.setOnClickListener(new AnswerSheetPopupListener(this));
			View extraItems = root
					.findViewById(R.id.fragment_questions_popup_item_extra);
			// Hides the extra block, leaving only the relabelled first item.
			extraItems.setVisibility(View.GONE);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}

	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_answer_sheet_submit:// 交卷
			// selectedAnswers and questions are filled together by the load callback; before it
			// has loaded, or after it failed, there is nothing to hand in.
			if (selectedAnswers == null) {
				break;
			}
			int count = selectedAnswers.size();
			// Both static arrays are replaced with new zero-filled ones sized to the answer count.
			// elapsedTimes stays all zero, and unanswered questions keep 0 in selectedFlags.
			DoSubActivity.selectedFlags = new int[count];
            DoSubActivity.elapsedTimes = new long[count];
			for (int i = 0; i < count; i++) {
				// Relies on questions being in the same order as selectedAnswers and at least as
				// long.
				Exam exam = (Exam)questions.get(i);
				Answer[] answers = exam.answers;
				int selected = (Integer) selectedAnswers.get(i);
				if (selected > 0) {
					// The 1-based position maps to a 0-based index: choice 2 stores
					// answers[1].answerId.
					DoSubActivity.selectedFlags[i] = answers[selected - 1].answerId;
				}
			}
			Intent intent2Result = new Intent(this, SubResultActivity.class);
			intent2Result.putExtra("qu", questions);
			intent2Result.putExtra("title", paperTitle);
			intent2Result.putExtra("type", 7);
			startActivity(intent2Result);
			// Finishing removes the sheet from the back stack, so back from the result does not
			// return here.
			finish();
			
			break;
		default:
			break;
		}
	}

	private void loadPaper() {
		// Asynchronous; paper_id is sent as a string, and this screen's fields are filled only
		// when the callback runs.
		PaperQuestionAsyGet get = new PaperQuestionAsyGet(new PaperQuestionCallback(this));
		get.paper_id = ""+paperId;
		get.execute(this);
	}
}
