/*
 * Shows a chapter's wrong-answer or favourite questions for review, chosen by the "type" extra: 0
 * loads the wrong-answer log, 2 the favourite log, and other values load nothing. Requests carry
 * the user id and chapter id and report to callback objects that are given this activity. The
 * title bar's back, menu and middle buttons go to listener classes, and a half-screen popup offers
 * options that differ for type 0. toggleFavorite keeps a local favourite state per question and
 * sends a matching add or remove request.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.conn.FavoriteAsyPost;
import com.lc.mzxy.conn.FavoriteDelAsyPost;
import com.lc.mzxy.conn.FavoriteLogAsyGet;
import com.lc.mzxy.conn.WrongDelAsyPost;
import com.lc.mzxy.conn.WrongLogAsyGet;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.service.UploadServcie;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 错题解析
 * 
 * 
 */
public class WrongAnalysisActivity extends BaseTitleBarActivity {

	/**
	 * Position in questions of the question that toggleFavorite acts on.
	 */
	int index = 0;
	ViewPager viewPager;
	private int groupId;
	private int type;
	private int chapterId;
	ArrayList questions;
	TextView timeView;
	ArrayList items;
	String title;
	/**
	 * Maps the question id to the favourite state set locally, so repeated taps alternate without
	 * asking the server.
	 */
	HashMap favoriteMap;
	/**
	 * Built once by initPopup, and only when the network was available in onCreate; otherwise it
	 * stays null.
	 */
	PopupWindow morePopup;
	View midThreeView;

	/**
	 * Sends the user id and question id; WrongDelPostListener receives the outcome.
	 */
	void deleteWrongQuestion(int qid) {
		WrongDelAsyPost post = new WrongDelAsyPost(new WrongDelPostListener(this));
		post.user_id = "" + AppPrefs.getUid(this);
		post.question_id = "" + qid;
		post.execute(this);
	}

	/**
	 * Missing extras default to chapter 1, group 1 and type 0.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			chapterId = intent.getIntExtra("cid", 1);
			groupId = intent.getIntExtra("gid", 1);
			type = intent.getIntExtra("type", 0);
			if (type == 0) {
				loadWrongLog();
			} else if (type == 2) {
				loadFavoriteLog();
			}
		}
	}

	private void loadWrongLog() {
		WrongLogAsyGet post = new WrongLogAsyGet(new WrongLogCallback(this));
		post.section_id = "" + chapterId;
		post.user_id = "" + AppPrefs.getUid(this);
		post.execute(this);
	}

	private void loadFavoriteLog() {
		FavoriteLogAsyGet post = new FavoriteLogAsyGet(new FavoriteLogCallback(this));
		post.section_id = "" + chapterId;
		post.user_id = "" + AppPrefs.getUid(this);
		post.execute(this);
	}

	/**
	 * Does nothing when index is past the end of questions. The first tap on a question always
	 * adds, and later taps flip the stored value, so taps go add, remove, add. The map changes
	 * before the request is sent. Adding sends the user, group, chapter, question and volume ids;
	 * removing sends only the user and question ids.
	 */
	final void toggleFavorite() {
		if (index < questions.size()) {
			Exam exam = (Exam) questions.get(index);
			boolean add = false;
			if (favoriteMap.containsKey(exam.questionId)) {
				add = !(Boolean) favoriteMap.get(exam.questionId);
				favoriteMap.put(exam.questionId, add);
			} else {
				add = true;
				favoriteMap.put(exam.questionId, true);
			}
			if (add) {
				FavoriteAsyPost post = new FavoriteAsyPost(new FavoriteAddCallback(this));
				post.user_id = "" + AppPrefs.getUid(this);
				post.group_id = "" + groupId;
				post.section_id = "" + chapterId;
				post.question_id = "" + exam.questionId;
				post.volume_id = "" + AppPrefs.getVid(this);
				post.execute(this);
			} else {
				FavoriteDelAsyPost post = new FavoriteDelAsyPost(new FavoriteRemoveCallback(this));
				post.user_id = "" + AppPrefs.getUid(this);
				post.question_id = "" + exam.questionId;
				post.execute(this);
			}
		}
	}

