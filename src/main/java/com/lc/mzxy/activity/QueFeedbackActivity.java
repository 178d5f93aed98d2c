/*
 * One text form used for two posts, chosen by the "type" extra. Type 1 sends general feedback
 * through FeedbackAsyPost, and type 2 sends text about question "qid" through TmjcAsyPost. The
 * extras are read once in onCreate and kept in fields that submit relies on.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.FeedbackAsyPost;
import com.lc.mzxy.conn.TmjcAsyPost;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class QueFeedbackActivity extends BaseActivity {

	/**
	 * 1 or 2 selects the post; any other value leaves the title unset and makes submit do nothing
	 * after its empty check.
	 */
	private int type;
	private int questionId;

	private void submit() {
		EditText etContent = (EditText) findViewById(R.id.ed_feedback);
		String content = etContent.getText().toString();
		// Blank or whitespace-only text is rejected, but the text that is sent keeps its
		// surrounding spaces.
		if (TextUtils.isEmpty(content.trim())) {
			DialogHelper.showToast(this, R.string.name_pwd_empty);
		} else {
			if (type == 1) {
				submitFeedback(content);
			} else if (type == 2) {
				submitQuestion(content);
			}
		}
	}

	private void submitQuestion(String content) {
		TmjcAsyPost submit = new TmjcAsyPost(new TmjcResponseListener(this));
		submit.user_id = "" + AppPrefs.getUid(this);
		// questionId is -1 when the intent carried no "qid", and it is then sent as "-1".
		submit.question_id = "" + questionId;
		submit.content = content;
		submit.execute(this);
	}

	private void submitFeedback(String content) {
		FeedbackAsyPost submit = new FeedbackAsyPost(
				new FeedbackResponseListener(this));
		submit.user_id = "" + AppPrefs.getUid(this);
		submit.content = content;
		submit.execute(this);
	}

	/**
	 * 单击事件
	 */
	public void onButtonClick(View view) {
		if (view.getId() == R.id.btn_confirm) {
			submit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_queback);

		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new QueFeedbackBackListener(this));

		Intent input = getIntent();
		if (input != null) {
			type = input.getIntExtra("type", 1);
			questionId = input.getIntExtra("qid", -1);
			Logger.error(logTag, "qid", questionId);
		}

		if (type == 1) {
			viewTitle.setTitleName(R.string.my_question);
		} else if (type == 2) {
			viewTitle.setTitleName(R.string.feedback);
			EditText etContent = (EditText) findViewById(R.id.ed_feedback);
			etContent.setHint(R.string.qpz_hint);
		}
	}
}