	/**
	 * Right-aligns the popup under the title: with a 1080-pixel screen and a 540-pixel popup the x
	 * offset is 540 from the title view's left edge. With no popup built, nothing shows.
	 */
	final void showPopup() {
		if (morePopup != null) {
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			int popWidth = morePopup.getWidth();
			morePopup.setAnimationStyle(R.style.submenuAnimationStyle);
			morePopup.showAsDropDown(titleView, width - popWidth, -1);
		}
	}

	private void initPopup() {
		if (morePopup == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View popupView = inflater.inflate(R.layout.jkjx_submenu_inanswer, null);
			MApplication.scaleHelper.loadView((ViewGroup) popupView);
			morePopup = new PopupWindow(popupView);
			// Half the screen width, e.g. 1080 >> 1 = 540.
			morePopup.setWidth(this.getWindowManager().getDefaultDisplay().getWidth() >> 1);
			morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			View firstOpLayout = popupView.findViewById(R.id.first_option);
			firstOpLayout.setVisibility(View.VISIBLE);
			TextView tv_guide = (TextView) popupView.findViewById(R.id.text_guide);

			// Type 0 shows the first and third options with their own listeners; other types
			// relabel the first option as retry. Feedback and online options are wired for every
			// type.
			if (type == 0) {
				firstOpLayout.setOnClickListener(new PopupFirstOptionListener(this));
				View viewDeco = popupView.findViewById(R.id.menu_first_decoration);
				viewDeco.setVisibility(View.VISIBLE);

				View third = popupView.findViewById(R.id.three_option);
				third.setVisibility(View.VISIBLE);
				third.setOnClickListener(new WrongGuideClickListener(this));

				viewDeco = popupView.findViewById(R.id.menu_decoration_one);
				viewDeco.setVisibility(View.VISIBLE);
			} else {
				tv_guide.setText(R.string.text_popup_retry);
				firstOpLayout.setOnClickListener(new WrongGuideRetryClickListener(this));
				View viewDeco = popupView.findViewById(R.id.menu_first_decoration);
				viewDeco.setVisibility(View.VISIBLE);
			}
			popupView.findViewById(R.id.feed_option).setOnClickListener(new WrongFeedbackClickListener(this));
			View vv = popupView.findViewById(R.id.online_option);
			vv.setVisibility(View.VISIBLE);
			vv.setOnClickListener(new WrongOnlineQClickListener(this));
			// Older Android versions deliver outside touches to a PopupWindow only when it has a
			// background drawable, so the empty BitmapDrawable lets a tap elsewhere close it.
			morePopup.setFocusable(true);
			morePopup.setOutsideTouchable(true);
			morePopup.setBackgroundDrawable(new BitmapDrawable());
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppPrefs.isScreenOn(this)) {
			// Keeps the display on while this screen is shown when the user setting asks for it.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.activity_wronganswer);
		// Created before any request, since toggleFavorite reads it.
		favoriteMap = new HashMap();
		titleView = (ViewTitle) findViewById(R.id.titlebar);
		View btnBack = titleView.setButtons(TitleButton.BACK);
		View btnMore = titleView.setButtons(TitleButton.RMENU);
		timeView = (TextView) titleView.setButtons(TitleButton.TIME);
		View midTwoView = titleView.setButtons(TitleButton.MIDTWO);
		midThreeView = titleView.setButtons(TitleButton.MIDTHREE);
		btnBack.setOnClickListener(new WrongAnalysisBackClickListener(this));
		btnMore.setOnClickListener(new WrongSubmitClickListener(this));
		midTwoView.setOnClickListener(new WrongAnalysisMidTwoListener(this));
		midTwoView.setVisibility(View.INVISIBLE);
		midThreeView.setOnClickListener(new WrongAnalysisMidThreeListener(this));
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		items = new ArrayList();
		// Without network neither the log is loaded nor the popup built, so only the empty tip
		// shows.
		if (AppUtils.isNetworkAvailable(this)) {
			readIntent();
			initPopup();
		} else {
			TextView emptyView = (TextView) findViewById(R.id.text_tips_empty);
			emptyView.setText(R.string.tips_client_empty);
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		// Starts UploadServcie each time this screen is destroyed, before the superclass call.
		Intent intent = new Intent(this, UploadServcie.class);
		startService(intent);
		super.onDestroy();
	}
}
